package com.zenvovel.android.fbreader.preferences;

import android.content.Context;

import org.geometerplus.zlibrary.core.options.ZLEnumOption;
import org.geometerplus.zlibrary.core.resources.ZLResource;

/**
 * Single-choice preference over every constant of an enum option's type, using each constant's
 * string form as the value.
 */
class ZLEnumPreference<T extends Enum<T>> extends SingleChoicePreference {
	public final ZLEnumOption<T> enumOption;

	public ZLEnumPreference(Context activity,
					 ZLEnumOption<T> option,
					 ZLResource resource,
					 ZLResource entryResources) {					 
		super(activity, resource, entryResources);
		enumOption = option;
		String[] values;
		// getDeclaringClass gives the enum type even for constants with their own bodies; the
		// option's value must be non-null here.
		T[] constants = option.getValue().getDeclaringClass().getEnumConstants();
		values = new String[constants.length];
		for (int i = 0; i < values.length; i++) {
			values[i] = constants[i].toString();
		}
		setChoices(values);
	}

	@Override
	public final String currentValue() {
		return enumOption.getValue().toString();
	}

	@Override
	public final void onValueSelected(int index, String value) {
		// Enum.valueOf matches by constant name, so selection works only while the enum's toString
		// returns that name.
		enumOption.setValue(Enum.valueOf(enumOption.getValue().getDeclaringClass(), value));
	}
}
