// Stand-in for CameraX view's PreviewTransformation: the preview is shown untransformed.
package unnamed;

public class TransformHelper {
}
