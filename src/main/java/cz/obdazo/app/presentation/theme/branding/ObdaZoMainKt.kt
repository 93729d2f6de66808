/*
 * Holds the brand color, spacing scale and default borders that the branding definition in this
 * package reads.
 */
package cz.obdazo.app.presentation.theme.branding

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.theme.branding.Borders
import com.gardenex.kit.common.presentation.theme.branding.Spacing

val brandColor = Color.Red

val spacing = Spacing(4.dp, 8.dp, 12.dp, 16.dp, 24.dp, 32.dp)

val borders = Borders()
