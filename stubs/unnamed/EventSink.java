// Stand-in for a library event sink (ImageFileLoader case 2 hands it an event's value): only the members this code calls.
package unnamed;

public interface EventSink {
    void emit(Object value);
}
