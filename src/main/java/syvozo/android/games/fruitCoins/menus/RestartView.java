/*
 * A game-over dialog offering a new game or quitting. Starting over dismisses the dialog and
 * queues a credit reset and a screen re-initialisation through Gdx.app.postRunnable. Quitting
 * dismisses the dialog and disposes the screen directly from the click handler.
 */
package syvozo.android.games.fruitCoins.menus;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;

import syvozo.android.games.fruitCoins.Data;

public class RestartView extends RelativeLayout {

	Dialog dialog;
	LinearLayout linearLayout;
	Button button1;

	TextView creditsText;
	TextView thanksText;
	public TextView fpsText;
	
	public RestartView(Context context) {
		super(context);

		dialog = new Dialog(context);
		dialog.setTitle("Game Over");

		linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

	
		thanksText = new TextView(context);
		thanksText.setText("\nNew Game - New Chance :) \n\n\n" );		
		thanksText.setWidth(240);
		thanksText.setPadding(4, 0, 4, 10);
		thanksText.setGravity(Gravity.CENTER);
		linearLayout.addView(thanksText);

		button1 = new Button(context);
		button1.setText(" start new game ");
		button1.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Credits are reset before screen.init() so the new game starts with
				// Data.resetCredits. Both run on the GL thread, between frames, so no frame sees
				// the machine half initialised (still at 0 credits, which is game over again).
				dialog.dismiss();
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						Data.credits = Data.resetCredits;
						Data.screen.init();
					}
				});
		    	
			}
		});
		linearLayout.addView(button1);

		Button button2 = new Button(context);
		button2.setText(" quit ");
		button2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Disposed straight from the click handler, unlike the restart path, which goes
				// through Gdx.app.postRunnable.
				Data.screen.dispose();

			}
		});
		linearLayout.addView(button2);

		dialog.setContentView(linearLayout);
	}

	public void show() {
		dialog.show();
	}
}
