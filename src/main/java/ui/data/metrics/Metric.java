/*
 * Models one metric specification, read through metmapsi with the handle m_cPtr, together with two
 * pieces of local state built in the constructor. The first is a list of coloured bins that split
 * the metric's value range. The second, only for specs with congestion parameters, is a list of
 * editable properties with name groups. Default bins are computed from the spec's limits; loadBins
 * replaces them from Preferences, and saveBins or restoreDefaults write them back under a key
 * derived from the name. Properties are handed out as copies, and edited copies come back through
 * setProperties, which pushes them to the metric manager, stores them and asks Metrics to
 * recalculate the spec.
 */
package ui.data.metrics;

import java.awt.Color;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.frmwork.ChannelBandwidth;
import ui.frmwork.MetricBinGroup;
import ui.frmwork.Preferences;
import ui.utils.NumberUtils;
import ui.utils.Strings;

public class Metric extends NativeObject implements Selectable {

	/**
	 * Number of equal slices between the lower and upper limits; each soft limit adds one
	 * open-ended bin on its side, so a spec gets three to five default bins.
	 */
	private static final int DEFAULT_BIN_COUNT = 3;
	/**
	 * Resolution codes are read once from metmapsi when the class loads; MetricData.collectValues
	 * compares getResolution() against them to pick the kind of data point to walk.
	 */
	public static final int LOC_RESOLUTION = metmapsi.get_MetricTypes_MMR_LOC();
	public static final int TILE_RESOLUTION = metmapsi.get_MetricTypes_MMR_TILE();
	public static final int IOBANK_RESOLUTION = metmapsi.get_MetricTypes_MMR_IOBANK();
	public static final int CLKREGION_RESOLUTION = metmapsi.get_MetricTypes_MMR_CLKREGION();
	public static final int PBLOCK_RESOLUTION = metmapsi.get_MetricTypes_MMR_PBLOCK();
	/**
	 * MetricBin entries, which for the defaults run from low to high values; rebuilt by initBins
	 * and replaced wholesale by setBins or loadBins.
	 */
	private ArrayList bins;
	/**
	 * MetricProperty entries in the order addProperty appended them; empty unless the spec has
	 * congestion parameters, and replaced by the caller's list in setProperties.
	 */
	private List properties = new ArrayList();
	/**
	 * Null unless initCongestionProperties ran past its check; maps "Direction" then "Type" to
	 * sets of property copies.
	 */
	private LinkedHashMap groups; // property groups

	/**
	 * Bins are built before congestion properties, and both read the spec through m_cPtr, so the
	 * handle must be usable as soon as super returns.
	 */
	public Metric(long obj) {
		super(obj);
		initBins();
		initCongestionProperties();
	}

	@Override
	public String getName() {
		return metmapsi.MetricSpec_getName(m_cPtr);
	}

	@Override
	public String formatName(Object o) {
		return Strings.replaceSlashWithDot(getName());
	}

	public String getAbbrev() {
		return metmapsi.MetricSpec_getAbbrev(m_cPtr);
	}

	public ObjectType getType() {
		return ObjectType.METRIC;
	}

	@Override
	public String getTypeName() {
		return this.getType().getName();
	}

	public String getSummary() {
		return metmapsi.MetricSpec_getSummary(m_cPtr);
	}

	public String getDetailedDescription() {
		return metmapsi.MetricSpec_getDetailedDescription(m_cPtr);
	}

	/**
	 * The isCocoa flag is ignored; the summary is returned either way.
	 */
	@Override
	public String getDescription2(boolean isCocoa) {
		return getSummary();
	}

	@Override
	public String toString() {
		return getName();
	}

	public String getUnits() {
		return metmapsi.MetricSpec_getUnits(m_cPtr);
	}

	// bins

	public AbstractList getBins() {
		return bins;
	}

	private Iterator binIterator() {
		return bins.iterator();
	}

	public MetricBin getBin(int binIdx) {
		return (MetricBin) bins.get(binIdx);
	}

	private float getUbLimit() {
		return metmapsi.MetricSpec_getUBLimit(m_cPtr);
	}

	private boolean isUbSoft() {
		return metmapsi.MetricSpec_isUBSoft(m_cPtr);
	}

	private float getLbLimit() {
		return metmapsi.MetricSpec_getLBLimit(m_cPtr);
	}

	private boolean isLbSoft() {
		return metmapsi.MetricSpec_isLBSoft(m_cPtr);
	}

