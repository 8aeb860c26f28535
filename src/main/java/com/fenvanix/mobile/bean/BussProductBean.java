/*
 * Wraps a list of ProductItem records. Each one keeps its id, name, guige, daima, shuliang,
 * bizhong and jiage as strings, so any arithmetic needs parsing first.
 */
package com.fenvanix.mobile.bean;

import java.util.List;

public class BussProductBean {
    public List<ProductItem> list;

    public static class ProductItem{

        public String id;//自己建立产品关系后生成的id
        public String name;//产品名称
        public String guige;//规格
        public String daima;//代码
        public String shuliang;//数量
        public String bizhong;//币种
        public String jiage;//价格
    }
}
