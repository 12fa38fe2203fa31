/*
 * Holds eleven nullable Long values parsed from a string through MapRecord.parse and returns them
 * as a HashMap keyed 0 to 10.
 */
package unnamed;

import java.util.HashMap;

public final class LongValueRecord extends MapRecord {
    public Long slot0;
    public Long slot1;
    public Long slot2;
    public Long slot3;
    public Long slot4;
    public Long slot5;
    public Long slot6;
    public Long slot7;
    public Long slot8;
    public Long slot9;
    public Long slot10;

    @Override // unnamed.MapRecord
    public final HashMap toMap() {
        // toMap writes all eleven keys every time, so a null slot appears as a key mapped to null.
        HashMap hashMap = new HashMap();
        hashMap.put(0, this.slot0);
        hashMap.put(1, this.slot1);
        hashMap.put(2, this.slot2);
        hashMap.put(3, this.slot3);
        hashMap.put(4, this.slot4);
        hashMap.put(5, this.slot5);
        hashMap.put(6, this.slot6);
        hashMap.put(7, this.slot7);
        hashMap.put(8, this.slot8);
        hashMap.put(9, this.slot9);
        hashMap.put(10, this.slot10);
        return hashMap;
    }

    public LongValueRecord(String str) {
        super(14);
        HashMap values = MapRecord.parse(str);
        // When parse returns null, every slot stays null.
        if (values != null) {
            // Looks up Integer keys 0 to 10. Each value must be a Long or the cast throws
            // ClassCastException, and a missing key leaves its slot null.
            this.slot0 = (Long) values.get(0);
            this.slot1 = (Long) values.get(1);
            this.slot2 = (Long) values.get(2);
            this.slot3 = (Long) values.get(3);
            this.slot4 = (Long) values.get(4);
            this.slot5 = (Long) values.get(5);
            this.slot6 = (Long) values.get(6);
            this.slot7 = (Long) values.get(7);
            this.slot8 = (Long) values.get(8);
            this.slot9 = (Long) values.get(9);
            this.slot10 = (Long) values.get(10);
        }
    }
}
