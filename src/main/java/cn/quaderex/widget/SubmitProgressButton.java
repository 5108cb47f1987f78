/*
 * Layers a centred white TextView over a hidden ProgressBar in a FrameLayout. showLoading swaps
 * which of the two is shown and stops clicks, hideLoading restores both, and startLoading and
 * stopLoading only forward to them. setEnabled passes the state to the text too and dims the whole
 * button to half opacity.
 */
package cn.quaderex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaderex.feituapp.R;

/**
 * A submit button that shows a spinner instead of its text (android:text) while its request
 * runs; it takes no clicks meanwhile. Without android:background it has the title bar's colour.
 */
public class SubmitProgressButton extends FrameLayout {
    private final TextView textView;
    private final ProgressBar progressBar;

    public SubmitProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:text is read; the value is copied out before recycle, because a recycled
        // TypedArray must not be read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView = new TextView(context);
        textView.setText(a.getText(0));
        a.recycle();
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        // getBackground() here returns what the super constructor took from the layout's
        // android:background, so the colour is applied only when that attribute is absent.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bar_bg);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the text taking part in measuring, so a wrap_content
        // button keeps its size while the spinner shows.
        textView.setVisibility(View.INVISIBLE);
        setClickable(false);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        setClickable(true);
    }

    public void startLoading() {
        showLoading();
    }

    public void stopLoading() {
        hideLoading();
    }
}
