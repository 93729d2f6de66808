/*
 * Renders a disc heading by resolving a StringDesc to plain text and styling it with the theme's
 * title typography, plus a preview that shows it with the label "CD 1".
 */
package com.gardenex.kit.media.presentation.audiobook.compose.track.component

import androidx.compose.foundation.background
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

@Composable
internal fun AudiobookDiscTitleText(
    title: StringDesc,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title.asString(),
        modifier = modifier,
        style = ExtendedMaterialTheme.typography.title,
    )
}

@Preview
@Composable
private fun AudiobookDiscTitleTextPreview() {
    // Text draws no background of its own, so the preview supplies the theme background through
    // the modifier to show the title against its intended colour.
    AudiobookDiscTitleText(
        title = StringDesc.fromText("CD 1"),
        modifier = Modifier.background(ExtendedMaterialTheme.colors.background),
    )
}