	/**
	 * When true, initBins swaps the colours so the ramp runs from red to white, and
	 * MetricData.sortedIterator sorts ascending instead of descending.
	 */
	public boolean isHotColdReversed() {
		return metmapsi.MetricSpec_isHotColdReversed(m_cPtr);
	}

	/**
	 * Scans bins in list order and returns the first whose contains() accepts the value, or null
	 * when none does.
	 */
	public MetricBin findBin(MetricAnnotation value) {
		Iterator itr = binIterator();
		float valNum = value.getValue();
		while (itr.hasNext()) {
			MetricBin bin = (MetricBin) itr.next();
			if (bin.contains(valNum)) {
				return bin;
			}
		}
		return null;
	}

	public int getResolution() {
		return metmapsi.MetricSpec_getResolution(m_cPtr);
	}

	/**
	 * Builds the default bins as DEFAULT_BIN_COUNT equal slices of the lower-to-upper range, plus
	 * an open bin below a soft lower limit and above a soft upper limit, coloured along a ramp
	 * from the cold to the hot colour. For lb 0 and ub 1.5, binDif is 0.5 and the slices are
	 * 0–0.5, 0.5–1.0 and 1.0–1.5.
	 */
	private void initBins() {
		bins = new ArrayList(DEFAULT_BIN_COUNT);
		float ubLimit = getUbLimit();
		float lbLimit = getLbLimit();
		Color cold = Color.white;
		Color hot = Color.red;
		if (isHotColdReversed()) {
			Color temp = cold;
			cold = hot;
			hot = temp;
		}
		int rStart = cold.getRed();
		int rFin = hot.getRed();
		int gStart = cold.getGreen();
		int gFin = hot.getGreen();
		int bStart = cold.getBlue();
		int bFin = hot.getBlue();
		int binCnt = DEFAULT_BIN_COUNT;
		binCnt += isLbSoft() ? 1 : 0;
		binCnt += isUbSoft() ? 1 : 0;
		// Integer colour step per bin, less one unit. For white to red over three bins, rDelta =
		// 0/3 - 1 = -1 and gDelta = bDelta = -255/3 - 1 = -86, giving (255,255,255), (254,169,169)
		// and (253,83,83).
		int rDelta = (rFin - rStart) / (binCnt) - 1;
		int gDelta = (gFin - gStart) / (binCnt) - 1;
		int bDelta = (bFin - bStart) / (binCnt) - 1;
		// The range is shared only among the fixed slices; the open-ended soft bins take no part
		// of it.
		float binDif = (ubLimit - lbLimit) / DEFAULT_BIN_COUNT;
		float next = lbLimit;
		int rCur = rStart;
		int gCur = gStart;
		int bCur = bStart;
		Float posInf = NumberUtils.POSITIVE_INFINITY_FLOAT;
		Float negInf = NumberUtils.NEGATIVE_INFINITY_FLOAT;
		// The open bin runs from negative infinity up to the lower limit and takes the first
		// colour of the ramp.
		if (isLbSoft()) {
			Color clr = new Color(rCur, gCur, bCur);
			MetricBin bin = new MetricBin(negInf, next, clr, true);
			bins.add(bin);
			rCur += rDelta;
			gCur += gDelta;
			bCur += bDelta;
		}
		for (int ii = 0; ii < DEFAULT_BIN_COUNT; ++ii) {
			Color clr = new Color(rCur, gCur, bCur);
			MetricBin bin = new MetricBin(next, next + binDif, clr, true);
			bins.add(bin);
			next += binDif;
			rCur += rDelta;
			gCur += gDelta;
			bCur += bDelta;
			// Clamping keeps each component within 0–255, which the Color constructor requires or
			// it throws IllegalArgumentException.
			rCur = Math.min(255, rCur);
			gCur = Math.min(255, gCur);
			bCur = Math.min(255, bCur);
			rCur = Math.max(0, rCur);
			gCur = Math.max(0, gCur);
			bCur = Math.max(0, bCur);
		}
		// The open bin starts where the last slice ended, which is the upper limit up to float
		// rounding, and takes the colour after the last step.
		if (isUbSoft()) {
			Color clr = new Color(rCur, gCur, bCur);
			MetricBin bin = new MetricBin(next, posInf.floatValue(), clr, true);
			bins.add(bin);
		}
	}

	/**
	 * Returns the name of the given resolution type.
	 */
	public static String getResName(int ii) {
		return metmapsi.MetricTypes_getResName(ii);
	}

	public int getBinCount() {
		return bins.size();
	}

