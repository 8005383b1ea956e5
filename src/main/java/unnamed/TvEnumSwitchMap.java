/*
 * Builds a lookup table from tv2 values to switch case labels, with one slot per entry of
 * tv2.values(). Slots 5, 0, 1, 4, 2 and 3 receive labels 1 to 6 in that order. Slots 6 to 15
 * receive their index plus one, so slot 4 resolves to 4 and slot 10 to 11. A slot left unassigned
 * keeps 0, a value none of these assignments uses.
 */
package unnamed;

public abstract class TvEnumSwitchMap {
    public static final int[] $SwitchMap$unnamed$tv2;

    static {
        int[] map = new int[tv2.values().length];
        try {
            map[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[9] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[10] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[11] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[12] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[13] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[14] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[15] = 16;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$tv2 = map;
    }
}
