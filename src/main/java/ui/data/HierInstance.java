package ui.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import ui.data.ahier.AHInstance;
import ui.data.common.NameSorter;
import ui.data.common.TclAny;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.site.Site;
import ui.data.device.site.SitePin;
import ui.data.fed.RouteApi;
import ui.data.fed.coords.ArcSet;
import ui.data.netlist.collections.InstTermIter;
import ui.data.netlist.collections.InstanceIter;
import ui.data.netlist.CellView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.InstanceParent;
import ui.data.netlist.Net;
import ui.data.netlist.lhier;
import ui.data.place.PlaceApi;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.html.HTMLUtils;

/**
 * A hierarchical cell instance backed by a native lhier instance.
 */
public final class HierInstance extends AHInstance implements Comparable,
		Selectable, Labeled, InstanceParent {

	/**
	 * @param cptr
	 */
	public HierInstance(long cptr) {
		// The native pointer is upcast for the base class, while m_cPtr keeps the original pointer
		// for the lhier calls below.
		super(lhier.Instance_SWIGUpcast(cptr));
		m_cPtr = cptr;
	}

	protected long m_cPtr;

	@Override
	public long getCPtr() {
		return m_cPtr;
	}

	@Override
	public TclAny getSelf() {
		// The native side fills the new TclAny in place through its pointer.
		TclAny cAny = new TclAny();
		lhier.getTclAnyForInstance(getCPtr(), cAny.getCPtr());
		return cAny;
	}

	public CellView getMasterView() {
		return new CellView(lhier.Instance_getMasterViewLH(m_cPtr));
	}

	@Override
	public InstanceIter getChildIter() {
		return new InstanceIter(lhier.Instance_createInstanceIterLH(m_cPtr));
	}

	/**
	 * Whether this instance is a group of instances rather than a cell of its own.
	 */
	public boolean isGroup() {
		return lhier.Instance_isGroupLH(m_cPtr);
	}

	/**
	 * InstTermIter that iterates over the instance pins of this instance.
	 */
	public InstTermIter getInstTermIter() {
		return new InstTermIter(lhier.Instance_createInstTermIterLH(m_cPtr),
				null);
	}

	public Iterator getAllChildren() {
		// Collects the whole subtree depth first, each child followed by its own descendants; the
		// 512 is only an initial capacity.
		ArrayList result = new ArrayList(512);
		for (InstanceIter childIter = getChildIter(); childIter.hasNext();) {
			HierInstance nextChild = childIter.nextInstance();
			result.add(nextChild);
			// Recursion depth equals hierarchy depth, and every level copies its descendants into
			// the caller's list.
			for (Iterator moreChildrenIter = nextChild.getAllChildren(); moreChildrenIter
					.hasNext();) {
				result.add(moreChildrenIter.next());
			}
		}
		return result.iterator();
	}

	@Override
	public String toString() {
		final String masterCell = getMasterView().getName();
		return getName() + " (" + masterCell + ")";
	}

	@Override
	public String getName() {
		return lhier.Instance_getName(m_cPtr);
	}

	public String getMasterCellName() {
		return getMasterView().getName();
	}

	/** The name the debug tools know the instance by, as for a net's cockpit name. */
	public String getCockpitName() {
		return lhier.Instance_getCockpitName(m_cPtr);
	}

	/**
	 * label generator
	 * 
	 * @param context
	 *            not used
	 */
	@Override
	public String formatName(Object context) {
		return getName();
	}

	@Override
	public ObjectType getObjectType() {
		return ObjectType.INSTANCE;
	}

	@Override
	public String getTypeName() {
		return "Cell";
	}

	@Override
	public String getDescription2(boolean html) {
		String description = "Cell: " + getName();
		if (html)
			description = HTMLUtils.createHTMLString(description);
		return description;
	}

	@Override
	public int compareTo(Object obj) {
		// phy blocks always order before instances
		if (obj instanceof PhyBlock)
			return 1;

		final HierInstance c2 = (HierInstance) obj;
		final String cName = getName();
		final String c2Name = c2.getName();
		// Natural comparison, so names with embedded numbers order by numeric value.
		return Strings.getNaturalComparator().compare(cName, c2Name);
	}

	/**
	 * Collects all nets attached to the instance.
	 * 
	 * @param hierNetlist
	 *            not used
	 */
	@Override
	public Collection collectItems(ui.data.ahier.Netlist hierNetlist) {
		// Pins with no net are skipped, so the result may be shorter than the pin count, and a net
		// shared by two pins appears twice.
		final ArrayList currentNets = new ArrayList(getInstTermCount());
		for (InstTermIter pinIter = getInstTermIter(); pinIter.hasNext();) {
			final Net net = pinIter.nextInstTerm().getNet();
			if (net != null) {
				currentNets.add(net);
			}
		}
		return currentNets;
	}

	/**
	 * @return parallel array lists of nets and inst terms that are connected to
	 *         this instance
	 */
	public ArrayList collectNets(ArrayList instTerms) {
		// instTerms is filled in step with the returned list: entry i of each belongs to the same
		// pin, in name order.
		final ArrayList nets = new ArrayList(getInstTermCount());
		for (final Iterator iter = getTermIterator(); iter.hasNext();) {
			final InstTerm instTerm = (InstTerm) iter.next();
			final Net net = instTerm.getNet();
			if (net != null) {
				instTerms.add(instTerm);
				nets.add(net);
			}
		}
		return nets;
	}

	public ArrayList getNets() {
		final ArrayList nets = new ArrayList(getInstTermCount());
		for (final Iterator iterator = getInstTerms().iterator(); iterator
				.hasNext();) {
			final InstTerm pin = (InstTerm) iterator.next();
			final Net net = pin.getNet();
			if (net != null) {
				nets.add(net);
			}
		}
		return nets;
	}

	public ArrayList getFedInstances(RouteApi interconnectApi, boolean isHier) {
		// Wraps this instance as a one-element list for the route API.
		return interconnectApi.getFedInstances(Arrays
				.asList(new HierInstance[] { this }), isHier);
	}

	public ArrayList getInstTerms() {
		ArrayList pins = new ArrayList(getInstTermCount());
		for (final InstTermIter pinIter = getInstTermIter(); pinIter.hasNext();) {
			pins.add(pinIter.nextInstTerm());
		}
		return pins;
	}

	/**
	 * Retrieve all inst terms and their corresponding sites
	 * 
	 * @param placeApi
	 * @return ArrayList of Pair{BelPin, InstTerm}
	 */
	public ArrayList getSitePairs(PlaceApi placeApi) {
		ArrayList pins = getInstTerms();
		ArrayList sites = new ArrayList(pins.size());

		for (Iterator it = pins.iterator(); it.hasNext();) {
			InstTerm instTerm = (InstTerm) it.next();
			// A pin with several BEL pins yields one pair per BEL pin; a pin with none yields no
			// pair.
			ArrayList sitePins = instTerm.getPhyPins(placeApi);
			for (Iterator it2 = sitePins.iterator(); it2.hasNext();) {
				BelPin site = (BelPin) it2.next();
				sites.add(new Pair(site, instTerm));
			}
		}
		return sites;
	}

	/**
	 * Retrieve the InstTerm for a given site
	 * 
	 * @param placeApi
	 * @param site
	 * @return InstTerm
	 */
	public InstTerm findTermForSite(PlaceApi placeApi, BelPin site) {
		// Rebuilds every pair on each call and returns the first pin whose BEL pin equals site, or
		// null.
		ArrayList instPairs = getSitePairs(placeApi);

		for (Iterator it = instPairs.iterator(); it.hasNext();) {
			Pair instPair = (Pair) it.next();
			BelPin sitePin = (BelPin) instPair.getObj1();

			if (sitePin.equals(site)) {
				InstTerm instTerm = (InstTerm) instPair.getObj2();
				return instTerm;
			}
		}
		return null;
	}

	/**
	 * Retrieve the InstTerm by tracing the site pin
	 * 
	 * @param site
	 *            The target site pin
	 * @return InstTerm if any, otherwise null
	 */
	public InstTerm findTermBySite(SitePin site, ArcSet arcs) {
		InstTerm foundTerm = null;

		// Get all inst terms for the instance
		ArrayList instTerms = getInstTerms();
		for (Iterator itInstTerm = instTerms.iterator(); itInstTerm.hasNext();) {
			InstTerm instTerm = (InstTerm) itInstTerm.next();

			// Lookup the site pin
			SitePin instSite = arcs.getSitePin(instTerm);
			// Pins with no site pin in the arc set are skipped.
			if (instSite == null)
				continue;

			if (instSite.equals(site)) {
				foundTerm = instTerm;
				break;
			}
		}

		return foundTerm;
	}

	/**
	 * All inst terms ordered by name.
	 */
	public Iterator getTermIterator() {
		ArrayList instTerms = new ArrayList(getInstTermCount());
		for (final InstTermIter pinIter = getInstTermIter(); pinIter.hasNext();) {
			instTerms.add(pinIter.nextInstTerm());
		}
		Iterator iter = new NameSorter().sortByName(instTerms).iterator();
		return iter;
	}

	/**
	 * Returns the ports of this instance's master view.
	 */
	public ArrayList getCellPorts() {
		return getMasterView().getCellPorts();
	}

	/**
	 * @return the hierarchical instance for this instance in the given netlist
	 */
	public AHInstance toHierObject(ui.data.ahier.Netlist hierNetlist) {
		return hierNetlist.getParentInstance(this);
	}

	/**
	 * @param hierNetlist
	 *            to add context to the hierarchical name
	 * @return the hierarchical name if the hierNetlist is present, otherwise
	 *         the local name.
	 */
	@Override
	public String getLabel(ui.data.ahier.Netlist hierNetlist) {
		// A null netlist falls back to the local name.
		return hierNetlist == null ? getName() : hierNetlist
				.getHierName(this);
	}

	/**
	 * @return site info for instance
	 */
	public Site getSiteInfo(PlaceApi placeApi) {
		Bel2 placeInfo = getPlaceInfo(placeApi);
		// Null when the instance has no placement.
		return (placeInfo != null) ? placeInfo.getSite()
				: null;
	}

	/**
	 * @return place info for instance
	 */
	public Bel2 getPlaceInfo(PlaceApi placeApi) {
		return placeApi.getInstLoc(this);
	}

	/**
	 * Checks the site capability of the instance's site. When the instance is
	 * not placed on a site, the location of its paired instance is used.
	 * 
	 * @param floorplan
	 */
	public boolean isSiteCapable(Floorplan floorplan) {
		Bel2 belLoc = floorplan.getPlaceApi().getInstLoc(this);
		// Unlike getSiteInfo, this assumes getInstLoc never returns null. An unplaced instance
		// borrows the location of the first object of its paired instance, if there is one.
		if (belLoc.getSite() == null) {
			Pair p = floorplan.getFloorplanApi().findResolvedLoc(this);
			if (p != null) {
				HierInstance gatedInst = (HierInstance) p.getObj1();

				belLoc = floorplan.getFloorplanApi().getPlaceApi().getInstLoc(
						gatedInst);
			}
		}
		// No site, even after the pair lookup, counts as not capable.
		return (belLoc.getSite() != null && belLoc.getSite().isCapable());
	}

	/**
	 * @param floorplan
	 */
	public boolean isLutInstance(Floorplan floorplan) {
		Bel2 placeInfo = floorplan.getPlaceApi().getInstLoc(this);
		Object bel = placeInfo != null ? placeInfo
				.getSiteBel() : null;
		// A placed BEL decides; otherwise the master name is tested case-insensitively for "lut".
		if (bel != null) {
			return placeInfo.getElement().isLUT();
		}

		ui.data.ahier.Cellview cv = getMasterView();
		String masterName = cv != null ? cv.getUniqueName() : null;
		return (masterName != null && masterName.toLowerCase().contains("lut"));
	}

	/**
	 * @param floorplan
	 */
	public int getSiteOrdinal(Floorplan floorplan) {
		Bel2 belLoc = floorplan.getPlaceApi().getInstLoc(this);

		// Same pair fallback as isSiteCapable; the ordinal is read from whichever location
		// results.
		if (belLoc.getSite() == null) {
			Pair p = floorplan.getFloorplanApi().findResolvedLoc(this);
			if (p != null) {
				HierInstance gatedInst = (HierInstance) p.getObj1();

				belLoc = floorplan.getFloorplanApi().getPlaceApi().getInstLoc(
						gatedInst);
			}
		}
		return belLoc.getSiteIndex();
	}

	/**
	 * Casts each element of the collection to HierInstance.
	 */
	public static ArrayList toCellList(Collection leafInstances) {
		// Throws ClassCastException on the first element that is not a HierInstance.
		ArrayList cells = new ArrayList(leafInstances.size());
		for (final Iterator iter = leafInstances.iterator(); iter.hasNext();) {
			cells.add((HierInstance) iter.next());
		}
		return cells;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ui.data.ahier.AHInstance#getCellview()
	 */
	@Override
	public ui.data.ahier.Cellview getCellview() {
		return getMasterView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ui.data.ahier.AHInstance#getKind()
	 */
	@Override
	public ResourceItem getKind() {
		return getObjectType();
	}


	/** True for an instance with no hierarchy below it (a primitive or macro); same as isArchLeaf(). */
	public boolean isLeaf() {
		return isArchLeaf();
	}

	/** True for an instance that has a hierarchy below it. */
	public boolean isHierarchical() {
		return !isArchLeaf();
	}



	/** True for an instance of a module that has no definition in the design. */
	public boolean isUndefined() {
		return lhier.Instance_isUndefined(m_cPtr);
	}

	/** True when the instance's hierarchy has been flattened into its parent. */
	public boolean isFlattened() {
		return lhier.Instance_isFlattened(m_cPtr);
	}

	/** True when the instance has a placement location. */
	public boolean isPlaced() {
		return lhier.Instance_isPlaced(m_cPtr);
	}

	/** True for an instance of a primitive library cell. */
	public boolean isPrimitiveCell() {
		return lhier.Instance_isPrimitiveCell(m_cPtr);
	}

	/** True when the instance's contents are encrypted. */
	public boolean isEncrypted() {
		return lhier.Instance_isEncrypted(m_cPtr);
	}

	/** True for an instance the netlist keeps read-only, so no constraint may be set on it. */
	public boolean isReadOnly() {
		return lhier.Instance_isReadOnly(m_cPtr);
	}

	/** True for an instance of the elaborated RTL design. */
	public boolean isRtlInstance() {
		return lhier.Instance_isRtl(m_cPtr);
	}

	/** True for an instance of a gate-level (synthesized, not RTL) netlist. */
	public boolean isGateLevel() {
		return !isRtlInstance();
	}

	/** True for an instance marked global in the netlist. */
	public boolean isGlobal() {
		return lhier.Instance_isGlobal(m_cPtr);
	}

}
