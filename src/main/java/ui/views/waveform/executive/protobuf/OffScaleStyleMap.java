/*
 * Adapts OffScaleStyle.forNumber to protobuf's EnumLiteMap, so a wire number becomes a constant or
 * null.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Internal;

class OffScaleStyleMap implements Internal.EnumLiteMap<WVDialogs$WVAnalogSettings$OffScaleStyle> {
    @Override
    public WVDialogs$WVAnalogSettings$OffScaleStyle findValueByNumber(int number) {
        return WVDialogs$WVAnalogSettings$OffScaleStyle.forNumber(number);
    }
}
