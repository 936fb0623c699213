/*
 * Builds an about dialog once, at construction, and shows it on demand. The rating prompt and
 * button are added only when Data.rateLink is non-empty at that moment. The credits text, which
 * ends with Data.versionName, is always added. show only displays the dialog built then, so later
 * changes to those Data values do not reach it.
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

import syvozo.android.games.fruitCoins.Data;

public class AboutView extends RelativeLayout {

    Dialog dialog;
    LinearLayout linearLayout;
    Button button1;
    TextView creditsText;
    TextView thanksText;
    public TextView fpsText;

    public AboutView(Context context) {
        super(context);

        dialog = new Dialog(context);
        dialog.setTitle("thanks for playing Fruit Coins :)");

        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);



        // The length test runs once, here, so a link set later leaves this dialog without the
        // rating section.
        if (Data.rateLink.length() > 0) {
            thanksText = new TextView(context);
            thanksText.setText("how do you like this game...? \nplease take a moment to rate it... \nthanks!");
            thanksText.setWidth(240);
            thanksText.setPadding(4, 0, 4, 10);
            thanksText.setGravity(Gravity.CENTER);
            linearLayout.addView(thanksText);


            button1 = new Button(context);
            button1.setText("rate " + Data.TITLE);
            button1.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link is read again from Data on each click rather than captured; an
                    // empty link opens nothing.
                    if(Data.rateLink.length() == 0 ){

                    } else {

                        // Opens the link with a view intent started from the shared Data.activity,
                        // not from this view's context.
                        Data.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Data.rateLink)));
                    }
                }
            });
            linearLayout.addView(button1);
        }

        creditsText = new TextView(context);
        creditsText.setText(" \n \ncredits: \n \n - programming & design - \nalex & robin \n \n - sound fx - \nsoundrangers.com \n \n \n mrGamble's Fruit Coins (c)2012 Example Studio \n (v" + Data.versionName + ")");
        creditsText.setWidth(240);
        creditsText.setPadding(4, 0, 4, 10);
        creditsText.setGravity(Gravity.CENTER);
        linearLayout.addView(creditsText);


        dialog.setContentView(linearLayout);
    }

    public void show() {
        dialog.show();
    }
}
