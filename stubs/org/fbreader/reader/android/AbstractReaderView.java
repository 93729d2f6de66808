// Stand-in for the FBReader engine (not the real engine): a plain replacement written from the
// app's calls, so that the app's reader code compiles and runs without the outside renderer.
package org.fbreader.reader.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.fbreader.reader.AbstractReader;
import org.fbreader.reader.android.view.AndroidFontUtil;
import org.geometerplus.zlibrary.core.options.ZLIntegerRangeOption;
import org.geometerplus.zlibrary.core.options.ZLStringOption;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextView;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

/**
 * The page view. The stand-in draws the paragraph of the current page as plain wrapped text in the
 * chosen font, size and colour profile. A tap on the left or right third turns the page, a tap in
 * the middle toggles the bars; a long press selects the page's text and shows the selection panel.
 */
public class AbstractReaderView extends View {
    private ReaderActivity myActivity;
    private final TextPaint myPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public AbstractReaderView(Context context) {
        super(context);
    }

    public AbstractReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setActivity(ReaderActivity activity) {
        myActivity = activity;
        setLongClickable(true);
    }

    public void repaint() {
        postInvalidate();
    }

    /** There is no page cache: pages are drawn anew each time. */
    public void resetPageCache() {
        postInvalidate();
    }

    /** Sets the window brightness in percent and stores it. */
    public void setScreenBrightness(int percent, boolean showPercent) {
        final int level = Math.max(1, Math.min(100, percent));
        if (getContext() instanceof Activity) {
            final Activity activity = (Activity) getContext();
            final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.screenBrightness = level / 100f;
            activity.getWindow().setAttributes(attrs);
        }
        ZLAndroidLibrary.Instance().ScreenBrightnessLevelOption.setValue(level);
    }

    private static int[] profileColors(String profile) {
        if ("white".equals(profile)) {
            return new int[]{0xFFFFFFFF, 0xFF000000};
        } else if ("sepia".equals(profile)) {
            return new int[]{0xFFF0E0C0, 0xFF5B4636};
        } else if ("black".equals(profile)) {
            return new int[]{0xFF000000, 0xFFC8C8C8};
        }
        return new int[]{0xFFFAF5E6, 0xFF202020};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final AbstractReader reader = myActivity != null ? myActivity.getReader() : null;
        final int[] colors = profileColors(reader != null ? reader.ViewOptions.ColorProfileName.getValue() : null);
        canvas.drawColor(colors[0]);
        if (reader == null) {
            return;
        }
        final ZLTextView view = reader.getCurrentView();
        if (view == null || view.getModel() == null || view.getStartCursor().isNull()) {
            return;
        }
        final String text = view.paragraphText(view.getStartCursor().getParagraphIndex());
        final int fontSize = new ZLIntegerRangeOption("Style", "Base:fontSize", 12, 42, 18).getValue();
        final int lineHeight = new ZLIntegerRangeOption("Style", "Base:lineSpacing", 50, 200, 120).getValue();
        myPaint.setColor(colors[1]);
        myPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fontSize, getResources().getDisplayMetrics()));
        myPaint.setTypeface(AndroidFontUtil.typeface(new ZLStringOption("Style", "Base:fontFamily", "Merriweather").getValue()));
        final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        final int width = Math.max(1, getWidth() - 2 * margin);
        final StaticLayout layout;
        if (Build.VERSION.SDK_INT >= 23) {
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), myPaint, width)
                    .setLineSpacing(0, lineHeight / 100f)
                    .build();
        } else {
            layout = new StaticLayout(text, myPaint, width, Layout.Alignment.ALIGN_NORMAL, lineHeight / 100f, 0, false);
        }
        canvas.save();
        canvas.translate(margin, margin);
        layout.draw(canvas);
        canvas.restore();
    }

    /** The page's text, as a screen reader reads it. */
    @Override
    public CharSequence getContentDescription() {
        final AbstractReader reader = myActivity != null ? myActivity.getReader() : null;
        final ZLTextView view = reader != null ? reader.getCurrentView() : null;
        if (view == null || view.getModel() == null || view.getStartCursor().isNull()) {
            return super.getContentDescription();
        }
        return view.paragraphText(view.getStartCursor().getParagraphIndex());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && myActivity != null && myActivity.getReader() != null) {
            final AbstractReader reader = myActivity.getReader();
            final float x = event.getX();
            if (x < getWidth() / 3f) {
                reader.runAction("previousPage");
            } else if (x > getWidth() * 2 / 3f) {
                reader.runAction("nextPage");
            } else {
                reader.runAction("toggleBars");
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performLongClick() {
        final AbstractReader reader = myActivity != null ? myActivity.getReader() : null;
        final ZLTextView view = reader != null ? reader.getCurrentView() : null;
        if (view == null || view.getModel() == null || view.getStartCursor().isNull()) {
            return super.performLongClick();
        }
        view.select(new ZLTextFixedPosition(view.getStartCursor()), new ZLTextFixedPosition(view.getEndCursor()));
        reader.runAction("selectionShowPanel");
        repaint();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
