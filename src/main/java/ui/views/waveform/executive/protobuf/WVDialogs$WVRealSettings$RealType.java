/*
 * Maps the two kinds of real-number layout for the waveform settings to their wire numbers 1 and
 * 2, and back. Numbers leave through getNumber. forNumber turns an incoming number back into a
 * constant, and valueOf(int) and the lookup map both delegate to it. The descriptor-based lookups
 * index by position, so they rely on the constants being declared in the same order as the
 * descriptor lists its values.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code WVRealSettings.RealType}
 */
public enum WVDialogs$WVRealSettings$RealType
        implements ProtocolMessageEnum {
    /**
     * <pre>
     * (exponentWidth.fractionWidth) or (magnitude)
     * </pre>
     * <p>
     * <code>FixedPoint = 1;</code>
     */
    FixedPoint(1),
    /**
     * <pre>
     * (sign.exponent.fraction)
     * </pre>
     * <p>
     * <code>FloatingPoint = 2;</code>
     */
    FloatingPoint(2),
    ;

    /**
     * <pre>
     * (exponentWidth.fractionWidth) or (magnitude)
     * </pre>
     * <p>
     * <code>FixedPoint = 1;</code>
     */
    public static final int FixedPoint_VALUE = 1;
    /**
     * <pre>
     * (sign.exponent.fraction)
     * </pre>
     * <p>
     * <code>FloatingPoint = 2;</code>
     */
    public static final int FloatingPoint_VALUE = 2;


    public final int getNumber() {
        return value;
    }

    public static WVDialogs$WVRealSettings$RealType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Any number other than 1 or 2, including 0 or a negative, yields null rather than an
     * exception; for example, forNumber(3) returns null, so callers must handle that case.
     */
    public static WVDialogs$WVRealSettings$RealType forNumber(int value) {
        switch (value) {
            case 1:
                return FixedPoint;
            case 2:
                return FloatingPoint;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<WVDialogs$WVRealSettings$RealType>
    internalGetValueMap() {
        return internalValueMap;
    }

    private static final Internal.EnumLiteMap<
            WVDialogs$WVRealSettings$RealType> internalValueMap =
            new Internal.EnumLiteMap<WVDialogs$WVRealSettings$RealType>() {
                public WVDialogs$WVRealSettings$RealType findValueByNumber(int number) {
                    return WVDialogs$WVRealSettings$RealType.forNumber(number);
                }
            };

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // ordinal() serves as the index into the descriptor's value list, so FloatingPoint
        // (ordinal 1) maps to the second listed value; reordering the constants would break this.
        return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        // Takes the first enum type declared in the settings message's descriptor.
        return WVDialogs$WVRealSettings.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once, because each call to values() returns a new copy of the array.
     */
    private static final WVDialogs$WVRealSettings$RealType[] VALUES = values();

    public static WVDialogs$WVRealSettings$RealType valueOf(
            Descriptors.EnumValueDescriptor desc) {
        // A descriptor from any other enum type is rejected by a reference comparison.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // The descriptor's index is used directly, under the same ordering rule as
        // getValueDescriptor.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private WVDialogs$WVRealSettings$RealType(int value) {
        this.value = value;
    }
}
