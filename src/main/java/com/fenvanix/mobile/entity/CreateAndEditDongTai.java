package com.fenvanix.mobile.entity;

import java.util.List;

public class CreateAndEditDongTai {
    public List<CreateAndEditDongTai.MainCondition> mainConditions;

    public static class DynamicPageConditions {
        public List<CreateAndEditDongTai.TwoLevelConditions> twoLevelConditions;
        public String id;
        public String label;
        public List<CreateAndEditDongTai.ActionRequireds> action_requireds;
        public List<CreateAndEditDongTai.ActionShowFields> action_showFields;
        public List<CreateAndEditDongTai.ActionShowSections> action_showSections;
        public List<CreateAndEditDongTai.ActionShowaReadonlys> action_readonlys;
    }

    public static class MainCondition {
        public List<CreateAndEditDongTai.DynamicPageConditions> dynamicPageConditions;
        public String id;
        public List<CreateAndEditDongTai.ActionRequireds> action_requireds;
        public List<CreateAndEditDongTai.ActionShowFields> action_showFields;
        public List<CreateAndEditDongTai.ActionShowSections> action_showSections;
        public List<CreateAndEditDongTai.ActionShowaReadonlys> action_readonlys;
        public String operator;
        public String fieldType;
        public String value;
        public String fieldName;
        public String codevalue;
    }

    public static class ActionShowaReadonlys {
        public String actionid;
        public String fieldName;
        public String fieldType;
        public String field_id;
        public String labelName;
        public String mainconditionid;
        public String secondconditionid;
        public String type;
    }

    public static class ActionRequireds {
        public String actionid;
        public String fieldName;
        public String fieldType;
        public String field_id;
        public String labelName;
        public String mainconditionid;
        public String secondconditionid;
        public String type;
        public String sectionId;
    }

    public static class ActionShowFields {
        public String actionid;
        public String fieldName;
        public String fieldType;
        public String field_id;
        public String labelName;
        public String mainconditionid;
        public String secondconditionid;
        public String type;
    }

    public static class ActionShowSections {
        public String actionid;
        public String section_id;
        public String mainconditionid;
        public String secondconditionid;
        public String type;
    }

    public static class TwoLevelConditions {
        public String operator;
        public String fieldType;
        public String value;
        public String fieldName;
        public String codevalue;
    }
}
