// Stand-in for a Play services client (GmsClient): only getService(), named t() here.
package unnamed;

public abstract class d25 {
    public abstract Object t();
}
