/*
 * Sealed download states of a media item, so when expressions can cover every case exhaustively.
 */
package com.gardenex.kit.media.domain.shared.model

import androidx.annotation.FloatRange

sealed interface MediaItemDownloadState {
    data class Downloading(@FloatRange val percent: Float = 0f) : MediaItemDownloadState
    data object Failed : MediaItemDownloadState
    data object NotDownloaded : MediaItemDownloadState
    data object Waiting : MediaItemDownloadState

    /**
     * Matching Downloaded covers both Full and Sample.
     */
    sealed interface Downloaded : MediaItemDownloadState {
        data object Full : Downloaded
        data object Sample : Downloaded
    }
}
