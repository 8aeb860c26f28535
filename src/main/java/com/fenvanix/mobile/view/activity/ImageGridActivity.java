/*
 * Shows a grid of images passed in through the launching intent's "listimgdata" extra, under a
 * title bar whose left button closes the screen. init reads that list, shows a count label and
 * binds a GridViewShowImgAdapter to it. Tapping an image turns the whole list into FileItems and
 * opens PreviewFileActivity at the tapped position.
 */
package com.fenvanix.mobile.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.GridViewShowImgAdapter;
import com.fenvanix.mobile.adapter.ImageGridAdapter;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.util.media.ui.PreviewFileActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    List<ImageFolderBean> listimg = new ArrayList<>();
    GridViewShowImgAdapter gridViewShowImgAdapter;
    GridView gridView;
    ZentaRioTitleBar headerbar;
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        headerbar=findViewById(R.id.headerbar);
        gridView=findViewById(R.id.gridview_showimg);
        TextView numimg=findViewById(R.id.numimg);
        headerbar.setTitle("图片");
        headerbar.setLeftImageResource(R.drawable.title_bar_back);
        headerbar.setOnTitleBarClickListener(this);
        // The extra is cast without a type check; when ListUtils.isEmpty reports the list empty,
        // the count label and grid stay unset and no tap listener is attached.
        listimg = (List<ImageFolderBean>) getIntent().getSerializableExtra("listimgdata");
        if (!ListUtils.isEmpty(listimg)){
            // For a list of 12 images this shows "共12张图片".
            numimg.setText("共"+listimg.size()+"张图片");
            gridViewShowImgAdapter = new GridViewShowImgAdapter(this,listimg);
            gridView.setAdapter(gridViewShowImgAdapter);
            gridViewShowImgAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
                @Override
                public void show(int position, String path) {
                    if(listimg!=null){
                        ArrayList<FileItem> list = new ArrayList<>();
                        for (ImageFolderBean bean : listimg){
                            // The list is rebuilt on every tap in listimg's order, the same list
                            // the adapter was given, so the tapped position lines up with the
                            // matching FileItem.
                            list.add(new FileItem(bean.imageID,bean.imageType,bean.fileName,Uri.parse(bean.path)));
                        }
                        PreviewFileActivity.startActivityResult(ImageGridActivity.this, position, list);
                    }

                }
            });
        }
    }

    @Override
    public void onClickLeft(View v) {
        finish();
    }

    /**
     * The right title-bar button has no action on this screen.
     */
    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_grid;
    }
}
