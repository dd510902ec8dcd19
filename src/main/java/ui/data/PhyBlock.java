/*
 * Wraps a pblock handle, m_cPtr, and forwards most queries and mask edits to phier calls that take
 * it, creating a fresh wrapper for each parent or child block returned. The name is cached on
 * first use until clearNameCache. Regions are Java-side state: computeRegions fills the children
 * list and picks the largest region as primary. Until it runs, every primary-region method
 * (getBounds, findAt, getRectAt, isVisibleIn, getRegionRect) returns null or false. Blocks sort by
 * level, then name, and expose six indexed properties for a property table.
 */
package ui.data;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.data.ahier.AHInstance;
import ui.data.ahier.Cellview;
import ui.data.ahier.Netlist;
import ui.data.ahier.ahieri;
import ui.data.common.RectIterator;
import ui.data.common.Rectangle2;
import ui.data.common.TclAny;
import ui.data.device.DeviceModel;
import ui.data.device.Tile;
import ui.data.floorplan.PhyCellview;
import ui.data.floorplan.phier;
import ui.data.floorplan.pblock.PBlockIter;
import ui.data.floorplan.pblock.FloorplanEvent;
import ui.data.fed.coords.ArcSet;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.collections.NetVector;
import ui.utils.Strings;
import ui.utils.swing.layout2.GeometryUtils;

/**
 * Sorts by level then name; equals also accepts a BlockKey whose name matches.
 */
public final class PhyBlock extends AHInstance implements Comparable, Labeled
{
	public static final int PROP_NAME = 0;
	public static final int PROP_PARENT = 1;
	public static final int PROP_X_LEFT = 2;
	public static final int PROP_Y_TOP = 3;
	public static final int PROP_X_RIGHT = 4;
	public static final int PROP_Y_BOTTOM = 5;
	/**
	 * Six, one past the last index and the length of PROPERTY_NAMES, which getPropertyName indexes
	 * directly.
	 */
	public static final int PROP_COUNT = PROP_Y_BOTTOM+1;
	/**
	 * Labels in PROP_ index order; the order must stay in step with the constants above.
	 */
	private static final String[] PROPERTY_NAMES = {
		"Name",
		"Parent",
		"X left",
		"Y top",
		"X right",
		"Y bottom"};
	/**
	 * Handle that the phier calls of this class take to address the block.
	 */
	protected long m_cPtr;
	/**
	 * Filled by getName on first use and reset to null by clearNameCache.
	 */
	private String m_name;
	/**
	 * Holds the block's regions (FloorplanEvent) built by computeRegions, not child blocks or
	 * instances; empty until that runs.
	 */
	private ArrayList children;
	/**
	 * Region with the largest columns-times-rows area, or null when there are no regions.
	 */
	private FloorplanEvent largestRegion;

	public PhyBlock(long v)
	{
		// The superclass gets the handle after both upcasts, while m_cPtr keeps the handle as
		// given.
		super(ahieri.HDVPHBlock_SWIGUpcast(phier.PhyBlock_SWIGUpcast(v)));
		m_cPtr = v;
		m_name = null;
		children = new ArrayList(1);
	}

	@Override
	public long getCPtr()
	{ return m_cPtr; }

	@Override
	public TclAny getSelf()
	{
		TclAny var = new TclAny();
		// phier fills the new TclAny through its handle.
		phier.getTclAnyForPhyBlock(getCPtr(), var.getCPtr());
		return var;
	}

    public void clearNameCache() {
        // The next getName fetches the name from phier again.
        m_name = null;
    }

    public PhyBlock getParent() {
        // A zero handle means no parent, so null is returned; otherwise a new wrapper is made on
        // each call.
        long pCPtr = phier.PhyBlock_getParent(m_cPtr);
        if (pCPtr == 0L) return null;
        return new PhyBlock(pCPtr);
    }

    /** The number of cells assigned to the block. */
    public int getCellCount() {
        return phier.PhyBlock_getCellCount(m_cPtr);
    }

    /** The number of pins of the cells assigned to the block. */
    public int getCellPinCount() {
        return phier.PhyBlock_getCellPinCount(m_cPtr);
    }

    /** True for the top block of the floorplan, the one with no parent. */
    public boolean isRoot() {
        // Each call does a phier lookup, since getParent is not cached.
        return getParent() == null;
    }

