// Stand-in for a serializer library's rule for when a plain string value must be quoted: only the members this code calls.
package unnamed;

public interface QuotingPolicy {
    boolean needsQuoting(String value);
}
