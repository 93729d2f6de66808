/*
 * Reads build data once at load and exposes SDK-level flags for version checks.
 */
package com.gardenex.kit.common.extension

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.ChecksSdkIntAtLeast

/**
 * Lowercased copies, so comparisons with them must use lowercase text.
 */
private val model = Build.MODEL.lowercase()
private val manufacturer = Build.MANUFACTURER.lowercase()
private val sdk = Build.VERSION.SDK_INT

/**
 * On API 30, flags 28 through 30 are true and 31 and 33 false; lint treats them as SDK checks.
 */
@SuppressLint("ObsoleteSdkInt")
@ChecksSdkIntAtLeast
val isSdkAtLeast28 = sdk >= Build.VERSION_CODES.P // 28
@SuppressLint("ObsoleteSdkInt")
@ChecksSdkIntAtLeast
val isSdkAtLeast29 = sdk >= Build.VERSION_CODES.Q // 29
@SuppressLint("ObsoleteSdkInt")
@ChecksSdkIntAtLeast
val isSdkAtLeast30 = sdk >= Build.VERSION_CODES.R // 30
@SuppressLint("ObsoleteSdkInt")
@ChecksSdkIntAtLeast
val isSdkAtLeast31 = sdk >= Build.VERSION_CODES.S // 31
@SuppressLint("ObsoleteSdkInt")
@ChecksSdkIntAtLeast
val isSdkAtLeast33 = sdk >= Build.VERSION_CODES.TIRAMISU // 33
