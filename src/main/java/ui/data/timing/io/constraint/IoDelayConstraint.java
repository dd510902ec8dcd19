/*
 * Models one external I/O delay between a clock and a port, turning entered board timing
 * parameters into up to four child delays: rise min, rise max, fall min and fall max. A type, an
 * edge or destination option and a mode text decide which parameter entries createConstraints
 * offers. getContext hashes those choices into the key of a per-item cache from
 * ConstraintModel.getCachedMap. applyConstraints passes each entered entry through computeValue,
 * which uses cached trace delays or the scale, and then through assignValue, which writes the
 * matching child. getLines and getChildConstraints emit only the children that both the rise/fall
 * and min/max selections pick.
 */
package ui.data.timing.io.constraint;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import ui.data.ResourceItem;
import ui.data.timing.io.constraint.BaseConstraint;
import ui.data.timing.attribute.model.ExternalDelayDto;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintBase;
import ui.data.timing.sdc.ConstraintView;
import ui.data.timing.sdc.ExternalDelayData;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.MulticyclePathConstraint;
import ui.data.timing.sdc.NetworkSourceMode;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SimpleClock;
import ui.data.timing.sdc.delay.constraint.CachedConstraints;
import ui.data.timing.sdc.delay.constraint.ConstraintEntry;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;

/**
 * The four children come from getRiseMin, getRiseMax, getFallMin and getFallMax, which return null
 * in this class. Every value accessor, updateChildren, setClockName and setPortName call through
 * them, so a usable instance needs overrides that return real children.
 */
public class IoDelayConstraint extends BaseConstraint implements ConstraintView {

    /**
     * Bare clock name. It is null until a setter runs; after that, updateClockName stores "" for a
     * null argument. getFromName wraps it into a get_clocks query for the children.
     */
    protected String clockName;
    /**
     * Port text as given, which may include braces such as {data}. getComment2 hands the full text
     * to the children as their comment, and getPortBaseName strips the braces.
     */
    protected String portName;
    /**
     * Rise/fall selection read by isComplete, isValid and getToEdge. setMode and updateEdgeType
     * keep it in step with the mode text, which getLines and getChildConstraints read instead.
     */
    protected RiseFallMode edgeType;
    /**
     * Min/max selection. BOTH, MIN and MAX decide which children getLines, getChildConstraints and
     * isComplete consider; any other value, such as DEFAULT, selects none of them.
     */
    protected MinMaxMode minMax;
    /**
     * Term that computeValue adds to or subtracts from in the Source branches, at the places where
     * getDescription's formulas write period. It is used whole in single-edge modes and halved in
     * Dual. Defaults to 1.
     */
    protected Float scale = 1f;

    public IoDelayConstraint() {
        super();
        // Field initializers have already run when init is called, so type, mode and the four
        // option fields hold the first entry of their lists. init then sets only the edge and
        // min/max selections.
        init();
    }

    public IoDelayConstraint(final ExternalDelayDto vm) {
        super(vm);
        // Field initializers run after super(vm) returns, and init runs after that. So the mode,
        // type, option, edge and min/max fields end up with the list defaults and init's values,
        // whatever the superclass constructor set.
        init();
    }

    /**
     * Both calls use the non-owner update path, so the commit state is untouched. Each enum
     * constant is converted through its text with fromLabel, like any other argument.
     */
    protected void init() {
        setEdgeType(RiseFallMode.UNSPECIFIED);
        setMinMax(MinMaxMode.DEFAULT);
    }

    @Override
    public void setBase(final ui.data.timing.attribute.model.BaseConstraint constraint, final boolean force) {
        // Only an ExternalDelayData base is passed on. Any other kind reaches BaseConstraint as
        // null, which turns off the revert-to-committed checks in the update methods, since they
        // need base to be non-null.
        super.setBase(constraint instanceof ExternalDelayData ? constraint : null, force);
    }

    public final static String SYSTEM_TYPE = "System";
    public final static String SOURCE = "Source";
    /**
     * Shared, mutable option list for getTypes and getTypeIndex. The list position is the type
     * index that getContext hashes, so reordering it changes every cache key.
     */
    private static ArrayList TYPE_NAMES = new ArrayList(Arrays.asList(new String[] {SYSTEM_TYPE, SOURCE}));
    /**
     * Starts at System, the first entry of TYPE_NAMES.
     */
    private String type = (String)TYPE_NAMES.get(0);

    public final static String SINGLE_RISE = "Single Rise";
    public final static String SINGLE_FALL = "Single Fall";
    public final static String DUAL = "Dual";
    /**
     * Positions 0 to 2 become getModeIndex and feed the context hash. Single Rise, Single Fall and
     * Dual correspond to RISE, FALL and BOTH in setMode.
     */
    private static ArrayList MODE_NAMES = new ArrayList(Arrays.asList(new String[] {SINGLE_RISE, SINGLE_FALL, DUAL}));
    /**
     * Starts at Single Rise, the first mode name.
     */
    private String mode = (String)MODE_NAMES.get(0);

    public final static String EDGE = "Edge";
    /**
     * The System type offers a single edge option, so its edge index is 0 whenever systemEdge
     * holds Edge.
     */
    private static ArrayList SYSTEM_EDGE_OPTIONS = new ArrayList(Arrays.asList(new String[] {EDGE}));
    private String systemEdge = (String)SYSTEM_EDGE_OPTIONS.get(0);

    public final static String CENTER = "Center";
    public final static String EDGE_MMCM = "Edge MMCM";
    public final static String EDGE_DIRECT = "Edge Direct";
    /**
     * Alignment options for the Source type. EDGE_MMCM and EDGE_DIRECT share entry names but
     * differ in computeValue, assignValue and getDescription.
     */
    private static ArrayList SOURCE_ALIGNMENT_OPTIONS = new ArrayList(Arrays.asList(new String[] {CENTER, EDGE_MMCM, EDGE_DIRECT}));
    private String sourceAlignment = (String)SOURCE_ALIGNMENT_OPTIONS.get(0);

    public final static String SETUP_HOLD = "Setup/Hold";
    public final static String SKEW = "Skew";
    public final static String UNIT_NS = "ns";
    /**
     * Destination options for the Source type. The System type uses SYSTEM_DEST_OPTIONS, which
     * offers Setup/Hold only.
     */
    private static ArrayList DEST_TIMING_OPTIONS = new ArrayList(Arrays.asList(new String[] {SETUP_HOLD, SKEW}));
    private String destTiming = (String)DEST_TIMING_OPTIONS.get(0);

    private static ArrayList SYSTEM_DEST_OPTIONS = new ArrayList(Arrays.asList(new String[] {SETUP_HOLD}));
    private String systemDest = (String)SYSTEM_DEST_OPTIONS.get(0);

    /**
     * Builds a new array on each call, so changing the returned array does not change MODE_NAMES.
     */
    public static String[] getModes() {
        return (String[])MODE_NAMES.toArray(new String[MODE_NAMES.size()]);
    }

    /**
     * Returns the mode text. getMode, by contrast, returns the min/max selection.
     */
    public String getMode2() {
        return mode;
    }

    public int getModeIndex() {
        // Gives -1 when mode is null or a text not in MODE_NAMES; getContext then hashes that -1.
        return MODE_NAMES.indexOf(mode);
    }

    /**
     * Returns false with no change when Strings.isEqual reports the old and new texts equal.
     * Otherwise it stores the text and derives edgeType. Unlike updateEdgeType, it never changes
     * the commit state.
     */
    public boolean setMode(Object object) {
        // The argument's toString is stored, so any object is accepted by its text. null stays
        // null.
        final String value = object == null ? null : object.toString();
        if (Strings.isEqual(mode, value, true)) {
            return false;
        } else {
            mode = value;
            // Exact equals checks: Single Rise gives RISE, Single Fall gives FALL, Dual gives
            // BOTH. null and any other text give UNSPECIFIED, while mode keeps that text.
            if (mode == null) {
                edgeType = RiseFallMode.UNSPECIFIED;
            } else if (mode.equals(SINGLE_RISE)) {
                edgeType = RiseFallMode.RISE;
            } else if (mode.equals(SINGLE_FALL)) {
                edgeType = RiseFallMode.FALL;
            } else if (mode.equals(DUAL)) {
                edgeType = RiseFallMode.BOTH;
            } else {
                edgeType = RiseFallMode.UNSPECIFIED;
            }
            return true;
        }
    }

    public static String[] getTypes() {
        return (String[])TYPE_NAMES.toArray(new String[TYPE_NAMES.size()]);
    }

    public String getTypeName() {
        return type;
    }

    public int getTypeIndex() {
        return TYPE_NAMES.indexOf(type);
    }

    /**
     * Stores any text, even one missing from TYPE_NAMES. getTypeIndex then returns -1, and
     * computeValue, assignValue and getEdgeFor treat the type like Source through their default
     * case.
     */
    public boolean setType(Object object) {
        final String value = object == null ? null : object.toString();
        if (Strings.isEqual(type, value, true)) {
            return false;
        } else {
            type = value;
            return true;
        }
    }