	public Iterator iterateBins() {
		return bins.iterator();
	}

	/**
	 * Fills bins with new MetricBin objects built from each entry, so the caller's list itself is
	 * not kept; nothing is written to Preferences here.
	 */
	public void setBins(ArrayList list) {
		bins.clear();
		for (Iterator itr = list.iterator(); itr.hasNext();) {
			MetricBin srcBin = (MetricBin) itr.next();
			MetricBin destBin = new MetricBin(srcBin);
			bins.add(destBin);
		}
	}

	/**
	 * Reads the group stored under getStoreKey(); when none exists the current bins stay.
	 * Otherwise each stored ChannelBandwidth becomes a MetricBin with the same range, colour and
	 * show flag.
	 */
	public void loadBins(Preferences pref) {
		MetricBinGroup grp = pref.getMetric(getStoreKey());
		if (grp == null) {
			return;
		}
		bins.clear();
		for (ChannelBandwidth src : (Iterable<ChannelBandwidth>) grp.iterateBins()) {
			MetricBin bin = new MetricBin(src.getFrom(), src.getTo(), src.getColor(), src.getShow());
			bins.add(bin);
		}
	}

	/** Puts the default bins back and stores them in place of the user's. */
	public void restoreDefaults(Preferences pref) {
		// initBins must run first so that saveBins overwrites the stored set with the fresh
		// defaults.
		initBins();
		saveBins(pref);
	}

	/**
	 * Writes every bin, in list order, into a new group under getStoreKey(), puts it into
	 * Preferences and stores it at once. ChannelBandwidth takes show before colour, while
	 * MetricBin takes colour before show.
	 */
	public void saveBins(Preferences pref) {
		String key = getStoreKey();
		MetricBinGroup grp = new MetricBinGroup(key);
		for (Iterator itr = bins.iterator(); itr.hasNext();) {
			MetricBin b = (MetricBin) itr.next();
			float from = b.getLowerBound();
			float to = b.getUpperBound();
			Color color = b.getColor();
			boolean show = b.getShow();
			grp.addBin(new ChannelBandwidth(from, to, show, color));
		}
		pref.putMetric(grp);
		pref.store();
	}

	/**
	 * The name is upper-cased with spaces turned into underscores, and _NEW is added for
	 * congestion metrics; a name "Routing Congestion" gives ROUTING_CONGESTION_NEW.
	 */
	private String getStoreKey() {
		String key = getName().toUpperCase().replace(" ", "_");
		if (isCongestion()) {
			key += "_NEW";
		}
		return key;
	}

	/** Whether a bin may not start below the smallest positive value. */
	public boolean isMinBinEnforced() {
		return metmapsi.MetricSpec_isMinBinEnforced(m_cPtr);
	}

	public int getDigits() {
		return metmapsi.MetricSpec_getDigits(m_cPtr);
	}

	// default error message

	public String getDefaultErrorMessage() {
		return metmapsi.MetricSpec_getDefaultErrorMessage(m_cPtr);
	}

	/**
	 * A soft limit is reported as infinite, matching the open bin initBins adds on that side.
	 */
	public float getLowerBound() {
		if (isLbSoft()) {
			return NumberUtils.NEGATIVE_INFINITY_FLOAT.floatValue();
		} else {
			return getLbLimit();
		}
	}

	public float getUpperBound() {
		if (isUbSoft()) {
			return NumberUtils.POSITIVE_INFINITY_FLOAT.floatValue();
		}
		return getUbLimit();
	}

	/**
	 * Case-insensitive substring test on the name; it decides the _NEW suffix in getStoreKey.
	 */
	public boolean isCongestion() {
		return getName().toLowerCase().contains("congestion");
	}

	public boolean hasCongestionParameters() {
		return metmapsi.MetricMgr_hasCongestionParameters(metmapsi.MetricMgr_getGlobal(), m_cPtr);
	}

	/**
	 * Returns a new list of group names in insertion order, or an empty list when groups is null.
	 */
	public List getGroups() {
		List list = new ArrayList();
		if (groups != null) {
			list.addAll(groups.keySet());
		}
		return list;
	}

	/**
	 * Matches by name, ignoring case, because the groups hold copies made by getProperty rather
	 * than the caller's objects; the first group in order with a match wins, else null.
	 */
	public String findGroup(MetricProperty property) {
		if (groups == null) {
			return null;
		}
		// search for a group to which this property belongs
		for (Iterator itr = groups.keySet().iterator(); itr.hasNext();) {
			String group = (String) itr.next();
			Set<MetricProperty> groupLayers = (Set<MetricProperty>) groups.get(group);
			if (groupLayers.stream().anyMatch(item -> item.getName().equalsIgnoreCase(property.getName()))) {
				return group;
			}
		}
		return null;
	}

