/*
 * Turns each cancel request for a group item into a CancelItemEvent and broadcasts it on a shared
 * flow that collectors subscribe to.
 */
package com.gardenex.downloader2.data.mediator

import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator
import com.gardenex.downloader2.domain.model.CancelItemEvent
import com.gardenex.downloader2.domain.model.DownloadGroupId
import com.gardenex.downloader2.domain.model.DownloadItemId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Implementation of [CancelGroupItemMediator] requesting cancelling download of group item
 * based on [MutableSharedFlow].
 */
class CancelGroupItemMediatorImpl @Inject constructor() : CancelGroupItemMediator {

    override val cancelEvents = MutableSharedFlow<CancelItemEvent>()

    override fun cancelItem(itemId: String, groupId: String) {
        // A fresh scope per call lets cancelItem return at once. Emit may still suspend until
        // every current subscriber takes the event, and with no subscriber the event is lost.
        // Separate calls run as separate coroutines, so their events are not ordered.
        CoroutineScope(Dispatchers.IO).launch {
            cancelEvents.emit(CancelItemEvent(DownloadItemId(itemId), DownloadGroupId(groupId)))
        }
    }
}