    /**
     * Any type other than exactly System, including Source and unknown text, gets the source
     * alignment list. type must be non-null because equals is called on it.
     */
    public static String[] getEdgeOptions(final String type) {
        if (type.equals(SYSTEM_TYPE)) {
            return (String[])SYSTEM_EDGE_OPTIONS.toArray(new String[SYSTEM_EDGE_OPTIONS.size()]);
        } else {
            return (String[])SOURCE_ALIGNMENT_OPTIONS.toArray(new String[SOURCE_ALIGNMENT_OPTIONS.size()]);
        }
    }

    /**
     * Picks one of two independent fields by type. Both keep their values when the type changes,
     * so switching back to a type shows its earlier choice.
     */
    public String getEdgeValue(final String type) {
        if (type.equals(SYSTEM_TYPE)) {
            return getSystemEdge();
        } else {
            return getSourceAlignment();
        }
    }

    /**
     * Gives -1 when the chosen field holds text that is not in its list.
     */
    public int getEdgeIndex(final String type) {
        if (type.equals(SYSTEM_TYPE)) {
            return SYSTEM_EDGE_OPTIONS.indexOf(systemEdge);
        } else {
            return SOURCE_ALIGNMENT_OPTIONS.indexOf(sourceAlignment);
        }
    }

    /**
     * Returns the inner setter's result: true only when the stored text changed.
     */
    public boolean setEdgeValue(final String type, final Object value) {
        if (type.equals(SYSTEM_TYPE)) {
            return setSystemEdge(value);
        } else {
            return setSourceAlignment(value);
        }
    }

    /**
     * Same content as getEdgeOptions for a non-System type, as a new array.
     */
    protected static String[] getSourceAlignmentOptions() {
        return (String[])SOURCE_ALIGNMENT_OPTIONS.toArray(new String[SOURCE_ALIGNMENT_OPTIONS.size()]);
    }

    protected String getSourceAlignment() {
        return sourceAlignment;
    }

    protected int getSourceAlignmentIndex() {
        return SOURCE_ALIGNMENT_OPTIONS.indexOf(sourceAlignment);
    }

    /**
     * Same change-detection pattern as setMode, without deriving any other field.
     */
    protected boolean setSourceAlignment(Object object) {
        final String value = object == null ? null : object.toString();
        if (Strings.isEqual(sourceAlignment, value, true)) {
            return false;
        } else {
            sourceAlignment = value;
            return true;
        }
    }

    protected static String[] getSystemEdgeOptions() {
        return (String[])SYSTEM_EDGE_OPTIONS.toArray(new String[SYSTEM_EDGE_OPTIONS.size()]);
    }

    protected String getSystemEdge() {
        return systemEdge;
    }

    protected int getSystemEdgeIndex() {
        return SYSTEM_EDGE_OPTIONS.indexOf(systemEdge);
    }

    /**
     * Stores any text. A value outside SYSTEM_EDGE_OPTIONS makes getSystemEdgeIndex return -1.
     */
    protected boolean setSystemEdge(Object object) {
        final String value = object == null ? null : object.toString();
        if (Strings.isEqual(systemEdge, value, true)) {
            return false;
        } else {
            systemEdge = value;
            return true;
        }
    }

    /**
     * Any type other than exactly System gets both Setup/Hold and Skew. type must be non-null.
     */
    public static String[] getDestOptions(final String type) {
        if (type.equals(SYSTEM_TYPE)) {
            return (String[])SYSTEM_DEST_OPTIONS.toArray(new String[SYSTEM_DEST_OPTIONS.size()]);
        } else {
            return (String[])DEST_TIMING_OPTIONS.toArray(new String[DEST_TIMING_OPTIONS.size()]);
        }
    }

    /**
     * Reads systemDest for System and destTiming for every other type text. The two values are
     * kept apart, like the edge fields.
     */
    public String getDestValue(final String type) {
        if (type.equals(SYSTEM_TYPE)) {
            return systemDest;
        } else {
            return destTiming;
        }
    }

    public int getDestIndex(final String type) {
        if (type.equals(SYSTEM_TYPE)) {
            return SYSTEM_DEST_OPTIONS.indexOf(systemDest);
        } else {
            return DEST_TIMING_OPTIONS.indexOf(destTiming);
        }
    }

    /**
     * Returns true only when the selected field's text changed.
     */
    public boolean setDestValue(final String type, final Object value) {
        if (type.equals(SYSTEM_TYPE)) {
            return setSystemDest(value);
        } else {
            return setDestTiming(value);
        }
    }

    protected static String[] getDestTimingOptions() {
        return (String[])DEST_TIMING_OPTIONS.toArray(new String[DEST_TIMING_OPTIONS.size()]);
    }

    protected String getDestTiming() {
        return destTiming;
    }

    protected int getDestTimingIndex() {
        return DEST_TIMING_OPTIONS.indexOf(destTiming);
    }

    /**
     * Same change-detection pattern as the other option setters.
     */
    protected boolean setDestTiming(Object object) {
        final String value = object == null ? null : object.toString();
        if (Strings.isEqual(destTiming, value, true)) {
            return false;
        } else {
            destTiming = value;
            return true;
        }
    }

    protected static String[] getSystemDestOptions() {
        return (String[])SYSTEM_DEST_OPTIONS.toArray(new String[SYSTEM_DEST_OPTIONS.size()]);
    }

    protected String getSystemDest() {
        return systemDest;
    }

    protected int getSystemDestIndex() {
        return SYSTEM_DEST_OPTIONS.indexOf(systemDest);
    }

    protected boolean setSystemDest(Object object) {
        final String value = object == null ? null : object.toString();
        if (Strings.isEqual(systemDest, value, true)) {
            return false;
        } else {
            systemDest = value;
            return true;
        }
    }

    /**
     * After this item's flag is set, the companion clock is marked dirty with the importer. Every
     * multicycle listener and all four children take this item's flag, so they rebuild from the
     * new values.
     */
    public boolean updateChildren(final Object importer) {
        // changed reports only this item's own flag change. The companion, listeners and children
        // are updated even when it is false.
        final boolean changed = setDirty(importer);
        // The companion clock gets the importer itself, while listeners and children below get
        // this item's resulting boolean flag.
        if (companion != null) {
            companion.setDirty(importer);
        }
        // The cast holds because addListener is the only method in this class that adds to
        // listeners, and it takes a MulticyclePathConstraint.
        for (final MulticyclePathConstraint cp : (ArrayList<MulticyclePathConstraint>)listeners) {
            cp.setDirty(isDirty());
        }
        // All four children are flagged, whatever the current rise/fall and min/max selections.
        getRiseMin().setDirty(isDirty());
        getRiseMax().setDirty(isDirty());
        getFallMin().setDirty(isDirty());
        getFallMax().setDirty(isDirty());
        return changed;
    }

    @Override
    public boolean isModified() {
        // Returns true in this class. So getContext hashes commit 0, and createConstraints,
        // getDescription, computeValue, assignValue and getEdgeFor take the edge/alignment side.
        // The destination side is reached only through an override that returns false.
        return true;
    }

    public Float getScale() {
        return scale;
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }

    @Override
    public String getFromName() {
        // With clockName "clk" this returns "[get_clocks {clk}]". A null clockName gives
        // "[get_clocks {null}]" through string concatenation.
        return ("[get_clocks {" + clockName + "}]");
    }

    public String getClockName() {
        return clockName;
    }

    public String getPortName() {
        return portName;
    }

    @Override
    public String getComment2() {
        return portName;
    }

    public String getPortBaseName() {
        // "[get_ports {data[3]}]" gives "data[3]" because the first '{' and the first '}' bound
        // the substring. portName must be non-null, and when both braces appear, '{' must come
        // before '}', or substring throws.
        if (portName.contains("{") && portName.contains("}")) {
            return portName.substring(portName.indexOf("{") + 1, portName.indexOf("}"));
        }
        return portName;
    }

    @Override
    public void setLabel(final String name) {
        super.setLabel(name);
    }

    public boolean setClockName(final Object object) {
        // Uses the non-owner path, so the commit state stays unchanged.
        final boolean changed = updateClockName(object, false);
        // The wrapped clock query goes to all four children even when updateClockName reported no
        // change, so every call resyncs them.
        getRiseMin().setFromName(getFromName());
        getRiseMax().setFromName(getFromName());
        getFallMin().setFromName(getFromName());
        getFallMax().setFromName(getFromName());
        return changed;
    }

