/*
 * Value holder for an EGL surface plus its width and height; a null surface is rejected at
 * construction, and all three fields take part in equality and hashing.
 */
package unnamed;

import android.opengl.EGLSurface;

public final class OutputSurface {
    public final EGLSurface eglSurface;
    public final int width;
    public final int height;

    public OutputSurface(EGLSurface eglSurface, int i, int i2) {
        // Rejecting null here is what lets equals and hashCode call eglSurface methods without
        // checks.
        if (eglSurface == null) {
            Failures.nullPointer("Null eglSurface");
            throw null;
        }
        this.eglSurface = eglSurface;
        this.width = i;
        this.height = i2;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof would also accept subclasses, but the class is final, so none exist.
        if (!(o instanceof OutputSurface)) {
            return false;
        }
        OutputSurface that = (OutputSurface) o;
        return this.eglSurface.equals(that.eglSurface) &&
                this.width == that.width &&
                this.height == that.height;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field in turn, so swapping width and height
        // normally changes the hash.
        int hash = 1;
        hash *= 1000003;
        hash ^= this.eglSurface.hashCode();
        hash *= 1000003;
        hash ^= this.width;
        hash *= 1000003;
        hash ^= this.height;
        return hash;
    }

    @Override
    public String toString() {
        return "OutputSurface{"
                + "eglSurface=" + eglSurface + ", "
                + "width=" + width + ", "
                + "height=" + height
                + "}";
    }
}
