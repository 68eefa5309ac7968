// Stand-in for LicensePlateView (com.winterpei.LicensePlateView): a licence plate entry of 7 cells
// and an 8th for new-energy plates, with its own key pad (province keys for the first cell, then
// letters and digits, and a delete key) placed in the RelativeLayout given to it. Keys fill the
// cells in order; the InputListener hears when the cells are full and when a character is deleted.
package com.winterpei;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LicensePlateView extends LinearLayout {
    private static final String[] PROVINCE_ROWS = {"京津沪渝冀豫云辽", "黑湘皖鲁新苏浙赣", "鄂桂甘晋蒙陕吉闽", "贵粤青藏川宁琼"};
    private static final String[] CHAR_ROWS = {"1234567890", "QWERTYUP", "ASDFGHJKL", "ZXCVBNM"};
    private static final String DELETE = "删除";

    private final TextView[] cells = new TextView[8];
    private final float density;
    private int count;
    private InputListener inputListener;
    private LinearLayout keyboard;
    private LinearLayout provinceKeys;
    private LinearLayout charKeys;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < cells.length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(18);
            cell.setTextColor(Color.BLACK);
            LayoutParams lp = new LayoutParams(0, dp(44), 1);
            lp.setMargins(dp(2), dp(2), dp(2), dp(2));
            addView(cell, lp);
            cells[i] = cell;
        }
        markCells();
    }

    public void setInputListener(InputListener listener) {
        inputListener = listener;
    }

    public void setKeyboardContainerLayout(RelativeLayout container) {
        keyboard = new LinearLayout(getContext());
        keyboard.setOrientation(VERTICAL);
        keyboard.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
        provinceKeys = keyPage(PROVINCE_ROWS);
        charKeys = keyPage(CHAR_ROWS);
        keyboard.addView(provinceKeys);
        keyboard.addView(charKeys);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(keyboard, lp);
        showPage();
    }

    public void hideLastView() {
        cells[7].setVisibility(GONE);
        if (count > 7) {
            count = 7;
            cells[7].setText("");
        }
        markCells();
    }

    public void showLastView() {
        cells[7].setVisibility(VISIBLE);
        markCells();
    }

    public String getEditContent() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(cells[i].getText());
        }
        return sb.toString();
    }

    /** Hides the key pad. */
    public void setCancel() {
        if (keyboard != null) {
            keyboard.setVisibility(GONE);
        }
    }

    /** Shows the key pad. */
    public void setOpen() {
        if (keyboard != null) {
            keyboard.setVisibility(VISIBLE);
        }
    }

    private int size() {
        return cells[7].getVisibility() == VISIBLE ? 8 : 7;
    }

    private void type(String key) {
        if (count >= size()) {
            return;
        }
        cells[count++].setText(key);
        markCells();
        showPage();
        if (count == size() && inputListener != null) {
            inputListener.inputComplete(getEditContent());
        }
    }

    private void delete() {
        if (count == 0) {
            return;
        }
        cells[--count].setText("");
        markCells();
        showPage();
        if (inputListener != null) {
            inputListener.deleteContent();
        }
    }

    private void showPage() {
        if (keyboard != null) {
            provinceKeys.setVisibility(count == 0 ? VISIBLE : GONE);
            charKeys.setVisibility(count == 0 ? GONE : VISIBLE);
        }
    }

    /** Outlines every cell, the one typed next in blue. */
    private void markCells() {
        for (int i = 0; i < cells.length; i++) {
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setStroke(dp(1), i == count ? Color.rgb(0x21, 0x96, 0xF3) : Color.GRAY);
            cells[i].setBackground(box);
        }
    }

    private LinearLayout keyPage(String[] rows) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(VERTICAL);
        for (int r = 0; r < rows.length; r++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < rows[r].length(); i++) {
                row.addView(key(String.valueOf(rows[r].charAt(i))), new LayoutParams(0, dp(44), 1));
            }
            if (r == rows.length - 1) {
                row.addView(key(DELETE), new LayoutParams(0, dp(44), 2));
            }
            page.addView(row);
        }
        return page;
    }

    private Button key(final String text) {
        Button key = new Button(getContext());
        key.setText(text);
        key.setAllCaps(false);
        key.setTextSize(16);
        key.setPadding(0, 0, 0, 0);
        key.setMinWidth(0);
        key.setMinimumWidth(0);
        key.setMinHeight(0);
        key.setMinimumHeight(0);
        key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DELETE.equals(text)) {
                    delete();
                } else {
                    type(text);
                }
            }
        });
        return key;
    }

    private int dp(int value) {
        return (int) (value * density);
    }

    public interface InputListener {
        void inputComplete(String text);

        void deleteContent();
    }
}
