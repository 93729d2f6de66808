/*
 * Lets the user pick an integer option's value from a list, where list position equals the value's
 * offset from the option's MinValue.
 */
package com.zenvovel.android.fbreader.preferences;

import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

class SingleChoiceIntegerPreference extends SingleChoicePreference {
	public final ZLIntegerRangeOption integerOption;
		
	public SingleChoiceIntegerPreference(PreferenceActivity activity,
		ZLResource resource,
		ZLIntegerRangeOption option,
		String[] values) {
		super(activity, resource, resource);
		integerOption = option;
		setChoices(values);
	}
	
	@Override
	public final String currentValue() {
		// Maps value to position: with MinValue 1 and value 3 this reads values()[2], so the list
		// needs one entry for each integer from MinValue upward.
		return values()[integerOption.getValue() - integerOption.MinValue];
	}
	
	@Override
	public final void onValueSelected(int index, String value) {
		// Inverse of currentValue: position 2 with MinValue 1 stores 3.
		integerOption.setValue(integerOption.MinValue + index);
	}
	
}
