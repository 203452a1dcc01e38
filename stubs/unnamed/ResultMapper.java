// Stand-in for a library internal callback that maps a key to the value its source resolves: only the member this code implements.
package unnamed;

public interface ResultMapper {
    Object dispatchResult(ResultSource source, ResultKey key, int index);
}
