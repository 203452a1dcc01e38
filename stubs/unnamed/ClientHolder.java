// Stand-in for a media3-session client holder: no members are called.
package unnamed;

public class ClientHolder {
}
