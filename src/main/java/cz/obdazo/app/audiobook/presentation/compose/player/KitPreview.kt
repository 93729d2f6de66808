package cz.obdazo.app.audiobook.presentation.compose.player

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.theme.ProvideExtendedMaterialTheme

/**
 * Preview wrapper of the player screen: provides the media kit's default extended theme, so the
 * previewed content reads its colours, typography and spacing from it.
 */
@Composable
fun KitPreview(content: @Composable () -> Unit) {
    ProvideExtendedMaterialTheme(content = content)
}
