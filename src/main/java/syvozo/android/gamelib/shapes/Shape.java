/*
 * Empty abstract root type; Shape2D extends it.
 */
package syvozo.android.gamelib.shapes;

public abstract class Shape {

}
