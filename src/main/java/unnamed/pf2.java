package unnamed;

/**
 * NavOptionsBuilder as the navigation options lambdas write it (SeriesEpisodeHandler kinds 1 to 4):
 * b(route) pops up to the route, a(id) its destination id; f inclusive and g saveState of the
 * pop, b launchSingleTop and c restoreState. Navigator hands what was set to the real builder.
 */
public final class pf2 {
    public String route;
    public int id = -1;
    public boolean b;
    public boolean c;
    public boolean f;
    public boolean g;

    public void b(String route) {
        this.route = route;
        this.f = false;
    }

    public void a(int id) {
        this.id = id;
    }
}
