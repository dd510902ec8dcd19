package ui.views.hierarchy2;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.ahier.Cellview;
import ui.data.netlist.CellView;
import ui.data.netlist.PrimitiveNetlist;
import ui.utils.HSystem;
import ui.utils.swing.layout2.PartitionLayout;

/**
 * Lays out an instance hierarchy in two ways. Fit-width mode uses visual bounds, nested partitions
 * of a fixed square area. Flat mode uses bounds, rows of nodes whose widths scale with their size.
 */
public class CellTreeGeometry {

    //---------------------------------------------------------
    // Constants
    //---------------------------------------------------------

    // Don't shrink a unit to smaller than this number of pixels

    private static final int MIN_SCALE = 10;

    // The logical width of the root instance of the hierarchy

    private static final int ROOT_WIDTH = 1000;

    // The linear amount of space between sibling sub-trees

    public static final float SCALE_FACTOR = .1f;

    // The minimum portation we give to any instance

    public static final float  MIN_WEIGHT_RATIO = .02f;
    private static final float LEAF_RATIO       = MIN_WEIGHT_RATIO;
    private static final float GROUP_RATIO      = MIN_WEIGHT_RATIO;

    public static final float MAX_RATIO = .15f;

    // Image size to allow the root cell view to cover
    private static final int MAX_AREA = 4000000;
    private static final int MAX_LAYOUT_AREA = MAX_AREA;

    // Amount of space to leave around the layout for labels, and extra space
    protected static final int MARGIN = MAX_AREA/40;
    // Cap on the maximum number of tree nodes we'll add
    private static final int MAX_NODES = 200000;

    //---------------------------------------------------------
    // Members
    //---------------------------------------------------------

    private final TreeStateManager options;

    // The root node of the hierarchy tree

    private HierarchyNode root;

    // Whether we fit the width, or fit the entire height/width

    private boolean fitWidth = true;

    // So we can find a node from its associated instance

    private HashMap nodeMap = new HashMap();

    /**
     * Row height in the flat layout. layoutWithScale always sets vSpacing to the same value.
     */
    private int hSpacing;

    private int vSpacing;

    private CellView hierarchy;

    private Netlist netlist;

    /**
     * Pixels per unit of size in the flat layout. fitToSize raises it by factors of ten.
     */
    private int scale;

    // Bottom of the lowest node

    private int maxBottom = Integer.MIN_VALUE;

    // Whether we are being canceled

    private TaskStatus progress;

    // How many nodes we put into the tree

    private int nodeCount = 0;


    //---------------------------------------------------------
    //---------------------------------------------------------

    public CellTreeGeometry(Netlist netlist, HierInstance selected_inst, TreeStateManager options) {
        // The root is the selected instance when one is given, otherwise the whole netlist.
        if (selected_inst != null) {
            root = addNode(selected_inst, null);
            hierarchy = selected_inst.getMasterView();

        } else {
            root = addNode(netlist, null);
            hierarchy = netlist.getTopView2();
        }

        this.options = options;
        this.netlist = netlist;
        progress = new TaskStatus("Calculating instance hierarchy...");

        // options, netlist and progress must all be assigned before this call, because buildTree
        // and computeWeights read them.
        calculate();
    }

    /**
     * True once the tree has been calculated without being canceled.
     */
    public boolean isReady() {
        return !progress.isCanceled();
    }

    public boolean isNodeLimitReached() {
        return nodeCount >= MAX_NODES;
    }

    /**
     * Tells the hierarchy tree that we're deep in the weeds, and don't want any layout  at
     * the top level. Clear the tree so that only the root node is displayed, and our area
     * view will be disabled.
     */
    public void disable() {
        // Replaces the root with a bare netlist node that has fixed bounds.
        root = addNode(netlist, null);
        root.setVisualBounds(getRootBounds());
        root.setBounds(new Rectangle(getOffset(), getOffset(), ROOT_WIDTH, hSpacing));
        // addNode has already put the new root into the map. The clear drops it along with
        // everything else, so the put below is needed to map the netlist back to the root.
        nodeMap.clear();
        nodeMap.put(netlist, root);
        root.clearChildren();
    }

    public boolean isFitWidth() {
        return fitWidth;
    }

    public void setFitWidth(boolean fitWidth) {
        this.fitWidth = fitWidth;
    }

