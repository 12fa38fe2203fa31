package unnamed;

public final class InlineSupportOwner extends BaseDelegate {
    /**
     * Only hands lite1 to BaseDelegate; this class adds no behaviour of its own.
     */
    public InlineSupportOwner(e85 lite1) {
        super(lite1);
    }
}
