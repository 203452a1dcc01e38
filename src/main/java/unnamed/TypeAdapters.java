/*
 * Builds the global ConverterRegistry once at class load. It maps each supported Java type to a
 * converter object: primitives, boxed numbers, atomics and adders, big numbers, text, URIs, legacy
 * and java.time date types, references and several JDK value classes. It then lets every
 * ConverterModule found by ServiceLoader register with the same registry. Lookups go through the
 * REGISTRY field, which is assigned last, after built-ins and modules.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Path;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.Month;
import java.time.MonthDay;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.Period;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.DoubleAdder;
import java.util.concurrent.atomic.LongAdder;

public abstract class TypeAdapters {
    /**
     * Set only at the end of the static block, once every built-in and module registration has
     * run.
     */
    public static final ConverterRegistry REGISTRY;
    static {
        ConverterRegistry provider = new ConverterRegistry();
        ConverterMap codecs = new ConverterMap();
        // The map is attached to the registry before any put, and every later put goes through
        // provider.converters, so built-ins and modules fill one shared map.
        provider.converters = codecs;
        // Primitive types use the one-argument Transformer keyed only by the primitive class;
        // Number alone uses the no-argument form.
        codecs.put(int.class, new Transformer(int.class));
        provider.converters.put(long.class, new Transformer(long.class));
        provider.converters.put(byte.class, new Transformer(byte.class));
        provider.converters.put(short.class, new Transformer(short.class));
        provider.converters.put(float.class, new Transformer(float.class));
        provider.converters.put(double.class, new Transformer(double.class));
        provider.converters.put(char.class, new Transformer(char.class));
        provider.converters.put(boolean.class, new Transformer(boolean.class));
        provider.converters.put(Number.class, new Transformer());
        // The leading int groups the Transformer entries: boxed numbers, atomic and adder
        // counters, and the big number types use 1; Date, Duration2 and the java.sql types use 0;
        // java.time types use 4; weak and soft references use 3.
        provider.converters.put(Integer.class, new Transformer(1, Integer.class));
        provider.converters.put(AtomicInteger.class, new Transformer(1, AtomicInteger.class));
        provider.converters.put(Long.class, new Transformer(1, Long.class));
        provider.converters.put(LongAdder.class, new Transformer(1, LongAdder.class));
        provider.converters.put(AtomicLong.class, new Transformer(1, AtomicLong.class));
        provider.converters.put(Byte.class, new Transformer(1, Byte.class));
        provider.converters.put(Short.class, new Transformer(1, Short.class));
        provider.converters.put(Float.class, new Transformer(1, Float.class));
        provider.converters.put(Double.class, new Transformer(1, Double.class));
        provider.converters.put(DoubleAdder.class, new Transformer(1, DoubleAdder.class));
        // Each SimpleConverter gets its own int, except that CharSequence and String share 18 and
        // so are handled the same way.
        provider.converters.put(Character.class, new SimpleConverter(6));
        provider.converters.put(Boolean.class, new SimpleConverter(4));
        provider.converters.put(AtomicBoolean.class, new SimpleConverter(0));
        provider.converters.put(BigDecimal.class, new Transformer(1, BigDecimal.class));
        provider.converters.put(BigInteger.class, new Transformer(1, BigInteger.class));
        provider.converters.put(CharSequence.class, new SimpleConverter(18));
        provider.converters.put(String.class, new SimpleConverter(18));
        provider.converters.put(URI.class, new SimpleConverter(20));
        provider.converters.put(URL.class, new SimpleConverter(21));
        provider.converters.put(Calendar.class, new SimpleConverter(5));
        provider.converters.put(Date.class, new Transformer(0, Date.class));
        provider.converters.put(Duration2.class, new Transformer(0, Duration2.class));
        provider.converters.put(java.sql.Date.class, new Transformer(0, java.sql.Date.class));
        provider.converters.put(Time.class, new Transformer(0, Time.class));
        provider.converters.put(Timestamp.class, new Transformer(0, Timestamp.class));
        // TemporalAccessor is registered with an Instant-targeted Transformer, so a request for
        // the interface produces Instant values.
        provider.converters.put(TemporalAccessor.class, new Transformer(4, Instant.class));
        provider.converters.put(Instant.class, new Transformer(4, Instant.class));
        provider.converters.put(LocalDateTime.class, new Transformer(4, LocalDateTime.class));
        provider.converters.put(LocalDate.class, new Transformer(4, LocalDate.class));
        provider.converters.put(LocalTime.class, new Transformer(4, LocalTime.class));
        provider.converters.put(ZonedDateTime.class, new Transformer(4, ZonedDateTime.class));
        provider.converters.put(OffsetDateTime.class, new Transformer(4, OffsetDateTime.class));
        provider.converters.put(OffsetTime.class, new Transformer(4, OffsetTime.class));
        provider.converters.put(DayOfWeek.class, new Transformer(4, DayOfWeek.class));
        provider.converters.put(Month.class, new Transformer(4, Month.class));
        provider.converters.put(MonthDay.class, new Transformer(4, MonthDay.class));
        provider.converters.put(Period.class, new SimpleConverter(16));
        // java.time.Duration gets a SimpleConverter, unlike the Duration2 entry above, which uses
        // a Transformer in group 0.
        provider.converters.put(Duration.class, new SimpleConverter(10));
        provider.converters.put(WeakReference.class, new Transformer(3, WeakReference.class));
        provider.converters.put(SoftReference.class, new Transformer(3, SoftReference.class));
        provider.converters.put(AtomicReference.class, new SimpleConverter(3));
        provider.converters.put(AtomicIntegerArray.class, new SimpleConverter(1));
        provider.converters.put(AtomicLongArray.class, new SimpleConverter(2));
        provider.converters.put(TimeZone.class, new SimpleConverter(19));
        provider.converters.put(Locale.class, new SimpleConverter(11));
        provider.converters.put(Charset.class, new SimpleConverter(7));
        provider.converters.put(Path.class, new SimpleConverter(15));
        provider.converters.put(Currency.class, new SimpleConverter(9));
        provider.converters.put(UUID.class, new SimpleConverter(22));
        provider.converters.put(StackTraceElement.class, new SimpleConverter(17));
        provider.converters.put(Optional.class, new SimpleConverter(13));
        provider.converters.put(OptionalWrapper.class, new SimpleConverter(12));
        provider.converters.put(SerializableBase.class, new SimpleConverter(14));

        // Modules are loaded through a class loader obtained from ObjectUtils.orElseGet with
        // KindSupplier(9) as the supplier.
        ServiceLoader<ConverterModule> loader = ServiceLoader.load(ConverterModule.class, (ClassLoader) ObjectUtils.orElseGet(null, new KindSupplier(9)));
        // Each module is handed to a ModuleRegistrar bound to this registry, after all built-in
        // entries are in place.
        loader.forEach(new ModuleRegistrar(0, provider));
        REGISTRY = provider;
    }
}
