// Plain stand-in for the Google Play in-app billing helper (not rebuilt here). It answers as the
// billing service does on a machine that cannot reach it: billing is unavailable, nothing is owned
// or bought.
package syvozo.android.gamelib.ipatte;

/** Owned items and store details by SKU. It is always empty: both look-ups return null. */
public class Inventory {

    Inventory() {
    }

    public Purchase getPurchase(String sku) {
        return null;
    }

    public SkuDetails getSkuDetails(String sku) {
        return null;
    }
}
