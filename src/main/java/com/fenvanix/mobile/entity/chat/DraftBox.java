package com.fenvanix.mobile.entity.chat;

import com.fenvanix.mobile.entity.addmicropost.AddMicroPostDMany;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostF;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostL;
import com.fenvanix.mobile.entity.addmicropost.AddMicroPostV;
import com.fenvanix.mobile.entity.comment.AddMicroComment;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "draftbox")
public class DraftBox {
    @Column(column = "type")
    private String type;
    @Column(column = "leixing")
    private String leixing;
    private AddMicroPostF addMicroPostF;
    private AddMicroPostDMany addMicroPostDMany;
    private AddMicroPostL addMicroPostL;
    private AddMicroPostV addMicroPostV;
    @Column(column = "id")
    private String id;
    private DraftKhbf khbf;
    private AddMicroComment comment;
    @Column(column = "time")
    private String time;
    @Column(column = "clickable")
    private boolean clickable;

    public String getType() {
        return type;
    }

    public String getLeixing() {
        return leixing;
    }

    public AddMicroPostF getAddMicroPostF() {
        return addMicroPostF;
    }

    public AddMicroPostDMany getAddMicroPostDMany() {
        return addMicroPostDMany;
    }

    public AddMicroPostL getAddMicroPostL() {
        return addMicroPostL;
    }

    public AddMicroPostV getAddMicroPostV() {
        return addMicroPostV;
    }

    public String getId() {
        return id;
    }

    public DraftKhbf getKhbf() {
        return khbf;
    }

    public AddMicroComment getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
