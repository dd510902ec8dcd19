/*
 * Protobuf enum naming kinds of referenced objects, numbered from NOTYPE at 0 to ROUTE_NODE at 7.
 * forNumber turns wire numbers into constants and backs the lite map that the protobuf runtime
 * uses. Descriptor lookups go through the first enum type of the RcuReportsProto file descriptor.
 */
package ui.data.reports.rda;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ObjectType
        implements ProtocolMessageEnum {
    NOTYPE(0),
    CELL(1),
    SITE(2),
    CLOCK_REGION(3),
    PIN(4),
    NET(5),
    NODE(6),
    ROUTE_NODE(7);

    public static final int NOTYPE_VALUE = 0;
    public static final int CELL_VALUE = 1;
    public static final int SITE_VALUE = 2;
    public static final int CLOCK_REGION_VALUE = 3;
    public static final int PIN_VALUE = 4;
    public static final int NET_VALUE = 5;
    public static final int NODE_VALUE = 6;
    public static final int ROUTE_NODE_VALUE = 7;
    private final int value;
    private static final Internal.EnumLiteMap<ObjectType> internalValueMap = new ObjectTypeLiteMap();

    private ObjectType(int value) {
        this.value = value;
    }


    public final int getNumber() {
        return this.value;
    }


    public static ObjectType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Returns null for any number outside 0 to 7: 5 gives NET, but 8 gives null. Callers that
     * decode stored numbers must handle the null case.
     */
    public static ObjectType forNumber(int value) {
        switch (value) {
            case 0:
                return NOTYPE;
            case 1:
                return CELL;
            case 2:
                return SITE;
            case 3:
                return CLOCK_REGION;
            case 4:
                return PIN;
            case 5:
                return NET;
            case 6:
                return NODE;
            case 7:
                return ROUTE_NODE;
        }
        return null;
    }

    public static Internal.EnumLiteMap<ObjectType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Cached once because values() returns a new array on each call; forDescriptor indexes into it
     * by descriptor position.
     */
    private static final ObjectType[] VALUES = values();

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // The ordinal doubles as the descriptor index, which holds only while constant order
        // matches the descriptor; CLOCK_REGION has ordinal 3 and reads entry 3.
        return getDescriptor().getValues().get(ordinal());
    }


    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return RcuReportsProto.getDescriptor().getEnumTypes().get(0);
    }

    public static ObjectType forDescriptor(Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }

        return VALUES[desc.getIndex()];
    }
}
