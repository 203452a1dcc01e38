// Stand-in for the list element the merged diff callback compares: its id (same item) and equals (same contents).
package unnamed;

public class ListItem {
    public long id;
}
