// Stand-in for play-services-tasks' OnCompleteListener as the decompiled listener code sees it: only the members this code calls.
package unnamed;

public interface OnResultListener {
    void onComplete(PageData task);
}
