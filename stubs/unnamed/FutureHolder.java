// Stand-in for a completed future's holder: X is its value.
package unnamed;

public class FutureHolder {
    public Object X;
}
