/*
 * Lets the user edit one file's name and description on the server. init reads the file id from
 * the "infoId" extra and, when it is present, fetches the current values with the "editFileDetail"
 * service into the two text fields. Save trims both fields and rejects an empty title by showing
 * the warning row. Otherwise it posts the values with "saveEditFileDetail"; on a confirmed save it
 * records the new name in FilePostParser, returns result code 101 and closes. Both requests call
 * the partner service's getFilter with a map of the server binding, the service name and the id.
 */
package com.fenvanix.mobile.view.file;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.file.FileBriefEntity;
import com.fenvanix.mobile.entity.file.FileInfoSaveEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.parser.FilePostParser;
import com.fenvanix.mobile.util.FileUtil;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileEditActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Warning row shown when a save is tried with an empty title, and hidden again as soon as the
     * title holds text.
     */
    @BindView(R.id.ll_check_title)
    LinearLayout llCheckTitle;
    @BindView(R.id.et_file_title_content)
    EditText etFileTitleContent;
    @BindView(R.id.et_file_desc_content)
    EditText etFileDescContent;
    /**
     * Id of the file being edited, read from the "infoId" extra and sent as "id" in both the load
     * and the save request.
     */
    private String fileId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_edit;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The load request is queued before the watcher is attached, but its response arrives
        // later, so filling the title from the server also runs the watcher.
        super.init(savedInstanceState);
        initData();
        initListener();
    }

    private void initListener() {
        etFileTitleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String eq = "";
                // Any title with length above zero hides the warning row and restores the normal
                // border. Clearing the field does not bring the warning back; only a failed save
                // attempt does.
                if (!(eq.equals(s) | (s.length() == 0))) {
                    llCheckTitle.setVisibility(View.GONE);
                    etFileTitleContent.setBackgroundResource(R.drawable.create_event_task_shape);
                }
            }
        });

    }

    private void initData() {
        fileId = getIntent().getStringExtra("infoId");
        // A missing or empty id skips the load, so both fields start blank.
        if (null == fileId || "".equals(fileId)) {
            return;
        }
        getFileNameAndDesc();
    }


    private void getFileNameAndShow(String fileName) {
        // Shows the name that FileUtil derives from the given file name in the title field.
        String mName = FileUtil.getFileName(fileName);

        etFileTitleContent.setText(mName);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen without setting a result, the same as cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_save, R.id.et_file_title_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_save:
                saveFileInfo();
                break;
            // Tapping the title resets its border to the normal shape but leaves the warning row
            // as it is.
            case R.id.et_file_title_content:
                etFileTitleContent.setBackgroundResource(R.drawable.create_event_task_shape);
                break;
        }
    }

    private void getFileNameAndDesc() {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("binding", RunTimeManager.getInstance().getServerBinding());
        m.put("serviceName", "editFileDetail");
        m.put("id", fileId);
        CCData.INSTANCE.getPartnerService().getFilter(m).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // With a null body there is nothing to read, so the fields keep whatever they
                // held.
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    // The body's toString output is parsed with Gson into FileBriefEntity. The
                    // fields are filled only when its result flag is true and data is present.
                    FileBriefEntity mEntitys = new Gson().fromJson(response.body().toString(), FileBriefEntity.class);
                    if (mEntitys.result) {
                        if (mEntitys.data != null) {
                            etFileTitleContent.setText(mEntitys.data.name);
                            // A null description is shown as an empty field.
                            etFileDescContent.setText(mEntitys.data.description == null ? "" : mEntitys.data.description);
                            return;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    private void saveFileInfo() {
        // The title is trimmed first, so a whitespace-only title such as "  " counts as empty. It
        // shows the warning row and the bitianmeitian background instead of saving.
        if ("".equals(etFileTitleContent.getText().toString().trim())) {
            llCheckTitle.setVisibility(View.VISIBLE);
            etFileTitleContent.setBackgroundResource(R.drawable.bitianmeitian);
            return;
        } else {
            saveFileInfoToServer(etFileTitleContent.getText().toString().trim(), etFileDescContent.getText().toString().trim());
        }


    }

    private void saveFileInfoToServer(String fileTitle, String fileDesc) {
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("binding", RunTimeManager.getInstance().getServerBinding());
        m.put("serviceName", "saveEditFileDetail");
        m.put("id", fileId);
        m.put("name", fileTitle);
        m.put("description", fileDesc);
        CCData.INSTANCE.getPartnerService().getFilter(m).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().isSuccess()) {
                    FileInfoSaveEntity mEntitys = new Gson().fromJson(response.body().toString(), FileInfoSaveEntity.class);
                    if (mEntitys.result) {
                        // Only returnCode "1" counts as saved. The trimmed title is then stored in
                        // FilePostParser under the file id, result 101 goes back to the caller and
                        // the screen closes. A successful envelope with result false or another
                        // code ends without any message.
                        if ("1".equals(mEntitys.returnCode)) {
                            FilePostParser.getInstance().setEdit(fileTitle, fileId);
                            showCenterToast(getResources().getString(R.string.file_save_successfully));
                            Intent mIntent = new Intent();
                            setResult(101, mIntent);
                            finish();
                            return;
                        }
                    }
                } else {
                    // An unsuccessful envelope and a network failure both show the save-failure
                    // toast and keep the screen open for another try.
                    Toast.makeText(FileEditActivity.this, getResources().getString(R.string.file_save_failure), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                Toast.makeText(FileEditActivity.this, getResources().getString(R.string.file_save_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取文件名称(No suffix)
     *
     * @param url
     * @return fileName
     */
    public String getFileNameWithoutSuffix(String url) {
        // Cuts everything from the last dot: "notes.v2.txt" gives "notes.v2", "README" has no dot
        // and stays whole, and null gives an empty string. The dot is searched in the whole
        // string, so "dir.old/file" gives "dir".
        String val;
        if (null != url) {
            int strStart = url.lastIndexOf(".");

            // 没有后缀时返回原名称
            val = strStart < 0 ? url : url.substring(0, strStart);
        } else {
            val = "";
        }
        return val;
    }
}
