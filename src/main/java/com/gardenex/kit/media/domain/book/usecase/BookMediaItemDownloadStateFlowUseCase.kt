package com.gardenex.kit.media.domain.book.usecase

/**
 * Declares no members, so implementing it adds no methods to provide.
 */
interface BookMediaItemDownloadStateFlowUseCase
