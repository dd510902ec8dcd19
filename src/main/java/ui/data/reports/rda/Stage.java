/*
 * Protobuf enum for ordered stages, numbered 0 through 8 from ZERO_STAGE to REQUIRED_STAGE. Its
 * descriptor is the first enum type of the timing-parameters file descriptor, the same file whose
 * third enum type backs DelayMode, so both depend on that file's enum order. forNumber converts
 * wire numbers and feeds the lite map given to the protobuf runtime. forDescriptor converts
 * descriptor values through a cached array of constants.
 */
package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum Stage
        implements ProtocolMessageEnum {
    ZERO_STAGE(0),
    BUILD_GRAPH_STAGE(1),
    READ_DEVICE_STAGE(2),
    INIT_TIMER_STAGE(3),
    CONSTRAINT_STAGE(4),
    CORNER_CONFIG_STAGE(5),
    DELAY_STAGE(6),
    ARRIVAL_STAGE(7),
    REQUIRED_STAGE(8);

    public static final int ZERO_STAGE_VALUE = 0;
    public static final int BUILD_GRAPH_STAGE_VALUE = 1;
    public static final int READ_DEVICE_STAGE_VALUE = 2;
    public static final int INIT_TIMER_STAGE_VALUE = 3;
    public static final int CONSTRAINT_STAGE_VALUE = 4;
    public static final int CORNER_CONFIG_STAGE_VALUE = 5;
    public static final int DELAY_STAGE_VALUE = 6;
    public static final int ARRIVAL_STAGE_VALUE = 7;
    public static final int REQUIRED_STAGE_VALUE = 8;
    private final int value;
    /**
     * Shared instance returned by internalGetValueMap; its lookups delegate to forNumber, so they
     * also return null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<Stage> internalValueMap = new StageLiteMap();

    private Stage(int value) {
        this.value = value;
    }


    public final int getNumber() {
        return this.value;
    }


    public static Stage valueOf(int value) {
        return forNumber(value);
    }

    /**
     * A plain switch rather than an array lookup, so out-of-range input returns null instead of
     * throwing: 7 gives ARRIVAL_STAGE, and 9 gives null.
     */
    public static Stage forNumber(int value) {
        switch (value) {
            case 0:
                return ZERO_STAGE;
            case 1:
                return BUILD_GRAPH_STAGE;
            case 2:
                return READ_DEVICE_STAGE;
            case 3:
                return INIT_TIMER_STAGE;
            case 4:
                return CONSTRAINT_STAGE;
            case 5:
                return CORNER_CONFIG_STAGE;
            case 6:
                return DELAY_STAGE;
            case 7:
                return ARRIVAL_STAGE;
            case 8:
                return REQUIRED_STAGE;
        }
        return null;
    }

    public static Internal.EnumLiteMap<Stage> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Cached once so forDescriptor avoids the fresh array that values() builds on each call.
     */
    private static final Stage[] VALUES = values();

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
    }


    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return TimingReportsProto.updateTimingParamsDescriptor.getEnumTypes().get(0);
    }

    public static Stage forDescriptor(Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors of other enum types before indexing VALUES, since an index from
        // another enum could still be in range here and return the wrong stage.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        return VALUES[desc.getIndex()];
    }
}
