package com.fenvanix.mobile.parser;

import com.fenvanix.mobile.entity.ImageInfo;

/**
 * The answer of a picture upload: result and the picture ids (imgId, comma separated).
 */
public class ImageParser {

    public static ImageInfo getImageInfo(String json) {
        return ResultJson.parse(json, ImageInfo.class);
    }
}
