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

/**
 * "More apps" dialog: one button opens the store's list of the maker's apps, one closes it. Built
 * once like AboutView; show() only displays it.
 */
public class MoreAppsView extends RelativeLayout {

	Dialog dialog;
	LinearLayout linearLayout;
	Button storeButton, closeButton;
	TextView moreText;

	public MoreAppsView(Context context) {
		super(context);

		dialog = new Dialog(context);
		dialog.setTitle("more apps");

		linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		moreText = new TextView(context);
		moreText.setText("like Fruit Coins...? \nhave a look at our other games! \n");
		moreText.setWidth(240);
		moreText.setPadding(4, 0, 4, 10);
		moreText.setGravity(Gravity.CENTER);
		linearLayout.addView(moreText);

		// The store button is only added when a store link exists, as AboutView does for its
		// rate button.
		final String link = getMoreAppsLink();
		if (link.length() > 0) {
			storeButton = new Button(context);
			storeButton.setText("show more apps");
			storeButton.setPadding(0, 15, 0, 15);
			storeButton.setOnClickListener(new android.view.View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Data.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
					dialog.dismiss();
				}
			});
			linearLayout.addView(storeButton);
		}

		// Spacer above the close button.
		TextView txt = new TextView(context);
		txt.setText("");
		txt.setTextSize(15.0F);
		linearLayout.addView(txt);

		closeButton = new Button(context);
		closeButton.setText("no thanks");
		closeButton.setPadding(0, 15, 0, 15);
		closeButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		linearLayout.addView(closeButton);

		dialog.setContentView(linearLayout);
	}

	/**
	 * The store search for the maker's package namespace, built from Data.googlePlayStore and
	 * Data.appPath: ".../store/apps/details?id=syvozo.android.games.fruitCoins" with appPath
	 * "syvozo.android.games.fruitCoins" gives ".../store/search?q=syvozo.android.games&c=apps".
	 * Empty when either is unset or not in that form.
	 */
	static String getMoreAppsLink() {
		String store = Data.googlePlayStore;
		String app = Data.appPath;
		int storeEnd = store.indexOf("/apps/details");
		int appEnd = app.lastIndexOf('.');
		if (storeEnd < 0 || appEnd <= 0) return "";

		return store.substring(0, storeEnd) + "/search?q=" + Uri.encode(app.substring(0, appEnd)) + "&c=apps";
	}

	public void show() {
		dialog.show();
	}
}
