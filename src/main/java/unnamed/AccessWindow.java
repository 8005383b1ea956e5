package unnamed;

/** How many days back a channel's catch-up reaches; unlimited when days is null. */
public final class AccessWindow {
    public final Integer days;

    public AccessWindow(Integer days) {
        this.days = days;
    }

    public boolean isUnlimited() {
        return days == null;
    }
}
