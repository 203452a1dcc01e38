// Stand-in for material's arrow drawing delegate (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class ArrowDrawable extends ArrowDrawableBase {
    public int width;
    public float headLength;
    public float headWidth;
    public float startX;
    public float shaftWidth;
    public float fraction;

    public ArrowDrawable(ArrowState spec) {
        super(spec);
    }

    @Override
    public int getSize() {
        return spec.size;
    }

    @Override
    public void updateDimensions() {
    }
}
