/*
 * Holds one record's owner, record type, name, id, secfield, khmc, jsrq and ywjhsm values, each a
 * public String. Most have a getter and setter that only read or assign the field, with no checks
 * or conversion. Because the fields are public, code can also read and write them directly. The
 * class is Serializable, so instances can be written with Java serialization.
 */
package com.fenvanix.mobile.bean;

import java.io.Serializable;

public class Employee implements Serializable{

        public String ownerid;
        public String getOwnerid() {
            return ownerid;
        }
        public void setOwnerid(String ownerid) {
            this.ownerid = ownerid;
        }
        public String getOwneridccname() {
            return owneridccname;
        }
        public void setOwneridccname(String owneridccname) {
            this.owneridccname = owneridccname;
        }
        public String getRecordtypeccname() {
            return recordtypeccname;
        }
        public void setRecordtypeccname(String recordtypeccname) {
            this.recordtypeccname = recordtypeccname;
        }
        /**
         * Each ccname field is a separate string beside its id field: owneridccname next to
         * ownerid, khmcccname next to khmc. Setting one never updates the other.
         */
        public String owneridccname;
        public String recordtypeccname;
        public String name;
        public String id;
        public String secfield;
        public String khmc;
        public String khmcccname;
        public String jsrq;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getSecfield() {
            return secfield;
        }
        public void setSecfield(String secfield) {
            this.secfield = secfield;
        }
        public String getKhmc() {
            return khmc;
        }
        public void setKhmc(String khmc) {
            this.khmc = khmc;
        }
        public String getKhmcccname() {
            return khmcccname;
        }
        public void setKhmcccname(String khmcccname) {
            this.khmcccname = khmcccname;
        }
        public String getJsrq() {
            return jsrq;
        }
        public void setJsrq(String jsrq) {
            this.jsrq = jsrq;
        }
        public String getYwjhsm() {
            return ywjhsm;
        }
        public void setYwjhsm(String ywjhsm) {
            this.ywjhsm = ywjhsm;
        }
        /**
         * ywjhsm is declared after its accessors. Field order in a Java class has no effect on how
         * they behave.
         */
        public String ywjhsm;
}
