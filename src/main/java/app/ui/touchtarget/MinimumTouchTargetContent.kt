/*
 * A composable that passes the enabled flag and content lambda unchanged to the kit's
 * MinimumTouchTargetEnforcement.
 */
package app.ui.touchtarget

import androidx.compose.runtime.Composable
import com.gardenex.kit.common.presentation.component.provider.MinimumTouchTargetEnforcement

@Composable
fun MinimumTouchTargetContent(enabled: Boolean, content: @Composable () -> Unit) {
    MinimumTouchTargetEnforcement(enabled, content)
}
