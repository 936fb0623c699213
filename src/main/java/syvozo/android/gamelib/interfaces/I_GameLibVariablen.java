package syvozo.android.gamelib.interfaces;

/**
 * Shared constants of the game library; it declares none yet.
 */
public interface I_GameLibVariablen {

}
