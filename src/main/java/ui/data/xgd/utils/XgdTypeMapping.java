/*
 * Translates between the drawing layer's XgdType and the selection model's ObjectType, and picks
 * an icon for each drawing type. Ordering and compatibility of hit results come from mapping their
 * types to ObjectType and delegating to SelectableUtils. The two mappings are not inverses. Many
 * XgdTypes collapse into one ObjectType, two ObjectTypes share one XgdType, and unlisted values
 * fall back to NONE in both directions, so a round trip can change the value. Also packs a type
 * and an id into one int key.
 */
package ui.data.xgd.utils;

import ui.data.ObjectType;
import ui.data.SelectableUtils;
import ui.data.xgd.paint.HitResult;
import ui.data.xgd.proto.XgdType;
import ui.icon.HIcon;

public final class XgdTypeMapping
{
    /**
     * Many-to-one mapping used by every comparison below. A null argument throws at the switch.
     */
    public static ObjectType toBeType(XgdType ot)
    {
        switch (ot) {
            case XGD_SITE_PIN:
                return ObjectType.SITE_PIN;
            case XGD_BEL_PIN:
                return ObjectType.BEL_PIN;
            case XGD_SITE:
                return ObjectType.SITE;
            case XGD_ROUTED_NET:
                return ObjectType.ROUTED_NET;
            case XGD_UNROUTED_NET:
                return ObjectType.UNROUTED_NET;
            case XGD_RATSNETS:
                return ObjectType.RATSNETS;
            case XGD_NODE:
                return ObjectType.NODE;
            case XGD_WIRE:
                return ObjectType.WIRE;
            case XGD_LOCAL_LINE:
                return ObjectType.LOCAL_LINE;
            case XGD_LONG_LINE:
                return ObjectType.LONG_LINE;
            case XGD_PIN_WIRE:
                return ObjectType.PIN_WIRE;
            case XGD_BEL:
                return ObjectType.BEL;
            case XGD_ARC:
                return ObjectType.ARC;
            case XGD_PIP:
                return ObjectType.PIP;
            case XGD_CLOCK_REGION:
                return ObjectType.CLOCK_REGION;
            case XGD_TILE:
                return ObjectType.TILE;

            case XGD_TILE_GROUP:
                return ObjectType.TILE_GROUP;
            case XGD_PIP_JUNCTION:
                return ObjectType.PIP_JUNCTION;
            case XGD_SWITCHBOX:
                return ObjectType.SWITCHBOX;
            case XGD_CONNBOX:
                return ObjectType.CONNBOX;
            case XGD_INSTANCE:
                return ObjectType.INSTANCE;
            case XGD_TERMINAL:
                return ObjectType.TERMINAL;
            case XGD_INST_TERM:
                return ObjectType.INST_TERM;
            // IO nets map to the general NET. NET maps back to XGD_NET, not XGD_IO_NET.
            case XGD_IO_NET:
                return ObjectType.NET;
            case XGD_BUNDLE_NET:
                return ObjectType.BUNDLE_NET;
            case XGD_SITE_TYPE_CONN:
                return ObjectType.SITE_TYPE_CONN;
            case XGD_SITE_TYPE_NET:
                return ObjectType.SITE_TYPE_NET;
            case XGD_PHY_BLOCKS:
                return ObjectType.PHY_BLOCKS;
            case XGD_PBLOCK_RECT:
                return ObjectType.PBLOCK_RECT;
            case XGD_PHY_BLOCK:
                return ObjectType.PHY_BLOCK;

            // Channels, scramblers and routes yield NONE, the same result as any unlisted type.
            case XGD_CHANNEL:
            case XGD_SCRAMBLER:
            case XGD_ROUTE:
                return ObjectType.NONE;

            // The numbered SL regions and XGD_SLR all map to CHIP. toXgdType does not list CHIP,
            // so these come back as XGD_NONE.
            case XGD_SL_REGION_0:
            case XGD_SL_REGION_1:
            case XGD_SL_REGION_2:
            case XGD_SL_REGION_3:
            case XGD_SL_REGION_4:
            case XGD_SL_REGION_5:
            case XGD_SL_REGION_6:
            case XGD_SL_REGION_7:
            case XGD_SLR:
                return ObjectType.CHIP;

            // The numbered clock regions, X0 or X1 with Y0 to Y15, collapse to CLOCK_REGION and
            // lose their coordinates. The reverse mapping gives only XGD_CLOCK_REGION.
            case XGD_CLOCK_REGION_X0Y0:
            case XGD_CLOCK_REGION_X0Y1:
            case XGD_CLOCK_REGION_X0Y2:
            case XGD_CLOCK_REGION_X0Y3:
            case XGD_CLOCK_REGION_X0Y4:
            case XGD_CLOCK_REGION_X0Y5:
            case XGD_CLOCK_REGION_X0Y6:
            case XGD_CLOCK_REGION_X0Y7:
            case XGD_CLOCK_REGION_X0Y8:
            case XGD_CLOCK_REGION_X0Y9:
            case XGD_CLOCK_REGION_X0Y10:
            case XGD_CLOCK_REGION_X0Y11:
            case XGD_CLOCK_REGION_X0Y12:
            case XGD_CLOCK_REGION_X0Y13:
            case XGD_CLOCK_REGION_X0Y14:
            case XGD_CLOCK_REGION_X0Y15:
            case XGD_CLOCK_REGION_X1Y0:
            case XGD_CLOCK_REGION_X1Y1:
            case XGD_CLOCK_REGION_X1Y2:
            case XGD_CLOCK_REGION_X1Y3:
            case XGD_CLOCK_REGION_X1Y4:
            case XGD_CLOCK_REGION_X1Y5:
            case XGD_CLOCK_REGION_X1Y6:
            case XGD_CLOCK_REGION_X1Y7:
            case XGD_CLOCK_REGION_X1Y8:
            case XGD_CLOCK_REGION_X1Y9:
            case XGD_CLOCK_REGION_X1Y10:
            case XGD_CLOCK_REGION_X1Y11:
            case XGD_CLOCK_REGION_X1Y12:
            case XGD_CLOCK_REGION_X1Y13:
            case XGD_CLOCK_REGION_X1Y14:
            case XGD_CLOCK_REGION_X1Y15:
                return ObjectType.CLOCK_REGION;

            // The generic bank, banks 0 to 39 and the three bank kinds all become IOBANK. So
            // XGD_IO_BANK_5 goes to IOBANK and back to XGD_IO_BANK.
            case XGD_IO_BANK:
            case XGD_IO_BANK_0:
            case XGD_IO_BANK_1:
            case XGD_IO_BANK_2:
            case XGD_IO_BANK_3:
            case XGD_IO_BANK_4:
            case XGD_IO_BANK_5:
            case XGD_IO_BANK_6:
            case XGD_IO_BANK_7:
            case XGD_IO_BANK_8:
            case XGD_IO_BANK_9:
            case XGD_IO_BANK_10:
            case XGD_IO_BANK_11:
            case XGD_IO_BANK_12:
            case XGD_IO_BANK_13:
            case XGD_IO_BANK_14:
            case XGD_IO_BANK_15:
            case XGD_IO_BANK_16:
            case XGD_IO_BANK_17:
            case XGD_IO_BANK_18:
            case XGD_IO_BANK_19:
            case XGD_IO_BANK_20:
            case XGD_IO_BANK_21:
            case XGD_IO_BANK_22:
            case XGD_IO_BANK_23:
            case XGD_IO_BANK_24:
            case XGD_IO_BANK_25:
            case XGD_IO_BANK_26:
            case XGD_IO_BANK_27:
            case XGD_IO_BANK_28:
            case XGD_IO_BANK_29:
            case XGD_IO_BANK_30:
            case XGD_IO_BANK_31:
            case XGD_IO_BANK_32:
            case XGD_IO_BANK_33:
            case XGD_IO_BANK_34:
            case XGD_IO_BANK_35:
            case XGD_IO_BANK_36:
            case XGD_IO_BANK_37:
            case XGD_IO_BANK_38:
            case XGD_IO_BANK_39:
            case XGD_IO_BANK_HIGH_PERFORMANCE:
            case XGD_IO_BANK_HIGH_RANGE:
            case XGD_IO_BANK_DEDICATED:
                return ObjectType.IOBANK;

            default:
                return ObjectType.NONE;
        }
    }

