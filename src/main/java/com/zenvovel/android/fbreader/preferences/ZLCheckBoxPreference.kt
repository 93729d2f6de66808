package com.zenvovel.android.fbreader.preferences

import android.content.Context
import android.preference.CheckBoxPreference

/**
 * Check-box preference of the reader settings; subclasses store the checked state in a reader
 * option.
 */
@Suppress("DEPRECATION")
open class ZLCheckBoxPreference(context: Context) : CheckBoxPreference(context)
