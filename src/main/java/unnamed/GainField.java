/*
 * Immutable triple unpacked from one packed int: a name code, an originator code and a signed gain
 * in tenths. decode yields null when the name field is zero. equals and hashCode cover all three
 * fields, with the gain compared through Float.compare.
 */
package unnamed;

public final class GainField
{
    public final float gain;
    public final int name;
    public final int originator;
    
    public GainField(final float gain, final int name, final int originator) {
        this.name = name;
        this.originator = originator;
        this.gain = gain;
    }
    
    public static GainField decode(int n) {
        // The shift is arithmetic, so a negative input gives a negative name rather than null.
        final int triCode = n >> 13;
        if (triCode == 0) {
            return null;
        }
        final int sign;
        if ((n & 0x200) != 0x0) {
            sign = -1;
        }
        else {
            sign = 1;
        }
        // Bits 13 and up give the name, bits 10–12 the originator, bit 9 the sign, and bits 0–8
        // the magnitude divided by 10. For example, 0x2605 gives name 1, originator 1 and gain
        // -0.5, because bit 9 is set and the low nine bits are 5.
        return new GainField(((n & 0x1FF) * sign) / 10.0f, triCode, n >> 10 & 0x7);
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof GainField)) {
            return false;
        }
        final GainField gainField = (GainField)o;
        return this.name == gainField.name && this.originator == gainField.originator && Float.compare(this.gain, gainField.gain) == 0;
    }
    
    @Override
    public final int hashCode() {
        return Float.hashCode(this.gain) + (this.name * 31 + this.originator) * 31;
    }
    
    @Override
    public final String toString() {
        final int name = this.name;
        final int originator = this.originator;
        final float gain = this.gain;
        final StringBuilder sb = new StringBuilder(String.valueOf(name).length() + 28 + String.valueOf(originator).length() + 7 + String.valueOf(gain).length() + 1);
        sb.append("GainField{name=");
        sb.append(name);
        sb.append(", originator=");
        sb.append(originator);
        sb.append(", gain=");
        sb.append(gain);
        sb.append('}');
        return sb.toString();
    }
}
