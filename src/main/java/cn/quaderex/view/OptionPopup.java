/*
 * Wraps a ListView in single-choice mode as a full-width, white popup window. The constructor
 * checks the starting row, and onItemClick passes the tapped position to the OnOptionListener
 * before dismissing. Subclasses such as HospitalPopup map that position back to their own objects,
 * so positions follow the order of names.
 */
package cn.quaderex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Single-choice list popup: it opens on the given index, and a tap reports the tapped index and
 * closes it.
 */
public class OptionPopup extends PopupWindow implements AdapterView.OnItemClickListener {
    private OnOptionListener listener;

    public interface OnOptionListener {
        void onOptionSelected(int index);
    }

    public OptionPopup(Context context, int selectedIndex, String[] names) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(selectedIndex, true);
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup, or Back, close it; on
        // older platform versions the non-null background is what makes the outside touch dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // There is no null check here, so a listener must be set before the popup is shown.
        listener.onOptionSelected(position);
        dismiss();
    }
}
