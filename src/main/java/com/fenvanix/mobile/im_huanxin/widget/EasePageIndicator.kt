/*
 * Keeps a horizontal row of small bar views and marks one as selected. setup() adds or removes
 * bars only at the end, so the indicators list and the child views stay in the same order, and
 * setItemChecked() moves the selected state from one bar to another.
 */
package com.fenvanix.mobile.im_huanxin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fenvanix.mobile.R
import com.fenvanix.mobile.im_huanxin.utils.DisplayUtils

/**
 * 页面指示器
 */
class EasePageIndicator : LinearLayout{
    private var indicators: MutableList<View> = mutableListOf()
    var checkedPosition = 0
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleRes: Int) : super(context, attributeSet, defStyleRes)

    /**
     * Negative counts act as 0. The else branch runs only when the target is below the current
     * size. For example, 5 bars and num 3 give dvalue -2 and remove indexes 4 and then 3.
     * checkedPosition is not reset here.
     */
    fun setup(num: Int){
        var tempNum = if(num < 0) 0 else num
        val dvalue = tempNum - indicators.size
        if (dvalue > 0){
            for (i in 0 until dvalue){
                val indicator = createIndicator()
                indicators.add(indicator)
            }
        } else if(indicators.size + dvalue <= indicators.size - 1){
            for (i in indicators.size - 1 downTo indicators.size + dvalue){
                indicators.removeAt(i)
                removeViewAt(i)
            }
        }
    }

    /**
     * Out-of-range positions are ignored. The old bar is cleared only if its index still exists
     * after a shrink.
     */
    fun setItemChecked(position: Int){
        if (position < indicators.size && position >= 0){
            if (checkedPosition > -1 && checkedPosition < indicators.size){
                indicators[checkedPosition].isSelected = false
            }
            checkedPosition = position
            indicators[position].isSelected = true
        }
    }

    private fun createIndicator(): View{
        val indicator = View(context)
        val params = ViewGroup.LayoutParams(
                DisplayUtils.dp2px(context, 16f),
                DisplayUtils.dp2px(context, 4f))
        indicator.layoutParams = params
        indicator.background = context.resources.getDrawable(R.drawable.em_indicator_selector)
        // addView turns the plain LayoutParams into LinearLayout.LayoutParams, so the
        // MarginLayoutParams cast below works only after this call. The 5 dp side margins leave 10
        // dp between neighbouring bars.
        addView(indicator)
        (indicator.layoutParams as ViewGroup.MarginLayoutParams).setMargins(DisplayUtils.dp2px(context, 5f),
                0, DisplayUtils.dp2px(context, 5f), 0)
        indicator.requestLayout()
        return indicator
    }

    companion object{
        val TAG = "PageIndicator"
    }
}