    /**
     * A null argument is stored as "". When nothing changes, the method returns false before
     * touching the commit state. With updatingOwner set, it adjusts the commit state.
     */
    public boolean updateClockName(final Object clockName, final boolean updatingOwner) {
        final String value = clockName == null ? "" : clockName.toString();
        if (Strings.isEqual(this.clockName, value)) {
            return false;
        } else {
            this.clockName = value;
            if (updatingOwner) {
                // The first edit of a committed, unmodified item marks it uncommitted and
                // modified.
                if (state == CommitState.COMMITTED_UNMODIFIED) {
                    setOwner(CommitState.UNCOMMITTED_MODIFIED);
                } else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && Strings.isEqual(this.clockName, ((ConstraintView)base).getFromName())) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
            return true;
        }
    }

    public boolean setPortName(final Object object) {
        // Uses the non-owner path. Afterwards the full port text goes to all four children as
        // their comment, even when nothing changed.
        final boolean changed = updatePortName(object, false);
        getRiseMin().setComment(getComment2());
        getRiseMax().setComment(getComment2());
        getFallMin().setComment(getComment2());
        getFallMax().setComment(getComment2());
        return changed;
    }

    public boolean updatePortName(final Object portName, final boolean updatingOwner) {
        final String value = portName == null ? "" : portName.toString();
        if (Strings.isEqual(this.portName, value)) {
            return false;
        } else {
            this.portName = value;
            if (updatingOwner) {
                if (state == CommitState.COMMITTED_UNMODIFIED) {
                    setOwner(CommitState.UNCOMMITTED_MODIFIED);
                } else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && Strings.isEqual(this.portName, ((ConstraintView)base).getComment2(), true)) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
            return true;
        }
    }

    /**
     * This view has no to-target, no from-edge and no inversion, so each of these answers is null
     * or false. The rise/fall selection is reported as the to-edge.
     */
    @Override
    public String getToName() {
        return null;
    }

    @Override
    public RiseFallMode getFromEdge() {
        return null;
    }

    @Override
    public boolean isInvert() {
        return false;
    }

    @Override
    public RiseFallMode getToEdge() {
        return edgeType;
    }

    @Override
    public MinMaxMode getMode() {
        // Reports the min/max selection. getMode2 is the mode text.
        return minMax;
    }

    public boolean setEdgeType(final Object object) {
        // Non-owner path: the commit state stays as it is.
        return updateEdgeType(object, false);
    }

    /**
     * The argument's text is converted with RiseFallMode.fromLabel; null means UNSPECIFIED. Enum
     * identity decides whether anything changed.
     */
    public boolean updateEdgeType(final Object edgeType, final boolean updatingOwner) {
        final RiseFallMode flag = edgeType == null ? RiseFallMode.UNSPECIFIED : RiseFallMode.fromLabel(edgeType.toString());
        if (this.edgeType == flag) {
            return false;
        } else {
            // Keeps the mode text in step with the new edge: RISE gives Single Rise, FALL gives
            // Single Fall, BOTH gives Dual. UNSPECIFIED leaves the mode text as it was.
            switch (flag) {
                case RISE: mode = SINGLE_RISE; break;
                case FALL: mode = SINGLE_FALL; break;
                case BOTH: mode = DUAL; break;
                case UNSPECIFIED:
                default: break;
            }
            this.edgeType = flag;
            if (updatingOwner) {
                if (state == CommitState.COMMITTED_UNMODIFIED) {
                    setOwner(CommitState.UNCOMMITTED_MODIFIED);
                } else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && this.edgeType == ((ConstraintView)base).getToEdge()) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
            return true;
        }
    }

    public boolean setMinMax(final Object object) {
        return updateMinMax(object, false);
    }

    public boolean updateMinMax(final Object minMax, final boolean updatingOwner) {
        // null means DEFAULT; any other argument is converted by its text through
        // MinMaxMode.fromLabel.
        final MinMaxMode flag = minMax == null ? MinMaxMode.DEFAULT : MinMaxMode.fromLabel(minMax.toString());
        if (this.minMax == flag) {
            return false;
        } else {
            this.minMax = flag;
            if (updatingOwner) {
                if (state == CommitState.COMMITTED_UNMODIFIED) {
                    setOwner(CommitState.UNCOMMITTED_MODIFIED);
                } else if (trackChanges && state == CommitState.UNCOMMITTED_MODIFIED && base != null && this.minMax == ((ConstraintView)base).getMode()) {
                    setOwner(CommitState.COMMITTED_UNMODIFIED);
                }
            }
            return true;
        }
    }

    @Override
    public boolean isEnabled3() {
        return false;
    }

    @Override
    public NetworkSourceMode getNetworkSourceMode() {
        return null;
    }

    /**
     * The delays live in the four children, so the view reports no single value of its own.
     */
    @Override
    public Float getValue() {
        return null;
    }

    /**
     * The status is stored on the cached parameter set of the current context. Changing type,
     * option or mode therefore shows that other set's status.
     */
    public void setStatus(String status) {
        CachedConstraints constraints = getCachedConstraints();
        if (constraints != null) {
            constraints.setStatus(status);
        }
    }

    /**
     * Returns "" only when getCachedConstraints yields null.
     */
    public String getStatus() {
        CachedConstraints constraints = getCachedConstraints();
        if (constraints != null) {
            return constraints.getStatus();
        }
        return "";
    }

    /**
     * Example with System, Single Rise: cached trce_dly_min 0.3 and trce_dly_max 0.5 with entered
     * tco_min 1.2 and tco_max 2.0 give rise min 1.5 and rise max 2.5.
     */
    public void applyConstraints(final CachedConstraints in) {
        // The trace delays are read from the cached set of the current context, not from in.
        // findConstraintValue matches them by name prefix.
        final Float delayMin = findConstraintValue("trce_dly_min");
        final Float delayMax = findConstraintValue("trce_dly_max");
        for (final ConstraintEntry c : in.getEntries()) {
            final String name = c.getEntryName();
            // Entries that match no rule, such as the trace delays themselves, keep their value in
            // computeValue and set no child in assignValue. A null computed value clears the
            // mapped child.
            assignValue(name, computeValue(name, c.getValue(), delayMin, delayMax));
        }
    }

    /**
     * Returns the set cached for the current context and creates it on a miss, so it does not
     * return null.
     */
    public CachedConstraints getCachedConstraints() {
        CachedConstraints constraints = null;
        int context = getContext();
        // The map comes from ConstraintModel for this item. When the map is null, each call builds
        // a fresh set that is not kept, so values written into it do not persist.
        HashMap map = ConstraintModel.getCachedMap(this);
        if (map != null && map.containsKey(context)) {
            constraints = (CachedConstraints)map.get(context);
        }
        // A miss builds the set and caches it, so later calls in the same context return the same
        // object together with anything stored into it.
        if (constraints == null) {
            constraints = createConstraints();
            if (map != null) {
                map.put(context, constraints);
            }
        }
        return constraints;
    }

    // Cache key for the current combination of direction, type, edge/destination option and mode
    protected int getContext() {
        // Gives 0 while isModified returns true and 1 otherwise, so the two sides never share a
        // key for the same other indexes.
        final int commit = isModified() ? 0 : 1;
        final int type = getTypeIndex();
        // The index comes from the edge/alignment list on the edge side and from the destination
        // list otherwise, each for the current type.
        final int edge = isModified() ? getEdgeIndex(getTypeName()) : getDestIndex(getTypeName());
        final int mode = getModeIndex();
        // Example with commit 0, System (0), Edge (0) and Single Rise (0): the key is 17 × 31⁴ =
        // 15699857. With Dual (2) instead it is 15699859, and a type index of 1 adds 961.
        return combineHash(commit, type, edge, mode);
    }

