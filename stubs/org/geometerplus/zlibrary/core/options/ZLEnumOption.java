// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.options;

public final class ZLEnumOption<T extends Enum<T>> extends ZLOption {
    private final Class<T> myEnumClass;

    public ZLEnumOption(String group, String name, T defaultValue) {
        super(group, name, defaultValue.name());
        myEnumClass = defaultValue.getDeclaringClass();
    }

    public T getValue() {
        try {
            return Enum.valueOf(myEnumClass, getConfigValue());
        } catch (IllegalArgumentException e) {
            return Enum.valueOf(myEnumClass, myDefaultValue);
        }
    }

    public void setValue(T value) {
        setConfigValue(value.name());
    }
}
