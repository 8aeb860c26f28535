/*
 * Draws mRectCount rounded vertical bars, centred vertically and shaded with a top-to-bottom
 * gradient, whose heights vary randomly up to a level set from the loudness value passed to
 * onRmsChanged(). onSizeChanged() derives the bar width and the gradient from the view size.
 * onRmsChanged() stores the level and schedules a redraw at most once per mSpeed ms. onDraw()
 * picks a fresh random height for each bar.
 */
package com.fenvanix.mobile.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fenvanix.mobile.R

/**
 * 语音频谱绘的方法
 */
class VoiceSpectrumView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * 画笔
     */
    private val mRectPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 总长度
     */
    private var mRectHeight = 0

    /**
     * 矩形的宽度
     */
    private var mRectWidth = 0
    private var time: Long = 0
    private var mSpeed = 300

    /**
     * 初始化波动长度  0.4默认长度
     */
    private var targetPercent = 0.4

    /**
     * 低于此分贝值时使用默认长度
     */
    private val limit = 4f
    private val maxDB = 30
    private var topColor = 0
    private var downColor = 0

    /**
     * 要绘制矩形的数量
     */
    private var mRectCount = 0
    private var offset = 0


    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.VoiceSpectrum)
        mRectPaint.strokeCap = Paint.Cap.ROUND
        // 索引: 0 矩形数量, 1 底部颜色, 2 左偏移, 3 刷新间隔, 4 顶部颜色
        mRectPaint.color = obtainStyledAttributes.getColor(
            4,
            ContextCompat.getColor(context, R.color.color_6294ff)
        )
        topColor = obtainStyledAttributes.getColor(
            4,
            ContextCompat.getColor(
                context,
                R.color.color_6294ff
            )
        )
        downColor = obtainStyledAttributes.getColor(
            1,
            ContextCompat.getColor(
                context,
                R.color.color_6294ff
            )
        )
        mRectCount = obtainStyledAttributes.getInt(0, 10)
        mSpeed = obtainStyledAttributes.getInt(3, 300)
        offset = obtainStyledAttributes.getInt(2, 10)
        obtainStyledAttributes.recycle()
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRectHeight = height
        // Integer division: a width of 210, offset 10 and 10 bars give 20 px per slot, and any
        // remainder is left unused.
        mRectWidth = (width - offset) / mRectCount
        //矩形的颜色渐变
        val mLinearGradient = LinearGradient(0f, 0f, 0f, mRectHeight.toFloat(), topColor, downColor, Shader.TileMode.CLAMP)
        // From here on the shader replaces the solid paint color read in init.
        mRectPaint.shader = mLinearGradient
    }

    fun onRmsChanged(rmsDB: Int) {
        // Above 4 dB the level scales linearly, so 15 dB gives 1.0 and 30 dB gives 2.0. At or
        // below 4 dB it stays at 0.4.
        targetPercent = if (rmsDB > limit) {
            2 * (rmsDB.toDouble() / maxDB)
        } else {
            0.4
        }
        //判断时间
        if (System.currentTimeMillis() - time >= mSpeed) {
            postInvalidateDelayed(300)
            time = System.currentTimeMillis()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until mRectCount) {
            val rectHeight = volumeHeight()
            val rect = RectF()
            // Each bar starts offset px into its slot and ends at the slot edge. With 20 px slots
            // and offset 10, bar 0 spans 10 to 20 and bar 1 spans 30 to 40.
            rect.left = (i * mRectWidth + offset).toFloat()
            rect.top = (mRectHeight - rectHeight) / 2
            rect.right = ((i + 1) * mRectWidth).toFloat()
            rect.bottom = (mRectHeight + rectHeight) / 2f
            canvas.drawRoundRect(rect, mRectWidth / 2f, mRectWidth / 2f, mRectPaint)
        }
    }

    /**
     * 声音高度
     */
    private fun volumeHeight(): Float {
        // The percent is uniform in [0, targetPercent) and is capped at 1, so a bar never exceeds
        // the view height. At 0.4 and a height of 100 px, bars range from 0 to 40 px.
        var percent = Math.random() * targetPercent
        if (percent > 1) {
            percent = 1.0
        }
        return (mRectHeight * percent).toFloat()
    }
}
