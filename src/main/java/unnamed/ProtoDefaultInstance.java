/*
 * Passes the message straight to the AbstractSession constructor and adds nothing beyond declaring
 * ProtoMessageInterface.
 */
package unnamed;

public final class ProtoDefaultInstance extends AbstractSession implements ProtoMessageInterface {
	public ProtoDefaultInstance(ProtoBaseMessage message) {
		super(message);
	}
}
