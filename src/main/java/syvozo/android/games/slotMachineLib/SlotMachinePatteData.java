/*
 * Subclass whose constructor overwrites the static COINS identifier, which every PatteData user
 * shares.
 */
package syvozo.android.games.slotMachineLib;

import syvozo.android.games.slotMachineLib.patte.PatteData;

public class SlotMachinePatteData extends PatteData {

    public  SlotMachinePatteData(){
        super();
        COINS                   = "gamble_coin";
    }

}
