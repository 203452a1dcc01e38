/*
 * Holds a ReceiverUnregisterHolder and a ReceiverCallback together as final fields set once by the
 * constructor.
 */
package unnamed;

public final class PairHolder {

	public final ReceiverUnregisterHolder primary;
    
	public final ReceiverCallback secondary;

	public PairHolder(ReceiverUnregisterHolder primary, ReceiverCallback secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}
    

}
