// Stand-in for a Measurement SDK component holder: the owner X it belongs to.
package unnamed;

public class o26 {
    public Object X;
}