	/**
	 * Returns copies, so callers can edit values without changing this metric until they pass the
	 * list to setProperties. A property whose copy() throws CloneNotSupportedException is left
	 * out.
	 */
	public List getProperties() {
		List list = new ArrayList();
		for (Iterator itr = properties.iterator(); itr.hasNext();) {
			MetricProperty property = (MetricProperty) itr.next();
			MetricProperty copy = null;
			try {
				copy = property.copy();
				list.add(copy);
			} catch (CloneNotSupportedException e) {
			}
		}
		return list;
	}

	/**
	 * Case-insensitive search over a fresh set of copies, null when no name matches; each call
	 * copies every property.
	 */
	public MetricProperty getProperty(String name) {
		List<MetricProperty> list = getProperties();
		return list.stream().filter(item -> item.getName().equalsIgnoreCase(name)).findFirst()
				.orElse(null);
	}

	/**
	 * The order matters: params are built from the new list, pushed to the manager, saved to
	 * Preferences, and only then is the spec recalculated.
	 */
	public void setProperties(List list) {
		properties = list;
		// set the actual metric params
		CongestionParams params = buildCongestionParams();
		metmapsi.MetricMgr_setCongestionParameters(Metrics.getInstance().getCPtr(), this.m_cPtr,
				params.getCPtr());
		// save in preferences.
		Preferences.getInstance().setMetricProperties(this);
		Preferences.getInstance().store();
		// update congestion metric specs in Metric Manager.
		Metrics.getInstance().recalculateSpec(this);
	}

	/**
	 * Maps each defined property onto CongestionParams by name, ignoring case, and skips unknown
	 * names. Flags are true only for Boolean.TRUE, so a null value sets false; level, threshold
	 * and style are cast to Integer, Float and String.
	 */
	private CongestionParams buildCongestionParams() {
		CongestionParams params = new CongestionParams();
		List props = getProperties();
		for (Iterator itr = props.iterator(); itr.hasNext();) {
			MetricProperty prop = (MetricProperty) itr.next();
			if (!prop.isDefined())
				continue;
			String name = prop.getName();
			Object val = prop.getValue();
			boolean bval = false;
			if (name.equalsIgnoreCase("north")) {
				bval = Boolean.TRUE.equals(val);
				params.setNorth(bval);
			} else if (name.equalsIgnoreCase("south")) {
				bval = Boolean.TRUE.equals(val);
				params.setSouth(bval);
			} else if (name.equalsIgnoreCase("east")) {
				bval = Boolean.TRUE.equals(val);
				params.setEast(bval);
			} else if (name.equalsIgnoreCase("west")) {
				bval = Boolean.TRUE.equals(val);
				params.setWest(bval);
			} else if (name.equalsIgnoreCase("horizontal")) {
				bval = Boolean.TRUE.equals(val);
				params.setHorizontal(bval);
			} else if (name.equalsIgnoreCase("vertical")) {
				bval = Boolean.TRUE.equals(val);
				params.setVertical(bval);
			} else if (name.equalsIgnoreCase("all")) {
				bval = Boolean.TRUE.equals(val);
				params.setAll(bval);
			} else if (name.equalsIgnoreCase("short")) {
				bval = Boolean.TRUE.equals(val);
				params.setShort(bval);
			} else if (name.equalsIgnoreCase("long")) {
				bval = Boolean.TRUE.equals(val);
				params.setLong(bval);
			} else if (name.equalsIgnoreCase("global")) {
				bval = Boolean.TRUE.equals(val);
				params.setGlobal(bval);
			} else if (name.equalsIgnoreCase("averaging level")) {
				params.setLevel(((Integer) val).intValue());
			} else if (name.equalsIgnoreCase("threshold")) {
				params.setThreshold(((Float) val).floatValue());
			} else if (name.equalsIgnoreCase("style")) {
				params.setStyle((String) val);
			}
		}
		return params;
	}
	
