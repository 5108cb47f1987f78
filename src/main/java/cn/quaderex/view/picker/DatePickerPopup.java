/*
 * Full-screen popup with year, month and day wheels that lets the user pick a date and reports it
 * through a DateSelectListener. The constructor inflates the layout, fills the wheels from the
 * given year, month and day, and wires the package-level listeners, which read and write the
 * shared year, month and day fields directly. Scrolling the year wheel rebuilds the month wheel,
 * and scrolling the month wheel rebuilds the day wheel so its range matches the month's length.
 * Showing the popup fades the backdrop in and slides the wheel area up; a tap on the backdrop,
 * cancel or confirm dismisses it.
 */
package cn.quaderex.view.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quaderex.R;
import cn.quaderex.common2.util.LogUtil;
import cn.quaderex.view.timerpicker.wheel.NumericWheelAdapter;
import cn.quaderex.view.timerpicker.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatePickerPopup extends PopupWindow {
    protected View contentView;
    private final View popupRoot;
    static final String TAG = DatePickerPopup.class.getSimpleName();
    protected LayoutInflater inflater;
    /**
     * Current selection, with month 1 to 12 and day 1-based; year and month follow the scroll
     * listeners, while day is only refreshed when confirm reads the day wheel.
     */
    int year, month, day;
    protected WheelView yearWheel;
    protected WheelView monthWheel;
    protected WheelView dayWheel;
    protected NumericWheelAdapter yearAdapter;
    protected NumericWheelAdapter monthAdapter;
    protected NumericWheelAdapter dayAdapter;
    private final View wheelContainer;
    private TextView dateNameText;
    protected DateSelectListener dateListener;
    /**
     * Unit labels from R.array.date, used as index 0 for year, 1 for month and 2 for day.
     */
    private String[] dateUnits;

    @NonNull
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM");
    protected Context context;

    public DatePickerPopup(@NonNull Context context, int year, int month, int day) {
        super(context);
        inflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.hosptial_datepicker, null);
        wheelContainer = contentView.findViewById(R.id.wheelView);
        this.context = context;
        dateUnits = this.context.getResources().getStringArray(R.array.date);
        LogUtil.i(TAG, "solar" + year + " " + month + " " + day);

        //初始化ui
        yearWheel = contentView.findViewById(R.id.year);
        monthWheel = contentView.findViewById(R.id.month);
        dayWheel = contentView.findViewById(R.id.day);
        dateNameText  =contentView.findViewById(R.id.tv_date_name);
        this.year = year;
        this.month = month;
        this.day = day;

        // set up initial view state
        setupYearWheel();
        // The year wheel gets its adapter first, so setupWheels can position it at index year -
        // 1970.
        setupWheels(this.context);
        // Each wheel listener holds this popup and updates its fields when scrolling ends.
        yearWheel.addScrollingListener(new YearWheelListener(this));
        monthWheel.addScrollingListener(new MonthWheelListener(this));
        dayWheel.addScrollingListener(new DayWheelListener(this));
        contentView.<TextView>findViewById(R.id.sure).setOnClickListener(new ConfirmDateListener(this));
        contentView.<TextView>findViewById(R.id.cancel).setOnClickListener(new CancelDateListener(this));
        popupRoot= contentView.findViewById(R.id.fl_popup);
        popupRoot.setOnClickListener(new DatePopupDismissListener(this));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Transparent window background; the dimming comes from popupRoot's animated background
        // color instead.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Fades popupRoot from clear to half-opaque black over 200 ms while the wheel area plays
        // the enter-from-bottom animation.
        animateBackgroundAlpha(0f, 0.5f, popupRoot, 200);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_enter_bottom);
        wheelContainer.setAnimation(animation);

        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Called after the year changes: rebuilds the month wheel, restores the stored month, then
     * rebuilds the day wheel because February's length depends on the year.
     */
    final void resetMonthWheel() {
        monthAdapter = new DateWheelAdapter(context, 1, 12);
        monthWheel.setViewAdapter(monthAdapter);
        monthAdapter.setLabel(dateUnits[1]);
        monthWheel.setCurrentItem(month - 1);
        setupDayWheel();
    }

    private void setupYearWheel() {
        // The year range 1970 to 2049 gives 80 items; an item's index is the year minus 1970, so
        // 2024 is index 54.
        yearAdapter = new DateWheelAdapter(context, 1970, 2049);
        yearWheel.setViewAdapter(yearAdapter);
        yearAdapter.setLabel(dateUnits[0]);
    }

    /**
     * Rebuilds the day wheel for the stored year and month, keeping the selected day when it still
     * fits and clamping it otherwise. For example, with day 31 selected and the month changed to
     * April, getCurrentItem()+1 is 31, min gives 30, and the wheel moves to index 29.
     */
    final void setupDayWheel() {
        int daysInCurrentMonth = daysInMonth(year, month);
        dayAdapter = new DateWheelAdapter(context, 1, daysInCurrentMonth);
        dayAdapter.setMaxValue(daysInCurrentMonth);
        dayAdapter.setLabel(dateUnits[2]);
        dayWheel.setViewAdapter(dayAdapter);
        int newDay = Math.min(daysInCurrentMonth, dayWheel.getCurrentItem() + 1);

        // Scrolls without animation so the wheel lands on the clamped day at once.
        dayWheel.scrollToItem(newDay - 1, false);
    }

    public void setDateName(String param) {
        dateNameText.setText(param);
    }

    private void setupWheels(Context context) {

        // Uses the same 1970 base as the year adapter, so year 2024 becomes item 54.
        this.yearWheel.setCurrentItem(year - 1970);

        this.monthAdapter = new DateWheelAdapter(context, 1, 12);

        monthWheel.setViewAdapter(monthAdapter);
        this.monthAdapter.setLabel(dateUnits[1]);
        monthWheel.setCurrentItem(month - 1);


        final int daysInCurrentMonth = daysInMonth(year, month);
        this.dayAdapter = new DateWheelAdapter(context, 1, daysInCurrentMonth);

        this.dayAdapter.setMaxValue(daysInCurrentMonth);
        this.dayAdapter.setLabel(dateUnits[2]);

        this.dayWheel.setViewAdapter(dayAdapter);
        // Day is 1-based, so day 15 becomes item 14.
        this.dayWheel.setCurrentItem(day - 1);
    }

    public void setDateListener(DateSelectListener listener) {
        dateListener = listener;
    }

    /**
     * Numeric adapter with 20-size sans-serif text; getItemText records the last index it was
     * asked to render in currentIndex.
     */
    public class DateWheelAdapter extends NumericWheelAdapter {

        /**
         * Constructor
         */
        public DateWheelAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
            setTextSize(20);
        }

        @Override
        protected void configureTextView(@android.support.annotation.NonNull TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Nullable
        @Override
        public CharSequence getItemText(int index) {
            currentIndex = index;
            return super.getItemText(index);
        }

        public int currentIndex;
    }

    /**
     * Returns the length of the given month by parsing "year/month" and asking Calendar for the
     * actual maximum day: (2024, 2) gives 29 and (2023, 2) gives 28. If parsing throws, the stack
     * trace is printed and the Calendar keeps the current date, so the current month's length is
     * returned.
     */
    public static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(year + "/" + month));
        } catch (android.net.ParseException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Starts a ValueAnimator from 'from' to 'to'; on each frame DatePopupFadeListener paints the
     * view's background black at that alpha.
     */
    public static void animateBackgroundAlpha(final float from, final float to, final View view, final long duration) {
        final ValueAnimator alphaValueAnimator = ValueAnimator.ofFloat(from, to);
        alphaValueAnimator.setDuration(duration);
        alphaValueAnimator.addUpdateListener(new DatePopupFadeListener(view));
        alphaValueAnimator.start();
    }

    /**
     * Packs 0-to-1 float channels into an ARGB int, rounding each to 0 to 255. For example, alpha
     * 0.5 gives (int)(127.5+0.5) = 128, so with black channels the result is 0x80000000.
     */
    static int toArgb(float alpha, float red, float green, float blue) {
        return (int) (alpha * 255.0f + 0.5f) << 24 |
                (int) (red * 255.0f + 0.5f) << 16 |
                (int) (green * 255.0f + 0.5f) << 8 |
                (int) (blue * 255.0f + 0.5f);
    }

}
