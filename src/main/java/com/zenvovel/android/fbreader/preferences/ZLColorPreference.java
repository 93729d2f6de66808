package com.zenvovel.android.fbreader.preferences;

import android.content.Context;

import org.geometerplus.zlibrary.core.options.ZLColorOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;
import org.geometerplus.zlibrary.core.util.ZLColor;

/**
 * Colour preference that reads and writes its colour through a colour option, titled from a
 * sub-resource of the given root.
 */
class ZLColorPreference extends ColorPreference {
	public final String title;
	public final ZLColorOption colorOption;

	public ZLColorPreference(
		Context activity,
		ZLResource rootResource,
		String resourceKey,
		ZLColorOption option) {
		super(activity);
		colorOption = option;
		// The title text is looked up once here, and getTitle returns this cached string rather
		// than the one held by the base preference.
		title = rootResource.getResource(resourceKey).getValue();
	}

	@Override
	public final ZLColor getSavedColor() {
		return colorOption.getValue();
	}

	@Override
	public final void saveColor(ZLColor color) {
		colorOption.setValue(color);
	}

	@Override
	public final CharSequence getTitle() {
		return title;
	}
}
