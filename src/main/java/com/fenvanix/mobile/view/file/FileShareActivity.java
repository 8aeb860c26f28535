/*
 * Lets the user search for teams and people to share one file with, collect picks shown as tag
 * images, and send them to the server. The id of the file comes from the "infoId" intent extra. A
 * keyboard search calls querySearchData, which fills the two lists that the adapters also hold.
 * Tapping a row adds a FileShareBean to mShareList (unless that id is already there), appends the
 * name to showNames, and showSelectedNames redraws the tags through initTags, setImageSpan and
 * getTagImage. The share button removes duplicates from mShareList and posts it with
 * saveShareData. Cancel with a non-empty selection first opens a confirmation popup whose buttons
 * are routed to onClick.
 */
package com.fenvanix.mobile.view.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.file.FileInfoSaveEntity;
import com.fenvanix.mobile.entity.file.FileSearchShareEntity;
import com.fenvanix.mobile.entity.file.FileShareBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.HideSoftKeyboard;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.util.dashboardutil.PxUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as click listener for the abandon-share popup's buttons; the bound buttons on the
 * screen itself go through onViewClicked instead.
 */
public class FileShareActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.et_selected_names)
    EditText etSelectedNames;
    @BindView(R.id.et_search_input)
    EditText etSearchInput;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_teams)
    TextView tvTeams;
    @BindView(R.id.lv_share_teams)
    ListView lvShareTeams;
    @BindView(R.id.tv_persons)
    TextView tvPersons;
    @BindView(R.id.lv_share_persons)
    ListView lvSharePersons;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_selected_sharers)
    LinearLayout llSelectedSharers;
    @BindView(R.id.ll_team_or_people)
    LinearLayout llTeamOrPeople;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_selected_sharers)
    FlexboxLayout flSelectedSharers;

    List<String> source = new ArrayList<>();

    /**
     * Name of the team or person tapped last, with one trailing space; showSelectedNames appends
     * it to showNames.
     */
    private String selectedName;
    /**
     * Running space-separated names written into etSelectedNames; null until the first pick and
     * set back to null when the search box is emptied.
     */
    private String showNames;
    private ArrayList<FileSearchShareEntity.DataBean.TeamItem> mTeamList;
    private ShareTeamAdapter mTeamAdapter;
    private ArrayList<FileSearchShareEntity.DataBean.PersonItem> mPersonList;
    private SharePersonAdapter mPersonAdapter;
    /**
     * Picked recipients in tap order; the adapters add only ids not already present, and the share
     * button sends its contents.
     */
    private ArrayList<FileShareBean> mShareList;
    private ArrayList<String> mNameList;
    private String infoId;
    /**
     * Passed as the second constructor argument of each new FileShareBean and incremented per
     * pick; starts at 1 and is never reset, so numbering continues across cleared searches.
     */
    private int shareCount = 1;
    /**
     * Scratch flag for the adapters' duplicate-id scan, shared by both adapters.
     */
    private boolean isExist = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_share;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The lists and adapters have to exist before any listener can reach them, for example the
        // text watcher that clears mShareList.
        initData();
        initListener();
    }

    /**
     * Each adapter holds the same list object as its field, so the search callback refills
     * mTeamList and mPersonList in place and only has to call notifyDataSetChanged.
     */
    private void initData() {
        mTeamList = new ArrayList<>();
        mTeamAdapter = new ShareTeamAdapter(mTeamList, this);
        lvShareTeams.setAdapter(mTeamAdapter);
        mPersonList = new ArrayList<>();
        mPersonAdapter = new SharePersonAdapter(mPersonList, this);
        lvSharePersons.setAdapter(mPersonAdapter);

        mShareList = new ArrayList<>();
        mNameList = new ArrayList<>();
        // Sent as "id" with both the search request and the save request.
        infoId = getIntent().getStringExtra("infoId");
    }

    private ViewGroup.MarginLayoutParams params;

    private void initAddViewParams() {
        params = (ViewGroup.MarginLayoutParams) flSelectedSharers.getLayoutParams();
        params.setMargins(10, 10, 10, 10);
    }

    private void initListener() {
        //EditText键盘监听
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a query; returning true consumes it, and
                // other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HideSoftKeyboard.hideSoftKeyboard(FileShareActivity.this);
                    querySearchData();
                    return true;
                }
                return false;
            }
        });
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the search box hides the no-data text and the result panel and forgets
                // the picks: showNames restarts from null and mShareList is emptied, while
                // shareCount keeps counting.
                if (("").equals(s) | s.length() == 0) {
                    tvNoData.setVisibility(View.GONE);
                    llTeamOrPeople.setVisibility(View.GONE);
                    showNames = null;
                    mShareList.clear();
                }

            }
        });
    }

    private Bitmap getImage(String name, boolean flag) {
        if (name == null) {
            return null;
        }

        FrameLayout parent = new FrameLayout(FileShareActivity.this);
        parent.setPadding(0, getPx(6), 0, getPx(6));

        TextView tag = new TextView(FileShareActivity.this);
        tag.setMaxLines(1);
        tag.setLines(1);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tag.setText(name);
        tag.setTextColor(flag ? Color.GRAY : Color.DKGRAY);
        parent.addView(tag);

        Bitmap image = FileShareActivity.getBitmapViewByMeasure(parent,
                (int) FileShareActivity.getTextViewLength(tag, name), getPx(32));
        return image;
    }

    private static char[] toCharArray(CharSequence text) {
        char[] result;
        if (text instanceof SpannableStringBuilder) {
            result = new char[text.length()];
            for (int i = 0; i < text.length(); i++) {
                result[i] = text.charAt(i);
            }
        } else {
            result = text.toString().toCharArray();
        }
        return result;
    }

    /**
     * Appends selectedName to showNames, puts the whole string into the field and turns it into
     * tags. Example: picks "A " then "B " give showNames "A B ".
     */
    public void showSelectedNames() {
        if (showNames == null) {
            showNames = selectedName;
        } else {
            showNames = showNames + selectedName;
        }

        // Setting a plain String replaces the field's Editable, so no earlier tag spans survive;
        // initTags then finds no spans and wraps the whole text, e.g. "A B " becomes one span over
        // 0..4.
        etSelectedNames.setText(showNames);
        String[] strings = showNames.split(" ");

        initTags();
    }

    /**
     * Visits the existing tag spans in start order and wraps each uncovered gap before, between
     * and after them in a new tag; last is the end of the text covered so far. Example: in a
     * 9-char text with spans 0..2 and 5..7, new spans go on 2..5 and 7..9.
     */
    private void initTags() {
        Editable text = etSelectedNames.getText();
        int last = 0;
        for (MyImageSpanImage image : getSortedImageSpans(text)) {
            int start = text.getSpanStart(image);
            int end = text.getSpanEnd(image);
            if (last < start) {
                setImageSpan(text, last, start);
            }
            // Math.max keeps last from moving backwards when spans overlap.
            last = Math.max(end, last);
        }
        if (last != text.length()) {
            setImageSpan(text, last, text.length());
        }
    }

    /**
     * Renders the characters from start to end as one tag bitmap and attaches it over that range
     * as a MyImageSpanImage, after removing every MyImageSpanText in the field.
     */
    private void setImageSpan(Editable text, int start, int end) {
        CharSequence tagChars = text.subSequence(start, end);
        Bitmap b = getTagImage(tagChars.toString());

        // etSelectedNames.length() equals text.length() here, because text is the field's own
        // Editable.
        MyImageSpanText[] spansText = text.getSpans(0, etSelectedNames.length(), MyImageSpanText.class);
        for (MyImageSpanText span : spansText) {
            text.removeSpan(span);
        }
        // Exclusive at both ends, so text typed at either edge stays outside the tag and initTags
        // later treats it as a gap to wrap.
        text.setSpan(new MyImageSpanImage(this, b), start, end,
                Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Builds a one-line label view in white text on the tag background, with commas removed, and
     * snapshots it; returns null for null input or when only commas remain. Width is the text
     * width plus 16dp, made of 4dp frame padding and 4dp text padding on each side; height is
     * fixed at 32dp.
     */
    private Bitmap getTagImage(String tag) {
        if (tag == null) {
            return null;
        }
        tag = tag.replaceAll(",", "");
        if (tag.length() == 0) {
            return null;
        }

        FrameLayout parent = new FrameLayout(this);
        parent.setPadding(getPx(4), getPx(2), getPx(4), getPx(2));

        TextView tagTextView = new TextView(this);
        tagTextView.setPadding(getPx(4), getPx(4), getPx(4), getPx(4));
        tagTextView.setMaxLines(1);
        tagTextView.setLines(1);
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tagTextView.setText(tag);
        tagTextView.setTextColor(Color.WHITE);
        tagTextView.setBackgroundResource(R.drawable.shape_edit_v1_tag);
        parent.addView(tagTextView);

        Bitmap image = FileShareActivity.getBitmapViewByMeasure(parent,
                (int) (getTextViewLength(tagTextView, tag)) + getPx(16), getPx(32));
        return image;
    }

    /**
     * Pixel width of the text drawn with the view's own paint (its size and typeface), or 0 for
     * null; padding is not included, so callers add it.
     */
    public static float getTextViewLength(TextView textView, String text) {
        if (text == null) {
            return 0;
        }
        TextPaint paint = textView.getPaint();
        float textLength = paint.measureText(text);
        return textLength;
    }

    /**
     * Measures the view to exactly width, and to exactly height when height is positive or
     * unconstrained when it is zero or less. It then lays the view out at the origin and returns
     * its drawing cache, or null if reading the cache throws.
     */
    public static Bitmap getBitmapViewByMeasure(View bitmapView, int width, int height) {
        bitmapView.setDrawingCacheEnabled(true);
        if (height <= 0) {
            bitmapView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        } else if (height > 0) {
            bitmapView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        }
        // Layout has to follow measure so the view gets the measured bounds that the drawing cache
        // is drawn at.
        bitmapView
                .layout(0, 0, bitmapView.getMeasuredWidth(),
                        bitmapView.getMeasuredHeight());
        Bitmap bitmap = null;
        try {
            bitmap = bitmapView.getDrawingCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Converts dp to pixels using display density and truncates: 6dp at density 2.75 is 16.5,
     * giving 16px.
     */
    public int getPx(int size) {
        float scale = this.getResources().getDisplayMetrics().density;
        int px = (int) (size * scale);
        return px;
    }

    /**
     * getSpans does not promise position order, so tag spans are sorted by start offset for
     * initTags' left-to-right gap walk; equal starts compare as 0.
     */
    private static MyImageSpanImage[] getSortedImageSpans(Editable text) {
        MyImageSpanImage[] imageSpans = text.getSpans(0, text.length(), MyImageSpanImage.class);
        Arrays.sort(imageSpans, new Comparator<MyImageSpanImage>() {
            @Override
            public int compare(MyImageSpanImage span1, MyImageSpanImage span2) {
                int start1 = text.getSpanStart(span1);
                int start2 = text.getSpanStart(span2);
                if (start1 > start2) {
                    return 1;
                } else if (start1 < start2) {
                    return -1;
                }
                return 0;
            }
        });
        return imageSpans;
    }

    /**
     * Posts the trimmed search word and file id to the getShareColleagueOrTeam service. A
     * successful body is parsed into FileSearchShareEntity by re-serialising it with toString.
     * Missing data or two empty lists show the no-data text. Otherwise each non-empty list
     * replaces its adapter's contents, and an empty list hides its header and list view.
     */
    private void querySearchData() {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getShareColleagueOrTeam");
        params.put("searchWord", etSearchInput.getText().toString().trim());
        params.put("id", infoId);
        // Handled asynchronously; a null body, an unsuccessful body or a failed call leaves the
        // screen as it was.
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    FileSearchShareEntity entity = new Gson().fromJson(response.body().toString(), FileSearchShareEntity.class);
                    if (entity.result) {
                        if (entity.data == null) {
                            tvNoData.setVisibility(View.VISIBLE);
                            llTeamOrPeople.setVisibility(View.GONE);
                        } else if (entity.data.listPerson.size() < 1 && entity.data.listTeam.size() < 1) {
                            tvNoData.setVisibility(View.VISIBLE);
                            llTeamOrPeople.setVisibility(View.GONE);
                        } else {
                            tvNoData.setVisibility(View.GONE);
                            llTeamOrPeople.setVisibility(View.VISIBLE);
                            if (entity.data.listTeam.size() > 0) {
                                tvTeams.setVisibility(View.VISIBLE);
                                lvShareTeams.setVisibility(View.VISIBLE);
                                // When the team list comes back empty this branch is skipped, so
                                // mTeamList keeps its previous rows, which are hidden.
                                mTeamList.clear();
                                mTeamList.addAll(entity.data.listTeam);
                                mTeamAdapter.notifyDataSetChanged();
                                // Recomputes the list view's height from its rows after the data
                                // change.
                                ListViewUtil.setListViewHeightBasedOnChildren(lvShareTeams);
                            } else {
                                tvTeams.setVisibility(View.GONE);
                                lvShareTeams.setVisibility(View.GONE);
                            }
                            if (entity.data.listPerson.size() > 0) {
                                tvPersons.setVisibility(View.VISIBLE);
                                lvSharePersons.setVisibility(View.VISIBLE);
                                mPersonList.clear();
                                mPersonList.addAll(entity.data.listPerson);
                                mPersonAdapter.notifyDataSetChanged();
                                ListViewUtil.setListViewHeightBasedOnChildren(lvSharePersons);
                            } else {
                                tvPersons.setVisibility(View.GONE);
                                lvSharePersons.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Posts the JSON array of picks as "message", together with the file id, to the saveShare
     * service. Only result true with returnCode "1" shows the success toast and closes the screen.
     * Result false shows the failure toast. Any other return code, or a failed call, leaves the
     * screen open with no message.
     */
    private void saveShareData(String data) {
        Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "saveShare");
        params.put("message", data);
        params.put("id", infoId);
        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    FileInfoSaveEntity entity = new Gson().fromJson(response.body().toString(), FileInfoSaveEntity.class);
                    if (entity.result) {
                        if ("1".equals(entity.returnCode)) {
                            Toast.makeText(FileShareActivity.this, "共享成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(FileShareActivity.this, "共享失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Back closes the screen at once, without the confirmation that the cancel button shows.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private PopupWindow mShareWindow;

    @OnClick({R.id.tv_cancel, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Any non-blank selection text asks for confirmation before leaving; blank text
                // leaves at once.
                if (etSelectedNames.getText().toString().trim().length() > 0) {
                    showAbandonShareWindow();
                } else {
                    finish();
                }
                break;
            case R.id.tv_share:
                // With nothing picked, the share button does nothing.
                if (mShareList.size() >= 1) {
                    // Removes repeats from mShareList itself, then turns each pick into an object
                    // with id, rum, name, shareRoleType and shareType. Teams were built with
                    // "cooperation" and "group", people with "check" and "person". A pick whose
                    // put throws is left out.
                    ArrayList aList = getNonRepeatedLists(mShareList);
                    JSONArray jsonArray = new JSONArray();
                    for (int i = 0; i < aList.size(); i++) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", ((FileShareBean) aList.get(i)).getId());
                            jsonObject.put("rum", ((FileShareBean) aList.get(i)).getRum());
                            jsonObject.put("name", ((FileShareBean) aList.get(i)).getName());
                            jsonObject.put("shareRoleType", ((FileShareBean) aList.get(i)).getShareRoleType());
                            jsonObject.put("shareType", ((FileShareBean) aList.get(i)).getShareType());
                            jsonArray.put(jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    saveShareData(jsonArray.toString());
                }

                break;
        }
    }

    /**
     * Focusable popup at the bottom whose two buttons go to this activity's onClick, shown over
     * this screen's window.
     */
    private void showAbandonShareWindow() {
        View shareContentView = LayoutInflater.from(this).inflate(R.layout.pop_abandon_share, null);
        mShareWindow = new PopupWindow(shareContentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShareWindow.setContentView(shareContentView);
        TextView tvAbandon = (TextView) shareContentView.findViewById(R.id.tv_abandon_share);
        // This tv_cancel is the popup's own view, not the bound field with the same id; only popup
        // views are registered with onClick, so its R.id.tv_cancel case always means the popup
        // button.
        TextView tvCancel = (TextView) shareContentView.findViewById(R.id.tv_cancel);
        tvAbandon.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        mShareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 去除ArrayList中重复的元素.
     */
    public ArrayList getNonRepeatedLists(ArrayList<FileShareBean> arlList) {
        // Works in place and returns the same list. For each i it scans j from the end down to i+1
        // and removes later elements whose id compares == to element i's. Going backwards keeps
        // the unvisited indexes valid after a removal; for a list of 5, i runs from 0 to 3.
        for (int i = 0; i < arlList.size() - 1; i++) {
            for (int j = arlList.size() - 1; j > i; j--) {
                if (arlList.get(j).getId() == arlList.get(i).getId()) {
                    arlList.remove(j);
                }
            }
        }

        return arlList;
    }

    /**
     * 实现基本的数据去重
     */
    public ArrayList getNonRepeatedList(List list) {
        // Copies elements in first-seen order and skips any already present by equals, leaving the
        // input unchanged; e.g. [x, y, x] gives [x, y]. Each contains call scans the result, so
        // the cost grows quadratically.
        ArrayList destList = new ArrayList();
        for (ListIterator<String> it = list.listIterator(); it.hasNext(); ) {
            Object ele = it.next();
            if (!destList.contains(ele)) {
                destList.add(ele);
            }
        }
        return destList;
    }

    /**
     * The popup's abandon button closes both the popup and the screen; its cancel button closes
     * only the popup. mShareWindow is set before these listeners are attached.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_abandon_share:
                mShareWindow.dismiss();
                finish();
                break;
            case R.id.tv_cancel:
                mShareWindow.dismiss();
                break;
        }
    }

    int indexPos = -1;

    private void setAtImageSpan(String data) {
        String s = String.valueOf(data);
        SpannableString ss = new SpannableString(s);
        if (data != null) {
            String[] atStr = data.split(" ");
            if (atStr != null && atStr.length > 0) {
                for (int i = 0; i < atStr.length; i++) {
                    if (atStr[i] == null || atStr[i].trim().length() <= 0) {
                        continue;
                    }
                    Bitmap bmp = getNameBitmap(atStr[i]);
                    ss.setSpan(new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_BASELINE) {
                        @Override
                        public Drawable getDrawable() {
                            BitmapDrawable draw = new BitmapDrawable(getResources(), bmp);
                            draw.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
                            return draw;
                        }
                    }, s.indexOf(atStr[i]), s.indexOf(atStr[i]) + atStr[i].length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    indexPos = indexPos + atStr[i].length() - 1;
                }
            }
        }

        etSelectedNames.setTextKeepState(ss);

    }

    private Bitmap getNameBitmap(String name) {
        String nikeName = "" + name;
        //创建画笔
        Paint paint = new Paint();
        //抗锯齿
        paint.setAntiAlias(true);
        //设置最终在屏幕上显示的文字大小
        float textSize = PxUtils.dp2px(15.0F);
        paint.setTextSize(textSize);

        //获取文字宽度
        Rect rect = new Rect();
        paint.getTextBounds(nikeName, 0, nikeName.length(), rect);

        Bitmap bitmap = Bitmap.createBitmap((int) paint.measureText(nikeName),
                rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int spaceColor = getResources().getColor(R.color.gray);
        canvas.drawColor(spaceColor);
        canvas.drawText(nikeName, rect.left, rect.height() - rect.bottom, paint);
        return bitmap;
    }

    /**
     * Marker span type; setImageSpan removes every instance of it from the field before adding a
     * tag.
     */
    private static class MyImageSpanText extends ImageSpan {
        public MyImageSpanText(Context context, Bitmap bitmap) {
            super(context, bitmap);
        }
    }

    /**
     * Marker type for tag spans, so initTags and getSortedImageSpans find only the tags this
     * screen created and not other ImageSpans.
     */
    private static class MyImageSpanImage extends ImageSpan {
        public MyImageSpanImage(Context context, Bitmap bitmap) {
            super(context, bitmap);
        }
    }

    /**
     * Inner class so that row clicks can change the activity's selection state directly; getItemId
     * returns 0 for every row.
     */
    public class ShareTeamAdapter extends BaseAdapter {

        private ArrayList<FileSearchShareEntity.DataBean.TeamItem> mList;
        private Context context;

        public ShareTeamAdapter(ArrayList<FileSearchShareEntity.DataBean.TeamItem> list, Context context) {
            mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }//决定Item的数量

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }//决定Item的对象

        @Override
        public long getItemId(int position) {
            return 0;
        }//决定Item的ID


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse the cached holder; the click listener is set again on every
            // bind, so a recycled row acts for its new item.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_file_share_child, null);
                holder = new ViewHolder();
                holder.tvChildName = (TextView) convertView.findViewById(R.id.tv_child_name);
                holder.llShareItem = (LinearLayout) convertView.findViewById(R.id.ll_share_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final FileSearchShareEntity.DataBean.TeamItem ti = mList.get(position);

            holder.tvChildName.setText(ti.name == null ? "" : ti.name);

            holder.llShareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first pick swaps the search panel for the selected-sharers panel.
                    llSelectedSharers.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    // Adds the team unless its id is already in mShareList, so a repeat tap does
                    // nothing. Teams and people share that list, so a person already picked with
                    // the same id also blocks it.
                    if (mShareList.size() < 1) {
                        mShareList.add(new FileShareBean(ti.id, shareCount++, ti.name, "cooperation", "group"));
                        // The trailing space separates this name from the next one in showNames.
                        selectedName = ti.name + " ";

                        showSelectedNames();
                    } else {
                        isExist = false;
                        for (int i = 0; i < mShareList.size(); i++) {
                            if (mShareList.get(i).getId().equals(ti.id)) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            mShareList.add(new FileShareBean(ti.id, shareCount++, ti.name, "cooperation", "group"));
                            mNameList.add(ti.name);

                            selectedName = ti.name + " ";
                            isExist = false;
                            showSelectedNames();
                        }
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tvChildName;
            LinearLayout llShareItem;
        }
    }

    /**
     * Works like ShareTeamAdapter, but its picks are built with "check" and "person".
     */
    public class SharePersonAdapter extends BaseAdapter {

        private ArrayList<FileSearchShareEntity.DataBean.PersonItem> mList;
        private Context context;

        public SharePersonAdapter(ArrayList<FileSearchShareEntity.DataBean.PersonItem> list, Context context) {
            mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }//决定Item的数量

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }//决定Item的对象

        @Override
        public long getItemId(int position) {
            return 0;
        }//决定Item的ID


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_file_share_child, null);
                holder = new ViewHolder();
                holder.tvChildName = (TextView) convertView.findViewById(R.id.tv_child_name);
                holder.llShareItem = (LinearLayout) convertView.findViewById(R.id.ll_share_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final FileSearchShareEntity.DataBean.PersonItem pi = mList.get(position);

            holder.tvChildName.setText(pi.name == null ? "" : pi.name);

            holder.llShareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSelectedSharers.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.GONE);
                    // The id check uses equals across all picks, teams included, so a team already
                    // picked with the same id blocks this person too.
                    if (mShareList.size() < 1) {
                        mShareList.add(new FileShareBean(pi.id, shareCount++, pi.name, "check", "person"));
                        selectedName = pi.name + " ";
                        showSelectedNames();
                    } else {
                        isExist = false;
                        for (int i = 0; i < mShareList.size(); i++) {
                            if (mShareList.get(i).getId().equals(pi.id)) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            mShareList.add(new FileShareBean(pi.id, shareCount++, pi.name, "check", "person"));
                            mNameList.add(pi.name);
                            // The trailing space separates names when showSelectedNames appends
                            // this one.
                            selectedName = pi.name + " ";
                            isExist = false;
                            showSelectedNames();
                        }
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            TextView tvChildName;
            LinearLayout llShareItem;
        }
    }
}
