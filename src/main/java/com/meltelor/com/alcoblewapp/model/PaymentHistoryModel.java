/*
 * Holds one payment row as plain strings, filled through setters and read back through getters,
 * with no parsing or checks.
 */
package com.meltelor.com.alcoblewapp.model;

/**
 * One payment of the payment history list (get-payment-history).
 */
public class PaymentHistoryModel {
    /**
     * Kept as the text it was set with; callers that sum or compare amounts must parse it, and a
     * null stays null.
     */
    private String amount;
    /**
     * Nothing here ties cheque_no or cheque_date to payment_mode; each holds whatever was set,
     * including null.
     */
    private String cheque_no;
    private String cheque_date;
    private String image;
    /**
     * payment_at and payment_date are separate fields with no link between them, and neither is
     * parsed as a date.
     */
    private String payment_at;
    private String payment_mode;
    private String name;
    private String payment_date;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCheque_no() {
        return cheque_no;
    }

    public void setCheque_no(String cheque_no) {
        this.cheque_no = cheque_no;
    }

    public String getCheque_date() {
        return cheque_date;
    }

    public void setCheque_date(String cheque_date) {
        this.cheque_date = cheque_date;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPayment_at() {
        return payment_at;
    }

    public void setPayment_at(String payment_at) {
        this.payment_at = payment_at;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }
}
