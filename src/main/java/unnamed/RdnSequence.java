/*
 * Represents a name made of an ordered list of NameEntry items. It keeps them both as an array and
 * as an encoded sequence view, which toPrimitive returns. getInstance converts encoded input into
 * an instance. equals tries a quick comparison of encodings, then a slower entry-by-entry check
 * through AnimUtils. hashCode and toString walk the entries and treat any entry with more than one
 * element as multi-valued, and the hash is cached in two fields.
 */
package unnamed;

import java.util.Hashtable;

public final class RdnSequence extends EncodableObject implements ChoiceType {
    public static final StandardStyle DEFAULT_TYPE = StandardStyle.INSTANCE;
    public NameEntry[] names;
    public CoroutineBuffer sequence;
    public AnimUtils nameFactory;
    public int cachedHash;
    public boolean hashed;

    public RdnSequence(AnimUtils nameFactory, NameEntry[] entries) {
        this.nameFactory = nameFactory;
        // The array is cloned, so later changes to the caller's array reach neither names nor the
        // encoded view built from it.
        NameEntry[] copy = names = (NameEntry[]) entries.clone();
        sequence = new CoroutineBuffer(copy, 0);
    }

    public static RdnSequence getInstance(Object to) {
        // An existing instance is returned unchanged and null gives null; anything else is read as
        // an encoded sequence.
        if (to instanceof RdnSequence) {
            return (RdnSequence) to;
        }
        if (to != null) {
            EncodedSequence seq = EncodedSequence.from(to);
            RdnSequence synthesized = new RdnSequence();
            int count = seq.size();
            synthesized.nameFactory = DEFAULT_TYPE;
            synthesized.names = new NameEntry[count];
            int i = 0;
            int flag = 1;
            while (i < count) {
                NameEntry converted = null;
                Encodable marker = seq.elementAt(i);
                // NameEntry elements are reused. A set, or anything whose primitive form is a set,
                // is wrapped in a new NameEntry. Any other type goes to Errors.illegalArgument.
                if (marker instanceof NameEntry) {
                    converted = (NameEntry) marker;
                } else if (marker != null) {
                    EncodedSet seed;
                    if (marker instanceof EncodedSet) {
                        seed = (EncodedSet) marker;
                    } else {
                        PrimitiveValue prim = marker.toPrimitive();
                        if (!(prim instanceof EncodedSet)) {
                            Errors.illegalArgument("unknown object in getInstance: ".concat(marker.getClass().getName()));
                            return null;
                        }
                        seed = (EncodedSet) prim;
                    }
                    converted = new NameEntry();
                    converted.values = seed;
                }
                // flag stays 1 only while every slot holds the very object it was read from. In
                // that case the input's canonical form is reused; otherwise a new view is built
                // from the converted entries.
                flag = flag & (converted == marker ? 1 : 0);
                synthesized.names[i] = converted;
                i++;
            }
            CoroutineBuffer view;
            if (flag != 0) {
                view = (CoroutineBuffer) seq.toCanonical();
            } else {
                NameEntry[] payload = synthesized.names;
                view = new CoroutineBuffer(payload, 0);
            }
            synthesized.sequence = view;
            return synthesized;
        }
        return null;
    }

    public RdnSequence() {
    }

    @Override
    public final PrimitiveValue toPrimitive() {
        return this.sequence;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RdnSequence) && !(obj instanceof EncodedSequence)) {
            return false;
        }
        PrimitiveValue other = ((Encodable) obj).toPrimitive();
        // Identical encodings match at once. Otherwise both sides are compared through
        // AnimUtils.areEqual, and any conversion error counts as unequal.
        if (this.sequence.matches(other)) {
            return true;
        }
        try {
            AnimUtils f = this.nameFactory;
            RdnSequence convSeq = getInstance(obj);
            f.getClass();
            return AnimUtils.areEqual(this, convSeq);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        if (this.hashed) {
            return this.cachedHash;
        }
        // The hash XORs the type-id hash and canonical-value hash of each part, so entry order
        // does not matter: entries contributing a and b give a^b whether listed as A,B or B,A.
        this.hashed = true;
        this.nameFactory.getClass();
        NameEntry[] nameArray = (NameEntry[]) this.names.clone();
        int seed = 0;
        int i = 0;
        while (i != nameArray.length) {
            NameEntry nm = nameArray[i];
            if (nm.values.elements.length > 1) {
                AttributeValue[] parts = nm.getAttributes();
                int j = 0;
                while (j != parts.length) {
                    seed = seed ^ HashUtil.stringHash(parts[j].type.id) ^ NameFormatter.canonicalize(parts[j].value).hashCode();
                    j++;
                }
            } else {
                seed = seed ^ HashUtil.stringHash(nameArray[i].getFirst().type.id)
                        ^ NameFormatter.canonicalize(nameArray[i].getFirst().value).hashCode();
            }
            i++;
        }
        this.cachedHash = seed;
        return seed;
    }

    @Override
    public final String toString() {
        StandardStyle h = (StandardStyle) this.nameFactory;
        h.getClass();
        StringBuffer buf = new StringBuffer();
        NameEntry[] ava = (NameEntry[]) this.names.clone();
        boolean first = true;
        for (int i = 0; i < ava.length; i++) {
            if (first) {
                first = false;
            } else {
                buf.append(',');
            }
            NameEntry val = ava[i];
            Hashtable tab = h.defaultSymbols;
            // Entries are joined with commas and the parts of a multi-valued entry with plus
            // signs, as in A,B+C. nameFactory must be a StandardStyle, or the cast above throws.
            if (val.values.elements.length > 1) {
                boolean first2 = true;
                for (AttributeValue av : val.getAttributes()) {
                    if (first2) {
                        first2 = false;
                    } else {
                        buf.append('+');
                    }
                    NameFormatter.appendTypeAndValue(buf, av, tab);
                }
            } else if (val.getFirst() != null) {
                NameFormatter.appendTypeAndValue(buf, val.getFirst(), tab);
            }
        }
        return buf.toString();
    }
}