    public void calculate() {
        // Empties the root, so buildTree does not append to a previous tree.
        root.init();
        nodeCount = 0;
        buildTree((Cellview)hierarchy, root);
        computeWeights(root);
        layoutAll();
    }

    /**
     * Propogates weight from the leaves up, by counting the nodes represented by child
     * nodes.
     * @param node The root of the sub-tree to process
     */
    private void computeWeights(HierarchyNode node) {

        // On cancel, this subtree keeps weight 0, which setWeight never gets to raise to 1.
        if (progress.isCanceled()) return;

        float weightFactor = 1.0f;

        // A childless node's size is its count of visible leaf instances. For example, 5 visible
        // leaves give size 5 and weight 5.
        if (node.getChildCount() == 0) {
            // A leaf node (however, might have child instances not in tree)
            Iterator instIter = node.getInstanceIterator();
            while (instIter.hasNext()) {
                HierInstance instance = (HierInstance) instIter.next();

                if (!instance.isLeaf()) continue;
                if (!options.isVisible(instance)) continue;

                int w = 1;
                // getObjectWeight currently returns 1, so flat and hierarchical netlists count the
                // same.
                if (netlist.isFlat()) w = getObjectWeight(instance);
                node.addWeight(w);
            }


        } else {
            // Our weight is the sum of our children, plus our margins

            weightFactor = 1.1647999f;

            Iterator childIter = node.getChildren();
            while (childIter.hasNext()) {
                HierarchyNode child = (HierarchyNode) childIter.next();
                computeWeights(child);
                // Parents add the child's size, not its weight. The factor therefore scales only
                // this node's own weight and never compounds up the tree.
                node.addWeight(child.getSize());
            }
        }

        // Example: children of size 10 and 20 give size 30 and weight (int)(30 * 1.1647999) = 34.
        // Children are sorted after this node's size is final.
        node.setWeight((int)(node.getSize() * weightFactor));
        node.sortChildren();
    }

    /**
     * A childless node counts as depth 1.
     */
    private int maxDepth(HierarchyNode node) {
        int d = 0;

        Iterator childIter = node.getChildren();
        while (childIter.hasNext()) {
            HierarchyNode child = (HierarchyNode) childIter.next();
            d = Math.max(d, maxDepth(child));
        }

        return 1 + d;
    }

    /**
     * Collects the hierarchy tree: one node per non-leaf instance, plus one node that
     * groups the visible leaves of a view.
     */
    public void buildTree(Cellview mview, HierarchyNode node) {
        if (progress.isCanceled()) return;

        // When the view has no matching instance for this node, its leaf instances get no group
        // node.
        boolean compatible = mview.hasMatchingInstance(node.getInstance());

        HierarchyNode leafNode = null;

        Iterator instIter = mview.createInstanceIterator();

        while (instIter.hasNext() && nodeCount < MAX_NODES) {
            HierInstance instance = (HierInstance) instIter.next();

            if (instance.isLeaf()) {
                if (compatible && options.isVisible(instance)) { // Why must we be compatible to skip the leaves?
                    // All visible leaves of one view share a single group node, created lazily on
                    // the first one. A view with no visible leaves gets none.
                    if (leafNode == null) {
                        PrimitiveNetlist leaf_master = null;
                        if (node.isNetlist()) {
                            leaf_master = new PrimitiveNetlist(mview);
                        } else {
                            leaf_master = new PrimitiveNetlist(node.getInstance());
                        }

                        leafNode = addNode(leaf_master, node);
                    }
                }
                continue;
            }

            // Only non-leaf instances count toward MAX_NODES. Once the count reaches the cap, that
            // instance is skipped, the loop stops, and isNodeLimitReached reports true.
            if (++nodeCount >= MAX_NODES) {
                continue;
            }

            HierarchyNode childNode = addNode(instance, node);
            buildTree((Cellview)instance.getMasterView(), childNode);
        }
    }

    private HierarchyNode addNode(Selectable obj, HierarchyNode parent) {
        HierarchyNode child = new HierarchyNode(obj);
        // A key already in the map is overwritten, so getNode returns the last node added for that
        // object.
        nodeMap.put(obj, child);
        if (parent != null) parent.addChild(child);
        return child;
    }

    public HierarchyNode getNode(Selectable s) {
        return (HierarchyNode) nodeMap.get(s);
    }

    public HierarchyNode getRoot() {
        return root;
    }

