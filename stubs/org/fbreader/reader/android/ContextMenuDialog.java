// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.reader.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.zlibrary.core.resources.ZLResource;

/** A titled list of items; choosing one calls onItemClick with its id. */
public abstract class ContextMenuDialog {
    private final List<Long> myIds = new ArrayList<Long>();
    private final List<String> myTitles = new ArrayList<String>();

    public final void addItem(long id, ZLResource resource, String key) {
        myIds.add(id);
        myTitles.add(resource.getResource(key).getValue());
    }

    public final void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(getTitle())
                .setItems(myTitles.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onItemClick(myIds.get(which));
                    }
                })
                .show();
    }

    protected abstract String getTitle();

    protected abstract void onItemClick(long id);
}
