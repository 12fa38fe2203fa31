/*
 * Orders objects in one of two ways chosen by order: with 0, byte arrays by length and then by
 * signed element values; with any other value, map entries holding Long values from largest to
 * smallest.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

public final class ByteArrayComparator implements Comparator {
    public final int order;

    public ByteArrayComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object left, Object right) {
int result;

        switch (order) {
            case 0: // shorter arrays first, then element-wise
                byte[] l = (byte[]) left;
                byte[] r = (byte[]) right;
                if(l.length != r.length)
                {
                    // Length alone decides when lengths differ, so a 2-byte array sorts before any
                    // 3-byte array whatever its contents.
                    result = l.length - r.length;
                }
                else
                {
                    for(int i = 0; i < l.length; i++)
                    {
                        final byte b1 = l[i];
                        final byte b2 = r[i];
                        if(b1 != b2)
                        {
                            // Bytes are signed, so 0x80 (-128) sorts before 0x7F (127); the first
                            // differing position decides.
                            return b1 - b2;
                        }
                    }
                    result = 0;
                }
                break;

            default: // entries by descending value
                Map.Entry<String, Long> fA = (Map.Entry) left;
                Map.Entry<String, Long> fB = (Map.Entry) right;
                // The arguments are swapped so larger values come first: values 5 and 9 give
                // Long.compare(9, 5) > 0, placing the entry holding 9 earlier.
                result = Long.compare((long)fB.getValue(), (long)fA.getValue());
                break;
        }
        return result;
    }
}
