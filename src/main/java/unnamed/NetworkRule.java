package unnamed;

/** A parsed network rule that keeps its options: matched against a request's address. */
public interface NetworkRule {
    FilterOptions getOptions();

    boolean matchesAddress(BlockRequest request);
}
