/*
 * Drives the page-navigation overlay: a seek bar, page, total and chapter labels, a reset button
 * and, when the inflated layout has one, a snapping horizontal strip of page thumbnails. Seek-bar
 * releases, thumbnail taps and settled thumbnail scrolls call gotoPage on the reader view, while
 * show and update push the reader's current page back into the widgets. mThumbsAutoScrolling marks
 * scrolls that this class starts, so the scroll listener does not treat them as user navigation,
 * and the listener clears the flag when they settle. show records the current page as the target
 * of the reset button.
 */
package org.geometerplus.fbreader.plugin.base;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cz.vodafone.galerie.R;

import org.fbreader.reader.TOCTree;
import org.geometerplus.fbreader.plugin.base.document.DocumentHolder;
import org.geometerplus.fbreader.plugin.base.reader.PluginReaderView;

final class NavigationPanel {
    private PluginBooksReaderActivity mActivity;
    private PluginReaderView myReaderView;
    private FadingLinearLayout mPanelView;
    /**
     * True while a smooth scroll started by this class is running; the scroll listener clears it
     * when the strip goes idle.
     */
    private boolean mThumbsAutoScrolling;
    private boolean mVisible;
    private SeekBar mSeekBar;
    private RecyclerView mThumbsView;
    private LinearSnapHelper mSnapHelper;
    /**
     * Page index at the last show; the reset button jumps back to it, and update hides the button
     * while the reader is still on it.
     */
    private int myStartPageIndex;

    private Button myResetButton;

    public NavigationPanel(
            PluginBooksReaderActivity activity,
            RelativeLayout root,
            PluginReaderView readerView,
            boolean isMagazine
    ) {
        // save references
        mActivity = activity;
        myReaderView = readerView;

        // inflate container for widgets
        if (isMagazine)
            mActivity.getLayoutInflater().inflate(R.layout.navigation_panel_magazine, root);
        else
            mActivity.getLayoutInflater().inflate(R.layout.navigation_panel_book, root);

        // save reference to container
        mPanelView = root.findViewById(R.id.navigation_panel);

        initSeekBar();
        // When the layout has no thumb list, mThumbsView stays null, and every later use checks
        // for that.
        initThumbs();
    }

