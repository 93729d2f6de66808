/*
 * A screenless hop: it reads the link from its starting intent, starts one activity, and finishes
 * at once, so it never stays under the screen it opened.
 */
package cz.obdazo.app

import android.content.Intent
import android.os.Bundle
import cz.obdazo.app.audiobook.presentation.activity.detail.AudiobookDetailActivity
import cz.obdazo.app.ebook.presentation.BookDetailActivity
import cz.obdazo.app.magazine.presentation.MagazineDetailActivity
import cz.obdazo.app.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Opens the app's own links (`scheme://{book|magazine|audiobook}/{provider}/{contentId}`, as
 * [cz.obdazo.app.entities.ContentItem.deepLink] builds them) on the item's detail; any other link
 * opens the main screen.
 */
@AndroidEntryPoint
class ProtocolActivity : Hilt_ProtocolActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        val segments = uri?.pathSegments.orEmpty()
        val provider = segments.getOrNull(0)
        val itemId = segments.getOrNull(1)
        val target = if (provider == null || itemId == null) {
            null
        } else when (uri?.host) {
            "book" -> BookDetailActivity.createIntent(this, itemId, provider, FROM)
            "magazine" -> MagazineDetailActivity.createIntent(
                this, itemId, provider, MagazineDetailActivity.DEFAULT_PERIODICAL_ID, FROM, null,
            )
            "audiobook" -> AudiobookDetailActivity.createIntent(this, itemId, provider, FROM)
            else -> null
        }
        startActivity(target ?: Intent(this, MainActivity::class.java))
        finish()
    }

    private companion object {
        /**
         * Passed unchanged as the source argument of each of the three detail intents.
         */
        const val FROM = "shop"
    }
}
