// Plain stand-in for the Google Play in-app billing helper (not rebuilt here). It answers as the
// billing service does on a machine that cannot reach it: billing is unavailable, nothing is owned
// or bought.
package syvozo.android.gamelib.ipatte;

/** The outcome of a billing operation: a response code (0 = success) and a message. */
public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
