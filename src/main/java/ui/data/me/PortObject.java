/*
 * Models a stream-switch port on an ME tile or a shim tile, with row -1 marking a shim tile. A
 * port built from an ME$MEStreamSwitchPort gets its index from computeIndex, which MeLink also
 * uses. A port decoded by create from packed tile and site ids takes its index straight from the
 * site id's upper bits. getTileId and getSiteId pack row, column, index and a port tag back into
 * ids for a ShapeContext selection. Equality compares only index, row, column and the master flag.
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

public class PortObject implements Selectable {
    private int m_row;
    private int column;
    private int channel;
    private boolean master;
    private EndpointType type;
    private int index;


    public PortObject(ME$MEStreamSwitchPort p) {
        m_row = p.getRow();
        column = p.getColumn();
        master = p.getIsMaster();
        type = p.getType();
        channel = p.getChannel();
        index = computeIndex(p);
    }

    /**
     * Worked examples on an ME tile: a NORTH master on channel 1 gives 1 + 15 = 16, and the same
     * channel as a slave gives 18. SOUTH, EAST and FIFO add the same offset for both directions.
     */
    public static int computeIndex(ME$MEStreamSwitchPort p) {
        int index = p.getChannel();
        boolean isMaster = p.getIsMaster();
        // the channel is shifted by an offset that depends on port type, direction and tile kind
        if(!(p.getRow() == -1)) {
            switch (p.getType()) {
                case NORTH:
                    index += isMaster ? 15 : 17;
                    break;
                case SOUTH:
                    index += isMaster ? 7 : 7;
                    break;
                case EAST:
                    index += isMaster ? 21 : 21;
                    break;
                case WEST:
                    index += isMaster ? 11 : 13;
                    break;
                // The DMA and ME stream cases add the channel a second time on top of the starting
                // value. So S2MM_DMA on channel 1 gives 1 + 2 + 1 = 4, and ME_IN on channel 1
                // gives 2.
                case S2MM_DMA:
                    index += 2 + p.getChannel();
                    break;
                case MM2S_DMA:
                    index += 2 + p.getChannel();
                    break;
                case ME_IN:
                    index += 0 + p.getChannel();
                    break;
                case ME_OUT:
                    index += 0 + p.getChannel();
                    break;
                case FIFO:
                    index += isMaster ? 5 : 5;
                    break;
                // Types without a case keep the raw channel as their index.
                default:
                    break;
            }
        }
        else {
            // Shim tiles have no DMA or ME stream cases, so those types fall to default and keep
            // the raw channel. For example, a NORTH slave on channel 0 gives 15.
            switch (p.getType()) {
                case NORTH:
                    index += isMaster ? 13 : 15;
                    break;
                case SOUTH:
                    index += isMaster ? 3 : 3;
                    break;
                case EAST:
                    index += isMaster ? 19 : 19;
                    break;
                case WEST:
                    index += isMaster ? 9 : 11;
                    break;
                case FIFO:
                    index += isMaster ? 1 : 1;
                    break;
                default:
                    break;
            }
        }
        return index;
    }

    /**
     * An ME_TILE low byte gives the row from bits 8 to 19 and the column from bits 20 up. Any
     * other tile kind is treated as a shim, with column firstCoord >> 8 and row -1. Channel and
     * type are left at 0 and null on this path.
     */
    public PortObject(int firstCoord, int secondCoord) {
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
        // The index is the site id without its tag byte; for example, 16 << 8 | ME_MASTER_PORT
        // gives a master port with index 16.
        master = isMasterType(m);
        index = secondCoord >> 8;
    }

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
     * Puts the index above one of four port tags, chosen by master flag and by whether the row is
     * -1. So create(getTileId(), getSiteId()) decodes back to an equal PortObject.
     */
    public int getSiteId() {
        int switch_id = (index << 8);
        if(master) {
            if(!(m_row == -1)) {
                return switch_id | MeTileType.ME_MASTER_PORT.getNumber();
            }
            else {
                return switch_id | MeTileType.ME_SHIM_MASTER_PORT.getNumber();
            }
        } else {
            if(!(m_row == -1)) {
                return switch_id | MeTileType.ME_SLAVE_PORT.getNumber();
            }
            else {
                return switch_id | MeTileType.ME_SHIM_SLAVE_PORT.getNumber();
            }
        }
    }

    public static boolean isPortId(int i){
        MeTileType t = MeTileType.forNumber((i & 0xff));
        List<MeTileType> port_types =
                                    Arrays.asList(MeTileType.ME_MASTER_PORT,
                                    MeTileType.ME_SLAVE_PORT,
                                    MeTileType.ME_SHIM_MASTER_PORT,
                                    MeTileType.ME_SHIM_SLAVE_PORT);
        return port_types.contains(t);
    }

    public static boolean isMasterType(MeTileType t){
        return t.equals(MeTileType.ME_MASTER_PORT) || t.equals(MeTileType.ME_SHIM_MASTER_PORT);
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
     * Returns null for any site whose low byte is not a port tag, including the channel tags that
     * MeLink.create accepts.
     */
    public static PortObject create(int tileId, int portId) {
        if(isPortId(portId)) {
            return new PortObject(tileId, portId);
        }
        return null;
    }

    public int getChannel() {
        return channel;
    }
    public int getIndex() {
        return index;
    }

    @Override
    public String formatName(Object item) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.ME_PORT;
    }

    @Override
    public String getTypeName() {
        return this.getKind().getName();
    }

    @Override
    public String getDescription2( boolean b) {
        return this.getName();
    }

    /**
     * The index is read as an enum number: ChannelType or StreamPortType on ME tiles, ShimPortEnum
     * or SlaveShimPortEnum on shim tiles. Indices from computeIndex must therefore follow those
     * enums' numbering.
     */
    @Override
    public String getName() {
        if(m_row == -1) {
            if(master) return ShimPortEnum.forNumber(index).name() + "_C" + column;
            else return (SlaveShimPortEnum.forNumber(index).name() + "_C" + column);
        }
        else {
            if(master) return  (ChannelType.forNumber(index).name() + "_C" + column + "_R" + m_row);
            else return  (StreamPortType.forNumber(index).name() + "_C" + column + "_R" + m_row);
        }
    }

    public boolean equals(Object o) {
        return o instanceof PortObject && index == ((PortObject)o).index && (m_row == ((PortObject)o).m_row) && (column == ((PortObject)o).column) && (master == ((PortObject)o).master);
    }

    public String toString() {
        return this.getName();
    }
}
