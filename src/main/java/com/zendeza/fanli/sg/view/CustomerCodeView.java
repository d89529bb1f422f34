/*
 * Builds, in code, a row of equal-width bordered TextView boxes and lays a same-height EditText
 * over them with transparent text and cursor. Taps therefore reach the EditText, while the boxes
 * show its characters. Every text change runs showText, which refills all boxes and then tells the
 * InputCompleteListener either that the code is complete or whether the change shortened the text.
 * lastLength carries the previous length between changes for that comparison.
 */
package com.zendeza.fanli.sg.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Code entry shown as a row of boxes, one character each, over a hidden EditText that takes the
 * typing. The box count is the layout's android:maxLength (6 when not set).
 */
public class CustomerCodeView extends RelativeLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final EditText editText;
    private final TextView[] boxes;
    private InputCompleteListener inputCompleteListener;
    private int lastLength;

    public CustomerCodeView(Context context) {
        this(context, null);
    }

    public CustomerCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The count is read straight from the XML attributes. The same count sizes the boxes array
        // and the LengthFilter, so the text never has more characters than there are boxes.
        int count = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        float density = getResources().getDisplayMetrics().density;
        // Boxes are 44 dp high, which is 132 px at density 3. The EditText uses the same height so
        // it covers the row exactly.
        int height = Math.round(44 * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        boxes = new TextView[count];
        for (int i = 0; i < count; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setStroke(Math.round(density), 0xFFCCCCCC);
            bg.setCornerRadius(4 * density);
            box.setBackground(bg);
            // Width 0 with weight 1 splits the row evenly, so each of six boxes takes a sixth of
            // the width, minus its 4 dp side margins.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height, 1f);
            int m = Math.round(4 * density);
            lp.setMargins(m, 0, m, 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        // The row is added first, so the EditText added later is drawn above it and receives the
        // touches.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The EditText lies over the boxes with invisible text and cursor; it only collects input.
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setSingleLine(true);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including the setText calls in setContent and
                // clearEditText.
                showText(s.toString());
            }
        });
    }

    private void showText(String text) {
        for (int i = 0; i < boxes.length; i++) {
            // Boxes past the end of the text are blanked, so a deletion empties the last filled
            // box.
            boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        // This is compared before lastLength is updated: going from 4 characters to 3 gives true,
        // and from 3 to 4 gives false.
        boolean deleted = text.length() < lastLength;
        lastLength = text.length();
        if (inputCompleteListener == null) return;
        // At full length only inputComplete is called. Any shorter text, typed or deleted, calls
        // deleteContent; for example, clearEditText on 6 characters gives deleteContent(true).
        if (text.length() == boxes.length) {
            inputCompleteListener.inputComplete();
        } else {
            inputCompleteListener.deleteContent(deleted);
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /** The characters entered so far. */
    public String getEditContent() {
        return editText.getText().toString();
    }

    /** Fills the boxes with text (cut to the box count), e.g. a pasted code. */
    public void setContent(String text) {
        editText.setText(text);
        // Moves the cursor to the end so that further typing appends.
        editText.setSelection(editText.getText().length());
    }

    public void clearEditText() {
        editText.setText("");
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent(boolean isDelete);
    }
}
