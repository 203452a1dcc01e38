// Stand-in for the Measurement SDK's consent source enum: X is the character each source is written as.
package unnamed;

public enum ca5 {
    UNSET('0'),
    MANIFEST('3'),
    INITIALIZATION('4'),
    API('5'),
    TCF('7');

    public final char X;

    ca5(char code) {
        this.X = code;
    }
}
