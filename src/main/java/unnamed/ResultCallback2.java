/*
 * Single-method callback that receives a Node together with a ChainContext.
 */
package unnamed;

public interface ResultCallback2 {
  void onResult(Node view, ChainContext fadeMode);
}
