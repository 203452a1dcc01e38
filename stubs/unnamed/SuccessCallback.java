// Stand-in for a library success callback without a value.
package unnamed;

public interface SuccessCallback {
    void onSuccess();
}
