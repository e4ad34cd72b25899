/*
 * Static front for in-app purchases: purchase hands a ProductId and a PurchaseListener to one
 * installed PurchaseProvider or, when none is set, to a default that reports success at once.
 */
package com.galtara.services;

public class PurchaseService {
    public static interface PurchaseProvider
    {
        void purchase(ProductId productId, PurchaseListener listener);
    }

    public enum ProductId
    {
        /**
         * Its id doubles as the GamePrefs key that records the purchase; the false marks it
         * non-consumable.
         */
        FREE_ADS("free_ads", false);

        private String id;
        private boolean consumable;
        ProductId(String id, boolean consumable)
        {
            this.id = id;
            this.consumable = consumable;
        }

        public String getId() {
            return id;
        }

        public boolean isConsumable() {
            return consumable;
        }
    }

    /**
     * code is what listeners branch on; the default provider sends 0 with its success.
     */
    public static class PurchaseResult
    {
        public PurchaseResult(int code, String message)
        {
            this.message = message;
            this.code = code;
        }

        private String message;
        private int code;

        public int getCode() {
            return code;
        }
    }

    public interface PurchaseListener
    {
        void onSuccess(PurchaseResult result);
        void onError(PurchaseResult result);
        void onCancel(PurchaseResult result);
    }

    public static class MockPurchaseService implements PurchaseProvider
    {

        /**
         * Succeeds synchronously, before purchase returns, so the listener's success path runs on
         * the caller's thread.
         */
        @Override
        public void purchase(ProductId productId, PurchaseListener listener) {
            com.badlogic.gdx.Gdx.app.debug("PurchaseService", "buying" + productId.getId());
            listener.onSuccess(new PurchaseResult(0, "Mockup success"));
        }
    }

    private static PurchaseProvider provider;
    private static PurchaseProvider getProvider() {
        if(provider == null) {
            provider = new PurchaseService.MockPurchaseService();
        }

        return provider;
    }

    public static void setProvider(PurchaseProvider provider) {
        PurchaseService.provider = provider;
    }

    public static void purchase(ProductId productId, PurchaseListener listener) {
            getProvider().purchase(productId, listener);
    }
}
