/*
 * Adapts DigiApi.OnLibraryItemListener callbacks to a cancellable continuation, resuming it
 * exactly once with the stored item cast to T or with an exception. onLoaded stores the item and
 * resumes unless it is flagged pending, in which case a later onStart clears the flag and resumes.
 * onError resumes with any item already stored, and the resumed flag turns every later callback
 * into a no-op.
 */
package cz.obdazo.app.data

import cz.obdazo.app.entities.ContentItem
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class CoroutineOnLoadItemListener<T>(
    private val continuation: CancellableContinuation<T>
) : DigiApi.OnLibraryItemListener {

    private var item: ContentItem? = null
    private var pending: Boolean = false
    private var resumed: Boolean = false

    override fun onLoaded(item: ContentItem?, pending: Boolean) {
        this.item = item
        this.pending = pending
        if (!pending) {
            resumeContinuation()
        }
    }

    override fun onError() {
        // An error before any item was stored fails with a different message than a null item
        // passed to onLoaded.
        if (item == null) {
            if (!resumed) {
                resumed = true
                continuation.resumeWithException(Exception("Failed load item"))
            }
        } else {
            resumeContinuation()
        }

    }

    override fun onStart() {
        if (pending) {
            pending = false
            resumeContinuation()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun resumeContinuation() {
        val item = item
        if (item == null) {
            if (!resumed) {
                resumed = true
                continuation.resumeWithException(Exception("Failed request"))
            }
        } else {
            if (!resumed) {
                resumed = true
                continuation.resume(item as T)
            }
        }
    }
}
