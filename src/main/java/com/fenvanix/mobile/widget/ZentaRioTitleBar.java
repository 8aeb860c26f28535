package com.fenvanix.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvanix.mobile.R;

/**
 * The app's title bar. Left: back image, left text, the user's round logo and a second image.
 * Centre: the title (with an optional arrow) or a search box. Right: search, create and menu
 * images, a right text, a second right text, the unread badge and a progress spinner. Taps go to
 * the listeners the screens set: left/right, title, search, create, the search box and the second
 * left image.
 */
public class ZentaRioTitleBar extends FrameLayout implements View.OnClickListener {

    private LinearLayout leftLayout;
    private ImageView leftImage;
    private TextView leftText;
    private ImageView imgIcon;
    private ImageView leftOneImage;
    private TextView titleText;
    private TextView barSearchView;
    private LinearLayout rightLayout;
    private ImageView searchImage;
    private ImageView createImage;
    private ImageView rightImage;
    private TextView rightText;
    private TextView rightTwoText;
    private TextView tzText;
    private TextView numView;
    private ProgressBar progressBar;
    private Animation rotateAnimation;
    private boolean rightClickable = true;

    private OnTitleBarClickListener onTitleBarClickListener;
    private OnTitleClickListener onTitleClickListener;
    private OnTitleBarSearchClickListener mOnTitleBarSearchClickListener;
    private OnTitleBarCreateClickListener mOnTitleBarCreateClickListener;
    private OnTitleBarBtnSearchClickListener mOnTitleBarBtnSearchClickListener;
    private OnLeftOneClickListener onLeftOneClickListener;

    public ZentaRioTitleBar(Context context) {
        this(context, null);
    }

