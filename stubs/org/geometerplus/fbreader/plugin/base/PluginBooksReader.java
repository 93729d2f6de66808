// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.plugin.base;

import java.util.HashMap;
import java.util.Map;

import org.fbreader.reader.AbstractReader;

/** The reader of a page-image document: its actions, run by id, and the selected text. */
public class PluginBooksReader {
    private final Map<String, AbstractReader.Action<?>> myActions = new HashMap<String, AbstractReader.Action<?>>();
    private volatile String mySelectedText;

    public final void addAction(String id, AbstractReader.Action<?> action) {
        synchronized (myActions) {
            myActions.put(id, action);
        }
    }

    private AbstractReader.Action<?> action(String id) {
        synchronized (myActions) {
            return myActions.get(id);
        }
    }

    public final boolean isActionEnabled(String id) {
        final AbstractReader.Action<?> action = action(id);
        return action != null && action.isEnabled();
    }

    public final void runAction(String id, Object... parameters) {
        final AbstractReader.Action<?> action = action(id);
        if (action != null) {
            action.checkAndRun(parameters);
        }
    }

    /** Page images carry no text layer in the stand-in, so a selection is only what was set. */
    public String getSelectedText() {
        return mySelectedText != null ? mySelectedText : "";
    }

    public void setSelectedText(String text) {
        mySelectedText = text;
    }
}
