/*
 * Writes a serializable value as JSON text into a shared output (a), with one encoder for each
 * structure mode (c). A serializer calls d, which may store a type discriminator in f and g_2. The
 * next structure start, a, writes the opening character and then that pending key and value as the
 * first member. It then returns an encoder for the nested mode: this one, one from the shared
 * per-mode array d, or a new one. Before each element, l writes the separator and sets e, which
 * makes the primitive writers quote their text; g closes the structure.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Iterator;

public final class p44 implements m61, hi0 {
    /**
     * When true, the primitive writers send their text through k instead of writing it raw. l sets
     * it for map keys and for index 0 in mode ordinal 3, and clears it for map values.
     */
    public boolean e;
    /**
     * Pending discriminator key. d sets it and a clears it after writing it, so it goes into the
     * first structure that starts after d.
     */
    public String f;
    /**
     * Type name paired with f; when it is null, a uses the descriptor's a() instead.
     */
    public String g_2;
    public final pr a;
    public final l52 b;
    public final bz4 c;
    /**
     * Shared array indexed by mode ordinal, so a can reuse an encoder for the same output instead
     * of building a new one.
     */
    public final p44[] d;

    public p44(pr output, l52 format, bz4 mode, p44[] cache) {
        this.a = output;
        this.b = format;
        this.c = mode;
        this.d = cache;
        // The new encoder takes the array slot for its mode, so later calls to a for that mode
        // return it.
        int ordinal = mode.ordinal();
        if (cache != null) {
            p44 existing = cache[ordinal];
            if (existing != null || existing != this) {
                cache[ordinal] = this;
            }
        }
    }

    @Override
    public final hi0 a(nu3 descriptor) {
        l52 format = this.b;
        // The nested mode depends on both the format and the descriptor being started, so it can
        // differ from this encoder's mode c.
        bz4 mode = o37.b(format, descriptor);
        char beginChar = mode.X;
        pr output = this.a;
        output.j(beginChar);
        // While output.X is true, l writes no leading comma before an element.
        output.X = true;
        String discriminator = this.f;
        // Both fields are cleared after writing, so structures nested inside this one do not
        // repeat the discriminator.
        if (discriminator != null) {
            String pendingName = this.g_2;
            String typeName = pendingName == null ? descriptor.a() : pendingName;
            output.i();
            output.k(discriminator);
            output.j(':');
            k(typeName);
            this.f = null;
            this.g_2 = null;
        }
        // The same mode keeps this encoder. Otherwise the per-mode array is tried first, and a
        // newly built encoder stores itself there.
        if (this.c == mode) {
            return this;
        }
        p44[] cache = this.d;
        if (cache != null) {
            p44 cached = cache[mode.ordinal()];
            if (cached != null) {
                return cached;
            }
        }
        return new p44(output, format, mode, cache);
    }

    /**
     * Writes null as raw text, ignoring the quoting flag e.
     */
    @Override
    public final void b() {
        pr output = this.a;
        ((e42) output.Y).d("null");
    }

    @Override
    public final boolean c(nu3 descriptor) {
        return false;
    }

    /**
     * Picks a discriminator from the h0 mode in the format's configuration and records it for the
     * next call to a, then lets the serializer drive this encoder.
     */
    @Override
    public final void d(h72 serializer, Object value) {
        je config = b.a;
        int ordinal = ((lb0) config.h0).ordinal();
        String discriminator;
        resolve: {
            // Ordinals 0 and 2 use no discriminator. Ordinal 1 uses one only for descriptor kinds
            // v54.b and v54.e. Any other ordinal calls g.c() and returns without serializing the
            // value.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        g.c();
                        return;
                    }
                    discriminator = null;
                } else {
                    uy6 kind = serializer.getDescriptor().getKind();
                    if (j22.a(kind, v54.b) || j22.a(kind, v54.e)) {
                        nu3 descriptor = serializer.getDescriptor();
                        // an annotation on the descriptor overrides the configured discriminator
                        Iterator iterator = descriptor.getAnnotations().iterator();
                        Annotation annotation;
                        do {
                            if (!iterator.hasNext()) {
                                // No q52 annotation was found, so the configured default in
                                // config.Z is used.
                                discriminator = (String) config.Z;
                                break resolve;
                            }
                            annotation = (Annotation) iterator.next();
                        } while (!(annotation instanceof q52));
                        discriminator = ((q52) annotation).discriminator();
                    } else {
                        discriminator = null;
                    }
                }
            } else {
                discriminator = null;
            }
        }
        // The type name comes from the serializer's own descriptor, so a later call to a with a
        // different descriptor still writes this name.
        if (discriminator != null) {
            String typeName = serializer.getDescriptor().a();
            f = discriminator;
            g_2 = typeName;
        }
        serializer.serialize(this, value);
    }

    @Override
    public final void e(double value) {
        boolean quoted = this.e;
        pr output = this.a;
        if (quoted) {
            k(String.valueOf(value));
        } else {
            ((e42) output.Y).d(String.valueOf(value));
        }
        // The check runs after writing, so the message's current output already contains the
        // rejected value. The format's configuration may allow such values.
        if (!this.b.a.allowSpecialFloatingPointValues && (Double.isInfinite(value) || Double.isNaN(value))) {
            Double boxed = value;
            String written = ((e42) output.Y).toString();
            throw new u52("Unexpected special floating-point value " + boxed
                    + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: "
                    + ep6.b(-1, written));
        }
    }

    @Override
    public final void f(boolean value) {
        if (e) {
            k(String.valueOf(value));
            return;
        }
        ((e42) a.Y).d(String.valueOf(value));
    }

    /**
     * Clears output.X, then writes the closing character of this encoder's mode c.
     */
    @Override
    public final void g(nu3 descriptor) {
        pr output = this.a;
        output.X = false;
        output.j(this.c.Y);
    }

    /**
     * Under quoting, the text goes through k; the raw path widens to long first, which prints the
     * same digits.
     */
    @Override
    public final void h(int value) {
        if (e) {
            k(String.valueOf(value));
            return;
        }
        ((e42) a.Y).d(String.valueOf((long) value));
    }

    /**
     * A serializer whose descriptor's c() is true receives null itself; for other serializers, a
     * null value becomes the literal null written by b.
     */
    @Override
    public final void i(nu3 descriptor, int index, h72 serializer, Object value) {
        l(descriptor, index);
        if (serializer.getDescriptor().c()) {
            d(serializer, value);
        } else if (value == null) {
            b();
        } else {
            d(serializer, value);
        }
    }

    @Override
    public final void j(long value) {
        if (e) {
            k(String.valueOf(value));
            return;
        }
        ((e42) a.Y).d(String.valueOf(value));
    }

    /**
     * Every quoted write goes through output.k, including discriminator keys, type names and
     * element names.
     */
    @Override
    public final void k(String value) {
        a.k(value);
    }

    // writes the separator that precedes the element at the given index for the current mode
    public final void l(nu3 descriptor, int index) {
        // Ordinal 1 takes the list path at the bottom, ordinal 2 alternates keys and values, and
        // ordinal 3 only toggles quoting. Every other ordinal writes a named member: a comma
        // unless output.X is set, then sb5.a, then the element name descriptor.f(index) through k,
        // then ':'.
        int ordinal = this.c.ordinal();
        pr output = this.a;
        boolean isKey = true;
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (!output.X) {
                        output.j(',');
                    }
                    output.i();
                    sb5.a(b, descriptor);
                    k(descriptor.f(index));
                    output.j(':');
                    output.l();
                    return;
                }
                // Index 0 gets no separator and is quoted; index 1 gets ',' and is written raw;
                // other indices change nothing.
                if (index == 0) {
                    e = true;
                }
                if (index == 1) {
                    output.j(',');
                    output.l();
                    e = false;
                }
                return;
            }
            // Map entries alternate by index parity: even indices are keys after ',' and quoted,
            // odd indices are values after ':' and unquoted. For example, indices 2 and 3 produce
            // ", key : value" with e true and then false.
            if (!output.X) {
                if (index % 2 == 0) {
                    output.j(',');
                    output.i();
                } else {
                    output.j(':');
                    output.l();
                    isKey = false;
                }
                e = isKey;
                return;
            }
            // While output.X is set, the element gets no separator and is treated as a quoted key.
            e = true;
            output.i();
            return;
        }
        // List elements get a comma unless output.X is set, and this path leaves e unchanged.
        if (!output.X) {
            output.j(',');
        }
        output.i();
    }

    public final void m(nu3 descriptor, int index, long value) {
        l(descriptor, index);
        j(value);
    }

    public final void n(nu3 descriptor, int index, h72 serializer, Object value) {
        l(descriptor, index);
        d(serializer, value);
    }
}