    public ZentaRioTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // A screen whose code sets no title takes the layout's android:title; the layout's android:text
        // is the word of the right-hand action, in the right image's place.
        TypedArray layoutTitle = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.title});
        titleText.setText(layoutTitle.getText(1));
        if (layoutTitle.getText(0) != null) {
            setRightText(layoutTitle.getText(0).toString());
            setRightImageGone();
        }
        layoutTitle.recycle();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private ImageView image(Context context, boolean visible) {
        ImageView view = new ImageView(context);
        view.setPadding(dp(8), dp(8), dp(8), dp(8));
        view.setLayoutParams(new LinearLayout.LayoutParams(dp(40), dp(40)));
        view.setVisibility(visible ? VISIBLE : GONE);
        view.setOnClickListener(this);
        return view;
    }

    private TextView text(Context context, float size, boolean visible) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(8), 0, dp(8), 0);
        view.setSingleLine(true);
        view.setVisibility(visible ? VISIBLE : GONE);
        view.setOnClickListener(this);
        return view;
    }

    private void init(Context context) {
        setMinimumHeight(dp(48));

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftImage = image(context, true);
        leftImage.setImageResource(R.drawable.title_bar_back);
        leftText = text(context, 15, false);
        imgIcon = image(context, false);
        leftOneImage = image(context, false);
        leftLayout.addView(leftImage);
        leftLayout.addView(leftText);
        leftLayout.addView(imgIcon);
        leftLayout.addView(leftOneImage);
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleText = text(context, 17, true);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        barSearchView = text(context, 14, false);
        barSearchView.setGravity(Gravity.CENTER_VERTICAL);
        barSearchView.setTextColor(Color.GRAY);
        barSearchView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        LayoutParams searchParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(32), Gravity.CENTER);
        searchParams.leftMargin = dp(48);
        searchParams.rightMargin = dp(48);
        addView(barSearchView, searchParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new ProgressBar(context);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(dp(24), dp(24)));
        progressBar.setVisibility(GONE);
        searchImage = image(context, false);
        searchImage.setImageResource(R.drawable.search_area);
        createImage = image(context, false);
        createImage.setImageResource(R.drawable.create);
        // Shown unless a screen hides it (setRightImageGone): it is the screen's right-hand action.
        rightImage = image(context, true);
        rightImage.setImageResource(R.drawable.ic_right);
        rightText = text(context, 15, false);
        rightTwoText = text(context, 15, false);
        tzText = text(context, 10, false);
        tzText.setTextColor(Color.WHITE);
        tzText.setBackgroundColor(Color.RED);
        numView = text(context, 10, false);
        numView.setText("99+");
        numView.setTextColor(Color.WHITE);
        numView.setBackgroundColor(Color.RED);
        rightLayout.addView(progressBar);
        rightLayout.addView(searchImage);
        rightLayout.addView(createImage);
        rightLayout.addView(rightTwoText);
        rightLayout.addView(rightText);
        rightLayout.addView(rightImage);
        rightLayout.addView(tzText);
        rightLayout.addView(numView);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    public void onClick(View v) {
        if (v == leftImage || v == leftText || v == imgIcon) {
            if (onTitleBarClickListener != null) {
                onTitleBarClickListener.onClickLeft(v);
            }
        } else if (v == leftOneImage) {
            if (onLeftOneClickListener != null) {
                onLeftOneClickListener.onLeftOmeClick(v);
            }
        } else if (v == titleText) {
            if (onTitleClickListener != null) {
                onTitleClickListener.onClickTitle(v);
            }
        } else if (v == barSearchView) {
            if (mOnTitleBarBtnSearchClickListener != null) {
                mOnTitleBarBtnSearchClickListener.onBtnSerchClick(v);
            }
        } else if (v == searchImage || v == rightTwoText) { // the second right-hand text (管理): the screen's own page
            if (mOnTitleBarSearchClickListener != null) {
                mOnTitleBarSearchClickListener.onClickSearch(v);
            }
        } else if (v == createImage) {
            if (mOnTitleBarCreateClickListener != null) {
                mOnTitleBarCreateClickListener.onClickCreate(v);
            }
        } else if (v == rightImage || v == rightText || v == tzText || v == numView) {
            if (rightClickable && v.isEnabled() && onTitleBarClickListener != null) {
                onTitleBarClickListener.onClickRight(v);
            }
        }
    }

    // ---- listeners ----

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        this.onTitleBarClickListener = listener;
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.onTitleClickListener = listener;
    }

    public void setmOnTitleBarSearchClickListener(OnTitleBarSearchClickListener listener) {
        this.mOnTitleBarSearchClickListener = listener;
    }

    public void setmOnTitleBarCreateClickListener(OnTitleBarCreateClickListener listener) {
        this.mOnTitleBarCreateClickListener = listener;
    }

    public void setmOnTitleBarBtnSearchClickListener(OnTitleBarBtnSearchClickListener listener) {
        this.mOnTitleBarBtnSearchClickListener = listener;
    }

    public void setOnLeftOneClickListener(OnLeftOneClickListener listener) {
        this.onLeftOneClickListener = listener;
    }

    // ---- title ----

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public String getTitleText() {
        return titleText.getText().toString();
    }

    public void setTitleColor(String color) {
        titleText.setTextColor(Color.parseColor(color));
    }

    public void setTitleBarBackgtound(String color) {
        setBackgroundColor(Color.parseColor(color));
    }

    /** 1 shows the title, any other value hides it. */
    public void setTitleView(int show) {
        titleText.setVisibility(show == 1 ? VISIBLE : GONE);
    }

    /** Sets the title (unless empty) and puts the image to the right of it. */
    public void setTitleRightImg(String title, int resId) {
        if (title != null && title.length() > 0) {
            titleText.setText(title);
        }
        titleText.setCompoundDrawablePadding(dp(4));
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public void setTitleRightImg2(String title, int resId) {
        setTitleRightImg(title, resId);
    }

    // ---- search ----

    /** 1 shows the search box in the middle of the bar, any other value hides it. */
    public void setBarSearchView(int show) {
        barSearchView.setVisibility(show == 1 ? VISIBLE : GONE);
    }

    public void setSearchContent(String content) {
        barSearchView.setText(content);
    }

    /** 1 or 2 shows the search image, any other value hides it. */
    public void setSearchGoneView(int show) {
        searchImage.setVisibility(show == 1 || show == 2 ? VISIBLE : GONE);
    }

    /** Shows the search image with the given picture. */
    public void setSearchBnt(int resId) {
        searchImage.setVisibility(VISIBLE);
        searchImage.setImageResource(resId);
    }

    public void setSearchImgNew(int resId) {
        searchImage.setImageResource(resId);
    }

    public void setSearchImgNewDy() {
        searchImage.setImageResource(R.drawable.ic_more_gray);
    }

    public void setSearchImgNewZu() {
        searchImage.setImageResource(R.drawable.dynamic_add_group);
    }

    // ---- create ----

    /** 1 shows the create image, any other value hides it. */
    public void setCreateGoneView(int show) {
        createImage.setVisibility(show == 1 ? VISIBLE : GONE);
    }

    public void setCreateImageView(int resId) {
        createImage.setVisibility(VISIBLE);
        createImage.setImageResource(resId);
    }

    // ---- left ----

    public void setLeftImage(Drawable drawable) {
        leftImage.setVisibility(VISIBLE);
        leftImage.setImageDrawable(drawable);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setVisibility(VISIBLE);
        leftImage.setImageResource(resId);
    }

    public void setLeftImageGone() {
        leftImage.setVisibility(GONE);
    }

    /** Hides the whole left side. */
    public void setLeftGone() {
        leftLayout.setVisibility(GONE);
    }

    /** Shows the user's round logo on the left. */
    public void setLeftImageIconVisiable() {
        imgIcon.setVisibility(VISIBLE);
    }

    public void setLeftImageVisi() {
        leftImage.setVisibility(VISIBLE);
    }

    public ImageView getImgIcon() {
        return imgIcon;
    }

    public void setmLeftText(String text) {
        leftImage.setVisibility(GONE);
        leftText.setVisibility(VISIBLE);
        leftText.setText(text);
    }

    public void setLeftOneImageVisible(boolean visible) {
        leftOneImage.setVisibility(visible ? VISIBLE : GONE);
        if (visible && leftOneImage.getDrawable() == null) {
            leftOneImage.setImageResource(R.drawable.title_bar_back);
        }
    }

    /** Back arrow in black, for the white bars of the preview screens. */
    public void setImage() {
        leftImage.setVisibility(VISIBLE);
        leftImage.setImageResource(R.drawable.title_bar_back_black);
    }

    // ---- right ----

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public void setRightImage(Drawable drawable) {
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageDrawable(drawable);
    }

    public void setRightImageResource(int resId) {
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageResource(resId);
    }

    public void setRightImageGone() {
        rightImage.setVisibility(GONE);
    }

    public void setRightText(String text) {
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    public void setRightTextColor(String color) {
        rightText.setTextColor(Color.parseColor(color));
    }

    public void setRightTextGone() {
        rightText.setVisibility(GONE);
    }

    /** Hides the right text and the right image, as while the spinner turns. */
    public void setRightTextGoneMore() {
        rightText.setVisibility(GONE);
        rightImage.setVisibility(GONE);
    }

    /** Whether the right-hand action (text or image) takes taps; a disabled one is greyed. */
    public void setRightTextIsClick(boolean clickable) {
        rightText.setEnabled(clickable);
        rightText.setClickable(clickable);
        rightText.setAlpha(clickable ? 1f : 0.4f);
        rightImage.setEnabled(clickable);
        rightImage.setAlpha(clickable ? 1f : 0.4f);
    }

    public void setRightTextEnabl(boolean enabled) {
        rightText.setEnabled(enabled);
    }

    /** Whether the right side reports taps (false while a request is running). */
    public void setRightUnClick(boolean clickable) {
        rightClickable = clickable;
    }

    public void setRightUnClick(Drawable drawable, boolean clickable) {
        rightClickable = clickable;
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageDrawable(drawable);
    }

    public void setRightTwoText(String text) {
        rightTwoText.setText(text);
    }

    public void setRightTwoTextColor(String color) {
        rightTwoText.setTextColor(Color.parseColor(color));
    }

    public void setRightTwoVisible(boolean visible) {
        rightTwoText.setVisibility(visible ? VISIBLE : GONE);
    }

    // ---- badge ----

    public void setTzText(String text) {
        tzText.setText(text);
    }

    /** 1 shows the unread count badge and hides the "99+" badge, any other value hides the count badge. */
    public void setTzView(int show) {
        tzText.setVisibility(show == 1 ? VISIBLE : GONE);
        if (show == 1) {
            numView.setVisibility(GONE);
        }
    }

    /** 1 shows the "99+" badge, any other value hides it. */
    public void setNumView(int show) {
        numView.setVisibility(show == 1 ? VISIBLE : GONE);
    }

    // ---- progress ----

    public void beginProgress() {
        progressBar.setVisibility(VISIBLE);
    }

    public void completeProgress() {
        progressBar.setVisibility(GONE);
    }

    /** Prepares the turning animation of the right image used while saving. */
    public void initAnimation() {
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    public void startAnim() {
        if (rotateAnimation == null) {
            initAnimation();
        }
        progressBar.setVisibility(VISIBLE);
        progressBar.startAnimation(rotateAnimation);
    }

    public void clearAnim() {
        progressBar.clearAnimation();
        progressBar.setVisibility(GONE);
    }

    public interface OnTitleBarClickListener {
        void onClickLeft(View v);

        void onClickRight(View v);
    }

    public interface OnTitleClickListener {
        void onClickTitle(View v);
    }

    public interface OnTitleBarSearchClickListener {
        void onClickSearch(View v);
    }

    public interface OnTitleBarCreateClickListener {
        void onClickCreate(View v);
    }

    public interface OnTitleBarBtnSearchClickListener {
        void onBtnSerchClick(View v);
    }

    public interface OnLeftOneClickListener {
        void onLeftOmeClick(View v);
    }
}
