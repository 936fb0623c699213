/*
 * Receives Tapjoy callbacks and turns the user's Tapjoy balance into game credits. The constructor
 * hooks the earned-points callback, and checkPoints asks Tapjoy for the balance. getUpdatePoints
 * spends the whole positive balance when new points, an earlier spend error or the startup check
 * flag call for it. getSpendPointsResponse then adds pointsToSpend to the slot machine or, if
 * there is none, to GameData.credits. Pending-point and error status lives in PatteData statics.
 */
package syvozo.android.games.slotMachineLib.patte;

import android.content.Context;
import android.util.Log;
import android.view.View;

import syvozo.android.gamelib.Tools;
import syvozo.android.gamelib.gameCtrl.GameData;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.slotMachineLib.SlotMachineData;
import syvozo.android.games.slotMachineLib.SlotMachineObjects;

import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;

public class TapjoyListener implements
        View.OnClickListener,
        TapjoyNotifier,
        TapjoyFullScreenAdNotifier,
        TapjoySpendPointsNotifier,
        TapjoyDisplayAdNotifier,
        TapjoyAwardPointsNotifier,
        TapjoyEarnedPointsNotifier,
        TapjoyVideoNotifier
{

    final String TAG = "tap";
    Context context;

    int 	spendTapCoins;

    int 	totalTapCoins;
    /**
     * Holds the amount sent in the last spend request; the spend response credits this stored
     * value rather than the points argument, then zeroes it.
     */
    int 	pointsToSpend;

    /**
     * Set by earnedTapPoints and cleared after the next balance update.
     */
    boolean newPoints;

    public TapjoyListener(Context context){

        this.context = context;

        // Hook in the Tapjoy Earned Points Listener
        TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);

    }

    public boolean checkPoints(){
        if(D.log) Log.d(TAG,".... checkPoints ");
        // Passes this as the notifier, so the balance comes back through getUpdatePoints or
        // getUpdatePointsFailed; the false return does not reflect that result.
        TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
        return false;
    }



    //Tapjoy
     public void earnedTapPoints(int amount) {

        // Earned points are not credited here; newPoints makes the next balance update spend them,
        // and newTapCoins only tracks what is pending.
        if(D.log) Log.d(TAG,"earnedTapPoints "+amount);

        newPoints = true;

        PatteData.newTapCoins += amount;
         PatteData.waitingForTapjoy = true;

	}

    public void getUpdatePoints(String currencyName, int pointTotal) {

        if(D.log) Log.d(TAG,"getUpdatePoints = "+pointTotal+currencyName);

        // Example: checkTapPoints is true at start and pointTotal is 500, so pointsToSpend becomes
        // 500 and a spend request is sent. A later update with no new points and no error sends
        // nothing.
        if(newPoints||PatteData.spendTapPointsError|| PatteData.checkTapPoints){
            if(pointTotal > 0){
                pointsToSpend = pointTotal;

                if(D.log) Log.d(TAG,"getUpdatePoints - pointsToSpend "+pointsToSpend);
                TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointsToSpend, this);
            }
            newPoints = false;
        }

        // Cleared on every successful update, whether or not a spend was sent.
        PatteData.checkTapPoints = false;
        PatteData.getTapPointsError = false;

    }
    public void getUpdatePointsFailed(String error) {
        if(D.log) Log.e(TAG,"getUpdatePointsFailed "+error);

        PatteData.getTapPointsError = true;
    }

    public void getSpendPointsResponse(String currencyName, int points) {
        // Clearing the error stops later balance updates from retrying the spend.
        PatteData.spendTapPointsError = false;
         if(D.log) Log.d(TAG,"getSpendPointsResponse... success "+currencyName+points);

        if ( SlotMachineObjects.slotMachine  != null) {
            if(D.log) Log.d(TAG,"getSpendPointsResponse... success  credits "+ SlotMachineObjects.slotMachine.getCredits());

            // Credits go to the live machine if there is one, otherwise to GameData.credits.
            SlotMachineObjects.slotMachine.addCredits(pointsToSpend);

             if(D.log) Log.d(TAG,"getSpendPointsResponse - pointsSpent "+pointsToSpend+" credits "+ SlotMachineObjects.slotMachine.getCredits());
        }else {
            if(D.log) Log.d(TAG,"getSpendPointsResponse... success... slotMachine is null  Data.credits "+GameData.credits);

            GameData.credits += pointsToSpend;

            if(D.log) Log.d(TAG,"getSpendPointsResponse - pointsSpent "+pointsToSpend+" Data.credits "+GameData.credits);

        }
         SlotMachineData.activity.showAlertMessage("You just got " + pointsToSpend + " GambleCoins from Tapjoy!");
        // Reports the grant with the id deviceID.tapjoyCounter and a value of pointsToSpend/1000,
        // so 500 points gives 0.5. The counter then advances, so the next report gets a new id.
        SlotMachineData.activity.onPurchaseCompleted("tapjoy","free GambleCoins","GambleCoins",PatteData.COINS,GameData.deviceID+"."+PatteData.tapjoyCounter,pointsToSpend/1000f);
        PatteData.tapjoyCounter++;

        // Example: earning 500 raises newTapCoins to 500, and spending 500 brings it back to 0.
        PatteData.newTapCoins -= pointsToSpend;
        pointsToSpend = 0;
        PatteData.waitingForTapjoy = false;
    }

    public void getSpendPointsResponseFailed(String error) {
        // This flag makes the next getUpdatePoints retry spending the whole balance.
        PatteData.spendTapPointsError = true;
        if(D.log) Log.e(TAG,"getSpendPointsResponseFailed "+error);
        if(D.log) Log.e(TAG,"getUpdatePointsFailed - pointsToSpend "+pointsToSpend+" credits "+ (SlotMachineObjects.slotMachine != null ? SlotMachineObjects.slotMachine.getCredits() : GameData.credits));
        // The user is alerted only when there is no internet connection; other failures are just
        // logged.
        if(!Tools.isInternetConnected(GameData.activity)){
         if(D.log) Log.e(TAG,"getUpdatePointsFailed - NO INTERNET");

            SlotMachineData.activity.showAlertMessage("Internet connection required to verify GambleCoins from Tapjoy!");

        }

    }


    @Override
    public void getFullScreenAdResponse() {
    }

    @Override
    public void getDisplayAdResponse(View adView) {
    }

    @Override
    public void getDisplayAdResponseFailed(String error) {
    }

    @Override
    public void getFullScreenAdResponseFailed(int error) {
    }


    //Buttons
    public void onClick(View v) {

    }



    // Listen for Tap Store View State Changing events
    private void createViewListener() {

        // Installs an anonymous notifier that only logs each view transition, and only when D.log
        // is set.
        TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier( new TapjoyViewNotifier(){

            public void viewWillOpen(int viewType) {

                if(D.log) {
                    TapjoyLog.i(TAG, "viewWillOpen: " + getViewName(viewType));
                }
            }

            public void viewDidOpen(int viewType) {

                if(D.log) {
                    TapjoyLog.i(TAG, "viewDidOpen: " + getViewName(viewType));
                }
            }

            public void viewWillClose(int viewType) {

                if(D.log) {
                    TapjoyLog.i(TAG, "viewWillClose: " + getViewName(viewType));
                }
            }

            public void viewDidClose(int viewType) {

                if(D.log) {
                    TapjoyLog.i(TAG, "viewDidClose: " + getViewName(viewType));
                }
            }

        });

    }



    // get name of a view type
    public String getViewName(int viewType) {

        String viewName = "";

        // Maps view type codes to log labels; 2 and any other unlisted value get the default text
        // with the raw number.
        switch(viewType) {

            case 0: {
                viewName = "offer wall ad"; 
                break; 
            }

            case 1: { 
                viewName = "fullscreen ad"; 
                break;
            }

            case 3: { 
                viewName = "video ad"; 
                break; 
            }

            default: { 
                viewName = "undefined type: " + viewType; 
                break;
            }         

        }

        return viewName;

    }

    @Override
    public void videoComplete() {
    }

    @Override
    public void videoError(int statusCode) {
    }

    @Override
    public void videoStart() {
    }

    @Override
    public void getAwardPointsResponse(String currencyName, int pointTotal) {
    }

    @Override
    public void getAwardPointsResponseFailed(String error) {
    }
}
