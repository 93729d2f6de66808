/*
 * Drives the search bar shown while in-book search results are active. createControlPanel builds
 * the panel once per activity, and the window then serves as the shared handle: update() and
 * onClick() both reach the activity through its context. Previous and next buttons run the
 * reader's find actions. Their enabled state comes from the reader's action state. Close clears
 * the results before hiding the popup.
 */
package org.geometerplus.fbreader.plugin.base;

import android.view.View;
import android.widget.RelativeLayout;

import cz.vodafone.galerie.R;

import org.geometerplus.android.fbreader.SimplePopupWindow;
import org.geometerplus.zlibrary.core.resources.ZLResource;

final class TextSearchPopup extends PluginBooksReaderActivity.PopupPanel {
	final static String ID = "TextSearchPopup";

	public TextSearchPopup() {}

	private void setupButton(int buttonId, String tooltip) {
		final View button = myWindow.findViewById(buttonId);
		button.setOnClickListener(this);
		button.setContentDescription(tooltip);
	}

	@Override
	public void createControlPanel(PluginBooksReaderActivity activity, RelativeLayout root) {
		// Reuse the existing window only when it was built for this same activity. A recreated
		// activity fails this check, so the layout is inflated again.
		if (myWindow != null && activity == myWindow.getContext()) {
			update();
			return;
		}

		activity.getLayoutInflater().inflate(R.layout.search_panel, root, true);
		myWindow = (SimplePopupWindow)root.findViewById(R.id.search_panel);
		update();

		final ZLResource buttonResource = ZLResource.resource("textSearchPopup");
		setupButton(R.id.search_panel_previous, buttonResource.getResource("findPrevious").getValue());
		setupButton(R.id.search_panel_next, buttonResource.getResource("findNext").getValue());
		setupButton(R.id.search_panel_close, buttonResource.getResource("close").getValue());
	}

	@Override
	public void onClick(View v) {
		// The window's context is assumed to be the hosting activity, which holds because the
		// layout was inflated through that activity's inflater.
		final PluginBooksReaderActivity fbreader = (PluginBooksReaderActivity)myWindow.getContext();

		final int id = v.getId();
		if (id == R.id.search_panel_previous) {
			fbreader.getReader().runAction("findPrevious");
		} else if (id == R.id.search_panel_next) {
			fbreader.getReader().runAction("findNext");
		} else if (id == R.id.search_panel_close) {
			// Results are cleared before the popup is hidden, so closing the bar does not leave
			// search highlights in the text.
			fbreader.getReader().runAction("clearFindResults");
			fbreader.hideActivePopup();
		}
	}

	@Override
	public void update() {
		// Calls that arrive before createControlPanel has built the window do nothing.
		if (myWindow == null) {
			return;
		}

		final PluginBooksReaderActivity fbreader = (PluginBooksReaderActivity)myWindow.getContext();

		myWindow.findViewById(R.id.search_panel_previous).setEnabled(fbreader.getReader().isActionEnabled("findPrevious"));
		myWindow.findViewById(R.id.search_panel_next).setEnabled(fbreader.getReader().isActionEnabled("findNext"));
	}
}
