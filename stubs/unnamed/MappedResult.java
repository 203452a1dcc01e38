// Stand-in for the result type of ValueMapper.apply as the decompiled code casts it: no members are called.
package unnamed;

public interface MappedResult {
}
