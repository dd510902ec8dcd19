/*
 * Adapts ForceType.forNumber to the protobuf EnumLiteMap interface; a number with no constant
 * gives null.
 */
package ui.data.rsd;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal.EnumLite;

class ForceTypeValueMap
        implements Internal.EnumLiteMap {

    public ForceType findByNumber(int number) {
        return ForceType.forNumber(number);
    }

    @Override
    public EnumLite findValueByNumber(int number) {
        return this.findByNumber(number);
    }
}
