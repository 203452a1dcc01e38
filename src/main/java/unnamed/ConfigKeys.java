/*
 * Declares typed option keys for a target's name (String) and class (Class).
 */
package unnamed;

public interface ConfigKeys extends OptionConfig {
   OptionKey TARGET_NAME_OPTION = new OptionKey("camerax.core.target.name", String.class, null);
   OptionKey TARGET_CLASS_OPTION = new OptionKey("camerax.core.target.class", Class.class, null);
}
