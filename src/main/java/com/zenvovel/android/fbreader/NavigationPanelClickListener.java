/*
 * Callback that NavigationPanel keeps for clicks on the navigation overlay.
 */
package com.zenvovel.android.fbreader;

interface NavigationPanelClickListener {

    void onNavigationClick();
}
