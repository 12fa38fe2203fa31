package unnamed;

import java.util.List;

/** A built serial descriptor: name, kind, element count, type parameters and elements. */
public final class xg1 implements vg1 {
    public final String a;
    public final sb3 b;
    public final int c;
    public final List<?> d;
    public final xj e;

    public xg1(String serialName, sb3 kind, int elementsCount, List<?> typeParameters, xj builder) {
        this.a = serialName;
        this.b = kind;
        this.c = elementsCount;
        this.d = typeParameters;
        this.e = builder;
    }

    @Override
    public String getSerialName() {
        return a;
    }

    public String getElementName(int index) {
        return e.b.get(index);
    }
}
