/*
 * Holds one string, sdk, behind a getter and setter; it stays null until set.
 */
package com.garneren.mobile.app.orders.washOrder.bean;

import java.io.Serializable;

public class PayKeyResultBean implements Serializable {

    private String sdk;

    public String getSdk() {
        return sdk;
    }

    public void setSdk(String sdk) {
        this.sdk = sdk;
    }
}
