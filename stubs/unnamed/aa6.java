// Stand-in for the Measurement SDK's sub-consent parser: e(code) finds the state written as code, else UNINITIALIZED.
package unnamed;

public final class aa6 {
    public static m96 e(char code) {
        for (m96 state : m96.values()) {
            if (state.code == code) {
                return state;
            }
        }
        return m96.UNINITIALIZED;
    }
}
