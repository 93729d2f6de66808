// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.options;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the options: a value stored under (group, name) in one process-wide map, so every option
 * object made for the same (group, name) sees the same value.
 */
public abstract class ZLOption {
    private static final Map<String, String> ourValues = new HashMap<String, String>();

    private final String myKey;
    protected final String myDefaultValue;

    protected ZLOption(String group, String name, String defaultValue) {
        myKey = group + ":" + name;
        myDefaultValue = defaultValue;
    }

    protected final String getConfigValue() {
        synchronized (ourValues) {
            final String value = ourValues.get(myKey);
            return value != null ? value : myDefaultValue;
        }
    }

    protected final void setConfigValue(String value) {
        synchronized (ourValues) {
            ourValues.put(myKey, value);
        }
    }
}
