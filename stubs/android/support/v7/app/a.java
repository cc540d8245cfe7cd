package android.support.v7.app;

/** Stand-in for the shrunk name of the support ActionBar: b = hide. */
public class a {
    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void b() {
        actionBar.hide();
    }
}
