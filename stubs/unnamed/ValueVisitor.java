// Stand-in for Flogger's internal metadata key (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import java.util.Iterator;

public class ValueVisitor {
    public final String name;
    public final Class clazz;
    public final boolean required;
    public final boolean multiple;

    public ValueVisitor(String name, Class clazz, boolean required, boolean multiple) {
        this.name = name;
        this.clazz = clazz;
        this.required = required;
        this.multiple = multiple;
    }

    public void emitJoined(Iterator iterator, ValueSink sink) {
        while (iterator.hasNext()) {
            emitEntries(iterator.next(), sink);
        }
    }

    public void emitEntries(Object value, ValueSink sink) {
        sink.emit(value, this.name);
    }
}
