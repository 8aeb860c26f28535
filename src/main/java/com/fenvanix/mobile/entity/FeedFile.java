package com.fenvanix.mobile.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import java.io.Serializable;

/**
 * A file attached to a post. Kept in the offline feed cache under the id of its post
 * ("parendId"); LoadingUtils opens it by fileid, filename, contentType and filesize.
 */
@Table(name = "feedfile")
public class FeedFile implements Serializable {
    @Column(column = "parendid")
    private String parendId;
    @Column(column = "fileid")
    public String fileid;
    @Column(column = "filename")
    public String filename;
    @Column(column = "contenttype")
    public String contentType;
    @Column(column = "filesize")
    public String filesize;

    public void setParendId(String parendId) {
        this.parendId = parendId;
    }
}
