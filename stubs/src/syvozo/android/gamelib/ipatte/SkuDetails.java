// Plain stand-in for the Google Play in-app billing helper (not rebuilt here). It answers as the
// billing service does on a machine that cannot reach it: billing is unavailable, nothing is owned
// or bought.
package syvozo.android.gamelib.ipatte;

/** Store listing of an item. Offline none is ever fetched; the class is here for the callers' types. */
public class SkuDetails {

    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
