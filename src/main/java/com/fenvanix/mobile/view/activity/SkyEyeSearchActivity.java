/*
 * Runs a company search for a word of at least four characters, taken either from the "context"
 * intent extra when the screen opens or from the keyboard's search action, and shows the outcome.
 * requestdata posts the word with a fixed service name and the server binding, converts the
 * response data to SearchEyeEntity.SearchEyeChild and then shows exactly one of three views:
 * search_list with a SkyEyeAdapter, searchno with a message quoting the typed text, or
 * search_nore. The static instance field is set in onCreate and cleared in onDestroy, and the
 * asynchronous callback checks it before touching any view. GetDialog shows a separate dialog
 * sized to a fraction of the screen width.
 */
package com.fenvanix.mobile.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.SkyEyeAdapter;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.SearchEntity;
import com.fenvanix.mobile.model.SearchEyeEntity;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SkyEyeSearchActivity extends BaseActivity {
    /**
     * Set in onCreate and reset to null in onDestroy; the network callback returns early when it
     * is null, so a late response does not update views of a destroyed screen.
     */
    public static SkyEyeSearchActivity instance = null;
    private TextView search_right, search_tishi;
    public TextView toastfour;
    private RelativeLayout search_nore, searchno;
    private ListView search_list;
    public List<SearchEntity> data = new ArrayList<SearchEntity>();
    /**
     * Search word from the "context" intent extra; initview reads it and copies it into the search
     * box, and onCreate searches for it straight away when it is long enough.
     */
    public String context;
    public SkyEyeAdapter adapter;
    private EditText et_search_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before requestdata runs, otherwise the callback would treat the screen as
        // already destroyed and drop the result.
        instance = this;
        // initview has to come first: it finds the views that addlistener attaches to and fills
        // the context field that the check below reads.
        initview();
        addlistener();
        // Applies the same four-character minimum as the keyboard path; for example an extra of
        // "abc" only prefills the box, and the screen stays on search_nore with no request sent.
        if (!TextUtils.isEmpty(context) && context.length() >= 4) {
            requestdata(context);
        }
    }

    private void addlistener() {
        search_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is consumed (true); returning false for any other action
                // leaves it to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    // Empty or shorter than four characters, e.g. "abc", only shows a toast and
                    // sends nothing; the keyboard is hidden in both cases.
                    if (TextUtils.isEmpty(et_search_content.getText()) || et_search_content.getText().length() < 4) {
                        Toast.makeText(SkyEyeSearchActivity.this, R.string.skyeye_toast1, Toast.LENGTH_SHORT).show();
                    } else {
                        requestdata(et_search_content.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sky_eye_search;
    }

    /**
     * Inflates sky_eye_on into a dialog with zero view padding, shows it, then narrows its window.
     */
    public void GetDialog() {

        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.sky_eye_on, null);
        dialog.setView(view, 0, 0, 0, 0);
        dialog.show();
        //获取屏幕高宽
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        int height = windowManager.getDefaultDisplay().getHeight();

        // The window attributes are read after show() and only the width is overwritten; for a
        // 1080 px wide screen, 1080 * 0.72 = 777.6, which the cast truncates to 777 px.
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (width * 0.72); //宽度缩编为屏幕宽度的0.72
        dialog.getWindow().setAttributes(p);

    }

    // 天眼查查询数据请求
    public void requestdata(String context) {

        // The request carries three keys: the server binding from RunTimeManager, the fixed
        // service name and the search word.
        Map<String, Object> map = new HashMap<>();
        map.put("binding", RunTimeManager.getInstance().getServerBinding());
        map.put("serviceName", "queryTycList");
        map.put("searchWord", context);

        Call<JsonObject<Object>> call = CCData.INSTANCE.getPartnerService().getFilter(map);
        // The call is asynchronous, so the activity may already be finished when the callback
        // runs.
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A response without a parsed body leaves every view as it was.
                if (response.body() == null) {
                    return;
                } else {
                    if (response.body().isSuccess()) {
                        Type type = new com.google.gson.reflect.TypeToken<SearchEyeEntity.SearchEyeChild>() {
                        }.getType();
                        // The untyped data is converted through JsonUtil into SearchEyeChild using
                        // the TypeToken type built just above.
                        SearchEyeEntity.SearchEyeChild eyeChild = (SearchEyeEntity.SearchEyeChild) JsonUtil.fromJson(response.body().getData(), type);
                        //塞活动是否结束
                        if (SkyEyeSearchActivity.instance == null) {
                            return;
                        }

                        // A missing object, a missing list or an empty list are all handled the
                        // same way as a search with no matches.
                        if (eyeChild == null || eyeChild.data == null || eyeChild.data.size() <= 0) {
                            // The message uses the box's current text rather than the word that
                            // was sent, so text edited after sending is what gets quoted; with an
                            // empty box the screen falls back to search_nore.
                            if (et_search_content.getText() != null && et_search_content.getText().toString().length() > 0) {
                                search_tishi.setText(getString(R.string.sousuo_eye_tishi) + " " + "\"" + et_search_content.getText().toString() + "\""
                                        + " " + getString(R.string.sousuo_eye_tishi1));
                                searchno.setVisibility(View.VISIBLE);
                                search_nore.setVisibility(View.GONE);
                                search_list.setVisibility(View.GONE);
                            } else {
                                searchno.setVisibility(View.GONE);
                                search_nore.setVisibility(View.VISIBLE);
                                search_list.setVisibility(View.GONE);
                            }

                        } else {
                            search_list.setVisibility(View.VISIBLE);
                            searchno.setVisibility(View.GONE);
                            search_nore.setVisibility(View.GONE);
                            // A new adapter replaces any earlier results; it receives the current
                            // box text and the whole response body converted with toString().
                            adapter = new SkyEyeAdapter(SkyEyeSearchActivity.this, eyeChild.data, et_search_content.getText().toString(), response.body().toString());
                            search_list.setAdapter(adapter);

                        }

                    } else {
                        //塞活动是否结束
                        if (SkyEyeSearchActivity.instance == null) {
                            return;
                        }
                        // A response that is not successful gets the same no-result handling as an
                        // empty list.
                        if (et_search_content.getText() != null && et_search_content.getText().toString().length() > 0) {
                            search_tishi.setText(getString(R.string.sousuo_eye_tishi) + " " + "\"" + et_search_content.getText().toString() + "\""
                                    + " " + getString(R.string.sousuo_eye_tishi1));
                            searchno.setVisibility(View.VISIBLE);
                            search_nore.setVisibility(View.GONE);
                            search_list.setVisibility(View.GONE);
                        } else {
                            searchno.setVisibility(View.GONE);
                            search_nore.setVisibility(View.VISIBLE);
                            search_list.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // A network failure shows no message and leaves the current views unchanged.
                return;
            }
        });

    }

    private void initview() {
        // Null when the extra is absent; in that case the box is left as it is.
        context = getIntent().getStringExtra("context");
        et_search_content = findViewById(R.id.et_search_content);
        if (context != null) {
            et_search_content.setText(context);// 带回搜索搜索框值
        }
        search_right = findViewById(R.id.search_right);
        search_list = findViewById(R.id.search_list);
        search_tishi = findViewById(R.id.search_tishi);
        search_nore = findViewById(R.id.search_nore);
        searchno = findViewById(R.id.searchno);
        // setPadding takes pixel values, not dp.
        et_search_content.setPadding(12, 0, 20, 0);
        // Initial state before any response: only search_nore is visible.
        search_list.setVisibility(View.GONE);
        searchno.setVisibility(View.GONE);
        search_nore.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the reference makes any pending callback return without touching views.
        instance = null;

    }
}
