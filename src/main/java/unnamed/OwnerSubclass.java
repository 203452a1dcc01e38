/*
 * View holder keeping its binding, whose root view it passes to the base holder.
 */
package unnamed;

public final class OwnerSubclass extends BaseViewHolder {

	public final ItemBinding owner;
	
	public OwnerSubclass(ItemBinding binding){
		super(binding.root);
		owner = binding;
	}
}
