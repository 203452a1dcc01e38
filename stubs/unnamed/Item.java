// Stand-in for a library item handed to a consumer: a is its value.
package unnamed;

public class Item {
    public Object a;
}
