// Stand-in for androidx fragment's FragmentManager.LaunchedFragmentInfo.
package unnamed;

/**
 * Holds the fragment's who string and request code; unlike the androidx class, it is not
 * Parcelable.
 */
public class LaunchedFragment {
    public final String who;
    public final int requestCode;

    public LaunchedFragment(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
