// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.reader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

/**
 * A book's table of contents. Its file form is one line per entry in preorder:
 * "level<TAB>reference<TAB>text", level counted from 1 and reference -1 for none.
 */
public final class TableOfContents {
    public final TOCTree Root = new TOCTree();

    public TOCTree findTreeByReference(int reference) {
        TOCTree found = null;
        for (TOCTree tree : Root) {
            if (tree.Reference != null && tree.Reference == reference) {
                return tree;
            }
        }
        return found;
    }

    public static TableOfContents readAndClose(Reader reader, String fileName) throws IOException {
        final TableOfContents toc = new TableOfContents();
        try (BufferedReader in = new BufferedReader(reader)) {
            TOCTree last = toc.Root;
            for (String line; (line = in.readLine()) != null; ) {
                final String[] parts = line.split("\t", 3);
                if (parts.length < 3) {
                    continue;
                }
                final int level;
                final int reference;
                try {
                    level = Math.max(1, Integer.parseInt(parts[0]));
                    reference = Integer.parseInt(parts[1]);
                } catch (NumberFormatException e) {
                    throw new IOException("bad line in " + fileName + ": " + line);
                }
                TOCTree parent = last;
                while (parent.Level >= level && parent.Parent != null) {
                    parent = parent.Parent;
                }
                final TOCTree tree = new TOCTree(parent);
                tree.Text = parts[2];
                tree.Reference = reference;
                last = tree;
            }
        }
        return toc;
    }

    public void write(Writer writer) throws IOException {
        for (TOCTree tree : Root) {
            if (tree != Root) {
                writer.write(tree.Level + "\t" + (tree.Reference != null ? tree.Reference : -1) + "\t" + tree.Text + "\n");
            }
        }
    }
}
