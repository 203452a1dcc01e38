// Stand-in for media3-session's SessionCommands: a set of command codes.
package unnamed;

import java.util.HashSet;

public class SessionCommands extends HashSet<Integer> {
}
