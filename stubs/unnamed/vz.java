// Stand-in for camera-pipe's internal controller states (named vz in the copied code): the two the
// restart task compares with.
package unnamed;

public enum vz {
    f,
    g
}
