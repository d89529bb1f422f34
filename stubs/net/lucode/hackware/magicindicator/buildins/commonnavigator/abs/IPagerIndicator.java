// Stand-in for MagicIndicator's IPagerIndicator: a mark drawn under the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * Takes the title views; the library passes computed position data instead.
 */
public interface IPagerIndicator {
    /** The title views, laid out in the same frame as the indicator. */
    void setTitleViews(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
