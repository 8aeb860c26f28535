/*
 * Lets the user browse a file library and pick one file, which is returned to the caller as an
 * activity result. init wires the title bar and search box and loads the root listing with an
 * empty library id. getFileList sends a JSON query; each successful response becomes a new list
 * fragment added on top in frameLayout, and every level except the root gets a back stack entry
 * named after its folder id. Tapping a file finishes with RESULT_OK and the file's details in
 * extras; tapping anything else records it in fileItem and loads its contents. Typed text opens or
 * updates a single search fragment, and back from search clears the whole back stack.
 */
package com.fenvanix.mobile.view.file;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.entity.ZentaRioFileBean;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.util.HideSoftKeyboard;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZentaRioFileActivity extends BaseActivity {

    private EditText fileSearch;
    /**
     * The last non-file row tapped, from either the listing or search. initFileFragment compares
     * its id with a response's library id to decide whether to add a header row.
     */
    private ZentaRioFileBean.ZentaRioFileItem fileItem;

    @Override
    public void init(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ZentaRioTitleBar headerBar = findViewById(R.id.headerbar);
        fileSearch = findViewById(R.id.file_search);
        headerBar.setTitle(getString(R.string.wenjianku));
        headerBar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                onBackPressed();
            }

            @Override
            public void onClickRight(View view) {

            }
        });
        fileSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Empty text closes search: the search entry and everything above it are popped.
                // This is skipped once state is saved, because popping then would throw.
                if (TextUtils.isEmpty(s.toString())) {
                    if (!getSupportFragmentManager().isStateSaved()) {
                        getSupportFragmentManager().popBackStack(ZentaRioSearchFileFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    HideSoftKeyboard.hideSoftKeyboard(ZentaRioFileActivity.this);
                } else {
                    // The emptiness check runs on the untrimmed text, so text made only of spaces
                    // reaches the search fragment as an empty word.
                    String word = s.toString().trim();
                    initSearchFileFragment(word);

                }
            }
        });
        // An empty id asks for the root level, which initFileFragment labels "all".
        getFileList("");

    }

    private void getFileList(final String libraryId) {
        Map<String, Object> param = new HashMap<>();
        // The body is this map as JSON, so the server sorts the entries by name.
        param.put("libraryId", libraryId);
        param.put("orderByField", "name");
        RequestBody requestBody = RequestBody.create(
                JsonUtil.toJson(param),
                CCData.INSTANCE.getMediaType()
        );
        // Asynchronous; Retrofit on Android runs the callback on the main thread, where fragment
        // transactions are allowed.
        CCData.INSTANCE.getUpLoadFileService().queryLibs(requestBody).enqueue(new Callback<JsonObject<ZentaRioFileBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ZentaRioFileBean>> call, Response<JsonObject<ZentaRioFileBean>> response) {
                // A null body, an unsuccessful response or a network failure adds no fragment, so
                // the current listing stays on screen.
                if (null != response.body() && response.body().isSuccess()) {
                    ZentaRioFileBean fileBean = response.body().getData();
                    if (null != fileBean) {
                        // The "all" label is what keeps the root listing off the back stack.
                        initFileFragment(TextUtils.isEmpty(libraryId) ? "all" : libraryId, fileBean.list);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ZentaRioFileBean>> call, Throwable t) {
            }
        });
    }

    private void initFileFragment(String libId, ArrayList<ZentaRioFileBean.ZentaRioFileItem> list) {
        ZentaRioFileListFragment fragment = new ZentaRioFileListFragment();
        Bundle bundle = new Bundle();
        // Taken before any header row is inserted, so an empty folder still shows the empty layout
        // above its header.
        bundle.putBoolean("is_empty", list.isEmpty());
        // Only when this response is for the folder last clicked is that folder shown as a
        // disabled "preFolder" header row. The header is a copy, so the folder's row in the parent
        // listing keeps its type and opens again.
        if (fileItem != null && !TextUtils.isEmpty(fileItem.id) && fileItem.id.equals(libId)) {
            Parcel parcel = Parcel.obtain();
            fileItem.writeToParcel(parcel, 0);
            // The parcel must be rewound to position 0 before reading; recycle returns it to the
            // pool once the copy exists.
            parcel.setDataPosition(0);
            ZentaRioFileBean.ZentaRioFileItem header = ZentaRioFileBean.ZentaRioFileItem.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            header.type = "preFolder";
            // The header goes at index 0, so it is the top row of the folder's listing.
            list.add(0, header);
        }
        bundle.putParcelableArrayList("list", list);
        fragment.setArguments(bundle);
        fragment.setFileItemClickListener(new FileItemClickListener() {
            @Override
            public void onClick(ZentaRioFileBean.ZentaRioFileItem item) {
                if ("file".equals(item.type)) {
                    Intent intent = new Intent();
                    intent.putExtra("FileId", item.fileInfoId);
                    intent.putExtra("FileType", item.fileType);
                    intent.putExtra("FileName", item.name);
                    intent.putExtra("FileDatilId", item.fileContentId);
                    // Example: filesize "2048" parses to 2048.0 and is formatted by
                    // Utils.formatFileSize; text that does not parse is sent as is; an empty or
                    // null size sends "".
                    String size = "";
                    if (!TextUtils.isEmpty(item.filesize)) {
                        try {
                            size = Utils.formatFileSize(Double.parseDouble(item.filesize));
                        } catch (NumberFormatException e) {
                            size = item.filesize;
                        }
                    }
                    intent.putExtra("FileSize", size);
                    ZentaRioFileActivity.this.setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Any type other than "file" is opened as a folder; the response pushes a new
                    // listing on top of this one.
                    fileItem = item;
                    getFileList(item.id);
                }
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment was just created, so it is never added yet and the add always runs.
        if (!fragment.isAdded()) {
            // Every listing uses the same tag, so fragments stack in frameLayout and each new one
            // covers the previous one.
            transaction.add(R.id.frameLayout, fragment, fragment.getClass().getName());
        }
        // The root has no entry, so pressing back at the root falls through to the default
        // behaviour and leaves the activity.
        if (!"all".equals(libId)) {
            transaction.addToBackStack(libId);
        }
        // Responses can arrive after state is saved; a commit that loses state is allowed here
        // instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    private void initSearchFileFragment(String word) {
        // Pops the folders opened from search results but keeps the search entry itself (flag 0),
        // so the next lookup can find and reuse the search fragment.
        getSupportFragmentManager().popBackStack(ZentaRioSearchFileFragment.class.getName(), 0);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ZentaRioSearchFileFragment.class.getName());
        // Only one search fragment exists at a time; later keystrokes update its word instead of
        // adding another.
        if (fragment == null) {
            ZentaRioSearchFileFragment zentaRioSearchFileFragment = new ZentaRioSearchFileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("searchWord", word);
            zentaRioSearchFileFragment.setArguments(bundle);
            zentaRioSearchFileFragment.setFileItemClickListener(new FileItemClickListener() {
                @Override
                public void onClick(ZentaRioFileBean.ZentaRioFileItem item) {
                    if ("file".equals(item.type)) {
                        Intent intent = new Intent();
                        intent.putExtra("FileId", item.fileInfoId);
                        intent.putExtra("FileType", item.fileType);
                        intent.putExtra("FileName", item.name);
                        intent.putExtra("FileDatilId", item.fileContentId);
                        String size = "";
                        if (!TextUtils.isEmpty(item.filesize)) {
                            try {
                                size = Utils.formatFileSize(Double.parseDouble(item.filesize));
                            } catch (NumberFormatException e) {
                                size = item.filesize;
                            }
                        }
                        intent.putExtra("FileSize", size);
                        ZentaRioFileActivity.this.setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        fileItem = item;
                        getFileList(item.id);
                    }
                }
            });
            // When the search fragment is destroyed, for example when it is popped, the box is
            // emptied and the keyboard hidden. setText("") also runs the watcher's empty-text
            // branch.
            zentaRioSearchFileFragment.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDetach() {
                    fileSearch.setText("");
                    fileSearch.clearFocus();
                    HideSoftKeyboard.hideSoftKeyboard(ZentaRioFileActivity.this);
                    getLifecycle().removeObserver(this);
                }
            });
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!zentaRioSearchFileFragment.isAdded()) {
                transaction.add(R.id.frameLayout, zentaRioSearchFileFragment, ZentaRioSearchFileFragment.class.getName());
            }
            // The entry is named after the class, which is the name afterTextChanged and
            // onBackPressed look for.
            transaction.addToBackStack(zentaRioSearchFileFragment.getClass().getName());
            transaction.commitAllowingStateLoss();
        } else {
            ((ZentaRioSearchFileFragment) fragment).updateSearchWord(word);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            HideSoftKeyboard.hideSoftKeyboard(this);
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                FragmentManager.BackStackEntry entry = getSupportFragmentManager().getBackStackEntryAt(count - 1);
                // If search is on top, every entry is popped, back to the root listing. This also
                // drops folders opened before the search began.
                if (ZentaRioSearchFileFragment.class.getName().equals(entry.getName())) {
                    getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else {
                    // Otherwise the default pops one folder level, or leaves the activity when the
                    // stack is empty.
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (Exception e) {
            // Any error while inspecting the back stack falls back to the default back behaviour.
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activty_zentario_file;
    }

    /**
     * Shared by the listing and search fragments; it is called once for each tapped row with that
     * row's item.
     */
    public interface FileItemClickListener {
        void onClick(ZentaRioFileBean.ZentaRioFileItem item);
    }
}
