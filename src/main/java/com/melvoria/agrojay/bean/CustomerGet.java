package com.melvoria.agrojay.bean;

/**
 * One customer of the shop owner as the customer lists read it (PaymentCustomerActivity), with
 * the amount still due.
 */
public class CustomerGet {
    public String row;
    public String customerId;
    public String customerName;
    public String mobNo;
    public String altMobNo;
    public String address;
    public String email;
    public String regDate;
    public String amount;
    public String totalPendingAmount;
    public String billingDate;
    public String userCustId;

    public String getCustomerName() {
        return customerName;
    }

    public String getAmount() {
        return amount;
    }

    public String getUserCustId() {
        return userCustId;
    }
}