	// Initialize the congestion metric properties and their groups.
	private void initCongestionProperties() {
		// Specs without congestion parameters keep an empty property list and null groups.
		if (!hasCongestionParameters()) {
			return;
		}
		addStyleProperty();
		addDirectionProperties();
		addTypeProperties();
		// Case-sensitive, unlike isCongestion; such a spec gets a Threshold field in place of the
		// Averaging Level choice.
		if (getName().contains("Congestion Level")) {
			addThresholdProperty(); // Congestion Level has a threshold input field
		} else {
			addLevelProperty();
		}
		// update the defaults with stored values
		applyStoredProperties();
		// Groups are built after stored values are applied, so their copies carry those values.
		groups = new LinkedHashMap();
		groups.put("Direction",
				new HashSet(Arrays.asList(new MetricProperty[] { getProperty("north"), getProperty("south"),
						getProperty("east"), getProperty("west"), getProperty("horizontal"), getProperty("vertical"),
						getProperty("all") })));
		groups.put("Type", new HashSet(Arrays.asList(
				new MetricProperty[] { getProperty("short"), getProperty("long"), getProperty("global") })));
	}

	/**
	 * Each stored name sets the first property with that name, ignoring case, after conversion to
	 * the property's type; stored names without a match are ignored, and a null map keeps all
	 * defaults.
	 */
	private void applyStoredProperties() {
		Map map = Preferences.getInstance().getMetricProperties(this);
		if (map != null) {
			for (Iterator itr = map.keySet().iterator(); itr.hasNext();) {
				final String name = (String) itr.next();
				final Object val = map.get(name);
				((List<MetricProperty>) properties).stream().filter(item -> item.getName().equalsIgnoreCase(name))
						.findFirst().ifPresent(item -> {
							Object converted = MetricProperty.convertValue(item, val);
							MetricProperty.assignValue(item, converted);
						});
			}
		}
	}

	private void addDirectionProperties() {
		addProperty("North", Boolean.class, "North direction routing constraint",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.valueOf(true), null, null);
		addProperty("South", Boolean.class, "South direction routing constraint",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.valueOf(true), null, null);
		addProperty("East", Boolean.class, "East direction routing constraint",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.valueOf(true), null, null);
		addProperty("West", Boolean.class, "West direction routing constraint",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.valueOf(true), null, null);
		addProperty("Horizontal", Boolean.class, "Horizontal direction routing constraint",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.valueOf(true), null, null);
		addProperty("Vertical", Boolean.class, "Vertical direction routing constraint",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.valueOf(true), null, null);
		addProperty("All", Boolean.class, "All direction routing constraints",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.valueOf(true), null, null);
	}

	private void addTypeProperties() {
		addProperty("Short", Boolean.class, "Short type routing constraint",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.valueOf(true), null, null);
		addProperty("Long", Boolean.class, "Long type routing constraint",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.valueOf(true), null, null);
		addProperty("Global", Boolean.class, "Global type routing constraint",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.valueOf(true), null, null);
	}

	private void addStyleProperty() {
		addProperty("Style", String.class, "congestion metric calculation style",
				CongestionParams.getAllStyles(),
				CongestionParams.getDefaultStyle(), null, null);
	}

	/**
	 * Offers the values 0 to 10, with 0 as the default.
	 */
	private void addLevelProperty() {
		addProperty("Averaging Level", Integer.class, "routable level constraint",
				new Integer[] {Integer.valueOf(0), Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3),
						Integer.valueOf(4), Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7),
						Integer.valueOf(8), Integer.valueOf(9), Integer.valueOf(10) },
				Integer.valueOf(0), null, null);
	}

	/**
	 * No fixed choices; the default 0.9 sits at the top of the 0.1–0.9 range.
	 */
	private void addThresholdProperty() {
		addProperty("Threshold", Float.class, "usage threshold", null, Float.valueOf(0.9f), Float.valueOf(0.1f),
				Float.valueOf(0.9f));
	}

	private void addFileInputFlag() {
		addProperty("Has File Input", Boolean.class, "true when there is a file input",
				new Boolean[] { Boolean.TRUE, Boolean.FALSE }, Boolean.FALSE, null, null);
	}

	private void addFileInputProperty() {
		addProperty("File Input", String.class, "file input for congestion metrics", new String[0], null, null, null);
	}

	/**
	 * Appends the new property, so the call order in initCongestionProperties sets the order
	 * getProperties returns.
	 */
	private void addProperty(String name, Class type, String description, Object[] choices, Object defVal,
			Object minVal, Object maxVal) {
		MetricProperty prop = MetricProperty.create(name, type, description, false, choices, defVal, minVal, maxVal,
				true, true, null);
		properties.add(prop);
	}

	@Override
	public ResourceItem getKind() {
		return this.getType();
	}
}
