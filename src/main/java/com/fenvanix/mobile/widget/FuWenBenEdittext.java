/*
 * A rich-text editor made of a RichEditor web view and a toolbar of checkboxes and icons, inflated
 * from a layout and bound with ButterKnife. Every toolbar click goes through onClick. The image
 * button calls the host through startPicture, and the link button opens a dialog whose confirm
 * inserts a link. The other buttons format text only while the editor has focus (iscando) and
 * keyboard mode (isruanjianpan) is on. The focus listener keeps iscando and the border drawable in
 * step and re-runs setRuanjianpan to enable or disable five format controls.
 */
package com.fenvanix.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.dialog.ChaoLianJieDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Safelist;

/**
 * @ClassName: FuWenBenEdittext
 * @Description: 自定义的富文本编辑器
 */
public class FuWenBenEdittext extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.richeditor)
    RichEditor richeditor;
    /**
     * Bold, italic and strikethrough are CheckBoxes, so they keep a checked look, which qingcu
     * clears.
     */
    @BindView(R.id.jiacu)
    CheckBox jiacu;
    @BindView(R.id.qingxie)
    CheckBox qingxie;
    @BindView(R.id.shanchuxian)
    CheckBox shanchuxian;
    @BindView(R.id.qingcu)
    ImageView qingcu;
    @BindView(R.id.bianhaolist)
    ImageView bianhaolist;
    @BindView(R.id.xiangmulist)
    ImageView xiangmulist;
    @BindView(R.id.zuosuojin)
    ImageView zuosuojin;
    @BindView(R.id.youcuojin)
    ImageView youcuojin;
    @BindView(R.id.yinyong)
    ImageView yinyong;
    @BindView(R.id.tupian)
    ImageView tupian;
    @BindView(R.id.chaolianjie)
    ImageView chaolianjie;
    @BindView(R.id.shuipingxian)
    ImageView shuipingxian;
    @BindView(R.id.fuwenben_edit_all)
    LinearLayout fuwenbenEditAll;
    private boolean islist = false;
    private boolean isxiangmulist = false;
    /**
     * Built once and reused. Each link click sets a fresh listener on it.
     */
    private ChaoLianJieDialog dialog;

    /**
     * Latest HTML reported by the editor, or the raw argument of setTexts. getTexts returns it,
     * and it is null until either happens.
     */
    private String texts;

    private startPicture startPicture;
    /**
     * Only setRuanjianpan sets this. While it is false, formatting buttons show a toast instead of
     * acting, and focus changes leave the controls' enabled state alone.
     */
    private boolean isruanjianpan;

    public FuWenBenEdittext(Context context) {
        this(context, null);
    }

    public FuWenBenEdittext(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuWenBenEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.edittext_fuwenben, this);
        // Binding must follow the inflate so the bound ids already exist as children of this
        // layout.
        ButterKnife.bind(this);
        richeditor.setEditorHeight(360);
        richeditor.setEditorFontSize(18);
        richeditor.setEditorFontColor(getResources().getColor(R.color.color_16325C));
        richeditor.setPadding(10, 10, 10, 10);
        richeditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // texts is stored before the check, so HTML with emoji is still kept. A match only
                // shows a toast.
                texts = text;
                String emojiStr = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
                Pattern emoji = Pattern.compile(emojiStr, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher emojiMatcher = emoji.matcher(text);
                if (emojiMatcher.find()) {
                    Toast.makeText(getContext(), "不能输入表情符号", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog = new ChaoLianJieDialog(getContext(), R.style.DialogLoadingTheme);
        jiacu.setOnClickListener(this);
        qingxie.setOnClickListener(this);
        shanchuxian.setOnClickListener(this);
        qingcu.setOnClickListener(this);
        bianhaolist.setOnClickListener(this);
        xiangmulist.setOnClickListener(this);
        zuosuojin.setOnClickListener(this);
        youcuojin.setOnClickListener(this);
        yinyong.setOnClickListener(this);
        tupian.setOnClickListener(this);
        chaolianjie.setOnClickListener(this);
        shuipingxian.setOnClickListener(this);
        richeditor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WebView webView = (WebView) v;
                // Stops parent scroll views from taking over the gesture, so the editor scrolls
                // its own content. Returning false still lets the WebView handle the event.
                webView.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        richeditor.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus drives both the border drawable and iscando, which gates formatting in
                // onClick.
                if (hasFocus) {
                    fuwenbenEditAll.setBackgroundResource(R.drawable.blue_white_shape);
                    iscando = true;
                } else {
                    fuwenbenEditAll.setBackgroundResource(R.drawable.a_convert_et_shape);
                    iscando = false;
                }
                if (isruanjianpan) {
                    setRuanjianpan(true);
                }
            }
        });

    }

    private boolean iscando = false;

    @Override
    public void onClick(View v) {
        // The image and link buttons work without focus or keyboard mode.
        if (v == tupian) {
            if (startPicture != null) {
                startPicture.startSelectPicture();
            }
        } else if (v == chaolianjie) {
            dialog.show();
            // rightBt passes the dialog's two strings to insertLink in the order given. leftBt
            // does nothing.
            dialog.setLianjieClick(new ChaoLianJieDialog.chaoLianJie() {
                @Override
                public void rightBt(String liebiaoName, String xinlianjie) {
                    richeditor.insertLink(liebiaoName, xinlianjie);
                }

                @Override
                public void leftBt() {

                }
            });
        } else {
            if (iscando && isruanjianpan) {
                if (v == jiacu) {
                    richeditor.setBold();
                } else if (v == qingxie) {
                    richeditor.setItalic();
                } else if (v == shanchuxian) {
                    richeditor.setStrikeThrough();
                } else if (v == qingcu) {
                    // Clearing formats also unchecks the three style boxes so they match the text.
                    richeditor.removeFormat();
                    jiacu.setChecked(false);
                    qingxie.setChecked(false);
                    shanchuxian.setChecked(false);
                } else if (v == bianhaolist) {
                    richeditor.setNumbers();
                } else if (v == xiangmulist) {
                    richeditor.setBullets();
                } else if (v == zuosuojin) {
                    richeditor.setOutdent();
                } else if (v == youcuojin) {
                    richeditor.setIndent();
                } else if (v == yinyong) {
                    richeditor.setBlockquote();
                } else if (v == shuipingxian) {
                    // Runs the editor's own JavaScript to insert an hr element.
                    richeditor.loadUrl("javascript:RE.prepareInsert();RE.insertHTML('<hr>');");
                }
            } else {
                Toast.makeText(getContext(), getResources().getString(R.string.wufadianji), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /***
     *插入照片
     * @param path
     */
    public void setPhoto(String path, String show) {
        // The arguments go straight to insertImage without the cleaning that setTexts applies.
        richeditor.insertImage(path, show);
    }

    public String getTexts() {
        return texts;
    }

    /**
     * 调取图片的接口
     */
    public interface startPicture {
        public void startSelectPicture();
    }

    public void setStartPicture(startPicture startPicture) {
        this.startPicture = startPicture;
    }

    /**
     * The relaxed safelist is widened with font and hr tags, font color and size, and style on
     * every tag. Under it, a href and img src keep only their listed protocols, and with an empty
     * base URI relative URLs are removed. prettyPrint(false) keeps the original spacing instead of
     * re-indenting.
     */
    public void setTexts(String s) {
        // The stored HTML is cleaned to the editor's formatting (tags, links, images, styles) before
        // the editor shows it, so that no script that another user's markup carries runs here.
        richeditor.setHtml(s == null ? null : Jsoup.clean(s, "",
                Safelist.relaxed().addTags("font", "hr").addAttributes("font", "color", "size").addAttributes(":all", "style"),
                new Document.OutputSettings().prettyPrint(false)));
        // texts keeps the argument as given, not the cleaned HTML, until the editor reports a
        // change.
        texts = s;
    }

    /***
     * 控制四周背景的框框
     * @param drawableBg
     */
    public void setAllBackground(@DrawableRes int drawableBg) {
        // The focus listener replaces this drawable on the next focus change.
        fuwenbenEditAll.setBackgroundResource(drawableBg);
    }

    /***
     * 控制软件盘点击不点击
     * @param isruanjianpan true可以点击 false 不可以点击
     */
    public void setRuanjianpan(boolean isruanjianpan) {
        // The enabled state is worked out from iscando at the time of the call. While keyboard mode
        // is on, focus changes update it again. Only these five controls are toggled.
        this.isruanjianpan = isruanjianpan;
        if (iscando && isruanjianpan) {
            jiacu.setEnabled(true);
            qingxie.setEnabled(true);
            shanchuxian.setEnabled(true);
            xiangmulist.setEnabled(true);
            bianhaolist.setEnabled(true);
        } else {
            // Buttons not toggled here, such as indent and blockquote, are still refused by the
            // same check in onClick.
            jiacu.setEnabled(false);
            qingxie.setEnabled(false);
            shanchuxian.setEnabled(false);
            xiangmulist.setEnabled(false);
            bianhaolist.setEnabled(false);
        }
    }
}
