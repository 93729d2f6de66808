/*
 * Seek bar listener for the navigation panel. While the user drags, it previews the page number
 * and chapter label for the page under the thumb. On release it moves the text view to that page,
 * repaints and saves the page start position.
 */
package com.zenvovel.android.fbreader;

import android.content.res.Resources;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.vodafone.galerie.R;

class NavigationPanel$1 implements SeekBar.OnSeekBarChangeListener {
    public final NavigationPanel panel;
    public final TextView pageText;
    public final TextView chapterText;

    public NavigationPanel$1(NavigationPanel panel, TextView pageText, TextView chapterText) {
        this.panel = panel;
        this.pageText = pageText;
        this.chapterText = chapterText;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as NavigationPanel.update setting the progress, are ignored;
        // only user drags refresh the texts.
        if (fromUser && panel.window != null) {
            // Slider progress is zero-based and pages are one-based: progress 0 is page 1.
            progress += 1;
            @NonNull String text = "";
            if (panel.window != null) {
                Resources resources = panel.window.getResources();
                text = resources.getString(R.string.page_progress, progress);
            }

            pageText.setText(text);
            text = panel.getPageLabel(progress);
            chapterText.setText(text);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Same zero-to-one-based shift as during dragging, so the page jumped to matches the one
        // last previewed.
        int page = seekBar.getProgress() + 1;

        panel.reader.getTextView().gotoPage(page);
        panel.reader.getReaderView().repaint();
        panel.reader.savePageStartPosition();

    }
}
