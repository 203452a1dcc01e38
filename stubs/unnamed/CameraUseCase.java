// Stand-in for CameraX's UseCase base class: only the members this code calls.
package unnamed;

public abstract class CameraUseCase {
}
