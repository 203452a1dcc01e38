// Stand-in for protobuf-lite's ByteString as the rope balancer sees it: its size e() and whether it is balanced i().
package unnamed;

public abstract class gk5 {
    public abstract int e();

    public abstract boolean i();
}
