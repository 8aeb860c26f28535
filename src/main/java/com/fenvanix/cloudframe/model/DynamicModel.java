package com.fenvanix.cloudframe.model;

import java.io.Serializable;
import java.util.List;

/**
 * One timeline post.
 */
public class DynamicModel implements Serializable {

    public String id;
    public String authorId;
    public String authorIdname;
    public String orgauthorId;
    public String orgauthorIdname;
    public String targetId;
    public String targetIdname;
    public String targetType;
    public String taskIdOrEventId;
    public String fileInfoId;
    public String linkValue;
    public String tag;
    public String editId;
    public String editName;
    public String body;
    public String createdate;
    public boolean ispraised;
    public boolean isfavorited;
    public List<FeedFile> feedFile;

    /** A file attached to the post. */
    public static class FeedFile implements Serializable {
        public String fileid;
        public String contentType;
    }
}
