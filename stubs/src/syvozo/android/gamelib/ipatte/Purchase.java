// Plain stand-in for the Google Play in-app billing helper (not rebuilt here). It answers as the
// billing service does on a machine that cannot reach it: billing is unavailable, nothing is owned
// or bought.
package syvozo.android.gamelib.ipatte;

/** An owned item. Offline none exists; the class is here for the callers' types. */
public class Purchase {

    private final String sku;
    private final String orderId;

    Purchase(String sku, String orderId) {
        this.sku = sku;
        this.orderId = orderId;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }
}
