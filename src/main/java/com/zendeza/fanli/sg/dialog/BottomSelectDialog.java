/*
 * Offers two static pop-ups for picking a value: a time picker and a wheel list. The time picker
 * reports the chosen date as formatted text plus epoch milliseconds. The wheel list sits in a
 * full-screen PopupWindow and reports the chosen index. Neither keeps state between calls: each
 * call builds a new view, shows it at once, and returns results only through the callback
 * interfaces.
 */
package com.zendeza.fanli.sg.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendeza.fanli.sg.R;
import com.lvfq.pickerview.TimePickerView;
import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BottomSelectDialog {

    public static void alertTimerPicker(Context context, TimePickerView.Type type, final String format, String title, final TimerPickerCallBack callBack) {
        TimePickerView pickerView = new TimePickerView(context, type);

        // The picker opens on the current time and does not wrap past the ends of its range.
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setCancelable(true);
        pickerView.setTitle(title);

        //时间选择后回调
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, int type1, int type2, int type3) {
                // format is any SimpleDateFormat pattern; with "HH:mm" the callback gets text such
                // as "09:30" along with date.getTime(). The three int arguments are passed through
                // unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                callBack.onTimeSelect(sdf.format(date), type1, type2, type3, date.getTime());
            }
        });

        pickerView.setTextSize(16);
        pickerView.show();
    }


    public static void alertBottomWheelOption(Context context, ArrayList<?> data, String title, final OnWheelViewClick click) {
        final PopupWindow mPopWindow = new PopupWindow();
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option, null);
        TextView btnSubmit = contentView.findViewById(R.id.btnSubmit);
        TextView tv_title = contentView.findViewById(R.id.tv_title);
        WheelView wv_option = contentView.findViewById(R.id.wv_option);
        wv_option.setAdapter(new ArrayWheelAdapter<>(data));
        wv_option.setCyclic(false);
        wv_option.setTextSize(15);
        tv_title.setText(title);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
                // Dismisses first, then reports getCurrentItem(), which is a position in data, so
                // the callback can index the same list.
                click.onClick(v, wv_option.getCurrentItem());
            }
        });
        contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        // Touching above the wheel container closes the popup
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only a release counts: with ll_container's top at 600 px, lifting at y = 400
                // dismisses the popup and lifting at y = 700 keeps it. Returning true claims the
                // touches that reach the content view, so the ACTION_UP arrives here.
                int height = view.findViewById(R.id.ll_container).getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        mPopWindow.dismiss();
                    }
                }
                return true;
            }
        });
        mPopWindow.setContentView(contentView);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Both dimensions fill the screen, so the region above ll_container serves as the outside
        // area the touch listener handles.
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast requires context to be an Activity. The popup anchors to the first child of
        // that Activity's content frame, centered with no offset.
        mPopWindow.showAtLocation(((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0), Gravity.CENTER, 0, 0);
    }

    public interface OnWheelViewClick {
        void onClick(View view, int postion);
    }

    public interface TimerPickerCallBack {
        void onTimeSelect(String data, int type1, int type2, int type3, long timeMillis);
    }


}
