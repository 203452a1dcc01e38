// Stand-in for Markwon's MarkwonSpansFactory.Builder / MarkwonVisitor.Builder: maps node classes to
// the span providers and visitors the decompiled markdown plugins register.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SpanConfigBuilder {
    public final Map<Class, Object> spans = new LinkedHashMap<>();
    public final Map<Class, Object> visitors = new LinkedHashMap<>();

    public SpanConfigBuilder setSpans(Class nodeClass, Object provider) {
        spans.put(nodeClass, provider);
        return this;
    }

    public SpanConfigBuilder setVisitor(Class nodeClass, Object visitor) {
        visitors.put(nodeClass, visitor);
        return this;
    }
}