    public int getOffset() {
        return vSpacing;
    }

    public int getSpacing() {
        return vSpacing;
    }

    /**
     * Computes the location of each instance in the tree, by recursively subdividing the
     * area amongst the instance's children, weighted by size.
     */
    private void layoutAll() {
        layoutRoot();
        fitToSize();
    }

    /**
     * Tries scale 10, 100, 1000 and so on until the root row is at least ROOT_WIDTH wide. Example:
     * a total size of 50 gives 500 at scale 10, too narrow, then 5000 at scale 100, which is
     * accepted.
     */
    private void fitToSize() {
        int scale = MIN_SCALE;
        while (true) {
            layoutWithScale(scale);
            if (root.getBounds().width >= ROOT_WIDTH) {
                return;
            }

            scale *= 10;
        }
    }

    /**
     * Example: a root width of 4000 with depth 2 gives hSpacing = 4000 / 4 / 2 = 500.
     */
    private void layoutWithScale(int scale) {
        this.scale = scale;
        int root_w = computeWidth(root);
        int d = maxDepth(root);

        // An empty tree still gets a full-width root row of depth 1.
        if (root_w == 0) { root_w = ROOT_WIDTH; d = 1; }

        hSpacing = root_w / 4 / d;
        vSpacing = hSpacing;

        int x = getOffset();
        int y = getOffset();

        positionNodes(root, x, y);
    }


    /**
     * Places the visual bounds for the top-level instance into the root of the tree, and
     * recursively lays out the area of all its children.
     */
    private void layoutRoot() {
        layoutChildren(root, getRootBounds());
    }

    // The initial "root" bounds allowed, inset by the margin


    private Rectangle getRootBounds() {
        // Example: MARGIN is 100000, so the square starts at (100000, 100000) and is 3800000 on
        // each side.
        return new Rectangle(MARGIN, MARGIN, MAX_LAYOUT_AREA - 2*MARGIN, MAX_LAYOUT_AREA-2*MARGIN);
    }


    /**
     * Recursively subdivides the area of every child instance of the given node, weighted
     * by their weight. Reserves padding around each layout.
     */
    private void layoutChildren(HierarchyNode node, Rectangle layoutBounds) {
        // A child the partition layout gave no bounds is left without visual bounds.
        if (layoutBounds == null) return;

        node.setVisualBounds(layoutBounds);

        if (node.getChildCount() == 0) return;

        // Use a partition layout to sub-divide the area amongst the children

        PartitionLayout tree_layout = new PartitionLayout();

        Iterator childIter = node.getChildren();
        while (childIter.hasNext()) {
            // Cancelling here leaves the remaining nodes without visual bounds. findAt skips such
            // nodes.
            if (progress.isCanceled()) return;

            HierarchyNode child = (HierarchyNode) childIter.next();
            tree_layout.addCell(child, child.getWeight());
        }

        // Each side is padded by 2% of the region. For a 3800000-wide region that is 76000 pixels.
        int pad_x_left = (int)(layoutBounds.width  * GROUP_RATIO);
        int pad_x_right = (int)(layoutBounds.width * GROUP_RATIO);
        int pad_y = (int)(layoutBounds.height * GROUP_RATIO);

        tree_layout.layout(layoutBounds, getGap(layoutBounds), pad_x_left, pad_y, pad_x_right);

        // Recurse into the children, so each can subdivide its region
        childIter = node.getChildren();
        while (childIter.hasNext()) {
            if (progress.isCanceled()) return;

            HierarchyNode child = (HierarchyNode) childIter.next();
            Rectangle child_bounds = tree_layout.getBounds(child);
            layoutChildren(child, child_bounds);
        }
    }

    // Gap between sub-trees, capped by a fixed maximum, a fraction of the height and half
    // of the width

    public int getGap(Rectangle layoutBounds) {
        // Example: for 3800000 by 3800000 the candidates are 380000, 200000 and 1900000, so the
        // gap is 200000.
        int max_w = (int)(layoutBounds.height * SCALE_FACTOR);
        int max_h = MAX_AREA/20;

        max_w = Math.min(Math.min(max_h, max_w), (int)(layoutBounds.width * .5f));

        return max_w;
    }




    //---------------------------------------------------------
    // Traversal
    //---------------------------------------------------------

    public int getHSpacing() {
        return hSpacing;
    }

