package com.gardenex.kit.media.tools

import com.google.gson.Gson

/**
 * Shared helpers of the media kit; holds the one Gson instance created by the shared module.
 */
object Tools {

    /**
     * Created lazily under a lock on [Tools]; volatile so every thread sees the published instance.
     */
    @Volatile
    @JvmStatic
    var gson: Gson? = null
}
