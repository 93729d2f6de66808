// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.options;

public final class ZLBooleanOption extends ZLOption {
    public ZLBooleanOption(String group, String name, boolean defaultValue) {
        super(group, name, String.valueOf(defaultValue));
    }

    public boolean getValue() {
        return Boolean.parseBoolean(getConfigValue());
    }

    public void setValue(boolean value) {
        setConfigValue(String.valueOf(value));
    }
}
