/*
 * Models a stream-switch channel endpoint on either an ME tile or a shim tile, with row -1 marking
 * a shim tile throughout. It is built either from an ME$MEStreamSwitchPort, taking its index from
 * PortObject.computeIndex, or by decoding a packed tile id and channel site id. getTileId and
 * getSiteId re-pack those values, choosing the channel tag by master flag and tile kind. getName
 * reads the index as an enum number.
 */
package ui.data.me;

import java.util.Arrays;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.me.protobuf.ChannelType;
import ui.data.me.protobuf.EndpointType;
import ui.data.me.protobuf.MeTileType;
import ui.data.me.protobuf.ME$MEStreamSwitchPort;
import ui.data.me.protobuf.ShimPortEnum;
import ui.data.me.protobuf.SlaveShimPortEnum;
import ui.data.me.protobuf.StreamPortType;
import ui.data.xgd.paint.ShapeContext;
import ui.data.xgd.proto.XgdType;

public class MeLink implements Selectable {
    private int m_row;
    private int column;
    private int channel;
    private boolean master;
    private EndpointType type;
    private int index;


    public MeLink(ME$MEStreamSwitchPort p) {
        m_row = p.getRow();
        column = p.getColumn();
        master = p.getIsMaster();
        channel = p.getChannel();
        type = p.getType();
        index = PortObject.computeIndex(p);
    }

    /**
     * An ME_TILE low byte yields the row from bits 8 to 19 and the column from bits 20 up. Any
     * other tile kind is taken as a shim tile, with column = firstCoord >> 8 and row -1. Channel
     * and type are not set on this path and stay 0 and null.
     */
    public MeLink(int firstCoord, int secondCoord) {
        MeTileType t = MeTileType.forNumber(firstCoord & 0xff);    // options: Tile, Switch, or Shim Tile
        MeTileType m = MeTileType.forNumber(secondCoord & 0xff);   // options: Master/Slave Port/Channel
        if (t.equals(MeTileType.ME_TILE)) {
            m_row = ((firstCoord >> 8) & 0xFFF);
            column =  (firstCoord >> 20);
        }
        else {
            column =  (firstCoord >> 8);
            m_row = -1;
        }
        // The master flag comes from the site's low tag and the index from the bits above it. For
        // example, a site of 4 << 8 | ME_MASTER_CHANNEL gives a master link with index 4.
        master = isMasterType(m);
        index = secondCoord >> 8;
    }

    /**
     * For a shim tile, column 5 gives 5 << 8 | ME_SHIM_TILE. ME tiles reuse BankPosition's layout,
     * so the result matches what the id-decoding constructor reads back.
     */
    public int getTileId() {
        if(!(m_row == -1)) {
            BankPosition core = new BankPosition(m_row, column);
            return core.getTileId();
        } else {
            int shim_tile_id = (column << 8) | MeTileType.ME_SHIM_TILE.getNumber();
            return shim_tile_id;
        }
    }

    /**
     * Packs the index above one of four channel tags, chosen by master flag and tile kind,
     * mirroring the second constructor argument.
     */
    public int getSiteId() {
        int switch_id = (index << 8);
        if(master) {
            if(!(m_row == -1)) {
                return switch_id | MeTileType.ME_MASTER_CHANNEL.getNumber();
            }
            else {
                return switch_id | MeTileType.ME_SHIM_MASTER_CHANNEL.getNumber();
            }
        } else {
            if(!(m_row == -1)) {
                return switch_id | MeTileType.ME_SLAVE_CHANNEL.getNumber();
            }
            else {
                return switch_id | MeTileType.ME_SHIM_SLAVE_CHANNEL.getNumber();
            }
        }
    }

    public static boolean isChannelId(int i){
        MeTileType t = MeTileType.forNumber((i & 0xff));
        List<MeTileType> channel_types =
                Arrays.asList(MeTileType.ME_MASTER_CHANNEL,
                        MeTileType.ME_SLAVE_CHANNEL,
                        MeTileType.ME_SHIM_MASTER_CHANNEL,
                        MeTileType.ME_SHIM_SLAVE_CHANNEL);
        return channel_types.contains(t);
    }

    public static boolean isMasterType(MeTileType t){
        return t.equals(MeTileType.ME_MASTER_CHANNEL) || t.equals(MeTileType.ME_SHIM_MASTER_CHANNEL);
    }

    public BankPosition getTile() {
        return new BankPosition(m_row, column);
    }

    public ShapeContext toConfig() {
        ShapeContext c = new ShapeContext();
        c.addEntry(this.getTileId(), XgdType.XGD_NONE);
        c.setSelection(this.getSiteId(), XgdType.XGD_SITE);
        return c;
    }

    /**
     * Returns null unless the endpoint's low byte is one of the four channel tags, so port site
     * ids are rejected here and go through PortObject.create instead.
     */
    public static MeLink create(int tileId, int endpoint) {
        if(isChannelId(endpoint)) {
            return new MeLink(tileId, endpoint);
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    public int getChannel() { return channel; }

    @Override
    public String formatName(Object item) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.ME_CHANNEL;
    }

    @Override
    public String getTypeName() {
        return this.getKind().getName();
    }

    @Override
    public String getDescription2(boolean b) {
        return this.getName();
    }

    /**
     * The index is read as a ShimPortEnum or SlaveShimPortEnum number on shim tiles and as a
     * ChannelType or StreamPortType number on ME tiles. The name ends with _C and the column, plus
     * _R and the row on ME tiles.
     */
    @Override
    public String getName() {
        if(m_row == -1) {
            if (master) return ShimPortEnum.forNumber(index).name() + "_C" + column;
            else return (SlaveShimPortEnum.forNumber(index).name() + "_C" + column);
        }
        else {
            if(master) return  (ChannelType.forNumber(index).name() + "_C" + column + "_R" + m_row);
            else return  (StreamPortType.forNumber(index).name() + "_C" + column + "_R" + m_row);
        }
    }

    public boolean equals(Object o) {
        return o instanceof MeLink && index == ((MeLink)o).index && (m_row == ((MeLink)o).m_row) && (column == ((MeLink)o).column) && (master == ((MeLink)o).master);
    }

    public String toString() {
        return this.getName();
    }
}
