/*
 * Final subclass of AbstractHolder that adds no members of its own.
 */
package unnamed;

public final class AppSettingsHolder extends AbstractHolder {
}
