// Stand-in for the CameraX-side owner captured by ImageFileLoader case 18: no member is called on it.
package unnamed;

public interface MeasurementSource {
}
