/*
 * Renders a clickable Material icon button whose image and accessibility text come from ImageDesc
 * and StringDesc. The outer modifier applies to the touch target, while iconModifier affects only
 * the inner icon. The tint defaults to the ambient content color at the current content alpha.
 */
package com.gardenex.kit.common.presentation.component.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Icon as MaterialIcon
import androidx.compose.material.IconButton as MaterialIconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

/**
 * The color default reads LocalContentColor and LocalContentAlpha at the call site, so the tint
 * follows the surrounding surface. A null contentDescription leaves the icon without a spoken
 * label.
 */
@Composable
fun iconButton(
    icon: ImageDesc,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentDescription: StringDesc? = null,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
): Unit =
    MaterialIconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource
    ) {
        // icon.painter() is called inside the content lambda, so it runs within composition.
        MaterialIcon(
            painter = icon.painter(),
            contentDescription = contentDescription?.asString(),
            modifier = iconModifier,
            tint = color
        )
    }
