/*
 * Exposes one sorted list of the signed-in user's downloaded magazines, books and audiobooks. Four
 * change sources are combined, and any emission from them reloads all three lists from their
 * repositories on the IO dispatcher. The merged result is kept as state in the view model scope.
 */
package cz.obdazo.app.downloaded

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.media.domain.audiobook.usecase.GetAllDownloadedAudiobookMediaItemsUseCase
import com.gardenex.kit.media.domain.shared.usecase.MediaItemDataUpdateEventUseCase
import cz.obdazo.app.ebook.domain.repository.BookRepository
import cz.obdazo.app.entities.Audiobook
import cz.obdazo.app.entities.ContentItem
import cz.obdazo.app.magazine.domain.repository.MagazineRepository
import cz.obdazo.app.user.domain.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class DownloadedFragmentViewModel @Inject constructor(
    userRepository: UserRepository,
    dataUpdateEventUseCase: MediaItemDataUpdateEventUseCase,
    private val bookRepository: BookRepository,
    private val magazineRepository: MagazineRepository,
    private val getAllDownloadedAudiobookMediaItemsUseCase: GetAllDownloadedAudiobookMediaItemsUseCase

) : ViewModel() {

    // Reloaded whenever the user or any of the downloaded content changes
    val downloadedContentItems: Flow<List<ContentItem>> = combine(
        userRepository.observeUser(),
        bookRepository.observeChanges(),
        magazineRepository.observeChanges(),
        dataUpdateEventUseCase(Audiobook::class.java)
    ) { user, _, _, _ ->

        user ?: return@combine emptyList()

        // The three values besides the user only act as triggers and are ignored. combine waits
        // until each of the four flows has emitted once. A null user returns an empty list without
        // querying any repository.
        val magazines = magazineRepository.getAllMagazines()
        val books = bookRepository.getBooks()
        val audiobooks = getAllDownloadedAudiobookMediaItemsUseCase.getAllDownloadedAudiobookMediaItems(Audiobook::class.java)

        // Merges the three lists and orders them by ContentItem.LastUsedComparator. stateIn starts
        // the flow at the first collector and keeps it running until viewModelScope ends.
        // Collectors see an empty list until the first result arrives.
        listOf(magazines, books, audiobooks)
            .flatten()
            .sortedWith(ContentItem.LastUsedComparator)
    }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
}
