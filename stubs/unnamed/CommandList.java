// Stand-in for the command button layout media3-session hands to controllers.
package unnamed;

import java.util.ArrayList;

public class CommandList extends ArrayList<Object> {
}
