/*
 * Lists the nine Units choices with their wire numbers 1 through 9 and converts in both
 * directions: getNumber gives a constant's number, while forNumber and valueOf(int) give the
 * constant for a number, or null. UnitsValueMap offers the same lookup to protobuf through
 * internalGetValueMap. The descriptor-based methods pick constants by position, so they rely on
 * the declaration order here matching the value order of the Units descriptor.
 */
package ui.views.waveform.executive.protobuf;

import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code Units}
 */
@SuppressWarnings("all")
public enum WVPrefs$WVTimeValuePrefs$Units
        implements ProtocolMessageEnum {
    /**
     * <code>Auto = 1;</code>
     */
    Auto(1),
    /**
     * <code>Default = 2;</code>
     */
    Default(2),
    /**
     * <code>Fs = 3;</code>
     */
    Fs(3),
    /**
     * <code>Ps = 4;</code>
     */
    Ps(4),
    /**
     * <code>Ns = 5;</code>
     */
    Ns(5),
    /**
     * <code>Us = 6;</code>
     */
    Us(6),
    /**
     * <code>Ms = 7;</code>
     */
    Ms(7),
    /**
     * <code>S = 8;</code>
     */
    S(8),
    /**
     * <code>Samples = 9;</code>
     */
    Samples(9),
    ;

    /**
     * <code>Auto = 1;</code>
     */
    public static final int Auto_VALUE = 1;
    /**
     * <code>Default = 2;</code>
     */
    public static final int Default_VALUE = 2;
    /**
     * <code>Fs = 3;</code>
     */
    public static final int Fs_VALUE = 3;
    /**
     * <code>Ps = 4;</code>
     */
    public static final int Ps_VALUE = 4;
    /**
     * <code>Ns = 5;</code>
     */
    public static final int Ns_VALUE = 5;
    /**
     * <code>Us = 6;</code>
     */
    public static final int Us_VALUE = 6;
    /**
     * <code>Ms = 7;</code>
     */
    public static final int Ms_VALUE = 7;
    /**
     * <code>S = 8;</code>
     */
    public static final int S_VALUE = 8;
    /**
     * <code>Samples = 9;</code>
     */
    public static final int Samples_VALUE = 9;


    /**
     * Returns the wire number passed to the constructor, which differs from ordinal(): Auto is
     * number 1 but ordinal 0.
     */
    public final int getNumber() {
        return value;
    }

    public static WVPrefs$WVTimeValuePrefs$Units valueOf(int value) {
        return forNumber(value);
    }

    /**
     * A switch over the nine numbers; any other number, such as 0 or 10, yields null, and the
     * builder getters turn that null into Auto.
     */
    public static WVPrefs$WVTimeValuePrefs$Units forNumber(int value) {
        switch (value) {
            case 1: return Auto;
            case 2: return Default;
            case 3: return Fs;
            case 4: return Ps;
            case 5: return Ns;
            case 6: return Us;
            case 7: return Ms;
            case 8: return S;
            case 9: return Samples;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<WVPrefs$WVTimeValuePrefs$Units>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * A single instance, created when the class initializes, that internalGetValueMap returns.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
            WVPrefs$WVTimeValuePrefs$Units> internalValueMap =
            new UnitsValueMap();

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Indexes the descriptor's value list by ordinal, so Auto (ordinal 0) maps to the first
        // listed value.
        return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        // Taken from index 0 of the enum types nested in WVTimeValuePrefs.
        return WVPrefs$WVTimeValuePrefs.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a fresh array on every call.
     */
    private static final WVPrefs$WVTimeValuePrefs$Units[] VALUES = values();

    public static WVPrefs$WVTimeValuePrefs$Units valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects a descriptor from another enum type so that its index is never applied to this
        // array.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // The descriptor's index is its position in the value list, which lines up with the
        // ordinal order of VALUES.
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private WVPrefs$WVTimeValuePrefs$Units(int value) {
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:Units)
}
