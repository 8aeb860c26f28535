package com.fenvanix.mobile.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the screens showing posts (微贴) that a post was sent, that a notice about it should
 * show, or that the dynamic page should reload.
 */
public class BeauInfoWeiTieDao {

    public interface BeauInfoWeiTie {
        void WeiTieSuccess();
    }

    public interface BeauInfoTiShi {
        void WeiTieTishi();
    }

    public interface BeauInfoTieRef {
        void DynaRef();
    }

    private static BeauInfoWeiTieDao instance;
    private final List<BeauInfoWeiTie> weiTies = new ArrayList<>();
    private final List<BeauInfoTiShi> tiShis = new ArrayList<>();
    private final List<BeauInfoTieRef> tieRefs = new ArrayList<>();

    public static synchronized BeauInfoWeiTieDao getInstance() {
        if (instance == null) {
            instance = new BeauInfoWeiTieDao();
        }
        return instance;
    }

    public void addBeauInfoweiTie(BeauInfoWeiTie weiTie) {
        if (weiTie == null) { // a destroyed screen lets go of its listeners
            weiTies.clear();
        } else if (!weiTies.contains(weiTie)) {
            weiTies.add(weiTie);
        }
    }

    public void removeBeauInfoweiTie(BeauInfoWeiTie weiTie) {
        weiTies.remove(weiTie);
    }

    public void setweiTie() {
        for (BeauInfoWeiTie w : new ArrayList<>(weiTies)) {
            w.WeiTieSuccess();
        }
    }

    public void addBeauInfoweiTieTiShi(BeauInfoTiShi tiShi) {
        if (tiShi == null) { // a destroyed screen lets go of its listeners
            tiShis.clear();
        } else if (!tiShis.contains(tiShi)) {
            tiShis.add(tiShi);
        }
    }

    public void setweiTieTishi() {
        for (BeauInfoTiShi t : new ArrayList<>(tiShis)) {
            t.WeiTieTishi();
        }
    }

    public void addBeauInfoTieRef(BeauInfoTieRef ref) {
        if (ref == null) { // a destroyed screen lets go of its listeners
            tieRefs.clear();
        } else if (!tieRefs.contains(ref)) {
            tieRefs.add(ref);
        }
    }

    public void setBeauInfoTieRef() {
        for (BeauInfoTieRef r : new ArrayList<>(tieRefs)) {
            r.DynaRef();
        }
    }
}
