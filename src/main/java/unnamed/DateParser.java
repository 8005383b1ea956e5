/*
 * Parses a string of 8 to 14 leading digits (year, month, day, then optional hour, minute and
 * second) plus an optional +HHMM or -HHMM offset into UTC epoch milliseconds, returning null for
 * anything it cannot read.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.regex.Matcher;

public abstract class DateParser {
    /**
     * Anchored, so the offset must begin the trimmed text that follows the digits.
     */
    public static final PatternWrapper OFFSET_PATTERN = new PatternWrapper("^([+-])(\\d{2})(\\d{2})");

    public static final Long parseTimestamp(String dateString) {
        String trimmedDate;
        if (dateString == null) {
            trimmedDate = null;
        } else {
            trimmedDate = StringUtils.trim(dateString).toString();
        }
        if (trimmedDate == null) {
            trimmedDate = "";
        }
        if (trimmedDate.length() < 8) {
            return null;
        }
        int i = 0;
        StringBuilder dateDigits = new StringBuilder(14);
        // Stops at the first non-digit or at 14 digits; a longer run leaves a digit at the front
        // of the remainder, which the offset pattern cannot match, so the offset stays 0.
        while (i < trimmedDate.length() && Character.isDigit(trimmedDate.charAt(i)) && dateDigits.length() < 14) {
            dateDigits.append(trimmedDate.charAt(i));
            i++;
        }
        if (dateDigits.length() < 8) {
            return null;
        }
        // Missing time fields default to zero: ten digits gain four zeros, giving minute and
        // second 0.
        String paddedDate = StringUtils.padEnd(dateDigits.toString(), 14, '0');
        int year = Integer.parseInt(paddedDate.substring(0, 4));
        int month = Integer.parseInt(paddedDate.substring(4, 6));
        int day = Integer.parseInt(paddedDate.substring(6, 8));
        int hour = Integer.parseInt(paddedDate.substring(8, 10));
        int minute = Integer.parseInt(paddedDate.substring(10, 12));
        int second = Integer.parseInt(paddedDate.substring(12, 14));
        
        // Only ranges are checked here; a day that does not exist in its month passes and is
        // rejected by the non-lenient calendar below, which gives null.
        if (month < 1 || month >= 13 || day < 1 || day >= 32 || hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 61) {
            return null;
        }
        
        String remaining = StringUtils.trim(trimmedDate.substring(i)).toString();
        PatternWrapper offsetPattern = DateParser.OFFSET_PATTERN;
        offsetPattern.getClass();
        remaining.getClass();
        Matcher matcher = offsetPattern.pattern.matcher(remaining);
        matcher.getClass();
        RegexMatch match = RegexMatching.findMatch(matcher, 0, remaining);
        long offset = 0;
        if (match != null) {
            int sign = ObjectEquality.areEqual(((MatchGroupValues) match.getGroupValues()).get(1), "-") ? -1 : 1;
            int offsetHours = Integer.parseInt((String) ((MatchGroupValues) match.getGroupValues()).get(2));
            int offsetMinutes = Integer.parseInt((String) ((MatchGroupValues) match.getGroupValues()).get(3));
            // An out-of-range offset counts as 0. For -0130 the offset is -(3600000 + 1800000) =
            // -5400000 ms, and subtracting it adds 90 minutes.
            if (offsetHours <= 23 && offsetMinutes <= 59) {
                offset = (offsetHours * 3600000L) + (offsetMinutes * 60000L);
                offset *= sign;
            }
        }
        
        try {
            Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            calendar.setLenient(false);
            calendar.clear();
            calendar.set(year, month - 1, day, hour, minute, second);
            return calendar.getTimeInMillis() - offset;
        } catch (Exception e) {
            return null;
        }
    }
}
