// Stand-in for a material text-field end-icon refresh callback under the decompiled name: only the member this
// code implements.
package unnamed;

public interface IconRefresher {
    void refresh();
}
