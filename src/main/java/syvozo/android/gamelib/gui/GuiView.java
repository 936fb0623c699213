/*
 * Base for title-less dialogs whose content is inflated from a layout resource ID. Instead of
 * showing itself, a view can put its layout ID in GameData and start GameData.guiActivityClass
 * from GameData.activity.
 */
package syvozo.android.gamelib.gui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import syvozo.android.gamelib.gameCtrl.GameData;
import syvozo.android.gamelib.helpers.D;

public abstract class GuiView extends Dialog {

	protected Context context;
	protected View layoutView;
	protected TextView txt;
	protected TextView inetText;
	protected int guiLayout;
	protected LinearLayout linearLayout;

	
	public GuiView(Context context, int guiLayout) {
		super(context);

		// Android requires window features to be requested before content is set, so this call
		// comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;
		
		this.guiLayout= guiLayout;
		// A negative layout ID skips inflation and leaves layoutView null, so setImageMaxWidth
		// needs a view built with a real layout.
		if(guiLayout>=0){
			LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layoutView = li.inflate(this.guiLayout, null);
			setContentView(layoutView);
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	public void createDialog(){
		show();
	}
	
	public void setImageMaxWidth(int id){
		ImageView img = (ImageView) layoutView.findViewById(id);
		// Caps the image at half the screen width; a 720-pixel-wide screen gives a maximum of 360.
		img.setMaxWidth((int)(GameData.screen.width/2.0f));
	}
	
	public void startGuiActivity(){
		// The intent carries no extras, so the static GameData.guiLayout is the only place the
		// started activity can find which layout was chosen.
		GameData.guiLayout=guiLayout;
		Intent guiActivityIntent = new Intent(GameData.activity, GameData.guiActivityClass); 
		GameData.activity.startActivity(guiActivityIntent);
	}
	
	@Override
	public void show(){
		if (D.log) Log.d("gui view - show ", " show dialog");
		super.show();
	}
}
