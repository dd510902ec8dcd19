/*
 * Maps search-mode wire numbers 0 to 5 to enum constants and back: linear search, ascending and
 * descending binary search, ascending and descending lookup, and no search. It also ties each
 * constant to its entry in an enum descriptor from XgdDescriptors' file descriptor. With no
 * aliases, the ordinal is the descriptor position, so VALUES comes from values() and
 * getValueDescriptor uses ordinal(). SearchTypeMap routes protobuf's number lookups to forNumber,
 * and SearchOrBuilder and CountSearchOrBuilder expose a field of this type.
 */
package ui.data.xgd.proto;

import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum SearchType
        implements ProtocolMessageEnum {

    /**
     * <code>XGD_LINEAR_SEARCH = 0;</code>
     */
    XGD_LINEAR_SEARCH(0),
    /**
     * <code>XGD_ASCENDING_BSEARCH = 1;</code>
     */
    XGD_ASCENDING_BSEARCH(1),
    /**
     * <code>XGD_DESCENDING_BSEARCH = 2;</code>
     */
    XGD_DESCENDING_BSEARCH(2),
    /**
     * <code>XGD_ASCENDING_LOOKUP = 3;</code>
     */
    XGD_ASCENDING_LOOKUP(3),
    /**
     * <code>XGD_DESCENDING_LOOKUP = 4;</code>
     */
    XGD_DESCENDING_LOOKUP(4),
    /**
     * <code>XGD_NO_SEARCH = 5;</code>
     */
    XGD_NO_SEARCH(5),;

    /**
     * Looked up by descriptor position in valueOf(EnumValueDescriptor). It is filled from
     * values(), so it relies on declaration order equalling descriptor order.
     */
    private static final SearchType[] VALUES;

    static {
        VALUES = SearchType.values();
    }

    private final int value;

    SearchType(int value) {
        this.value = value;
    }

    public static SearchType valueOf(int value) {
        return forNumber(value);
    }

    /**
     * Numbers outside 0 to 5 return null instead of throwing; for example, 6 returns null, so
     * callers must handle a missing mode. 5 returns XGD_NO_SEARCH, which is a real constant, not
     * null.
     */
    public static SearchType forNumber(int value) {
        switch (value) {
            case 0:
                return XGD_LINEAR_SEARCH;
            case 1:
                return XGD_ASCENDING_BSEARCH;
            case 2:
                return XGD_DESCENDING_BSEARCH;
            case 3:
                return XGD_ASCENDING_LOOKUP;
            case 4:
                return XGD_DESCENDING_LOOKUP;
            case 5:
                return XGD_NO_SEARCH;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap internalGetValueMap() {
        return internalValueMap;
    }

    public static final EnumDescriptor getDescriptor() {
        // Position 5 in the enum-type list of XgdDescriptors' file descriptor.
        return XgdDescriptors.getDescriptor().getEnumTypes().get(5);
    }

    private static final Internal.EnumLiteMap internalValueMap = new SearchTypeMap();

    /**
     * <code>XGD_LINEAR_SEARCH = 0;</code>
     */
    public static final int XGD_LINEAR_SEARCH_VALUE = 0;
    /**
     * <code>XGD_ASCENDING_BSEARCH = 1;</code>
     */
    public static final int XGD_ASCENDING_BSEARCH_VALUE = 1;
    /**
     * <code>XGD_DESCENDING_BSEARCH = 2;</code>
     */
    public static final int XGD_DESCENDING_BSEARCH_VALUE = 2;
    /**
     * <code>XGD_ASCENDING_LOOKUP = 3;</code>
     */
    public static final int XGD_ASCENDING_LOOKUP_VALUE = 3;
    /**
     * <code>XGD_DESCENDING_LOOKUP = 4;</code>
     */
    public static final int XGD_DESCENDING_LOOKUP_VALUE = 4;
    /**
     * <code>XGD_NO_SEARCH = 5;</code>
     */
    public static final int XGD_NO_SEARCH_VALUE = 5;

    @Override
    public final int getNumber() {
        return value;
    }

    @Override
    public final EnumValueDescriptor getValueDescriptor() {
        // Each constant's ordinal equals its wire number here; for example, XGD_ASCENDING_LOOKUP
        // has ordinal 3 and number 3, and the ordinal doubles as the descriptor position.
        return getDescriptor().getValues().get(ordinal());
    }

    @Override
    public final EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public static SearchType valueOf(EnumValueDescriptor desc) {
        // Reference comparison: a descriptor from another enum throws IllegalArgumentException
        // before VALUES is read.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }
}
