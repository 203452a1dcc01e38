// Stand-in for material's Snackbar (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class MessageBar extends SnackbarCallback {
}
