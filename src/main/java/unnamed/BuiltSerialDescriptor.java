/*
 * Keeps the constructor's values in final fields and answers name lookups from them; getSerialName
 * returns the stored serial name.
 */
package unnamed;

import java.util.List;

/** A built serial descriptor: name, kind, element count, type parameters and elements. */
public final class BuiltSerialDescriptor implements SerialTypeDescriptor {
    public final String a;
    public final SerialDescriptorKind b;
    public final int c;
    public final List<?> d;
    public final SerialDescriptorBuilder e;

    public BuiltSerialDescriptor(String serialName, SerialDescriptorKind kind, int elementsCount, List<?> typeParameters, SerialDescriptorBuilder builder) {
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
        // Reads the element name through the builder at each call, so an index outside its range
        // throws from get.
        return e.b.get(index);
    }
}
