package ui.data.device;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.fed.coords.ArcSet;
import ui.utils.Strings;

/**
 * A PipJunction is an identifiable endpoint for a PIP within a given
 * Switchbox, comprised of a PIP and its tile and switchbox.
 */
public class PipJunction implements Comparable, Selectable, TclAnyAccessor {
    private Tile       tile;
    private WireInstance pip;
    private Switchbox  switchbox;
    private int        index; // Encoded key of this junction

    /**
     * The switchbox may be null here; hashCode and equals allow for that.
     */
    public PipJunction(Switchbox switchbox, WireInstance pip, int index) {
        this.switchbox = switchbox;
        this.pip = pip;
        // The tile is taken from the pip once at construction, so pip must not be null even though
        // getSelf checks for it.
        this.tile = pip.getTile();
        this.index = index;
    }

    @Override
    public String getName() {
        return pip.getName();
    }

    @Override
    public String formatName(Object o) {
        return getName();
    }

    public String getHierarchicalName() {
        return pip.getHierarchicalName();
    }

    public Tile getTile() {
        return tile;
    }

    public WireInstance getPip() {
        return this.pip;
    }

    public Node2 getPipInfo() {
        return pip.getNode();
    }

    public Switchbox getSwitchbox() {
        return this.switchbox;
    }

    public void setSwitchbox(Switchbox switchbox) {
        this.switchbox = switchbox;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean containsNode(Arc2 node) {
        return getNodes().contains(node);
    }

    public Arc2 getFirstNode() {
        // An empty arc list gives null rather than an exception.
        ArrayList connectedNodes = pip.getArcInstances(switchbox);
        return connectedNodes.isEmpty() ? null : (Arc2)connectedNodes.get(0);
    }

    /**
     * This returns the pip's arc count, not an identifier stored on the junction.
     */
    public int getPipId() {
        return pip.getNumArcs();
    }

    public ArrayList getNodes() {
        return pip.getArcInstances(switchbox);
    }

    /**
     *
     * @param nodes  The nodes to use as a filter
     */
    public ArrayList getNodesMatching(ArcSet nodes) {
        return pip.getArcInstancesIn(nodes, switchbox);
    }

    public ArrayList getSites() {
        return pip.getUphillArcInstances(switchbox);
    }

    public ArrayList getJunctions() {
        return pip.getDownhillArcInstances(switchbox);
    }

    public ObjectType getObjectType() {
        return ObjectType.PIP_JUNCTION;
    }

    @Override
    public String getTypeName() {
        return "Pip Junction";
    }

    @Override
    public String getDescription2(boolean brief) {
        return "Pip Junction: " + getName();
    }

    @Override
    public String toString() {
        return getDescription2(true);
    }

    @Override
    public boolean equals(Object o2) {
        if (! (o2 instanceof PipJunction)) {
            return false;
        }
        PipJunction pipjunc2 = (PipJunction)o2;
        boolean same_pip        = pipjunc2.getPip().equals(this.getPip());
        boolean same_tile       = pipjunc2.getTile().equals(this.getTile());
        boolean same_index      = pipjunc2.getIndex() == this.getIndex();
        boolean same_switchbox  = (pipjunc2.getSwitchbox() == null) ? (this.getSwitchbox() == null) : pipjunc2.getSwitchbox().equals(this.getSwitchbox());

        return (same_pip && same_tile && same_index && same_switchbox);
    }

    @Override
    public int hashCode() {
        if (this.getSwitchbox() != null) {
            return this.getPip().hashCode() +
                 this.index +
                 this.getSwitchbox().getIndex() +
                 this.getSwitchbox().getSecondIndex();
        }
        else {
            return this.getPip().hashCode() + this.index;
        }
    }
    /**
     * Compare two Pip Junction Items for sorting by name.
     *
     * @param  o2  the object to compare to.
     *
     * @return     a negative value if this junction is ordinally before the argument,
     *             0 if they are equivalent,
     *             a positive value if this junction is ordinally after the argument.
     */
    public int compareByName(PipJunction o2) {
        return Strings.getNaturalComparator().compare(getName(),
                                                      o2.getName());
    }

    @Override
    public TclAny getSelf() {
        if (pip == null) {
            return null;
        }
        else {
            return pip.getSelf();
        }
    }

    @Override
    public ResourceItem getKind() {
        return getObjectType();
    }

    @Override
    public int compareTo(Object o) {
        return this.compareByName((PipJunction)o);
    }
}
