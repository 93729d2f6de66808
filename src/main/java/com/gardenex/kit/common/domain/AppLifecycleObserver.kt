package com.gardenex.kit.common.domain

/**
 * Interface for observing lifecycle events.
 */
interface AppLifecycleObserver
