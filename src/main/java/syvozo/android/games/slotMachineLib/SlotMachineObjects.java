/*
 * Static references to the slot machine and audio manager, plus integer type codes grouped into
 * the 1000, 2000, 3000 and 4000 ranges.
 */
package syvozo.android.games.slotMachineLib;

import syvozo.android.games.slotMachineLib.audio.AudioManager;

public class SlotMachineObjects {

    /**
     * Unset here; TapjoyListener checks it for null and falls back to GameData.credits when it is
     * missing.
     */
    public static SlotMachine       slotMachine;
    public static AudioManager      audioManager;

    public final static int  RISIKO_LEVEL        = 1000;
    public final static int  RISIKO_BONUS        = 1001;
    public final static int  BET_LAMP            = 1002;
    public final static int  STOP_BUTTON         = 1003;
    public final static int  BUTTON              = 1004;
    public final static int  LOGO_FRUIT_COINS    = 1005;
    public final static int  DISPLAY             = 1006;
    public final static int  SYMBOL              = 1007;

    public final static int  PAYTABLE_COMBO      = 2000;
    public final static int  DSF_COMBO           = 2001;

    public final static int  BONUS               = 3000;
    public final static int  SCORE               = 4000;
    public final static int  WIN_DISPLAY         = 4001;

}
