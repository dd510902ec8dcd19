/*
 * Protobuf enum naming five positions on a bel or site: center, left, bottom, right and top. Wire
 * numbers map to constants through a switch, and constants map to descriptors by declaration
 * order, so that order must match the enum as declared in the RouteProto file.
 */
package ui.data.fed.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum SiteSide
        implements ProtocolMessageEnum {

    /**
     * <code>BEL_OR_SITE_CENTER = 0;</code>
     */
    BEL_OR_SITE_CENTER(0),
    /**
     * <code>BEL_OR_SITE_LEFT = 1;</code>
     */
    BEL_OR_SITE_LEFT(1),
    /**
     * <code>BEL_OR_SITE_BOTTOM = 2;</code>
     */
    BEL_OR_SITE_BOTTOM(2),
    /**
     * <code>BEL_OR_SITE_RIGHT = 3;</code>
     */
    BEL_OR_SITE_RIGHT(3),
    /**
     * <code>BEL_OR_SITE_TOP = 4;</code>
     */
    BEL_OR_SITE_TOP(4),
    ;

    /**
     * <code>BEL_OR_SITE_CENTER = 0;</code>
     */
    public static final int BEL_OR_SITE_CENTER_VALUE = 0;
    /**
     * <code>BEL_OR_SITE_LEFT = 1;</code>
     */
    public static final int BEL_OR_SITE_LEFT_VALUE = 1;
    /**
     * <code>BEL_OR_SITE_BOTTOM = 2;</code>
     */
    public static final int BEL_OR_SITE_BOTTOM_VALUE = 2;
    /**
     * <code>BEL_OR_SITE_RIGHT = 3;</code>
     */
    public static final int BEL_OR_SITE_RIGHT_VALUE = 3;
    /**
     * <code>BEL_OR_SITE_TOP = 4;</code>
     */
    public static final int BEL_OR_SITE_TOP_VALUE = 4;


    /**
     * Returns the wire number given at construction; here it equals the ordinal, from 0 for center
     * to 4 for top.
     */
    public final int getNumber() {
        return value;
    }

    public static SiteSide forNumber(int value) {
        return valueOf(value);
    }

    /**
     * Any number outside 0 to 4, such as 5, reaches the default branch and returns null instead of
     * throwing, so callers must check the result.
     */
    public static SiteSide valueOf(int value) {
        switch (value) {
            case 0:
                return BEL_OR_SITE_CENTER;
            case 1:
                return BEL_OR_SITE_LEFT;
            case 2:
                return BEL_OR_SITE_BOTTOM;
            case 3:
                return BEL_OR_SITE_RIGHT;
            case 4:
                return BEL_OR_SITE_TOP;
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap
            internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Shared lookup object returned by internalGetValueMap; SiteSideMap forwards to valueOf(int).
     */
    private static final Internal.EnumLiteMap internalValueMap =
            new SiteSideMap();

    /**
     * Looks up by ordinal, so the constants must stay in the same order as the descriptor's
     * values.
     */
    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        return getDescriptor().getValues().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    /**
     * Index 0 picks the first enum type declared in RouteProto's file descriptor; FaninMode takes
     * index 1.
     */
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        return RouteProto.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached copy of values(), since each values() call allocates a new array.
     */
    private static final SiteSide[] VALUES = values();

    /**
     * Rejects a descriptor of any other enum type, then indexes VALUES by position, so index 3
     * yields BEL_OR_SITE_RIGHT.
     */
    public static SiteSide valueOf(
            Descriptors.EnumValueDescriptor desc) {
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    private final int value;

    private SiteSide(int value) {
        this.value = value;
    }

}
