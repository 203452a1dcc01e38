/*
 * Converts an arbitrary input object into one target type, chosen by the integer kind fixed at
 * construction, through a single switch in convertValue. Most branches first test for
 * already-typed inputs such as Boolean, Date, File or TemporalAmount. Otherwise they fall back to
 * the text from toStringValue. Failure handling differs by branch. The Locale, Path, URI and URL
 * branches return null on any exception. The Character and StackTraceElement branches return null
 * for inputs they cannot handle. The others let parse errors propagate, or wrap them in
 * ErrorWithCode or XmlConversionException.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Paths;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.time.Duration;
import java.time.Period;
import java.time.temporal.TemporalAmount;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLongArray;
import java.util.concurrent.atomic.AtomicReference;

import org.w3c.dom.Node;
import kotlin.text.Charsets;

public final class ObjectConverter extends ConvertedValueBase {
    /**
     * Selects the conversion branch; values 0 to 21 have their own cases, and any other value
     * parses a UUID.
     */
    public final int kind;

    public ObjectConverter(int i) {
        this.kind = i;
    }

    @Override
    public final Object convertValue(Object obj) {
        Object converted = null;
        switch (this.kind) {
            case 0:
                // A Boolean is wrapped directly; anything else is read as text and parsed by
                // BooleanParser.
                if (obj instanceof Boolean) {
                    return new AtomicBoolean(((Boolean) obj).booleanValue());
                }
                String stringValue = toStringValue(obj);
                return new AtomicBoolean(BooleanParser.parse(stringValue));
            case 1:
                // fromJson first turns the input into an int array, and the atomic array is built
                // from it; case 2 does the same for long.
                return new AtomicIntegerArray((int[]) ValueConverter.fromJson(int[].class, obj, false));
            case 2:
                return new AtomicLongArray((long[]) ValueConverter.fromJson(long[].class, obj, false));
            case 3:
                // The first type argument of AtomicReference is resolved, and the adapter
                // conversion is attempted only when isConcrete reports false. A skipped or null
                // conversion leaves the raw input to be wrapped.
                Type typeArgument = TypeResolver.typeArgument(AtomicReference.class, 0);
                if (!TypeResolver.isConcrete(typeArgument)) {
                    converted = TypeAdapters.ADAPTERS.convert(obj, typeArgument);
                }
                if (converted == null) {
                    converted = obj;
                }
                return new AtomicReference(converted);
            case 4:
                if (obj instanceof Number) {
                    // Any nonzero number is true: 0.5 gives true and 0 gives false. NaN also gives
                    // true, since 0.0 != NaN holds.
                    return Boolean.valueOf(0.0d != ((Number) obj).doubleValue());
                }
                String boolText = toStringValue(obj);
                return Boolean.valueOf(BooleanParser.parse(boolText));
            case 5:
                if (obj instanceof Date) {
                    return CalendarUtils.toCalendar((Date) obj);
                }
                if (obj instanceof Long) {
                    long longValue = ((Long) obj).longValue();
                    // A Long is taken as epoch milliseconds in the default time zone; other inputs
                    // go through DurationUnits.parse on their text.
                    Calendar instance = Calendar.getInstance(TimeZone.getDefault());
                    instance.setTimeInMillis(longValue);
                    return instance;
                }
                return CalendarUtils.toCalendar(DurationUnits.parse(toStringValue(obj)));
            case 6:
                if (!(obj instanceof Boolean)) {
                    String charText = toStringValue(obj);
                    // Only text of exactly one character converts; other text breaks out of the
                    // switch, and the method returns null.
                    if (StringUtils.isSingleChar(charText)) {
                        return Character.valueOf(charText.charAt(0));
                    }
                } else {
                    // A Boolean becomes the character with code 1 or 0, not the digit '1' or '0'.
                    int booleanValue = ((Boolean) obj).booleanValue() ? 1 : 0;
                    HashSet knownValues = BooleanParser.KNOWN_VALUES;
                    return Character.valueOf((char) booleanValue);
                }
                break;
            case 7:
                String charsetName = toStringValue(obj);
                Charset charset = Charsets.DEFAULT;
                // An empty name gives the JVM default charset; an unknown name makes
                // Charset.forName throw.
                return StringUtils.isEmpty(charsetName) ? Charset.defaultCharset() : Charset.forName(charsetName);
            case 8:
                return Parsers.parse(null, toStringValue(obj));
            case 9:
                return Currency.getInstance(toStringValue(obj));
            case 10:
                // The checks run in this order: a TemporalAmount goes through Duration.from, a
                // Long counts milliseconds, and anything else must be ISO-8601 text such as PT15M
                // for Duration.parse.
                return obj instanceof TemporalAmount ? Duration.from((TemporalAmount) obj) : obj instanceof Long ? Duration.ofMillis(((Long) obj).longValue()) : Duration.parse(toStringValue(obj));
            case 11:
                try {
                    String localeText = toStringValue(obj);
                    if (!StringUtils.isBlank(localeText)) {
                        // Underscore-separated parts: en gives a language and en_US adds a
                        // country. Three or more parts use only the first three, so a fourth is
                        // dropped. Blank text or any exception yields null.
                        String[] split = localeText.split("_");
                        return split.length == 1 ? new Locale(split[0]) : split.length == 2 ? new Locale(split[0], split[1]) : new Locale(split[0], split[1], split[2]);
                    }
                    return null;
                } catch (Exception e) {
                    return null;
                }
            case 12:
                // Null maps to the shared EMPTY instance instead of a new wrapper.
                return obj == null ? NullableValue.EMPTY : new NullableValue(obj);
            case 13:
                return Optional.ofNullable(obj);
            case 14:
                Map map = null;
                // A map is built from a Map.Entry, a Map, text split at the '=' index returned by
                // indexOfChar, or a bean's getters. Text without '=', or any other input, leaves
                // the map null and raises error code 3.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    HashMap hashMap = new HashMap(22);
                    hashMap.put(key, value);
                    map = hashMap;
                } else if (obj instanceof Map) {
                    map = (Map) obj;
                } else if (obj instanceof CharSequence) {
                    CharSequence charSequence = (CharSequence) obj;
                    int indexOfChar = StringUtils.indexOfChar('=', charSequence.length(), charSequence);
                    if (indexOfChar > -1) {
                        CharSequence keyPart = charSequence.subSequence(0, indexOfChar);
                        CharSequence valuePart = charSequence.subSequence(indexOfChar + 1, charSequence.length());
                        HashMap pairMap = new HashMap(22);
                        pairMap.put(keyPart, valuePart);
                        map = pairMap;
                    }
                } else if (BeanUtils.hasGetter(obj.getClass())) {
                    map = BeanUtils.toMap(obj);
                }
                if (map == null) {
                    throw new ErrorWithCode(3, "Unsupported to map from [{}] of type: {}", new Object[]{obj, obj.getClass().getName()});
                }
                Object entryKey = null;
                Object entryValue = null;
                // A single entry supplies the key and value. Two entries are looked up under the
                // literal keys key and value, so {key=a, value=b} gives a and b. Any other size
                // passes both as null.
                if (1 == map.size()) {
                    Map.Entry singleEntry = (Map.Entry) map.entrySet().iterator().next();
                    entryKey = singleEntry.getKey();
                    entryValue = singleEntry.getValue();
                } else if (2 == map.size()) {
                    entryKey = map.get("key");
                    entryValue = map.get("value");
                }
                TypeAdapterRegistry adapters = TypeAdapters.ADAPTERS;
                // The pair is converted against the type of SerializableBase, and the result, null
                // included, is returned.
                Object convertedEntry = EntryConverter.convertEntry(TypeResolver.typeOf(SerializableBase.class), entryKey, entryValue);
                if (convertedEntry != null) {
                    LogUtils2.reportEmpty();
                }
                return convertedEntry;
            case 15:
                try {
                    // A URI, URL or File becomes a Path directly, and other input goes through its
                    // text. Any failure, including the URL-to-URI step, returns null.
                    if (obj instanceof URI) {
                        return Paths.get((URI) obj);
                    }
                    if (obj instanceof URL) {
                        return Paths.get(((URL) obj).toURI());
                    }
                    if (obj instanceof File) {
                        return ((File) obj).toPath();
                    }
                    return Paths.get(toStringValue(obj));
                } catch (Exception e) {
                    return null;
                }
            case 16:
                // An Integer counts days; other text must be ISO-8601, such as P1Y2M.
                return obj instanceof TemporalAmount ? Period.from((TemporalAmount) obj) : obj instanceof Integer ? Period.ofDays(((Integer) obj).intValue()) : Period.parse(toStringValue(obj));
            case 17:
                // Only a Map with className, methodName, fileName and lineNumber entries converts,
                // and a missing lineNumber becomes 0. Non-map input falls through and returns
                // null.
                if (obj instanceof Map) {
                    Map frameMap = (Map) obj;
                    String className = (String) ValueConverter.fromJson(String.class, frameMap.get("className"), false);
                    String methodName = (String) ValueConverter.fromJson(String.class, frameMap.get("methodName"), false);
                    return new StackTraceElement(className, methodName, (String) ValueConverter.fromJson(String.class, frameMap.get("fileName"), false), ((Integer) ObjectUtils.orDefault((Integer) ValueConverter.fromJson(Integer.class, frameMap.get("lineNumber"), false), Integer.valueOf(0))).intValue());
                }
                break;
            case 18:
                // The string form depends on the input type: a time zone gives its ID, an XML node
                // is serialized, a Clob gives its characters and a Blob's bytes are decoded with
                // Charsets.DEFAULT. A Type gives its name, and anything else uses toStringValue.
                if (obj instanceof TimeZone) {
                    return ((TimeZone) obj).getID();
                } else if (obj instanceof Node) {
                    Node node = (Node) obj;
                    StringWriter stringWriter = new StringWriter();
                    try {
                        XmlWriter.writeNode(node, stringWriter, 0);
                        return stringWriter.toString();
                    } catch (Exception e) {
                        throw new XmlConversionException(e, "Trans xml document to string error!");
                    }
                } else if (obj instanceof Clob) {
                    Clob clob = (Clob) obj;
                    Reader reader = null;
                    try {
                        // The reader is closed in finally whether reading succeeds or throws; an
                        // SQLException is wrapped in ErrorWithCode.
                        reader = clob.getCharacterStream();
                        return IoUtils.readCharacters(reader);
                    } catch (SQLException e) {
                        throw new ErrorWithCode(e);
                    } finally {
                        IoUtils.closeQuietly(reader);
                    }
                } else if (obj instanceof Blob) {
                    Blob blob = (Blob) obj;
                    InputStream inputStream = null;
                    try {
                        // This follows the Clob pattern: the stream is closed in finally, and an
                        // SQLException is wrapped.
                        inputStream = blob.getBinaryStream();
                        return StringUtils.newString(IoUtils.readBytes(inputStream), Charsets.DEFAULT);
                    } catch (SQLException e) {
                        throw new ErrorWithCode(e);
                    } finally {
                        IoUtils.closeQuietly(inputStream);
                    }
                } else if (obj instanceof Type) {
                    return ((Type) obj).getTypeName();
                } else {
                    return toStringValue(obj);
                }
            case 19:
                return Ids.fromString(toStringValue(obj));
            case 20:
                try {
                    // A File or URL converts directly, and other input is parsed as URI text; any
                    // exception returns null.
                    if (obj instanceof File) {
                        return ((File) obj).toURI();
                    }
                    if (obj instanceof URL) {
                        return ((URL) obj).toURI();
                    }
                    return new URI(toStringValue(obj));
                } catch (Exception e) {
                    return null;
                }
            case 21:
                try {
                    // A File goes through its URI, and URI.toURL needs an absolute URI. A failure
                    // in any step returns null.
                    if (obj instanceof File) {
                        return ((File) obj).toURI().toURL();
                    }
                    if (obj instanceof URI) {
                        return ((URI) obj).toURL();
                    }
                    return new URL(toStringValue(obj));
                } catch (Exception e) {
                    return null;
                }
            default:
                // Unrecognized kinds parse a UUID; malformed text makes UUID.fromString throw
                // IllegalArgumentException.
                return UUID.fromString(toStringValue(obj));
        }
        // Reached only through the break in the Character and StackTraceElement branches.
        return null;
    }
}
