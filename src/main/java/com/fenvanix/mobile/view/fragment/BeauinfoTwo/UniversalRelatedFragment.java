/*
 * Shows one related list on a record's detail screen and lets the user create, upload and manage
 * its entries. The static factory packs the relation's fields into arguments, and init unpacks
 * them, sets up the header buttons and the adapter, loads rows through refreshData and registers
 * refresh hooks on OkBus and on the BeauInfoRequestInterface singleton. The create buttons start a
 * chain of async calls: a permission query, then getObjRecordTypeList in setHttp. That chain fills
 * DataBean_x and ends in the contact picker, a record type chooser, a native form or a web form.
 * Picked photos and files come back through onActivityResult, are uploaded and bound to the
 * record, and uploads still running are kept in cancelableList so onDestroy can cancel them.
 */
package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.EventEngine;
import com.fenvanix.cloudframe.bus.RefreshNumEvent;
import com.fenvanix.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.cloudframe.util.StringUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.adapter.MultipleNewAdapter;
import com.fenvanix.mobile.bean.BeauToCreateForZhuanhuanBean;
import com.fenvanix.mobile.bean.IsWebBean;
import com.fenvanix.mobile.bean.RelatedPermissionBean;
import com.fenvanix.mobile.dialog.CommonDialog;
import com.fenvanix.mobile.dialog.FileEditDialog;
import com.fenvanix.mobile.dialog.FileSelectDialog;
import com.fenvanix.mobile.dialog.ReNameDialog;
import com.fenvanix.mobile.entity.DataBeanmultiple;
import com.fenvanix.mobile.entity.MultipleListmodel;
import com.fenvanix.mobile.entity.UploadFile;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauRecordTypeEntity;
import com.fenvanix.mobile.http.CCData;
import com.fenvanix.mobile.http.FileService;
import com.fenvanix.mobile.http.JsonObject;
import com.fenvanix.mobile.http.JsonUtil;
import com.fenvanix.mobile.http.ProgressInterceptor;
import com.fenvanix.mobile.http.ProgressRequestListener;
import com.fenvanix.mobile.http.ResultCallback;
import com.fenvanix.mobile.http.RetrofitProvider;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.CenterDialog;
import com.fenvanix.mobile.util.ImageUtil;
import com.fenvanix.mobile.util.ToastUtil;
import com.fenvanix.mobile.util.Utils;
import com.fenvanix.mobile.util.media.ui.MediaCameraCompat;
import com.fenvanix.mobile.util.media.ui.MediaFileListActivity;
import com.fenvanix.mobile.util.media.ui.bean.FileItem;
import com.fenvanix.mobile.util.okbus.Event;
import com.fenvanix.mobile.util.okbus.OkBus;
import com.fenvanix.mobile.util.toast.ToastCompat;
import com.fenvanix.mobile.view.activity.BeauInfoActivity;
import com.fenvanix.mobile.view.activity.FileDownLoadActivity;
import com.fenvanix.mobile.view.activity.FliePreviewActivity;
import com.fenvanix.mobile.view.activity.MasterSalveActivity;
import com.fenvanix.mobile.view.activity.NewNotesActivity;
import com.fenvanix.mobile.view.activity.RecordtypeActivity;
import com.fenvanix.mobile.view.activity.RemarkInfoActivity;
import com.fenvanix.mobile.view.activity.SjAndRwDetailActivity;
import com.fenvanix.mobile.view.base.BaseFragment;
import com.fenvanix.mobile.view.file.FileListSearchActivity;
import com.fenvanix.mobile.view.schedule.NewEventActivity;
import com.fenvanix.mobile.view.schedule.NewTaskActivity;
import com.fenvanix.mobile.view.web.CloudWebViewActivity;
import com.fenvanix.mobile.view.web.WebSyncDefaultProxy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.permissionx.guolindev.PermissionX;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements ScrollableContainer so a header scroll helper can reach the list view, and the
 * CenterDialog listener so the settings dialog built in init can report which button was pressed.
 */
public class UniversalRelatedFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer, CenterDialog.OnCenterItemClickListener {

    /**
     * Add-attachment icon. initHeader shows it only for a single attachment-type menu entry under
     * a prefix starting with "bda", and its click runs the lock and edit checks before AddFujian.
     */
    @BindView(R.id.add_fujian)
    ImageView addFujian;
    /**
     * List of related rows, fed by mAdapter and swapped with noDataIcom whenever the row list is
     * empty.
     */
    @BindView(R.id.listview_creatmu)
    ListView listviewCreatmu;
    /**
     * Container of the create buttons; initHeader hides it when there is nothing to create.
     */
    @BindView(R.id.ll_new)
    LinearLayout ll_new;
    @BindView(R.id.noDataIcom)
    TextView noDataIcom;
    /**
     * Second create button, labelled from menu entry 1 when there are two or more entries;
     * addListener routes it by prefix and otherwise ends in clicktext with the second entry.
     */
    @BindView(R.id.xinjian)
    TextView xinjian;
    /**
     * First create button. For prefixes "003" and "004" it starts the contact-book import;
     * otherwise it is labelled from menu entry 0 and creates from that entry.
     */
    @BindView(R.id.tongxunru_putong)
    TextView tongxunru;
    /**
     * Adapter over listdata plus the raw JSON rows and column list handed over in onSuccess.
     */
    private MultipleNewAdapter mAdapter;
    /**
     * Set by initHeader to 0, 1 or 2 to match no, one, or two-or-more menu entries.
     */
    private int objMenulistsize;
    private boolean isname = false;
    private String nametitle = "";
    /**
     * Holds the id of the last row parsed in onSuccess.
     */
    private String idvalue = "";
    /**
     * Rows behind the adapter. onSuccess rebuilds it from the server and uploadFiles inserts
     * pending upload rows at index 0; the click handlers index it by adapter position, so it must
     * stay in step with what the adapter shows.
     */
    private List<DataBeanmultiple> listdata = new ArrayList<>();
    /**
     * Set to recordId on every refreshData call.
     */
    public String returnid;
    /**
     * Menu entries that drive creation: entry 0 feeds the first button and entry 1 the second; any
     * entries past index 1 get no button.
     */
    List<BeauInfoEntity.ObjMenu> listurl = new ArrayList<>();
    /**
     * Record types from the last setHttp response. Fewer than two means the form opens directly,
     * and two or more opens a record type chooser first; setHttp replaces the whole list, which is
     * why createOtherObjects checks it for null.
     */
    public List<BeauRecordTypeEntity.DataBean> DataBean_x = new ArrayList<>();
    /**
     * Sent with refreshData only for the "bda" prefix, and also picks which refresh callback init
     * registers ("remark" or "attachment").
     */
    private String attachementType = "";
    private String objApiNameTilte = "";
    private String objApiNameId = "";
    /**
     * Copied from relationList.prefix only when listurl is not empty; otherwise it stays "" and
     * every prefix test in this class fails, so the generic branches run.
     */
    private String prefix = "";
    BeauInfoEntity.ObjRelation relationList;
    /**
     * Menu entry whose relationUrl is used to create a record; it starts as listurl[0], and
     * clicktext moves it to entry 0 or 1 when there are at least two.
     */
    BeauInfoEntity.ObjMenu objMenu = null;
    private String nametitleForxiangqing = "";

    /**
     * Set by initHeader for the single attachment entry. initHeader runs before initAdapter, so
     * the adapter sees the final value, and the flag also makes onSuccess post the row count.
     */
    private boolean isFujian;
    private boolean islocked;
    private boolean iscanedit;
    private String mEntityNameID;
    private String recordId;
    private String relatedlistId;
    private String layoutId;
    private String relationFieldId;
    private String apiname;
    private CenterDialog centerDialog;
    /**
     * Defaults to unlocked and editable; init overwrites both flags from the arguments, which the
     * factory always fills.
     */
    public UniversalRelatedFragment() {
        isFujian = false;
        islocked = false;
        iscanedit = true;
    }

