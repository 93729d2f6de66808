/*
 * Lets the user pick a string option's value from a fixed list, storing the chosen value text
 * itself.
 */
package com.zenvovel.android.fbreader.preferences;

import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

class SingleChoiceStringPreference extends SingleChoicePreference {
	public final ZLStringOption stringOption;
	
	public SingleChoiceStringPreference(PreferenceActivity activity,
		ZLResource resource,
		ZLStringOption option,
		String[] values) {
		super(activity, resource, resource);
		// setChoices uses only the resources, so it can run before stringOption is assigned.
		setChoices(values);
		stringOption = option;
	}
	
	@Override
	public final String currentValue() {
		return stringOption.getValue();
	}
	
	@Override
	public final void onValueSelected(int index, String value) {
		stringOption.setValue(value);
	}
	
}
