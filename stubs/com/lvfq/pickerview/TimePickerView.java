// Stand-in for lvfq Pickerview's TimePickerView: a dialog of date/time wheels that reports the picked Date.
package com.lvfq.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** Which wheels are shown. */
    public enum Type {
        ALL(true, true, true, true, true), YEAR_MONTH_DAY(true, true, true, false, false), YEAR_MONTH(true, true, false, false, false),
        MONTH_DAY_HOUR_MIN(false, true, true, true, true), HOURS_MINS(false, false, false, true, true);

        final boolean[] fields;

        Type(boolean... fields) {
            this.fields = fields;
        }
    }

    private static final int START_YEAR = 1950, END_YEAR = 2100;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final int[][] RANGES = {{START_YEAR, END_YEAR}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};

    private final Dialog dialog;
    private final TextView title;
    private final WheelView[] wheels = new WheelView[5];
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, "确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            ArrayList<String> values = new ArrayList<>();
            for (int v = RANGES[i][0]; v <= RANGES[i][1]; v++) values.add(i == 0 ? String.valueOf(v) : String.format("%02d", v));
            wheels[i] = new WheelView(context);
            wheels[i].setAdapter(new ArrayWheelAdapter<>(values));
            wheels[i].setVisibility(type.fields[i] ? View.VISIBLE : View.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(bar);
        root.addView(row);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    Calendar c = picked();
                    listener.onTimeSelect(c.getTime(), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
                }
            }
        });
        setTime(new Date());
    }

    private static TextView button(Context context, String text) {
        TextView b = new TextView(context);
        b.setText(text);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        return b;
    }

    /** The wheels' values; hidden wheels keep the time set last; a day past the month's end becomes its last day. */
    private Calendar picked() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int[] v = new int[5];
        for (int i = 0; i < 5; i++) v[i] = RANGES[i][0] + wheels[i].getCurrentItem();
        c.set(v[0], v[1] - 1, 1, v[3], v[4]);
        // The day wheel always lists 1 to 31, whereas the library shortens it to the month's
        // length; here a day past the month's end is clamped on submit, so 31 April becomes 30
        // April.
        c.set(Calendar.DAY_OF_MONTH, Math.min(v[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        for (int i = 0; i < 5; i++) {
            int value = c.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
            wheels[i].setCurrentItem(value - RANGES[i][0]);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) wheel.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTextSize(float size) {
        for (WheelView wheel : wheels) wheel.setTextSize(size);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnTimeSelectListener {
        /** date is the picked time; year, month (1-12) and day repeat its date. */
        void onTimeSelect(Date date, int year, int month, int day);
    }
}
