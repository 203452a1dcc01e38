/*
 * Converts eight java.time types and Calendar to and from objects whose members are longs. typeId
 * picks the type, and fieldNames gives the member name for each slot of a long array. write fills
 * the array in a fixed order for each typeId and emits name/value pairs in fieldNames order. read
 * collects values by name into the same slots, so fieldNames must list names in that slot order.
 */
package unnamed;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.MonthDay;
import java.time.Period;
import java.time.Year;
import java.time.YearMonth;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public final class JavaTimeTypeAdapter extends uk4 {
    public final int typeId;
    /**
     * read needs at least as many names as the chosen type uses. In write, more names than filled
     * slots throw ArrayIndexOutOfBoundsException, and fewer names drop the trailing slots.
     */
    public final List fieldNames;

    public JavaTimeTypeAdapter(int typeId, String[] fieldNames) {
        super();
        this.typeId = typeId;
        this.fieldNames = Arrays.asList(fieldNames);
    }

    @Override
    public final Object read(i62 in) throws bg2 {
        // A peeked kind of 9 is consumed and returned as null.
        if (in.m0() == 9) {
            in.e0();
            return null;
        }
        in.h();
        List list = fieldNames;
        long[] values = new long[list.size()];
        // Members are matched by name. Unknown names are skipped, a repeated name keeps its last
        // value, and a missing name leaves its slot at 0.
        while (in.m0() != 4) {
            int index = list.indexOf(in.Z());
            if (index >= 0) {
                values[index] = in.Y();
            } else {
                in.t0();
            }
        }
        in.o();
        // Math.toIntExact throws ArithmeticException when a slot does not fit an int, and the
        // java.time factories throw on out-of-range fields such as month 13.
        switch (typeId) {
            case 0:
                return Year.of(Math.toIntExact(values[0]));
            case 1:
                return YearMonth.of(Math.toIntExact(values[0]), Math.toIntExact(values[1]));
            case 2:
                return Duration.ofSeconds(values[0], values[1]);
            case 3:
                return Instant.ofEpochSecond(values[0], values[1]);
            case 4:
                return LocalDate.of(Math.toIntExact(values[0]), Math.toIntExact(values[1]), Math.toIntExact(values[2]));
            case 5:
                return LocalTime.of(Math.toIntExact(values[0]), Math.toIntExact(values[1]), Math.toIntExact(values[2]), Math.toIntExact(values[3]));
            case 6:
                return MonthDay.of(Math.toIntExact(values[0]), Math.toIntExact(values[1]));
            case 7:
                return Period.of(Math.toIntExact(values[0]), Math.toIntExact(values[1]), Math.toIntExact(values[2]));
            // Any other typeId builds a GregorianCalendar from the year, month, day, hour, minute
            // and second slots, with the month zero-based as Calendar stores it.
            default:
                return new GregorianCalendar(ValueUtils.toInt(values[0]), ValueUtils.toInt(values[1]), ValueUtils.toInt(values[2]), ValueUtils.toInt(values[3]), ValueUtils.toInt(values[4]), ValueUtils.toInt(values[5]));
        }
    }

    @Override
    public final void write(t62 out, Object value) throws IOException {
        if (value == null) {
            out.A();
            return;
        }
        out.j();
        long[] values;
        switch (typeId) {
            case 0:
                values = new long[]{((Year) value).getValue()};
                break;
            case 1:
                YearMonth yearMonth = (YearMonth) value;
                values = new long[]{yearMonth.getYear(), yearMonth.getMonthValue()};
                break;
            case 2:
                // Example: a Duration of 90.5 seconds is written as slots 90 and 500000000 and
                // read back through Duration.ofSeconds(90, 500000000).
                Duration duration = (Duration) value;
                values = new long[]{duration.getSeconds(), duration.getNano()};
                break;
            case 3:
                Instant instant = (Instant) value;
                values = new long[]{instant.getEpochSecond(), instant.getNano()};
                break;
            case 4:
                LocalDate localDate = (LocalDate) value;
                values = new long[]{localDate.getYear(), localDate.getMonthValue(), localDate.getDayOfMonth()};
                break;
            case 5:
                LocalTime localTime = (LocalTime) value;
                values = new long[]{localTime.getHour(), localTime.getMinute(), localTime.getSecond(), localTime.getNano()};
                break;
            case 6:
                MonthDay monthDay = (MonthDay) value;
                values = new long[]{monthDay.getMonthValue(), monthDay.getDayOfMonth()};
                break;
            case 7:
                Period period = (Period) value;
                values = new long[]{period.getYears(), period.getMonths(), period.getDays()};
                break;
            default:
                Calendar calendar = (Calendar) value;
                // Calendar fields 1, 2, 5, 11, 12 and 13 are YEAR, MONTH, DAY_OF_MONTH,
                // HOUR_OF_DAY, MINUTE and SECOND, so milliseconds and time zone are not written.
                values = new long[]{calendar.get(1), calendar.get(2), calendar.get(5), calendar.get(11), calendar.get(12), calendar.get(13)};
                break;
        }
        for (int i = 0; i < fieldNames.size(); i++) {
            out.w((String) fieldNames.get(i));
            out.P(values[i]);
        }
        out.o();
    }
}
