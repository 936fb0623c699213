/*
 * A bare view holding a single image from the patte drawable resource, added directly to this
 * relative layout. Nothing else is built in the constructor, so the dialog, button and text fields
 * stay null.
 */
package syvozo.android.games.fruitCoins.menus;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import syvozo.android.games.fruitCoins.R;

public class PatteView extends RelativeLayout {

    Dialog dialog;

    Button button1;


    LinearLayout linearLayout;
    TextView creditsText;
    TextView thanksText;
    public TextView fpsText;

    public PatteView(Context context) {
        super(context);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.patte);
        imageView.setAdjustViewBounds(true);
        imageView.setMinimumWidth(-2);
        imageView.setMinimumHeight(-2);



        super.addView(imageView);
    }
}
