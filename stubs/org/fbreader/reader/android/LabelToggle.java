// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.reader.android;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/** A checkable label for a toggle group. */
public class LabelToggle extends AppCompatRadioButton {
    public LabelToggle(Context context) {
        super(context);
    }

    public LabelToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
