/*
 * Controller for the navigation overlay. update copies the reader's page position into a slider
 * and three footer texts, and shows the back button when the page start differs from startCursor.
 * It also sets the text-to-speech button from the player state. update does nothing until window
 * is assigned. backButton and ttsButton must also be set by then, since update uses them without
 * null checks.
 */
package com.zenvovel.android.fbreader;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gardenex.tts.domain.manager.model.TextToSpeechPlayerState;

import cz.vodafone.galerie.R;

import org.fbreader.reader.TOCTree;
import org.geometerplus.fbreader.fbreader.BooksReader;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;

final class NavigationPanel {

  @NonNull
  public final BooksReader reader;
  @NonNull
  public final NavigationPanelClickListener navigationPanelClickListener;

  /**
   * Assigned from outside after construction; update dereferences both whenever window is set.
   */
  public Button ttsButton;
  public Button backButton;

  /**
   * Page start position used as a return point. The back button shows only when this is set and
   * the view has moved away from it.
   */
  public ZLTextWordCursor startCursor;

  /**
   * Null until the overlay view is attached; while it is null, update returns immediately.
   */
  public NavigationWindow window;

  public NavigationPanel(@NonNull BooksReader reader, @NonNull NavigationPanelClickListener clickListener) {
    this.reader = reader;
    this.navigationPanelClickListener = clickListener;
  }

  public final void update() {
    final NavigationWindow window = this.window;
    if (window == null) {
      return;
    }
    final SeekBar slider = (SeekBar)window.findViewById(R.id.navigation_slider);
    final TextView footerTextKapitola = (TextView)window.findViewById(R.id.navigation_page_text);
    final TextView footerTextClanku = (TextView)window.findViewById(R.id.navigation_all_text);
    final TextView footerTextProgress = (TextView)window.findViewById(R.id.navigation_chapter_text);


    final BooksReader reader = this.reader;
    final ZLTextView.PagePosition pagePosition = reader.getTextView().pagePosition();
    // The slider is zero-based: with 10 pages and page 3 current, max is 9 and progress is 2.
    final int from = pagePosition.Total - 1;
    final int to = pagePosition.Current - 1;

    // Views are rewritten only when the position changed. Max is set before progress because a
    // progress above the old max would otherwise be clamped, for example to 5 when moving to page
    // 8.
    if (slider.getMax() != from || slider.getProgress() != to) {
      slider.setMax(from);
      slider.setProgress(to);
      @NonNull String text = "";
      if (window != null) {
        final Resources resources = window.getResources();
        text = resources.getString(R.string.page_progress, pagePosition.Current);
      }
      footerTextKapitola.setText(text);
      @NonNull String text2 = "";
      if (window != null) {
        final Resources resources2 = window.getResources();
        text2 = resources2.getString(R.string.page_progress_all, pagePosition.Total);
      }
      footerTextClanku.setText(text2);
      footerTextProgress.setText(this.getPageLabel(pagePosition.Current));
    }

    // INVISIBLE rather than GONE keeps the button's space in the layout while it is hidden.
    backButton.setVisibility(startCursor != null && !startCursor.equals(reader.getTextView().getStartCursor())
            ? View.VISIBLE
            : View.INVISIBLE);

    final TextToSpeechPlayerState readerState = reader.getTextToSpeechPlayerState();
    // GONE removes the button when speech is unavailable or not allowed. Player states not tested
    // here leave the button as it was.
    if (readerState instanceof TextToSpeechPlayerState.NotAvailable || !reader.isNavigationTtsControlButtonAllowed()) {
      ttsButton.setVisibility(View.GONE);
    } else if (readerState instanceof TextToSpeechPlayerState.Preparing || readerState instanceof TextToSpeechPlayerState.Speaking) {
      ttsButton.setVisibility(View.VISIBLE);
      ttsButton.setText(R.string.stop);
      ttsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_pause_white_24dp, 0, 0, 0);
    } else if (readerState instanceof TextToSpeechPlayerState.Paused || readerState instanceof TextToSpeechPlayerState.NotSpeaking) {
      ttsButton.setVisibility(View.VISIBLE);
      ttsButton.setText(R.string.play);
      ttsButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_play_arrow_white_24dp, 0, 0, 0);
    }
  }

  // A numeric entry title is shown through the chapter format; any other title as it is.
  public final String getPageLabel(int page) {
    final BooksReader reader = this.reader;
    // Only the main text view gets chapter labels; any other view gets an empty string.
    if (!reader.getTextView().isMain()) {
      return "";
    }
    final TOCTree element = reader.getTOCElementForPage(page);
    if (element == null) {
      return "";
    }
    if (element.Text != null) {
      try {
        // Parsing serves only as a test: "12" passes and is shown through the chapter format,
        // while "Intro" throws and is returned as it is. The formatting path reads window without
        // a null check, so it needs the overlay attached; both shown callers test window first.
        Integer.parseInt(element.Text);
      } catch (NumberFormatException e) {
        return element.Text;
      }

      final Resources resources = this.window.getResources();
      return resources.getString(R.string.page_chater, element.Text);
    } else {
      return "";
    }
  }

}
