// Stand-in for play-services-tasks' Task as the decompiled listener code sees it: only the members this code calls.
package unnamed;

public interface PageData {
    boolean isSuccessful();

    boolean isCanceled();

    Object getResult();

    Exception getException();
}
