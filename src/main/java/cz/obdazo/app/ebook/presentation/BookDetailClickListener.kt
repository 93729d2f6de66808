/*
 * Handles the book detail buttons with a single listener class that picks its behaviour from the
 * integer action given at construction. Action 0 reads a sample, 1 starts a download, 2 cancels a
 * download, and any other value removes the book from the device. All of these act on the
 * fragment's current item.
 */
package cz.obdazo.app.ebook.presentation

import android.view.View

import androidx.lifecycle.lifecycleScope

import cz.obdazo.app.entities.Book

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click handler of the book detail buttons, [action] selects which button was clicked.
 */
class BookDetailClickListener(
    private val fragment: BookDetailFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                with(fragment) {
                    // This coroutine runs in the view lifecycle scope, so it is cancelled when the
                    // fragment's view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        readSampleBook()
                    }
                }
            }
            1 -> {
                with(fragment) {
                    // If the item is null, the user is not logged in, or canConsume fails, the
                    // click does nothing.
                    val book = fragment.item as Book?
                    if (userRepository.isLoggedIn() && book != null && book.canConsume()) {
                        CoroutineScope(Dispatchers.Main).launch {
                            downloadItem(book)
                        }
                    }
                }
            }
            // Both this branch and the fallback skip a null item; the fallback passes false as
            // removeInternalData.
            2 -> {
                (fragment.item as Book?)?.let { book ->
                    fragment.bookRepository.cancelDownload(book)
                }
            }
            else -> {
                (fragment.item as Book?)?.let { book ->
                    fragment.bookRepository.removeBookFromDevice(book, false)
                }
            }
        }
    }
}