    private void initSeekBar() {
        mSeekBar = mPanelView.findViewById(R.id.navigation_slider);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Calls to setProgress from update and from the thumb listener arrive with
                // fromUser false and are ignored, so they cannot loop back into scrolling.
                if (!fromUser) return;
                final TextView pageTextView = mPanelView.findViewById(R.id.navigation_page_text);
                final TextView chapterTextView = mPanelView.findViewById(R.id.navigation_chapter_text);
                // Progress is a zero-based page index, while the labels show one-based numbers, so
                // progress 0 reads as page 1.
                final int newPage = progress + 1;
                pageTextView.setText(makePageText(newPage));
                chapterTextView.setText(makeChapterText(newPage));
                if (mThumbsView != null) {
                    // Set before scrolling so that the thumb listener does not navigate to the
                    // pages this scroll passes over.
                    mThumbsAutoScrolling = true;
                    mThumbsView.smoothScrollToPosition(progress);
                }
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                int pageNumber = seekBar.getProgress();
                // The reader navigates only when the drag ends; during the drag only the labels
                // and thumbnails follow.
                myReaderView.gotoPage(pageNumber, false);
                if (mThumbsView != null) {
                    mThumbsAutoScrolling = true;
                    mThumbsView.smoothScrollToPosition(pageNumber);
                }
            }
        });

        myResetButton = (Button) mPanelView.findViewById(R.id.navigation_reset_button);
        myResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the page that show recorded.
                myReaderView.gotoPage(myStartPageIndex, false);
            }
        });
    }

    private void initThumbs() {
        // determine thumbs view
        mThumbsView = mPanelView.findViewById(R.id.thumb_list);

        // if thumbs view isn't there then we don't support thumbs
        if (mThumbsView == null) return;

        // snap to central page
        mSnapHelper = new LinearSnapHelper();
        // Snapping lets findSnapView in the scroll listener treat the thumbnail nearest the center
        // as the current page.
        mSnapHelper.attachToRecyclerView(mThumbsView);

        // thumb sizes
        int thumbHeight = myReaderView
                .getResources()
                .getDimensionPixelSize(R.dimen.thumb_height);
        int thumbSpace = myReaderView
                .getResources()
                .getDimensionPixelSize(R.dimen.thumb_space);

        // click listener
        View.OnClickListener pageClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // get new page index
                int newPageIndex = mThumbsView.getChildAdapterPosition(view);

                // if is clicked same page, the silently hide panels
                if (newPageIndex == myReaderView.getCurPageIndex()) {
                    // Tapping the page that is already open hides the bars instead of navigating.
                    mActivity.hideBars();
                }
                // otherwise go to the page
                else
                    myReaderView.gotoPage(newPageIndex, false);
            }
        };

        // create adapter
        ThumbsAdapter thumbsAdapter = new ThumbsAdapter(
                myReaderView.getContext(),          // context
                myReaderView.getDocument(),         // document
                thumbHeight,                        // thumb height
                thumbSpace,                         // space between thumbs
                pageClickListener       // click listener
        );

        // Padding lets the first and last thumbnails reach the center of the strip.
        updateThumbsPadding();

        // view optimizations for changes
        mThumbsView.setHasFixedSize(true);

        // set up thumbs view
        mThumbsView.setAdapter(thumbsAdapter);

        mThumbsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // An idle state ends either a user scroll, which navigates to the centered page, or a
            // scroll started by this class, which only clears the flag.
            @Override
            public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                // if touch scrolling has stopped and
                // the scrolling wasn't initialised
                // by auto scrolling, then set page
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !mThumbsAutoScrolling) {
                    // get new page index
                    View snapView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    int newPageIndex = recyclerView.getChildAdapterPosition(snapView);
                    myReaderView.gotoPage(newPageIndex, false);
                }
                // if touch scrolling has stopped and
                // the scrolling was initiated
                // by auto scrolling, then
                // just reset auto scrolling flag
                else if (newState == RecyclerView.SCROLL_STATE_IDLE && mThumbsAutoScrolling)
                    mThumbsAutoScrolling = false;
            }

            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                // While the panel is hidden, scroll callbacks leave the seek bar and labels alone.
                if(!isVisible()) return;

                // if scrolling was initiated manually then
                // update top panel data
                if (!mThumbsAutoScrolling) {
                    View snapView = mSnapHelper.findSnapView(recyclerView.getLayoutManager());
                    int newPageIndex = recyclerView.getChildAdapterPosition(snapView);
                    // Skips the refresh while the centered thumbnail is still the page the slider
                    // shows.
                    if (newPageIndex == mSeekBar.getProgress()) return;
                    // This call reaches onProgressChanged with fromUser false, so it does not
                    // scroll the strip back.
                    mSeekBar.setProgress(newPageIndex);
                    final TextView pageTextView = mPanelView.findViewById(R.id.navigation_page_text);
                    final TextView allTextView = mPanelView.findViewById(R.id.navigation_all_text);
                    final TextView chapterTextView = mPanelView.findViewById(R.id.navigation_chapter_text);
                    int newPage = newPageIndex+1;
                    chapterTextView.setText(makeChapterText(newPage));
                    pageTextView.setText(makePageText(newPage));
                    // Max is the last page index, so max + 1 is the page count.
                    allTextView.setText(makeAllText(mSeekBar.getMax()+1));
                    mPanelView.postInvalidate();
                }
            }
        });
    }

    private String makePageText(int number) {
        return mPanelView.getResources().getString(R.string.page_progress, number);
    }

    private String makeChapterText(int page) {
        // page is one-based, and the TOC lookup takes a zero-based index.
        final TOCTree tocTree = myReaderView.getCurrentTOCElement(page-1);
        if (tocTree != null && tocTree.Text != null) {
            try {
                // A title that parses as an integer, such as "12", is wrapped in the page_chater
                // string; any other title, such as "Intro", is shown as it is; a missing entry or
                // title gives an empty string.
                Integer.parseInt(tocTree.Text);
                return mPanelView.getResources().getString(R.string.page_chater, tocTree.Text);
            }
            catch (NumberFormatException e) {
                return tocTree.Text;
            }
        }
        return "";
    }

    private String makeAllText(int number) {
        return mPanelView.getResources().getString(R.string.page_progress_all, number);
    }

    private void updateThumbsPadding() {
        int viewWidth = myReaderView.getWidth();

        // thumb sizes
        int thumbHeight = myReaderView
                .getResources()
                .getDimensionPixelSize(R.dimen.thumb_height);
        int thumbSpace = myReaderView
                .getResources()
                .getDimensionPixelSize(R.dimen.thumb_space);

        // add padding inside the list of thumbs,
        // so the first/last page can be aligned to center
        int lastThumbIndex = myReaderView.getDocument().getPageCount() - 1;
        DocumentHolder.Size firstThumbSize = myReaderView.getDocument().getPageSize(0);
        DocumentHolder.Size lastThumbSize = myReaderView.getDocument().getPageSize(lastThumbIndex);

        // A thumbnail's width scales the page width by thumbHeight over the page height, then adds
        // thumbSpace: a 600x800 page with thumbHeight 200 and thumbSpace 10 gives 150 + 10 = 160.
        int firstThumbWidth = ((int) (firstThumbSize.Width * (float) thumbHeight / (float) firstThumbSize.Height)) + thumbSpace;
        int lastThumbWidth = ((int) (lastThumbSize.Width * (float) thumbHeight / (float) lastThumbSize.Height)) + thumbSpace;

        // Half of the remaining width goes on each side, so the end thumbnails can sit centered: a
        // view 1080 wide with a first thumbnail 160 wide gets a left padding of (1080 - 160) / 2 =
        // 460.
        mThumbsView.setPadding(
                (viewWidth - firstThumbWidth) / 2,
                0,
                (viewWidth - lastThumbWidth) / 2,
                0
        );
    }

    public void hide() {
        // panel is alreay hided
        if (!mVisible) return;

        // hide panel
        mVisible = false;
        mPanelView.hide();
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void onConfigurationChanged() {
        if (mThumbsView == null) return;
        // The work waits for the next layout pass, so updateThumbsPadding reads the width after
        // the configuration change.
        mThumbsView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // first (and only once) remove listener
                // should do nothing when dispatched again
                myReaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // make sure we scroll the thumbs view to the
                // current page, when its configuration changes
                int pageNumber = myReaderView.getCurPageIndex();
                updateThumbsPadding();
                mThumbsView.scrollToPosition(pageNumber);
            }
        });

    }

    public void show() {
        // Recorded before update, so the reset button starts out invisible.
        myStartPageIndex = myReaderView.getCurPageIndex();
        update();
        mPanelView.show();
        // mVisible is set after update, so update runs as a hidden-panel refresh: it always
        // rewrites the seek bar and labels, and it jumps the strip without animation.
        mVisible = true;
    }

    public void update() {
        int pageNumber = myReaderView.getCurPageIndex();

        // INVISIBLE, unlike GONE, keeps the button's space in the layout.
        myResetButton.setVisibility(myStartPageIndex != pageNumber ? View.VISIBLE : View.INVISIBLE);

        // While the panel is visible and the slider already shows this page, only the reset
        // button is refreshed.
        if (mVisible && pageNumber == mSeekBar.getProgress()) {
            return;
        }
        final TextView pageTextView = mPanelView.findViewById(R.id.navigation_page_text);
        final TextView allTextView = mPanelView.findViewById(R.id.navigation_all_text);
        final TextView chapterTextView = mPanelView.findViewById(R.id.navigation_chapter_text);

        int allPages = myReaderView.getPagesNum();
        // A change in the page count also forces a refresh, even when the page index is unchanged.
        if (!mVisible || mSeekBar.getMax() != allPages - 1 || mSeekBar.getProgress() != pageNumber) {
            // Max is the last index, so 120 pages give a max of 119.
            mSeekBar.setMax(allPages - 1);
            mSeekBar.setProgress(pageNumber);
            int newPage = pageNumber + 1;
            pageTextView.setText(makePageText(newPage));
            allTextView.setText(makeAllText(allPages));
            chapterTextView.setText(makeChapterText(newPage));
        }
        if (mThumbsView != null) {
            // if panel is visible then scroll to new location
            // otherwise just do the current page pin immediately
            if (mVisible) {
                // The flag keeps the scroll listener from treating this animated scroll as user
                // navigation.
                mThumbsAutoScrolling = true;
                mThumbsView.smoothScrollToPosition(pageNumber);
            } else {
                // While the panel is hidden, the strip jumps without animation and the flag is
                // left as it is.
                mThumbsView.scrollToPosition(pageNumber);
            }
        }
    }
}
