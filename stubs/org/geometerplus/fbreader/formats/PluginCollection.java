// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.formats;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.geometerplus.fbreader.book.BookUtil;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.util.SystemInfo;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextWord;

/**
 * The formats the stand-in knows: plain text (each line a paragraph), EPUB and PDF (an image
 * format), by extension or, for a file without one (a download), by its content. Other files have
 * no plugin.
 */
public final class PluginCollection {
    private static PluginCollection ourInstance;

    private final FormatPlugin myTextPlugin = new PlainTextPlugin();
    private final FormatPlugin myEpubPlugin = new EpubPlugin();
    private final ImageFormatPlugin myPdfPlugin = new ImageFormatPlugin("PDF");

    private PluginCollection() {
    }

    public static synchronized PluginCollection Instance(SystemInfo systemInfo) {
        if (ourInstance == null) {
            ourInstance = new PluginCollection();
        }
        return ourInstance;
    }

    public FormatPlugin getPlugin(ZLFile file) {
        final String extension = file.getExtension();
        if ("txt".equals(extension)) {
            return myTextPlugin;
        }
        if ("pdf".equals(extension)) {
            return myPdfPlugin;
        }
        if ("epub".equals(extension)) {
            return myEpubPlugin;
        }
        try (ZipFile zip = new ZipFile(file.getPath())) {
            return EpubPlugin.isEpub(zip) ? myEpubPlugin : null;
        } catch (IOException e) {
            // not a zip: a PDF starts with "%PDF"
        }
        try (FileInputStream in = new FileInputStream(file.getPath())) {
            final byte[] head = new byte[4];
            return in.read(head) == 4 && new String(head, StandardCharsets.US_ASCII).equals("%PDF") ? myPdfPlugin : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static final class PlainTextPlugin extends FormatPlugin {
        PlainTextPlugin() {
            super("plain text");
        }

        @Override
        public void readModel(BookModel model) throws BookReadingException {
            final String path = BookUtil.pathByBook(model.Book);
            final ZLTextModel text = new ZLTextModel(null);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    final String trimmed = line.trim();
                    if (trimmed.isEmpty()) {
                        continue;
                    }
                    final List<ZLTextElement> elements = new ArrayList<ZLTextElement>();
                    for (String word : trimmed.split("\\s+")) {
                        if (!elements.isEmpty()) {
                            elements.add(ZLTextElement.HSpace);
                        }
                        elements.add(new ZLTextWord(word));
                    }
                    text.addParagraph(elements);
                }
            } catch (IOException e) {
                throw new BookReadingException("cannot read " + path, e);
            }
            model.setTextModel(text);
        }
    }
}
