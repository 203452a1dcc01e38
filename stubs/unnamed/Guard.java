// Stand-in for play-services-tasks' Continuation as the decompiled listener code sees it: only the members this code calls.
package unnamed;

public interface Guard {
    Object then(PageData task) throws Exception;
}
