/*
 * Represents a selectable group anchored either to a hierarchical instance or to a cellview, with
 * each constructor setting just one of the two. The cellview is held directly or read from the
 * instance, and the instances matching that cellview drive iteration and the global test. Names,
 * labels, equality and hashing use the instance when present and the cellview otherwise.
 */
package ui.data.netlist;

import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.ResourceItem;
import ui.data.ahier.AHInstance;
import ui.data.ahier.Cellview;
import ui.data.ahier.Netlist;
import ui.data.common.SelectableGroup;

public class NetlistObject extends SelectableGroup implements NetNameResolver {
    private AHInstance hierNode;
    private Cellview cellViewNode;

    public NetlistObject(final ResourceItem resourceItem, final AHInstance hierNode) {
        super(resourceItem, resourceItem.getName(), resourceItem.getResource());
        this.hierNode = hierNode;
    }

    public NetlistObject(final ResourceItem resourceItem, final Cellview cellViewNode) {
        super(resourceItem, resourceItem.getName(), resourceItem.getResource());
        this.cellViewNode = cellViewNode;
    }

    public AHInstance getHierNode() {
        return this.hierNode;
    }

    public Cellview getCellView() {
        // Instance-based objects store no cellview and read it from the instance.
        if (this.cellViewNode != null) {
            return this.cellViewNode;
        }
        assert this.hierNode != null;
        return this.hierNode.getCellview();
    }

    public Iterator getSourceIterator() {
        // Iterates the instances matching this object's cellview, for instance-based objects as
        // well.
        return this.getCellView().getMatchingInstances().iterator();
    }

    @Override
    public String getName() {
        if (this.hierNode != null) {
            return this.getTypeName() + " " + this.hierNode.getName();
        }
        return this.getTypeName() + " " + this.getCellView().getName();
    }

    @Override
    public String getLabel(final Netlist netlist) {
        // An instance gets its hierarchical name from the netlist; a cellview gives only its own
        // name, and the netlist is then not used.
        if (this.getHierNode() != null) {
            return netlist.getHierName(this.getHierNode());
        }
        return this.getCellView().getName();
    }

    @Override
    public AHInstance getOwnerNode(final Netlist netlist) {
        // Null for a cellview-based object.
        return this.hierNode;
    }

    /** The node's name after a space, as getName shows it after the type name. */
    private String getNameSuffix() {
        return " " + (this.hierNode != null ? this.hierNode.getName() : this.getCellView().getName());
    }

    @Override
    public String toString() {
        return this.getTypeName() + this.getNameSuffix();
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof NetlistObject) {
            final NetlistObject netlistObject = (NetlistObject) o;
            // Equal only with the same kind and the same anchoring node, compared by the node this
            // object holds.
            if (netlistObject.getKind().equals(this.getKind())) {
                if (this.hierNode != null) {
                    return this.hierNode.equals(netlistObject.hierNode);
                }
                return this.cellViewNode.equals(netlistObject.cellViewNode);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (this.hierNode != null) {
            return this.hierNode.hashCode();
        }
        return this.cellViewNode.hashCode();
    }

    public boolean isGlobal() {
        // Reads only the first matching instance of the cellview.
        return ((HierInstance) this.getSourceIterator().next()).isGlobal();
    }
}
