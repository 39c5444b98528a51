// Stand-in for Play Billing's PurchasesUpdatedListener.
package com.android.billingclient.api;

import java.util.List;

public interface i {

    void a(int responseCode, List<h> purchases);
}
