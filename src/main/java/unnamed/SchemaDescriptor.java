/*
 * Holds the field array given to the varargs constructor, stored as passed.
 */
package unnamed;

/** The fields a {@link ValueSchema} selects from. */
public final class SchemaDescriptor {
    public final ServiceSource[] fields;

    public SchemaDescriptor(ServiceSource... fields) {
        this.fields = fields;
    }
}