    /** True for a block inside another pblock, not directly under the top block. */
    public boolean isNested() {
        // Two lookups: for top, then A, then B, B is nested but A is not, because A's parent is
        // the root.
        PhyBlock parent = getParent();
        return parent != null && !parent.isRoot();
    }

    @Override
    public InstanceIter getChildIter() {
        return new InstanceIter(phier.PhyBlock_createInstanceIterLH(m_cPtr));
    }

    public int getLevel() {
        return phier.PhyBlock_getLevelPH(m_cPtr);
    }

    /**
     * The mask calls below all pass the floorplan's device info handle along with the block
     * handle.
     */
    public long getSiteGridSelectionMask(Floorplan fp) {
        return phier.PhyBlock_getSiteGridSelectionMask(m_cPtr, fp.getDeviceInfo().getCPtr());
    }

    public void setDeclinedSiteGridTypeMask(Floorplan fp, long mask) {
        phier.PhyBlock_setDeclinedSiteGridTypeMask(m_cPtr, fp.getDeviceInfo().getCPtr(), mask);
    }

    public void resetDeclinedSiteGridTypeMask(Floorplan fp) {
        phier.PhyBlock_resetDeclinedSiteGridTypeMask(m_cPtr, fp.getDeviceInfo().getCPtr());
    }

    public long getDeclinedSiteGridTypeMask(Floorplan fp) {
        return phier.PhyBlock_getDeclinedSiteGridTypeMask(m_cPtr, fp.getDeviceInfo().getCPtr());
    }

    /** The site grid types held by the pblock's fixed cells, which no edit may take away. */
    public long getFixedResources(Floorplan fp) {
        return phier.PhyBlock_getFixedSiteGridTypeMask(m_cPtr, fp.getDeviceInfo().getCPtr());
    }

    /** Removes every site grid type range from the pblock; setResources then sets the new ones. */
    public void clearResources(Floorplan fp) {
        phier.PhyBlock_clearSiteGridTypes(m_cPtr, fp.getDeviceInfo().getCPtr());
    }

    /** Sets the site grid types of the mask as the ranges the pblock constrains. */
    public void setResources(Floorplan fp, long mask) {
        phier.PhyBlock_setSiteGridTypes(m_cPtr, fp.getDeviceInfo().getCPtr(), mask);
    }

    @Override
    public Cellview getCellview() {
        long cPtr = phier.PhyBlock_getMasterViewPH(m_cPtr);
        return new PhyCellview(cPtr);
    }

    public PhyCellview getMasterView() {
        Cellview cv = getCellview();
        // The cast holds because getCellview always builds a PhyCellview.
        return (PhyCellview)cv;
    }

    public int blockCount() {
        return phier.PhyBlock_blockCountPH(m_cPtr);
    }

    public PBlockIter createBlockIterator() {
        return new PBlockIter(phier.PhyBlock_createBlockIterPH(m_cPtr), null);
    }

    public Iterator sortedBlockIterator() {
        // Copies the direct child blocks into a list sized by blockCount, sorts it with compareTo
        // (level, then name) and iterates the copy.
        int count = blockCount();
        ArrayList vec = new ArrayList(count);
        PBlockIter iter = createBlockIterator();
        while (iter.hasNext()) {
            vec.add(iter.nextBlock());
        }
        Collections.sort(vec);
        return vec.iterator();
    }

    public Collection getAllBlocks(boolean recursive) {
        ArrayList result = new ArrayList();
        // With recursive false only direct children are added; with true the order is depth-first,
        // each child before its descendants: A with children B (holding C) and D gives B, C, D.
        collectBlocks(this, result, recursive);
        return result;
    }

    private static void collectBlocks(PhyBlock parent, Collection all, boolean recursive) {
        PBlockIter iter = parent.createBlockIterator();
        while (iter.hasNext()) {
            PhyBlock child = iter.nextBlock();
            all.add(child);
            if (recursive) {
                collectBlocks(child, all, recursive);
            }
        }
    }

    public Iterator getRegionIterator() {
        // Iterates the live list; computeRegions swaps in a new list, so an iterator taken earlier
        // keeps walking the old regions.
        return children.iterator();
    }

    /** The first of the block's regions, or null when it has none. */
    public FloorplanEvent getFirstRect() {
        Iterator iter = getRegionIterator();
        return iter.hasNext() ? (FloorplanEvent) iter.next() : null;
    }

