// Stand-in for appcompat's internal typeface-result callback (library code, not rebuilt): only the member
// the library copies call.
package unnamed;

import android.graphics.Typeface;

public interface ResultCallback3 {
    void accept(Typeface typeface);
}
