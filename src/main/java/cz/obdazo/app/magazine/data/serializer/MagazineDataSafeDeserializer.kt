package cz.obdazo.app.magazine.data.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import cz.obdazo.app.entities.Magazine
import cz.obdazo.app.magazine.domain.model.MagazineData
import java.lang.reflect.Type

/**
 * Version safe deserializer for the [MagazineData] model. The magazine, timestamp and parent id
 * are read manually; when the magazine or timestamp key is missing, the first entry of a fitting
 * type is used instead.
 */
@Deprecated("Only for backward compatibility. Don't create/change instance of this class!")
internal class MagazineDataSafeDeserializer : JsonDeserializer<MagazineData> {

    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): MagazineData = try {
        if (json !is JsonObject) error("Not a JSON Object: $json")

        val jsonObject = json

        // Falls back to the first object-valued entry in document order, whatever its key.
        val magazine: JsonElement = jsonObject.get("magazine")
                ?: jsonObject.entrySet().firstOrNull { it.value is JsonObject }?.value
                ?: throw JsonParseException("MagazineJsonElement not found!")
        // The fallback takes the first primitive entry, which may be another field:
        // {"parentId":"7","m":{...}} yields timestamp 7. A non-numeric value throws.
        val timestamp: Long? = (jsonObject.get("timestamp")
                ?: jsonObject.entrySet().firstOrNull { it.value is JsonPrimitive }?.value)?.asLong
        val parentId: String? = jsonObject.get("parentId")?.asString

        MagazineData(
                magazine = context.deserialize<Magazine>(magazine, Magazine::class.java),
                parentId = parentId,
                timestamp = timestamp
        )
    } catch (e: Exception) {
        // Every failure, including the non-object check, surfaces as JsonParseException carrying
        // the original cause.
        throw JsonParseException(e)
    }
}
