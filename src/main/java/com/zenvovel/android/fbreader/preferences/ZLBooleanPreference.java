package com.zenvovel.android.fbreader.preferences;

import android.content.Context;

import org.geometerplus.zlibrary.core.options.ZLBooleanOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

/**
 * Check box preference bound to a boolean option, with optional summary texts from the "summaryOn"
 * and "summaryOff" sub-resources.
 */
class ZLBooleanPreference extends ZLCheckBoxPreference {
	public final ZLBooleanOption booleanOption;

	public ZLBooleanPreference(Context activity, ZLBooleanOption option, ZLResource resource) {
		super(activity);
		setTitle(resource.getValue());
		ZLResource onResource = resource.getResource("summaryOn");
		if (onResource.hasValue()) {
			setSummaryOn(onResource.getValue());
		}
		ZLResource onResource2 = resource.getResource("summaryOff");
		if (onResource2.hasValue()) {
			setSummaryOff(onResource2.getValue());
		}

		booleanOption = option;
		setChecked(booleanOption.getValue());
	}

	@Override
	public void onClick() {
		// The superclass click flips the checked state first, so isChecked() already holds the new
		// value to store.
		super.onClick();
		booleanOption.setValue(isChecked());
	}
}
