/*
 * A single-method callback: execute takes no input and returns nothing.
 */
package unnamed;

public interface Action {
   void execute();
}
