/*
 * Joins and normalizes file system paths held as ByteStrings, accepting both slash and backslash
 * separators. resolve appends a relative child to a parent and hands the combined bytes to
 * simplifySegments. That method peels off the root, splits the rest on either separator, drops '.'
 * segments and applies the '..' rules. rootLength recognizes slash, backslash, UNC and drive
 * letter roots. The toSeparator helpers map a separator byte or string to the SLASH or BACKSLASH
 * constants and reject anything else.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public abstract class PathUtils {
    public static final ByteString SLASH;
    public static final ByteString BACKSLASH;
    public static final ByteString SLASHES;
    public static final ByteString DOT;
    public static final ByteString DOT_DOT;

    static {
        ByteString byteString = ByteString.h0;
        SLASH = AdBlockUtils.s("/");
        BACKSLASH = AdBlockUtils.s("\\");
        // Holds both separator bytes, so a single search finds whichever separator comes first.
        SLASHES = AdBlockUtils.s("/\\");
        DOT = AdBlockUtils.s(".");
        DOT_DOT = AdBlockUtils.s("..");
    }

    public static final DirectoryPath resolve(DirectoryPath directoryPath, DirectoryPath directoryPath2, boolean normalize) {
        directoryPath2.getClass();
        // A child with a root, or with a non-null e(), is returned as is. Only relative children
        // are joined to the parent.
        if (rootLength(directoryPath2) != -1 || directoryPath2.e() != null) {
            return directoryPath2;
        }
        // The separator comes from the parent if it has one, otherwise from the child, and
        // otherwise from DirectoryPath.Y.
        ByteString separator = PathUtils.getDirectorySeparatorPrefix(directoryPath);
        if (separator == null) {
            separator = PathUtils.getDirectorySeparatorPrefix(directoryPath2);
            if (separator == null) {
                separator = PathUtils.toSeparatorString(DirectoryPath.Y);
            }
        }
        Buffer3 buffer = new Buffer3();
        buffer.e0(directoryPath.X);
        // No separator is inserted after an empty parent, so resolving 'b' against an empty parent
        // yields just 'b'.
        if (buffer.Y > 0) {
            buffer.e0(separator);
        }
        buffer.e0(directoryPath2.X);
        return PathUtils.simplifySegments(buffer, normalize);
    }

    public static final ByteString getDirectorySeparatorPrefix(DirectoryPath directoryPath) {
        ByteString byteString = directoryPath.X;
        ByteString byteString2 = SLASH;
        // SLASH is tested before BACKSLASH, so SLASH is returned whenever both tests succeed.
        if (ByteString.g(byteString, byteString2) != -1) {
            return byteString2;
        }
        ByteString byteString3 = directoryPath.X;
        ByteString byteString4 = BACKSLASH;
        if (ByteString.g(byteString3, byteString4) != -1) {
            return byteString4;
        }
        return null;
    }

    /**
     * Returns the root prefix length, or -1 for a relative path. For example, '/a' gives 1, 'C:\x'
     * gives 3 and 'a/b' gives -1.
     */
    public static final int rootLength(DirectoryPath directoryPath) {
        ByteString byteString = directoryPath.X;
        int size = byteString.d();
        int i = -1;
        if (size != 0) {
            // 47 and 92 are the bytes that toSeparator maps to SLASH and BACKSLASH.
            if (byteString.i(0) == 47) {
                return 1;
            }
            if (byteString.i(0) == 92) {
                // UNC path: the root runs up to the next backslash
                if (byteString.d() > 2 && byteString.i(1) == 92) {
                    ByteString byteString2 = PathUtils.BACKSLASH;
                    byteString2.getClass();
                    int index = byteString.f(2, byteString2.h());
                    return index == -1 ? byteString.d() : index;
                }
                // A single leading backslash, or a path that is exactly two backslashes, counts as
                // a one-byte root.
                return 1;
            } else {
                // drive letter root such as C:\
                if (byteString.d() <= 2) {
                    // A drive root needs a letter, ':' and a backslash, so two bytes are never
                    // enough.
                    return -1;
                }
                if (byteString.i(1) != 58 || byteString.i(2) != 92) {
                    return -1;
                }
                char b = (char) byteString.i(0);
                boolean z = false;
                // The exclusive bounds '{' and '[' make these ranges exactly a-z and A-Z.
                if ('a' <= b && b < '{') {
                    z = true;
                } else if ('A' <= b && b < '[') {
                    z = true;
                }
                if (!z) {
                    return -1;
                }
                return 3;
            }
        }
        return i;
    }

    /**
     * Consumes input. Leading separators are counted, and the first one fixes the output
     * separator. Any root is written to output before the segments, and the remaining segments are
     * collected in a list and joined with that separator.
     */
    public static final DirectoryPath simplifySegments(Buffer3 input, boolean normalize) {
        ByteString segment;
        Buffer3 output = new Buffer3();
        int index = 0;
        ByteString separator = null;
        int slashCount = 0;
        int uncPrefix = 0;
        while (true) {
            boolean startsWithSlash = input.r(PathUtils.SLASH);
            ByteString backslash = PathUtils.BACKSLASH;
            if (startsWithSlash || input.r(backslash)) {
                // Consumes one leading separator byte. Only the first one seen decides the
                // separator.
                byte b = input.w();
                if (separator == null) {
                    separator = PathUtils.toSeparator(b);
                }
                slashCount++;
            } else {
                // Two or more leading backslashes mark a UNC prefix, which is written back as two
                // separators. A run of leading slashes collapses into a single root separator.
                if (slashCount >= 2 && Intrinsics.a(separator, backslash)) {
                    uncPrefix = 1;
                }
                ByteString slashes = PathUtils.SLASHES;
                if (uncPrefix != 0) {
                    separator.getClass();
                    output.e0(separator);
                    output.e0(separator);
                } else if (slashCount > 0) {
                    separator.getClass();
                    output.e0(separator);
                } else {
                    // Without a leading separator, the first separator inside the path chooses the
                    // output separator. If there is none, DirectoryPath.Y is used.
                    long separatorIndex = input.o(slashes);
                    if (separator == null) {
                        if (separatorIndex == -1) {
                            separator = PathUtils.toSeparatorString(DirectoryPath.Y);
                        } else {
                            separator = PathUtils.toSeparator(input.m(separatorIndex));
                        }
                    }
                    // For a backslash path that starts with a drive letter and colon, the drive
                    // prefix is taken into output. 'C:\a' takes 3 bytes and 'C:a' takes 2.
                    if (Intrinsics.a(separator, backslash) && input.Y >= 2 && input.m(1L) == 58) {
                        char b = (char) input.m(0L);
                        if (('a' <= b && b < '{') || ('A' <= b && b < '[')) {
                            if (separatorIndex == 2) {
                                output.b0(input, 3L);
                            } else {
                                output.b0(input, 2L);
                            }
                        }
                    }
                }
                // with a root, ".." cannot climb above it
                boolean rooted = output.Y > 0;
                ArrayList segments = new ArrayList();
                while (true) {
                    if (!input.k()) {
                        // Each segment runs to the nearest slash or backslash, or to the end of
                        // input. The separator after it is consumed and discarded.
                        long nextIndex = input.o(slashes);
                        if (nextIndex == -1) {
                            segment = input.A(input.Y);
                        } else {
                            segment = input.A(nextIndex);
                            input.w();
                        }
                        ByteString dotDot = PathUtils.DOT_DOT;
                        if (Intrinsics.a(segment, dotDot)) {
                            // With normalize, 'a/../..' yields '..' when unrooted, and '/a/../..'
                            // yields '/'. Without normalize every '..' is kept, except one that
                            // would sit directly under the root, so '/../a' becomes '/a'.
                            if (!rooted || !segments.isEmpty()) {
                                if (!normalize) {
                                    segments.add(segment);
                                } else if (!rooted && (segments.isEmpty() || Intrinsics.a(CollectionUtils.F(segments), dotDot))) {
                                    segments.add(segment);
                                } else if (uncPrefix == 0 || segments.size() != 1) {
                                    MutableLists.r(segments);
                                }
                            }
                        } else if (!Intrinsics.a(segment, PathUtils.DOT) && !Intrinsics.a(segment, ByteString.h0)) {
                            segments.add(segment);
                        }
                    } else {
                        int size = segments.size();
                        // index starts at 0, so no separator is added between the root and the
                        // first segment, giving '/a' rather than '//a'.
                        while (index < size) {
                            if (index > 0) {
                                output.e0(separator);
                            }
                            output.e0((ByteString) segments.get(index));
                            index++;
                        }
                        // A normalized path that reduces to nothing, such as 'a/..', becomes '.'.
                        if (output.Y == 0) {
                            output.e0(PathUtils.DOT);
                        }
                        return new DirectoryPath(output.A(output.Y));
                    }
                }
            }
        }
    }

    public static final ByteString toSeparator(byte b) {
        if (b == 47) {
            return PathUtils.SLASH;
        }
        if (b == 92) {
            return PathUtils.BACKSLASH;
        }
        // Any byte other than the two separators is reported through ExceptionThrower with the
        // byte in the message.
        ExceptionThrower.throwIllegalArgument(CodeUtils.l(b, "not a directory separator: "));
        return null;
    }

    public static final ByteString toSeparatorString(String str) {
        if (Intrinsics.a(str, "/")) {
            return PathUtils.SLASH;
        }
        if (Intrinsics.a(str, "\\")) {
            return PathUtils.BACKSLASH;
        }
        ExceptionThrower.throwIllegalArgument(HashSequence.i("not a directory separator: ", str));
        return null;
    }
}
