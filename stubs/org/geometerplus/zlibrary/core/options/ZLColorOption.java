// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.options;

import org.geometerplus.zlibrary.core.util.ZLColor;

public final class ZLColorOption extends ZLOption {
    public ZLColorOption(String group, String name, ZLColor defaultValue) {
        super(group, name, defaultValue != null ? String.valueOf(defaultValue.intValue()) : null);
    }

    public ZLColor getValue() {
        final String value = getConfigValue();
        return value != null ? new ZLColor(Integer.parseInt(value)) : null;
    }

    public void setValue(ZLColor value) {
        setConfigValue(value != null ? String.valueOf(value.intValue()) : null);
    }
}
