/*
 * Lets protobuf's generic code turn a wire number into a FaninMode; both methods defer to
 * FaninMode.valueOf, so unknown numbers give null.
 */
package ui.data.fed.proto;

import com.google.protobuf.Internal;

class FaninModeMap implements Internal.EnumLiteMap {
        public FaninMode findByNumber(int number) {
            return FaninMode.valueOf(number);
        }

        @Override
        public Internal.EnumLite findValueByNumber(int number) {
            return findByNumber(number);
        }
    }
