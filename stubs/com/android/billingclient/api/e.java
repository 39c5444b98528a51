// Stand-in for Play Billing's BillingFlowParams: the product (sku) and its type.
package com.android.billingclient.api;

public class e {
    final String sku;
    final String skuType;

    private e(String sku, String skuType) {
        this.sku = sku;
        this.skuType = skuType;
    }

    public static a h() {
        return new a();
    }

    public static final class a {
        private String sku;
        private String skuType;

        public a a(String sku) {
            this.sku = sku;
            return this;
        }

        public a b(String skuType) {
            this.skuType = skuType;
            return this;
        }

        public e a() {
            return new e(sku, skuType);
        }
    }
}
