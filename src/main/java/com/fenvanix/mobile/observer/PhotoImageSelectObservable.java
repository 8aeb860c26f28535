package com.fenvanix.mobile.observer;

import com.fenvanix.mobile.bean.ImageFolderBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * The pictures chosen on a form, handed to the picture preview (PhotoPreviewImageActivity reads
 * them); observers hear when the choice changes.
 */
public class PhotoImageSelectObservable extends Observable {

    private static PhotoImageSelectObservable instance;
    private final List<ImageFolderBean> selectImages = new ArrayList<>();

    public static synchronized PhotoImageSelectObservable getInstance() {
        if (instance == null) {
            instance = new PhotoImageSelectObservable();
        }
        return instance;
    }

    public void setSelectImages(List<ImageFolderBean> images) {
        selectImages.clear();
        if (images != null) {
            selectImages.addAll(images);
        }
        setChanged();
        notifyObservers(selectImages);
    }

    public List<ImageFolderBean> getSelectImages() {
        return selectImages;
    }
}
