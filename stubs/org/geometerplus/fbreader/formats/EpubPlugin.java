// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.geometerplus.fbreader.formats;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.fbreader.reader.TOCTree;
import org.geometerplus.fbreader.book.BookUtil;
import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextControlElement;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextWord;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * EPUB: a zip whose package file (named by META-INF/container.xml) lists the XHTML documents in
 * reading order (the spine). Each block element (p, h1-h6, li, ...) becomes a paragraph of words;
 * a heading is wrapped in a style mark of kind 30 + its level. The table of contents comes from the
 * package's NCX navigation points, or from the headings when there is none. Every document and
 * every id in it is a label ("c2.xhtml", "c2.xhtml#note") at its paragraph.
 */
final class EpubPlugin extends FormatPlugin {
    private static final String BLOCKS = "|p|div|li|blockquote|pre|dt|dd|tr|h1|h2|h3|h4|h5|h6|";

    EpubPlugin() {
        super("ePub");
    }

    static boolean isEpub(ZipFile zip) throws IOException {
        final ZipEntry entry = zip.getEntry("mimetype");
        if (entry == null) {
            return false;
        }
        try (InputStream in = zip.getInputStream(entry)) {
            return new String(readAll(in), "US-ASCII").trim().equals("application/epub+zip");
        }
    }

    @Override
    public void readModel(BookModel model) throws BookReadingException {
        final String path = BookUtil.pathByBook(model.Book);
        try (ZipFile zip = new ZipFile(path)) {
            final String opf = find(zip, "META-INF/container.xml", "rootfile", "full-path").get(0);
            final String base = opf.lastIndexOf('/') >= 0 ? opf.substring(0, opf.lastIndexOf('/') + 1) : "";
            final Map<String, String> hrefs = new HashMap<String, String>();
            final List<String> ids = find(zip, opf, "item", "id");
            final List<String> items = find(zip, opf, "item", "href");
            for (int i = 0; i < ids.size(); i++) {
                hrefs.put(ids.get(i), items.get(i));
            }
            final List<String> language = find(zip, opf, "dc:language", null);
            if (!language.isEmpty() && language.get(0).length() > 0) {
                model.Book.setLanguage(language.get(0));
            }
            // Only the words and headings are kept in this stub; CSS, images and hyperlinks are
            // dropped, unlike FBReader, which draws an EPUB's styles and pictures.
            final ZLTextModel text = new ZLTextModel(null);
            final List<TOCTree> headings = new ArrayList<TOCTree>();
            for (String idref : find(zip, opf, "itemref", "idref")) {
                final String href = hrefs.get(idref);
                if (href != null) {
                    model.addLabel(href, new BookModel.Label(null, text.getParagraphsNumber()));
                    readDocument(zip, base, href, text, model, headings);
                }
            }
            model.setTextModel(text);
            final List<String> toc = find(zip, opf, "spine", "toc");
            final String ncx = toc.isEmpty() ? null : hrefs.get(toc.get(0));
            if (ncx != null) {
                readNavigation(zip, base, base + ncx, model);
            }
            if (!model.getTableOfContents().Root.hasChildren()) {
                for (TOCTree heading : headings) {
                    final TOCTree tree = new TOCTree(model.getTableOfContents().Root);
                    tree.Text = heading.Text;
                    tree.Reference = heading.Reference;
                }
            }
        } catch (IOException | XmlPullParserException | RuntimeException e) {
            throw new BookReadingException("cannot read " + path, e);
        }
    }

