/*
 * Single-choice picker dialogs and the rows they list. SingleChoiceSelectionDialog puts a title
 * and a lazy list into AlertDialogWindow, and each list entry is drawn by itemContent, which by
 * default is SingleChoiceItem wired to onItemClick. SingleChoiceIndicatorItem is another row type
 * for items that report whether they are selected.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionDialogItem
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionIndicatorDialogItem
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.vodafone.galerie.R

/**
 * onItemClick reaches the rows only through the default itemContent, so a caller who supplies its
 * own itemContent must handle clicks there. Dismissing the dialog calls onCancel and not
 * onItemClick.
 */
@Composable
fun <T: SingleChoiceSelectionDialogItem> SingleChoiceSelectionDialog(
    desc: StringDesc,
    items: List<T>,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    onItemClick: (T) -> Unit = {},
    itemContent: @Composable (T) -> Unit = { item -> SingleChoiceItem(item, onItemClick) }
) {
    // Only top and bottom padding is set here. The title and the rows add their own horizontal
    // padding, so the clickable row areas can span the full dialog width.
    AlertDialogWindow(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = ExtendedMaterialTheme.spacing.medium,
            bottom = ExtendedMaterialTheme.spacing.large
        ),
        title = {
            AlertDialogTitle(
                text = desc,
                modifier = Modifier.padding(horizontal = ExtendedMaterialTheme.spacing.medium)
            )
        },
        message = {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(items) { item ->
                    itemContent(item)
                }
            }
        },
        onDismiss = onCancel
    )
}

@Composable
fun <T: SingleChoiceSelectionIndicatorDialogItem> SingleChoiceIndicatorItem(
    item: T,
    onItemClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    verticalPadding: Dp = ExtendedMaterialTheme.spacing.small,
    horizontalPadding: Dp = ExtendedMaterialTheme.spacing.medium,
) {
    // clickable comes before padding, so the padded area is part of the touch target and the
    // ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onItemClick(item) }
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text and the icon box both have weight 1f, so each takes half the row. The text is
        // end-aligned and the check is start-aligned, so the two meet at the row's centre.
        Text(
            modifier = Modifier.weight(1f),
            text = item.text(),
            textAlign = TextAlign.End,
            style = ExtendedMaterialTheme.typography.body,
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = ExtendedMaterialTheme.spacing.extraSmall),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The Box is composed even when the item is not selected, so the text stays in the
            // same place whether or not the check is shown.
            if (item.isSelected()) {
                Icon(
                    painter = ImageDesc(R.drawable.ic_check_white_24dp).painter(),
                    contentDescription = null,
                    tint = ExtendedMaterialTheme.colors.icon,
                )
            }
        }
    }
}

@Composable
fun <T: SingleChoiceSelectionDialogItem> SingleChoiceItem(
    item: T,
    onItemClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 24.dp,
    verticalPadding: Dp = ExtendedMaterialTheme.spacing.small,
    horizontalPadding: Dp = ExtendedMaterialTheme.spacing.medium,
) {
    // defaultMinSize comes after padding, so it applies inside the padding. With the defaults, the
    // row is at least 24.dp plus twice spacing.small tall.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onItemClick(item) }
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            .defaultMinSize(minHeight = height),
        text = item.text(),
        style = ExtendedMaterialTheme.typography.body,
    )
}
