// Stand-in for protobuf-lite's RopeByteString: a concatenation of two byte strings; l0 holds the minimum sizes by tree depth and u(depth) reads it.
package unnamed;

import java.util.ArrayList;

public class yu5 extends gk5 {
    public static final int[] l0;

    static {
        // Fibonacci-like minimum lengths, as protobuf's RopeByteString.minLengthByDepth.
        ArrayList<Integer> lengths = new ArrayList<>();
        int f1 = 1;
        int f2 = 1;
        while (f2 > 0) {
            lengths.add(f2);
            int next = f1 + f2;
            f1 = f2;
            f2 = next;
        }
        lengths.add(Integer.MAX_VALUE);
        l0 = new int[lengths.size()];
        for (int i = 0; i < l0.length; i++) {
            l0[i] = lengths.get(i);
        }
    }

    public final int Z;
    public final gk5 h0;
    public final gk5 i0;
    public final int depth;

    public yu5(gk5 left, gk5 right) {
        this.h0 = left;
        this.i0 = right;
        this.Z = left.e() + right.e();
        this.depth = Math.max(depthOf(left), depthOf(right)) + 1;
    }

    private static int depthOf(gk5 piece) {
        return piece instanceof yu5 ? ((yu5) piece).depth : 0;
    }

    public static int u(int depth) {
        return depth >= l0.length ? Integer.MAX_VALUE : l0[depth];
    }

    @Override
    public int e() {
        return Z;
    }

    @Override
    public boolean i() {
        return Z >= u(depth);
    }
}
