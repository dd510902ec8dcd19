/*
 * Groups a list of nets that run between two physical blocks, names the group by its type and
 * member count, and answers whether it touches a given block.
 */
package ui.data.netlist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;

public class NetlistLevel implements Selectable {
    /**
     * getMember reads elements back as Net, so the list holds nets.
     */
    private ArrayList items;
    private PhyBlock firstEnd;
    private PhyBlock secondEnd;

    public NetlistLevel(final ArrayList items, final PhyBlock firstEnd, final PhyBlock secondEnd) {
        this.items = items;
        this.firstEnd = firstEnd;
        this.secondEnd = secondEnd;
    }

    public Iterator memberIterator() {
        return this.items.iterator();
    }

    public int memberCount() {
        return this.items.size();
    }

    /**
     * The bundle's offset among the bundle net levels: its number of nets, the level by which its
     * bundle style is chosen.
     */
    public int getOffset() {
        return this.memberCount();
    }

    public Net getMember(final int i) {
        // Casts the element at index i, which must lie between 0 and memberCount minus one.
        return (Net) this.items.get(i);
    }

    public Collection getMembers() {
        return (Collection) this.items;
    }

    public boolean connectsTo(final PhyBlock phyBlock) {
        // Either end may match by equals, so the order of the two ends does not matter.
        return this.firstEnd.equals(phyBlock) || this.secondEnd.equals(phyBlock);
    }

    @Override
    public String getName() {
        // Example: a group of three nets is named by its type name followed by " (3)".
        return this.getTypeName() + " (" + this.memberCount() + ')';
    }

    @Override
    public String formatName(final Object o) {
        return this.getName();
    }

    public ObjectType getObjectType() {
        return ObjectType.BUNDLE_NET;
    }

    @Override
    public String getTypeName() {
        return this.getObjectType().getName();
    }

    @Override
    public String getDescription2(final boolean b) {
        return this.getName();
    }

    public PhyBlock getFirstEnd() {
        return this.firstEnd;
    }

    public PhyBlock getSecondEnd() {
        return this.secondEnd;
    }

    @Override
    public String toString() {
        return this.getName();
    }

    @Override
    public ResourceItem getKind() {
        return this.getObjectType();
    }
}
