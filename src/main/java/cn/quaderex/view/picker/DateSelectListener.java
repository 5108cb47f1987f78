package cn.quaderex.view.picker;

/**
 * Called only on confirm, and only when a listener is set; day starts at 1.
 */
public interface DateSelectListener {
    /**
     * called on date selection from picker
     *
     * @param year  int
     * @param month int - 1->12
     * @param day   int
     */
    void onDateSelected(int year, int month, int day);
}
