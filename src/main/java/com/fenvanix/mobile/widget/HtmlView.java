package com.fenvanix.mobile.widget;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an HTML body (an e-mail) as text. Links and pictures take taps: a link goes to the url
 * listener (the default link handling runs when it returns false), a picture to the image
 * listener with all picture urls and its index, a long press on a picture to the long-press
 * listener with its url. The listeners are set in a chain that ends with setHtml.
 */
public class HtmlView extends AppCompatTextView {

    private OnImageClickListener imageClickListener;
    private OnUrlClickListener urlClickListener;
    private OnImageLongClickListener imageLongClickListener;
    private float lastTouchX;
    private float lastTouchY;

    public HtmlView(Context context) {
        super(context);
    }

    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlView imageClick(OnImageClickListener listener) {
        this.imageClickListener = listener;
        return this;
    }

    public HtmlView urlClick(OnUrlClickListener listener) {
        this.urlClickListener = listener;
        return this;
    }

    public HtmlView imageLongClick(OnImageLongClickListener listener) {
        this.imageLongClickListener = listener;
        return this;
    }

    public void setHtml(String html) {
        Spanned spanned = Html.fromHtml(html == null ? "" : html);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        final List<String> imageUrls = new ArrayList<>();
        ImageSpan[] images = builder.getSpans(0, builder.length(), ImageSpan.class);
        for (ImageSpan image : images) {
            imageUrls.add(image.getSource());
        }
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (imageClickListener != null) {
                        imageClickListener.imageClicked(imageUrls, position);
                    }
                }
            }, builder.getSpanStart(images[i]), builder.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (final URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (urlClickListener == null || !urlClickListener.urlClicked(urlSpan.getURL())) {
                        urlSpan.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(builder);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (imageLongClickListener == null || !(getText() instanceof Spanned)) {
                    return false;
                }
                int offset = getOffsetForPosition(lastTouchX, lastTouchY);
                ImageSpan[] touched = ((Spanned) getText()).getSpans(offset, offset, ImageSpan.class);
                if (touched.length == 0) {
                    return false;
                }
                imageLongClickListener.imageLongClicked(touched[0].getSource());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lastTouchX = event.getX();
        lastTouchY = event.getY();
        return super.onTouchEvent(event);
    }

    public interface OnImageClickListener {
        void imageClicked(List<String> urlList, int position);
    }

    public interface OnUrlClickListener {
        boolean urlClicked(String url);
    }

    public interface OnImageLongClickListener {
        void imageLongClicked(String url);
    }
}
