package com.fenvanix.mobile.entity;

public class EmailOnlinePayModel {
    private String accountname;
    private String currency;
    private String total;
    private String invoicenumber;
    private String invoice_date;
    private String due_date;
    private String username;
    private String company;

    public String getAccountname() {
        return accountname;
    }

    public String getCurrency() {
        return currency;
    }

    public String getTotal() {
        return total;
    }

    public String getInvoicenumber() {
        return invoicenumber;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public String getDue_date() {
        return due_date;
    }

    public String getUsername() {
        return username;
    }

    public String getCompany() {
        return company;
    }
}
