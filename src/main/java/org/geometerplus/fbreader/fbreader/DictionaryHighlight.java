/*
 * Copies the view's current selection range into a separate highlight that paints with the
 * selection background color and returns null for foreground and outline colors. get returns null
 * when nothing is selected or when either end position is missing, so callers must check its
 * result.
 */
package org.geometerplus.fbreader.fbreader;

import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.text.view.ZLTextHighlight;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.text.view.ZLTextSimpleHighlight;
import org.geometerplus.zlibrary.text.view.ZLTextView;

public final class DictionaryHighlight extends ZLTextSimpleHighlight {
	/**
	 * Private, so instances come only from get, which has already checked both positions.
	 */
	private DictionaryHighlight(ZLTextView view, ZLTextPosition from, ZLTextPosition to) {
		super(view, from, to);
	}

	public static DictionaryHighlight get(ZLTextView view) {
		final ZLTextHighlight selection = view.getSelectionHighlighting();
		if (selection == null) {
			return null;
		}
		final ZLTextPosition start = selection.getStartPosition();
		final ZLTextPosition end = selection.getEndPosition();
		return start != null && end != null ? new DictionaryHighlight(view, start, end) : null;
	}

	@Override
	public ZLColor getBackgroundColor() {
		return View.getSelectionBackgroundColor();
	}

	@Override
	public ZLColor getForegroundColor() {
		return null;
	}

	@Override
	public ZLColor getOutlineColor() {
		return null;
	}
}
