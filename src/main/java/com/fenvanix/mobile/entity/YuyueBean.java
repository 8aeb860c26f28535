package com.fenvanix.mobile.entity;

import java.util.List;

public class YuyueBean {
    private List<YuyueBean.AppointmentBean> appointment;
    private List<YuyueBean.MeetinglengthOptionsBean> meetinglengthOptions;

    public List<YuyueBean.AppointmentBean> getAppointment() {
        return appointment;
    }

    public List<YuyueBean.MeetinglengthOptionsBean> getMeetinglengthOptions() {
        return meetinglengthOptions;
    }

    public static class MeetinglengthOptionsBean {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    public static class AppointmentBean {
        private String meetinglength;
        private String fromdate;
        private String enddate;
        private String mondayplan;
        private String tuesdayplan;
        private String wednesdayplan;
        private String thursdayplan;
        private String fridayplan;
        private String saturdayplan;
        private String sundayplan;
        private String traveltime;
        private String bookbefore;
        private String startinevery;
        private String farthestbooktime;
        private String name;
        private String description;
        private String location;
        private String companyname;
        private String id;

        public String getMeetinglength() {
            return meetinglength;
        }

        public String getFromdate() {
            return fromdate;
        }

        public String getEnddate() {
            return enddate;
        }

        public String getMondayplan() {
            return mondayplan;
        }

        public String getTuesdayplan() {
            return tuesdayplan;
        }

        public String getWednesdayplan() {
            return wednesdayplan;
        }

        public String getThursdayplan() {
            return thursdayplan;
        }

        public String getFridayplan() {
            return fridayplan;
        }

        public String getSaturdayplan() {
            return saturdayplan;
        }

        public String getSundayplan() {
            return sundayplan;
        }

        public String getTraveltime() {
            return traveltime;
        }

        public String getBookbefore() {
            return bookbefore;
        }

        public String getStartinevery() {
            return startinevery;
        }

        public String getFarthestbooktime() {
            return farthestbooktime;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getLocation() {
            return location;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMeetinglength(String meetinglength) {
            this.meetinglength = meetinglength;
        }

        public void setFromdate(String fromdate) {
            this.fromdate = fromdate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public void setMondayplan(String mondayplan) {
            this.mondayplan = mondayplan;
        }

        public void setTuesdayplan(String tuesdayplan) {
            this.tuesdayplan = tuesdayplan;
        }

        public void setWednesdayplan(String wednesdayplan) {
            this.wednesdayplan = wednesdayplan;
        }

        public void setThursdayplan(String thursdayplan) {
            this.thursdayplan = thursdayplan;
        }

        public void setFridayplan(String fridayplan) {
            this.fridayplan = fridayplan;
        }

        public void setSaturdayplan(String saturdayplan) {
            this.saturdayplan = saturdayplan;
        }

        public void setSundayplan(String sundayplan) {
            this.sundayplan = sundayplan;
        }

        public void setTraveltime(String traveltime) {
            this.traveltime = traveltime;
        }

        public void setBookbefore(String bookbefore) {
            this.bookbefore = bookbefore;
        }

        public void setStartinevery(String startinevery) {
            this.startinevery = startinevery;
        }

        public void setFarthestbooktime(String farthestbooktime) {
            this.farthestbooktime = farthestbooktime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }
    }
}
