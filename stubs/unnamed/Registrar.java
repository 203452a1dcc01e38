// Stand-in for camera-pipe's internal session registrar (the holder of its callbacks): only the members this code calls.
package unnamed;

public class Registrar {
    public final Holder holder;

    public Registrar(Holder holder) {
        this.holder = holder;
    }
}
