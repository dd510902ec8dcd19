/*
 * Maps the three search match modes to wire numbers 1 to 3 and to their enum value descriptors.
 * Every number lookup goes through forNumber, which MatchTypeValueMap also uses. Descriptor
 * lookups use enum type 0 of SearchFactory's file descriptor and match its values to the constants
 * by position.
 */
package ui.data.rsd;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum SearchMatchMode
        implements ProtocolMessageEnum {
    /**
     * <code>MatchFromStart = 1;</code>
     */
    MatchFromStart(1),
    /**
     * <code>MathchExactly = 2;</code>
     */
    MathchExactly(2),
    /**
     * <code>MatchAnywhere = 3;</code>
     */
    MatchAnywhere(3),
    ;

    /**
     * <code>MatchFromStart = 1;</code>
     */
    public final static int MatchFromStart_VALUE = 1;
    /**
     * <code>MathchExactly = 2;</code>
     */
    public final static int MathchExactly_VALUE = 2;
    /**
     * <code>MatchAnywhere = 3;</code>
     */
    public final static int MatchAnywhere_VALUE = 3;
    private static final Internal.EnumLiteMap<SearchMatchMode>
            internalValueMap =
            new MatchTypeValueMap();
    /**
     * Cached because values() copies the array on each call; fromValueDescriptor reads from it.
     */
    private static final SearchMatchMode[] VALUES = values();
    private final int value;

    SearchMatchMode(int value) {
        this.value = value;
    }

    public final int getNumber() {
        return value;
    }

    public static SearchMatchMode fromNumber(int value) {
        return forNumber(value);
    }

    public static SearchMatchMode forNumber(int value) {
        switch (value) {
            case 1:
                return MatchFromStart;
            case 2:
                return MathchExactly;
            case 3:
                return MatchAnywhere;
            default:
                // Any other number, e.g. 0 or 4, gives null rather than an exception.
                return null;
        }
    }

    public static Internal.EnumLiteMap<SearchMatchMode> internalGetValueMap() {
        return internalValueMap;
    }

    public final EnumValueDescriptor getValueDescriptor() {
        // Depends on declaration order matching the descriptor's value order, e.g. MathchExactly,
        // with ordinal 1, gets the second value.
        return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
    }

    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static final EnumDescriptor getDescriptor() {
        return (EnumDescriptor) SearchFactory.getDescriptor().getEnumTypes()
                .get(0);
    }

    public static SearchMatchMode fromValueDescriptor(
            EnumValueDescriptor desc) {
        // Compared by identity, so a value descriptor from any other enum type is rejected, even
        // one with the same values.
        if (desc.getType() != getDescriptor()) {
            throw new
                    IllegalArgumentException("EnumValueDescriptor is not for " +
                    "this type.");
        }
        // The index is the value's position in this enum type, e.g. index 2 gives MatchAnywhere.
        return VALUES[desc.getIndex()];
    }
}
