// Stand-in for Gson's DefaultDateTypeAdapter as the library copies name it (library code, not
// rebuilt): holds the date type and styles; the JSON reader/writer stand-ins have no members to work with.
package unnamed;

public class ss0 extends uk4 {
    public final rs0 dateType;
    public final int dateStyle;
    public final int timeStyle;

    public ss0(rs0 dateType, int dateStyle, int timeStyle) {
        this.dateType = dateType;
        this.dateStyle = dateStyle;
        this.timeStyle = timeStyle;
    }

    @Override
    public Object read(i62 in) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(t62 out, Object value) {
        throw new UnsupportedOperationException();
    }
}
