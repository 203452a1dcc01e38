// Stand-in for a library holder of a value supplier Y.
package unnamed;

public class SupplierHolder {
    public Supplier2 Y;
}
