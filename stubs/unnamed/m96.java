// Stand-in for the Measurement SDK's sub-consent state enum: only the value this code uses; code is the character it is written as.
package unnamed;

public enum m96 {
    UNINITIALIZED('-');

    public final char code;

    m96(char code) {
        this.code = code;
    }
}
