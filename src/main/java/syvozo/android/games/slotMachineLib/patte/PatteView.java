/*
 * Layout wrapping a single ImageView whose drawable id comes from the overridable getPatteImage().
 * The constructor calls it, so an override runs before the subclass's own field initialisers.
 */
package syvozo.android.games.slotMachineLib.patte;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PatteView extends RelativeLayout {

    public PatteView(Context context) {
        super(context);

        ImageView imageView = new ImageView(context);
        imageView.setImageResource(getPatteImage());
        imageView.setAdjustViewBounds(true);
        imageView.setMinimumWidth(-2);
        imageView.setMinimumHeight(-2);
        addView(imageView);

    }

    public int getPatteImage() {
        return -1;
    }
};
