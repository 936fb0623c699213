/*
 * Declares a class with no fields, constructors or methods.
 */
package syvozo.android.games.fruitCoins;

public class NinjaCoins
{
}
