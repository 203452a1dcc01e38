/*
 * Names three kinds of resource: camera, scope and thread.
 */
package unnamed;

public enum ResourceKind {
    CAMERA, SCOPE, THREAD,
}
