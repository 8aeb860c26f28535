// Stand-in for MagicIndicator's IPagerTitleView (not served by any registry): a tab title that is
// told when its page is selected or deselected and how far a page scroll has moved onto or off it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The page at index is being scrolled away from; leavePercent runs from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The page at index is being scrolled onto; enterPercent runs from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