    /**
     * Each entry starts with a null value and the unit ns. Its name is the key that computeValue,
     * assignValue and getEdgeFor match against later.
     */
    protected CachedConstraints createConstraints() {
        final CachedConstraints constraints = new CachedConstraints();
        // The description is computed from the same type, option and mode as the entries, so the
        // two always describe one context.
        constraints.setDescription(getDescription());
        final String mode = getMode2();
        final String type = getTypeName();
        if (isModified()) {
            final String value = getEdgeValue(type);
            // A switch on a null String throws NullPointerException, so type, the option value and
            // mode must be non-null here. Unknown text matches no case and leaves the entry list
            // empty.
            switch (type) {
                case IoDelayConstraint.SYSTEM_TYPE:
                    switch (value) {
                        case IoDelayConstraint.EDGE:
                            switch (mode) {
                                case IoDelayConstraint.SINGLE_RISE:
                                    constraints.add(new ConstraintEntry("tco_min", null, UNIT_NS, "Minimum clock to output delay (external device)"));
                                    constraints.add(new ConstraintEntry("tco_max", null, UNIT_NS, "Maximum clock to output delay (external device)"));
                                    break;
                                case IoDelayConstraint.SINGLE_FALL:
                                    constraints.add(new ConstraintEntry("tco_min", null, UNIT_NS, "Minimum clock to output delay (external device)"));
                                    constraints.add(new ConstraintEntry("tco_max", null, UNIT_NS, "Maximum clock to output delay (external device)"));
                                    break;
                                case IoDelayConstraint.DUAL:
                                    constraints.add(new ConstraintEntry("trco_min", null, UNIT_NS, "Minimum clock to output delay from rising edge (external device)"));
                                    constraints.add(new ConstraintEntry("trco_max", null, UNIT_NS, "Maximum clock to output delay from rising edge (external device)"));
                                    constraints.add(new ConstraintEntry("tfco_min", null, UNIT_NS, "Minimum clock to output delay from falling edge (external device)"));
                                    constraints.add(new ConstraintEntry("tfco_max", null, UNIT_NS, "Maximum clock to output delay from falling edge (external device)"));
                                    break;
                            }
                            // On the System/Edge path the trace delays follow the mode-specific
                            // entries, and they are added even when the mode text matched no case.
                            constraints.add(new ConstraintEntry("trce_dly_min", null, UNIT_NS, "Minimum board trace delay"));
                            constraints.add(new ConstraintEntry("trce_dly_max", null, UNIT_NS, "Maximum board trace delay"));
                            break;
                    }
                    break;
                case IoDelayConstraint.SOURCE:
                    switch (value) {
                        // Center alignment offers data-valid windows before and after each
                        // selected edge, named dv_ plus bre, are, bfe or afe.
                        case IoDelayConstraint.CENTER:
                            switch (mode) {
                                case IoDelayConstraint.SINGLE_RISE:
                                    constraints.add(new ConstraintEntry("dv_bre", null, UNIT_NS, "Data valid before the rising clock edge"));
                                    constraints.add(new ConstraintEntry("dv_are", null, UNIT_NS, "Data valid after the rising clock edge"));
                                    break;
                                case IoDelayConstraint.SINGLE_FALL:
                                    constraints.add(new ConstraintEntry("dv_bfe", null, UNIT_NS, "Data valid before the falling clock edge"));
                                    constraints.add(new ConstraintEntry("dv_afe", null, UNIT_NS, "Data valid after the falling clock edge"));
                                    break;
                                case IoDelayConstraint.DUAL:
                                    constraints.add(new ConstraintEntry("dv_bre", null, UNIT_NS, "Data valid before the rising clock edge"));
                                    constraints.add(new ConstraintEntry("dv_are", null, UNIT_NS, "Data valid after the rising clock edge"));
                                    constraints.add(new ConstraintEntry("dv_bfe", null, UNIT_NS, "Data valid before the falling clock edge"));
                                    constraints.add(new ConstraintEntry("dv_afe", null, UNIT_NS, "Data valid after the falling clock edge"));
                                    break;
                            }
                            break;
                        // EDGE_MMCM and EDGE_DIRECT share these skew entries; they differ only in
                        // how the values are converted and assigned.
                        case IoDelayConstraint.EDGE_MMCM:
                        case IoDelayConstraint.EDGE_DIRECT:
                            switch (mode) {
                                case IoDelayConstraint.SINGLE_RISE:
                                    constraints.add(new ConstraintEntry("skew_bre", null, UNIT_NS, "Data invalid before the rising clock edge"));
                                    constraints.add(new ConstraintEntry("skew_are", null, UNIT_NS, "Data invalid after the rising clock edge"));
                                    break;
                                case IoDelayConstraint.SINGLE_FALL:
                                    constraints.add(new ConstraintEntry("skew_bfe", null, UNIT_NS, "Data invalid before the falling clock edge"));
                                    constraints.add(new ConstraintEntry("skew_afe", null, UNIT_NS, "Data invalid after the falling clock edge"));
                                    break;
                                case IoDelayConstraint.DUAL:
                                    constraints.add(new ConstraintEntry("skew_bre", null, UNIT_NS, "Data invalid before the rising clock edge"));
                                    constraints.add(new ConstraintEntry("skew_are", null, UNIT_NS, "Data invalid after the rising clock edge"));
                                    constraints.add(new ConstraintEntry("skew_bfe", null, UNIT_NS, "Data invalid before the falling clock edge"));
                                    constraints.add(new ConstraintEntry("skew_afe", null, UNIT_NS, "Data invalid after the falling clock edge"));
                                    break;
                            }
                            break;
                    }
                    break;
            }
        } else {    // destination
            // Destination side. System and Source both offer setup/hold entries with the trace
            // delays in max-then-min order. Only Source offers Skew, which has no trace-delay
            // entries.
            final String value = getDestValue(type);
            switch (type) {
                case IoDelayConstraint.SYSTEM_TYPE:
                    switch (value) {
                        case IoDelayConstraint.SETUP_HOLD:
                            switch (mode) {
                                case IoDelayConstraint.SINGLE_RISE:
                                    constraints.add(new ConstraintEntry("tsu", null, UNIT_NS, "Destination device setup time requirement"));
                                    constraints.add(new ConstraintEntry("thd", null, UNIT_NS, "Destination device hold time requirement"));
                                    constraints.add(new ConstraintEntry("trce_dly_max", null, UNIT_NS, "Maximum board trace delay"));
                                    constraints.add(new ConstraintEntry("trce_dly_min", null, UNIT_NS, "Minimum board trace delay"));
                                    break;
                                case IoDelayConstraint.SINGLE_FALL:
                                    constraints.add(new ConstraintEntry("tsu", null, UNIT_NS, "Destination device setup time requirement"));
                                    constraints.add(new ConstraintEntry("thd", null, UNIT_NS, "Destination device hold time requirement"));
                                    constraints.add(new ConstraintEntry("trce_dly_max", null, UNIT_NS, "Maximum board trace delay"));
                                    constraints.add(new ConstraintEntry("trce_dly_min", null, UNIT_NS, "Minimum board trace delay"));
                                    break;
                                // Dual splits setup and hold per edge with _r and _f suffixes,
                                // which computeValue and assignValue test with startsWith.
                                case IoDelayConstraint.DUAL:
                                    constraints.add(new ConstraintEntry("tsu_r", null, UNIT_NS, "Destination device setup time requirement for rising edge"));
                                    constraints.add(new ConstraintEntry("thd_r", null, UNIT_NS, "Destination device hold time requirement for rising edge"));
                                    constraints.add(new ConstraintEntry("tsu_f", null, UNIT_NS, "Destination device setup time requirement for falling edge"));
                                    constraints.add(new ConstraintEntry("thd_f", null, UNIT_NS, "Destination device hold time requirement for falling edge"));
                                    constraints.add(new ConstraintEntry("trce_dly_max", null, UNIT_NS, "Maximum board trace delay"));
                                    constraints.add(new ConstraintEntry("trce_dly_min", null, UNIT_NS, "Minimum board trace delay"));
                                    break;
                            }
                            break;
                    }
                    break;
                case IoDelayConstraint.SOURCE:
                    switch (value) {
                        case IoDelayConstraint.SETUP_HOLD:
                            switch (mode) {
                                case IoDelayConstraint.SINGLE_RISE:
                                    constraints.add(new ConstraintEntry("tsu", null, UNIT_NS, "Destination device setup time requirement"));
                                    constraints.add(new ConstraintEntry("thd", null, UNIT_NS, "Destination device hold time requirement"));
                                    constraints.add(new ConstraintEntry("trce_dly_max", null, UNIT_NS, "Maximum board trace delay"));
                                    constraints.add(new ConstraintEntry("trce_dly_min", null, UNIT_NS, "Minimum board trace delay"));
                                    break;
                                case IoDelayConstraint.SINGLE_FALL:
                                    constraints.add(new ConstraintEntry("tsu", null, UNIT_NS, "Destination device setup time requirement"));
                                    constraints.add(new ConstraintEntry("thd", null, UNIT_NS, "Destination device hold time requirement"));
                                    constraints.add(new ConstraintEntry("trce_dly_max", null, UNIT_NS, "Maximum board trace delay"));
                                    constraints.add(new ConstraintEntry("trce_dly_min", null, UNIT_NS, "Minimum board trace delay"));
                                    break;
                                case IoDelayConstraint.DUAL:
                                    constraints.add(new ConstraintEntry("tsu_r", null, UNIT_NS, "Destination device setup time requirement for rising edge"));
                                    constraints.add(new ConstraintEntry("thd_r", null, UNIT_NS, "Destination device hold time requirement for rising edge"));
                                    constraints.add(new ConstraintEntry("tsu_f", null, UNIT_NS, "Destination device setup time requirement for falling edge"));
                                    constraints.add(new ConstraintEntry("thd_f", null, UNIT_NS, "Destination device hold time requirement for falling edge"));
                                    constraints.add(new ConstraintEntry("trce_dly_max", null, UNIT_NS, "Maximum board trace delay"));
                                    constraints.add(new ConstraintEntry("trce_dly_min", null, UNIT_NS, "Minimum board trace delay"));
                                    break;
                            }
                            break;
                        case IoDelayConstraint.SKEW:
                            switch (mode) {
                                case IoDelayConstraint.SINGLE_RISE:
                                    // Skew names carry the edge tag before _skew. computeValue and
                                    // assignValue find the tag with contains, so its position in
                                    // the name does not matter.
                                    constraints.add(new ConstraintEntry("bre_skew", null, UNIT_NS, "Skew requirement before rising edge"));                        
                                    constraints.add(new ConstraintEntry("are_skew", null, UNIT_NS, "Skew requirement after rising edge"));                        
                                    break;
                                case IoDelayConstraint.SINGLE_FALL:
                                    constraints.add(new ConstraintEntry("bfe_skew", null, UNIT_NS, "Skew requirement before falling edge"));                        
                                    constraints.add(new ConstraintEntry("afe_skew", null, UNIT_NS, "Skew requirement after falling edge"));                        
                                    break;
                                case IoDelayConstraint.DUAL:
                                    constraints.add(new ConstraintEntry("bre_skew", null, UNIT_NS, "Skew requirement before rising edge"));                        
                                    constraints.add(new ConstraintEntry("are_skew", null, UNIT_NS, "Skew requirement after rising edge"));                        
                                    constraints.add(new ConstraintEntry("bfe_skew", null, UNIT_NS, "Skew requirement before falling edge"));                        
                                    constraints.add(new ConstraintEntry("afe_skew", null, UNIT_NS, "Skew requirement after falling edge"));                        
                                    break;
                            }
                            break;
                    }
                    break;
            }
        }
        return constraints;
    }

