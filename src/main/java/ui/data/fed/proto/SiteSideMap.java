/*
 * Lets protobuf's generic code turn a wire number into a SiteSide; both methods defer to
 * SiteSide.valueOf, so unknown numbers give null.
 */
package ui.data.fed.proto;

import com.google.protobuf.Internal;

class SiteSideMap implements Internal.EnumLiteMap {
        public SiteSide findByNumber(int number) {
            return SiteSide.valueOf(number);
        }

        @Override
        public Internal.EnumLite findValueByNumber(int number) {
            return findByNumber(number);
        }
    }
