/*
 * Reader action that changes the base font size from one Integer argument, then clears text caches
 * and repaints. The argument is either an absolute size or a step direction.
 */
package com.zenvovel.android.fbreader;

import org.fbreader.reader.AbstractReader;
import org.geometerplus.fbreader.fbreader.BooksReader;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;

public class ChangeFontSizeAction extends AbstractReader.Action<BooksReader> {

  public ChangeFontSizeAction(AbstractReader reader) {
    super(reader);
  }

  @Override
  public final void run(Object... parameters) {
    if (parameters.length == 1 && parameters[0] instanceof Integer) {
      int diff = (Integer) parameters[0];
      ZLIntegerRangeOption FontSizeOption = ((BooksReader) Reader).TextOptions
        .getTextStyleCollection()
        .getBaseStyle()
        .FontSizeOption;
      int oldSize = FontSizeOption.getValue();
      int newSize;
      // Values above 10 are taken as a size; others step the current size up or down.
      if (diff > 10) {
        newSize = diff;
      } else if (diff > 0) {
        // Step sizes grow with the current size: 20 becomes 22, 28 becomes 32, and 40 would be 46
        // but is capped at 42. Absolute values above 10 skip this cap.
        newSize = oldSize + ((oldSize < 22)
          ? 2
          : ((oldSize < 30)
          ? 4
          : 6));
        if (newSize > 42)
          newSize = 42;
      } else {
        // Zero also steps down. Because this branch uses <= where the up branch uses <, a step
        // down retraces a step up: 22 goes up to 26 and back down to 22. 13 would give 11, which
        // is raised to 12.
        newSize = oldSize - ((oldSize <= 22) ? 2 : ((oldSize <= 30) ? 4 : 6));
        if (newSize < 12)
          newSize = 12;
      }
      FontSizeOption.setValue(newSize);
      Reader.clearTextCaches();
      Reader.getReaderView().repaint();
    }
  }
}
