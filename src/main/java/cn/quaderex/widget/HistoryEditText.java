/*
 * Stacks an EditText over a ListView of EditTextHistoryEntity rows in a vertical LinearLayout. The
 * constructor only builds the two views. initHistoryList and initInputView have to be called to
 * attach the adapter and the focus and click handlers, and setData fills the data list that the
 * adapter, showList and delete all read. Picking a row copies its content into the field and hides
 * the list. Deleting a row removes it from data and from the database table, then tells the delete
 * listener.
 */
package cn.quaderex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.quaderex.common2.db.DbManager;
import cn.quaderex.common2.greendao.entity.EditTextHistoryEntity;

import com.quaderex.feituapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A text field (android:hint, android:inputType) with the texts entered before listed below it
 * while it has focus. Picking an entry fills the field; the cross of an entry deletes it from the
 * list and from the local database.
 */
public class HistoryEditText extends LinearLayout {
    public interface OnItemSelectListener {
        void onItemSelected(EditTextHistoryEntity entity, int index);
    }

    public interface OnItemDeleteListener {
        void onItemDeleted(EditTextHistoryEntity entity, int index);
    }

    private final EditText input;
    private final ListView historyList;
    /**
     * The one list behind the adapter; its positions are the positions the ListView and both
     * listeners report.
     */
    private final List<EditTextHistoryEntity> data = new ArrayList<>();
    private final HistoryAdapter adapter = new HistoryAdapter();
    private OnItemSelectListener selectListener;
    private OnItemDeleteListener deleteListener;

    public HistoryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Values come back in this array's order: index 0 is the hint and index 1 is the
        // inputType, which falls back to the EditText's own type when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        input = new EditText(context);
        input.setHint(a.getText(0));
        input.setInputType(a.getInt(1, input.getInputType()));
        // Recycled only after both values are read, since a recycled TypedArray must not be used
        // again.
        a.recycle();
        input.setSingleLine(true);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        historyList = new ListView(context);
        historyList.setVisibility(View.GONE);
        addView(historyList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets up the list of earlier texts. */
    public void initHistoryList() {
        // Until this runs, the ListView has no adapter, so setData changes nothing on screen.
        historyList.setAdapter(adapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditTextHistoryEntity entity = data.get(position);
                input.setText(entity.getContent());
                // Puts the cursor after the copied text, so typing continues at its end.
                input.setSelection(input.length());
                historyList.setVisibility(View.GONE);
                if (selectListener != null) {
                    selectListener.onItemSelected(entity, position);
                }
            }
        });
    }

    /** The list opens while the field has focus, and a tap on the field opens or closes it. */
    public void initInputView() {
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showList(hasFocus);
            }
        });
        input.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap toggles the list: it asks to open it only when it is not showing.
                showList(historyList.getVisibility() != View.VISIBLE);
            }
        });
    }

    private void showList(boolean show) {
        // Empty data always hides the list, so a focused field with no history shows only the text
        // box.
        historyList.setVisibility(show && !data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies the entries into data, so later changes to the caller's list do not reach the view; a
     * null list counts as empty and hides the list.
     */
    public void setData(List<EditTextHistoryEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        adapter.notifyDataSetChanged();
        if (data.isEmpty()) {
            historyList.setVisibility(View.GONE);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        selectListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        deleteListener = listener;
    }

    public void addTextWatcher(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public Editable getText() {
        return input.getText();
    }

    private void delete(int position) {
        // The entry is removed from data first, so the entity passed to the database and to the
        // listener is the one that was at position.
        EditTextHistoryEntity entity = data.remove(position);
        DbManager.getInstance().getDaoSession().getEditTextHistoryEntityDao().delete(entity);
        adapter.notifyDataSetChanged();
        // Re-checks visibility: the list stays open after a deletion unless the last entry was
        // removed.
        showList(true);
        if (deleteListener != null) {
            deleteListener.onItemDeleted(entity, position);
        }
    }

    private class HistoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView text = new TextView(context);
            text.setText(data.get(position).getContent());
            // Padding values are raw pixels, not density-scaled.
            text.setPadding(16, 16, 16, 16);
            row.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            ImageView deleteView = new ImageView(context);
            deleteView.setImageResource(R.drawable.icon_history_delete);
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(position);
                }
            });
            row.addView(deleteView);
            return row;
        }
    }
}
