/*
 * Base model for a catalog item that Gson fills from JSON, with local state in fields marked
 * transient so they are skipped. canConsume combines the bought-or-rented flag with the rent end
 * date. getFileUrl builds the consume URL from the item's id, provider, type and preferredFormat,
 * so any subclass used for downloads must override preferredFormat. LastUsedComparator orders
 * items by local use, most recent first.
 */
package cz.obdazo.app.entities

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.gardenex.kit.common.StringUtils
import com.gardenex.kit.media.domain.shared.model.MediaItem
import cz.obdazo.app.data.model.DetailsRequestDto
import cz.obdazo.app.tools.ApiUtils
import java.util.Date
import kotlin.jvm.Transient

const val TYPE_BOOK = "ebook"
const val TYPE_BOOK_TO_RENT = "book_to_rent"
const val TYPE_MAGAZINE = "emag_publication"
const val TYPE_AUDIOBOOK = "audiobook"

const val FORMAT_PDF = "pdf"
const val FORMAT_MPDF = "pdf2"
const val FORMAT_EPUB = "epub"
const val FORMAT_MOBI = "mobi"

@Suppress("PropertyName")
abstract class ContentItem(
    var type: String,
    @SerializedName("id") val contentId: String,
    override val title: String
) : MediaItem {

    override var provider: String? = null

    var length: Int = 0
    var coverUrl: String? = null
    var originalCoverUrl: String? = null
    var boughtOrRented: Boolean = false
    var formats: ArrayList<String>? = null

    /**
     * Local usage stamp, not read from JSON; a larger value sorts earlier in LastUsedComparator.
     */
    @Transient
    var lastUsage: Long = 0

    /**
     * Fixed at true, so isPurchasedOrInstant reports true for every item.
     */
    @Transient
    private val purchasedOrInstant = true

    override var isComplete = false

    abstract override val uniqueId: String

    abstract val deepLinkGroupId: String

    @Transient
    final override var isDownloaded = false

    /**
     * Stores only the completion flag; downloadDate is not kept.
     */
    override fun setDownloaded(isComplete: Boolean, downloadDate: Date?) {
        isDownloaded = isComplete
    }

    var authors: ArrayList<String>? = null
    var publisherName: String? = null
    var publisherId: Int = 0
    var description: String? = null
    var publishDate: Date? = null

    /**
     * Rent end date
     */
    var rentUntil: Date? = null

    /**
     * A null rentUntil means no rent limit and counts as valid; otherwise the end must be after
     * the current time.
     */
    private val isRentValid: Boolean
        get() {
            val rentEnd = rentUntil
            return if (rentEnd == null) {
                true
            } else {
                rentEnd.after(Date())
            }
        }

    /**
     * Both checks must pass: a rented item whose rentUntil is yesterday gives false, and a bought
     * item with no rentUntil gives true.
     */
    fun canConsume(): Boolean = boughtOrRented && isRentValid

    override val isPurchasedOrInstant get() = purchasedOrInstant

    override val isValid: Boolean get() = isComplete

    override val coverUri: Uri? get() = coverUrl?.let { Uri.parse(it) }

    override val originalCoverUri: Uri? get() = originalCoverUrl?.let { Uri.parse(it) }

    override val dataModifiedTime: Date? get() = null

    override val typeValue: String? get() = type

    /**
     * Joins deepLinkGroupId, provider and contentId as path parts; a null provider is written as
     * the text null.
     */
    override val deepLink: String get() = "vfgalerie-prod://$deepLinkGroupId/$provider/$contentId"

    override val fileName: String get() = StringUtils.sanitizeFileName(contentId)

    /**
     * Reads preferredFormat, so this throws for a subclass that keeps the base getter;
     * changedProviderToken is passed on as the request timestamp.
     */
    override fun getFileUrl(changeProviderAllowedFlag: Boolean, changedProviderToken: Long?): String {
        val request = DetailsRequestDto(
            type = type,
            format = preferredFormat,
            timestamp = changedProviderToken
        )
        return ApiUtils.buildItemConsumeUrl(
            id = contentId,
            provider = provider,
            dto = request
        )
    }

    /**
     * The base has no format and throws; subclasses supply pdf, epub and the like.
     */
    open val preferredFormat: String
        get() = throw UnsupportedOperationException()

    /**
     * Null when authors is null or empty, otherwise the names joined, e.g. ["A", "B"] gives "A,
     * B".
     */
    open val authorsString: String? get() = authors?.takeIf { it.isNotEmpty() }?.joinToString(", ")

    companion object {
        // Higher lastUsage comes first (200 before 100); equal values fall back to a
        // case-insensitive title order, so "alpha" precedes "Beta".
        val LastUsedComparator = Comparator<ContentItem> { a, b ->
            val aUsage = a.lastUsage
            val bUsage = b.lastUsage
            if (aUsage == bUsage) {
                a.title.compareTo(b.title, true)
            } else if (aUsage > bUsage) {
                -1
            } else {
                1
            }
        }
    }
}
