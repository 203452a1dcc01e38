// Stand-in for Flogger's internal key/value handler (library code, not rebuilt):
// only the member the library copies in unnamed call.
package unnamed;

public interface ValueSink {
    void emit(Object value, String name);
}