    /**
     * A null argument throws at the switch. Types that toBeType produces but this switch does not
     * list, such as INSTANCE, TILE_GROUP or CHIP, fall to XGD_NONE.
     */
    public static XgdType toXgdType(ObjectType ro)
    {
        switch (ro) {
            case NONE:
                return XgdType.XGD_NONE;
            case RPM:
                return XgdType.XGD_RPM;
            case NET:
                return XgdType.XGD_NET;
            case PARTITION:
                return XgdType.XGD_PARTITION;
            case PATH:
                return XgdType.XGD_PATH;
            case PIN:
                return XgdType.XGD_PIN;

            case SITE:
                return XgdType.XGD_SITE;
            case ROUTED_NET:
                return XgdType.XGD_ROUTED_NET;
            case UNROUTED_NET:
                return XgdType.XGD_UNROUTED_NET;
            case RATSNETS:
                return XgdType.XGD_RATSNETS;
            case NODE:
                return XgdType.XGD_NODE;
            case WIRE:
                return XgdType.XGD_WIRE;
            case LOCAL_LINE:
                return XgdType.XGD_LOCAL_LINE;
            case LONG_LINE:
                return XgdType.XGD_LONG_LINE;
            case PIN_WIRE:
                return XgdType.XGD_PIN_WIRE;
            case BEL:
                return XgdType.XGD_BEL;
            case SITE_PIN:
                return XgdType.XGD_SITE_PIN;
            // Placement-location pins are drawn as BEL pins.
            case BEL_PIN:
            case PLACE_LOC_PIN:
                return XgdType.XGD_BEL_PIN;
            case SITE_TYPE_CONN:
                return XgdType.XGD_SITE_TYPE_CONN;
            // Placement locations are drawn as BELs, so both PLACE_LOC and BEL give XGD_BEL.
            case PLACE_LOC:
                return XgdType.XGD_BEL;
            case ARC:
                return XgdType.XGD_ARC;
            case PIP_JUNCTION:
                return XgdType.XGD_PIP_JUNCTION;
            case IOBANK:
                return XgdType.XGD_IO_BANK;
            case PIP:
                return XgdType.XGD_PIP;
            case CLOCK_REGION:
                return XgdType.XGD_CLOCK_REGION;
            case TILE:
                return XgdType.XGD_TILE;

            case SWITCHBOX:
                return XgdType.XGD_SWITCHBOX;
            case CONNBOX:
                return XgdType.XGD_CONNBOX;

            default:
                return XgdType.XGD_NONE;
        }
    }

