// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.common.android;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** An activity whose content is the layout layoutId(). */
public abstract class FBActivity extends AppCompatActivity {
    public abstract int layoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
    }
}
