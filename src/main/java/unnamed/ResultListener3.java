/*
 * Callback interface that delivers one ImageSource result through onResult.
 */
package unnamed;

public interface ResultListener3 {
    public void onResult(ImageSource result);
}
