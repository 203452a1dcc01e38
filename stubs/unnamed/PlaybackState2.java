// Stand-in for camera-pipe's frame state enum: only the values this code uses.
package unnamed;

public enum PlaybackState2 {
    STARTED
}
