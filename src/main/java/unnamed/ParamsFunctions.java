/*
 * Two shared instances told apart by kind. The private constructor means no other instances can be
 * made.
 */
package unnamed;

/** The XAES-GCM parameters serializer and parser of the registry (kind 0 serializes, 1 parses). */
public final class ParamsFunctions {
    public static final ParamsFunctions SERIALIZE_PARAMS = new ParamsFunctions(0);
    public static final ParamsFunctions PARSE_PARAMS = new ParamsFunctions(1);

    public final int kind;

    private ParamsFunctions(int kind) {
        this.kind = kind;
    }
}
