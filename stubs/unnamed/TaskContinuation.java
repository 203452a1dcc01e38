// Stand-in for play-services-tasks' Continuation as the decompiled code sees it (a Task is PageData here): only the
// member this code implements.
package unnamed;

public interface TaskContinuation {
    Object then(PageData task);
}