    /**
     * Turned on by the first matching bus refresh and never turned off, so from then on every load
     * posts the updated row count.
     */
    private boolean isref_num = false;
    /**
     * Preview switch from the last server load; a row can open the in-app preview only when this
     * flag is true.
     */
    private boolean previewconfiguration = false;

    /**
     * relationList is dereferenced here, so it must not be null, and listurl is cast to
     * Serializable, so it must be a serializable list such as ArrayList. The title goes in with
     * putSerializable and comes out with getString, which works because the value is a String.
     */
    public static UniversalRelatedFragment getUniversalFragment(String mEntityNameID,
                                                                String creatTitle,
                                                                String recordId,
                                                                BeauInfoEntity.ObjRelation relationList,
                                                                List<BeauInfoEntity.ObjMenu> listurl,
                                                                boolean islocked,
                                                                boolean iscanedit
    ) {
        UniversalRelatedFragment beauinfo = new UniversalRelatedFragment();
        Bundle args = new Bundle();
        args.putString("mEntityNameID", mEntityNameID);
        args.putSerializable("nametitleForxiangqing", creatTitle);
        args.putString("recordId", recordId);
        args.putString("relatedlistId", relationList.relatedlistId);
        args.putString("layoutId", relationList.layoutId);
        args.putString("relationFieldId", relationList.relationFieldId);
        args.putString("attachementType", relationList.attachementType);
        args.putString("apiname", relationList.apiname);
        args.putBoolean("islocked", islocked);
        args.putBoolean("iscanedit", iscanedit);
        args.putSerializable("relationList", relationList);
        args.putSerializable("listurl", (Serializable) listurl);
        beauinfo.setArguments(args);
        return beauinfo;
    }

    /**
     * Order matters: the arguments must be read first, initHeader must run before initAdapter so
     * isFujian is set, and initAdapter must run before refreshData because the load fills
     * mAdapter. The listurl argument must be present, since its size is read right away.
     */
    @Override
    public void init() {
        if (getArguments() != null) {
            mEntityNameID = getArguments().getString("mEntityNameID");
            nametitleForxiangqing = getArguments().getString("nametitleForxiangqing");
            recordId = getArguments().getString("recordId");
            relatedlistId = getArguments().getString("relatedlistId");
            layoutId = getArguments().getString("layoutId");
            relationFieldId = getArguments().getString("relationFieldId");
            attachementType = getArguments().getString("attachementType");
            apiname = getArguments().getString("apiname");
            relationList = (BeauInfoEntity.ObjRelation) getArguments().getSerializable("relationList");
            listurl = (List<BeauInfoEntity.ObjMenu>) getArguments().getSerializable("listurl");
            islocked = getArguments().getBoolean("islocked");
            iscanedit = getArguments().getBoolean("iscanedit");
            // With no menu entries, objMenu stays null and prefix stays "", so nothing can be
            // created from this list.
            if (listurl.size() > 0) {
                objMenu = listurl.get(0);
                prefix = relationList.prefix;
            }
        }
        // The bus sends a prefix in msg.obj, and only the list with that prefix reloads. Setting
        // isref_num first makes this reload, and every later one, post the new row count.
        OkBus.getInstance().register(CApplication.BUS.REFRESH_BEAU_XG, new Event() {
            @Override
            public void call(Message msg) {
                if (prefix.equals(msg.obj)) {
                    isref_num = true;
                    refreshData();
                }
            }
        });
        initHeader();
        initAdapter();
        refreshData();
        addListener();
        // Dialog with cancel and sure buttons; OnCenterItemClick acts only on sure.
        centerDialog=new CenterDialog(mContext, R.layout.dialog_layout,
                new int[]{R.id.dialog_cancel, R.id.dialog_sure});
        centerDialog.setOnCenterItemClickListener(this);
        // 备注和附件列表注册刷新回调
        if ("remark".equals(attachementType)) {
            // The assignment inside the call keeps the callback so onDestroy can remove it. When
            // called, it resets attachementType to "remark", asks the singleton to recount, and
            // reloads this list.
            BeauInfoRequestInterface.getInstance().addBeauInfoOtherRefrence(otherRefrence = new BeauInfoRequestInterface.BeauInfoOtherRefrence() {
                @Override
                public void otherrefrence() {
                    attachementType = "remark";
                    BeauInfoRequestInterface.getInstance().getBeauInfoRefNum();
                    refreshData();
                }
            }, "remark");
        } else if ("attachment".equals(attachementType)) {
            // Same hook for attachment lists, keyed "attachment", so uploads or deletes made
            // elsewhere refresh this list and its count.
            BeauInfoRequestInterface.getInstance().addBeauInfoOtherRefrence(otherRefrence = new BeauInfoRequestInterface.BeauInfoOtherRefrence() {
                @Override
                public void otherrefrence() {
                    attachementType = "attachment";
                    BeauInfoRequestInterface.getInstance().getBeauInfoRefNum();
                    refreshData();
                }
            }, "attachment");
        }

    }

    // The refresh callback registered in init, let go in onDestroy.
    private BeauInfoRequestInterface.BeauInfoOtherRefrence otherRefrence;

