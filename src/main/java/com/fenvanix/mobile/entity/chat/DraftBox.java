package com.fenvanix.mobile.entity.chat;

public class DraftBox {
    private String type;
    private String leixing;
    private String addMicroPostF;
    private String addMicroPostDMany;
    private String addMicroPostL;
    private String addMicroPostV;
    private String id;
    private String khbf;
    private String comment;
    private String time;
    private boolean clickable;

    public String getType() {
        return type;
    }

    public String getLeixing() {
        return leixing;
    }

    public String getAddMicroPostF() {
        return addMicroPostF;
    }

    public String getAddMicroPostDMany() {
        return addMicroPostDMany;
    }

    public String getAddMicroPostL() {
        return addMicroPostL;
    }

    public String getAddMicroPostV() {
        return addMicroPostV;
    }

    public String getId() {
        return id;
    }

    public String getKhbf() {
        return khbf;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
