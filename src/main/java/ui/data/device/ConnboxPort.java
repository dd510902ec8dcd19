package ui.data.device;

import java.util.Comparator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.utils.Strings;

/**
 * Represents a port in a connectivity box.
 *
 * A connectivity port is associated with the port object which
 * contains its underlying information.
 */
public class ConnboxPort implements Comparable, Selectable, TclAnyAccessor {

    private Tile node;
    private ConnectivityBox box;
    private WireInstance port;
    private int column;

    public ConnboxPort(ConnectivityBox box, WireInstance port, int column) {
        this.box = box;
        this.port = port;
        // The port must be non-null here. The tile is captured once at construction and does not
        // follow later changes to the port.
        this.node = port.getTile();
        this.column = column;
    }

    /**
     * Get the name.
     * 
     * @return name
     */
    @Override
    public String getName() {
        return port.getName();
    }

    @Override
    public String formatName(Object maxNameLength) {
        return getName();
    }

    public String getHierarchicalName() {
        return port.getHierarchicalName();
    }

    /**
     * Get the port's enclosing node.
     *
     * @return the port's enclosing node
     */
    public Tile getNode() {
        return this.node;
    }

    /**
     * Get the port.
     *
     * @return the port
     */
    public WireInstance getPort() {
        return this.port;
    }

    /**
     * Return whether or not the port is associated with a node.
     *
     * @return true if the port has an associated node, and false otherwise
     */
    public boolean hasNode() {
        return getPortNode() != null;
    }

    public Node2 getPortNode() {
        return port.getNode();
    }

    public ConnectivityBox getBox() {
        return box;
    }

    /**
     * Set the enclosing connectivity box.
     */
    public void setBox(ConnectivityBox box) {
        this.box = box;
    }

    /**
     * Get the box column for the port.
     * 
     * @return the box column for the port
     */
    public int getColumn() {
        return this.column;
    }

    public ObjectType getType() {
        return ObjectType.CONNBOX_PORT;
    }
    
    @Override
    public String getTypeName() {
        return "Connbox Port";
    }

    @Override
    public String getDescription2(boolean colored) {
        return "Connbox Port: " + getName();
    }

    /**
     * Get the string representation of the connectivity box port.
     *
     * @return the string representation of the connectivity box port
     */
    @Override
    public String toString() {
        return getDescription2(true);
    }

    @Override
    public boolean equals(Object o) {
        if(!(o instanceof ConnboxPort)) {
            return false;
        }

        ConnboxPort other = (ConnboxPort) o;

        // Equality needs non-null port, tile and box, and includes the owning box. setBox
        // therefore changes equality and hashing, which breaks hashed collections that already
        // hold the port.
        boolean samePort = other.getPort().equals(getPort());
        boolean sameNode = other.getNode().equals(getNode());
        boolean sameColumn = other.getColumn() == getColumn();
        boolean sameBox = other.getBox().equals(getBox());

        return samePort && sameNode && sameColumn && sameBox;
    }

    @Override
    public int hashCode() {
        // Uses the box position rather than the box's own hashCode, which stays consistent with
        // equals because equal boxes share a column and row.
        return getPort().hashCode() + column + getBox().getColumn() +
            getBox().getRow();
    }

    /**
     * Compare by name.
     */
    public int compareByName(ConnboxPort obj) {
        Comparator c = Strings.getNaturalComparator();
        return c.compare(getName(), obj.getName());
    }

    @Override
    public TclAny getSelf() {
        // Never true after a successful construction, because the constructor already dereferences
        // the port.
        if(port == null) {
            return null;
        }
        return port.getSelf();
    }

    @Override
    public ResourceItem getKind() {
        return this.getType();
    }

    @Override
    public int compareTo(Object o) {
        ConnboxPort other = (ConnboxPort) o;
        return compareByName(other);
    }
}