    public boolean representsClockRegion(FloorplanEvent cr) {
        // Passes the region's Rectangle2 handle to phier.
        return phier.PhyBlock_rectRepresentsClockRegion(m_cPtr, cr.asRectangle2().getCPtr());
    }

    public void computeRegions() {
        // Rebuilds from scratch, dropping the old regions and primary region before iterating.
        largestRegion = null;
        children = new ArrayList();
        RectIterator iter = new ui.data.floorplan.pblock.PBlockRectUtils().rectIterator(this);
        double maxArea = 0;
        while (iter.hasNext()) {
            Rectangle2 dr = iter.nextRect();
            FloorplanEvent cr = new FloorplanEvent(this, dr.getCPtr(), false);
            children.add(cr);
            // Area in columns times rows; with areas 4, 6, 6 the third region wins because ties
            // use >=.
            double crArea = cr.getNumColumns() * cr.getNumRows();
            // Since maxArea starts at 0 and the test is >=, even a zero-area region becomes
            // primary, so largestRegion is non-null whenever a region exists.
            if (crArea >= maxArea) {
                maxArea = crArea;
                largestRegion = cr;
            }
        }
    }

    public void renderRegions(ArcSet arcSet) {
        for (Iterator iter = children.iterator(); iter.hasNext(); ) {
            FloorplanEvent cr = (FloorplanEvent)iter.next();
            // The flag tells the arc set which region is the primary one.
            arcSet.addPblockRect(cr, cr.equals(largestRegion));
        }
    }

    public Rectangle getBoundingRect(ArcSet arcSet) {
        // Gathers each region's rect from the arc set and returns their union via GeometryUtils.
        ArrayList regionRects = new ArrayList(1);
        for (Iterator iter = getRegionIterator(); iter.hasNext(); ) {
            FloorplanEvent cr = (FloorplanEvent)iter.next();
            regionRects.add(arcSet.getBlockRect(cr));
        }
        return GeometryUtils.unionOf(regionRects);
    }

    public Rectangle2 getPhyBlockRect() {
        long cPtr = phier.getPhyBlockRectPtr(m_cPtr);
        // A new Rectangle2 on each call; getPropertyValue reads its coordinates.
        return new Rectangle2(cPtr, false);
    }

    public boolean hasSnappingMode() {
        return phier.PhyBlock_hasSnappingMode(m_cPtr);
    }

    public boolean hasMultipleRegions() {
        // Counts regions from computeRegions, so it is false before that runs.
        return children.size() > 1;
    }

    /**
     * Runs the checks in order and stops at the first failure, appending one message to sb;
     * returns true only when every check passes and both corner tiles exist, leaving sb untouched.
     * For example, left 5 and right 3 both in X range give the left-not-greater-than-right message
     * and false.
     */
    public static boolean validateRect(DeviceModel model, int left, int top, int right, int bottom, StringBuilder sb) {
        boolean ok = false;
        int yl = model.getMinY();
        int yh = model.getMaxY();
        int xh = model.getMaxX();
        int xl = model.getMinX();
        if (left < xl || left > xh) {
            sb.append("invalid left value");
        } else if (right < xl || right > xh) {
            sb.append("invalid right value");
        } else if (top < yh || top > yl) {
            sb.append("invalid top value");
        } else if (bottom < yh || bottom > yl) {
            sb.append("invalid bottom value");
        } else if (left > right) {
            sb.append("left should be less or equal to right (left <= right)");
        } else if (top > bottom) {
            sb.append("top should be less or equal to bottom (top <= bottom)");
        } else {
            Tile tl = model.getTileAt(left, top);
            Tile br = model.getTileAt(right, bottom);
            if (tl == null) {
                sb.append("no tile found at top left corner");
            } else if (br == null) {
                sb.append("no tile found at bottom right corner");
            } else {
                ok = true;
            }
        }
        return ok;
    }

    public FloorplanEvent getPrimaryRegion() {
        // Null until computeRegions has found at least one region.
        return largestRegion;
    }

    public FloorplanEvent findRegionContaining(Rectangle2 r) {
        for (Iterator iter = getRegionIterator(); iter.hasNext(); ) {
            FloorplanEvent cr = (FloorplanEvent)iter.next();
            // Returns the first region that r.isEqualTo accepts, or null when none does.
            if (r.isEqualTo(cr)) return cr;
        }
        return null;
    }

