// Stand-in for media3's Player.Commands: a set of command codes.
package unnamed;

import java.util.HashSet;

public class PlayerCommands extends HashSet<Integer> {
}
