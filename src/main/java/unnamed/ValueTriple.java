/*
 * Mutable holder for a width, height and scale factor; the constructor takes them as width, scale
 * factor, height.
 */
package unnamed;

public final class ValueTriple {
    public float scaleFactor;
    public int width;
    public int height;

    public ValueTriple(int width, float scaleFactor, int height) {
        this.scaleFactor = scaleFactor;
        this.width = width;
        this.height = height;
    }

    public ValueTriple() {
    }
}
