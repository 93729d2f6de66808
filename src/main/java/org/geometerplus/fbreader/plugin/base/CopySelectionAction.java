/*
 * Copies the reader's selected text to the system clipboard as a plain-text clip labeled
 * "FBReader", shows a short toast, and then clears the selection in the reader view.
 */
package org.geometerplus.fbreader.plugin.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import cz.vodafone.galerie.R;

import org.fbreader.reader.android.ReaderActivity;

class CopySelectionAction extends ReaderActivity.Action<PluginBooksReaderActivity, PluginBooksReader> {
    public CopySelectionAction(PluginBooksReaderActivity baseActivity) {
        super(baseActivity);
    }

    @Override
    public void run(Object... params) {
        final ClipboardManager clipboard = (ClipboardManager) BaseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("FBReader", Reader.getSelectedText());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(
                BaseActivity,
                R.string.text_copied_to_clipboard,
                Toast.LENGTH_SHORT
        ).show();
        // Clearing comes last, because getSelectedText above must read the selection before it is
        // dropped.
        BaseActivity.getReaderView().clearSelection();
    }
}
