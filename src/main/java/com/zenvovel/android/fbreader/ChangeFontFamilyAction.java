/*
 * Reader action that sets the base text style's font family from exactly one String argument. It
 * then resets font and text state and repaints; any other argument list is ignored.
 */
package com.zenvovel.android.fbreader;

import org.fbreader.reader.AbstractReader;
import org.fbreader.reader.android.view.AndroidFontUtil;
import org.geometerplus.fbreader.fbreader.BooksReader;

public class ChangeFontFamilyAction extends AbstractReader.Action<BooksReader> {

  public ChangeFontFamilyAction(AbstractReader reader) {
    super(reader);
  }

  @Override
  public final void run(Object... parameters) {
    if (parameters.length == 1 && parameters[0] instanceof String) {
      ((BooksReader) Reader).TextOptions
        .getTextStyleCollection()
        .getBaseStyle()
        .FontFamilyOption
        .setValue((String) parameters[0]);
      // The font cache and the style collection are reset before the text caches are cleared, so
      // the repaint lays text out again with the new family.
      AndroidFontUtil.clearFontCache();
      ((BooksReader) Reader).TextOptions.resetTextStyleCollection();
      Reader.clearTextCaches();
      Reader.getReaderView().repaint();
    }
  }
}
