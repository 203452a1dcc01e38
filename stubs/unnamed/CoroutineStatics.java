// Stand-in for the kotlinx.coroutines class whose static the library copies in unnamed read only to have it
// initialized (library code, not rebuilt).
package unnamed;

public final class CoroutineStatics {
    public static final int marker = 0;
}
