// Stand-in for CameraX's internal LegacySessionConfig/use-case group bound in one call: only the members this code calls.
package unnamed;

import java.util.List;

public class UseCaseBinding {
    public final List useCases;
    public final List effects;

    public UseCaseBinding(List useCases, List effects) {
        this.useCases = useCases;
        this.effects = effects;
    }
}
