package com.gardenex.downloader2.domain.repository

/**
 * Repository scheduling and cancelling of download work.
 */
interface WorkManagerRepository {

    /**
     * Enqueues download work of the item [itemId] belonging to the group [groupId].
     */
    fun enqueueDownload(itemId: String, groupId: String)

    /**
     * Cancels download of the item [itemId] belonging to the group [groupId].
     */
    fun cancelItem(itemId: String, groupId: String)

    /**
     * Cancels download work of the whole group [groupId].
     */
    fun cancelGroup(groupId: String)
}
