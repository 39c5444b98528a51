// Stand-in for Play Billing's ConsumeResponseListener.
package com.android.billingclient.api;

public interface f {

    void a(int responseCode, String purchaseToken);
}
