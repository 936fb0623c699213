/*
 * Shows the high score list in a dialog, with one text row per Data.highscore entry. The rows are
 * created in the constructor, so their count is fixed then. show calls setHighScore to refill text
 * and colours from Data before each display. The entry at index Data.newHighscore is highlighted
 * and the others are coloured by rank.
 */
package syvozo.android.games.fruitCoins.menus;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import syvozo.android.gamelib.helpers.D;
import syvozo.android.games.fruitCoins.Data;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HighScoreView extends RelativeLayout {


    Dialog dialog;
    LinearLayout linearLayout;
    TextView[] highscoreText;
    public TextView fpsText;
    /**
     * Captured once when the view is made, and setHighScore formats this same moment, so every row
     * shows the date the view was created, not the date each score was set.
     */
    Calendar c = Calendar.getInstance();
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    public HighScoreView(Context context) {
        super(context);

        dialog = new Dialog(context);
        dialog.setTitle("Highscore");

        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);


        // The array matches Data.highscore's length at construction; setHighScore loops over the
        // same bound when it indexes it.
        highscoreText = new TextView[Data.highscore.length];
        for (int i = 0; i < Data.highscore.length; i++) {
            highscoreText[i] = new TextView(context);
            highscoreText[i].setWidth(240);
            highscoreText[i].setPadding(4, 0, 4, 0);
            highscoreText[i].setGravity(Gravity.CENTER);
            linearLayout.addView(highscoreText[i]);
        }


        dialog.setContentView(linearLayout);
    }

    public void show() {
        setHighScore();
        dialog.show();
    }

    public void setHighScore() {
        int bgcol = 0;
        int col;
        String dd = this.df
                .format(this.c.getTime());
        for (int i = 0; i < Data.highscore.length; i++) {
            // Data.newHighscore marks the row to highlight; any value outside 0 to length-1 leaves
            // every row in rank colours.
            if (Data.newHighscore != i) {
                bgcol = 0;
                switch (i) {
                    case 0:
                        col = Color.rgb(255, 198, 0);
                        break;       // gold
                    case 1:
                        col = Color.rgb(255, 186, 77);
                        break;      // silver
                    case 2:
                        col = Color.rgb(255, 207, 132);
                        break;      // bronze
                    // Ranks four and below all share this grey.
                    default:
                        col = Color.rgb(194, 194, 194);
                        break;   // grey
                }
            } else {
                col = Color.rgb(208, 238, 255);
                // A bgcol of 0, used on the other rows, is fully transparent, so only this row
                // gets a visible background.
                bgcol = Color.rgb(86, 193, 255);
                if (D.log) Log.d("highscore view", " highscore pos " + Data.newHighscore);
            }

            // For example, slot 0 holding 1500 reads "1.  -  1500 - " and the date, with a
            // separator line appended underneath.
            this.highscoreText[i].setText(new StringBuilder(String.valueOf(i + 1))
                    .append(".  -  ").append(Data.highscore[i]).append(" - ")
                    .append(dd).append("\n").toString());

            this.highscoreText[i].append("--------------------------\n");
            this.highscoreText[i].setTextColor(col);
            this.highscoreText[i].setBackgroundColor(bgcol);
        }
        if (D.log) Log.d("highscore view", " highscore pos " + Data.newHighscore);
    }
}
