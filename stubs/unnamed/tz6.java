// Stand-in for a Play services success listener holder: the object a it reports to.
package unnamed;

public class tz6 {
    public Object a;
}
