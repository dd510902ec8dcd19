/*
 * Enumerates the two ways an analog waveform can be drawn between samples, each tied to protobuf
 * wire number 1 or 2. Numbers map to constants through forNumber. Constants map to reflection
 * descriptors by ordinal, which works only while declaration order matches the value order in the
 * enum's descriptor.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum WVDialogs$WVAnalogSettings$InterpolationStyle
        implements ProtocolMessageEnum {
    /**
     * <code>LinearInterpolation = 1;</code>
     */
    LinearInterpolation(1),
    /**
     * <code>HoldInterpolation = 2;</code>
     */
    HoldInterpolation(2);

    /**
     * <code>LinearInterpolation = 1;</code>
     */
    public static final int LinearInterpolation_VALUE = 1;
    /**
     * <code>HoldInterpolation = 2;</code>
     */
    public static final int HoldInterpolation_VALUE = 2;


    public final int getNumber() {
        return value;
    }

    public static WVDialogs$WVAnalogSettings$InterpolationStyle valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null rather than throwing for any number outside 1 and 2, such as 0 or 3, so callers
     * must treat null as an unrecognised value.
     */
    public static WVDialogs$WVAnalogSettings$InterpolationStyle forNumber(int value) {
        switch (value) {
            case 1:
                return LinearInterpolation;
            case 2:
                return HoldInterpolation;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<WVDialogs$WVAnalogSettings$InterpolationStyle>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<
            WVDialogs$WVAnalogSettings$InterpolationStyle> internalValueMap =
            new WVDialogsWVAnalogSettingsInterpolationStyleClosure();

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Indexes the descriptor's value list by ordinal, so LinearInterpolation (ordinal 0)
        // yields the value entry at index 0.
        return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        // Takes enum type index 0 of the WVAnalogSettings descriptor, so reordering the enums in
        // that message would point this at another type.
        return WVDialogs$WVAnalogSettings.getDescriptor().getEnumTypes().get(0);
    }

    private static final WVDialogs$WVAnalogSettings$InterpolationStyle[] VALUES = values();

    public static WVDialogs$WVAnalogSettings$InterpolationStyle valueOf(
            Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors of other enums, whose indexes would otherwise select an unrelated
        // constant from VALUES.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private WVDialogs$WVAnalogSettings$InterpolationStyle(int value) {
        this.value = value;
    }
}
