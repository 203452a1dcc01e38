package unnamed;

/** Callback that receives a PageData value. */
public interface ValueCallback2 {
    /**
     * Called with the PageData result.
     */
    void onResult(PageData data);
}
