// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.zlibrary.core.options;

/** An integer option kept within [MinValue, MaxValue]. */
public final class ZLIntegerRangeOption extends ZLOption {
    public final int MinValue;
    public final int MaxValue;

    public ZLIntegerRangeOption(String group, String name, int minValue, int maxValue, int defaultValue) {
        super(group, name, String.valueOf(Math.max(minValue, Math.min(maxValue, defaultValue))));
        MinValue = minValue;
        MaxValue = maxValue;
    }

    public int getValue() {
        try {
            return Math.max(MinValue, Math.min(MaxValue, Integer.parseInt(getConfigValue())));
        } catch (NumberFormatException e) {
            return Integer.parseInt(myDefaultValue);
        }
    }

    public void setValue(int value) {
        setConfigValue(String.valueOf(Math.max(MinValue, Math.min(MaxValue, value))));
    }
}
