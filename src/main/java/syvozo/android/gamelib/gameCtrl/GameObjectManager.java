package syvozo.android.gamelib.gameCtrl;

// base class for game object managers
public abstract class GameObjectManager {

}
