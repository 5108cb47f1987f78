/*
 * The clear icon sits in the right compound drawable slot. updateClearIcon recomputes it after
 * every focus change and text change, so it shows only while the view is focused and holds text. A
 * touch released over the right padding area empties the text; that triggers afterTextChanged,
 * which hides the icon and reports length 0. The view registers itself as its own TextWatcher.
 */
package cn.quaderex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.quaderex.feituapp.R;

/**
 * An EditText with a clear icon at its end while it has focus and text; a tap on the icon
 * empties it. Reports each new length to its InputLengthCallBack.
 */
public class CleanableEditText extends EditText implements TextWatcher {
    private final Drawable clearIcon;
    private InputLengthCallBack callBack;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = context.getResources().getDrawable(R.drawable.icon_edit_clear);
        // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds must
        // be set here or the icon would not appear.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        addTextChangedListener(this);
    }

    public void setCallBack(InputLengthCallBack callBack) {
        this.callBack = callBack;
    }

    /** true hides the password, false shows it; the cursor stays at the end. */
    public void setPasswordState(boolean hidden) {
        setTransformationMethod(hidden ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        setSelection(length());
    }

    private void updateClearIcon() {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right slot, index 2, changes.
        setCompoundDrawables(d[0], d[1], isFocused() && length() > 0 ? clearIcon : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the icon's width. On a 400-pixel-wide view with 60 total
        // right padding, an up event at x above 340 counts as a clear tap.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearIcon();
        if (callBack != null) {
            callBack.onTextLengthChanged(getId(), s.length());
        }
    }
}