    /** Reads one XHTML document of the spine into text, paragraph by paragraph. */
    private static void readDocument(ZipFile zip, String base, String href, ZLTextModel text, BookModel model, List<TOCTree> headings) throws IOException, XmlPullParserException {
        final XmlPullParser parser = open(zip, base + href);
        final List<ZLTextElement> paragraph = new ArrayList<ZLTextElement>();
        final StringBuilder heading = new StringBuilder();
        int headingLevel = 0;
        boolean inBody = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            final String name = parser.getName() != null ? parser.getName().toLowerCase() : "";
            if (event == XmlPullParser.START_TAG) {
                inBody |= name.equals("body");
                final String id = parser.getAttributeValue(null, "id");
                if (id != null) {
                    model.addLabel(href + "#" + id, new BookModel.Label(null, text.getParagraphsNumber()));
                }
                if (BLOCKS.contains("|" + name + "|")) {
                    endParagraph(paragraph, text);
                    if (name.length() == 2 && name.charAt(0) == 'h') {
                        headingLevel = name.charAt(1) - '0';
                        heading.setLength(0);
                        paragraph.add(new ZLTextControlElement(30 + headingLevel, true));
                    }
                } else if (name.equals("br")) {
                    endParagraph(paragraph, text);
                }
            } else if (event == XmlPullParser.END_TAG && BLOCKS.contains("|" + name + "|")) {
                if (headingLevel > 0 && name.equals("h" + headingLevel)) {
                    paragraph.add(new ZLTextControlElement(30 + headingLevel, false));
                    final TOCTree tree = new TOCTree();
                    tree.Text = heading.toString().trim();
                    tree.Reference = text.getParagraphsNumber();
                    headings.add(tree);
                    headingLevel = 0;
                }
                endParagraph(paragraph, text);
            } else if (event == XmlPullParser.TEXT && inBody) {
                if (headingLevel > 0) {
                    heading.append(parser.getText());
                }
                for (String word : parser.getText().split("[\\s\u00A0]+")) {
                    if (!word.isEmpty()) {
                        if (hasWord(paragraph)) {
                            paragraph.add(ZLTextElement.HSpace);
                        }
                        paragraph.add(new ZLTextWord(word));
                    }
                }
            }
        }
        endParagraph(paragraph, text);
    }

    private static boolean hasWord(List<ZLTextElement> paragraph) {
        for (ZLTextElement element : paragraph) {
            if (element instanceof ZLTextWord) {
                return true;
            }
        }
        return false;
    }

    /** A paragraph with words goes into the text; an empty one is dropped. */
    private static void endParagraph(List<ZLTextElement> paragraph, ZLTextModel text) {
        if (hasWord(paragraph)) {
            text.addParagraph(paragraph);
        }
        paragraph.clear();
    }

    /** The NCX's navigation points, nested as they are, each pointing at its label's paragraph. */
    private static void readNavigation(ZipFile zip, String base, String ncx, BookModel model) throws IOException, XmlPullParserException {
        final String dir = ncx.lastIndexOf('/') >= 0 ? ncx.substring(0, ncx.lastIndexOf('/') + 1) : "";
        final XmlPullParser parser = open(zip, ncx);
        TOCTree current = model.getTableOfContents().Root;
        boolean inLabel = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            final String name = parser.getName();
            if (event == XmlPullParser.START_TAG && "navPoint".equals(name)) {
                current = new TOCTree(current);
                current.Text = "";
            } else if (event == XmlPullParser.END_TAG && "navPoint".equals(name)) {
                current = current.Parent;
            } else if (event == XmlPullParser.START_TAG && "text".equals(name)) {
                inLabel = current.Parent != null;
            } else if (event == XmlPullParser.END_TAG && "text".equals(name)) {
                inLabel = false;
            } else if (event == XmlPullParser.TEXT && inLabel) {
                current.Text = (current.Text + parser.getText()).trim();
            } else if (event == XmlPullParser.START_TAG && "content".equals(name) && current.Parent != null) {
                final String src = (dir + parser.getAttributeValue(null, "src")).substring(base.length());
                BookModel.Label label = model.getLabel(src);
                if (label == null && src.contains("#")) {
                    label = model.getLabel(src.substring(0, src.indexOf('#')));
                }
                current.Reference = label != null ? label.ParagraphIndex : -1;
            }
        }
    }

    /** The values of attribute (or the texts, when attribute is null) of every element tag. */
    private static List<String> find(ZipFile zip, String entry, String tag, String attribute) throws IOException, XmlPullParserException {
        final XmlPullParser parser = open(zip, entry);
        final List<String> values = new ArrayList<String>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && tag.equals(parser.getName())) {
                values.add(attribute != null ? parser.getAttributeValue(null, attribute) : parser.nextText().trim());
            }
        }
        return values;
    }

    private static XmlPullParser open(ZipFile zip, String entry) throws IOException, XmlPullParserException {
        final ZipEntry zipEntry = zip.getEntry(entry);
        if (zipEntry == null) {
            throw new IOException("no " + entry + " in the book");
        }
        final XmlPullParser parser = Xml.newPullParser();
        try (InputStream in = zip.getInputStream(zipEntry)) {
            parser.setInput(new java.io.ByteArrayInputStream(readAll(in)), "UTF-8");
        }
        return parser;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
