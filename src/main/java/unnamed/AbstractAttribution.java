/*
 * Abstract binder stub whose subclasses supply a text and a list of attributions, while
 * AbstractStub handles the incoming transactions.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Local side of the IAttributionInfo binder interface.
 */
public abstract class AbstractAttribution extends AbstractStub {
    protected AbstractAttribution(String descriptor) {
        super(descriptor);
    }

    public abstract String getText();

    public abstract ArrayList getAttributions();
}
