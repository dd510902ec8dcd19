/*
 * Maps a number to its InterpolationStyle constant for the protobuf runtime by delegating to
 * forNumber, which decides what unknown numbers yield.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Internal.EnumLiteMap;

class WVDialogsWVAnalogSettingsInterpolationStyleClosure implements
        EnumLiteMap<WVDialogs$WVAnalogSettings$InterpolationStyle> {
    @Override
    public WVDialogs$WVAnalogSettings$InterpolationStyle findValueByNumber(int number) {
        return WVDialogs$WVAnalogSettings$InterpolationStyle.forNumber(number);
    }
}
