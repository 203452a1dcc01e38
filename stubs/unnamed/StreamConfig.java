// Stand-in for camera-core's internal stream configuration (its stream use case): only the members this code calls.
package unnamed;

public class StreamConfig {
    public final UseCase useCase;

    public StreamConfig(UseCase useCase) {
        this.useCase = useCase;
    }

    /** A stream use case and its camera2 id. */
    public static final class UseCase {
        public final long id;

        public UseCase(long id) {
            this.id = id;
        }
    }
}
