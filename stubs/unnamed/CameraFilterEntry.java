// Stand-in for CameraX's CameraFilter (camera-core, not served): only the members this code calls.
package unnamed;

public interface CameraFilterEntry {
    /** CameraFilter.Id.DEFAULT: a filter with no extended camera config behind it. */
    Object DEFAULT_ID = new Object();
}
