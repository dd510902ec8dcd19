/*
 * Identifies one memory bank of an ME core as a Selectable, pairing a BankPosition with a bank
 * number. Its site id packs the bank above a low type byte as bank << 8 | ME_BANK, and create
 * reverses that packing. As a result, create(getTileId(), getSiteId()) yields a BankId equal to
 * the original. toConfig passes the core's tile id as a ShapeContext entry and the bank's site id
 * as the selected site.
 */
package ui.data.me;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.me.protobuf.MeTileType;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.proto.XgdType;

public class BankId implements Selectable {
    private BankPosition core;
    private int bank;

    public BankId(BankPosition core, int bank) {
        this.core = core;
        this.bank = bank;
    }

    public BankPosition getCore() {
        return core;
    }

    public int getTileId() {
        return core.getTileId();
    }

    public int getSiteId() {
        return bank << 8 | MeTileType.ME_BANK.getNumber();
    }

    public ShapeContext toConfig() {
        ShapeContext c = new ShapeContext();
        c.addEntry(this.getTileId(), XgdType.XGD_NONE);
        c.setSelection(this.getSiteId(), XgdType.XGD_SITE);
        return c;
    }

    /**
     * Returns null unless the site's low byte is ME_BANK and the tile id is positive with an
     * ME_TILE low byte. The bank is the site id shifted right by 8, so a site of 3 << 8 | ME_BANK
     * yields bank 3 on the core decoded from tileId.
     */
    public static BankId create(int tileId, int bankId) {
        if((bankId & 0xff) == MeTileType.ME_BANK.getNumber() && tileId > 0 && (tileId & 0xff) == MeTileType.ME_TILE.getNumber()) {
            return new BankId(BankPosition.create(tileId, MeTileType.ME_CORE.getNumber()), (bankId >> 8));
        }
        return null;
    }

    public int getBank() {
        return bank;
    }

    @Override
    public String formatName(Object item) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.ME_MEMORY_BANK;
    }

    @Override
    public String getTypeName() {
        return this.getKind().getName();
    }

    @Override
    public String getDescription2( boolean var) {
        return this.getName();
    }

    @Override
    public String getName() {
        return "Memory Bank  " + bank + " on Column: " + core.getCol() + " Row: " + core.getRow();
    }

    public boolean equals(Object o) {
        return o instanceof BankId && bank == ((BankId)o).bank && core.equals((((BankId)o).core));
    }

    @Override
    public int hashCode() {
        return 31 * core.hashCode() + bank;
    }

    public String toString() {
        return this.getName();
    }
}
