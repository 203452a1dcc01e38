// Stand-in for the Measurement SDK's service owner: its logger j0; l(component) checks a component is set.
package unnamed;

public class g46 {
    public ay5 j0 = new ay5();

    public static void l(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