    /**
     * Chooses which header buttons show and what they say. For "003" and "004", both buttons show
     * only if some menu entry has isCreateButton "true". Otherwise, one entry shows only the
     * second button, with a generic label or, under "bda", the entry's name or the attachment
     * icon. Two or more entries show both buttons labelled from entries 0 and 1, and none hides
     * everything.
     */
    private void initHeader() {
        if ("003".equals(prefix) || "004".equals(prefix)) {
            boolean hasCreate = false;
            if (listurl.size() > 0) {
                for (int i = 0; i < listurl.size(); i++) {
                    // TextUtils.equals compares the string and tolerates a null isCreateButton,
                    // which counts as no create button.
                    if (TextUtils.equals("true", listurl.get(i).isCreateButton)) {
                        hasCreate = true;
                        break;
                    }
                }
            }
            if (hasCreate) {
                tongxunru.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.VISIBLE);
            } else {
                tongxunru.setVisibility(View.GONE);
                ll_new.setVisibility(View.GONE);
            }
        } else {
            tongxunru.setVisibility(View.GONE);
            // The "028" relation forces the second button visible, though the empty-menu branch
            // below still hides it again when listurl is empty.
            if ("028".equals(relationList.prefix)) {
                tongxunru.setVisibility(View.GONE);
                xinjian.setVisibility(View.VISIBLE);
            }
            if (listurl.size() == 1) {
                ll_new.setVisibility(View.VISIBLE);
                objMenulistsize = 1;
                xinjian.setText(R.string.contactxinjian);// 初始化新建标题
                if (prefix.startsWith("bda")) {
                    // An attachment entry swaps the text button for the icon and sets isFujian,
                    // which later changes adapter behaviour and count posting.
                    if ("attachment".equals(listurl.get(0).attachementType)) {
                        addFujian.setVisibility(View.VISIBLE);
                        xinjian.setVisibility(View.GONE);
                        isFujian = true;
                    } else {
                        xinjian.setText(listurl.get(0).relationName);
                    }
                }
            } else if (listurl.size() == 0) {
                objMenulistsize = 0;
                xinjian.setVisibility(View.GONE);
                tongxunru.setVisibility(View.GONE);
                ll_new.setVisibility(View.GONE);
            } else {
                // Example: entries [A, B, C] give tongxunru the label A and xinjian the label B; C
                // gets no button.
                tongxunru.setVisibility(View.VISIBLE);
                ll_new.setVisibility(View.VISIBLE);
                objMenulistsize = 2;
                tongxunru.setText(listurl.get(0).relationName);
                xinjian.setText(listurl.get(1).relationName);
            }
        }
    }

    /**
     * Wires the create buttons. Prefixes starting "bbd", "bef" or "bfa" go through the Task/Event
     * permission check in isWebView; all others go through getPermission, whose isfirst flag later
     * picks menu entry 0 or 1.
     */
    private void addListener() {
        if ("003".equals(prefix) || "004".equals(prefix)) {
            tongxunru.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "tongxunlu" makes getPermission fetch record types in contact mode, which
                    // ends in clickImportFromContactBook instead of a plain create form.
                    getPermission("tongxunlu", true);
                }
            });
        } else {
            tongxunru.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (prefix.startsWith("bbd")) {
                        isWebView("Task");
                        return;
                    }
                    getPermission("",true);
                }
            });
        }
        xinjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under a "bbd" prefix the first button creates a Task and this one an Event,
                // while "bef" and "bfa" lists always create their own type.
                if (prefix.startsWith("bbd")) {
                    isWebView("Event");
                    return;
                }
                if (prefix.startsWith("bef")) {
                    isWebView("Event");
                    return;
                }
                if (prefix.startsWith("bfa")) {
                    isWebView("Task");
                    return;
                }
                getPermission("",false);
            }
        });
        addFujian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lock check comes first, so a locked record shows the no-edit message even
                // when editing is allowed.
                if (islocked) {
                    faildToast(getString(R.string.no_edit_permission));
                } else {
                    if (!iscanedit) {
                        faildToast(getString(R.string.no_permissionadd));
                    } else {
                        AddFujian();
                    }
                }

            }
        });
    }


    /**
     * Offers four sources (camera, gallery, device file, cloud file). Each one ends in
     * onActivityResult under its own request code, which then calls uploadFiles.
     */
    public void AddFujian() {
        FileSelectDialog fileSelectDialog = new FileSelectDialog(getContext());
        fileSelectDialog.show();
        fileSelectDialog.setFileSelectListener(new FileSelectDialog.FileSelectListener() {
            @Override
            public void shoot() {
                takePhoto();
            }

            @Override
            public void selectPhoto() {
                MediaFileListActivity.startActivityResult(UniversalRelatedFragment.this, REQUEST_CODE_PHOTO);
            }

            @Override
            public void selectFile() {//内存选择
                // On Android 11 (API 30) and later this asks for all-files access, and on older
                // versions for write access, plus read access in both cases. The document picker
                // opens only when every permission is granted; the user is re-asked after the
                // explanation, and a permanent denial leads to the settings dialog.
                PermissionX.init(UniversalRelatedFragment.this).permissions(
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Manifest.permission.MANAGE_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)// android.permission.MANAGE_EXTERNAL_STORAGE 读取所有文件权限
                        .onBeforeRequestExplain((scope, deniedList) -> {
                            ToastCompat.makeTipToast(getString(R.string.permission_write)).show();
                            scope.showRequestAgain(deniedList);
                        })
                        .onForwardToSettings((scope, deniedList) -> {
                            scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("*/*");
                                // ACTION_OPEN_DOCUMENT returns a single content URI rather than a
                                // FileItem list, so the REQUEST_CODE_FILE branch of
                                // onActivityResult rebuilds the item from that URI.
                                startActivityForResult(intent, REQUEST_CODE_FILE);
                            }
                        });
            }

            @Override
            public void selectZentarioFile() {//云文件选择
                final Intent intent = new Intent(getActivity(), FileListSearchActivity.class);
                // Literal request code 1006 is matched in onActivityResult, which reads the picked
                // cloud file's id, type, name, content id and size from the result extras.
                startActivityForResult(intent, 1006);
            }

            @Override
            public void closeDialog() {

            }
        });
    }

    /**
     * Asks the server whether the user may add to this relation. It stops silently on a null body,
     * a failure flag, an unparsable body, a false result, missing data or a null relationUrl; only
     * an explicit "no add" shows a message. When adding is allowed, contact mode fetches record
     * types and anything else goes through clicktext.
     */
    public void getPermission(String from, boolean isfirst) {
        final Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("recordId", recordId);
        params.put("prefix", relationList.prefix);
        params.put("serviceName", "queryPermissionOfRelatedList");
        params.put("fieldId", relationFieldId);

        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The body is converted to its string form and parsed again with Gson into
                        // RelatedPermissionBean.
                        RelatedPermissionBean bean = gson.fromJson(response.body().toString(), RelatedPermissionBean.class);
                        if (bean == null) {
                            return;
                        }
                        if (bean.isResult()) {
                            if (bean.getData() != null) {
                                if (bean.getData().isAdd()) {
                                    if (objMenu.relationUrl != null) {
                                        String url = objMenu.relationUrl.toString();
                                        if ("tongxunlu".equals(from)) {
                                            // The three characters after "obj=" are taken as the
                                            // target prefix. Example: a relationUrl ending
                                            // "?obj=003&m=new" gives indexOf("obj=") = i and
                                            // substring(i + 4, i + 7) = "003".
                                            setHttp(url.substring(url.indexOf("obj=") + 4, url.indexOf("obj=") + 7), "lianxiren");
                                        } else {
                                            if (isfirst) {
                                                clicktext("diyige");
                                            } else {
                                                clicktext("");
                                            }
                                        }
                                    }
                                } else {
                                    faildToast(getActivity().getString(R.string.quanxian_contact));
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
     * Shows a centred toast using a custom layout; a null or empty message falls back to the
     * generic request message. ToastUtil.Indefinite is given 3000 as its argument.
     */
    public void faildToast(String string) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_center, null);
        TextView titles = v.findViewById(R.id.white_crying_face_titles);
        if (TextUtils.isEmpty(string)) {
            titles.setText(getResources().getString(R.string.myqingqiu));
        } else {
            titles.setText(string);
        }
        ToastUtil frag = new ToastUtil(getActivity(), v, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000);
        frag.show();
    }

    /**
     * These codes, together with the literals 666 (contact pick) and 1006 (cloud file), are how
     * onActivityResult tells the result sources apart.
     */
    private final int REQUEST_CODE_CAMERA = 10000;
    private final int REQUEST_CODE_PHOTO = 10001;
    private final int REQUEST_CODE_FILE = 10002;
    private final int REQUEST_WEB_FILE = 10003;
    private final int REQUEST_PREVIEW_FILE = 10004;


    /**
     * MediaCameraCompat keeps the capture target, and the camera branch of onActivityResult reads
     * it back with getCameraFile, so both sides must use the same singleton.
     */
    private void takePhoto() {
        MediaCameraCompat.getInstance().dispatchCaptureIntent(this, REQUEST_CODE_CAMERA);
    }

    /**
     * Only the sure button acts: it opens the system settings screen and finishes the host
     * activity. Cancel closes the dialog without doing anything here.
     */
    @Override
    public void OnCenterItemClick(CenterDialog dialog, View view) {
        if (view.getId()==R.id.dialog_sure){
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            getActivity().finish();
        }
    }

    /**
     * Runs once setHttp has stored the record types. With READ_CONTACTS granted, fewer than two
     * types opens the system contact picker under code 666. Two or more types open
     * RecordtypeActivity with the type list, the new-record URL and the "drlxr" marker, so the
     * type can be chosen before importing.
     */
    private void clickImportFromContactBook() {
        PermissionX.init(UniversalRelatedFragment.this).permissions(
                        Manifest.permission.READ_CONTACTS)
                .onBeforeRequestExplain((scope, deniedList) -> {
                    ToastCompat.makeTipToast(getString(R.string.permission_read_contacts)).show();
                    scope.showRequestAgain(deniedList);
                })
                .onForwardToSettings((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_from_setting), getString(R.string.permission_ok), getString(R.string.permission_cancel));
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        if (DataBean_x.size() < 2) {
                            Intent intent;
                            Uri uri = ContactsContract.Contacts.CONTENT_URI;
                            intent = new Intent(Intent.ACTION_PICK, uri);
                            startActivityForResult(intent, 666);
                        } else {
                            Intent intent = new Intent(mContext, RecordtypeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
                            bundle.putString("mRecordId", "");
                            bundle.putString("caeid", recordId);
                            bundle.putString("apiname", apiname);
                            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefix));
                            bundle.putString("caename", nametitleForxiangqing);
                            bundle.putString("objapiname", mEntityNameID);
                            bundle.putString("relationfieldid", relationFieldId);
                            bundle.putString("from", "xiangguanxiang");
                            bundle.putString("drlxr", "drlxr");
                            bundle.putString("prefix", prefix);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Every branch requires RESULT_OK, so cancelled pickers and failed captures are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads the picked contact's display name and id, removing every space from the name, then
        // looks up that contact's phone rows by id in the phone data table.
        if (resultCode == Activity.RESULT_OK && requestCode == 666) {
            ContentResolver reContentResolverol = getActivity().getContentResolver();
            //联系人的Uri，类似于 content://com.android.contacts/contacts/22
            Uri contactData = data.getData();
            //查询就是输入URI等参数,返回一个Cursor对象
            Cursor cursor = getActivity().getContentResolver().query(contactData, null, null, null, null);
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();
            //获得联系人的名字
            String name = "";
            String columnNameName = ContactsContract.Contacts.DISPLAY_NAME;
            int columnIndexName = cursor.getColumnIndex(columnNameName);
            if (columnIndexName >= 0) {
                name = cursor.getString(columnIndexName).replaceAll(" ", "");
            }
            //条件为联系人ID
            String contactId = "";
            int columnIndexId = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            if (columnIndexId >= 0) {
                contactId = cursor.getString(columnIndexId);
            }
            cursor.close();
            //获得DATA表中的电话号码
            String phone = null;
            Cursor phones = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID +
                            " = ?", new String[]{contactId}, null);
            // Each row overwrites phone, so the last number the query returns is used; spaces are
            // stripped, and a contact with no number ends up with "".
            while (phones != null && phones.moveToNext()) {
                String columnNamePhone = ContactsContract.CommonDataKinds.Phone.NUMBER;
                int columnIndexPhone = phones.getColumnIndex(columnNamePhone);
                if (columnIndexPhone >= 0) {
                    phone = phones.getString(columnIndexPhone).replaceAll(" ", "");
                }
            }
            if (phones != null) {
                phones.close();
            }
            if (phone == null) {
                phone = "";
            }
            String _url = "";
            if (objMenu.relationUrl != null) {
                _url = objMenu.relationUrl.toString();
            }
            String addurl = "";
            // An 11-character number is sent as a mobile field: "shouji" when the URL contains
            // "obj=003", otherwise "phone". Any other length goes as "dianhua". Example: "138 0000
            // 0000" becomes "13800000000", which is 11 long, while "+8613800000000" is 14 long and
            // goes as "dianhua".
            if (phone.length() == 11) {
                addurl = UrlManager.getManager().addReturnUrl(_url) +
                        "&name=" + Uri.encode(name) +
                        (_url.contains("obj" + "=003") ? "&shouji=" : "&phone=")
                        + Uri.encode(phone);
            } else {
                addurl = UrlManager.getManager().addReturnUrl(_url) +
                        "&name=" + Uri.encode(name) +
                        "&dianhua=" + Uri.encode(phone);
            }
            // The runtime flag chooses between the web form and the native form. The web form
            // receives the prefilled URL, the original URL and a WebSyncDefaultProxy with monitor
            // parameters. The native MasterSalveActivity receives the fields one by one, plus the
            // first record type id when there is one.
            if (RunTimeManager.getInstance().getCaeIsH5OrAPP()) {
                Intent intent = new Intent(mContext, CloudWebViewActivity.class);
                intent.putExtra("extra.url", addurl);
                intent.putExtra("daoruurl", _url);
                WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                        new String[]{"m=save"}, 1, new String[]{"m=query"}, true, 3);
                intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                        .addMonitorParam(monitorParam)
                        .addHomeMonitor());
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, MasterSalveActivity.class);
                intent.putExtra("prefix", prefix);
                intent.putExtra("name", name);
                intent.putExtra("apiname", apiname);
                intent.putExtra("dianhua", phone);
                intent.putExtra("caeid", recordId);
                intent.putExtra("caename", nametitleForxiangqing);
                intent.putExtra("from", "xiangguanxiang");
                intent.putExtra("objapiname", mEntityNameID);
                intent.putExtra("relationfieldid", relationFieldId);
                if (DataBean_x != null && DataBean_x.size() > 0) {
                    intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
                }
                startActivity(intent);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            FileItem fileItem = MediaCameraCompat.getInstance().getCameraFile();
            ArrayList<FileItem> fileList = new ArrayList<>();
            fileList.add(fileItem);
            uploadFiles(fileList);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            // The gallery returns a parcelable list; a missing list reaches uploadFiles as null,
            // which returns at once.
            List<FileItem> fileList = data.getParcelableArrayListExtra("extra_result_selection");
            uploadFiles(fileList);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_FILE) {
            List<FileItem> fileList;
            fileList = data.getParcelableArrayListExtra("extra_result_selection");
            if (ListUtils.isEmpty(fileList)) {
                fileList = new ArrayList<>();
                Uri uri = data.getData();
                String path;
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    path = ImageUtil.getPath(getActivity(), uri);
                } else {
                    path = ImageUtil.getRealPathFromURI(uri, getActivity());
                }
                if (path == null) {
                    path = uri.getEncodedPath();
                    if (path != null) {
                        path = Uri.decode(path);
                    }
                }
                File file = new File(path);
                String suffix = "";
                // The suffix is taken after the last dot, without the dot. Example:
                // "report.final.pdf" gives "pdf", and a name with no dot gives "".
                if (file.getName().contains(".")) {
                    suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length());
                }
                FileItem fileItem = null;
                try {
                    // The item keeps the URI, which sends it down the content-URI upload branch of
                    // uploadFiles. Its size comes from File.length(), which is 0 when the resolved
                    // path cannot be read, and construction errors are rethrown unchecked.
                    fileItem = new FileItem("", suffix, file.getName(), file.length() + "", 0, 0, 0, uri);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                fileList.add(fileItem);
            }
            uploadFiles(fileList);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1006) {
            String fileid = data.getStringExtra("FileId");
            String filetype = data.getStringExtra("FileType");
            String filename = data.getStringExtra("FileName");
            String filecontent = data.getStringExtra("FileDatilId");
            String filesize = data.getStringExtra("FileSize");
            FileItem fileItemnew;
            // The cloud file has no content URI, so uploadFiles skips the upload and binds the
            // existing file id straight to the record.
            fileItemnew = new FileItem(fileid, filetype, filename, filesize, 0, 0, 0, null, filecontent);
            List<FileItem> fileList = new ArrayList<>();
            fileList.add(fileItemnew);
            uploadFiles(fileList);
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_WEB_FILE) {
            // The web page and the preview screen change data on the server, so a successful
            // return just reloads the list.
            refreshData();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PREVIEW_FILE) {
            refreshData();
        }
    }

    /**
     * Uploads still running, keyed by display name up to the first dot. Each completion removes
     * its key, bindFileId reports success only when the map is empty, and onDestroy cancels what
     * remains. A second upload with the same base name replaces the stored call.
     */
    private final HashMap<String, Call<?>> cancelableList = new HashMap<>();

    /**
     * Items with a content URI and a local path are uploaded as multipart and show a pending row
     * first. Items with a content URI but no path are skipped. Items without a URI (cloud files)
     * are bound directly through bindFileId.
     */
    private void uploadFiles(List<FileItem> fileList) {
        if (fileList == null) {
            return;
        }
        for (FileItem item : fileList) {
            final DataBeanmultiple dataBean = new DataBeanmultiple();
            // The suffix here starts at the first dot and keeps it. Example: "a.b.pdf" gives end 1
            // and fileSuffix ".b.pdf", and "notes" gives "". This differs from the server rows and
            // the document-picker branch, which use the text after the last dot.
            int end = item.displayName.contains(".") ? item.displayName.indexOf(".") : item.displayName.length();
            dataBean.fileSuffix = item.displayName.substring(end);
            dataBean.size = String.valueOf(item.size);
            dataBean.name = item.displayName;
            if (item.getContentUri() != null) {
                if (item.getPath() != null) {
                    File file = new File(item.getPath());
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // The pending row goes to the top of the list so the user sees it while the
                    // upload runs; the next refreshData replaces it with server rows.
                    listdata.add(0, dataBean);
                    builder.addFormDataPart("file", file.getName(), body);
                    Map<String, String> params = new HashMap<>();
                    params.put("fileName", item.displayName);
                    params.put("fileSize", String.valueOf(file.length()));
                    params.put("groupid", "");
                    params.put("libid", "");
                    params.put("parentid", "");
                    params.put("isFromEmail", "0");
                    params.put("functionSource", "");
                    params.put("recordId", recordId);
                    // The "data" form part is JSON metadata for the upload. The record id travels
                    // here, while the empty group, library and parent ids are sent as empty
                    // strings.
                    builder.addFormDataPart("data", null, RequestBody.create(JsonUtil.toJson(params), MediaType.parse("text/plain; charset=UTF-8")));
                    List<MultipartBody.Part> parts = builder.build().parts();
                    // Each upload builds its own Retrofit client with a ProgressInterceptor. The
                    // request-side callback writes bytes done and total into this row's bean and
                    // redraws the adapter, which shows the progress.
                    Call<JsonObject<UploadFile>> call = RetrofitProvider.downloadRetrofit().newBuilder().addInterceptor(new ProgressInterceptor(new ProgressRequestListener() {
                        @Override
                        public void onRequestLoading(long total, long done) {
                            dataBean.progress = String.valueOf(done);
                            dataBean.total = String.valueOf(total);
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onResponseLoading(long total, long done) {

                        }
                    })).build().createService(FileService.class).uploadFile(parts);
                    call.enqueue(new Callback<JsonObject<UploadFile>>() {
                        @Override
                        public void onResponse(Call<JsonObject<UploadFile>> call, Response<JsonObject<UploadFile>> response) {
                            // Rebuilds the same base-name key used at put time, so the finished
                            // call leaves cancelableList.
                            int end = item.displayName.contains(".") ? item.displayName.indexOf(".") : item.displayName.length();
                            cancelableList.remove(item.displayName.substring(0, end));
                            if (response.body() == null || !response.body().isSuccess()) {
                                cancelableList.remove(item.displayName.substring(0, end));
                                showCenterToast(getString(R.string.file_save_fail));
                                refreshData();
                                return;
                            }

                            // The server's UploadFile gets the record id attached and is sent as a
                            // one-element JSON array, which links the stored file to this record.
                            if (response.body().isSuccess()) {
                                UploadFile data = response.body().getData();
                                if (data != null) {
                                    data.recordid = recordId;
                                }
                                List<UploadFile> fileList = new ArrayList<>();
                                fileList.add(data);
                                bindFileId(JsonUtil.toJson(fileList));
                            }
                        }

                        @Override
                        public void onFailure(Call<JsonObject<UploadFile>> call, Throwable t) {
                            int end = item.displayName.contains(".") ? item.displayName.indexOf(".") : item.displayName.length();
                            cancelableList.remove(item.displayName.substring(0, end));
                            showCenterToast(getString(R.string.file_save_fail));
                            refreshData();
                        }
                    });
                    // Stored after enqueue so onDestroy can cancel it; the adapter then gets the
                    // list with the new pending row, and the empty-state views are updated.
                    cancelableList.put(item.displayName.substring(0, end), call);
                    mAdapter.listData(listdata);
                    mAdapter.notifyDataSetChanged();
                    if (ListUtils.isEmpty(listdata)) {
                        noDataIcom.setVisibility(View.VISIBLE);
                        listviewCreatmu.setVisibility(View.GONE);
                    } else {
                        noDataIcom.setVisibility(View.GONE);
                        listviewCreatmu.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Maps the cloud FileItem onto UploadFile: extra becomes fileContentId, mimeType
                // becomes type, and id becomes fileinfoid.
                UploadFile uploadFile = new UploadFile();
                uploadFile.recordid = recordId;
                uploadFile.name = item.displayName;
                uploadFile.fileContentId = item.extra;
                uploadFile.type = item.mimeType;
                uploadFile.fileinfoid = item.id;
                uploadFile.filesize = item.size;
                List<UploadFile> uploadFileList = new ArrayList<>();
                uploadFileList.add(uploadFile);
                bindFileId(JsonUtil.toJson(uploadFileList));
            }
        }
    }

    /**
     * Links uploaded or cloud files to the record. A null body or false result shows a failure
     * toast without reloading, and a network failure shows the toast and reloads. A successful
     * bind shows success and reloads only when no other uploads are still in cancelableList.
     */
    private void bindFileId(String fileJson) {
        Call<JsonObject<Object>> call = CCData.INSTANCE.getUpLoadFileService().bindFile(RequestBody.create(CCData.INSTANCE.getMediaType(), fileJson));
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null || !response.body().getResult()) {
                    showCenterToast(getString(R.string.file_save_fail));
                    return;
                }

                if (cancelableList.isEmpty()) {
                    showCenterToast(getString(R.string.file_save_success));
                    refreshData();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                showCenterToast(getString(R.string.file_save_fail));
                refreshData();
            }
        });
    }

    // 设置提示框
    private void toast_crying(String webcontent) {
        LayoutInflater toastInflater = LayoutInflater.from(mContext);
        View toastView = toastInflater.inflate(R.layout.toast_white_crying_face, null);
        TextView titles = (TextView) toastView.findViewById(R.id.white_crying_face_titles);
        if ("quanxian".equals(webcontent)) {
            titles.setText(R.string.no_permissionadd);
        } else if ("nullnet".equals(webcontent)) {
            titles.setText(R.string.wangluoyc);
        }
        ToastUtil frag = new ToastUtil(mContext, toastView, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000);
        frag.show();
    }

    /**
     * "diyige" picks entry 0 and anything else picks entry 1, but only when there are two or more
     * entries. Then a remark entry opens the notes screen, an "obj=" URL in native mode fetches
     * record types for that prefix, "003" and "004" fetch types for the list prefix, and
     * everything else opens the web create form.
     */
    public void clicktext(String string) {
        if (!(ListUtils.isEmpty(listurl)) && listurl.size() > 1) {
            if ("diyige".equals(string)) {
                objMenu = listurl.get(0);
            } else {
                objMenu = listurl.get(1);
            }
        }
        String _url = "";
        if (objMenu.relationUrl != null) {
            _url = objMenu.relationUrl.toString();
        }
        if ("remark".equals(objMenu.attachementType)) {
            Intent intent = new Intent(mContext, NewNotesActivity.class);
            intent.putExtra("recordId", recordId);
            startActivity(intent);
        } else if (_url.contains("obj=") && !RunTimeManager.getInstance().getCaeIsH5OrAPP()) { // 发送原生
            // Same three-character extraction as in getPermission; setHttp then decides between a
            // direct form and the record type chooser.
            setHttp(_url.substring(_url.indexOf("obj=") + 4, _url.indexOf("obj=") + 7), "");
        } else { // 发送h5
            if ("003".equals(prefix) || "004".equals(prefix)) { // 联系人
                setHttp(prefix, "");
                return;
            }
            Intent intent = new Intent(mContext, CloudWebViewActivity.class);
            //往intent中添加url
            intent.putExtra("extra.url", UrlManager.getManager().getCreatxianggUrl(_url));
            // The monitor parameters handed to WebSyncDefaultProxy list save, query and remark URL
            // fragments, along with the index-page path.
            WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
                    new String[]{"m=save", "m=query", "type=remark"}, 1,
                    new String[]{
                            "/WeiXin_index.action", "m=query"
                    }, true, 2);
            intent.putExtra("callback", WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh")
                    .addMonitorParam(monitorParam)
                    .addHomeMonitor());
            intent.putExtra("from", "beauinfo");
            startActivity(intent);
        }
    }

    /**
     * Asks whether the user may add a Task or an Event. If not, it shows the matching message; if
     * so, setCreteHttp decides between native and web creation. Null or failed bodies and JSON
     * errors end the flow silently.
     */
    public void isWebView(final String name) {
        final Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getPermission");
        params.put("operationType", "add");
        params.put("objectApiName", name);

        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            return;
                        }
                        JSONObject job = null;
                        try {
                            job = new JSONObject(response.body().toString());
                            // Boolean.valueOf is true only for "true" in any letter case, so "1"
                            // or "yes" count as denied.
                            boolean result = Boolean.valueOf(job.getJSONObject("data").getString("permission"));
                            if (!result) {
                                if ("Task".equals(name)) {
                                    Utils.setFaceToast(getActivity(), getString(R.string.nopermission_task));
                                } else if ("Event".equals(name)) {
                                    Utils.setFaceToast(getActivity(), getString(R.string.nopermission_event));
                                }
                                return;
                            }
                            if ("Task".equals(name)) {
                                setCreteHttp("rw");
                            } else if ("Event".equals(name)) {
                                setCreteHttp("sj");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }

    /**
     * Asks the server through checkIsApp whether creation should use the native schedule screens.
     * If data.istask is true, "sj" opens the event form and anything else the task form. If it is
     * false, record types are fetched for "bef" (event) or "bfa" (task) and the generic create
     * form is used.
     */
    public void setCreteHttp(final String string) {
        final Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "checkIsApp");

        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            return;
                        }
                        Gson gson = new Gson();
                        IsWebBean bean = gson.fromJson(response.body().toString(), IsWebBean.class);
                        if (bean.data.istask) {
                            if ("sj".equals(string)) {
                                setIntentEvent();
                            } else {
                                setIntentTask();
                            }
                        } else {
                            if ("sj".equals(string)) {
                                setHttp("bef", "");
                            } else {
                                setHttp("bfa", "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }

    /**
     * The prefix parameter shadows the field, so record types are fetched for the target object,
     * not for this list. The parsed types replace DataBean_x; "lianxiren" then continues to
     * contact import and any other value to createOtherObjects.
     */
    public void setHttp(final String prefix, final String fromlianxiren) {
        final Map<String, Object> params = new HashMap<>();
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "getObjRecordTypeList");
        params.put("prefix", prefix);

        CCData.INSTANCE.getPartnerService().getFilter(params)
                .enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (!response.body().isSuccess()) {
                            return;
                        }
                        Type listType = new TypeToken<List<BeauRecordTypeEntity.DataBean>>() {
                        }.getType();
                        List<BeauRecordTypeEntity.DataBean> listRecordType = (List<BeauRecordTypeEntity.DataBean>) JsonUtil.fromJson(response.body().getData(), listType);
                        try {
                            // Assigned before branching because both follow-ups read DataBean_x to
                            // choose between a direct form and the chooser.
                            DataBean_x = listRecordType;
                            if ("lianxiren".equals(fromlianxiren)) {
                                clickImportFromContactBook();
                            } else {
                                createOtherObjects(prefix);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                    }
                });
    }

    /**
     * Opens the event form preset to the current time. A record id starting "003" or "004" fills
     * the name fields, any other id fills the related-to fields, and an empty id leaves both
     * blank.
     */
    public void setIntentEvent() {
        Intent intent = new Intent(getActivity(), NewEventActivity.class);
        intent.putExtra("clickTime", new Date());
        if (StringUtils.isNotEmpty(recordId)) {
            if ("003".equals(recordId.substring(0, 3)) || "004".equals(recordId.substring(0, 3))) {
                intent.putExtra("editMingChengName", nametitleForxiangqing);
                intent.putExtra("editMingChengId", recordId);
            } else {
                intent.putExtra("editXiangGuanName", nametitleForxiangqing);
                intent.putExtra("editXiangGuanId", recordId);
            }
        }
        startActivity(intent);
    }

    /**
     * Same prefill rule as setIntentEvent but without a start time. Any exception is swallowed, so
     * a failure simply opens nothing.
     */
    public void setIntentTask() {
        try {
            Intent intent = new Intent(getActivity(), NewTaskActivity.class);
            if (StringUtils.isNotEmpty(recordId)) {
                if ("003".equals(recordId.substring(0, 3)) || "004".equals(recordId.substring(0, 3))) {
                    intent.putExtra("editMingChengName", nametitleForxiangqing);
                    intent.putExtra("editMingChengId", recordId);
                } else {
                    intent.putExtra("editXiangGuanName", nametitleForxiangqing);
                    intent.putExtra("editXiangGuanId", recordId);
                }
            }
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * With no types, or one type, it opens MasterSalveActivity directly, passing that type's id
     * when there is one. With two or more it opens RecordtypeActivity with the list and new-record
     * URL. relationfieldid is put on the intent itself, and putExtras then adds the bundle's keys
     * next to it.
     */
    private void createOtherObjects(String prefixs) {
        if (DataBean_x == null || DataBean_x.size() < 2) {
            Intent intent = new Intent(mContext, MasterSalveActivity.class);
            // For target prefixes "032", "021" and "011" on a saved record, conversion data keyed
            // by the source prefix (the first three characters of recordId) and the target is
            // passed along. This relies on the static BeauInfoTwoFragment.infoTwoFragment being
            // set.
            if (("032".equals(prefixs)
                    || "021".equals(prefixs) || "011".equals(prefixs)) && !TextUtils.isEmpty(recordId)) {
                Map<String, List<Map<String, BeauToCreateForZhuanhuanBean>>> mapData = BeauInfoTwoFragment.infoTwoFragment.getMapData(recordId.substring(0, 3), prefixs);
                if (mapData != null && mapData.size() > 0) {
                    intent.putExtra("zhuanhuan", (Serializable) mapData);
                }
            }
            intent.putExtra("prefix", prefixs);
            intent.putExtra("objapiname", mEntityNameID);
            intent.putExtra("apiname", apiname);
            intent.putExtra("from", "xiangguanxiang");
            intent.putExtra("caeid", recordId);
            intent.putExtra("caename", nametitleForxiangqing);
            intent.putExtra("relationfieldid", relationFieldId);
            if (DataBean_x != null && DataBean_x.size() > 0) {
                intent.putExtra("RecordTypeID", DataBean_x.get(0).getId());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, RecordtypeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("JLLX", (Serializable) DataBean_x);
            bundle.putString("from", "xiangguanxiang");
            bundle.putString("prefix", prefixs);
            bundle.putString("MURL", UrlManager.getManager().getNewRecordUrl(prefixs));
            bundle.putString("objapiname", mEntityNameID);
            bundle.putString("caeid", recordId);
            bundle.putString("caename", nametitleForxiangqing);
            bundle.putString("apiname", apiname);
            intent.putExtra("relationfieldid", relationFieldId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public View getScrollableView() {
        return listviewCreatmu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(getActivity());
    }

    /**
     * Builds the adapter, with the flag false for "ocr" and "opt" lists, and routes clicks. "bbd"
     * lists open schedule or detail screens, "bda" lists open remarks, previews or downloads,
     * "ocr" and "opt" do nothing, and all others open the record detail. Long clicks offer file
     * actions, each gated by a server permission check.
     */
    private void initAdapter() {
        mAdapter = new MultipleNewAdapter(mContext, !shouldInterP());
        mAdapter.isFujian(isFujian);
        listviewCreatmu.setAdapter(mAdapter);
        mAdapter.setOnClickListener(new MultipleNewAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The position must index listdata, so listdata has to match the adapter's rows.
                String text = listdata.get(position).id;
                if (objMenu != null && "bbd".equals(prefix)) {
                    // Ids are matched on their first three characters only when they are longer
                    // than three. Example: "bef0001" opens the schedule detail as type 1 and
                    // "bfa0001" as type 2; other ids open BeauInfoActivity through the "web"
                    // extra.
                    if (text != null && text.length() > 3 && text.substring(0, 3).equals("bef")) {
                        SjAndRwDetailActivity.StartSjAndRw(getActivity(), 1, text);
                        return;
                    } else if (text != null && text.length() > 3 && text.substring(0, 3).equals("bfa")) {
                        SjAndRwDetailActivity.StartSjAndRw(getActivity(), 2, text);
                        return;
                    } else {
                        Intent intent = new Intent(mContext, BeauInfoActivity.class);
                        intent.putExtra("web", text);
                        startActivity(intent);
                    }
                } else {
                    if (prefix != null && "bda".equals(prefix)) {
                        String biaoqian = "";
                        if (StringUtils.isNotEmpty(listdata.get(position).bftype)) {
                            biaoqian = listdata.get(position).bftype;
                        }
                        if ("remark".equals(biaoqian)) { // 备注
                            Intent intent = new Intent(mContext, RemarkInfoActivity.class);
                            intent.putExtra("detailid", text);
                            intent.putExtra("recordId", recordId);
                            startActivity(intent);
                        } else {
                            // In-app preview needs three things: a preview URL, the server's
                            // preview switch, and the row's flage equal to "true". Otherwise the
                            // file is downloaded; the preview opens for a result so deletions made
                            // there reload the list.
                            if (!TextUtils.isEmpty(listdata.get(position).previewurl)
                                    && previewconfiguration
                                    && "true".equals(listdata.get(position).flage)
                            ) {// 附件
                                Intent intent = new Intent(mContext, FliePreviewActivity.class);
                                intent.putExtra("fileContentId", listdata.get(position).fileContentId);
                                intent.putExtra("previewurl", listdata.get(position).previewurl);
                                intent.putExtra("name", listdata.get(position).name);
                                intent.putExtra("TYPE", listdata.get(position).fileSuffix);
                                intent.putExtra("fileSize", listdata.get(position).size);
                                intent.putExtra("fujianid", listdata.get(position).id);
                                intent.putExtra("type", 2);
                                startActivityForResult(intent, REQUEST_PREVIEW_FILE);
                            } else {
                                downLoadFile(text, listdata.get(position).name, listdata.get(position).fileSuffix, listdata.get(position).size);
                            }
                        }
                        return;
                    }

                    BeauInfoActivity inatance = BeauInfoActivity.inatance;
                    Intent intent = new Intent(mContext, BeauInfoActivity.class);
                    intent.putExtra("beau.name", TextUtils.isEmpty(objApiNameTilte) ? "" : objApiNameTilte);
                    intent.putExtra("beau.id", text);
                    // "ocr" and "opt" rows return before any screen opens, so clicking them does
                    // nothing.
                    if (shouldInterP()) {
                        return;
                    } else {
                        // Fixed list prefixes map to known object names, compared ignoring case;
                        // any other prefix uses objApiNameId from the last load, or "" if that is
                        // empty.
                        if (StringUtils.equalsIgnoreCase(prefix, "001")) {
                            intent.putExtra("beau.nameid", "account");
                        } else if (StringUtils.equalsIgnoreCase(prefix, "002")) {
                            intent.putExtra("beau.nameid", "opportunity");
                        } else if (StringUtils.equalsIgnoreCase(prefix, "003")) {
                            intent.putExtra("beau.nameid", "contact");
                        } else if (StringUtils.equalsIgnoreCase(prefix, "004")) {
                            intent.putExtra("beau.nameid", "lead");
                        } else if (StringUtils.equalsIgnoreCase(prefix, "bda")) {
                            intent.putExtra("beau.nameid", "attachement");
                        } else {
                            intent.putExtra("beau.nameid", TextUtils.isEmpty(objApiNameId) ? "" : objApiNameId);
                        }
                    }
                    startActivity(intent);
                }
            }
        });

        // Captures the row bean when the dialog opens. Renaming changes only the local name and
        // redraws once ReNameDialog confirms, with no reload, while deleting asks for confirmation
        // and then calls deleteFile with "false".
        mAdapter.setOnLongClickListener(new MultipleNewAdapter.OnLongClickListener() {
            @Override
            public void onLongClick(int position) {
                final DataBeanmultiple dataBean = listdata.get(position);
                FileEditDialog fileEditDialog = new FileEditDialog(getContext());
                fileEditDialog.show();
                fileEditDialog.setFileSelectListener(new FileEditDialog.FileEditListener() {
                    @Override
                    public void reName() {
                        checkPermission(dataBean.id, "rename", new ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id", dataBean.id);
                                bundle.putString("fileSuffix", dataBean.fileSuffix);
                                bundle.putString("name", dataBean.name);
                                ReNameDialog reNameDialog = ReNameDialog.createDialog(bundle);
                                reNameDialog.show(getChildFragmentManager());
                                reNameDialog.setListener(new ReNameDialog.CommonBtnListener() {
                                    @Override
                                    public void confirm(String newName) {
                                        showCenterToast(getString(R.string.file_rename_success));
                                        dataBean.name = newName;
                                        mAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void download() {
                        checkPermission(dataBean.id, "download", new ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                downLoadFile(dataBean.id, dataBean.name, dataBean.fileSuffix, dataBean.size);
                            }
                        });
                    }

                    @Override
                    public void delete() {
                        checkPermission(dataBean.id, "delete", new ResultCallback<Boolean>() {
                            @Override
                            public void onResult(Boolean result) {
                                Bundle bundle = new Bundle();
                                bundle.putString("content", getString(R.string.file_delete_file) + "?");
                                CommonDialog commonDialog = CommonDialog.createDialog(bundle);
                                commonDialog.show(getChildFragmentManager());
                                commonDialog.setListener(new CommonDialog.CommonBtnListener() {
                                    @Override
                                    public void confirm() {
                                        deleteFile(dataBean.id, "false");
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Asks the server whether the action type is allowed on attachment id. The callback runs only
     * on success with data equal to "true"; otherwise the server's message is shown. A null body
     * or a network failure shows a network error, and only while the fragment is attached.
     */
    private void checkPermission(String id, String type, ResultCallback<Boolean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("type", type);
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        Call<JsonObject<Object>> call = CCData.INSTANCE.getUpLoadFileService().attachmentPermissions(requestBody);
        call.enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (callback != null) {
                    if (response.body() != null) {
                        // String.valueOf accepts either a Boolean true or a string "true" in data;
                        // null data becomes "null" and counts as denied.
                        if (response.body().isSuccess() && "true".equals(String.valueOf(response.body().getData()))) {
                            callback.onResult(true);
                        } else {
                            showCenterToast(response.body().getReturnInfo());
                        }
                    } else if (isAdded()) {
                        showCenterToast(getString(R.string.Network_error));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (isAdded()) {
                    showCenterToast(getString(R.string.Network_error));
                }
            }
        });
    }

    /**
     * Hands the file's id, title, suffix and size to FileDownLoadActivity, which performs the
     * download.
     */
    private void downLoadFile(String id, String name, String fileSuffix, String size) {
        Intent intent = new Intent(getContext(), FileDownLoadActivity.class);
        intent.putExtra("title", name);
        intent.putExtra("id", id);
        intent.putExtra("fileSuffix", fileSuffix);
        intent.putExtra("size", size);
        startActivity(intent);
    }

    /**
     * Deletes the attachment through the "Attachement" object API. Success shows a message and
     * reloads, while a server refusal shows its message. A network failure gives no feedback.
     */
    private void deleteFile(String id, String isConfirmDel) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("objectApi", "Attachement");
        map.put("isConfirmDel", isConfirmDel);
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));

        CCData.INSTANCE.getCCWSService().deleteFile(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    showCenterToast(getString(R.string.filedelete));
                    refreshData();
                } else if (response.body() != null) {
                    showCenterToast(response.body().getReturnInfo());
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    public void setXinjian(String string) {
    }

    private boolean shouldInterP() {
        // True only for prefix "ocr" or "opt", matched with StringUtils.equals, unlike the
        // ignore-case checks used for other prefixes.
        return StringUtils.equals("ocr", prefix) || StringUtils.equals("opt", prefix);
    }


    /**
     * Loads this relation's rows through getRelationDataByRelationId, sending the layout, record
     * and related-list ids with isMobile set. attachementType is added only for "bda", ignoring
     * case. Null or failed bodies are dropped silently, and a network failure shows a toast only
     * while the fragment is attached.
     */
    private void refreshData() {
        com.google.gson.JsonObject bodyJson = new com.google.gson.JsonObject();
        bodyJson.addProperty("layoutId", layoutId);
        bodyJson.addProperty("recordId", recordId);
        bodyJson.addProperty("relatedlistId", relatedlistId);
        bodyJson.addProperty("isMobile", true);
        returnid = recordId;
        if (StringUtils.equalsIgnoreCase(prefix, "bda")) {
            bodyJson.addProperty("attachementType", attachementType);
        }
        final Map<String, Object> params = new HashMap<>();
        params.put("serviceName", "getRelationDataByRelationId");
        params.put("data", JsonUtil.toJson(bodyJson));

        CCData.INSTANCE.getPartnerService().getFilter(params).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() == null) {
                    return;
                }
                if (!response.body().isSuccess()) {
                    return;
                }
                // The response's data field is parsed into MultipleListmodel and handed to
                // onSuccess, which rebuilds listdata and the adapter.
                MultipleListmodel bean = (MultipleListmodel) JsonUtil.fromJson(response.body().getData(), MultipleListmodel.class);
                onSuccess(bean);
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                if (isAdded()) {
                    showCenterToast(getString(R.string.Network_error));
                }
            }
        });
    }

    /**
     * Turns the server rows into listdata and passes both the raw rows and the column list to the
     * adapter. When bus refreshes are active, or this is an attachment list, it posts the row
     * count under the relation name, with 0 for a null list. The object id and label saved here
     * are used later when opening a detail screen.
     */
    private void onSuccess(MultipleListmodel multipleListmodel) {
        List<com.google.gson.JsonObject> peopleList = multipleListmodel.getRelationData();
        List<com.google.gson.JsonObject> fieldList = multipleListmodel.getRelationFieldList();
        previewconfiguration = multipleListmodel.previewconfiguration;
        // Example: a load returning 5 rows for a relation named "Contacts" posts
        // RefreshNumEvent("Contacts", "5").
        if ((isref_num || isFujian) && relationList != null) {
            // 刷新关联列表的条数
            EventEngine.post(new RefreshNumEvent(relationList.relationName, String.valueOf(peopleList != null ? peopleList.size() : 0)));
        }

        objApiNameId = multipleListmodel.relationObjId;// 对象的apiname
        objApiNameTilte = multipleListmodel.relationObjLabel; // 对象label
        // ocr 使用固定的列配置
        if (prefix != null && StringUtils.equals("ocr", prefix)) {
            // The "ocr" list ignores the server's columns and builds three text columns in the
            // order primary flag, name, role.
            fieldList = new ArrayList<com.google.gson.JsonObject>();
            com.google.gson.JsonObject role = new com.google.gson.JsonObject();
            role.addProperty("name", "rolename");
            role.addProperty("label", "角色");
            role.addProperty("type", "S");
            com.google.gson.JsonObject person = new com.google.gson.JsonObject();
            person.addProperty("name", "contactname");
            person.addProperty("label", "名称");
            person.addProperty("type", "S");
            com.google.gson.JsonObject person_Zhuyao = new com.google.gson.JsonObject();
            person_Zhuyao.addProperty("name", "isdefault");
            person_Zhuyao.addProperty("label", "主要负责人");
            person_Zhuyao.addProperty("type", "S");
            fieldList.add(person_Zhuyao);
            fieldList.add(person);
            fieldList.add(role);
        }

        // Clearing drops any pending upload rows too, so after a reload only server rows remain.
        if (listdata.size() > 0) {
            listdata.clear();
        }
        if (!ListUtils.isEmpty(peopleList)) {
            noDataIcom.setVisibility(View.GONE);
            listviewCreatmu.setVisibility(View.VISIBLE);
            for (com.google.gson.JsonObject contact : peopleList) {
                // The id is read outside the try block, so every row needs an "id" member.
                idvalue = contact.get("id").getAsString();
                DataBeanmultiple dataBean = new DataBeanmultiple();
                dataBean.id = idvalue;
                // Each field takes the first key that is present. For example, the suffix is read
                // from fileSuffix, then suffix, then file_suffix, and is "" if none exists. An
                // exception stops the remaining fields of that row, but the row is still added.
                try {
                    if (contact.get("attachtypeOrig") != null) {
                        dataBean.bftype = contact.get("attachtypeOrig").getAsString();
                    } else {
                        dataBean.bftype = "";
                    }
                    if (contact.get("fileSuffix") != null) {
                        dataBean.fileSuffix = contact.get("fileSuffix").getAsString();
                    } else if (contact.get("suffix") != null) {
                        dataBean.fileSuffix = contact.get("suffix").getAsString();
                    } else if (contact.get("file_suffix") != null) {
                        dataBean.fileSuffix = contact.get("file_suffix").getAsString();
                    } else {
                        dataBean.fileSuffix = "";
                    }
                    if (contact.get("fileContentId") != null) {
                        dataBean.fileContentId = contact.get("fileContentId").getAsString();
                    } else {
                        dataBean.fileContentId = "";
                    }
                    //预览地址
                    if (contact.get("previewurl") != null) {
                        dataBean.previewurl = contact.get("previewurl").getAsString();
                    } else {
                        dataBean.previewurl = "";
                    }
                    //是否允许预览
                    if (contact.get("flage") != null) {
                        dataBean.flage = contact.get("flage").getAsString();
                    } else {
                        dataBean.flage = "";
                    }
                    // The file name is preferred over the record name, so attachment rows show
                    // their file name; size falls back from fileSize to file_size.
                    if (contact.get("fileName") != null) {
                        dataBean.name = contact.get("fileName").getAsString();
                    } else if (contact.get("file_name") != null) {
                        dataBean.name = contact.get("file_name").getAsString();
                    } else {
                        if (contact.get("name") != null) {
                            dataBean.name = contact.get("name").getAsString();
                        } else {
                            dataBean.name = "";
                        }
                    }
                    if (contact.get("createdate") != null) {
                        dataBean.createdate = contact.get("createdate").getAsString();
                    } else {
                        dataBean.createdate = "";
                    }
                    if (contact.get("fileSize") != null) {
                        dataBean.size = contact.get("fileSize").getAsString();
                    } else if (contact.get("file_size") != null) {
                        dataBean.size = contact.get("file_size").getAsString();
                    } else {
                        dataBean.size = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listdata.add(dataBean);
            }
            // listData gives the adapter the parsed beans, and changeDataList gives it the raw
            // JSON rows and the columns to draw.
            mAdapter.listData(listdata);
            mAdapter.changeDataList(peopleList, fieldList);
        } else {
            // When the list is empty the adapter is not updated here; the list is hidden and the
            // no-data view is shown.
            if (noDataIcom != null) {
                noDataIcom.setVisibility(View.VISIBLE);
                if (noDataIcom != null) {
                    listviewCreatmu.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Field type codes matched by isTypeC.
     */
    private final String[] types = new String[]{"Y", "M", "R", "MR"};

    /**
     * Returns true when fieldType equals one of the types codes, ignoring case. Example: "mr"
     * matches "MR", while "S" returns false.
     */
    private boolean isTypeC(String fieldType) {
        for (String type : types) {
            if (StringUtils.equalsIgnoreCase(type, fieldType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BeauInfoRequestInterface.getInstance().removeBeauInfoOtherRefrence(otherRefrence);
        if (!cancelableList.isEmpty()) {
            for (HashMap.Entry<String, Call<?>> entry : cancelableList.entrySet()) {
                entry.getValue().cancel();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.create_multiple_list_fragment_layout;
    }
}
