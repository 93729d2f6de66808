/*
 * Keeps every argument of one of two alert dialog composables so the dialog can be called again
 * later with only a Composer, as a Function2 of Composer and Int. The text-based constructor
 * stores branch 0 and puts StringDesc values in primary and secondary. The slot-based constructor
 * stores branch 1 and puts composable lambdas in those same two fields. invoke casts the fields
 * back to the types its branch expects, so a branch must only be paired with the field contents
 * its own constructor set.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc

/**
 * Restart callback that re-runs one of the alert dialog composables with the captured arguments.
 */
class AlertDialogLambda private constructor(
    val branch: Int,
    val modifier: Modifier?,
    val shape: Shape?,
    val border: BorderStroke?,
    val containerColor: Color,
    val contentPadding: PaddingValues?,
    val properties: DialogProperties?,
    val content: @Composable() (() -> Unit)?,
    val onConfirm: (() -> Unit)?,
    val primary: Any?,
    val secondary: Any?,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Text variant: text goes to primary and linkText to secondary, while linkContent and
     * onLinkClick fill the content and onConfirm slots.
     */
    constructor(
        text: StringDesc?,
        modifier: Modifier?,
        shape: Shape?,
        border: BorderStroke?,
        containerColor: Color,
        contentPadding: PaddingValues?,
        properties: DialogProperties?,
        linkText: StringDesc?,
        linkContent: (@Composable () -> Unit)?,
        onLinkClick: (() -> Unit)?,
        changed: Int,
        defaults: Int,
    ) : this(
        0, modifier, shape, border,
        containerColor, contentPadding, properties,
        linkContent, onLinkClick, text, linkText, changed, defaults,
    )

    /**
     * Slot variant: content stays in content, the text and linkText lambdas go to primary and
     * secondary, and onLinkClick becomes onConfirm.
     */
    constructor(
        modifier: Modifier?,
        shape: Shape?,
        border: BorderStroke?,
        containerColor: Color,
        contentPadding: PaddingValues?,
        properties: DialogProperties?,
        content: @Composable() (() -> Unit)?,
        text: @Composable() (() -> Unit)?,
        linkText: @Composable() (() -> Unit)?,
        onLinkClick: (() -> Unit)?,
        changed: Int,
        defaults: Int,
    ) : this(
        1, modifier, shape, border,
        containerColor, contentPadding, properties,
        content, onLinkClick, text, linkText, changed, defaults,
    )

    /**
     * The Int argument is never read; the call passes on the captured changed with bit 0 set (6
     * becomes 7, 7 stays 7) through updateChangedFlags, and the captured defaults unchanged.
     */
    override operator fun invoke(composer: Composer, ignored: Int) {
        when (branch) {
            // primary is cast to a non-null StringDesc, so branch 0 needs text to be non-null;
            // every branch other than 0 goes to AlertDialogWindow.
            0 -> (primary as StringDesc).AlertDialog(
                modifier,
                shape,
                border,
                containerColor,
                contentPadding,
                properties,
                secondary as StringDesc?,
                content,
                onConfirm,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )

            else -> AlertDialogWindow(
                modifier,
                shape,
                border,
                containerColor,
                contentPadding,
                properties,
                content,
                primary as @Composable (() -> Unit)?,
                secondary as @Composable (() -> Unit)?,
                onConfirm,
                composer,
                updateChangedFlags(changed or 1),
                defaults
            )
        }
    }
}
