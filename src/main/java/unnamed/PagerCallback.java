/*
 * Forwards page-selection and scroll-state events to static notifiers on the owning PagerHost,
 * after passing the owner and 3 to the base listener.
 */
package unnamed;

public class PagerCallback extends PagerListener {
    public final PagerHost owner;

    public PagerCallback(PagerHost owner) {
        super(owner, 3);
        this.owner = owner;
    }

    @Override
    public final void onPageSelected(int i) {
        PagerHost.notifyPageSelected(this.owner, i);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        PagerHost.notifyScrollState(this.owner, i);
    }
}
