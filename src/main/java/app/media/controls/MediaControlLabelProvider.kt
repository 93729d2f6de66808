/*
 * Maps an index fixed at construction to a localized media-control description, read from Android
 * string resources each time the function is invoked.
 */
package app.media.controls

import android.content.Context
import cz.vodafone.galerie.R

class MediaControlLabelProvider(
    private val context: Context,
    private val index: Int
) : () -> String? {

    override fun invoke(): String? {
        // Indices 0 to 5 select play, pause, seek back, seek to next, seek forward and seek to
        // previous in that order, so index 4 yields the seek-forward text.
        return when (index) {
            0 -> {
                context.getString(R.string.media3_controls_play_description)
            }

            1 -> {
                context.getString(R.string.media3_controls_pause_description)
            }

            2 -> {
                context.getString(R.string.media3_controls_seek_back_description)
            }

            3 -> {
                context.getString(R.string.media3_controls_seek_to_next_description)
            }

            4 -> {
                context.getString(R.string.media3_controls_seek_forward_description)
            }

            5 -> {
                context.getString(R.string.media3_controls_seek_to_previous_description)
            }

            else -> {
                // Negative or larger indices fall back to the initialization string, so a text is
                // returned instead of null.
                context.getString(R.string.initialization)
            }
        }
    }
}
