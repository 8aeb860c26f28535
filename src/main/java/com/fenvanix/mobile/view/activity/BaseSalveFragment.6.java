package com.fenvanix.mobile.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.fenvanix.mobile.adapter.RecycleInputFileAdapter;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.im_huanxin.model.EaseCompat;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseFragment;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the chosen files grouped first by tagview and then by pushFileBean.name, so each field on
 * each view gets its own list.
 */
public class BaseSalveFragment extends BaseFragment {
    String recordID;
    private String tagview;
    private Map<String, Map<String, List<FileItem>>> mAddFileArrayMap = new HashMap<>();
    PushImgBean pushFileBean = new PushImgBean();

    public void setFileRecycle(List<FileItem> files) {
        if (mAddFileArrayMap.get(tagview) == null || mAddFileArrayMap.get(tagview).isEmpty()) {
            Map<String, List<FileItem>> mMap = new HashMap<>();
            // The caller's list itself is stored, so a later call for the same key appends into
            // that same list.
            mMap.put(pushFileBean.name, files);
            mAddFileArrayMap.put(tagview, mMap);
        } else {
            if (mAddFileArrayMap.get(tagview).get(pushFileBean.name) != null) {
                mAddFileArrayMap.get(tagview).get(pushFileBean.name).addAll(files);
            } else {
                mAddFileArrayMap.get(tagview).put(pushFileBean.name, files);
            }
        }
        // The adapter shares the list held in the map, so the delete listener's removal changes
        // the adapter's data.
        RecycleInputFileAdapter mAdapter = new RecycleInputFileAdapter(getActivity(), mAddFileArrayMap.get(tagview).get(pushFileBean.name));
        mAdapter.setOnItemDeleteClickListener(new RecycleInputFileAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClicked(View view, int position) {
                if (mAddFileArrayMap.get(tagview).get(pushFileBean.name) != null) {
                    mAddFileArrayMap.get(tagview).get(pushFileBean.name).remove(position);
                }
            }
        });
        mAdapter.setOnItemClickListener(new RecycleInputFileAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                if (mAddFileArrayMap.get(tagview).get(pushFileBean.name) != null) {
                    // A non-empty extra marks a file that already has a content id, so it is
                    // previewed by id with type 2 and no URL.
                    if (!TextUtils.isEmpty(mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).extra)) {
                        Intent intent = new Intent(mContext, FliePreviewActivity.class);
                        intent.putExtra("ID", mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).id);
                        intent.putExtra("TYPE", mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).mimeType);
                        intent.putExtra("fileContentId", mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).extra);
                        // Sent as the string "true" or "false", and it is true while recordID is
                        // empty.
                        intent.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else {
                        if (isPicType(mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).mimeType)) {
                            Intent intent = new Intent(mContext, FliePreviewActivity.class);
                            intent.putExtra("TYPE", mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).mimeType);
                            intent.putExtra("URL", mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).uri);
                            intent.putExtra("fileContentId", mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).extra);
                            intent.putExtra("iscreat", TextUtils.isEmpty(recordID) + "");
                            if (mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).uri != null) {
                                String uri = null;
                                // Above API level 19 getPath resolves the uri, and older versions
                                // use getRealPathFromURI.
                                if (Build.VERSION.SDK_INT > 19) {
                                    uri = ImageUtil.getPath(getActivity(), mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).uri);
                                } else {
                                    uri = ImageUtil.getRealPathFromURI(mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).uri, getActivity());
                                }
                                // If neither helper gives a path, the decoded encoded path of the
                                // uri is used instead.
                                if (uri == null) {
                                    String encodedPath = mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).uri.getEncodedPath();
                                    if (encodedPath != null) {
                                        uri = Uri.decode(encodedPath);
                                    }
                                }
                                intent.putExtra("URL", uri);
                            }
                            startActivity(intent);
                        } else {
                            // Local files that are not pictures are opened through EaseCompat.
                            EaseCompat.openFile(mAddFileArrayMap.get(tagview).get(pushFileBean.name).get(position).uri, getActivity());
                        }
                    }
                }
            }
        });
        // Without a RecyclerView the files are still recorded, but nothing is shown.
        if (pushFileBean.recyclerView != null) {
            pushFileBean.recyclerView.setAdapter(mAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            pushFileBean.recyclerView.setLayoutManager(mLayoutManager);
        }
    }
}
