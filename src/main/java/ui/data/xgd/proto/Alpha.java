/*
 * Maps opacity wire numbers, in steps of ten from 0 to 100, to enum constants and back. It also
 * ties each constant to its entry in an enum descriptor from HxgdProto's file descriptor. Each
 * constant stores its wire number and a separate position in the descriptor's value list. ALPHA_0
 * and SOLID are alias fields for HOLLOW and ALPHA_100, not constants, so VALUES repeats those two
 * and the stored positions skip 1. AlphaMap routes protobuf's number lookups to forNumber.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Alpha
        implements ProtocolMessageEnum {

    /**
     * <code>HOLLOW = 0;</code>
     */
    HOLLOW(0, 0),
    /**
     * <code>ALPHA_10 = 10;</code>
     */
    ALPHA_10(2, 10),
    /**
     * <code>ALPHA_20 = 20;</code>
     */
    ALPHA_20(3, 20),
    /**
     * <code>ALPHA_30 = 30;</code>
     */
    ALPHA_30(4, 30),
    /**
     * <code>ALPHA_40 = 40;</code>
     */
    ALPHA_40(5, 40),
    /**
     * <code>ALPHA_50 = 50;</code>
     */
    ALPHA_50(6, 50),
    /**
     * <code>ALPHA_60 = 60;</code>
     */
    ALPHA_60(7, 60),
    /**
     * <code>ALPHA_70 = 70;</code>
     */
    ALPHA_70(8, 70),
    /**
     * <code>ALPHA_80 = 80;</code>
     */
    ALPHA_80(9, 80),
    /**
     * <code>ALPHA_90 = 90;</code>
     */
    ALPHA_90(10, 90),
    /**
     * <code>ALPHA_100 = 100;</code>
     */
    ALPHA_100(11, 100),;

    /**
     * <code>ALPHA_0 = 0;</code>
     */
    public static final Alpha ALPHA_0 = HOLLOW;

    /**
     * <code>SOLID = 100;</code>
     */
    public static final Alpha SOLID = ALPHA_100;

    /**
     * Indexed by descriptor position in valueOf(EnumValueDescriptor). It holds 13 entries for 11
     * constants because the two aliases take slots of their own.
     */
    private static final Alpha[] VALUES;

    static {
        // Order matters here. Position 1 is ALPHA_0 (HOLLOW), positions 2 to 11 are ALPHA_10 to
        // ALPHA_100 matching their stored indexes, and position 12 is SOLID. A descriptor at
        // position 12 therefore decodes to ALPHA_100, whose number is 100.
        VALUES = new Alpha[] { HOLLOW, ALPHA_0, ALPHA_10, ALPHA_20, ALPHA_30, ALPHA_40, ALPHA_50, ALPHA_60, ALPHA_70,
                ALPHA_80, ALPHA_90, ALPHA_100, SOLID, };
    }

    /**
     * Position in getDescriptor().getValues(). It runs one ahead of ordinal() for every constant
     * after HOLLOW: ALPHA_50 has ordinal 5 but index 6.
     */
    private final int index;

    private final int value;

    Alpha(final int index, final int value) {
        this.index = index;
        this.value = value;
    }

    public static Alpha valueOf(final int value) {
        return forNumber(value);
    }

    /**
     * Only exact multiples of ten from 0 to 100 decode; 15, 110 or -10 return null. 0 returns
     * HOLLOW, which is also what HOLLOW_VALUE and ALPHA_0_VALUE decode to. 100 returns ALPHA_100,
     * which SOLID_VALUE decodes to as well.
     */
    public static Alpha forNumber(final int value) {
        switch (value) {
            case 0:
                return HOLLOW;
            case 10:
                return ALPHA_10;
            case 20:
                return ALPHA_20;
            case 30:
                return ALPHA_30;
            case 40:
                return ALPHA_40;
            case 50:
                return ALPHA_50;
            case 60:
                return ALPHA_60;
            case 70:
                return ALPHA_70;
            case 80:
                return ALPHA_80;
            case 90:
                return ALPHA_90;
            case 100:
                return ALPHA_100;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static final EnumDescriptor getDescriptor() {
        // Position 1 in the enum-type list of HxgdProto's file descriptor; Alignment reads
        // position 2 of the same list.
        return HxgdProto.getDescriptor().getEnumTypes().get(1);
    }

    private static final Internal.EnumLiteMap internalValueMap = new AlphaMap();

    /**
     * <code>HOLLOW = 0;</code>
     */
    public static final int HOLLOW_VALUE = 0;
    /**
     * <code>ALPHA_0 = 0;</code>
     */
    public static final int ALPHA_0_VALUE = 0;
    /**
     * <code>ALPHA_10 = 10;</code>
     */
    public static final int ALPHA_10_VALUE = 10;
    /**
     * <code>ALPHA_20 = 20;</code>
     */
    public static final int ALPHA_20_VALUE = 20;
    /**
     * <code>ALPHA_30 = 30;</code>
     */
    public static final int ALPHA_30_VALUE = 30;
    /**
     * <code>ALPHA_40 = 40;</code>
     */
    public static final int ALPHA_40_VALUE = 40;
    /**
     * <code>ALPHA_50 = 50;</code>
     */
    public static final int ALPHA_50_VALUE = 50;
    /**
     * <code>ALPHA_60 = 60;</code>
     */
    public static final int ALPHA_60_VALUE = 60;
    /**
     * <code>ALPHA_70 = 70;</code>
     */
    public static final int ALPHA_70_VALUE = 70;
    /**
     * <code>ALPHA_80 = 80;</code>
     */
    public static final int ALPHA_80_VALUE = 80;
    /**
     * <code>ALPHA_90 = 90;</code>
     */
    public static final int ALPHA_90_VALUE = 90;
    /**
     * <code>ALPHA_100 = 100;</code>
     */
    public static final int ALPHA_100_VALUE = 100;
    /**
     * <code>SOLID = 100;</code>
     */
    public static final int SOLID_VALUE = 100;

    @Override
    public final int getNumber() {
        return this.value;
    }

    @Override
    public final EnumValueDescriptor getValueDescriptor() {
        // Uses the stored index rather than ordinal(), so the alias slots do not shift the lookup:
        // ALPHA_100 reads position 11, not 10.
        return getDescriptor().getValues().get(this.index);
    }

    @Override
    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static Alpha valueOf(final EnumValueDescriptor desc) {
        // Rejects a descriptor from any other enum type by reference comparison, throwing
        // IllegalArgumentException.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
