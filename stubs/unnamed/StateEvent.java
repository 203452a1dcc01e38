// Stand-in for the event type the library's matcher copies pass on (library code, not rebuilt):
// nothing is called on it; the listener registry copy builds one from a value and a flag.
package unnamed;

public class StateEvent {
    public int value;
    public boolean flag;

    public StateEvent() {
    }

    public StateEvent(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
