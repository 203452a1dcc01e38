// Stand-in for material's Snackbar (library code, not rebuilt):
// only the members the library copies in pending/ call.
package unnamed;

public class MessageBar extends SnackbarCallback {
}
