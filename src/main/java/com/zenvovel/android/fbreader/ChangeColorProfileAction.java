/*
 * Reader action that takes exactly one String argument and stores it as the color profile name. It
 * then drops cached pages and repaints, so the new colors replace pages drawn earlier. Any other
 * argument list does nothing.
 */
package com.zenvovel.android.fbreader;

import org.fbreader.reader.AbstractReader;
import org.geometerplus.fbreader.fbreader.BooksReader;

public class ChangeColorProfileAction extends AbstractReader.Action<BooksReader> {

  public ChangeColorProfileAction(AbstractReader reader) {
    super(reader);
  }

  @Override
  public final void run(Object... parameters) {
    if (parameters.length == 1 && parameters[0] instanceof String) {
      ((BooksReader) Reader).ViewOptions.ColorProfileName.setValue((String) parameters[0]);
      Reader.getReaderView().resetPageCache();
      Reader.getReaderView().repaint();
    }
  }
}
