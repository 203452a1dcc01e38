// Stand-in for a library observer attached to an ObservableSource: a marker type, no members are called.
package unnamed;

public interface ObserverHandle {
}
