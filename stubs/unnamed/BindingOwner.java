// Stand-in for CameraX's internal lifecycle-camera binding entry (the owner it was bound for): only the members this code calls.
package unnamed;

public class BindingOwner {
    public Object owner;

    public BindingOwner(Object owner) {
        this.owner = owner;
    }
}
