/*
 * Helpers for building live-stream URLs: a pattern that splits a live URL into its parts, query
 * appending, UTC date formatting, an access-window day check, and substitution of time
 * placeholders. applyTimeTemplates builds a list of placeholder names and values, formatting the
 * calendar parts through formatUtcDate. It then replaces each name in both ${name} and {name}
 * forms. The members after the existing comment are alternate names that forward to the earlier
 * ones.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.text.Regex;

public abstract class LiveStreamUtils {
    /**
     * Group 1 is the scheme and host. Groups 2 to 4 are three path segments after /live/, and the
     * last of them may not contain a dot. Group 5 is the extension, which must end the string, so
     * a URL that carries a query does not match.
     */
    public static final Regex LIVE_URL_PATTERN =
            new Regex("^(https?://[^/]+)/live/([^/]+)/([^/]+)/([^/.]+)\\.([^/?]+)$");

    /**
     * Uses "&" as the separator when the URL already contains a '?', otherwise "?". The URL,
     * separator and name are then joined through Delay.join.
     */
    public static String appendQueryParam(String url, String name) {
        return Delay.join(url, StringUtils.contains(url, '?') ? "&" : "?", name);
    }

    public static String formatUtcDate(long value, String pattern) {
        // Locale.ROOT keeps the output locale-neutral, and the UTC zone makes it independent of
        // the device time zone. The value is treated as epoch milliseconds, as Date expects.
        DateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String result = format.format(new Date(value));
        result.getClass();
        return result;
    }

    public static boolean isWithinDays(AccessWindow accessWindow, long startTimeMs, long endTimeMs) {
        accessWindow.getClass();
        // An unlimited window yields null days, which makes the check below false.
        Integer days = !accessWindow.isUnlimited() ? accessWindow.days : null;
        // True only for a positive day count and a strictly increasing range no longer than that
        // many days. For example, 7 days allows a span of up to 604,800,000 ms. The product is
        // computed in long arithmetic, so large day counts do not overflow int.
        return (days != null) && (days > 0) && (startTimeMs < endTimeMs) && ((endTimeMs - startTimeMs) <= ((long) days) * 24 * 60 * 60 * 1000);
    }

    public static String applyTimeTemplates(String url, long programStartMs, long programEndMs, long nowMs, long nowSeconds, long liveDelaySeconds) {
        String utcStartTime = String.valueOf(programStartMs);
        String utcEndTime = String.valueOf(programEndMs);
        String utcNow = String.valueOf(nowMs);
        String serverNow = String.valueOf(nowSeconds);
        // The offset from program start to now is clamped at 0, so a start still in the future
        // gives 0 rather than a negative number. For example, start 1000 and now 400 give 0.
        long offsetMs = nowMs - programStartMs;
        if (offsetMs < 0) offsetMs = 0;
        String offsetString = String.valueOf(offsetMs);
        // All six calendar parts are formatted from liveDelaySeconds, passed as the epoch value.
        String year = formatUtcDate(liveDelaySeconds, "yyyy");
        String month = formatUtcDate(liveDelaySeconds, "MM");
        String day = formatUtcDate(liveDelaySeconds, "dd");
        String hour = formatUtcDate(liveDelaySeconds, "HH");
        String minute = formatUtcDate(liveDelaySeconds, "mm");
        String second = formatUtcDate(liveDelaySeconds, "ss");
        // Several aliases share one value. For example, utc, start and start_timestamp all expand
        // to the start value, and duration and dur both carry nowSeconds.
        Iterator iterator = ComposeScreens.asListOrEmpty(new TemplateParam[]{
                new TemplateParam("utc", utcStartTime),
                new TemplateParam("start", utcStartTime),
                new TemplateParam("start_timestamp", utcStartTime),
                new TemplateParam("utcend", utcEndTime),
                new TemplateParam("end", utcEndTime),
                new TemplateParam("end_timestamp", utcEndTime),
                new TemplateParam("lutc", utcNow),
                new TemplateParam("now", utcNow),
                new TemplateParam("timestamp", utcNow),
                new TemplateParam("duration", serverNow),
                new TemplateParam("dur", serverNow),
                new TemplateParam("offset", offsetString),
                new TemplateParam("Y", year),
                new TemplateParam("m", month),
                new TemplateParam("d", day),
                new TemplateParam("H", hour),
                new TemplateParam("M", minute),
                new TemplateParam("S", second)
        }).iterator();
        String result = url;
        while (iterator.hasNext()) {
            TemplateParam entry = (TemplateParam) iterator.next();
            String name = (String) entry.name;
            String value = (String) entry.value;
            // The ${name} form is replaced before {name}; the reverse order would leave ${x} as $
            // followed by the value. The closing brace also keeps {utc} from matching inside
            // {utcend}.
            result = StringBytesConverter.replace(result, "${" + name + "}", value);
            result = StringBytesConverter.replace(result, "{" + name + "}", value);
        }
        return result;
    }

    // StreamUrlResolver's names for the members above.

    public static final Regex xtreamUrlPattern = LIVE_URL_PATTERN;

    /**
     * Forwards unchanged to appendQueryParam.
     */
    public static String appendQuery(String url, String query) {
        return appendQueryParam(url, query);
    }

    /**
     * Forwards unchanged to formatUtcDate.
     */
    public static String formatTime(long value, String pattern) {
        return formatUtcDate(value, pattern);
    }

    /**
     * Forwards the arguments by position to applyTimeTemplates. startSeconds becomes
     * programStartMs, endSeconds becomes programEndMs, nowSeconds becomes nowMs, durationSeconds
     * becomes nowSeconds, and startMs becomes liveDelaySeconds.
     */
    public static String fillTemplate(String template, long startSeconds, long endSeconds, long nowSeconds,
            long durationSeconds, long startMs) {
        return applyTimeTemplates(template, startSeconds, endSeconds, nowSeconds, durationSeconds, startMs);
    }
}
