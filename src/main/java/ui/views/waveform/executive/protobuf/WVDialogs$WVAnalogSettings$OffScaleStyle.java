/*
 * Enumerates three ways an analog waveform treats samples beyond its vertical range, each tied to
 * protobuf wire number 1, 2 or 3. Lookup by number goes through forNumber, which OffScaleStyleMap
 * also calls. Descriptor lookups rely on ordinals matching the value order in the enum's
 * descriptor.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum WVDialogs$WVAnalogSettings$OffScaleStyle
        implements ProtocolMessageEnum {
    /**
     * <code>HideOffScale = 1;</code>
     */
    HideOffScale(1),
    /**
     * <code>ClipOffScale = 2;</code>
     */
    ClipOffScale(2),
    /**
     * <code>OverlapOffScale = 3;</code>
     */
    OverlapOffScale(3);

    /**
     * <code>HideOffScale = 1;</code>
     */
    public static final int HideOffScale_VALUE = 1;
    /**
     * <code>ClipOffScale = 2;</code>
     */
    public static final int ClipOffScale_VALUE = 2;
    /**
     * <code>OverlapOffScale = 3;</code>
     */
    public static final int OverlapOffScale_VALUE = 3;


    public final int getNumber() {
        return value;
    }

    public static WVDialogs$WVAnalogSettings$OffScaleStyle valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Any number other than 1 to 3 returns null, so 4 gives null, and valueOf(int) passes that
     * null on unchanged.
     */
    public static WVDialogs$WVAnalogSettings$OffScaleStyle forNumber(int value) {
        switch (value) {
            case 1:
                return HideOffScale;
            case 2:
                return ClipOffScale;
            case 3:
                return OverlapOffScale;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<WVDialogs$WVAnalogSettings$OffScaleStyle>
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * This shared map's findValueByNumber delegates to forNumber, so it yields the same constant
     * or null.
     */
    private static final Internal.EnumLiteMap<
            WVDialogs$WVAnalogSettings$OffScaleStyle> internalValueMap =
            new OffScaleStyleMap();

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        // Uses enum type index 1 of the WVAnalogSettings descriptor, the slot after
        // InterpolationStyle's index 0.
        return WVDialogs$WVAnalogSettings.getDescriptor().getEnumTypes().get(1);
    }

    private static final WVDialogs$WVAnalogSettings$OffScaleStyle[] VALUES = values();

    public static WVDialogs$WVAnalogSettings$OffScaleStyle valueOf(
            Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // getIndex is the value's position in the descriptor, so ClipOffScale at index 1 returns
        // VALUES[1], the constant declared second.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private WVDialogs$WVAnalogSettings$OffScaleStyle(int value) {
        this.value = value;
    }
}
