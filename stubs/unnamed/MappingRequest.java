// Stand-in for media3-session MediaSessionStub's controller task run against the player: only the members this code calls.
package unnamed;

import java.util.List;

public interface MappingRequest {
    void run(PlayerWrapper player, KeyEventInfo controller, List items);
}