    public void storeConstraints(final CachedConstraints in) {
        // Writes into the set of the current context, creating and caching that set first when it
        // is absent.
        getCachedConstraints().store(in);
    }

    public void refreshConstraints(final CachedConstraints in) {
        // Unlike storeConstraints, this does nothing when in is null or no set is cached yet for
        // the current context, so it never creates a cache entry.
        HashMap map = ConstraintModel.getCachedMap(this);
        int context = getContext();
        if (map != null && in != null && map.containsKey(context)) {
            storeConstraints(in);
        }
    }

    /**
     * Returns the formulas that link entered parameters to the four delays, with terms joined by
     * commas and no spaces, or null when no case matches. The same type, option and mode must be
     * non-null, as in createConstraints.
     */
    protected String getDescription() {
        String description = null;
        final String mode = getMode2();
        final String type = getTypeName();
        if (isModified()) {
            final String value = getEdgeValue(type);
            switch (type) {
                case IoDelayConstraint.SYSTEM_TYPE:
                    switch (value) {
                        case IoDelayConstraint.EDGE:
                            switch (mode) {
                                case IoDelayConstraint.SINGLE_RISE:
                                    description = new String("Rise Max = tco_max + trce_dly_max," +
                                                             "Rise Min = tco_min + trce_dly_min");
                                    break;
                                case IoDelayConstraint.SINGLE_FALL:
                                    description = new String("Fall Max = tco_max + trce_dly_max," +
                                                             "Fall Min = tco_min + trce_dly_min");
                                    break;
                                case IoDelayConstraint.DUAL:
                                    description = new String("Rise Max = trco_max + trce_dly_max," +
                                                             "Rise Min = trco_min + trce_dly_min," +
                                                             "Fall Max = tfco_max + trce_dly_max," +
                                                             "Fall Min = tfco_min + trce_dly_min");
                            }
                            break;
                    }
                    break;
                case IoDelayConstraint.SOURCE:
                    switch (value) {
                        case IoDelayConstraint.CENTER:
                            switch (mode) {
                                case IoDelayConstraint.SINGLE_RISE:
                                    description = new String("Rise Max = period - dv_bre," +
                                                             "Rise Min = dv_are");
                                    break;
                                case IoDelayConstraint.SINGLE_FALL:
                                    description = new String("Fall Max = period - dv_bfe," +
                                                             "Fall Min = dv_afe");
                                    break;
                                case IoDelayConstraint.DUAL:
                                    // Dual crosses the edges here: Rise Max uses dv_bfe and Fall
                                    // Max uses dv_bre, which matches the assignments in
                                    // assignValue.
                                    description = new String("Rise Max = (period / 2) - dv_bfe," +
                                                             "Rise Min = dv_are," +
                                                             "Fall Max = (period / 2) - dv_bre," +
                                                             "Fall Min = dv_afe");
                                    break;
                            }
                            break;
                        case IoDelayConstraint.EDGE_MMCM:
                            switch (mode) {
                                case IoDelayConstraint.SINGLE_RISE:
                                    description = new String("Rise Max = skew_are," +
                                                             "Rise Min = -skew_bre");
                                    break;
                                case IoDelayConstraint.SINGLE_FALL:
                                    description = new String("Fall Max = skew_afe," +
                                                             "Fall Min = -skew_bfe");
                                    break;
                                case IoDelayConstraint.DUAL:
                                    description = new String("Rise Max = skew_are," +
                                                             "Rise Min = -skew_bre," +
                                                             "Fall Max = skew_afe," +
                                                             "Fall Min = -skew_bfe");
                                    break;
                            }
                            break;
                        case IoDelayConstraint.EDGE_DIRECT:
                            switch (mode) {
                                case IoDelayConstraint.SINGLE_RISE:
                                    description = new String("Rise Max = period + skew_are," +
                                                             "Rise Min = period - skew_bre");
                                    break;
                                case IoDelayConstraint.SINGLE_FALL:
                                    description = new String("Fall Max = period + skew_afe," +
                                                             "Fall Min = period - skew_bfe");
                                    break;
                                case IoDelayConstraint.DUAL:
                                    // Dual Edge Direct also crosses edges: the rise delays use the
                                    // falling-edge skews and the fall delays use the rising-edge
                                    // skews.
                                    description = new String("Rise Max = (period / 2) + skew_afe," +
                                                             "Rise Min = (period / 2) - skew_bfe," +
                                                             "Fall Max = (period / 2) + skew_are," +
                                                             "Fall Min = (period / 2) - skew_bre");
                                    break;
                            }
                            break;
                    }
                    break;
            }
        } else {        // Destination
            final String value = getDestValue(type);
            // Destination formulas depend only on the option value, not on the type, because
            // Setup/Hold reads the same for System and Source.
            switch (value) {
                case IoDelayConstraint.SETUP_HOLD:
                    switch (mode) {
                        case IoDelayConstraint.SINGLE_RISE:
                            description = new String("Rise Max = trce_dly_max + tsu," +
                                                     "Rise Min = trce_dly_min - thd");
                            break;
                        case IoDelayConstraint.SINGLE_FALL:
                            description = new String("Fall Max = trce_dly_max + tsu," +
                                                     "Fall Min = trce_dly_min - thd");
                            break;
                        case IoDelayConstraint.DUAL:
                            description = new String("Rise Max = trce_dly_max + tsu_r," +
                                                     "Rise Min = trce_dly_min - thd_r," +
                                                     "Fall Max = trce_dly_max + tsu_f," +
                                                     "Fall Min = trce_dly_min - thd_f");
                            break;
                    }
                    break;
                case IoDelayConstraint.SKEW:
                    switch (mode) {
                        case IoDelayConstraint.SINGLE_RISE:
                            description = new String("Rise Max = period - are_skew," +
                                                     "Rise Min = bre_skew");
                            break;
                        case IoDelayConstraint.SINGLE_FALL:
                            description = new String("Fall Max = period - afe_skew," +
                                                     "Fall Min = bfe_skew");
                            break;
                        case IoDelayConstraint.DUAL:
                            description = new String("Rise Max = (period / 2) - afe_skew," +
                                                     "Rise Min = bre_skew," +
                                                     "Fall Max = (period / 2) - are_skew," +
                                                     "Fall Min = bfe_skew");
                            break;
                    }
                    break;
            }
        }
        return description;
    }

    @Override
    public String getName() {
        // Plain concatenation, for example "clk" + "[get_ports {d}]". Null parts appear as the
        // text null.
        return clockName + portName;
    }

    /**
     * Joins getLines with newlines and trims the result, so there is no trailing newline, and with
     * no selected children the result is "".
     */
    public String toText() {
        final String[] lines = getLines();
        final StringBuilder text = new StringBuilder();
        for (final String s : lines) {
            text.append(s).append("\n");
        }
        return text.toString().trim();
    }

