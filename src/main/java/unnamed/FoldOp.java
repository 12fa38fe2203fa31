package unnamed;

import java.util.List;

/**
 * A step of {@link mp#fold}, told apart by kind: 0 collects the elements into a list, an element
 * replacing an earlier one under the same key; 3 tells whether a dispatcher ({@link zu}) is among
 * them; 4 and 5 join the elements into one context.
 */
public final class FoldOp {
    public final int kind;

    public FoldOp(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    public Object invoke(Object acc, Object element) {
        mp e = (mp) element;
        switch (kind) {
            case 0: {
                List<mp> list = (List<mp>) acc;
                list.removeIf(x -> x.key().equals(e.key()));
                list.add(e);
                return list;
            }
            case 3:
                return (Boolean) acc || e instanceof zu;
            default:
                return ((mp) acc).plus(e);
        }
    }
}
