/*
 * Adds no behavior: passes the view model straight to the ForwardingBase constructor.
 */
package unnamed;

public final class ViewModelDelegate extends ForwardingBase {
    public ViewModelDelegate(ProtoMessageBase2 viewModel) {
        super(viewModel);
    }
}