    /**
     * Each node takes one row at (x, y) as wide as computeWidth. Its children sit two spacings
     * lower, left to right from the same x, each after its own gap.
     */
    private void positionNodes(HierarchyNode node, int x, int y) {
        int w = computeWidth(node);

        // Zero-width nodes other than the root get no bounds at all.
        if (w == 0) {
            // This check should only be necessary for the root

            if (root != node) return;
            w = ROOT_WIDTH;
        }

        setNodeBounds(node, new Rectangle(x, y, w, hSpacing));

        y += hSpacing + vSpacing;

        Iterator childIter = node.getChildren();
        while (childIter.hasNext()) {
            if (progress.isCanceled()) return;

            HierarchyNode child = (HierarchyNode) childIter.next();
            // The gaps read here are the ones set by the computeWidth call at the top of this
            // method.
            x += child.getHorizontalGap();
            positionNodes(child, x, y);
            if (child.getBounds() != null) x += child.getBounds().width;
        }
    }

    private void setNodeBounds(HierarchyNode node, Rectangle bounds) {
        node.setBounds(bounds);
        maxBottom = Math.max(maxBottom, bounds.y + bounds.height);
    }

    /**
     * Besides returning the width, this also sets each counted child's horizontal gap.
     * positionNodes depends on that side effect.
     */
    private int computeWidth(HierarchyNode node) {
        int last = 0;
        int accum = 0;
        boolean first = true;

        if (node.getChildCount() > 0) {
            Iterator childIter = node.getChildren();
            while (childIter.hasNext()) {
                HierarchyNode child = (HierarchyNode) childIter.next();

                int w = computeWidth(child);
                // Zero-width children are skipped and do not become the previous width.
                if (w == 0) continue;

                if (!first) {
                    // The gap is at most the child's width, 1/20 of the previous child's width,
                    // and scale * 500. Example: previous 2000, child 300, scale 10 gives min(5000,
                    // 300, 100) = 100.
                    int max_gap = Math.min(w, last / 20);
                    child.setHorizontalGap(Math.min(scale * 500, max_gap));

                }

                first = false;

                last = w;
                accum += w + child.getHorizontalGap();
            }

        } else {
            // A black box is given a width of 100 units at the current scale instead of a width
            // from its size.
            if (node.isBlackBox()) {
                // Don't collapse a black box to zero; give it a fixed size.
                accum = scale * 100;

            } else {
                accum = scale * node.getSize();
            }
        }

        return accum;
    }

    //---------------------------------------------------------
    // Area View Methods
    //---------------------------------------------------------

    public int getWidth() {
        if (isFitWidth()) {
            // Example: the root square of 3800000 plus two margins of 100000 gives 4000000.
            return root.getVisualBounds().width + 2 * MARGIN;
        } else {
            return root.getBounds().width + 2 * getOffset();
        }
    }

    public int getHeight() {
        if (isFitWidth()) {
            return root.getVisualBounds().height + 2 * MARGIN;
        } else {
            return maxBottom - root.getBounds().y + 2 * getOffset();
        }
    }

    public Selectable getObjectAt(Point p) {
        if (isFitWidth()) {
            return findAt(p.x, p.y, root);
        } else {
            return findAtFlat(p.x, p.y, root);
        }
    }

    /**
     * The deepest node whose visual bounds contain the point wins. Children are asked before the
     * node itself.
     */
    private Selectable findAt(int x, int y, HierarchyNode node) {
        if (node.getVisualBounds() != null && node.getVisualBounds().contains(x, y)) {
            // Asking the children can be an un-necessary tree walk

            Iterator childIter = node.getChildren();
            while (childIter.hasNext()) {
                HierarchyNode child = (HierarchyNode) childIter.next();
                Selectable found = findAt(x, y, child);
                if (found != null) return found;
            }
            return node.getSelectable();
        } else {
            return null;
        }
    }

    private Selectable findAtFlat(int x, int y, HierarchyNode node) {
        Rectangle bounds = node.getBounds();

        if (bounds == null) return null;

        // The x range includes both edges. A point inside this node's row returns this node, and a
        // point further down is searched among the children.
        if (x < bounds.x || x > bounds.x + bounds.width) return null;
        if (y < bounds.y) return null;

        // Return a selectable unless it spans further than ourselves, then we want to
        // consider our children

        if (y <= bounds.y + bounds.height) return node.getSelectable();

        Iterator childIter = node.getChildren();
        while (childIter.hasNext()) {
            HierarchyNode child = (HierarchyNode) childIter.next();
            Selectable found = findAtFlat(x, y, child);
            if (found != null) return found;
        }

        return null;
    }