    public int getSiteRectCount(int capa) {
        if (this == null) {
            return 0;
        }
        return phier.PhyBlock_getSiteRectCount(m_cPtr, capa);
    }

    /**
     * Writes into a caller-owned Rectangle2 rather than returning one; pair with getSiteRectCount
     * for the same capa.
     */
    public void getSiteRect(int capa, int index, Rectangle2 dst) {
        phier.PhyBlock_getSiteRect(m_cPtr, capa, index, dst.getCPtr());
    }

    public boolean isVisibleIn(ArcSet arcSet, HierInstance inst) {
        FloorplanEvent cr = getPrimaryRegion();
        // False when there is no primary region or the arc set has no rect for the instance there.
        return cr != null && arcSet.getPblockRect(cr, inst) != null;
    }

    public boolean hasConstraints() {
        return phier.PhyBlock_hasConstraints(m_cPtr);
    }

    public boolean hasGridSpecificConstraint() {
        return phier.PhyBlock_hasGridSpecificConstraint(m_cPtr);
    }

    public boolean hasRegions() {
        return children.size() > 0;
    }

    public int getRegionCount() {
        return children.size();
    }




    /** The instances assigned to this block, in the order of getChildIter(). */
    public ArrayList getInstances() {
        // A fresh list built from getChildIter on each call.
        ArrayList instances = new ArrayList();
        for (InstanceIter it = getChildIter(); it.hasNext();) {
            instances.add(it.nextInstance());
        }
        return instances;
    }

    public ArrayList getChildList() {
        int count = getInstanceCount();
        // Sized by getInstanceCount from the superclass.
        ArrayList vec = new ArrayList(count);
        InstanceIter iter = getChildIter();
        while (iter.hasNext()) {
            HierInstance inst = iter.nextInstance();
            vec.add(inst);
        }
        return vec;
    }

    public Rectangle getBounds(ArcSet arcSet, HierInstance inst) {
        FloorplanEvent cr = getPrimaryRegion();
        // Null when computeRegions has not found a primary region; only that region is consulted.
        if (cr == null) return null;
        return arcSet.getPblockRect(cr, inst);
    }

    /**
     * The instances assigned to this block whose rect, as the arc set lays it out in the block's
     * primary region, meets the area.
     */
    public ArrayList getInstancesIn(ArcSet arcSet, Rectangle area) {
        ArrayList inside = new ArrayList();
        for (Iterator it = getInstances().iterator(); it.hasNext();) {
            HierInstance inst = (HierInstance) it.next();
            Rectangle r = getBounds(arcSet, inst);
            // Instances with no rect in the primary region are skipped.
            if (r != null && r.intersects(area)) {
                inside.add(inst);
            }
        }
        return inside;
    }

    /** True when the arc set has laid out a rect for the instance in this block's primary region. */
    public boolean hasInstanceRect(ArcSet arcSet, HierInstance inst) {
        FloorplanEvent cr = getPrimaryRegion();
        if (cr == null) return false;
        return arcSet.hasBlockRect(cr, inst);
    }

