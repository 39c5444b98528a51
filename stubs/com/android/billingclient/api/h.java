// Stand-in for Play Billing's Purchase: a() is its token.
package com.android.billingclient.api;

public class h {
    private final String purchaseToken;

    public h(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String a() {
        return purchaseToken;
    }
}
