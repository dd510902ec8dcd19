/*
 * Both stored values follow the packing used across this package: a type tag in the low byte, with
 * coordinates or an index above it. toConfig and getTagName read that packing directly instead of
 * building a BankPosition, PortObject or MeLink. The kind is always ObjectType.NONE, and equality
 * compares the two raw values.
 */
package ui.data.me;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.me.protobuf.ShimPortEnum;
import ui.data.me.protobuf.SlaveShimPortEnum;
import ui.data.me.protobuf.MeTileType;
import ui.data.me.protobuf.StreamPortType;
import ui.data.me.protobuf.ChannelType;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.proto.XgdType;

/**
 * Selectable built from a raw tile/site id pair, named from the decoded tile and site types.
 */
public class UnresolvedObject implements Selectable{

    private int tileValue;
    private int typeValue;

    public UnresolvedObject(int tileValue, int typeValue) {
        this.tileValue = tileValue;
        this.typeValue = typeValue;
    }

    public int getFirst() {
        return tileValue;
    }

    public int getSiteId() { return typeValue; }

    private MeTileType decodeFirst() { return MeTileType.forNumber(tileValue & 0xff); }

    private MeTileType decodeSecond() { return MeTileType.forNumber(typeValue & 0xff); }

    /**
     * Unlike BankPosition.create, this checks only the site number and not the tile id's low byte.
     * A shim tile id is therefore still split as if it held a row and a column.
     */
    public static BankPosition createCore(int tileId, int bankId) {
        if(bankId == MeTileType.ME_CORE.getNumber()) {
            return new BankPosition((tileId >> 8) & 0xFFF, (tileId >> 20));
        }
        return null;
    }

    public ShapeContext toConfig() {
        ShapeContext c = new ShapeContext();
        // With a zero tile value, the second value is added as the entry on its own with no site
        // selected. Otherwise the tile is the entry and the second value is the selected site.
        if (tileValue != 0) {
            c.addEntry(tileValue, XgdType.XGD_NONE);
            c.setSelection(typeValue, XgdType.XGD_SITE);
        } else {
            c.addEntry(typeValue, XgdType.XGD_NONE);
        }
        return c;
    }

    private String getTagName(){
        String t = "Programmable Logic";
        MeTileType decodedSecond = decodeSecond();

        // A second value tagged as a tile is named by itself, and the first value is ignored on
        // these paths. For example, column 3, row 2 gives "ME(3,2)" and shim column 5 gives
        // "SHIM(5)".
        if (decodedSecond == MeTileType.ME_TILE) {
            t= ("ME("+ (this.typeValue >> 20)+","+(this.typeValue >> 8 & 0xFFF)+")");
        } else if (decodedSecond == MeTileType.ME_SHIM_TILE) {
            t= ("SHIM("+ (this.typeValue >> 8 )+")");
        } else {
            // Site kinds are named only when the first value is an ME or shim tile; any other
            // pairing keeps "Programmable Logic".
            MeTileType decodedFirst = decodeFirst();
            if (decodedFirst == MeTileType.ME_TILE || decodedFirst == MeTileType.ME_SHIM_TILE){
                int index = this.typeValue >> 8;

                // Core, switch, bank, lock and DMA labels end in " on ", while FIFO, port and
                // channel labels end in "_". The coordinates appended below therefore read as
                // "Lock 2 on C3_R2" or "Port: NAME_C3_R2".
                if (decodedSecond == MeTileType.ME_CORE) t = "Core on ";
                else if (decodedSecond == MeTileType.ME_SWITCH) {
                    String shim_switch = decodedFirst == MeTileType.ME_SHIM_TILE ? "SHIM " : "";
                    t = shim_switch + "Stream Switch on ";}
                else if (decodedSecond == MeTileType.ME_BANK) t="Memory Bank " + index + " on ";
                else if (decodedSecond == MeTileType.ME_LOCK) t="Lock " + index + " on ";
                else if (decodedSecond == MeTileType.ME_DMA) t="DMA " + index + " on ";
                else if (decodedSecond == MeTileType.ME_FIFO) t="FIFO " + index + "_";
                else if (decodedSecond == MeTileType.ME_MASTER_PORT) t="Port: " + ChannelType.forNumber(index).name() + "_";
                else if (decodedSecond == MeTileType.ME_SLAVE_PORT) t="Port: " + StreamPortType.forNumber(index).name() + "_";
                else if (decodedSecond == MeTileType.ME_SHIM_MASTER_PORT) t="Port: " + ShimPortEnum.forNumber(index).name() + "_";
                else if (decodedSecond == MeTileType.ME_SHIM_SLAVE_PORT) t="Port: " + SlaveShimPortEnum.forNumber(index).name() + "_";
                else if (decodedSecond == MeTileType.ME_MASTER_CHANNEL) t="Channel: " + ChannelType.forNumber(index).name() + "_";
                else if (decodedSecond == MeTileType.ME_SLAVE_CHANNEL) t="Channel: " + StreamPortType.forNumber(index).name() + "_";
                else if (decodedSecond == MeTileType.ME_SHIM_MASTER_CHANNEL) t="Channel: " + ShimPortEnum.forNumber(index).name() + "_";
                else if (decodedSecond == MeTileType.ME_SHIM_SLAVE_CHANNEL) t="Channel: " + SlaveShimPortEnum.forNumber(index).name() + "_";
                // Coordinates come from the first value: on an ME tile, the column from bits 20 up
                // and the row from bits 8 to 19; on a shim tile, the column from bits 8 up.
                if (decodedFirst == MeTileType.ME_TILE) t = t + "C" + (this.tileValue >> 20)+"_R"+ (this.tileValue >> 8 & 0xFFF);
                else if (decodedFirst == MeTileType.ME_SHIM_TILE) t = t + "C" + (this.tileValue >> 8 );
            }
        }
        return t;
    }

    @Override
    public String formatName(Object item) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.NONE;
    }

    @Override
    public String getTypeName() {
        return this.getKind().getName();
    }

    @Override
    public String getDescription2(boolean b) {
        return this.getName();
    }

    @Override
    public String getName() { return getTagName(); }

    public boolean equals(Object o) {
        return o instanceof UnresolvedObject && this.tileValue == ((UnresolvedObject)o).tileValue && this.typeValue == ((UnresolvedObject)o).typeValue;
    }

    public String toString() {
        return this.getName();
    }
}
