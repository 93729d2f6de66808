/*
 * Builds the settings screen in code. Each entry wraps a reader option, so picking a value writes
 * that option. Titles come from the Preferences resource tree, whose child resources first get
 * their text from the app's string resources. Choice lists are built from each option's integer
 * range or from fixed keys.
 */
package com.zenvovel.android.fbreader.preferences

import android.os.Bundle
import cz.vodafone.galerie.R
import org.fbreader.reader.AbstractReader
import org.fbreader.reader.ReaderUtils
import org.fbreader.reader.android.view.AndroidFontUtil
import org.geometerplus.fbreader.fbreader.options.TextOptions
import org.geometerplus.zlibrary.core.options.ZLBooleanOption
import org.geometerplus.zlibrary.core.resources.ZLResource
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary

/**
 * The full reader settings: font family and size, line height, colour profile, screen
 * orientation, button lights and the footer's progress and clock. The values are the reader's
 * options, so the reader picks them up when it reloads its preferences (request 1 of
 * BooksReaderActivity).
 */
@Suppress("DEPRECATION")
class PreferenceActivity : android.preference.PreferenceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before any resource or option below is read.
        ReaderUtils.init(this)
        val root = ZLResource.resource("Preferences")
        // Returns the child resource for key after setting its value to the localized string, so
        // the preference built from it shows that text.
        fun resource(key: String, titleId: Int) = root.getResource(key).also { it.setValue(getString(titleId)) }

        val baseStyle = TextOptions().textStyleCollection.baseStyle
        val library = ZLAndroidLibrary.Instance()
        val screen = preferenceManager.createPreferenceScreen(this)

        // The family choices are the names returned by AndroidFontUtil, turned into an array.
        screen.addPreference(
            SingleChoiceStringPreference(
                this, resource("fontFamily", R.string.reader_font),
                baseStyle.FontFamilyOption, AndroidFontUtil.getFamiliesList().toTypedArray()
            )
        )
        val fontSize = baseStyle.FontSizeOption
        // There is one entry for each integer from MinValue to MaxValue inclusive. For example, a
        // range of 10..12 gives "10", "11" and "12".
        screen.addPreference(
            SingleChoiceIntegerPreference(
                this, resource("fontSize", R.string.reader_font_size), fontSize,
                (fontSize.MinValue..fontSize.MaxValue).map { it.toString() }.toTypedArray()
            )
        )
        val lineHeight = baseStyle.LineHeightOption
        // This is the same range expansion with a percent suffix, so 100 becomes "100 %".
        screen.addPreference(
            SingleChoiceIntegerPreference(
                this, resource("lineSpacing", R.string.reader_line_height), lineHeight,
                (lineHeight.MinValue..lineHeight.MaxValue).map { "$it %" }.toTypedArray()
            )
        )
        val colors = resource("colorProfile", R.string.reader_colors)
        // Each profile key gets a localized label as a child of the colorProfile resource. The
        // stored values stay the raw keys white, cream, sepia and black.
        colors.getResource("white").setValue(getString(R.string.reader_color_white))
        colors.getResource("cream").setValue(getString(R.string.reader_color_cream))
        colors.getResource("sepia").setValue(getString(R.string.reader_color_sepia))
        colors.getResource("black").setValue(getString(R.string.reader_color_black))
        screen.addPreference(
            SingleChoiceStringPreference(
                this, colors, AbstractReader.ViewOptions().ColorProfileName,
                arrayOf("white", "cream", "sepia", "black")
            )
        )
        val orientation = resource("orientation", R.string.reader_orientation)
        // mapOf keeps insertion order, so the choices appear in this order. Each key is the stored
        // value, and its string resource is the label.
        val orientations = mapOf(
            "system" to R.string.reader_orientation_system, "sensor" to R.string.reader_orientation_sensor,
            "portrait" to R.string.reader_orientation_portrait, "landscape" to R.string.reader_orientation_landscape,
            "reversePortrait" to R.string.reader_orientation_reversePortrait, "reverseLandscape" to R.string.reader_orientation_reverseLandscape,
        )
        // Labels are set on child resources named by the same keys that are passed as values
        // below.
        orientations.forEach { (value, label) -> orientation.getResource(value).setValue(getString(label)) }
        screen.addPreference(
            SingleChoiceStringPreference(this, orientation, library.orientationOption, orientations.keys.toTypedArray())
        )
        // Boolean entries use ZLBooleanPreference, which takes the option before the resource,
        // unlike the choice preferences above.
        screen.addPreference(
            ZLBooleanPreference(this, library.DisableButtonLightsOption, resource("disableButtonLights", R.string.reader_disable_button_lights))
        )
        // This is the same Footer/ShowProgress key that ToggleProgressAction flips, so both edit
        // one value.
        screen.addPreference(
            ZLBooleanPreference(this, ZLBooleanOption("Footer", "ShowProgress", true), resource("showProgress", R.string.reader_show_progress))
        )
        // This is the same Footer/ShowClock key that ToggleClockAction flips.
        screen.addPreference(
            ZLBooleanPreference(this, ZLBooleanOption("Footer", "ShowClock", true), resource("showClock", R.string.reader_show_clock))
        )
        // The screen is installed only after all entries are added.
        preferenceScreen = screen
    }
}
