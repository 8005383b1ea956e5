package unnamed;

/**
 * Cut from SeriesEpisodeHandler and left out of the build (README): kind 0, a Room reader of an int
 * column, and the default kind, a Json builder's flags. The built DAOs and XtreamRepository's Json {}
 * do these.
 */
final class SeriesEpisodeHandlerGenerated {
    static Object invoke(int i, Object obj) {
        Object unit = ea4.a;
        switch (i) {
            case 0:
                ge3 rows = (ge3) obj;
                xl3 destination = new xl3();
                while (rows.X()) {
                    // Column 0 is read as a long and cast to int, so values outside int range
                    // wrap.
                    destination.add((int) rows.getLong(0));
                }
                return jd2.s(destination);
            default:
                qq1 config = (qq1) obj;
                config.c = true;
                config.d = true;
                config.e = true;
                config.b = false;
                return unit;
        }
    }
}
