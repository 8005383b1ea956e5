// Stands in for an XMLTV guide host: GET /xmltv/NAME serves stubs/iptv/xmltv/NAME, and
// /xmltv/NAME.gz the same guide gzipped. The data files are written for a day of their own (their
// earliest date); the stand-in moves every start and stop to today (UTC), keeping times and
// offsets, so that the guide is current whenever it is asked for. A guide host of another folder
// (a test's, written for the time it runs) serves its files as written.
package stubs.iptv;

import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

public final class XmltvStub extends StubServer {

    private static final Pattern TIME = Pattern.compile("(start|stop)=\"(\\d{14})( ?[+-]\\d{4})?\"");
    private static final Pattern PROGRAMME = Pattern.compile(
            "<programme\\s+start=\"(\\d{14}(?: ?[+-]\\d{4})?)\"\\s+stop=\"(\\d{14}(?: ?[+-]\\d{4})?)\"\\s+channel=\"([^\"]*)\"");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private final Path dir;
    private final boolean moveToToday;

    public XmltvStub() {
        this.dir = dataDir().resolve("xmltv");
        this.moveToToday = true;
    }

    public XmltvStub(Path dir) {
        this.dir = dir;
        this.moveToToday = false;
    }

    /** The URL of a guide file of the data directory. */
    public String url(String name) {
        return baseUrl() + "/xmltv/" + name;
    }

    @Override
    protected Reply answer(String path, Map<String, String> query, HttpExchange exchange) {
        if (!path.startsWith("/xmltv/")) {
            return null;
        }
        String name = path.substring("/xmltv/".length());
        if (name.contains("/") || name.contains("..")) {
            return null;
        }
        boolean gzip = name.endsWith(".gz");
        Path file = dir.resolve(gzip ? name.substring(0, name.length() - 3) : name);
        return Files.isRegularFile(file) ? render(file, gzip, moveToToday) : null;
    }

    /** The guide of file, moved to today, gzipped if asked. */
    static Reply render(Path file, boolean gzip) {
        return render(file, gzip, true);
    }

    private static Reply render(Path file, boolean gzip, boolean moveToToday) {
        byte[] xml = (moveToToday ? shifted(read(file)) : read(file)).getBytes(StandardCharsets.UTF_8);
        if (!gzip) {
            return new Reply(200, "application/xml; charset=utf-8", xml);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(xml);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, "application/gzip", out.toByteArray());
    }

    /** Start and stop (epoch seconds) of the programmes of one channel, as served today. */
    static List<long[]> programmes(Path file, String channel) {
        List<long[]> out = new ArrayList<>();
        Matcher m = PROGRAMME.matcher(shifted(read(file)));
        while (m.find()) {
            if (m.group(3).equals(channel)) {
                out.add(new long[] {epochSeconds(m.group(1)), epochSeconds(m.group(2))});
            }
        }
        return out;
    }

    static String shifted(String xml) {
        Matcher m = TIME.matcher(xml);
        LocalDate first = null;
        while (m.find()) {
            LocalDate day = LocalDate.parse(m.group(2).substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
            if (first == null || day.isBefore(first)) {
                first = day;
            }
        }
        if (first == null) {
            return xml;
        }
        long days = ChronoUnit.DAYS.between(first, LocalDate.now(ZoneOffset.UTC));
        m.reset();
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            LocalDateTime time = LocalDateTime.parse(m.group(2), STAMP).plusDays(days);
            String offset = m.group(3) == null ? "" : m.group(3);
            m.appendReplacement(out, m.group(1) + "=\"" + STAMP.format(time) + offset + "\"");
        }
        m.appendTail(out);
        return out.toString();
    }

    private static long epochSeconds(String stamp) {
        String digits = stamp.substring(0, 14);
        String offset = stamp.length() > 14 ? stamp.substring(14).trim() : "+0000";
        return OffsetDateTime.of(LocalDateTime.parse(digits, STAMP),
                ZoneOffset.of(offset.substring(0, 3) + ":" + offset.substring(3))).toEpochSecond();
    }
}
