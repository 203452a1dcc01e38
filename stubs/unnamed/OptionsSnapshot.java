// Stand-in for CameraX's Config (a snapshot of option values): only the members the library copies in pending/ call.
package unnamed;

public interface OptionsSnapshot {
    java.util.Set listOptions();

    OptionValue at(TypedKey option);

    Object getValue(TypedKey option);
}
