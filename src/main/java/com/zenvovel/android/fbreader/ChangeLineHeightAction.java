/*
 * Reader action that sets the base style's line height to its single Integer argument. The value
 * is stored as it is, not added to the current height. It then clears text caches and repaints;
 * other argument lists are ignored.
 */
package com.zenvovel.android.fbreader;

import org.fbreader.reader.AbstractReader;
import org.geometerplus.fbreader.fbreader.BooksReader;

public class ChangeLineHeightAction extends AbstractReader.Action<BooksReader> {

  public ChangeLineHeightAction(AbstractReader reader) {
    super(reader);
  }

  @Override
  public final void run(Object... parameters) {
    if (parameters.length == 1 && parameters[0] instanceof Integer) {
      int diff = (Integer) parameters[0];
      ((BooksReader) Reader).TextOptions
        .getTextStyleCollection()
        .getBaseStyle()
        .LineHeightOption
        .setValue(diff);
      Reader.clearTextCaches();
      Reader.getReaderView().repaint();
    }
  }
}
