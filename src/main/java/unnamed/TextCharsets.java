package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Stands for kotlin.text.Charsets; DEFAULT is UTF-8, the charset Kotlin's text functions default to. */
public final class TextCharsets {

    public static final Charset UTF_8 = Charsets.UTF_8;

    public static final Charset DEFAULT = Charsets.UTF_8;
}
