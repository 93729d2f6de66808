package com.gardenex.kit.media.domain.magazine.usecase

/**
 * Declares no members, so implementing it adds no methods to provide.
 */
interface IsAnyMagazineMediaItemAttachmentDownloadedUseCase