    public String[] getLines() {
        final ArrayList list = new ArrayList();
        final String mode = getMode2();
        // Fall lines come before rise lines, and min comes before max within each edge. The choice
        // uses the mode text, not edgeType, and mode must be non-null.
        if (mode.equals(DUAL) || mode.equals(SINGLE_FALL)) {
            // Only BOTH, MIN or MAX select a child, so DEFAULT contributes no lines.
            if (getMode().equals(MinMaxMode.BOTH) || getMode().equals(MinMaxMode.MIN)) {
                list.add(getFallMin().toSdcCommand());
            }
            if (getMode().equals(MinMaxMode.BOTH) || getMode().equals(MinMaxMode.MAX)) {
                list.add(getFallMax().toSdcCommand());
            }
        }
        if (mode.equals(DUAL) || mode.equals(SINGLE_RISE)) {
            if (getMode().equals(MinMaxMode.BOTH) || getMode().equals(MinMaxMode.MIN)) {
                list.add(getRiseMin().toSdcCommand());
            }
            if (getMode().equals(MinMaxMode.BOTH) || getMode().equals(MinMaxMode.MAX)) {
                list.add(getRiseMax().toSdcCommand());
            }
        }
        return HCollectionUtils.toStringArray(list);
    }

    @Override
    public Constraint[] getChildConstraints() {
        final ArrayList list = new ArrayList();
        final String mode = getMode2();
        // Same selection and order as getLines, so the lines and the child array stay aligned.
        if (mode.equals(DUAL) || mode.equals(SINGLE_FALL)) {
            if (getMode().equals(MinMaxMode.BOTH) || getMode().equals(MinMaxMode.MIN)) {
                list.add(getFallMin());
            }
            if (getMode().equals(MinMaxMode.BOTH) || getMode().equals(MinMaxMode.MAX)) {
                list.add(getFallMax());
            }
        }
        if (mode.equals(DUAL) || mode.equals(SINGLE_RISE)) {
            if (getMode().equals(MinMaxMode.BOTH) || getMode().equals(MinMaxMode.MIN)) {
                list.add(getRiseMin());
            }
            if (getMode().equals(MinMaxMode.BOTH) || getMode().equals(MinMaxMode.MAX)) {
                list.add(getRiseMax());
            }
        }
        // The companion clock goes first, and only when at least one child was chosen. Dual with
        // BOTH gives five entries: the companion, fall min, fall max, rise min and rise max.
        if (!list.isEmpty() && companion != null) {
            list.add(0, getCompanion());
        }
        list.trimToSize();
        return (Constraint[])list.toArray(new Constraint[list.size()]);
    }

    public boolean isIncomplete() {
        return !isComplete();
    }

    /**
     * Each delay selected by edgeType and minMax must be non-null. Example: RISE with BOTH,
     * riseMin 1.0 and riseMax null gives false. UNSPECIFIED selects nothing and gives true.
     */
    public boolean isComplete() {
        boolean complete = true;
        // All four values are read up front, so every child must exist even when it is not
        // selected.
        final Float riseMax = getRiseMaxValue();
        final Float riseMin = getRiseMinValue();
        final Float fallMax = getFallMaxValue();
        final Float fallMin = getFallMinValue();
        if (edgeType.equals(RiseFallMode.RISE) || edgeType.equals(RiseFallMode.BOTH)) {
            if (minMax.equals(MinMaxMode.MIN) || minMax.equals(MinMaxMode.BOTH)) {
                complete = riseMin != null;
            }
            // The complete guard stops the check at the first missing value, and the fall checks
            // below are skipped once a rise value is missing.
            if (complete && (minMax.equals(MinMaxMode.MAX) || minMax.equals(MinMaxMode.BOTH))) {
                complete = riseMax != null;
            }
        }
        if (complete && (edgeType.equals(RiseFallMode.FALL) || edgeType.equals(RiseFallMode.BOTH))) {
            if (minMax.equals(MinMaxMode.MIN) || minMax.equals(MinMaxMode.BOTH)) {
                complete = fallMin != null;
            }
            if (complete && (minMax.equals(MinMaxMode.MAX) || minMax.equals(MinMaxMode.BOTH))) {
                complete = fallMax != null;
            }
        }
        return complete;
    }

