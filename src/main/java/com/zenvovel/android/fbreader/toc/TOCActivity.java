/*
 * Shows a book's table of contents as an expandable list and returns the chosen entry's reference
 * to the caller. onCreate reads the book and a contents file named by intent extras, finishes with
 * no result if either cannot be obtained, then builds a TOCAdapter over the tree root. If the
 * intent carries a reference that matches an entry, every collapsed ancestor of that entry is
 * expanded and the list is scrolled to it. The adapter reads the activity's pageMap and
 * selectedTree fields whenever it draws a row. Tapping a leaf, or picking the read-text item in a
 * branch's long-press menu, puts the entry's reference under "fbreader:toc:ref" and finishes with
 * result code -1.
 */
package com.zenvovel.android.fbreader.toc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import cz.vodafone.galerie.R;

import org.fbreader.common.android.FBActivity;
import org.fbreader.reader.ReaderUtils;
import org.fbreader.reader.TOCTree;
import org.fbreader.reader.TableOfContents;
import org.fbreader.reader.android.ContextMenuDialog;
import org.fbreader.util.android.DrawableUtil;
import org.fbreader.util.android.ViewUtil;
import org.geometerplus.android.fbreader.api.FBReaderIntents;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.LibraryService;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public class TOCActivity extends FBActivity {
    @Override
    final public int layoutId() {
        return R.layout.toc;
    }

    /**
     * Set in onCreate only after a book and contents were loaded, so it stays null when onCreate
     * finishes early.
     */
    public TOCAdapter adapter;
    /**
     * Maps a contents reference to the page number drawn at the right of its row; null when the
     * intent has no such extra, which leaves every page column blank.
     */
    public Map<Integer, Integer> pageMap;
    /**
     * The row painted grey by getView; null when the intent carries no reference or no entry
     * matches it.
     */
    public TOCTree selectedTree;

    /**
     * Adds what the base adapter leaves open: leaf taps close the activity with a result, rows are
     * drawn with indent, icon, title and page number, and branches get a long-press menu.
     */
    public final class TOCAdapter extends TOCAdapterBase {
        public TOCAdapter(ListView listView, TOCTree root) {
            super(listView, root);
        }

        @Override
        public final boolean toggleExpanded(TOCTree tree) {
            if (super.toggleExpanded(tree)) {
                return true;
            }
            finishWithReference(tree);
            return true;
        }

        /**
         * Does nothing when the reference is null or -1, so an entry with no target leaves the
         * activity open; -1 is also the default onCreate uses for a missing reference.
         */
        public final void finishWithReference(TOCTree tree) {
            final Integer ref = tree.Reference;
            if (ref != null && ref != -1) {
                final Intent intent = new Intent();
                intent.putExtra("fbreader:toc:ref", tree.Reference);
                // -1 is the value of Activity.RESULT_OK.
                setResult(-1, intent);
                finish();
            }
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.toc_tree_item, parent, false);
            }

            final TOCTree tree = getItem(position);
            // Rows are recycled, so the background is set on every call to clear a highlight left
            // over from the row that last used this view.
            view.setBackgroundColor(tree == selectedTree ? 0xff808080 : 0);

            final ImageView iconView = ViewUtil.findImageView(view, R.id.toc_tree_item_icon);
            final Context context = listView.getContext();
            // Branches show minus when expanded and plus when collapsed; leaves get no image,
            // which also removes an icon a recycled view may still hold.
            if (tree.hasChildren()) {
                iconView.setImageDrawable(
                        DrawableUtil.tintedDrawable(
                                context,
                                expandedTrees.contains(tree)
                                        ? R.drawable.ic_button_minus_small
                                        : R.drawable.ic_button_plus_small,
                                R.color.reader_text
                        )
                );
            } else {
                iconView.setImageDrawable(null);
            }

            final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            // The icon slot is 25 dp wide and as tall as the row.
            final RelativeLayout.LayoutParams iconLayout = new RelativeLayout.LayoutParams((int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    25,
                    metrics
            ), ViewGroup.LayoutParams.MATCH_PARENT);
            // Indents 15 dp per level past the first: Level 1 gets no margin, Level 3 gets 30 dp,
            // which is 60 px on a screen with density 2.0.
            final int leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15 * (tree.Level - 1), metrics);
            iconLayout.setMargins(leftMargin, 0, 0, 0);
            iconLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconLayout.addRule(RelativeLayout.CENTER_VERTICAL);
            iconView.setLayoutParams(iconLayout);

            // numeric titles are shown as page labels
            String resultText;
            try {
                // The parsed number is discarded; the call only tests the text. A title such as
                // "12" goes through the page_chater string with the text as its argument, while
                // "12a" or "Intro" is shown as is.
                Integer.parseInt(tree.Text);
                resultText = getResources().getString(R.string.page_chater, tree.Text);
            } catch (NumberFormatException e) {
                resultText = tree.Text;
            }

            ViewUtil.setSubviewText(view, R.id.toc_tree_item_text, resultText);

            // The page column stays empty when there is no map, the entry has no usable reference,
            // or the map has no entry for it.
            Integer pageNo = null;
            if (pageMap != null && tree.Reference != null && tree.Reference != -1) {
                pageNo = pageMap.get(tree.Reference);
            }
            ViewUtil.setSubviewText(view, R.id.toc_tree_item_pageno, pageNo != null ? String.valueOf(pageNo) : "");

            return view;
        }

        @Override
        public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            final TOCTree tree = getItem(position);
            if (!tree.hasChildren()) {
                return false;
            }
            final ContextMenuDialog dialog = new ContextMenuDialog() {
                @Override
                public final String getTitle() {
                    return tree.Text;
                }

                @Override
                public final void onItemClick(long id) {
                    // These ids are the ones passed to addItem below: 0 toggles the branch, 1
                    // jumps to its reference.
                    switch ((int) id) {
                        case 0:
                            toggleExpanded(tree);
                            break;
                        case 1:
                            finishWithReference(tree);
                            break;
                    }
                }
            };
            final ZLResource resource = ZLResource.resource("tocView");
            // The toggle item's label key follows the branch's current state.
            dialog.addItem(0, resource, expandedTrees.contains(tree) ? "collapseTree" : "expandTree");
            // The jump item is offered only when finishWithReference would actually finish.
            if (tree.Reference != null && tree.Reference != -1) {
                dialog.addItem(1, resource, "readText");
            }
            dialog.show(TOCActivity.this);
            return true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ReaderUtils.init(getApplicationContext());
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // Without a book the activity closes at once and sets no result.
        final Book book = FBReaderIntents.getBookExtra(intent, LibraryService.getInstance(this));
        if (book == null) {
            finish();
            return;
        }

        TableOfContents tocModel = null;
        // A missing file extra or a read failure leaves tocModel null, which closes the activity
        // just below.
        try {
            final String fileName = intent.getStringExtra("fbreader:toc:file");
            if (fileName != null) {
                tocModel = TableOfContents.readAndClose(new FileReader(fileName), fileName);
            }
        } catch (IOException e) {
            // ignore
        }
        if (tocModel == null) {
            finish();
            return;
        }

        setTitle(R.string.contents);

        // Unchecked cast of a serializable extra; null if the caller did not supply one.
        pageMap = (Map<Integer, Integer>) intent.getSerializableExtra("fbreader:toc:pageMap");

        // The adapter's constructor installs itself on the list view and registers its click
        // listeners.
        adapter = new TOCAdapter((ListView) findViewById(R.id.toc_list), tocModel.Root);

        TOCTree selectedTree = null;
        // -1 means the caller gave no current entry.
        final int ref = intent.getIntExtra("fbreader:toc:ref", -1);
        if (ref != -1) {
            selectedTree = tocModel.findTreeByReference(ref);
        }
        if (selectedTree != null) {
            // expand every collapsed ancestor of the selected item
            TOCTree ancestor = selectedTree.Parent;
            if (ancestor != null) {
                while (!adapter.expandedTrees.contains(ancestor)) {
                    adapter.expandedTrees.add(ancestor);
                    ancestor = ancestor.Parent;
                }
            }

            // row index of the selected item among the visible rows
            int index = 0;
            TOCTree current = selectedTree;
            for (TOCTree parent = current.Parent; parent != null; parent = current.Parent) {
                for (TOCTree sibling : parent.subtrees()) {
                    if (sibling == current) {
                        break;
                    }
                    index += adapter.countVisible(sibling);
                }
                index++;
                current = parent;
            }
            if (index > 0) {
                adapter.listView.setSelection(index - 1);
            }
            // Forces rows to redraw so the highlight and expanded icons appear.
            adapter.listView.invalidateViews();
        }
        // The local variable shadows this field, which is only assigned once the list has been set
        // up.
        this.selectedTree = selectedTree;
    }
}
