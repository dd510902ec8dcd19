/*
 * Adapts SearchMatchMode.forNumber to the protobuf EnumLiteMap interface; numbers without a
 * constant give null.
 */
package ui.data.rsd;

import com.google.protobuf.Internal;
import com.google.protobuf.Internal.EnumLite;

class MatchTypeValueMap
        implements Internal.EnumLiteMap {

    public SearchMatchMode findByNumber(int number) {
        return SearchMatchMode.forNumber(number);
    }

    @Override
    public EnumLite findValueByNumber(int number) {
        return this.findByNumber(number);
    }
}
