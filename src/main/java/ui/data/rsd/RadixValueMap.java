/*
 * Exposes Radix.forNumber through the protobuf EnumLiteMap interface, so unknown numbers come back
 * as null.
 */
package ui.data.rsd;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal.EnumLite;

class RadixValueMap
        implements Internal.EnumLiteMap {

    public Radix findByNumber(int number) {
        return Radix.forNumber(number);
    }

    @Override
    public EnumLite findValueByNumber(int number) {
        return this.findByNumber(number);
    }
}
