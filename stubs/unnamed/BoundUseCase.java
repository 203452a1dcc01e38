// Stand-in for CameraX's UseCase as it is bound through ProcessCameraProvider (camera-core, not served): only the members this code calls.
package unnamed;

public interface BoundUseCase {
}
