/*
 * Base for list preferences whose choices are string values shown with labels looked up in a
 * resource; subclasses call setChoices and map the chosen value to their own option.
 */
package com.zenvovel.android.fbreader.preferences;

import android.content.Context;

import org.fbreader.md.MDListPreference;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public abstract class SingleChoicePreference extends MDListPreference {
	public final ZLResource entryResources;
	public volatile String[] names;
	public volatile String[] values;
	
	public SingleChoicePreference(Context context,
								  ZLResource resource,
								  ZLResource entries) {
		super(context);
		setTitle(resource.getValue());
		entryResources = entries;
	}
	
	/**
	 * Labels each value with the entry resource of the same key, or with the raw value when that
	 * resource has no text.
	 */
	public final void setChoices(String[] values) {
		String[] names = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			ZLResource resource = entryResources.getResource(values[i]);
			names[i] = resource.hasValue() ? resource.getValue() : values[i];
		}
		storeChoices(values, names);
	}
	
	public final void storeChoices(String[] values, String[] names) {
		final String[] names2 = new String[names.length];
		for (int i = 0; i < names.length; i++) {
			try {
				// Formatting without arguments turns escapes such as "%%" into "%"; a label with a
				// specifier that needs an argument throws, and the unformatted label is kept
				// instead.
				names2[i] = String.format(names[i]);
			} catch (Exception e) {
				names2[i] = names[i];
			}	
		}
		
		// Both arrays are swapped in as whole references, so readers through names() and values()
		// get completed arrays.
		this.values = values;
		this.names = names2;
	}
	
	@Override
	public final String[] names() {
		return names;
	}
	
	@Override
	public final String[] values() {
		return values;
	}
	
}
