/*
 * Shows the details of one file: its name, the owner's avatar, name and last-modified time, the
 * version and share counts, and expandable lists of versions and sharers. init creates the
 * adapters, then sets the version item listener, then sends one asynchronous request. The callback
 * fills the views and both backing lists, then sizes each list to its rows. onViewClicked uses two
 * boolean flags that persist across clicks to show or hide each list, and also swaps the arrow
 * icon on the sharer row. The back key and the back icon both finish the activity, and the preview
 * image opens FileDetailActivity.
 */
package com.fenvanix.mobile.view.file;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.FileShareAdapter;
import com.fenvanix.mobile.adapter.FileVersionAdapter;
import com.fenvanix.mobile.entity.file.FileDetailEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.util.ImageLoaderUtils_circle;
import com.fenvanix.mobile.util.ListViewUtil;
import com.fenvanix.mobile.util.UrlTools;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FileMoreDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.tv_file_name)
    TextView tvFileName;
    @BindView(R.id.iv_owner_portrait)
    ImageView ivOwnerPortrait;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.tv_owner_update_time)
    TextView tvOwnerUpdateTime;
    @BindView(R.id.rl_owner_info)
    RelativeLayout rlOwnerInfo;
    @BindView(R.id.tv_edition_num)
    TextView tvEditionNum;
    @BindView(R.id.tv_edition_num_more)
    TextView tvEditionNumMore;
    @BindView(R.id.lv_file_versions)
    ListView lvFileVersions;
    @BindView(R.id.tv_file_sharer)
    TextView tvFileSharer;
    @BindView(R.id.tv_file_versions)
    TextView tvFileVersions;
    @BindView(R.id.tv_shared_num)
    TextView tvSharedNum;
    @BindView(R.id.tv_shared_num_more)
    TextView tvSharedNumMore;
    @BindView(R.id.lv_file_sharer)
    ListView lvFileSharer;
    @BindView(R.id.sv_file_detail)
    ScrollView svFileDetail;
    @BindView(R.id.tv_file_desc)
    TextView tvFileDesc;
    /**
     * Starts false. Each click on any of the three sharer views flips it, and the branch taken
     * depends on its value before the flip.
     */
    boolean isSharersUnfolded=false;//分享人员是否展开
    /**
     * Holds the arrow icon last set on tvFileSharer. It is reassigned on every sharer toggle.
     */
    Drawable drawable;
    /**
     * Starts false and is flipped by clicks on either edition view. Both views share this one
     * flag.
     */
    boolean isEditionsUnfolded=false;//版本是否展开
    private FileVersionAdapter mVersionAdapter;
    private FileShareAdapter mShareAdapter;
    /**
     * Backing rows for the version list. They are cleared and refilled on every successful
     * response.
     */
    private ArrayList<FileDetailEntity.DataBean.VersionInfoBean.VersionItem> mFileVersionList;
    /**
     * This same list object is handed to mShareAdapter, so refilling it in place and notifying the
     * adapter updates the sharer list without creating a new adapter.
     */
    private ArrayList<FileDetailEntity.DataBean.ShareInfoBean.ShareItem> mFileShareList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_more_detail;
    }



    /**
     * The order matters. initData must create mVersionAdapter before initListener sets its click
     * listener, or that call would reach a null field. The request goes last so its callback finds
     * both adapters and lists ready.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
        initListener();
        requestFileInfo();

    }

    /**
     * Only the version list gets an item listener. The toast simply reports the position value
     * that the adapter passes in.
     */
    private void initListener() {
        mVersionAdapter.setOnItemClickListener(new FileVersionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Toast.makeText(FileMoreDetailActivity.this, "您点击了第"+position+"条", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The sharer adapter receives the list object itself. The version adapter is built empty and
     * gets its rows later through addData.
     */
    private void initData() {
        mFileVersionList = new ArrayList<>();//版本列表数据
        mVersionAdapter = new FileVersionAdapter(this);
        lvFileVersions.setAdapter(mVersionAdapter);

        mFileShareList = new ArrayList<>();//分享人数据
        mShareAdapter = new FileShareAdapter(mFileShareList, this);
        lvFileSharer.setAdapter(mShareAdapter);
    }

    /**
     * Builds the query map for the partner service from three entries: the server binding held by
     * RunTimeManager, the service name and a fixed file id. The call runs asynchronously, and its
     * callbacks update the views directly.
     */
    private void requestFileInfo() {
        Map<String,Object> maps = new HashMap<>();
        maps.put("binding",RunTimeManager.getInstance().getServerBinding());
        maps.put("serviceName","fileDetail");
        maps.put("id","fil2018E48DD37FOMuSy");

        CCData.INSTANCE.getPartnerService().getFilter(maps).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // When the response has no parsed body, for example on an HTTP error status, the
                // screen stays unchanged and no toast is shown.
                if (response.body() == null) {
                    return;
                }
                // Parses the body's string form into FileDetailEntity. Nothing is shown unless
                // isSuccess on the wrapper and result on the entity are both true and data is
                // present.
                if (response.body().isSuccess()) {
                    FileDetailEntity fileDetailEntity = new Gson().fromJson(response.body().toString(), FileDetailEntity.class);
                    if (fileDetailEntity.result && fileDetailEntity.data != null) {
                        tvFileName.setText(fileDetailEntity.data.fileInfo.filename);
                        String top = UrlTools.getTopImage(fileDetailEntity.data.fileInfo.ownerid);
                        ImageLoader.getInstance().displayImage(top, ivOwnerPortrait, ImageLoaderUtils_circle.MyDisplayImageOptions());
                        // A null owner name or modify date falls back to an empty string here.
                        tvOwnerName.setText(fileDetailEntity.data.fileInfo.ownername==null?"":fileDetailEntity.data.fileInfo.ownername);
                        tvOwnerUpdateTime.setText(fileDetailEntity.data.fileInfo.lastmodifydate!=null?fileDetailEntity.data.fileInfo.lastmodifydate:"");
                        // Both counts come from server fields, not from list sizes, so the numbers
                        // shown can differ from the rows displayed.
                        tvEditionNum.setText(String.valueOf(fileDetailEntity.data.versionInfo.versionCount));
                        tvSharedNum.setText(String.valueOf(fileDetailEntity.data.shareInfo.shareCount));

                        // Clearing first keeps a repeated response from appending to the previous
                        // rows.
                        mFileVersionList.clear();
                        mFileVersionList.addAll(fileDetailEntity.data.versionInfo.versionList);
                        mVersionAdapter.addData(mFileVersionList);
                        // This runs after addData, so the sizing sees the refreshed rows; the
                        // list sits inside svFileDetail.
                        ListViewUtil.setListViewHeightBasedOnChildren(lvFileVersions);

                        // The list is refilled in place because mShareAdapter holds this same
                        // object. notifyDataSetChanged must come before the height pass so the
                        // sizing measures the new rows.
                        mFileShareList.clear();
                        mFileShareList.addAll(fileDetailEntity.data.shareInfo.shareList);
                        mShareAdapter.notifyDataSetChanged();
                        ListViewUtil.setListViewHeightBasedOnChildren(lvFileSharer);
                    }
                }
            }

            // On a network or conversion failure, only a short toast appears and the views keep
            // whatever they showed before.
            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                Toast.makeText(FileMoreDetailActivity.this, "加载失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The back key finishes the activity and returns true, so the default handling does not also
     * run. Any other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if((keyCode==KeyEvent.KEYCODE_BACK)){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One handler serves eight views. This id set matches the views that receive click listeners
     * in the binding class.
     */
    @OnClick({R.id.iv_back, R.id.iv_preview, R.id.rl_owner_info, R.id.tv_edition_num, R.id.tv_edition_num_more, R.id.tv_file_sharer, R.id.tv_shared_num, R.id.tv_shared_num_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_preview:
                startActivity(new Intent(this, FileDetailActivity.class));
                break;
            // Clicks on the owner row arrive here but cause no action.
            case R.id.rl_owner_info:
                break;
            case R.id.tv_edition_num:
                // From the initial false value, the else branch runs: the flag becomes true and
                // the list is hidden. The next click takes this branch, resets the flag to false
                // and shows the list again.
                if(isEditionsUnfolded){
                    isEditionsUnfolded=! isEditionsUnfolded;
                    lvFileVersions.setVisibility(View.VISIBLE);
                }else{
                    isEditionsUnfolded=! isEditionsUnfolded;
                    lvFileVersions.setVisibility(View.GONE);
                }
                break;
            // Same toggle as tv_edition_num and the same flag, so clicks on either view step the
            // same state forward.
            case R.id.tv_edition_num_more:
                if(isEditionsUnfolded){
                    isEditionsUnfolded=! isEditionsUnfolded;
                    lvFileVersions.setVisibility(View.VISIBLE);
                }else{
                    isEditionsUnfolded=! isEditionsUnfolded;
                    lvFileVersions.setVisibility(View.GONE);
                }
                break;
            // These three views fall through to one shared toggle on isSharersUnfolded.
            case R.id.tv_file_sharer:
            case R.id.tv_shared_num:
            case R.id.tv_shared_num_more:
                if(isSharersUnfolded){
                    isSharersUnfolded=! isSharersUnfolded;
                    // When the list is shown, the row gets file_fold. When it is hidden, it gets
                    // file_unfold.
                    drawable = getResources().getDrawable(R.drawable.file_fold);
                    // setCompoundDrawables only draws a drawable whose bounds are already set, so
                    // the bounds are set to the drawable's minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFileSharer.setCompoundDrawables(null, null, drawable, null);
                    lvFileSharer.setVisibility(View.VISIBLE);
                }else{
                    isSharersUnfolded=! isSharersUnfolded;
                    drawable = getResources().getDrawable(R.drawable.file_unfold);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvFileSharer.setCompoundDrawables(null, null, drawable, null);
                    lvFileSharer.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


}
