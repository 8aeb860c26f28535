package com.fenvanix.mobile.view.fragment.BeauinfoTwo;

import com.fenvanix.mobile.bean.BeauRelatedNum;
import com.fenvanix.mobile.entity.beau.BeauInfoEntity;
import com.fenvanix.mobile.entity.beau.BeauInfoTabEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callbacks of the detail page. The request callbacks (header, related/bottom, brief, permission,
 * tabs) are handed to BeauinfoHttpRequest with each request. The other events are sent by the
 * screens opened from a detail page (team changed, group or contact deleted, attachment removed,
 * a message to show, call the record) to the detail screens that registered for them.
 */
public class BeauInfoRequestInterface {

    /** Header of the record (getDetailHeader): the parsed entity and the raw response text. */
    public interface BeauInfoHeaderRequest {
        void HeadRequest(BeauInfoEntity beauinfoBean, String jsonstr);
    }

    /** Related lists and bottom buttons (getDetailRelatedItems). */
    public interface BeauInfoOtherRequest {
        void OtherRequest(BeauInfoEntity beauinfoOtherData, String data);
    }

    /** Brief information (getBrief); null when the request did not succeed. */
    public interface BeauInfoHeightRequest {
        void HeightRequest(BeauHeightLightBean.DataBean dataBean);
    }

    /** Whether the user may see the record. */
    public interface BeauInfoPermissionRequest {
        void PermissionRequest(boolean is9);
    }

    /** Tab display information of the object. */
    public interface BeauInfoTabRequest {
        void TabRequest(BeauInfoTabEntity beauInfoTabEntity);
    }

    /** The record's team changed. */
    public interface BeauInfoTeam {
        void TeamRef();
    }

    /** A message to show on the detail page. */
    public interface BeauInfoToast {
        void toastrefrence(String s);
    }

    /** Call the record's phone number. */
    public interface BeauInfoPhone {
        void ToastPhone();
    }

    /** Business data (groups) changed. */
    public interface BeauInfoYeWuRefrence {
        void yewurefrence();
    }

    /** Contacts changed. */
    public interface BeauInfoLianXiRefrence {
        void lianxirefrence();
    }

    /** A related list of the given type ("remark", "attachment") changed. */
    public interface BeauInfoOtherRefrence {
        void otherrefrence();
    }

    /** The counts of the related lists should be loaded again. */
    public interface BeauInfoRefNum {
        void refNum();
    }

    /** New counts of the related lists. */
    public interface BeauInfoRelatedNum {
        void relatedNum(List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCount);
    }

    private static BeauInfoRequestInterface instance;
    private final List<BeauInfoTeam> teams = new ArrayList<>();
    private final List<BeauInfoToast> toasts = new ArrayList<>();
    private final List<BeauInfoPhone> phones = new ArrayList<>();
    private final List<BeauInfoYeWuRefrence> yeWuRefrences = new ArrayList<>();
    private final List<BeauInfoLianXiRefrence> lianXiRefrences = new ArrayList<>();
    private final Map<String, List<BeauInfoOtherRefrence>> otherRefrences = new HashMap<>();
    private final List<BeauInfoRefNum> refNums = new ArrayList<>();
    private final List<BeauInfoRelatedNum> relatedNums = new ArrayList<>();

    public static synchronized BeauInfoRequestInterface getInstance() {
        if (instance == null) {
            instance = new BeauInfoRequestInterface();
        }
        return instance;
    }

    public void addBeauInfoTeam(BeauInfoTeam team) {
        if (!teams.contains(team)) {
            teams.add(team);
        }
    }

    public void removeBeauInfoTeam(BeauInfoTeam team) {
        teams.remove(team);
    }

    public void getBeauInfoTeam() {
        for (BeauInfoTeam team : new ArrayList<>(teams)) {
            team.TeamRef();
        }
    }

    public void addBeauInfoToast(BeauInfoToast toast) {
        if (!toasts.contains(toast)) {
            toasts.add(toast);
        }
    }

    public void removeBeauInfoToast(BeauInfoToast toast) {
        toasts.remove(toast);
    }

    public void getBeauInfoToast(String s) {
        for (BeauInfoToast toast : new ArrayList<>(toasts)) {
            toast.toastrefrence(s);
        }
    }

    public void addBeauInfoPhone(BeauInfoPhone phone) {
        if (!phones.contains(phone)) {
            phones.add(phone);
        }
    }

    public void removeBeauInfoPhone(BeauInfoPhone phone) {
        phones.remove(phone);
    }

    public void getBeauInfoPhone() {
        for (BeauInfoPhone phone : new ArrayList<>(phones)) {
            phone.ToastPhone();
        }
    }

    public void addBeauInfoYeWuRefrence(BeauInfoYeWuRefrence refrence) {
        if (!yeWuRefrences.contains(refrence)) {
            yeWuRefrences.add(refrence);
        }
    }

    public void removeBeauInfoYeWuRefrence(BeauInfoYeWuRefrence refrence) {
        yeWuRefrences.remove(refrence);
    }

    public void getBeauInfoYeWuRefrence() {
        for (BeauInfoYeWuRefrence refrence : new ArrayList<>(yeWuRefrences)) {
            refrence.yewurefrence();
        }
    }

    public void addBeauInfoLianXiRefrence(BeauInfoLianXiRefrence refrence) {
        if (!lianXiRefrences.contains(refrence)) {
            lianXiRefrences.add(refrence);
        }
    }

    public void removeBeauInfoLianXiRefrence(BeauInfoLianXiRefrence refrence) {
        lianXiRefrences.remove(refrence);
    }

    public void getBeauInfoLianXiRefrence() {
        for (BeauInfoLianXiRefrence refrence : new ArrayList<>(lianXiRefrences)) {
            refrence.lianxirefrence();
        }
    }

    /**
     * Registers for changes of the related list of the given type.
     */
    public void addBeauInfoOtherRefrence(BeauInfoOtherRefrence refrence, String type) {
        List<BeauInfoOtherRefrence> list = otherRefrences.get(type);
        if (list == null) {
            list = new ArrayList<>();
            otherRefrences.put(type, list);
        }
        if (!list.contains(refrence)) {
            list.add(refrence);
        }
    }

    /**
     * Lets go of the registration, whatever its type.
     */
    public void removeBeauInfoOtherRefrence(BeauInfoOtherRefrence refrence) {
        for (List<BeauInfoOtherRefrence> list : otherRefrences.values()) {
            list.remove(refrence);
        }
    }

    /**
     * Tells the lists of the given type that they changed.
     */
    public void getBeauInfoOtherRefrence(String type) {
        List<BeauInfoOtherRefrence> list = otherRefrences.get(type);
        if (list == null) {
            return;
        }
        for (BeauInfoOtherRefrence refrence : new ArrayList<>(list)) {
            refrence.otherrefrence();
        }
    }

    public void addBeauInfoRefNum(BeauInfoRefNum refNum) {
        if (!refNums.contains(refNum)) {
            refNums.add(refNum);
        }
    }

    public void getBeauInfoRefNum() {
        for (BeauInfoRefNum refNum : new ArrayList<>(refNums)) {
            refNum.refNum();
        }
    }

    public void addRelatedNumRequest(BeauInfoRelatedNum relatedNum) {
        if (!relatedNums.contains(relatedNum)) {
            relatedNums.add(relatedNum);
        }
    }

    public void getRelatedNumRequest(List<BeauRelatedNum.DataBean.RelationListCountBean> relationListCount) {
        for (BeauInfoRelatedNum relatedNum : new ArrayList<>(relatedNums)) {
            relatedNum.relatedNum(relationListCount);
        }
    }
}
