package ui.data.device;

import java.util.ArrayList;
import java.util.Comparator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.device.nodes.Node2;
import ui.data.fed.RouteApi;
import ui.data.fed.coords.ArcSet;
import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * Represents the location of a connectivity box on a device.
 *
 * A string name is associated with each ConnectivityBox object. This
 * object also stores the column and row indices of the position of the
 * connectivity box.
 */
public class ConnectivityBox implements Comparable, Selectable {
    public static final int TYPE_CODE = 303;

    public final Tile node;
    private int column;
    private int row;
    private String m_name;

    public ConnectivityBox(Tile node, int column, int row, String name) {
        this.node = node;
        this.column = column;
        this.row = row;
        this.m_name = name;
    }

    @Override
    public String getName() {
        return m_name;        
    }

    public void setName(String name) {
        m_name = name;        
    }

    /**
     * Get the hierarchical name of the box.
     *
     * Construct a hierarchical name by prefixing the tile's name.
     *
     * @return hierarchical name of the box
     */
    public String getHierarchicalName() {
        String node_name = null;

        Tile box_node = getNode();
        if(box_node != null) {
            node_name = box_node.getName();
        }

        /*
         * Prefix the node name
         */
        String name;
        // The separator is inserted only when the tile has a name. Otherwise the bare box name is
        // returned.
        if(node_name != null) {
            name = node_name + HSystem.getFloorplanHierarchySeparator() +
                m_name;
        }
        else {
            name = m_name;
        }

        return name;
    }

    @Override
    public String formatName(Object maxNameLength) {
        return getName();
    }

    public Tile getNode() {
        return node;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }

    /**
     * Throws if the box was built with a null tile.
     */
    public TileType getLayer() {
        return getNode().getTileType();
    }

    /**
     * Get the number of filtered connected elements.
     *
     * @return the number of filtered connected elements
     */
    public int countConnected(RouteApi api) {
        // This counts the connected items after Node2 filtering, so it is at most the direct count
        // and recomputes the list on each call.
        return getFilteredItems(api).size();
    }

    /**
     * Get the number of directly connected elements.
     * 
     * @return the number of directly connected elements
     */
    public int countDirect(RouteApi api) {
        return getConnectedItems(api).size();
    }

    /**
     * Get the list of connected elements.
     * 
     * @return the list of connected elements
     */
    public ArrayList getConnectedItems(RouteApi api) {
        return api.getConnboxWires(this);
    }

    /**
     * Get the filtered list of connected elements.
     * 
     * @return the filtered list of connected elements
     */
    public ArrayList getFilteredItems(RouteApi api) {
        return Node2.collectNodes(getConnectedItems(api));
    }

    /**
     * Get the list of elements in the same node.
     *
     * @return the list of elements in the same node
     */
    public ArrayList getNodeItems(DeviceModel model) {
        return getNode().getChildren(model);
    }

    /**
     * Get the list of filtered elements in the same node.
     *
     * @return the list of filtered elements in the same node
     */
    public ArrayList getNodeItemsFiltered(DeviceModel model, ArcSet as) {
        return getNode().getNodeItemsFiltered(model, as);
    }

    public ObjectType getType() {
        return ObjectType.CONNBOX;
    }
    
    @Override
    public String getTypeName() {
        return "Connectivity Box";
    }

    @Override
    public String getDescription2(boolean colored) {
        return "Connectivity Box: " + getName();
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses the tile, column and row. The name is ignored, so boxes that differ only
        // by name are equal, while compareTo orders them by name.
        if(!(o instanceof ConnectivityBox)) {
            return false;
        }
        ConnectivityBox other = (ConnectivityBox) o;
        boolean equalNodes = other.getNode().equals(getNode());
        boolean sameColumn = other.getColumn() == getColumn();
        boolean sameRow = other.getRow() == getRow();
        return equalNodes && sameColumn && sameRow;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, and it needs a non-null tile.
        return getNode().hashCode() + column + row;
    }

    /**
     * Get the string representation of the connectivity box.
     *
     * @return the string representation of the connectivity box
     */
    @Override
    public String toString() {
        return getDescription2(true);
    }

    /**
     * Compare by name.
     */
    public int compareByName(ConnectivityBox obj) {
        Comparator c = Strings.getNaturalComparator();
        return c.compare(getName(), obj.getName());
    }

    @Override
    public ResourceItem getKind() {
        return this.getType();
    }

    @Override
    public int compareTo(Object o) {
        // Throws a cast failure for anything that is not a ConnectivityBox.
        ConnectivityBox other = (ConnectivityBox) o;
        return compareByName(other);
    }
}
