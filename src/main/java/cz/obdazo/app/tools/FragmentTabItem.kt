/*
 * Pairs a tab title with a factory that builds its fragment.
 */
package cz.obdazo.app.tools

import androidx.fragment.app.Fragment

data class FragmentTabItem(
    val title: String,
    val fragmentProvider: () -> Fragment,
)
