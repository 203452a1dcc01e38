// Stand-in for a JSON library's value-mapper callback under the decompiled name: only the member this code implements.
package unnamed;

public interface ValueMapper {
    Object apply(Object obj);
}
