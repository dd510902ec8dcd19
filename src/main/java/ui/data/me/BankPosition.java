/*
 * Locates an ME core by row and column and exposes it as a selectable tile. getTileId packs the
 * column into bits 20 and up, the row into bits 8 to 19 and the ME_TILE tag into the low byte, and
 * create unpacks the same layout. The core's site id is the bare ME_CORE number with no index
 * byte. BankId, MeLink and PortObject build their ME tile ids through this class.
 */
package ui.data.me;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.me.protobuf.MeTileType;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.proto.XgdType;

public class BankPosition implements Selectable {
    private int m_row;
    private int column;

    public BankPosition(int row, int column) {
        this.m_row = row;
        this.column = column;
    }

    public int getRow() {
        return m_row;
    }

    public int getCol() {
        return column;
    }

    public int getTileId() {
        // Example: column 3, row 2 gives 3 << 20 | 2 << 8 | ME_TILE, which is 3146240 plus the
        // tag. The row field holds 12 bits, so rows must stay within 0 to 4095.
        return (column << 20) | (m_row << 8) | MeTileType.ME_TILE.getNumber();
    }

    public int getSiteId() {
        return MeTileType.ME_CORE.getNumber();
    }

    public ShapeContext toConfig() {
        ShapeContext c = new ShapeContext();
        c.addEntry(this.getTileId(), XgdType.XGD_NONE);
        c.setSelection(this.getSiteId(), XgdType.XGD_SITE);
        return c;
    }

    public static BankPosition create(int tileId, int bankId) {
        // Only the exact ME_CORE site number is accepted, since a core site carries no index byte
        // above its tag.
        if(bankId == MeTileType.ME_CORE.getNumber() && (tileId & 0xff) == MeTileType.ME_TILE.getNumber()) {
            return new BankPosition((tileId >> 8) & 0xFFF, (tileId >> 20));
        }
        return null;
    }

    public MeTileType getType() {
        return MeTileType.ME_CORE;
    }

    @Override
    public String formatName(Object item) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.ME_CORE;
    }

    @Override
    public String getTypeName() {
        return this.getKind().getName();
    }

    @Override
    public String getDescription2( boolean var) {
        return "ME Core on Column: " + column + " Row: " + m_row;
    }

    @Override
    public String getName() {
        return "ME Core (" + column + "," + m_row +")";
    }

    public boolean equals(Object o) {
        return o instanceof BankPosition && ((m_row == ((BankPosition)o).m_row)) && (column == ((BankPosition)o).column);
    }

    public String toString() {
        return this.getName();
    }

    public int hashCode() {
        return m_row;
    }
}
