/*
 * Abstract base that passes null to its superclass constructor.
 */
package unnamed;

public abstract class AbstractBase extends AbstractStub implements StubInterface {

    public static final int FLAG_NONE = 0;

    protected AbstractBase() {
        super(null);
    }
}
