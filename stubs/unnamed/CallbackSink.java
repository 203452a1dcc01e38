// Stand-in for a library callback base whose range and removal callbacks subclasses override.
package unnamed;

public abstract class CallbackSink {
    public abstract void onRangeChanged(int position, int count);

    public abstract void onItemRemoved(int position);
}
