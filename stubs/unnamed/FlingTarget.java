// Stand-in for androidx core's DifferentialMotionFlingTarget under the decompiled member names.
package unnamed;

public interface FlingTarget {
    boolean fling(float velocity);

    float getScrollFactor();

    void stopFling();
}
