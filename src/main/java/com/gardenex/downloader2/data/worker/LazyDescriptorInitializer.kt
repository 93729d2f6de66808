/*
 * Computes deferred values for several callers through one function object. The kind number
 * selects the branch, and captured and other hold that branch's two inputs, which are cast to the
 * types the branch expects. Kind 0 asks WorkManager for a pending intent that cancels a worker by
 * its id. Kinds 1 to 3 build serial descriptors for sealed, enum and object serializers. Kind 4
 * builds the JSON name-to-index map for a descriptor, and any other kind builds the array of JSON
 * names a naming strategy gives. The suppressions let it reach members of kotlinx.serialization's
 * internal packages such as EnumDescriptor and namingStrategy.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.gardenex.downloader2.data.worker

import androidx.work.WorkManager
import com.gardenex.audiobooks.player.data.LambdaDispatcher
import java.util.Locale
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.namingStrategy

class LazyDescriptorInitializer(
    private val captured: Any,
    private val kind: Int,
    private val other: Any
) : () -> Any? {

    /**
     * If the arguments do not match the kind, the first cast fails with ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (captured as WorkManager).createCancelPendingIntent((other as DownloadCoroutineWorker).id)
        1 -> buildSerialDescriptor(
            captured as String,
            PolymorphicKind.SEALED,
            builder = kotlinx.serialization.a_2(other as SealedClassSerializer<*>, 0)
        )
        // The descriptor is sized to the enum's constant count, then each constant name is added
        // in the order of values as a non-optional element.
        2 -> EnumDescriptor(
            other as String,
            (captured as EnumSerializer<*>).values.size
        ).apply {
            for (element in captured.values) {
                addElement(element.name, false)
            }
        }
        3 -> buildSerialDescriptor(
            captured as String,
            StructureKind.OBJECT,
            builder = LambdaDispatcher(15, (other as ObjectSerializer<*>))
        )
        4 -> {
            val descriptor = captured as SerialDescriptor
            val json = other as Json
            // LinkedHashMap keeps names in insertion order, and each name maps to its element
            // index.
            val elementNames = LinkedHashMap<String, Int>()
            // Enum names are matched in lower case when case-insensitive enum decoding is enabled
            val ignoreCase = json.configuration.decodeEnumsCaseInsensitive && descriptor.kind == SerialKind.ENUM
            val strategy = namingStrategy(descriptor, json)
            for (i in 0 until descriptor.elementsCount) {
                // Aliases come only from a lone JsonNames annotation; with none or several,
                // singleOrNull yields null and no alias is added for that element.
                descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().singleOrNull()?.names?.forEach { name ->
                    val alias = if (ignoreCase) name.lowercase(Locale.ROOT) else name
                    val aliasEntity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                    // Any name already taken raises JsonException. For example, with ignoreCase
                    // on, the aliases "Red" and "red" on two enum constants both become "red" and
                    // clash.
                    if (elementNames.containsKey(alias)) {
                        throw JsonException(
                            "The suggested name '$alias' for $aliasEntity ${descriptor.getElementName(i)} " +
                                "is already one of the names for $aliasEntity " +
                                "${descriptor.getElementName(elementNames.getValue(alias))} in $descriptor"
                        )
                    }
                    elementNames[alias] = i
                }
                // The element's own name is recorded only when lower-casing or a naming strategy
                // applies; with neither, elementName is null and only the aliases go into the map.
                val elementName = if (ignoreCase) {
                    descriptor.getElementName(i).lowercase(Locale.ROOT)
                } else if (strategy != null) {
                    strategy.serialNameForJson(descriptor, i, descriptor.getElementName(i))
                } else {
                    null
                }
                if (elementName != null) {
                    val entity = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                    if (elementNames.containsKey(elementName)) {
                        throw JsonException(
                            "The suggested name '$elementName' for $entity ${descriptor.getElementName(i)} " +
                                "is already one of the names for $entity " +
                                "${descriptor.getElementName(elementNames.getValue(elementName))} in $descriptor"
                        )
                    }
                    elementNames[elementName] = i
                }
            }

            // With no aliases and no renamed elements, the shared emptyMap is returned instead of
            // the empty LinkedHashMap.
            if (elementNames.isEmpty()) emptyMap() else elementNames
        }
        else -> {
            val descriptor = captured as SerialDescriptor
            val strategy = other as JsonNamingStrategy
            // Holds one entry per element index, each being the strategy's JSON name for that
            // element.
            Array(descriptor.elementsCount) { index ->
                strategy.serialNameForJson(descriptor, index, descriptor.getElementName(index))
            }
        }
    }
}
