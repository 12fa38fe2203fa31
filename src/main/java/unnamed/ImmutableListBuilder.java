/*
 * Appends elements through addItem, which returns the builder for chaining. build sets forceCopy
 * and then wraps the current contents and size into a ya2.
 */
package unnamed;

public final class ImmutableListBuilder extends ArrayBuilder2 {
    public ImmutableListBuilder(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public final ArrayBuilder2 addItem(Object element) {
        this.add(element);
        return this;
    }

    public final ya2 build() {
        this.forceCopy = true;
        return ya2.asImmutableList(this.contents, this.size);
    }
}
