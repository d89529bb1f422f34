// Stand-in for MagicIndicator's SimplePagerTitleView: a text title in its normal or selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Like MagicIndicator's class, it only swaps between the two colours on select and deselect, and
 * does nothing on enter or leave.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    private int normalColor, selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        // The library also sets END ellipsizing, so long titles end in "…"; this stub leaves
        // overlong text cut off.
        setGravity(Gravity.CENTER);
        setSingleLine();
        // This truncates 10dp to whole pixels, where MagicIndicator's dip2px rounds: at density
        // 0.75 that gives 7 here against 8 there.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