    /**
     * Walks up the parent chain with equals, starting at the parent, so a block is never its own
     * descendant and the root has no ancestors: C under B under A reaches A in two steps.
     */
    public boolean isDescendantOf(PhyBlock x) {
        PhyBlock p = getParent();
        while (p != null) {
            if (p.equals(x)) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }

    public HierInstance findAt(ArcSet arcSet, int x, int y) {
        FloorplanEvent cr = getPrimaryRegion();
        if (cr == null) return null;
        // Searches only the primary region; other regions are ignored.
        return cr.findInstanceAt(arcSet, x, y);
    }

    public Rectangle getRectAt(ArcSet arcSet, int x, int y) {
        FloorplanEvent cr = getPrimaryRegion();
        if (cr == null) return null;
        HierInstance inst = cr.findInstanceAt(arcSet, x, y);
        // Finds the instance first, then asks the arc set for its rect in the same region.
        return inst == null ? null : arcSet.getPblockRect(cr, inst);
    }

	public static int getPropertyCount()
	{ return PROP_COUNT; }

	/**
	 * An index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
	 */
	public static String getPropertyName(int index)
	{ return PROPERTY_NAMES[index]; }

	/**
	 * An index outside the PROP_ range returns null. PROP_PARENT returns an empty string for a
	 * top-level block.
	 */
	public String getPropertyValue(int index)
	{
		String result = null;
		switch (index) {
		case PROP_NAME:
			result = this.getName();
			break;
		case PROP_PARENT:
			PhyBlock parent = this.getParent();
			result = parent == null ? "" : parent.getName();
			break;
		case PROP_X_LEFT:
			// Left and top read the rect's low X and Y, right and bottom its high ones; each case
			// fetches a fresh rect.
			result = Short.toString(this.getPhyBlockRect().getLowX());
			break;
		case PROP_Y_TOP:
			result = Short.toString(this.getPhyBlockRect().getLowY());
			break;
		case PROP_X_RIGHT:
			result = Short.toString(this.getPhyBlockRect().getHighX());
			break;
		case PROP_Y_BOTTOM:
			result = Short.toString(this.getPhyBlockRect().getHighY());
			break;
		}
		return result;
	}

	/**
	 * A lower level sorts first; equal levels fall back to the natural string comparator on names.
	 */
	public int compareByLevelAndName(PhyBlock other) {
		int myLevel = this.getLevel();
		int otherLevel = other.getLevel();
		if (myLevel < otherLevel) {
			return -1;
		} else if (myLevel > otherLevel) {
			return 1;
		} else {
			String myName = this.getName();
			String otherName = other.getName();
			return Strings.getNaturalComparator().compare(myName, otherName);
		}
	}

	@Override
	public String toString() {
		return this.getName();
	}

    @Override
    public String getLabel(Netlist listHdl) {
        String name = null;
        // Without a netlist the plain name is used; otherwise the netlist supplies the
        // hierarchical name.
        if (listHdl == null) {
            name = getName();
        } else {
            name = listHdl.getHierName(this);
        }
        return name;
    }

	@Override
	public String getName()
	{
		// If phier returns null the fetch repeats on the next call.
		if (m_name == null)
			m_name = phier.PhyBlock_getName(this.m_cPtr);
		return m_name;
	}

    @Override
    public String formatName(Object unit) {
        return getName();
    }

	@Override public ObjectType getObjectType()
    { return ObjectType.PHY_BLOCK; }

	@Override public String getTypeName() {
		return "Pblock";
	}

	@Override
	public String getDescription2(boolean hasInstance) {
		StringBuilder sb = new StringBuilder();
		// The flag is ignored; the result is always "Pblock: " plus the name.
		sb.append("Pblock").append(": ").append(getName());
		return sb.toString();
	}

	@Override
	public Collection collectItems(Netlist netlist) {
		// Always returns an empty list.
		Collection result = new ArrayList(128);
		return result;
	}

    public int countAllBlocks() {
        // Counts only direct child blocks, by walking the iterator rather than calling blockCount.
        int count = 0;
        PBlockIter iter = createBlockIterator();
        while (iter.hasNext()) {
            iter.nextBlock();
            ++count;
        }
        return count;
    }

    public static String shortenObjectName(String name) {
        String legalName = Strings.legalizeObjectName(name);
        // Only names longer than 20 characters are abbreviated, and the result can still exceed
        // 20.
        if (legalName.length() > 20) {
            legalName = abbreviateName(legalName);
        }
        return legalName;
    }

    /**
     * Keeps the first character after a separator, an uppercase letter following a non-uppercase
     * one, and any non-vowel, and drops repeats of the previous character; if isVowel accepts
     * lowercase vowels, counterLogic becomes cntrLgc.
     */
    private static String abbreviateName(String name) {
        int len = name.length();
        StringBuilder sb = new StringBuilder();
        char last = ' ';
        boolean lastWasSeparator = true;
        boolean lastWasUpperCase = false;
        for (int i = 0; i < len; ++i) {
            char ch = name.charAt(i);
            boolean isUpperCase = Strings.isUpperCase(ch);
            if (ch != last) {
                if (lastWasSeparator
                        || ((isUpperCase && !lastWasUpperCase)
                            || !Strings.isVowel(ch))) {

                    /* Append if not doubled, and first char in word
                       or  uppercase after a non-uppercase char
                       or  not a vowel
                     */
                    sb.append(ch);
                }
            }
            // Only '.', '/' and '_' count as separators, and the character after one is kept even
            // if it is a vowel.
            lastWasSeparator = (ch == '.' || ch == '/' || ch == '_');
            last = ch;
            lastWasUpperCase = isUpperCase;
        }
        return sb.toString();
    }

    public boolean hasChildren() {
        // Tests for child blocks, not for assigned instances.
        PBlockIter iter = createBlockIterator();
        return iter.hasNext();
    }

    /**
     * The regions of the block whose rectangles in the arc set meet rect.
     */
    public Collection getSelectablesIn(ArcSet arcSet, Rectangle rect) {
        ArrayList sels = new ArrayList();
        for (Iterator iter = getRegionIterator(); iter.hasNext(); ) {
            FloorplanEvent cr = (FloorplanEvent)iter.next();
            Rectangle r = arcSet.getBlockRect(cr);
            if (r != null && r.intersects(rect)) {
                sels.add(cr);
            }
        }
        return sels;
    }

    public Rectangle getRegionRect(ArcSet arcSet) {
        FloorplanEvent cr = getPrimaryRegion();
        if (cr == null) return null;
        // Only the primary region's rect is returned.
        return arcSet.getBlockRect(cr);
    }

    public Collection getRegions() {
        // Returns the live list, not a copy; a later computeRegions replaces it, so a held
        // reference goes stale.
        return children;
    }

    public void cleanup() {
        if (children != null) {
            // Empties the list in place, which also empties any collection from getRegions;
            // largestRegion is left as it was.
            children.clear();
        }
    }

    public Collection collectMatching(ui.data.Netlist filter) {
        ArrayList all = new ArrayList(128);
        // Collects the leaf instances reachable from each direct instance, depth-first.
        InstanceIter iter = getChildIter();
        while (iter.hasNext()) {
            HierInstance inst = iter.nextInstance();
            collectMatchingInto(inst, filter, all);
        }
        return all;
    }

    private void collectMatchingInto(HierInstance inst, ui.data.Netlist filter, ArrayList dest) {
        // A leaf is added itself; any other instance is replaced by the leaves beneath it.
        if (inst.isLeafInstance()) {
            dest.add(inst);
        } else {
            InstanceIter iter = inst.getChildIter();
            while (iter.hasNext()) {
                inst = iter.nextInstance();
                collectMatchingInto(inst, filter, dest);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlockKey) {
            BlockKey key = (BlockKey)o;
            // BlockKey decides, comparing names only for a PhyBlock; anything else goes to the
            // superclass equals.
            return key.equals(this);
        }
        return super.equals(o);
    }

    public boolean anyMatch(ui.data.Netlist filter) {
        // Checks only direct instances and returns true at the first one in the filter's
        // hierarchy; no instances gives false.
        InstanceIter iter = getChildIter();
        while (iter.hasNext()) {
            HierInstance inst = iter.nextInstance();
            if (filter.isInHierarchy(inst)) {
                return true;
            }
        }
        return false;
    }

    public Collection findIntersecting(ArcSet arcSet, Rectangle rect) {
        ArrayList found = new ArrayList();
        InstanceIter iter = getChildIter();
        while (iter.hasNext()) {
            HierInstance inst = iter.nextInstance();
            // Instances without a rect in the primary region are skipped.
            Rectangle br = getBounds(arcSet, inst);
            if (br != null && rect.intersects(br)) {
                found.add(inst);
            }
        }
        return found;
    }

    public ArrayList getChildren() {
        ArrayList result = new ArrayList();
        InstanceIter iter = getChildIter();
        while (iter.hasNext()) {
            result.add(iter.nextInstance());
        }
        return result;
    }

    public ArrayList getCrossingNets(Floorplan floorplan) {
        NetVector nets = new NetVector();
        // A false result from phier yields an empty list instead of the vector's contents.
        if (!phier.PhyBlock_getCrossingNets(m_cPtr, floorplan.getCPtr(), nets.getCPtr())) {
            return new ArrayList();
        }
        return nets.toList();
    }

	@Override
	public ResourceItem getKind()
    { return getObjectType(); }

    @Override
    public int compareTo(final Object o) { // Order by level, then by name
        // A non-PhyBlock argument throws ClassCastException.
        return compareByLevelAndName((PhyBlock) o);
	}
}
