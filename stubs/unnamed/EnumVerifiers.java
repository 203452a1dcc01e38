// Stand-in for protobuf-lite enum verifiers of the library copies in unnamed (library code, not rebuilt):
// the messages only put them into their schema info, which nothing here reads.
package unnamed;

public final class EnumVerifiers {
    public static final EnumVerifiers TYPE = new EnumVerifiers();
    public static final EnumVerifiers FIRST_STATUS = new EnumVerifiers();
    public static final EnumVerifiers SECOND_STATUS = new EnumVerifiers();
}
