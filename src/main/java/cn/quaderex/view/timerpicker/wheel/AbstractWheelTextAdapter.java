/*
 * Base for WheelView's rows. Subclasses supply a count and the text at an index, and getItem
 * builds a new centred, single-line, black TextView on each call.
 */
package cn.quaderex.view.timerpicker.wheel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Items of a WheelView as text rows; each row shows the item text followed by the label.
 */
public abstract class AbstractWheelTextAdapter {
    protected final Context context;
    private int textSize = 18;
    private String label = "";

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    protected void configureTextView(TextView view) {
        view.setTextSize(textSize);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setLines(1);
    }

    TextView getItem(int index) {
        TextView view = new TextView(context);
        configureTextView(view);
        // The shared label is appended to every row, e.g. item "9" with label "h" shows "9h"; the
        // default empty label leaves just the item text.
        view.setText(getItemText(index) + label);
        return view;
    }
}
