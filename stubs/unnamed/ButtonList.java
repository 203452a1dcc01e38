// Stand-in for media3-session's list of CommandButtons.
package unnamed;

import java.util.ArrayList;

public class ButtonList extends ArrayList<Object> {
}
