package unnamed;

public interface MenuBuilderListener {

    public void onMenuChanged(eu0 menu);
}
