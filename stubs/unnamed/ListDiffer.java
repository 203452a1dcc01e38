// Stand-in for recyclerview's AsyncListDiffer diff job as its DiffUtil callback reads it: the two lists and the diff config.
package unnamed;

public class ListDiffer {
    public Object oldList;
    public Object newList;
    public Object config;
}