    public Rectangle getBounds(HierarchyNode node) {
        if (isFitWidth()) return node.getVisualBounds();
        else return node.getBounds();
    }

    public Cellview getHierarchy() {
        return hierarchy;
    }

    public Rectangle getObjectBounds(HierInstance inst) {
        // Only leaf instances whose flatness matches the netlist have bounds here.
        if (!inst.isLeaf()) return null;
        if (inst.isFlattened() != netlist.isFlat()) return null;
        HierarchyNode node = findNode(inst);
        return node == null ? null : fitWidth ? node.getVisualBounds() : node.getBounds();
    }

    public int getObjectSize(HierInstance inst) {
        // Since getObjectWeight returns 1, both branches yield scale.
        return netlist.isFlat() ? getObjectWeight(inst) * scale : scale;
    }

    private int getObjectWeight(HierInstance inst) {
        return 1;
    }

    /**
     * Finds the node in the tree that represents the given leaf instance. Some leaf
     * instances represent primitives inside a cell that is itself not primitive.  For
     * these, each non-primitive cell gets a <i>net list node</i> sibling to the cell,
     * which represents all directly-contained primitives of the parent cell.
     *
     * @param  leafInst an instance representing a leaf.
     * @return a HierarchyNode that provides access to bounds, null otherwise.
     */
    public HierarchyNode findNode(HierInstance leafInst) {
        // leafInst must be a leaf instance.
        HSystem.claim(leafInst.isLeaf());

        // Leaf instances are either hooked up to their parent, or a net list node that
        // represents a cell, each with its own primitive instances

        HierInstance parent = netlist.getParentHierInstance(leafInst);
        HierarchyNode parentNode = null;

        // A leaf with no parent instance belongs to the top netlist.
        if (parent != null) parentNode = getNode(parent);
        else                parentNode = getNode(netlist);

        if (parentNode == null) return null;

        HierarchyNode found = parentNode;

        // A parent with children holds its leaves in a group node. The lookup finds it only when
        // the new PrimitiveNetlist equals the key used in buildTree. A childless parent node
        // stands for its leaves itself.
        if (parentNode.getChildCount() > 0) {
            if (parent != null) found = getNode(new PrimitiveNetlist(parent));
            else found = getNode(new PrimitiveNetlist(netlist.getRootInstance()));
        }
        return found;
    }

    //---------------------------------------------------------
    // Getters
    //---------------------------------------------------------

    public Netlist getNetlist() {
        return netlist;
    }

    //---------------------------------------------------------
    // Misc
    //---------------------------------------------------------

    /**
     * Collects a set of the Selectable objects that are hit by the given rectangle.
     *
     * @param rect the boundary within which the hit-test is done
     * @param out a collection to which the hit-items are appended.
     */
    public void collectIntersecting(Rectangle rect, ArrayList out) {
        collectIntersectingFrom(rect, out, root);
    }

    private void collectIntersectingFrom(Rectangle rect, ArrayList out, HierarchyNode node) {
        int left = rect.x;
        int right = rect.x + rect.width;
        int top = rect.y;
        int bottom = rect.y + rect.height;

        Rectangle node_bounds = getBounds(node);

        if (node_bounds == null) return;

        // A node is added when the rectangle overlaps its row horizontally and does not lie wholly
        // above or below the row. Children are searched whether or not the node was added.
        if (right < node_bounds.x || left > node_bounds.x + node_bounds.width) return;
        if (bottom < node_bounds.y) return;

        // Return a item unless it spans further than ourselves, then we want to
        // consider our children

        if (top <= node_bounds.y + node_bounds.height) out.add(node.getSelectable());

        Iterator childIter = node.getChildren();
        while (childIter.hasNext()) {
            HierarchyNode child = (HierarchyNode) childIter.next();
            collectIntersectingFrom(rect, out, child);
        }
    }

    public boolean isFlat() {
        return netlist.isFlat();
    }

    public HierInstance getRootObject() {
        return root.getInstance();
    }

    public TreeStateManager getOptions() {
        return options;
    }
}
