/*
 * Android activity for the slot machine game that turns game-side requests into UI actions and
 * handles coin purchases, the test menu and ad and offer-wall services. Game code posts codes to
 * onScreenDisplayHandler, which opens GUI views by name, toggles the ad-warning view or starts an
 * interstitial, then sets SlotMachineData.osdDisplay. Billing runs as a chain: setupIPatte starts
 * IabHelper and queries the inventory, makePurchase launches the purchase flow, onActivityResult
 * hands results to the helper, and the purchase and consume listeners credit 5000 coins to the
 * shared slot machine. The options menu is built only in test mode and acts only while the game is
 * running.
 */
package syvozo.android.games.slotMachineLib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import syvozo.android.gamelib.gameCtrl.GDXActivity;
import syvozo.android.gamelib.helpers.D;
import syvozo.android.gamelib.ipatte.IabHelper;
import syvozo.android.gamelib.ipatte.IabResult;
import syvozo.android.gamelib.ipatte.Inventory;
import syvozo.android.gamelib.ipatte.Purchase;
import syvozo.android.gamelib.stateMachine.MessageList;
import syvozo.android.gamelib.stateMachine.PostMan;
import syvozo.android.games.slotMachineLib.patte.TapjoyListener;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.appflood.AppFlood;
import com.chartboost.sdk.Chartboost;
import com.tapjoy.TapjoyConnect;

import java.util.ArrayList;

public class SlotMachineActivity extends GDXActivity
{
	String TAG = "SlotMachineActivity";
	public static boolean cbReady;

	public static Chartboost chartBoost;

	/**
	 * Menu item ids handled in onOptionsItemSelected; onCreateOptionsMenu adds only TEST_MODE,
	 * WHEEL, PATTE and RESET_CREDITS.
	 */
	final static int OPTIONS = 20;
	final static int PAYTABLE = 21;
	final static int HIGHSCORE = 22;
	final static int ABOUT = 23;
	final static int WHEEL = 24;
	final static int MORE_APPS = 25;
	final static int PATTE = 26;
	final static int BONUS = 27;
	final static int TEST_MODE = 99;
	final static int RESET_CREDITS = 98;

	/**
	 * Created on first use by tapjoy(); checkFreeCoins uses it to query points once it exists.
	 */
	TapjoyListener			tapListener;

	//---------------------------------------------------------------
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
		if( D.log ) Log.d( TAG, " on create --------------------------------------------------------------------------" );
        super.onCreate(savedInstanceState);

