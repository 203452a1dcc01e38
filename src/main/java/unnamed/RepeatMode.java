package unnamed;

/**
 * The music service's repeat mode. When a track ends PlaybackListener goes by the ordinal: ALL and AUTO go on to
 * the next track (after the last, the first), ONE plays the track again, OFF stops after the last track. Nothing
 * in the code sets a mode, so the service stays on ALL.
 */
public enum RepeatMode {
    ALL,
    ONE,
    OFF,
    AUTO
}
