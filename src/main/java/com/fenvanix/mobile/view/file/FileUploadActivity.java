/*
 * Lets the user check a local file before handing it to the upload parser. initData reads the
 * "file_path" extra, and getFileInfoAndShow then fills in the size label, the title field (the
 * name without its suffix) and a thumbnail or type icon. The fileSize string it stores is parsed
 * again by the upload click, which rejects files over 500 MB. The title watcher and the upload
 * click share llCheckTitle and the title background: an upload with no title shows the warning,
 * and typing hides it. On success the post data goes to FilePostParser and the screen closes.
 */
package com.fenvanix.mobile.view.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvanix.mobile.R;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.parser.FilePostParser;
import com.fenvanix.mobile.util.FileUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.file.FileSizeUtil;
import com.fenvanix.mobile.util.file.StringUtils;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.view.main.newmainui.MainMoreEntity;

import java.lang.reflect.Field;

/**
 * 文件上传Activity
 */

public class FileUploadActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.ll_check_title)
    LinearLayout llCheckTitle;
    @BindView(R.id.iv_file_thumbnail)
    ImageView ivFileThumbnail;
    @BindView(R.id.tv_file_size)
    TextView tvFileSize;
    @BindView(R.id.tv_file_size_beyond)
    TextView tvFileSizeBeyond;
    @BindView(R.id.et_file_title_content)
    EditText etFileTitleContent;
    @BindView(R.id.et_file_desc_content)
    EditText etFileDescContent;
    private String fileName;
    private String filePath;
    /**
     * Size text from FileSizeUtil, with its unit as the last two characters, e.g. "12.5MB". It
     * stays null when no file path arrived, because getFileInfoAndShow is then never called.
     */
    private String fileSize;
    private String name;
    private String desc;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private MainMoreEntity.DataBean.TopListBean toOtherFragment = new MainMoreEntity.DataBean.TopListBean();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_upload;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The views are filled from the intent before the watcher is attached, so the default
        // title set in getFileInfoAndShow does not trigger the watcher.
        initData();
        initListener();
    }

    private void initListener() {
        //添加输入框文字变化监听
        etFileTitleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int star, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the non-empty branch does anything. Once the title has any character, the
                // warning row is hidden and the normal border comes back. Clearing the field again
                // does not bring the warning back; only a later upload click does.
                if ("".equals(editable) | editable.length() == 0) {
                } else {
                    llCheckTitle.setVisibility(View.GONE);
                    etFileTitleContent.setBackgroundResource(R.drawable.create_event_task_shape);
                }
            }
        });
    }

    private void initData() {
        filePath = getIntent().getStringExtra("file_path");
        if(!TextUtils.isEmpty(filePath)){
            getFileInfoAndShow(filePath);
        }
    }

    /**
     * The title field is also bound here, so a tap on it swaps the warning background back to the
     * normal one.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_upload, R.id.et_file_title_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //取消
                finish();
                break;
            case R.id.tv_upload:
                //上传
                name = etFileTitleContent.getText().toString().trim();
                // A title of only spaces trims to "" and counts as missing: the warning row and
                // warning background appear, and nothing is posted.
                if("".equals(name)){
                    llCheckTitle.setVisibility(View.VISIBLE);
                    etFileTitleContent.setBackgroundResource(R.drawable.bitianmeitian);
                }else{
                    if(etFileDescContent.getText().toString().trim() == null){
                        desc = "";
                    }else{
                        desc = etFileDescContent.getText().toString().trim();
                    }

                    // Repeats the 500 MB rule from getFileInfoAndShow, this time to block the
                    // post. The last two characters are dropped as the unit, so "612.3MB" gives
                    // 612.3 and is refused with a toast, while "499MB" passes.
                    if(fileSize.contains("MB")){
                        String substring = fileSize.substring(0, fileSize.length() - 2);
                        float s = Float.valueOf(substring);
                        if(s > 500){
                            showFileSizeBeyond();
                            return;
                        }
                    }
                    // Any GB size is over the limit. Sizes in other units skip both checks and are
                    // posted.
                    if(fileSize.contains("GB")){
                        showFileSizeBeyond();
                        return;
                    }
                    // The parser receives the path, title, description and size string. The screen
                    // closes only if setPostData returns without throwing; otherwise the error is
                    // printed and the user stays on this screen.
                    try {
                        FilePostParser.getInstance().setPostData(filePath,name,desc,fileSize,1,null);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.et_file_title_content:
                etFileTitleContent.setBackgroundResource(R.drawable.create_event_task_shape);
                break;
        }
    }

    /**
     * Sets both the size label and the preview. Example: "2.4GB" shows the over-limit notice,
     * while "80.0KB" hides it.
     */
    public void getFileInfoAndShow(String filePath){
        fileSize = FileSizeUtil.getAutoFileOrFilesSize(filePath);
        //大于500MB，进行提示
        if(fileSize.contains("MB")){
            String s = fileSize.substring(0, fileSize.length() - 2);
            float f = Float.valueOf(s);
            if(f>500){
                tvFileSizeBeyond.setVisibility(View.VISIBLE);
            }else{
                tvFileSizeBeyond.setVisibility(View.GONE);
            }
        }else if(fileSize.contains("GB")){
            tvFileSizeBeyond.setVisibility(View.VISIBLE);
        }else{
            tvFileSizeBeyond.setVisibility(View.GONE);
        }
        tvFileSize.setText(fileSize);

        // A name with no dot keeps the empty title and the default thumbnail. With a dot, the part
        // before the suffix becomes the editable title.
        fileName = FileUtil.getFileName(filePath);
        if(fileName.contains(".")){
            String contentWithoutSuffix = StringUtils.getContentWithoutSuffix(fileName);
            String suffixWithoutContent = StringUtils.getSuffixWithoutContent(fileName);
            etFileTitleContent.setText(contentWithoutSuffix);
            // These are case-sensitive contains tests, so a suffix such as "JPG" fails them and
            // goes to the icon lookup instead.
            if(suffixWithoutContent.contains("png")||suffixWithoutContent.contains("jpg")||suffixWithoutContent.contains("jpeg")){
                if (filePath != null) {
                    // Decodes a subsampled thumbnail as large as the 48dp file type icons, not
                    // the whole picture at full size.
                    int size = Utils.dip2px(this, 48);
                    Bitmap bitmap = getImageThumbnail(filePath, size, size);
                    ivFileThumbnail.setImageBitmap(bitmap);
                    ivFileThumbnail.setBackgroundColor(getResources().getColor(R.color.color_d8dde6));
                }
            }else{
                // 获取指定对象的字段
                try {
                    // Looks up a drawable named icon_ plus the suffix by reflection; e.g. "pdf"
                    // reads R.drawable.icon_pdf. Field names are case sensitive. A suffix with no
                    // matching drawable throws, which is caught and leaves the thumbnail as it
                    // was.
                    Field field = R.drawable.class.getField("icon_" + suffixWithoutContent);
                    // 经过此步操作，即获取指定字段的id
                    int resourceId = field.getInt(field.getName());
                    // Clears any bitmap set earlier, so it does not sit on top of the icon, which
                    // is applied as the background.
                    ivFileThumbnail.setImageBitmap(null);
                    ivFileThumbnail.setBackgroundResource(resourceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes in two passes: the first reads only the image bounds, the second decodes a
     * downsampled bitmap, which is then centre-cropped to exactly width by height.
     */
    private Bitmap getImageThumbnail(String imagePath,int width,int height){
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 只解码边界，获取到这个图片的原始宽度和高度
        BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int picWidth = options.outWidth;
        int picHeight = options.outHeight;
        // isSampleSize是表示对图片的缩放程度，比如值为2图片的宽度和高度都变为以前的1/2
        // 根据目标大小和图片大小计算出缩放比例，取宽高比例中较小者
        int widthRatio = picWidth / width;
        int heightRatio = picHeight / height;
        // Taking the smaller ratio keeps both decoded sides at least as large as the target.
        // Example: 4000x3000 into 144x144 gives ratios 27 and 20, so inSampleSize is 20.
        // BitmapFactory rounds that down to 16 and decodes about 250x188 before the crop. An image
        // smaller than the target gives ratio 0, which is raised to 1.
        int ratio = widthRatio < heightRatio ? widthRatio : heightRatio;
        options.inSampleSize = ratio > 0 ? ratio : 1;
        // 这次再真正地生成一个有像素的，经过缩放了的bitmap
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        // OPTIONS_RECYCLE_INPUT recycles the intermediate bitmap, so only the cropped one is kept.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Shared by both over-limit branches of the upload click.
     */
    private void showFileSizeBeyond(){
        String file_size_beyond = getString(R.string.file_size_beyond);
        Utils.setFaceToast(FileUploadActivity.this,file_size_beyond);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen directly and consumes the event; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }
}
