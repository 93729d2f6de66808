// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.reader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A table-of-contents node. Iterating a tree gives the tree itself and then all its descendants in
 * preorder. Level is 0 for the root.
 */
public final class TOCTree implements Iterable<TOCTree> {
    public final TOCTree Parent;
    public final int Level;
    public String Text;
    /** The paragraph the entry points to; null (or -1) for none. */
    public Integer Reference;
    private final List<TOCTree> mySubtrees = new ArrayList<TOCTree>();
    private int mySize = 1;

    public TOCTree() {
        this(null);
    }

    public TOCTree(TOCTree parent) {
        Parent = parent;
        Level = parent == null ? 0 : parent.Level + 1;
        if (parent != null) {
            parent.mySubtrees.add(this);
            for (TOCTree t = parent; t != null; t = t.Parent) {
                t.mySize++;
            }
        }
    }

    public boolean hasChildren() {
        return !mySubtrees.isEmpty();
    }

    public List<TOCTree> subtrees() {
        return Collections.unmodifiableList(mySubtrees);
    }

    /** This node and all its descendants. */
    public int getSize() {
        return mySize;
    }

    @Override
    public Iterator<TOCTree> iterator() {
        final List<TOCTree> all = new ArrayList<TOCTree>(mySize);
        collect(this, all);
        final Iterator<TOCTree> it = all.iterator();
        return new Iterator<TOCTree>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public TOCTree next() {
                if (!it.hasNext()) {
                    throw new NoSuchElementException();
                }
                return it.next();
            }
        };
    }

    private static void collect(TOCTree tree, List<TOCTree> all) {
        all.add(tree);
        for (TOCTree subtree : tree.mySubtrees) {
            collect(subtree, all);
        }
    }
}
