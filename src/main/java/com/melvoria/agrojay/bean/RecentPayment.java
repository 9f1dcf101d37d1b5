/*
 * A holder for one payment record with public fields and getters for all but row. Each value, the
 * amount included, is a String, so totals need a parse.
 */
package com.melvoria.agrojay.bean;

/**
 * One payment that the shop owner recorded for a customer, as RecentPaymentActivity reads it.
 */
public class RecentPayment {
    public String row;
    public String paymentId;
    public String customerId;
    public String customerName;
    public String amount;
    /**
     * pType and paymentOption are two separate fields, each read through its own getter.
     */
    public String pType;
    public String remark;
    /**
     * The cheque fields and transactionId sit side by side, so which of them carries a value
     * depends on what the server sends for that payment.
     */
    public String chequeNo;
    public String chequeDate;
    public String bankName;
    public String transactionId;
    public String paymentOption;

    public String getPaymentId() {
        return paymentId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getAmount() {
        return amount;
    }

    public String getpType() {
        return pType;
    }

    public String getRemark() {
        return remark;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public String getChequeDate() {
        return chequeDate;
    }

    public String getBankName() {
        return bankName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getPaymentOption() {
        return paymentOption;
    }
}
