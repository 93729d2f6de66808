// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.options;

public final class ZLStringOption extends ZLOption {
    public ZLStringOption(String group, String name, String defaultValue) {
        super(group, name, defaultValue);
    }

    public String getValue() {
        return getConfigValue();
    }

    public void setValue(String value) {
        setConfigValue(value);
    }
}
