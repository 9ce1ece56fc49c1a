// The text form of the stored schedule times: ISO 8601 with milliseconds and zone, e.g. "1990-10-10T18:20:55.445Z".
package time;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class DateTimeFormats {
    public static final DateTimeFormatter ISO = ISODateTimeFormat.dateTime();

    private DateTimeFormats() {}
}
