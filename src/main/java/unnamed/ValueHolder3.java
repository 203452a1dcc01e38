/*
 * Serializable abstract key-value holder that can also report being empty.
 */
package unnamed;

import java.io.Serializable;

public abstract class ValueHolder3 implements Serializable {

  public abstract boolean isEmpty();

  public abstract Object getKey();

  public abstract Object getValue();

}
