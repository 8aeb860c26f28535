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
    /** "V" for a vote, whose options are the polls. */
    public String feedType;
    public List<Poll> polls;
    public List<Comment> comments;

    /** A file attached to the post: its id, name, type and size (bytes), as LoadingUtils opens it. */
    public static class FeedFile implements Serializable {
        public String fileid;
        public String filename;
        public String contentType;
        public String filesize;
    }

    /** An option of a vote: its index (what a vote sends), its text and the ids of its voters. */
    public static class Poll implements Serializable {
        public String optionIndex;
        public String option;
        public List<String> optionUsers;
    }

    /** A comment on the post. */
    public static class Comment implements Serializable {
        public String authorIdname;
        public String body;
        public String createdate;
    }
}
