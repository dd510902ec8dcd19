/*
 * Represents one switchbox of a tile, identified by the tile plus two indices, and builds its
 * junctions, sites and wires on demand from the tile and a DeviceModel instead of storing them.
 * getJunctions does the core work: it wraps each relative of the tile in a PipJunction, and
 * getSites and countSites reduce that list to distinct Node2 values. An optional ArcSet filters
 * the results, and null means keep everything. Equality and hashing rest on the tile and the two
 * indices, not on the mutable name.
 */
package ui.data.device;

import java.util.ArrayList;
import java.util.ListIterator;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.fed.coords.ArcSet;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdTypeMapping;
import ui.utils.HSystem;
import ui.utils.Strings;

/**
 * A Switchbox is a named group of PIPs within a tile, identified by two indices.
 */
public class Switchbox implements Comparable, Selectable {
    public static final int SLOT_0_BASE = 30;
    public static final int SLOT_1_BASE = 286;
    public static final int SLOT_2_BASE = 542;
    public static final int SLOT_3_BASE = 798;

    private int        index;
    private int        secondIndex;
    public final Tile  tile;
    /**
     * The name can change through setName, but equals and hashCode ignore it, so renaming keeps a
     * switchbox's place in hash sets.
     */
    private String     m_name;

    public Switchbox(Tile tile, int index, int secondIndex, String name) {
        this.tile = tile;
        this.index = index;
        this.secondIndex = secondIndex;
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
     * Joins the tile name, the floorplan separator and the switchbox name when the tile and its
     * name are non-null; for tile T1 and name SB this gives T1, the separator, then SB. Otherwise
     * it returns the bare name.
     */
    public String getHierarchicalName() {
        String tileName = null;
        Tile tile = getTile();
        if (tile != null)
            tileName = tile.getName();
        String switchboxName = null;
        if (tileName != null)
            switchboxName = tileName +
                            HSystem.getFloorplanHierarchySeparator() + m_name;
        else
            switchboxName = m_name;

        return switchboxName;
    }

    @Override
    public String formatName(Object o) {
        return getName();
    }

    public Tile getTile() {
        return tile;
    }

    public int getIndex() {
        return this.index;
    }

    public int getSecondIndex() {
        return this.secondIndex;
    }

    public TileType getTileType() {
        return this.getTile().getTileType();
    }

    /**
     * Builds the full filtered junction list only to take its size.
     */
    public int countJunctions(DeviceModel model, ArcSet nodesIn) {
        return getJunctions(model, nodesIn).size();
    }

    /**
     * Computes the same distinct set as getSites and returns only its size.
     */
    public int countSites(DeviceModel model, ArcSet nodesIn) {
        ArrayList junctions = getJunctions(model, nodesIn);
        ArrayList sites = new ArrayList(junctions.size());
        ListIterator it = junctions.listIterator();
        while (it.hasNext()) {
            PipJunction pj = (PipJunction)it.next();
            Node2 pipinfo = pj.getPipInfo();
            // Junctions without pip info are skipped and repeats are dropped, so three junctions
            // sharing one node plus one with null info count as 1. ArrayList.contains scans
            // linearly, so this dedup is quadratic in the junction count.
            if (pipinfo != null && ! sites.contains(pipinfo)) {
                sites.add(pipinfo);
            }
        }
        return sites.size();
    }

    public ArrayList getSites(DeviceModel model, ArcSet nodesIn) {
        ArrayList junctions = getJunctions(model, nodesIn);
        ArrayList sites = new ArrayList(junctions.size());
        ListIterator it = junctions.listIterator();
        while (it.hasNext()) {
            PipJunction pj = (PipJunction)it.next();
            Node2 pipinfo = pj.getPipInfo();
            if (pipinfo != null && ! sites.contains(pipinfo)) {
                sites.add(pipinfo);
            }
        }
        return sites;
    }

    /**
     * Makes one junction per relative of the tile, whatever this switchbox is, before any
     * filtering, so a new list of new objects comes back on every call.
     */
    public ArrayList getJunctions(DeviceModel model, ArcSet nodesIn) {
        ArrayList pips = this.tile.getRelatives(model);

        int pips_sz = pips.size();
        ArrayList junctions = new ArrayList(pips_sz);
        for (int index = 0; index < pips_sz; ++index) {
            // The list position, not any property of the PIP, becomes the junction key, so keys
            // stay stable only while getRelatives returns the same order; for example, position 3
            // encodes as the PIP junction type with 3.
            int encodedIndex = XgdTypeMapping.encodeKey(XgdType.XGD_PIP_JUNCTION, index);
            PipJunction junc = new PipJunction(this,
                                               (WireInstance)pips.get(index),
                                               encodedIndex);
            // The junction is built first because the set is asked about the PipJunction object
            // itself.
            if (nodesIn == null || nodesIn.contains(junc)) {
                junctions.add(junc);
            }
        }
        return junctions;
    }

    /**
     * Returns the same list as getWires but keeps only the entries the set contains; a null set
     * keeps everything.
     */
    public ArrayList getFilteredWires(DeviceModel model, ArcSet nodesIn) {
        ArrayList motherlode = getTile().getWiresTo(model, this);

        int motherlode_sz = motherlode.size();
        ArrayList connections = new ArrayList(motherlode_sz);
        for (int i = 0; i < motherlode_sz; ++i) {
            // The cast requires every element from getWiresTo to be an Arc2, or it throws
            // ClassCastException.
            Arc2 con = (Arc2)motherlode.get(i);
            if (nodesIn != null && ! nodesIn.contains(con)) {
                continue;
            }
            connections.add(con);
        }

        return connections;
    }

    public ArrayList getWires(DeviceModel dm) {
        return getTile().getWiresTo(dm, this);
    }

    /**
     * Returns the tile's links with no reference to this switchbox.
     */
    public ArrayList getNodes(DeviceModel dm) {
        ArrayList connections = getTile().getLinks(dm);
        return connections;
    }

    public ArrayList getNodes(DeviceModel dm, ArcSet using_set) {
        // Filtering is left to the tile through getLinksIn.
        ArrayList connections = getTile().getLinksIn(dm, using_set);
        return connections;
    }


    public ObjectType getObjectType() {
        return ObjectType.SWITCHBOX;
    }

    @Override
    public String getTypeName() {
        return "Switchbox";
    }

    @Override
    public String getDescription2(boolean brief) {
        return "Switchbox: " + getName();
    }

    @Override
    public boolean equals(Object o2) {
        if (! (o2 instanceof Switchbox)) {
            return false;
        }
        Switchbox sbox2 = (Switchbox)o2;
        boolean same_tile = sbox2.getTile().equals(this.getTile());
        boolean same_index = sbox2.getIndex() == this.getIndex();
        boolean same_second_index = sbox2.getSecondIndex() ==
            this.getSecondIndex();

        return (same_tile && same_index && same_second_index);
    }

    @Override
    public int hashCode() {
        // Sums the tile hash and both indices, which matches equals; swapped indices such as (1,2)
        // and (2,1) share a hash but stay unequal.
        return this.getTile().hashCode() + this.index + this.secondIndex;
    }

    @Override
    public String toString() {
        return getDescription2(true);
    }

    /**
     * Compare two Switchbox objects by name.
     *
     * @param  o2  the object to compare to.
     *
     * @return     a negative value if this Switchbox is ordinally before the argument,
     *             0 if they are equivalent,
     *             a positive value if this Switchbox is ordinally after the argument.
     */
    public int compareByName(Switchbox o2) {
        // Compares names only, so compareTo can return 0 for switchboxes that equals treats as
        // different.
        return Strings.getNaturalComparator().compare(getName(),
                                                      o2.getName());
    }

    @Override
    public ResourceItem getKind() {
        return getObjectType();
    }

    @Override
    public int compareTo(Object o) {
        // The cast has no check, so comparing with a non-Switchbox throws ClassCastException.
        return this.compareByName((Switchbox)o);
    }
}
