/*
 * Abstract BaseObject subclass that adds Serializable and nothing else.
 */
package unnamed;

import java.io.Serializable;

public abstract class SerializableBase extends BaseObject implements Serializable {
}
