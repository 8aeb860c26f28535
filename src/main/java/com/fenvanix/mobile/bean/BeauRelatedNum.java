package com.fenvanix.mobile.bean;

import java.util.List;

/**
 * Record counts of the related lists of a detail page (getDetailRelatedNum).
 */
public class BeauRelatedNum {

    public static class DataBean {
        private List<RelationListCountBean> relationListCount;

        public List<RelationListCountBean> getRelationListCount() {
            return relationListCount;
        }

        public static class RelationListCountBean {
            /**
             * Id of the related list; matched against ObjRelation.relatedlistId.
             */
            private String id;
            private String attachementType;
            private double relationSize;

            public String getId() {
                return id;
            }

            public String getAttachementType() {
                return attachementType;
            }

            public double getRelationSize() {
                return relationSize;
            }
        }
    }
}
