package com.fenvanix.mobile.dao.impl;

import com.fenvanix.mobile.entity.beau.BeauInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands events of a record's detail screens to the screens that registered for them: share,
 * record changed, the record's phone numbers, refresh of the home task list.
 */
public class BeauInfoShareSet {

    /** Asked to share the record. */
    public interface BeauInfoShareDao {
        void share();
    }

    /** The record was changed; result is the server's result text ("ChangeJILU": from the menu). */
    public interface BeauInfoGenggaiJilu {
        void changeLei(String result);
    }

    /** Receives the phone numbers of the record shown. */
    public interface GetBackDataForPhone {
        void BackData(List<BeauInfoEntity.TallPhone> modellist);
    }

    public interface BeauinfoToast {
        void showToast(String remote);
    }

    /** Asked to reload the home task list. */
    public interface refTaskModel {
        void refTask();
    }

    private static BeauInfoShareSet instance;
    private final List<BeauInfoShareDao> shareDaos = new ArrayList<>();
    private final List<BeauInfoGenggaiJilu> changeDaos = new ArrayList<>();
    private final List<BeauinfoToast> toasts = new ArrayList<>();
    private GetBackDataForPhone backData;
    private refTaskModel taskModel;

    public static synchronized BeauInfoShareSet getInstance() {
        if (instance == null) {
            instance = new BeauInfoShareSet();
        }
        return instance;
    }

    public void addBeauInfoShare(BeauInfoShareDao dao) {
        if (!shareDaos.contains(dao)) {
            shareDaos.add(dao);
        }
    }

    public void removeBeauInfoShare(BeauInfoShareDao dao) {
        shareDaos.remove(dao);
    }

    public void setShareDao() {
        for (BeauInfoShareDao dao : new ArrayList<>(shareDaos)) {
            dao.share();
        }
    }

    public void addBeauInfoChange(BeauInfoGenggaiJilu dao) {
        if (!changeDaos.contains(dao)) {
            changeDaos.add(dao);
        }
    }

    public void removeBeauInfoChange(BeauInfoGenggaiJilu dao) {
        changeDaos.remove(dao);
    }

    public void setChangeDao(String result) {
        for (BeauInfoGenggaiJilu dao : new ArrayList<>(changeDaos)) {
            dao.changeLei(result);
        }
    }

    public void setBackData(GetBackDataForPhone back) {
        backData = back;
    }

    public void GetBackData(List<BeauInfoEntity.TallPhone> list) {
        if (backData != null) {
            backData.BackData(list);
        }
    }

    public void addBeauinfoToast(BeauinfoToast toast) {
        if (!toasts.contains(toast)) {
            toasts.add(toast);
        }
    }

    public void removeBeauinfoToast(BeauinfoToast toast) {
        toasts.remove(toast);
    }

    public void setrefTaskModel(refTaskModel model) {
        taskModel = model;
    }

    /** Makes the registered screen reload its tasks. */
    public void getrefTaskModel() {
        if (taskModel != null) {
            taskModel.refTask();
        }
    }
}
