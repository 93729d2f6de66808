package cz.obdazo.app.audiobook.presentation.compose.player.component

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.theme.ProvideExtendedMaterialTheme

/**
 * Preview wrapper of the player screen components: provides the common kit's default extended
 * theme around [content].
 */
@Composable
fun CommonPreviewTheme(content: @Composable () -> Unit) {
    ProvideExtendedMaterialTheme(content = content)
}
