// Stand-in for recyclerview's DiffUtil.ItemCallback as the merged code holds it: no members are called here.
package unnamed;

public interface ItemComparator {
}
