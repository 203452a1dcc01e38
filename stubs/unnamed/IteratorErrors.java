// Stand-in for kotlin stdlib's internal iterator error helper (library code, not rebuilt):
// only the member the library copies in unnamed call.
package unnamed;

import java.util.NoSuchElementException;

public final class IteratorErrors {
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
