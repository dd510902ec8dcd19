/*
 * Holds one node of the cell tree: a selectable target that is a netlist, a hierarchical instance
 * or a group of primitives, plus its child nodes, an accumulated size, a layout weight and two
 * rectangles, one for each of the two layout styles. Sizes are summed first, then turned into a
 * weight through setWeight, and sortChildren orders children by size. The layout code fills in
 * bounds and visual bounds afterwards.
 */
package ui.views.hierarchy2;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.netlist.PrimitiveNetlist;

public class HierarchyNode {
    private Selectable target;

    /**
     * Created by the first addChild, so a node that never gets children keeps null; getChildCount
     * and getChildren treat null as empty.
     */
    private ArrayList children;

    /**
     * Raw total built up by addWeight, kept apart from weight, which is set separately through
     * setWeight.
     */
    private int size = 0;

    private Rectangle bounds;

    private int horizontalGap = 0;

    private int weight = 0;

    private Rectangle visualBounds = null;

    public HierarchyNode(Selectable target) {
        this.target = target;
        init();
    }

    /**
     * Resets children and size for a rebuild but keeps weight, both rectangles and the gap; an
     * existing list is cleared in place rather than replaced.
     */
    public void init() {
        if (children != null) children.clear();
        size = 0;
    }

    public boolean isNetlist() {
        return target instanceof Netlist;
    }
    public boolean isInstance() {
        return target instanceof HierInstance;
    }

    public boolean isBlackBox() {
        HierInstance inst = getInstance();
        return inst != null && inst.isHierBlackBox();
    }

    public boolean isNetlistNode() {
        return target instanceof PrimitiveNetlist;
    }
    
    public HierInstance getInstance() {
        if (!isInstance()) return null;
        return (HierInstance) target;
    }

    public PrimitiveNetlist getNetlistNode() {
        if (!isNetlistNode()) return null;
        return (PrimitiveNetlist) target;
    }

    public void addChild(HierarchyNode node) {
        if (children == null) children = new ArrayList();
        children.add(node);
    }

    public void incrementWeight() {
        addWeight(1);
    }

    public void addWeight(int w) {
        size += w;
    }

    public int getSize() {
        return size;
    }

    public Iterator getChildren() {
        if (children == null) {
            return new ArrayList().iterator();
        }

        return children.iterator();
    }

    public String getName() {
        if (isNetlist()) {
            return ((Netlist) target).getTopView2().getName();
        } else if (isNetlistNode()) {
            return ((PrimitiveNetlist) target).toString();
        } else {
            return getInstance().getName();
        }
    }

    public int getChildCount() {
        return children != null ? children.size() : 0;
    }

    public void setBounds(Rectangle bounds) {
        this.bounds = bounds;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public void setVisualBounds(Rectangle bounds) {
        this.visualBounds = bounds;
    }

    public Rectangle getVisualBounds() {
        return visualBounds;
    }

    public void setHorizontalGap(int gap) {
        horizontalGap = gap;
    }

    public int getHorizontalGap() {
        return horizontalGap;
    }

    /**
     * Returns an iterator over all instances that could be a child or grandchild. This set
     * might contain leaf instances.
     * @return an iterator over instances, possibly empty.
     */
    public Iterator getInstanceIterator() {
        Iterator instanceIter = null;

        // The branches follow the target's type; a target that is neither a netlist nor an
        // instance is read as a primitive group.
        if (isNetlist()) {
            instanceIter = ((Netlist) target).getTopView2().createInstanceIterator2();
        } else if (isInstance()) {
            instanceIter = getInstance().getChildIter();
        } else {
            instanceIter = getNetlistNode().getInstanceIterator();
        }

        return instanceIter;
    }

    public void sortChildren() {
        // Orders children largest size first; see NodeWeightComparator.
        if (children != null) Collections.sort(children, new NodeWeightComparator(this));
    }

    public Selectable getSelectable() {
        return target;
    }

    /**
     * Returns the first child to have a valid set of bounds, or null.
     */
    public HierarchyNode firstLaidOutChild() {
        for (HierarchyNode child : (ArrayList<HierarchyNode>)children) {
            if (child.getBounds() != null) return child;
        }

        return null;
    }

    public HierarchyNode lastLaidOutChild() {
        for (int i = children.size() - 1; i >= 0; i--) {
            HierarchyNode child = (HierarchyNode) children.get(i);
            if (child.getBounds() != null) return child;
        }
        return null;
    }

    public void setWeight(int weight) {
         this.weight = weight;
         // A zero weight becomes 1, so every node keeps a share when space is split by weight; for
         // example, setWeight(0) stores 1 and setWeight(5) stores 5.
         if (this.weight == 0) this.weight = 1;
    }

    public int getWeight() {
        return weight;
    }

    public int getTotalWidth() {
        if (children == null) return 0;

        int width = 0;

        // Only children that already have bounds count; for example, children 30 and 50 wide plus
        // one unplaced child give 80.
        for (HierarchyNode child : (ArrayList<HierarchyNode>)children) {
            Rectangle r = child.getBounds();
            if (r != null) width += r.width;
        }

        return width;
    }

    /**
     * Unlike init, this replaces the list with a fresh empty one and leaves size untouched.
     */
    void clearChildren() {
        children = new ArrayList();
    }
}
