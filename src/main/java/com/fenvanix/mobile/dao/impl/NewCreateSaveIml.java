package com.fenvanix.mobile.dao.impl;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the list and home screens that a new record went to the draft box, and the dynamic list
 * that its filter or sort changed.
 */
public class NewCreateSaveIml {

    /** A list screen: a new record was saved as a draft. */
    public interface NewCreateSave {
        void saveData();
    }

    /** A home screen: a new record was saved as a draft. */
    public interface NewCreateSaveMain {
        void saveDataMain();
    }

    /** The dynamic list: reload with this type and sort. */
    public interface Refrence {
        void refrence(String leixing, String paixu);
    }

    private static NewCreateSaveIml instance;
    private final List<NewCreateSave> saves = new ArrayList<>();
    private final List<NewCreateSaveMain> saveMains = new ArrayList<>();
    private Refrence refrence;

    public static synchronized NewCreateSaveIml getInstance() {
        if (instance == null) {
            instance = new NewCreateSaveIml();
        }
        return instance;
    }

    public void addSaveData(NewCreateSave save) {
        if (!saves.contains(save)) {
            saves.add(save);
        }
    }

    public void removeSaveData(NewCreateSave save) {
        saves.remove(save);
    }

    public void setSaveData() {
        for (NewCreateSave s : new ArrayList<>(saves)) {
            s.saveData();
        }
    }

    public void addSaveDataMain(NewCreateSaveMain save) {
        if (!saveMains.contains(save)) {
            saveMains.add(save);
        }
    }

    public void removeSaveDataMain(NewCreateSaveMain save) {
        saveMains.remove(save);
    }

    public void setSaveDataMain() {
        for (NewCreateSaveMain s : new ArrayList<>(saveMains)) {
            s.saveDataMain();
        }
    }

    public void addRefrence(Refrence ref) {
        refrence = ref;
    }

    public void setRefrence(String leixing, String paixu) {
        if (refrence != null) {
            refrence.refrence(leixing, paixu);
        }
    }

    /** A group was created: the dynamic list reloads as it is. */
    public void setCreatgroup() {
        if (refrence != null) {
            refrence.refrence("", "");
        }
    }
}
