package com.fenvanix.mobile.view.activity;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.cloudframe.bus.IEventLife;
import com.fenvanix.cloudframe.util.ListUtils;
import com.fenvanix.mobile.R;
import com.fenvanix.mobile.bean.CreateAndEditBean;
import com.fenvanix.mobile.bean.ImageFolderBean;
import com.fenvanix.mobile.bean.PushImgBean;
import com.fenvanix.mobile.entity.AddImageInfo;
import com.fenvanix.mobile.entity.map.MapLocation;
import com.fenvanix.mobile.manager.RunTimeManager;
import com.fenvanix.mobile.model.AmapListBean;
import com.fenvanix.mobile.model.GuanJSelectBean;
import com.fenvanix.mobile.presenter.DynamicControl;
import com.fenvanix.mobile.view.base.BaseActivity;
import com.fenvanix.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateAndEditActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife,
        GeocodeSearch.OnGeocodeSearchListener {


    private TextView mTextView;//当前操作编辑的输入框对象

    private LinearLayout position_layout;
    private TextView position_text;
    private String sessionfieldname;//当前操作编辑的输入框API字段名
    private List<ViewValue> viewMap = new ArrayList<>();//动态控件集合

    private MapLocation currentLoc;
    private String objectApiName;

    private String jingweiduco;//经纬度
    private String jingweidula;//经纬度
    private String picPath;//图片path
    private String kkxxdz;
    private String imgName;//多图片ID
    //数据提交
    PushImgBean pushImgBean = new PushImgBean();//图片地址的实体bean
    List<AddImageInfo> imagelist = new ArrayList<>();//单重赋值

    private DynamicControl dynamicControl = new DynamicControl();//动态工具类

    private List<GuanJSelectBean.GuanJianItem> checklist = new ArrayList<>();//多选集合

    private Map<String, String> searchMap = new HashMap<>();//条件筛选动态参数

    public boolean isyilai = false;
    private Map<String, String> searchMapone = new HashMap<>();//条件筛选动态参数同上

    private Map<String, String> searchMapName = new HashMap<>();//条件筛选选项列表参数
    private String mXgx;

    //记录勾选的联系人id
    public String mLianxirenId = "";
    public String OBJID = "";
    public String OBJNAME = "";

    //记录显示名称智能联动返回的name（mingcheng）objid
    public String mingChengObjId = "";
    //记录显示名称智能联动返回的name
    public String mingChengObjName = "";
    //记录显示名称智能联动返回的name（mingcheng）晚辈编辑前缀
    public String mPrefixMingCheng = "";
    //记录显示名称智能联动返回的name（prefix）晚辈编辑前缀
    public String mPrefixXiangGuan = "";

    public String mMchengSmart = "";
    private int TO_LOCATION = 10110;
    List<CreateAndEditBean.zentarioLabelModel> zentarioTagList = new ArrayList<>();
    private String prefix;
    boolean isSelectcloudccTagList = false;
    private TextView label_name, label_num_edit;

    /**
     * Routes each picker result by request code. Most branches need RESULT_OK, but the two
     * smart-link branches match resultCode 11 instead. Codes that match no branch are ignored.
     * Branches that edit a single field write to mTextView and key searchMap by sessionfieldname,
     * so both must still point at the field that launched the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 10010) {
            isSelectcloudccTagList = true;
            //标签
            if (label_name == null || label_num_edit == null) {
                return;
            }
            List<CreateAndEditBean.zentarioLabelModel> list = (List<CreateAndEditBean.zentarioLabelModel>) data.getSerializableExtra("data");
            if (!ListUtils.isEmpty(list)){//有数据
                label_name.setVisibility(View.VISIBLE);
                zentarioTagList.clear();
                zentarioTagList.addAll(list);
                // Only the first tag's colour drives the badge background. An unknown colour
                // leaves the previous background in place.
                if ("hong".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_red);
                } else if ("huang".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_yello);
                } else if ("lv".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_green);
                } else if ("lan".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_blue);
                } else if ("hui".equals(list.get(0).color)) {
                    label_name.setBackgroundResource(R.drawable.shape_corner6_ffffff_hui);
                }
                // The first tag's name is shown and the rest are counted, e.g. three tags show the
                // first name plus "+2 more".
                if (list.size() > 1) {
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("+" + (list.size() - 1) + " more");
                } else {
                    label_name.setText(list.get(0).name);
                    label_num_edit.setText("");
                }
            }else {
                zentarioTagList.clear();
                label_name.setVisibility(View.GONE);
                label_num_edit.setText("");
            }
            // Joins tag ids with commas and no trailing comma, e.g. ids a, b, c give "a,b,c". An
            // empty list gives "", which clears cloudcctag.
            StringBuffer allIds = new StringBuffer();
            for (int i = 0;i < zentarioTagList.size(); i++){
                if (i != zentarioTagList.size() - 1){
                    allIds.append(zentarioTagList.get(i).id  + ",");
                }else {
                    allIds.append(zentarioTagList.get(i).id);
                }
            }
            putObject("cloudcctag",allIds.toString(),true);
        }
        //页面查找
        else if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            String url = data.getStringExtra("url");
            if (mTextView != null) {
                mTextView.setText(url);
            }
            // searchMap holds the submitted value per field API name. SetReturnvalueID is given
            // the same pair.
            searchMap.put(sessionfieldname, url);
            SetReturnvalueID(sessionfieldname, url);
        }
        //关键字查找
        else if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            String guanjianname = data.getStringExtra("guanjianname");
            String guanjianvalue = data.getStringExtra("guanjianvalue");
            if (mTextView != null) {

                if (guanjianvalue != null) {
                    searchMap.put(sessionfieldname, guanjianvalue.trim());
                    SetReturnvalueID(sessionfieldname, guanjianvalue.trim());
                }
                if (guanjianname != null) {
                    mTextView.setText(guanjianname.trim());
                    // The display name is kept beside the value under the field name plus
                    // "xuanxiangliebiaoname".
                    searchMap.put(sessionfieldname + "xuanxiangliebiaoname", guanjianname.trim());
                }
                //智能
                if ("Opportunity".equals(objectApiName)) {
                    jieduankeneng(guanjianvalue);
                }

                List<String> containerid = new ArrayList<>();
                List<String> containername = new ArrayList<>();
                String fieldPropertyID = "";
                // Finds the dynamic field whose type_l_inpute view is the one being edited, by
                // reference. If several match, the last one wins.
                for (int i = 0; i < viewMap.size(); i++) {
                    TextView typelinputtext = viewMap.get(i).viewvalue.findViewById(R.id.type_l_inpute);
                    if (typelinputtext == mTextView) {
                        containerid = dependContainid(viewMap.get(i).fieldPropertyID);
                        fieldPropertyID = viewMap.get(i).fieldPropertyID;
                    }
                }
                // containerid lists the fields controlled by the edited field. containername and
                // typelinputtext2 are collected in viewMap order.
                if (containerid != null && containerid.size() > 0) {
                    List<TextView> typelinputtext2 = new ArrayList<>();
                    for (int i = 0; i < viewMap.size(); i++) {
                        for (int j = 0; j < containerid.size(); j++) {
                            if (containerid.get(j).equals(viewMap.get(i).fieldPropertyID)) {
                                typelinputtext2.add((viewMap.get(i)).viewvalue.findViewById(R.id.type_l_inpute));
                                containername.add(viewMap.get(i).name);
                            }
                        }
                    }
                    // An empty selection blanks every dependent field before the filtering below.
                    if (guanjianname == null || "".equals(guanjianname)) {
                        for (int i = 0; i < typelinputtext2.size(); i++) {
                            typelinputtext2.get(i).setText("");
                        }
                    }
                    // For each controlling key, keeps only those ";"-separated entries of a
                    // dependent field that appear as deflangval in its allowed options. For
                    // example, "A;B" with only A allowed becomes "A".
                    Map<String, List<CreateAndEditBean.optionsModel>> map = addcontrolContainerData(containerid, fieldPropertyID);
                    StringBuffer stringmap = new StringBuffer();
                    if (map.size() > 0) {
                        for (String keyid : map.keySet()) {
                            map.get(keyid).toString();
                            // Index i is used across containername, typelinputtext2 and
                            // containerid together, so filtering runs only when all three lists
                            // have equal length.
                            if (containername.size() == typelinputtext2.size()) {
                                if (typelinputtext2.size() == containerid.size()) {

                                    for (int i = 0; i < typelinputtext2.size(); i++) {
                                        if (typelinputtext2.get(i) != null && (typelinputtext2.get(i)).getText().toString() != null && !"".equals((typelinputtext2.get(i)).getText().toString())) {
                                            String[] split = (typelinputtext2.get(i)).getText().toString().split(";");
                                            if (keyid != null && keyid.equals(containerid.get(i))) {
                                                for (int k = 0; k < split.length; k++) {
                                                    String kk = split[k];
                                                    for (int j = 0; j < map.get(keyid).size(); j++) {
                                                        if (kk.equals(map.get(keyid).get(j).deflangval)) {
                                                            if (stringmap.length() == 0) {
                                                                stringmap.append(kk);

                                                            } else {
                                                                stringmap.append(";" + kk);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // Each dependent field is rewritten with the text
                                        // accumulated in stringmap, and searchMap is updated under
                                        // that field's name.
                                        if (typelinputtext2.get(i) != null) {
                                            (typelinputtext2.get(i)).setText(stringmap.toString());
                                            searchMap.put(containername.get(i), stringmap.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //全局搜索
        else if (resultCode == Activity.RESULT_OK && requestCode == 10009) {
            String guanjianname = data.getStringExtra("guanjianname");
            if (mTextView != null) {
                mTextView.setText(guanjianname);
                searchMap.put(sessionfieldname, guanjianname);
                //更新ID
                SetReturnvalueID(sessionfieldname, guanjianname);
            }
        }
        //多选查找
        else if (resultCode == Activity.RESULT_OK && requestCode == 10008) {
            List<CreateAndEditBean.optionsModel> guanjianname = new ArrayList<>();
            // A failing cast is swallowed, leaving the empty list, so the else branch clears the
            // text.
            try {
                guanjianname = (List<CreateAndEditBean.optionsModel>) data.getSerializableExtra("guanjianname");
            } catch (Exception e) {
            }
            if (guanjianname != null && guanjianname.size() > 0) {
                if (mTextView != null) {
                    String name = "";
                    String id = "";
                    for (int i = 0; i < guanjianname.size(); i++) {
                        // isyilai decides which option members are used: deflangval and val here,
                        // label and value otherwise. For example, options A and B with isyilai
                        // give "A;B".
                        if (isyilai) {
                            if (i == guanjianname.size() - 1) {
                                name += guanjianname.get(i).deflangval;
                                id += guanjianname.get(i).val;
                            } else {
                                name += guanjianname.get(i).deflangval + ";";
                                id += guanjianname.get(i).val + ";";
                            }
                        } else {
                            if (i == guanjianname.size()) {
                                name += guanjianname.get(i).label;
                                id += guanjianname.get(i).value;
                            } else {
                                name += guanjianname.get(i).label + ";";
                                id += guanjianname.get(i).value + ";";
                            }
                        }

                    }
                    mTextView.setText(name);
                    searchMap.put(sessionfieldname, id);
                    searchMap.put(sessionfieldname + "xuanxiangliebiaoname", name);
                    // searchMap gets the ";"-joined values, and the joined names go under the
                    // "xuanxiangliebiaoname" key.
                    SetReturnvalueID(sessionfieldname, id); //添加多选本身的id
                }
            } else {
                mTextView.setText("");
            }
        }
        //多图
        else if (resultCode == Activity.RESULT_OK && requestCode == 70) {
            if (data == null) {
                return;
            }
            // This local list hides the imagelist field. A camera path yields one jpg entry;
            // otherwise the gallery's "list" extra is used.
            List<ImageFolderBean> imagelist = new ArrayList<>();
            String photo_path = data.getStringExtra("photo_path");
            if (!TextUtils.isEmpty(photo_path)) {
                ImageFolderBean imageFolderBean = new ImageFolderBean();
                imageFolderBean.path = photo_path;
                imageFolderBean.imageType = "jpg";
                imageFolderBean.imageForPhoto = true;
                imageFolderBean.fieldname = pushImgBean.name;
                imagelist.add(imageFolderBean);
            } else {

                imagelist = (List<ImageFolderBean>) data.getSerializableExtra("list");
            }
            if (imagelist == null) {
                return;
            }
            // Every image is tagged with pushImgBean.name so that the upload targets the current
            // image field.
            for (int i = 0; i < imagelist.size(); i++) {
                imagelist.get(i).fieldname = pushImgBean.name;
            }
            // The anonymous Thread can capture only an effectively final variable, and imagelist
            // is reassigned above, so a final copy is taken.
            List<ImageFolderBean> finalImagelist = imagelist;
            new Thread() {
                @Override
                public void run() {
                    // setphotos runs off the main thread.
                    setphotos(finalImagelist);
                }
            }.start();

        }
        //查找字段
        else if (resultCode == Activity.RESULT_OK && requestCode == 10003) {
            if (mTextView != null && data != null) {
                // CLEAR == 1 resets the value, the display name and any values carried back by the
                // lookup, then stops.
                int clean = data.getIntExtra("CLEAR", 0);
                if (clean == 1) {//重置
                    searchMap.put(sessionfieldname, "");
                    searchMap.put(sessionfieldname + "chazhaoname", "");
                    SetReturnvalueID(sessionfieldname, "");

                    mTextView.setText("");
                    //查找带回的批量清空
                    cleanchazhaodaizhi("", sessionfieldname);
                    return;
                }
                searchMap.put(sessionfieldname, data.getStringExtra("ID"));
                SetReturnvalueID(sessionfieldname, data.getStringExtra("ID"));
                if (!TextUtils.isEmpty(data.getStringExtra("Name"))) {
                    mTextView.setText("" + data.getStringExtra("Name"));
                    searchMap.put(sessionfieldname + "chazhaoname", data.getStringExtra("Name"));
                } else {
                    mTextView.setText("  ");
                }
                // The chosen record's ID is passed on so that values carried back by the lookup
                // can be filled in.
                chazhaodaizhi(data.getStringExtra("ID"), sessionfieldname);

            }

        }
        //多选查找
        else if (resultCode == Activity.RESULT_OK && requestCode == 10004) {
            if (mTextView != null && data != null) {
                checklist = (List<GuanJSelectBean.GuanJianItem>) data.getSerializableExtra("list");
                String name = "";
                String id = "";
                if (checklist != null) {
                    for (int i = 0; i < checklist.size(); i++) {
                        // Entries with an empty id are skipped. Each kept entry ends with ";",
                        // e.g. "a;b;".
                        if (!TextUtils.isEmpty(checklist.get(i).id)) {
                            name += checklist.get(i).name + ";";
                            id += checklist.get(i).id + ";";
                        }
                    }
                }

                // Fresh maps are created, so searchMapone and searchMapName hold only this field
                // afterwards.
                searchMapone = new HashMap<>();
                searchMapName = new HashMap<>();
                searchMap.put(sessionfieldname, id);
                SetReturnvalueID(sessionfieldname, id);//store
                searchMapone.put(sessionfieldname, id);
                searchMapName.put(sessionfieldname, name);
                if (!"null".equals(name)) {
                    mTextView.setText(name);
                    searchMap.put(sessionfieldname + "chazhaoname", name);
                }
            }
        }
        //图片上传
        else if (resultCode == Activity.RESULT_OK && requestCode == 10005) {//多图片
            // The imagelist field is replaced with just this one picture and sent under imgName.
            imagelist = new ArrayList<>();
            picPath = data.getStringExtra("photo_path");
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(picPath);
            imagelist.add(addImageInfo);
            dynamicControl.sendPhotoGuanJ(imagelist, imgName);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 10006) {
            if (data != null) {
                data.getStringExtra("countryId");
                searchMap.put(sessionfieldname, data.getStringExtra("countryName"));
                mTextView.setText(data.getStringExtra("countryName"));
            }

        } else if (resultCode == 11 && requestCode == 100) {//智能联动显示名称（名称）
            mingChengObjId = data.getStringExtra("objid");//主对象ID
            mingChengObjName = data.getStringExtra("mName");
            mTextView.setText(mingChengObjName);
            mLianxirenId = data.getStringExtra("mId");//从表ID
            mMchengSmart= data.getStringExtra("mMchengSmart");
            // prefix is stored according to mMchengSmart. Any other value leaves both prefix
            // fields unchanged.
            if ("mingcheng".equals(mMchengSmart)){
                mPrefixMingCheng= data.getStringExtra("prefix");
            }else   if ("xiangguanxiang".equals(mMchengSmart)){
                mPrefixXiangGuan= data.getStringExtra("prefix");
            }
            if ("".equals(mingChengObjName)) {
                return;
            }

        } else if (resultCode == 11 && requestCode == 10) {//智能联动显示名称   名称


            if (data == null) {
                return;
            }
            OBJID = data.getStringExtra("objid");
            OBJNAME = data.getStringExtra("mName");
            jingweidula = data.getStringExtra("jingweidula");
            jingweiduco = data.getStringExtra("jingweiduco");
            kkxxdz = data.getStringExtra("kkxxdz");
            // addressToLoca runs before the empty-name check, so the coordinate fields above are
            // used even when OBJNAME is empty.
            addressToLoca();
            if ("".equals(OBJNAME)) {
                return;
            }

            mXgx = data.getStringExtra("mId");
            mTextView.setText(OBJNAME);
            mMchengSmart= data.getStringExtra("mMchengSmart");
            if ("mingcheng".equals(mMchengSmart)){
                mPrefixMingCheng= data.getStringExtra("prefix");
            }else   if ("xiangguanxiang".equals(mMchengSmart)){
                mPrefixXiangGuan= data.getStringExtra("prefix");
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == 5212) {
            //地址的选取
            try {
                AmapListBean amapBean = (AmapListBean) data.getSerializableExtra("amapbean");
                String apiname = data.getStringExtra("apiname");
                String country = data.getStringExtra("country");
                if (amapBean != null) {
                    // Address sub-fields are found by suffix on apiname: 00 country, 01 sheng, 02
                    // shi, 04 jiedao, 05 youbian, and 001 the combined line. A missing view or
                    // null part is skipped.
                    if (getViewForApiName(apiname + "00") != null && country != null) {
                        getViewForApiName(apiname + "00").setText(country);
                    }
                    if (getViewForApiName(apiname + "01") != null && amapBean.sheng != null) {
                        getViewForApiName(apiname + "01").setText(amapBean.sheng);
                    }
                    if (getViewForApiName(apiname + "02") != null && amapBean.shi != null) {
                        getViewForApiName(apiname + "02").setText(amapBean.shi);
                    }
                    if (getViewForApiName(apiname + "05") != null && amapBean.youbian != null) {
                        getViewForApiName(apiname + "05").setText(amapBean.youbian);
                    }
                    if (getViewForApiName(apiname + "04") != null && amapBean.jiedao != null) {
                        getViewForApiName(apiname + "04").setText(amapBean.jiedao);
                    }
                    String resultstr = null;
                    if (getViewForApiName(apiname + "001") != null) {
                        //按国家代码的不同进行拼接，对null值处理
                        if ("JP".equals(RunTimeManager.getInstance().getCountryCode()) || "CN_TW".equals(RunTimeManager.getInstance().getCountryCode())) {
                            resultstr = country + amapBean.youbian + amapBean.sheng + amapBean.shi + amapBean.jiedao;
                        } else if ("USA".equals(RunTimeManager.getInstance().getCountryCode())) {
                            resultstr = amapBean.jiedao + amapBean.shi + amapBean.sheng + amapBean.youbian + country;
                        } else {
                            resultstr = country + amapBean.sheng + amapBean.shi + amapBean.jiedao + amapBean.youbian;
                        }

                        // String concatenation turns null parts into "null", so these are removed
                        // here.
                        if (resultstr != null && resultstr.contains("null")) {
                            resultstr = resultstr.replace("null", "");
                        }
                        getViewForApiName(apiname + "001").setText(resultstr);
                    }
                    // Only country and sheng go into searchMap. All five parts are passed to
                    // SetReturnvalueID.
                    SetReturnvalueID(apiname + "00", country);
                    //详细地址
                    searchMap.put(apiname + "00", country);
                    searchMap.put(apiname + "01", amapBean.sheng);
                    SetReturnvalueID(apiname + "01", amapBean.sheng);
                    SetReturnvalueID(apiname + "02", amapBean.shi);
                    SetReturnvalueID(apiname + "04", amapBean.jiedao);
                    SetReturnvalueID(apiname + "05", amapBean.youbian);
                    // Only when CApplication.isgenerationFlag is set and prefix is 001 to 004 are
                    // the plain jingweiduco and jingweidula fields also written.
                    if (CApplication.isgenerationFlag) {
                        if ("001".equals(prefix) || "002".equals(prefix) || "003".equals(prefix) || "004".equals(prefix)) {
                            putObject("jingweiduco", amapBean.jingdu + "", true);
                            putObject("jingweidula", amapBean.weidu + "", true);
                        }
                    }
                    // Coordinates are stored per address field as apiname plus longitude or
                    // latitude.
                    putObject(apiname + "longitude", amapBean.jingdu + "", true);
                    putObject(apiname + "latitude", amapBean.weidu + "", true);

                }
            } catch (Exception e) {


            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == TO_LOCATION) {

            currentLoc = (MapLocation) data.getSerializableExtra("Location");
            if (currentLoc != null) {
                // position_layout and position_text are used without a null check, so they must be
                // bound before this result arrives.
                position_layout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(currentLoc.getAddress())) {
                    position_text.setText(currentLoc.getAddress());

                }
                // "4.9E-324" is the text Double.toString gives for Double.MIN_VALUE. An altitude
                // with that text is neither shown nor stored.
                if (getViewForApiName("altitude") != null && !TextUtils.isEmpty(currentLoc.getHaiba()) && !"4.9E-324".equals(currentLoc.getHaiba())) {
                    getViewForApiName("altitude").setText(currentLoc.getHaiba());
                }
                if (getViewForApiName("position") != null && !TextUtils.isEmpty(currentLoc.getAddress())) {
                    getViewForApiName("position").setText(currentLoc.getAddress());
                }
                if (getViewForApiName("jingweidula") != null) {
                    getViewForApiName("jingweidula").setText(currentLoc.getLongitude() + "");
                }
                if (getViewForApiName("jingweiduco") != null) {
                    getViewForApiName("jingweiduco").setText(currentLoc.getLatitude() + "");
                }
                if (!"4.9E-324".equals(currentLoc.getHaiba()))
                    putObject("altitude", currentLoc.getHaiba(), true);
                putObject("position", currentLoc.getAddress(), true);
                putObject("jingweidula", currentLoc.getLongitude() + "", true);//经度
                putObject("jingweiduco", currentLoc.getLatitude() + "", true);//纬度
                // Runs after the coordinates are stored, so it sees the new location.
                addressToLoca();
            }

        }
    }

}