    public boolean isValid() {
        boolean valid = true;
        if (edgeType.equals(RiseFallMode.RISE) || edgeType.equals(RiseFallMode.BOTH)) {
            final Float riseMax = getRiseMaxValue();
            final Float riseMin = getRiseMinValue();
            // Min must not exceed max. Equal values pass, and a missing value skips the check:
            // riseMin 2.5 with riseMax 1.5 is invalid, while 1.5 with null is valid.
            if (riseMin != null && riseMax != null && riseMin > riseMax) {
                valid = false;
            }
        }
        if (valid && (edgeType.equals(RiseFallMode.FALL) || edgeType.equals(RiseFallMode.BOTH))) {
            final Float fallMax = getFallMaxValue();
            final Float fallMin = getFallMinValue();
            if (fallMin != null && fallMax != null && fallMin > fallMax) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * Returns null here. The value setters and getters below call straight through the result, so
     * overrides must return a child.
     */
    protected ConstraintBase getRiseMin() {
        return null;
    }

    protected ConstraintBase getRiseMax() {
        return null;
    }

    protected ConstraintBase getFallMin() {
        return null;
    }

    protected ConstraintBase getFallMax() {
        return null;
    }

    /**
     * Writes the child's value directly. The commit state and the dirty flag are left to the
     * child.
     */
    public void setRiseMin(Float value) {
        getRiseMin().setValue(value);
    }

    public Float getRiseMinValue() {
        return getRiseMin().getValue();
    }

    public void setRiseMax(Float value) {
        getRiseMax().setValue(value);
    }

    public Float getRiseMaxValue() {
        return getRiseMax().getValue();
    }

    public void setFallMin(Float value) {
        getFallMin().setValue(value);
    }

    public Float getFallMinValue() {
        return getFallMin().getValue();
    }

    public void setFallMax(Float value) {
        getFallMax().setValue(value);
    }

    public Float getFallMaxValue() {
        return getFallMax().getValue();
    }

    /**
     * Looks only in the set cached for the current context and returns the value of the first
     * entry whose name starts with the prefix. It returns null when there is no set, no match, or
     * the entry holds no value. The map must be non-null.
     */
    protected Float findConstraintValue(String name) {
        HashMap map = ConstraintModel.getCachedMap(this);
        if (map.containsKey(getContext())) {
            for (final ConstraintEntry c : ((CachedConstraints)map.get(getContext())).getEntries()) {
                if (c.getEntryName().startsWith(name)) {
                    return c.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Converts one entered parameter into the delay of its child, chosen by type, side option and
     * mode. A missing trace delay gives null, which clears the child. Names with no rule pass
     * through unchanged, and the result is rounded to three decimals.
     */
    public Float computeValue(String name, final Float value, final Float delayMin, final Float delayMax) {
        // A null entry is returned as null without rounding.
        if (value == null) {
            return value;
        }
        Float newValue = value;
        final String type = getTypeName();
        final String mode = getMode2();
        switch(type) {
            case IoDelayConstraint.SYSTEM_TYPE:
                switch (mode) {
                    case IoDelayConstraint.SINGLE_RISE:
                    case IoDelayConstraint.SINGLE_FALL:
                        // Example: tco_min 1.2 with trce_dly_min 0.3 gives 1.5.
                        if (name.startsWith("tco_min")) {
                            newValue = delayMin == null ? null : value + delayMin;
                        } else if (name.startsWith("thd")) {
                            // Hold subtracts from the minimum trace delay: thd 0.4 with
                            // trce_dly_min 0.3 gives -0.1. The thd prefix also matches thd_r and
                            // thd_f, but those appear only in Dual.
                            newValue = delayMin == null ? null : delayMin - value;
                        } else if (name.startsWith("tco_max") || name.startsWith("tsu")) {
                            newValue = delayMax == null ? null : value + delayMax;
                        }
                        break;
                    case IoDelayConstraint.DUAL:
                        // Dual adds the trace delay to each per-edge clock-to-output value. tsu_r
                        // and tsu_f use the maximum trace delay, and thd_r and thd_f subtract from
                        // the minimum.
                        if (name.startsWith("trco_min") || name.startsWith("tfco_min")) {
                            newValue = delayMin == null ? null : value + delayMin;
                        } else if (name.startsWith("trco_max") || name.startsWith("tfco_max") || name.startsWith("tsu_r") || name.startsWith("tsu_f")) {
                            newValue = delayMax == null ? null : value + delayMax;
                        } else if (name.startsWith("thd_r") || name.startsWith("thd_f")) {
                            newValue = delayMin == null ? null : delayMin - value;
                        }
                }
                break;
            case IoDelayConstraint.SOURCE:
            default:
                // The Source branches choose by the edge option or the destination option
                // according to isModified. A null option text throws in the switch.
                final String direction = isModified() ? getEdgeValue(type) : getDestValue(type);
                // The scale stands in for the period term of the formulas: it is used whole in
                // single-edge modes and halved in Dual.
                final Float half = getScale();
                switch (direction) {
                    case IoDelayConstraint.CENTER:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.contains("bfe") || name.contains("bre")) {
                                    // Example: scale 10 with dv_bre 2 gives 8. dv_are passes
                                    // through unchanged as the minimum.
                                    newValue = half - value;
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                if (name.contains("bre") || name.contains("bfe")) {
                                    // Example: scale 10 with dv_bfe 1.5 gives 10 / 2 - 1.5 = 3.5.
                                    // assignValue then stores it as Rise Max.
                                    newValue = half / 2.f - value;
                                }
                                break;
                        }
                        break;
                    case IoDelayConstraint.EDGE_MMCM:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                            case IoDelayConstraint.SINGLE_FALL:
                            case IoDelayConstraint.DUAL:
                                if (name.contains("bre") || name.contains("bfe")) {
                                    // The before-edge skews are negated in every mode: skew_bre
                                    // 0.2 gives -0.2, while skew_are passes through unchanged.
                                    newValue = -value;
                                }
                                break;
                        }
                        break;
                    case IoDelayConstraint.EDGE_DIRECT:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.contains("bfe") || name.contains("bre")) {
                                    // Example: scale 8 with skew_bre 0.3 gives 7.7, and with
                                    // skew_are 0.3 gives 8.3.
                                    newValue = half - value;
                                } else if (name.contains("afe") || name.contains("are")) {
                                    newValue = half + value;
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                if (name.contains("bre") || name.contains("bfe")) {
                                    newValue = half / 2.f - value;
                                } else if (name.contains("are") || name.contains("afe")) {
                                    newValue = half / 2.f + value;
                                }
                                break;
                        }
                        break;
                    // Only the after-edge skews are taken from the scale: scale 10 with are_skew 2
                    // gives 8. bre_skew and bfe_skew pass through unchanged.
                    case IoDelayConstraint.SKEW:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.contains("afe") || name.contains("are")) {
                                    newValue = half - value;
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                if (name.contains("are") || name.contains("afe")) {
                                    newValue = half / 2.f - value;
                                }
                                break;
                        }
                        break;
                    // Same arithmetic as the System branch: setup adds the maximum trace delay,
                    // and hold is subtracted from the minimum.
                    case IoDelayConstraint.SETUP_HOLD:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.startsWith("tsu")) {
                                    newValue = delayMax == null ? null : value + delayMax;
                                } else if (name.startsWith("thd")) {
                                    newValue = delayMin == null ? null : delayMin - value;
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                if (name.startsWith("tsu_r") || name.startsWith("tsu_f")) {
                                    newValue = delayMax == null ? null : value + delayMax;
                                } else if (name.startsWith("thd_r") || name.startsWith("thd_f")) {
                                    newValue = delayMin == null ? null : delayMin - value;
                                }
                                break;
                        }
                        break;
                }
                break;
        }
        // Example: 1.23456 is formatted as "1.235" and parsed back as 1.235. Rounding goes through
        // text, so the result is the nearest float to that decimal.
        return newValue == null ? null : roundValue(newValue);
    }

    /**
     * Routes a converted value to one of the four child setters by the same type, option and mode
     * rules as computeValue, and returns the value unchanged. A name with no rule sets nothing.
     */
    public Float assignValue(String name, final Float newValue) {
        final String type = getTypeName();
        final String mode = getMode2();
        switch(type) {
            case IoDelayConstraint.SYSTEM_TYPE:
                switch (mode) {
                    case IoDelayConstraint.SINGLE_RISE:
                        // In Single Rise both tco_min and thd land on rise min, and tco_max and
                        // tsu land on rise max.
                        if (name.startsWith("tco_min")) {
                            setRiseMin(newValue);
                        } else if (name.startsWith("thd")) {
                            setRiseMin(newValue);
                        } else if (name.startsWith("tco_max") || name.startsWith("tsu")) {
                            setRiseMax(newValue);
                        }
                        break;
                    case IoDelayConstraint.SINGLE_FALL:
                        if (name.startsWith("tco_min")) {
                            setFallMin(newValue);
                        } else if (name.startsWith("thd")) {
                            setFallMin(newValue);
                        } else if (name.startsWith("tco_max") || name.startsWith("tsu")) {
                            setFallMax(newValue);
                        }
                        break;
                    case IoDelayConstraint.DUAL:
                        if (name.startsWith("trco_min")) {
                            setRiseMin(newValue);
                        } else if (name.startsWith("trco_max")) {
                            setRiseMax(newValue);
                        } else if (name.startsWith("tfco_min")) {
                            setFallMin(newValue);
                        } else if (name.startsWith("tfco_max")) {
                            setFallMax(newValue);
                        } else if (name.startsWith("tsu_r")) {
                            setRiseMax(newValue);
                        } else if (name.startsWith("thd_r")) {
                            setRiseMin(newValue);
                        } else if (name.startsWith("tsu_f")) {
                            setFallMax(newValue);
                        } else if (name.startsWith("thd_f")) {
                            setFallMin(newValue);
                        }
                }
                break;
            case IoDelayConstraint.SOURCE:
            default:
                final String direction = isModified() ? getEdgeValue(type) : getDestValue(type);
                switch (direction) {
                    case IoDelayConstraint.CENTER:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                                if (name.contains("bre")) {
                                    setRiseMax(newValue);
                                } else if (name.contains("are")) {
                                    setRiseMin(newValue);
                                }
                                break;
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.contains("bfe")) {
                                    setFallMax(newValue);
                                } else if (name.contains("afe")) {
                                    setFallMin(newValue);
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                // Dual Center crosses edges: the before-rising value becomes Fall
                                // Max and the before-falling value becomes Rise Max, as the
                                // formulas in getDescription state.
                                if (name.contains("bre")) {
                                    setFallMax(newValue);
                                } else if (name.contains("are")) {
                                    setRiseMin(newValue);
                                } else if (name.contains("bfe")) {
                                    setRiseMax(newValue);
                                } else if (name.contains("afe")) {
                                    setFallMin(newValue);
                                }
                                break;
                        }
                        break;
                    case IoDelayConstraint.EDGE_MMCM:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                            case IoDelayConstraint.SINGLE_FALL:
                            case IoDelayConstraint.DUAL:
                                // Every mode maps all four skew names. createConstraints offers
                                // only the names of the selected edges, so single-edge modes
                                // receive only their own edge's names.
                                if (name.contains("bre")) {
                                    setRiseMin(newValue);
                                } else if (name.contains("are")) {
                                    setRiseMax(newValue);
                                } else if (name.contains("bfe")) {
                                    setFallMin(newValue);
                                } else if (name.contains("afe")) {
                                    setFallMax(newValue);
                                }
                                break;
                        }
                        break;
                    case IoDelayConstraint.EDGE_DIRECT:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                                if (name.contains("bre")) {
                                    setRiseMin(newValue);
                                } else if (name.contains("are")) {
                                    setRiseMax(newValue);
                                }
                                break;
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.contains("bfe")) {
                                    setFallMin(newValue);
                                } else if (name.contains("afe")) {
                                    setFallMax(newValue);
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                // Dual Edge Direct crosses edges: the rising-edge skews set the
                                // fall delays and the falling-edge skews set the rise delays.
                                if (name.contains("bre")) {
                                    setFallMin(newValue);
                                } else if (name.contains("are")) {
                                    setFallMax(newValue);
                                } else if (name.contains("bfe")) {
                                    setRiseMin(newValue);
                                } else if (name.contains("afe")) {
                                    setRiseMax(newValue);
                                }
                                break;
                        }
                        break;
                    case IoDelayConstraint.SKEW:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                                if (name.contains("bre")) {
                                    setRiseMin(newValue);
                                } else if (name.contains("are")) {
                                    setRiseMax(newValue);
                                }
                                break;
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.contains("bfe")) {
                                    setFallMin(newValue);
                                } else if (name.contains("afe")) {
                                    setFallMax(newValue);
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                // Dual Skew keeps the before-edge values on their own edge but
                                // crosses the after-edge values: are_skew sets Fall Max and
                                // afe_skew sets Rise Max.
                                if (name.contains("bre")) {
                                    setRiseMin(newValue);
                                } else if (name.contains("are")) {
                                    setFallMax(newValue);
                                } else if (name.contains("bfe")) {
                                    setFallMin(newValue);
                                } else if (name.contains("afe")) {
                                    setRiseMax(newValue);
                                }
                                break;
                        }
                        break;
                    case IoDelayConstraint.SETUP_HOLD:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                                if (name.startsWith("tsu")) {
                                    setRiseMax(newValue);
                                } else if (name.startsWith("thd")) {
                                    setRiseMin(newValue);
                                }
                                break;
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.startsWith("tsu")) {
                                    setFallMax(newValue);
                                } else if (name.startsWith("thd")) {
                                    setFallMin(newValue);
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                if (name.startsWith("tsu_r")) {
                                    setRiseMax(newValue);
                                } else if (name.startsWith("thd_r")) {
                                    setRiseMin(newValue);
                                } else if (name.startsWith("tsu_f")) {
                                    setFallMax(newValue);
                                } else if (name.startsWith("thd_f")) {
                                    setFallMin(newValue);
                                }
                                break;
                        }
                        break;
                }
                break;
        }
        return newValue;
    }

    /**
     * Reports which of the four delays a parameter name feeds, with the same case-by-case mapping
     * as assignValue. A change to one needs the same change to the other.
     */
    public DelayKind getEdgeFor(String name) {
        // Stays INVALID when the type, option, mode or name matches no rule.
        DelayKind edge = DelayKind.INVALID;
        final String type = getTypeName();
        final String mode = getMode2();
        switch(type) {
            case IoDelayConstraint.SYSTEM_TYPE:
                switch (mode) {
                    case IoDelayConstraint.SINGLE_RISE:
                        if (name.startsWith("tco_min")) {
                            edge = DelayKind.RISE_MIN;
                        } else if (name.startsWith("thd")) {
                            edge = DelayKind.RISE_MIN;
                        } else if (name.startsWith("tco_max") || name.startsWith("tsu")) {
                            edge = DelayKind.RISE_MAX;
                        }
                        break;
                    case IoDelayConstraint.SINGLE_FALL:
                        if (name.startsWith("tco_min")) {
                            edge = DelayKind.FALL_MIN;
                        } else if (name.startsWith("thd")) {
                            edge = DelayKind.FALL_MIN;
                        } else if (name.startsWith("tco_max") || name.startsWith("tsu")) {
                            edge = DelayKind.FALL_MAX;
                        }
                        break;
                    case IoDelayConstraint.DUAL:
                        if (name.startsWith("trco_min")) {
                            edge = DelayKind.RISE_MIN;
                        } else if (name.startsWith("trco_max")) {
                            edge = DelayKind.RISE_MAX;
                        } else if (name.startsWith("tfco_min")) {
                            edge = DelayKind.FALL_MIN;
                        } else if (name.startsWith("tfco_max")) {
                            edge = DelayKind.FALL_MAX;
                        } else if (name.startsWith("tsu_r")) {
                            edge = DelayKind.RISE_MAX;
                        } else if (name.startsWith("thd_r")) {
                            edge = DelayKind.RISE_MIN;
                        } else if (name.startsWith("tsu_f")) {
                            edge = DelayKind.FALL_MAX;
                        } else if (name.startsWith("thd_f")) {
                            edge = DelayKind.FALL_MIN;
                        }
                }
                break;
            case IoDelayConstraint.SOURCE:
            default:
                final String direction = isModified() ? getEdgeValue(type) : getDestValue(type);
                switch (direction) {
                    case IoDelayConstraint.CENTER:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                                if (name.contains("bre")) {
                                    edge = DelayKind.RISE_MAX;
                                } else if (name.contains("are")) {
                                    edge = DelayKind.RISE_MIN;
                                }
                                break;
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.contains("bfe")) {
                                    edge = DelayKind.FALL_MAX;
                                } else if (name.contains("afe")) {
                                    edge = DelayKind.FALL_MIN;
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                if (name.contains("bre")) {
                                    edge = DelayKind.FALL_MAX;
                                } else if (name.contains("are")) {
                                    edge = DelayKind.RISE_MIN;
                                } else if (name.contains("bfe")) {
                                    edge = DelayKind.RISE_MAX;
                                } else if (name.contains("afe")) {
                                    edge = DelayKind.FALL_MIN;
                                }
                                break;
                        }
                        break;
                    case IoDelayConstraint.EDGE_MMCM:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                            case IoDelayConstraint.SINGLE_FALL:
                            case IoDelayConstraint.DUAL:
                                if (name.contains("bre")) {
                                    edge = DelayKind.RISE_MIN;
                                } else if (name.contains("are")) {
                                    edge = DelayKind.RISE_MAX;
                                } else if (name.contains("bfe")) {
                                    edge = DelayKind.FALL_MIN;
                                } else if (name.contains("afe")) {
                                    edge = DelayKind.FALL_MAX;
                                }
                                break;
                        }
                        break;
                    case IoDelayConstraint.EDGE_DIRECT:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                                if (name.contains("bre")) {
                                    edge = DelayKind.RISE_MIN;
                                } else if (name.contains("are")) {
                                    edge = DelayKind.RISE_MAX;
                                }
                                break;
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.contains("bfe")) {
                                    edge = DelayKind.FALL_MIN;
                                } else if (name.contains("afe")) {
                                    edge = DelayKind.FALL_MAX;
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                if (name.contains("bre")) {
                                    edge = DelayKind.FALL_MIN;
                                } else if (name.contains("are")) {
                                    edge = DelayKind.FALL_MAX;
                                } else if (name.contains("bfe")) {
                                    edge = DelayKind.RISE_MIN;
                                } else if (name.contains("afe")) {
                                    edge = DelayKind.RISE_MAX;
                                }
                                break;
                        }
                        break;
                    case IoDelayConstraint.SKEW:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                                if (name.contains("bre")) {
                                    edge = DelayKind.RISE_MIN;
                                } else if (name.contains("are")) {
                                    edge = DelayKind.RISE_MAX;
                                }
                                break;
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.contains("bfe")) {
                                    edge = DelayKind.FALL_MIN;
                                } else if (name.contains("afe")) {
                                    edge = DelayKind.FALL_MAX;
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                if (name.contains("bre")) {
                                    edge = DelayKind.RISE_MIN;
                                } else if (name.contains("are")) {
                                    edge = DelayKind.FALL_MAX;
                                } else if (name.contains("bfe")) {
                                    edge = DelayKind.FALL_MIN;
                                } else if (name.contains("afe")) {
                                    edge = DelayKind.RISE_MAX;
                                }
                                break;
                        }
                        break;
                    case IoDelayConstraint.SETUP_HOLD:
                        switch (mode) {
                            case IoDelayConstraint.SINGLE_RISE:
                                if (name.startsWith("tsu")) {
                                    edge = DelayKind.RISE_MAX;
                                } else if (name.startsWith("thd")) {
                                    edge = DelayKind.RISE_MIN;
                                }
                                break;
                            case IoDelayConstraint.SINGLE_FALL:
                                if (name.startsWith("tsu")) {
                                    edge = DelayKind.FALL_MAX;
                                } else if (name.startsWith("thd")) {
                                    edge = DelayKind.FALL_MIN;
                                }
                                break;
                            case IoDelayConstraint.DUAL:
                                if (name.startsWith("tsu_r")) {
                                    edge = DelayKind.RISE_MAX;
                                } else if (name.startsWith("thd_r")) {
                                    edge = DelayKind.RISE_MIN;
                                } else if (name.startsWith("tsu_f")) {
                                    edge = DelayKind.FALL_MAX;
                                } else if (name.startsWith("thd_f")) {
                                    edge = DelayKind.FALL_MIN;
                                }
                                break;
                        }
                        break;
                }
                break;
        }
        return edge;
    }

    /**
     * Clock that updateChildren marks dirty and that getChildConstraints puts first. Null until
     * setCompanion runs.
     */
    protected SimpleClock companion;
    /**
     * Raw list that holds MulticyclePathConstraint entries added through addListener.
     * updateChildren passes this item's dirty flag to each one.
     */
    protected ArrayList listeners = new ArrayList();
    protected ResourceItem parent;

    public void setCompanion(final SimpleClock clock) {
        // clock must be non-null. Setting a companion also registers this item as a consumer of
        // the clock.
        companion = clock;
        companion.addConsumer(this);
    }

    public void addListener(final MulticyclePathConstraint cp) {
        listeners.add(cp);
    }

    public ArrayList getListeners() {
        // Returns a copy of the list, so adding to or removing from the result does not change
        // this item's listeners.
        final ArrayList list = new ArrayList(listeners.size());
        list.addAll(listeners);
        return list;
    }

    public SimpleClock getCompanion() {
        return companion;
    }

    public void setParent(final ResourceItem parent) {
        this.parent = parent;
    }

    public ResourceItem getParent() {
        return parent;
    }

//==================================================================================================
// Utilities
//==================================================================================================

    public static Float roundValue(final Float value) {
        // Locale.ROOT keeps '.' as the decimal separator, so Float.valueOf can parse the formatted
        // text in any default locale. Example: 3.0 formats as "3" and returns 3.0.
        return Float.valueOf(new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value));
    }

    public static String formatValue(final Float value) {
        // Uses the default locale, so the decimal separator follows it: 1.5 shows as "1,5" under a
        // comma locale. The pattern has no grouping separator.
        final DecimalFormat formatter = new DecimalFormat("#.###");
        return formatter.format(value);
    }

    /**
     * Folds four ints with the 31-multiplier scheme seeded at 17. Order matters: (0,0,0,1) gives
     * 15699858, while (1,0,0,0) gives 16623378.
     */
    public static int combineHash(final int a, final int b, final int c, final int d) {
        int hash = 17;
        hash = 31 * hash + a;
        hash = 31 * hash + b;
        hash = 31 * hash + c;
        hash = 31 * hash + d;
        return hash;
    }
}