        if( D.log ) Log.d( TAG, "DONE--------------------------------------------------------------------------" );
	}

	//---------------------------------------------------------------------
	@Override 
	protected void onStart()
	{
		super.onStart();
	}

	//---------------------------------------------------------------------
	@Override
	public void setupOnScreenHandler()
	{
		if( D.log ) Log.d( TAG + "setupOnScreenHandler", " .......................... " );
		// create handler to display views over the screen

		onScreenDisplayHandler = new Handler()
		{
	        @Override
	        public void handleMessage(Message msg)
	        {
        		// msg.what selects the action; a code no case matches does nothing in the switch
        		// but still sets osdDisplay below.
        		switch (msg.what)
        		{
	            // The wheel request is only logged here; no view is opened for it.
	            case SlotMachineData.SHOW_WHEEL:
	            	if( D.log ) Log.d( "activity OSD handler", " wheel start " );

	                break;

	            case SlotMachineData.SHOW_COIN_SHOP:
	            	if( D.log ) Log.d( "activity OSD handler", " coin shop " );
	                showGuiView("CoinShopView");
	                break;

	            case SlotMachineData.SHOW_FREE_COINS:
	            	if( D.log ) Log.d( "activity OSD handler", " free coins " );
	                showGuiView("FreeCoinsView");
	                break;

	            case SlotMachineData.ICONNECT:
					iConnect();
					break;

	            case SlotMachineData.SHOW_ADWARNING:
	            	if( D.log ) Log.d( "activity OSD handler", " show adWarning " );
	            	// Showing uses VISIBLE and CHANGE_ADWARNING below uses INVISIBLE, so the view
	            	// keeps its place in the layout while hidden.
	            	adWarningView.setVisibility( View.VISIBLE );
	                break;

	            case SlotMachineData.CHANGE_ADWARNING:
	            	if( D.log ) Log.d( "activity OSD handler", " change adWarning " );
	            	adWarningView.setVisibility( View.INVISIBLE );
	                break;


	            case SlotMachineData.QUIT_GAME:
	            	if( D.log ) Log.d( "activity OSD handler", " quit game " );
	                showGuiView( "QuitView" );
	                break;

	            case SlotMachineData.RESTART:
	            	if( D.log ) Log.d( "activity OSD handler", " restart " );
	                showGuiView( "RestartView" );
	                break;

	            case SlotMachineData.SHOW_DAILY_BONUS:
	            	if( D.log ) Log.d( "activity OSD handler", " dailyBonus " );
	            	showGuiView( "DailyBonusView" );
	            	break;

	            case SlotMachineData.SELECT_LEADERBOARD:
	            	if( D.log ) Log.d( "activity OSD handler", " selectLeaderBoard " );
	            	showGuiView( "LeaderboardView" );
	            	break;

	            case SlotMachineData.SHOW_OPTIONS:
	            	if( D.log ) Log.d( "activity OSD handler", " options " );
	            	showGuiView( "OptionsView" );
	            	break;

	            case SlotMachineData.SHOW_HELP:
	            	if( D.log ) Log.d( "activity OSD handler", " help " );
	                showGuiView( "HelpView" );
	                break;

	            case SlotMachineData.ENABLE_PATTE:
	            	if( D.log ) Log.d( "activity OSD handler", " enable patte " );
	                enablePatte();
	                break;

	            case SlotMachineData.DISABLE_PATTE:
	            	if( D.log ) Log.d( "activity OSD handler", " disable patte " );
	                disablePatte();
	                break;

	            case SlotMachineData.RELOAD_AD:
	            	if( D.log ) Log.d( "activity OSD handler", " reload ad " );
	                reloadAd();
	                break;

	        	case SlotMachineData.SHOW_INTERSTITIAL:
	        		// show interstitial from appbrain
	        		if( D.log ) Log.d( "activity oshandler", " show interstitial appbrain " );

	        		// DISPOSE_GAME is posted whether or not AppBrain showed an ad; the
	        		// quit-after-advertising flag is set only when an ad actually appeared.
	        		AdService ads = AppBrain.getAds();
	        		boolean shown = ads.showInterstitial(SlotMachineData.activity);
	        		if( !shown )
	        		{
	        			PostMan.sendMessage( 0, MessageList.DISPOSE_GAME );
	        		}
	        		else
	        		{
	        			PostMan.sendMessage( 0, MessageList.DISPOSE_GAME );
	        			SlotMachineData.quitGameAfterAdvertising = true;
	        		}
	        		break;

	            }
        		// Set after every message, including codes that matched no case.
        		SlotMachineData.osdDisplay = true;
	        }
		};
	}

	//---------------------------------------------------------------
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{		
		// Returning false outside test mode tells Android not to show a menu.
		boolean res = false;
		if( SlotMachineData.testMode )
		{
			menu.add( 0, TEST_MODE, 0, "test mode");
	        menu.add( 0, WHEEL, 0, "wheel" );
	        menu.add( 0, PATTE, 0, "patte on/off" );
	        menu.add( 0, RESET_CREDITS, 0, "reset credits" );
			res = true;
		}
		return res;
	}

	//------------------------------------------------------------------------
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// the menu only works while the game is running
		if( !SlotMachineData.gameIsRunning )
			return false;

		// Marked before the switch and cleared only when no case matches, so every handled item
		// returns with menuButton still true.
		SlotMachineData.menuButton = true;

	    switch( item.getItemId() )
	    {
	       case TEST_MODE:
	       {
	    	   SlotMachineData.testMode = !SlotMachineData.testMode;
	    	   if( D.log ) Log.d( "MENU", " testMode = " +SlotMachineData.testMode );
		       return true;
	       }	        

	       case RESET_CREDITS:
	       {
	    	   // Resets credits, score and session statistics through the shared slot machine
	    	   // instance.
	    	   SlotMachineObjects.slotMachine.resetCredits();
	           if( D.log ) Log.e( "MENU", " reset credits " );
	           return true;
	       }	        

	       case PAYTABLE:
		   {
		        if( D.log ) Log.d( "MENU", "PAYTABLE" );
		    	return true;
		   }	
	   
		   case ABOUT:
		   {
			    SlotMachineData.osdHandler.changeViewTo( SlotMachineData.SHOW_ABOUT );
		    	if( D.log ) Log.d( "MENU", "ABOUT" );
		    	return true;
		   }		    

		   case WHEEL:
		   {
			   SlotMachineData.osdHandler.changeViewTo( SlotMachineData.SHOW_WHEEL );
		       if( D.log ) Log.d( "MENU", "WHEEL" );

			    return true;
			}		 
			 
		   case MORE_APPS:
		   {
			    // AppFlood is initialized lazily on the first request while it is not connected;
			    // the panel is shown in both cases.
			    if( !AppFlood.isConnected() )
				{
		        	if( D.log ) Log.d( "MORE APPS", "APPFLOOD not connected................................" );
	        		AppFlood.initialize(this, "YOUR_APPFLOOD_APP_KEY",
		 	                "YOUR_APPFLOOD_SECRET_KEY", 2);		        	
		        }

			    AppFlood.showPanel(this, 0);
			    if( D.log ) Log.d( "MENU", "MORE_APPS" );
			    return true;
			}		     

		   case PATTE:
		   {
		        if( D.log ) Log.d( "MENU", "PATTE" );
		        // Toggled through the setter rather than by writing the flag directly.
		        SlotMachineData.setPatte( !SlotMachineData.patte );
		    	return true;
			}	
	    }
		SlotMachineData.menuButton = false;			 
	    return false; 
	}
    
    //---------------------------------------------------------------
	@Override
    public void setupIPatte() 
	{
		if( D.log ) Log.d( "activity", "iap----------------------------------------start" );

		iabHelper = new IabHelper( this, "YOUR_BASE64_ENCODED_PUBLIC_KEY" );
		
		// List of SKUs to query; it holds only the coin product, the one SKU this activity buys
		// and consumes.
		ArrayList<String> piep = new ArrayList<>();
		piep.add( SlotMachinePatteData.COINS ); 
		// Setup runs asynchronously; the inventory query starts only after a successful setup, and
		// a failure is only logged.
		iabHelper.startSetup( new IabHelper.OnIabSetupFinishedListener()
		{
			@Override
			public void onIabSetupFinished(IabResult result) 
			{
				if( !result.isSuccess() ) 
				{
					if( D.log ) Log.d(TAG, "Problem setting up In-app Billing: " + result);
				}
				else
				{
					if( D.log ) Log.d( "activity", "iap----------------------------------------query" );
 				// Asks for item details for the listed SKUs as well, which the inventory listener
 				// reads to get the coin price.
 				iabHelper.queryInventoryAsync( true, piep, mQueryFinishedListener );
	  		}
			}
		});
	}

	//---------------------------------------------------------------------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d( TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data );

		// let the billing helper handle the result first
		if( !iabHelper.handleActivityResult( requestCode, resultCode, data ) )
		{
			super.onActivityResult( requestCode, resultCode, data );
		}
		else
		{
			if( D.log ) Log.d( TAG, "onActivityResult handled by IABUtil." );
		}
	}

    //---------------------------------------------------------------------------
	IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener()
    {	
		@Override
    	public void onQueryInventoryFinished( IabResult result, Inventory inventory) 
    	{	 		
    		
    		// A failed query is only logged, so no price is cached and no pending purchase is
    		// consumed.
    		if( result.isFailure() )
    		{
    			if( D.log ) Log.e( "activity", " kann preis nich abrufen" );	
    	   		
    		}
    		else
    		{
    			if( inventory == null)
    			{
        			if( D.log ) Log.e( "activity", "  inventory = null" );	
    			}
    	
    			Purchase purchase = inventory.getPurchase( SlotMachinePatteData.COINS);
    			if( D.log ) Log.e( "activity", " check for purchased coins " );	
                    
    			// A coin purchase still in the inventory has not been consumed yet, so it is
    			// consumed now and the consume listener credits the coins; otherwise the price
    			// string is cached for display.
    			if (purchase != null)
    			{
    				// coins bought but not consumed yet -> consume them now
    				Log.d(TAG, "coins schon da. Consuming it.");
    				iabHelper.consumeAsync( inventory.getPurchase( SlotMachinePatteData.COINS), mConsumeFinishedListener);

    			}
    			else
    			{
       	   	    	SlotMachinePatteData.coinsPrice = inventory.getSkuDetails( SlotMachinePatteData.COINS ).getPrice();	
    			}
    		}
    	}
    };
	
    //---------------------------------------------------------------------------
	//  in-app payment
	//  
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
		@Override
    	public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
    	{
    		// On failure nothing is credited; only a coin SKU is handled, and any other SKU is
    		// ignored.
    		if( result.isFailure() )
    		{
    			if( D.log ) Log.d( TAG, "Error purchasing: " + result );
    			return;
    		}
    		else if( purchase.getSku().equals( SlotMachinePatteData.COINS ) ) 
    		{
    			if( D.log ) Log.d( TAG, "onIabPurchaseFinished... got coins" );
    			// Raised here and cleared only by a successful consume in
    			// mConsumeFinishedListener.
    			SlotMachinePatteData.waitingForPurchasedCoins = true;
    			iabHelper.consumeAsync( purchase, mConsumeFinishedListener );
    			
    			// Reports the purchase with fixed product data; onPurchaseCompleted saves
    			// preferences and runs the solvency check.
    			onPurchaseCompleted( "googlePlayStore", "5000 GambleCoins", "GambleCoins", SlotMachinePatteData.COINS, purchase.getOrderId(), 0.99f );
    		}
    	}
    };
    
    //---------------------------------------------------------------------------
    //  in-app payment
    //  
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
    {
    	@Override
    	public void onConsumeFinished( Purchase purchase, IabResult result)
    	{
    		// On success the 5000 coins go both to the purchase tally and to the machine's
    		// credits; while patteOnOffOption is still false the dialog also offers to turn off
    		// ads, otherwise a plain thank-you alert is shown.
    		if( result.isSuccess() )
    		{
        		if( D.log ) Log.d(TAG, "OnConsumeFinishedListener... got coins patteOnOff " +SlotMachineData.patteOnOffOption );
        		
        		SlotMachinePatteData.purchasedCoins +=5000;
        		
    			// gekaufte coins sofort anrechnen
        		SlotMachineObjects.slotMachine.addCredits( 5000 );
        		if( !SlotMachineData.patteOnOffOption ) patteAlert();
        		else
        		{
        			alert( "thanks for your support :)\n" +
        				   "you have now " +SlotMachineObjects.slotMachine.getCredits()+ " GambleCoins\n"  	
        				  );
        		}

				SlotMachinePatteData.waitingForPurchasedCoins = false;
				SlotMachineData.purchase = true;
				
        		// coins gekauft -> defaultmaessig auch patte off
        		SlotMachineData.patteOnOffOption = true;
        		
    		}
    		else
    		{
    			// On failure the user only sees an alert; no coins are credited and the flags
    			// above are not touched.
    			alert( "error" );
    		}
    		
    		if( D.log ) Log.d(TAG, "OnConsumeFinishedListener... done  patteOnOff " +SlotMachineData.patteOnOffOption );
    	}
    };
    
    //---------------------------------------------------------------------------
    //  show alert dialog
    //
    @Override
    public void patteAlert()
    {	
		// Offers to turn advertising off after a purchase: "yes, please" calls setPatte(false),
		// while "maybe later" just closes the dialog and leaves the setting as it is.
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(
		   "thanks for your support :)\n" +
		   "you have now " +SlotMachineObjects.slotMachine.getCredits()+ " GambleCoins\n\n" +  	
		   "do you want to disable advertising?\n"
		  );
		// Not cancelable, so the dialog closes only through one of its two buttons.
		bld.setCancelable(false);
		bld.setPositiveButton(
			"yes, please",
			new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int id) 
				{
					SlotMachineData.setPatte( false );
				}
			}
		);
		bld.setNegativeButton(
			"maybe later", 
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int id) 
				{
					dialog.cancel();
				}
			}
		);
	
		if( D.log ) Log.d( TAG, "Showing patte alert dialog: " );
		bld.create().show();
		
    }
    
    //---------------------------------------------------------------------------
	//  in-app payment
	//  
	@Override
	public void makePurchase() 
	{
		if( D.log ) Log.d(TAG, " makePurchase" );
		// Starts the purchase flow for the coin SKU; the outcome reaches onActivityResult, which
		// the helper passes on to mPurchaseFinishedListener.
		iabHelper.launchPurchaseFlow( this,
								      SlotMachinePatteData.COINS,
								      10001,
								      mPurchaseFinishedListener,
								      "YOUR_DEVELOPER_PAYLOAD"
								    );
	}

	//---------------------------------------------------------------------------
	@Override
	public void onPurchaseCompleted(	final String shopType,
    									final String productName,
    									final String productCategory,
    									final String productSKU,
    									final String transNo,
    									final float price
    								      )
    {
    	
    	if( D.log ) Log.d( TAG, " onPurchaseCompleted " + " shopType " +shopType+ " productName " +productName );
    	if( D.log ) Log.d( TAG, " onPurchaseCompleted " + " productCategory " +productCategory+ " productSKU " +productSKU );
    	if( D.log ) Log.d( TAG, " onPurchaseCompleted " + " transNo " +transNo+ " price " +price );

    	// Persists the shared data so the purchase state survives a restart.
    	SlotMachineData.savePrefs();

    	// check solvency
    	if( SlotMachineObjects.slotMachine != null )
    		SlotMachineObjects.slotMachine.getBetController().checkSolvency( -1 );

    	if( D.log ) Log.d( TAG, " onPurchaseCompleted - " + " shopType " +shopType+ " productName " +productName + " transNo " +transNo+ " price " +price );
    }
    
	//---------------------------------------------------------------------------
	//  free coin section
	//  
	@Override
	public void checkFreeCoins()
	{
	    // The first call only sets up Tapjoy and creates the listener; points are checked on later
	    // calls, once tapListener exists.
	    if( tapListener != null )
	    {
	        if( D.log ) Log.d( "activity checkTapPoints", " getTapPoints....... " );
	        tapListener.checkPoints();
	    }
	    else
	    {
	        if( D.log ) Log.e( "activity checkTapPoints", " tap listener is null " );
		    tapjoy();
	    }
	}

	//---------------------------------------------------------------------------
	// tap joy
	//
	public void tapjoy()
	{
		if( D.log ) Log.e(TAG + " tapjoy", " setup " );
		    		
		// Connects first, then creates the listener that checkFreeCoins later asks for points.
		TapjoyConnect.requestTapjoyConnect( this, SlotMachinePatteData.tapjoy_appID, SlotMachinePatteData.tapjoy_secretKey);
		tapListener = new TapjoyListener( this );
	}

	//---------------------------------------------------------------------------
	@Override
	public void showAdWarning()
	{
    	if( D.log ) Log.e( TAG, "SHOW AD WARNING ---" ); 
    	// Notifies message users through PostMan and asks the OSD handler to switch to the
    	// ad-warning view.
    	PostMan.sendMessage( -1, MessageList.SHOW_ADWARNING);

        SlotMachineData.osdHandler.changeViewTo( SlotMachineData.SHOW_ADWARNING );
	}

	//---------------------------------------------------------------------------
	// is interstitial ready
	//
	@Override
	public boolean interstitialIsReady()
	{
		// Always reports not ready, and showInterstitial below does nothing; interstitials are
		// shown only through the SHOW_INTERSTITIAL case of the screen handler.
		return false;
	}	

	/////////////////////////////////////////////////////////////////////////////////////////////////////
	// show interstitial
	//
	@Override
	public void showInterstitial()
	{
	}
}
