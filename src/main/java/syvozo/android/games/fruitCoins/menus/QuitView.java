/*
 * A quit confirmation dialog built once, with yes and no buttons and, under conditions read at
 * construction, a rate button. Yes hands quitting to the interstitial flow when online, or
 * disposes the screen at once when offline; no only closes the dialog. The rate button opens
 * Data.rateLink and clears Data.rateButton, so dialogs built afterwards leave it out.
 */
package syvozo.android.games.fruitCoins.menus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import syvozo.android.gamelib.Tools;
import syvozo.android.games.fruitCoins.Data;

public class QuitView extends RelativeLayout {

	Context ctx;
	Dialog dialog;
	LinearLayout linearLayout;

	Button yesButton, noButton, rateButton, gamesButton;

	TextView questionText, creditsText;
	public TextView fpsText;

	public QuitView(Context context) {
		super(context);
		this.ctx = context;

		dialog = new Dialog(context);
		dialog.setTitle("thanks for playing Fruit Coins");

		linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		questionText = new TextView(context);
		questionText.setText("do you really want to quit...? \n");
		questionText.setWidth(240);
		questionText.setPadding(4, 0, 4, 10);
		questionText.setGravity(Gravity.CENTER);
		linearLayout.addView(questionText);

		yesButton = new Button(context);
		yesButton.setText("yes");
		yesButton.setPadding(0, 15, 0, 15);
		yesButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // Online, the quit is not done here: the flag is set and the OSD switches to view
                // SHOW_INTERSTITIAL. Offline, the screen is disposed at once.
                if (Tools.isInternetConnected(Data.activity)){
                    Data.quitGameAfterAdvertising = true;
                    Data.osdHandler.changeViewTo(Data.SHOW_INTERSTITIAL);
                } else {
                    Data.screen.dispose();
                }


				// Closes the dialog in both branches, after the quit or the view change has been
				// started.
				dialog.dismiss();


			}
		});
		linearLayout.addView(yesButton);


		TextView txt = new TextView(context);
		if (Data.rateButton) {
		// The rate section needs Data.rateButton, then three or more game starts or
		// getCurrentPlayTime()/60 of at least 30, then a non-empty rateLink. For example, 2 starts
		// with a play time of 1800 qualify through the second test.
		if ((Data.gameStartCounter >= 3)  |  (Data.getCurrentPlayTime()/60.0F >= 30.0F)){



		// An empty text at size 15 only adds vertical space between the buttons.
		txt.setText("");
		txt.setTextSize(15.0F);
		linearLayout.addView(txt);

		if (Data.rateLink.length() > 0) {
		rateButton = new Button(context);
		rateButton.setText("rate Fruit Coins");
		rateButton.setPadding(0, 15, 0, 15);
		rateButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {

                if(Data.rateLink.length() == 0 ){

                } else {
                    Data.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Data.rateLink)));

					// Clearing the flag leaves the rate button out of any QuitView built later;
					// this dialog is dismissed straight away.
					Data.rateButton = false;
					dialog.dismiss();
                }
			}
		});
		linearLayout.addView(rateButton);
		}
		}
	}

		TextView txt1 = new TextView(context);
		txt1.setText("");
		txt1.setTextSize(15.0F);
		linearLayout.addView(txt1);

		noButton = new Button(context);
		noButton.setText("no");
		noButton.setPadding(0, 15, 0, 15);
		noButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		linearLayout.addView(noButton);

		dialog.setContentView(linearLayout);
	}

	public void show() {
		dialog.show();
	}
}
