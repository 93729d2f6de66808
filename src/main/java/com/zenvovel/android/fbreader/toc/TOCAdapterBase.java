/*
 * Presents a TOCTree as a flat list in which only the children of expanded nodes appear. The
 * constructor copies every node except the root into items in the tree iterator's order, adds the
 * root to expandedTrees and registers itself as the list's adapter and both click listeners.
 * expandedTrees is the only changing state: countVisible, getCount and offsetOf derive row counts
 * and positions from it, and toggleExpanded changes it and notifies the list. offsetOf turns a
 * visible row into a node's offset in iterator order, relying on each node being followed by its
 * getSize() - 1 descendants, and getItem uses that offset to index items. Subclasses supply
 * getView and onItemLongClick.
 */
package com.zenvovel.android.fbreader.toc;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.fbreader.reader.TOCTree;

public abstract class TOCAdapterBase extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    public final ListView listView;
    public final TOCTree root;
    /**
     * The root is added in the constructor so its children are always listed; getCount leaves out
     * the root's own row.
     */
    public final HashSet<TOCTree> expandedTrees = new HashSet<TOCTree>();
    public final ArrayList<TOCTree> items;

    public TOCAdapterBase(ListView listView, TOCTree root) {
        super();
        this.listView = listView;
        this.root = root;

        // The capacity leaves out the root, which the loop below skips.
        items = new ArrayList<TOCTree>(root.getSize() - 1);
        boolean first = true;
        final Iterator<?> iterator = root.iterator();
        while (iterator.hasNext()) {
            final TOCTree tree = (TOCTree) iterator.next();
            if (first) {
                first = false;
                continue;
            }
            items.add(tree);
        }

        expandedTrees.add(root);
        listView.setAdapter(this);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
    }

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    /**
     * Counts the node plus its visible descendants; a collapsed node counts 1, and an expanded
     * node with two leaf children counts 3.
     */
    public final int countVisible(TOCTree tree) {
        int count = 1;
        if (expandedTrees.contains(tree)) {
            for (TOCTree subtree : tree.subtrees()) {
                count += countVisible(subtree);
            }
        }
        return count;
    }

    @Override
    public final int getCount() {
        return countVisible(root) - 1;
    }

    @Override
    public final long getItemId(int position) {
        // The id is the node's offset in iterator order, so it stays the same when other branches
        // expand or collapse.
        return offsetOf(root, position + 1);
    }

    /**
     * Index 0 is the tree itself, so the offset is 0. Otherwise each child is skipped by its
     * visible rows in the index and by its full size in the offset. Example: root children A
     * (collapsed, size 3) and B, index 2: after the decrement 1 remains, A takes 1 row so 0
     * remains and the offset is 1 + 3 = 4, and B at index 0 returns 4.
     */
    public final int offsetOf(TOCTree tree, int visibleIndex) {
        if (visibleIndex == 0) {
            return 0;
        }
        visibleIndex--;

        int offset = 1;
        for (TOCTree subtree : tree.subtrees()) {
            final int subtreeSize = countVisible(subtree);
            if (subtreeSize > visibleIndex) {
                return offset + offsetOf(subtree, visibleIndex);
            }
            visibleIndex -= subtreeSize;
            offset += subtree.getSize();
        }
        // Reached only when the index is past the last visible row.
        throw new RuntimeException("That's impossible!!!");
    }

    @Override
    public final TOCTree getItem(int position) {
        // Subtracts 1 because items has no root entry; with items [A, a1, a2, B] and A collapsed,
        // row 1 gives offset 4 and returns B.
        return items.get(offsetOf(root, position + 1) - 1);
    }

    public boolean toggleExpanded(TOCTree tree) {
        if (!tree.hasChildren()) {
            return false;
        }

        if (tree.hasChildren()) {
            if (expandedTrees.contains(tree)) {
                expandedTrees.remove(tree);
            } else {
                expandedTrees.add(tree);
            }
            // Notifying makes the list ask for getCount and getItem again, since every row below
            // the toggled one moves.
            notifyDataSetChanged();
        }
        return true;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final TOCTree tree = getItem(position);
        // Goes through toggleExpanded so an override in a subclass also handles taps.
        toggleExpanded(tree);
    }
}
