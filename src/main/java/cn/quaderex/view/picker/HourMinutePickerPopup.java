/*
 * The constructor parses the incoming time string, fills an hour wheel with 00 to 23 and a minute
 * wheel with five fixed values, and positions both on the parsed time. HourWheelListener and
 * MinuteWheelListener copy each wheel's index into the package-level hour and minuteIndex fields
 * when scrolling ends, and ConfirmHourListener builds the result from those fields. Showing the
 * popup fades the backdrop to half-opaque black and slides the wheel area in; tapping the
 * backdrop, cancel or confirm dismisses it.
 */
package cn.quaderex.view.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.quaderex.R;
import cn.quaderex.view.timerpicker.wheel.ArrayWheelAdapter;
import cn.quaderex.view.timerpicker.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Full-screen popup with an hour wheel and a quarter-hour wheel. Confirm reports the choice as an
 * HHmm string through TimeSelectListener.
 */
public class HourMinutePickerPopup extends PopupWindow{
    protected Context context;
    protected LayoutInflater inflater;
    protected View contentView;
    private final View popupRoot;
    TimeSelectListener timeListener;

    protected HourWheelAdapter hourAdapter;
    protected HourWheelAdapter minuteAdapter;

    protected WheelView hourWheel;
    protected WheelView minuteWheel;

    private final View wheelContainer;
    private TextView sureButton;
    private TextView cancelButton;

    /**
     * Hour 0 to 23, which is also its index on the hour wheel.
     */
    int hour;
    /**
     * Index into minuteValues: 0 is "00", 1 is "15", 2 is "30", 3 is "45" and 4 is "59".
     */
    int minuteIndex=0;

    private ArrayList hours = new ArrayList();
    /**
     * This order must match the index mapping in the constructor and in ConfirmHourListener.
     */
    private ArrayList minuteValues = new ArrayList<>(Arrays.asList("00", "15", "30", "45", "59"));

    public HourMinutePickerPopup(Context context,String time) {
        super(context);
        this.context=context;

        // Expects at least four characters in HHmm form, so "0930" gives hour 9 and minute "30". A
        // shorter string makes substring throw, and a non-digit hour makes Integer.valueOf throw
        // NumberFormatException.
        String hourStr=time.substring(0,2);
        String minuteStr=time.substring(2,4);
        hour=Integer.valueOf(hourStr);

        // A minute other than 15, 30, 45 or 59 leaves minuteIndex at 0, so "0910" opens on "00".
        if(minuteStr.equals("15")){
            minuteIndex=1;
        }else if(minuteStr.equals("30")){
            minuteIndex=2;
        }else if(minuteStr.equals("45")){
            minuteIndex=3;
        }else if(minuteStr.equals("59")){
            minuteIndex=4;
        }


        inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView=inflater.inflate(R.layout.hosptial_hour_selectpicker,null);
        popupRoot=contentView.findViewById(R.id.fl_hour_popup);
        popupRoot.setOnClickListener(new HourPopupDismissListener(this));

        sureButton= (TextView) contentView.findViewById(R.id.sureHour);
        sureButton.setOnClickListener(new ConfirmHourListener(this));
        cancelButton= (TextView) contentView.findViewById(R.id.cancelHour);
        cancelButton.setOnClickListener(new CancelHourListener(this));

        wheelContainer=contentView.findViewById(R.id.wheelHourView);
        hourWheel= (WheelView) contentView.findViewById(R.id.hour_wheel);
        minuteWheel= (WheelView) contentView.findViewById(R.id.minu_wheel);
        // Zero-padded labels "00" to "23", so each hour's list position equals its value.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + String.valueOf(i));
            } else {
                hours.add(String.valueOf(i));
            }
        }

        String[] hoursStrings = (String[]) hours.toArray(new
                String[hours.size()]);
        String[] minutesStrings = (String[]) minuteValues.toArray(new
                String[minuteValues.size()]);

        hourAdapter=new HourWheelAdapter(this.context,hoursStrings);
        hourAdapter.setLabel("时");
        minuteAdapter=new HourWheelAdapter(this.context,minutesStrings);
        minuteAdapter.setLabel("分");

        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuteAdapter);

        // This works because hour label i sits at index i; an hour above 23 has no matching item.
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minuteIndex);

        hourWheel.addScrollingListener(new HourWheelListener(this));
        minuteWheel.addScrollingListener(new MinuteWheelListener(this));

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        animateBackgroundAlpha(0f, 0.5f, popupRoot, 200);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_enter_bottom);
        wheelContainer.setAnimation(animation);

        super.showAtLocation(parent, gravity, x, y);
    }

    public void setTimeListener(TimeSelectListener listener) {
        timeListener = listener;
    }

    /**
     * Array adapter with 20-size sans-serif text; getItemText records the last index requested in
     * currentIndex.
     */
    public class HourWheelAdapter extends ArrayWheelAdapter {

        /**
         * Constructor
         */
        public HourWheelAdapter(Context context, String[] items) {
            super(context, items);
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
     * Same fade as in DatePickerPopup, but the frames are applied through HourPopupFadeListener
     * using this class's toArgb.
     */
    public static void animateBackgroundAlpha(final float from, final float to, final View view, final long duration) {
        final ValueAnimator alphaValueAnimator = ValueAnimator.ofFloat(from, to);
        alphaValueAnimator.setDuration(duration);
        alphaValueAnimator.addUpdateListener(new HourPopupFadeListener(view));
        alphaValueAnimator.start();
    }

    /**
     * Rounds each 0-to-1 channel to 0 to 255 and packs them as ARGB, so alpha 0.5 with black gives
     * 0x80000000.
     */
    static int toArgb(float alpha, float red, float green, float blue) {
        return (int) (alpha * 255.0f + 0.5f) << 24 |
                (int) (red * 255.0f + 0.5f) << 16 |
                (int) (green * 255.0f + 0.5f) << 8 |
                (int) (blue * 255.0f + 0.5f);
    }

}
