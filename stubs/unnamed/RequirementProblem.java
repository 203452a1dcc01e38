// Stand-in for CameraX's feature-group requirement problem type (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface RequirementProblem {
}
