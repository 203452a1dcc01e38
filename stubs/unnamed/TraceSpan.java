// Stand-in for a library's internal trace span (a named section opened on one thread, nested in a parent): only the members this code reads.
package unnamed;

public class TraceSpan {
    public String name;
    public TraceSpan parent;
    public String rootSection;
    public Thread thread;
}
