package com.gardenex.downloader2.domain.mediator

import com.gardenex.downloader2.domain.model.CancelItemEvent
import kotlinx.coroutines.flow.SharedFlow

/**
 * Interface mediating user requests for cancelling download of a single item of a download group.
 */
interface CancelGroupItemMediator {

    /**
     * Cancel requests of particular group items.
     */
    val cancelEvents: SharedFlow<CancelItemEvent>

    /**
     * Requests cancelling download of the item [itemId] belonging to the group [groupId].
     */
    fun cancelItem(itemId: String, groupId: String)
}
