package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Stands for kotlin.text.Charsets; DEFAULT is UTF-8, the charset Kotlin's text functions default to. */
public final class AppCharsets {

    public static final Charset DEFAULT = Charsets.UTF_8;
}
