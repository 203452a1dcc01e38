/*
 * Shared singleton null, true, false and none values held as interface constants.
 */
package unnamed;

public interface Constants {

    NullType NULL = new NullType();

    LiteralValue TRUE = new LiteralValue("true");

    LiteralValue FALSE = new LiteralValue("false");

    NoneValue NONE = new NoneValue();
}
