// Stand-in for CameraX's Config (a snapshot of option values): only the members the library copies call.
package unnamed;

public interface OptionsSnapshot {
    java.util.Set listOptions();

    OptionValue at(TypedKey option);

    Object getValue(TypedKey option);
}
