/*
 * Exposes Kotlin's UTF-8 Charset as a static field for Java code.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Stands for kotlin.text.Charsets. */
public final class DefaultCharsets {

    public static final Charset UTF_8 = Charsets.UTF_8;
}
