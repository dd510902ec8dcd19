/*
 * Identifies a pblock by group and name without holding a block handle. resolve looks the block up
 * in a Floorplan by name alone. equals accepts either another key with the same group and name, or
 * a PhyBlock with the same name.
 */
package ui.data;

public class BlockKey implements Selectable {
    private String m_name;
    private String group;

    public BlockKey(final String group, final String name) {
        this.group = group;
        this.m_name = name;
    }

    @Override
    public String getName() {
        return m_name;
    }

    @Override
    public String formatName(Object unit) {
        return getName();
    }

    public ObjectType getType() {
        return ObjectType.PBLOCK_HANDLE;
    }

    @Override
    public String getTypeName() {
        return getType().getName();
    }

    @Override
    public String getDescription2(boolean withInstance) {
        return getTypeName();
    }

    public PhyBlock resolve(Floorplan fp) {
        return fp.findPhyBlock(m_name);
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Hashes the name only, so keys equal by group and name also hash alike; a null name throws
     * NullPointerException here.
     */
    @Override
    public int hashCode() {
        return m_name.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlockKey) {
            BlockKey bk = (BlockKey)o;
            // Group and name must both match, and a null group or name on the argument throws.
            return bk.group.equals(group) && bk.m_name.equals(m_name);
        } else if (o instanceof PhyBlock) {
            final PhyBlock pb = (PhyBlock) o;
            return this.getName().equals(pb.getName());
        }
        return false;
    }

    @Override
    public ResourceItem getKind() {
        return this.getType();
    }
}
