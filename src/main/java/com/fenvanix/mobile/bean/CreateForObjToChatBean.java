/*
 * Nests three levels: each ids entry holds cardList cards, and each card, with its object name,
 * group and id, holds fieldsList name, value and label triples.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;
import java.util.List;

public class CreateForObjToChatBean implements Serializable {
    public List<CreateForObjToChatItem1> ids;

    public class CreateForObjToChatItem1 {
        public String id;//数据的id
        public List<CreateForObjToChatItem2> cardList;


    }

    public class CreateForObjToChatItem2 {
        public String objName;
        public String groupId;
        public String id;
        public List<CreateForObjToChatItem3> fieldsList;//一个详细数据字段
    }

    public class CreateForObjToChatItem3 {
        public String fieldName;
        public String fieldValue;
        public String fieldLable;
    }
}
