// Stand-in for media3-session's internal PlayerWrapper: the getters the player-info snapshot reads.
package unnamed;

public interface MediaSessionCallback {
    void s(Object listener);

    boolean l0(int command);

    Object R();

    Object R0();

    Object Q0();

    Object e();

    Object v0();

    Object D0();

    Object v();

    Object T0();

    Object d0();

    float x();

    Object z();

    Object f0();

    Object B();

    int f();

    boolean x0();

    Object m();

    Object t0();

    Object a0();

    Object e0();

    Object d();

    Object U0();

    Object O0();

    Object U();

    Object r();

    Object c0();

    Object E0();

    Object k();
}