    /**
     * Only the listed types have their own icon. Every other type, XGD_NONE included, gets the
     * icon of the default branch.
     */
    public static HIcon toIcon(XgdType xt)
    {
        switch (xt) {
            case XGD_SITE:
                return HIcon.SITE;
            case XGD_LOCAL_LINE:
                return HIcon.LOCAL_LINE;
            case XGD_LONG_LINE:
                return HIcon.LONG_LINE;
            case XGD_PIN_WIRE:
                return HIcon.PIN_WIRE;
            case XGD_RATSNETS:
                return HIcon.RATSNETS;
            case XGD_BEL:
                return HIcon.BEL;
            case XGD_SCRAMBLER:
                return HIcon.SCRAMBLER;
            case XGD_CHANNEL:
                return HIcon.CHANNEL;
            case XGD_IO_BANK:
                return HIcon.IOBANK;
            case XGD_PIP:
                return HIcon.PIP;
            case XGD_CLOCK_REGION:
                return HIcon.CLOCK_REGION;
            case XGD_TILE:
                return HIcon.TILE;
            case XGD_SWITCHBOX:
                return HIcon.SWITCHBOX;

            default:
                return HIcon.XILINX;
        }
    }

    /**
     * Both types are mapped through toBeType first, so distinct XgdTypes with the same ObjectType,
     * such as two numbered clock regions, cannot be told apart here.
     */
    public static boolean areTypesCompatible(XgdType xgd1, XgdType xgd2)
    {
        return SelectableUtils.isBefore(toBeType(xgd1), toBeType(xgd2));
    }

    /**
     * A null other counts as compatible, while a null one throws. Otherwise one's type is passed
     * first to areTypesCompatible.
     */
    public static boolean isCompatibleWith(final HitResult one, final HitResult other)
    {
        return other == null || areTypesCompatible(one.getXgdType(), other.getXgdType());
    }

    /**
     * Returns SelectableUtils.compareLevels on the mapped types, with the same collapsing as
     * toBeType.
     */
    public static int compareTypes(final XgdType xt1, final XgdType xt2)
    {
        return SelectableUtils.compareLevels(toBeType(xt1), toBeType(xt2));
    }

    /**
     * Compares hit results by type only; their entries play no part.
     */
    public static int compareMacros(final HitResult one, final HitResult two)
    {
        return compareTypes(one.getXgdType(), two.getXgdType());
    }

    /**
     * Formats an Xgd Type and Id to a combined integer key
     * UUID is limited to a short info 24bit integer value
     */
    public static int encodeKey(XgdType xgd, long uuid)
    {
        // The id is shifted left 8 bits and the type number is ORed into the low byte. The cast
        // then keeps only the low 24 bits of the id, and an id with bit 23 set gives a negative
        // key. For example, id 3 with type number 5 gives 3*256+5 = 773.
        return (int)((uuid << 8) | xgd.getNumber());
    }
}
