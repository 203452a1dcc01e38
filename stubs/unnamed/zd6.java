// Stand-in for a Play services call description handed to a remote service: no members are read here.
package unnamed;

public class zd6 {
}
