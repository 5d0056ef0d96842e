// Stands in for AndroidX's fragment transaction: committing it adds the dialog fragment and shows it.
package u0;

public final class a_2 {
    public boolean o;
    private final m0_2 manager;
    private r_2 fragment;

    public a_2(m0_2 manager) {
        this.manager = manager;
    }

    public void e(int containerId, r_2 fragment, String tag) {
        this.fragment = fragment;
    }

    public void d(boolean allowStateLoss) {
        fragment.l = fragment.V(manager.a);
        fragment.l.show();
    }
}
