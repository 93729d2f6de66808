// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.md;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;

/**
 * A preference with one choice out of a list: names() are shown, values() stored. A click opens
 * the list; the summary is the name of the current value.
 */
public abstract class MDListPreference extends Preference {
    protected MDListPreference(Context context) {
        super(context);
    }

    public abstract String[] names();

    public abstract String[] values();

    public abstract String currentValue();

    public abstract void onValueSelected(int index, String value);

    private int currentIndex() {
        final String[] values = values();
        final String current = currentValue();
        for (int i = 0; values != null && i < values.length; i++) {
            if (values[i].equals(current)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CharSequence getSummary() {
        final int index = currentIndex();
        return index >= 0 ? names()[index] : null;
    }

    @Override
    protected void onClick() {
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setSingleChoiceItems(names(), currentIndex(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onValueSelected(which, values()[which]);
                        notifyChanged();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
