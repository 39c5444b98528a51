// Stand-in for Play Billing's BillingClient (a billing service that is not rebuilt). It answers
// unpaid: setup finishes with BILLING_UNAVAILABLE (3) and a purchase flow answers 3 with no
// purchases. Only a test's own call to setPurchaseResponse gives the flow another answer.
// Consuming a purchase answers OK (0) with its token.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class b {
    private static final int BILLING_UNAVAILABLE = 3;
    private static int purchaseResponse = BILLING_UNAVAILABLE;
    private static List<h> purchases;
    private final i listener;

    private b(i listener) {
        this.listener = listener;
    }

    public static a a(Context context) {
        return new a();
    }

    /** For tests only: the answer that the next purchase flows give. */
    public static void setPurchaseResponse(int responseCode, List<h> purchasesMade) {
        purchaseResponse = responseCode;
        purchases = purchasesMade;
    }

    public void a(d stateListener) {
        stateListener.a(BILLING_UNAVAILABLE);
    }

    public int a(Activity activity, e params) {
        Log.i("BillingClient", "launchBillingFlow " + params.sku + " " + params.skuType);
        // The listener hears this before the call returns, not after the user's flow as with Play
        // Billing.
        listener.a(purchaseResponse, purchases);
        return purchaseResponse;
    }

    public void a(String purchaseToken, f consumeListener) {
        consumeListener.a(0, purchaseToken);
    }

    public static final class a {
        private i listener;

        public a a(i purchasesListener) {
            listener = purchasesListener;
            return this;
        }

        public b a() {
            // A missing listener is not rejected here, as Play Billing's builder does.
            return new b(listener);
        }
    }
}
