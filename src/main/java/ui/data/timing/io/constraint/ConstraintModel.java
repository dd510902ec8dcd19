/*
 * Builds lists of proposed timing constraints from the native constraints wizard, one category at
 * a time, and exposes them raw, flattened for display, or fully flattened. loadConstraints sends a
 * category to a loader. Each loader clears the model, walks the counted handles the wizard
 * returns, builds one constraint object per item from wizard queries, and adds it with
 * addConstraint. The resolve flag picks between copying values and selection state from the
 * wizard, and resetting the wizard's selection while marking new entries dirty. Input and output
 * delay entries share a static map cache keyed by the hash of each entry's name; it outlives any
 * single model and is emptied only by cleanup.
 */
package ui.data.timing.io.constraint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.data.HierInstance;
import ui.data.PAFloorplan;
import ui.data.ObjectType;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHInstance;
import ui.data.timing.TimingPath;
import ui.data.timing.timingi;
import ui.data.timing.sdc.ExclusivityType;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.MulticyclePathConstraint;
import ui.data.timing.sdc.PathType;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.MinMaxMode;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SimpleClock;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.SetClockGroups;
import ui.data.timing.sdc.delay.constraint.CachedConstraints;
import ui.frmwork.validation.NameValidator;
import ui.utils.Strings;

public class ConstraintModel extends ConstraintManager
{
    /**
     * Set once any loaded primary clock reports a downstream clock name. Nothing in this class
     * resets it, clear() included, so the warning persists over later loads of this model.
     */
    private boolean hasBadDownstreamPin = false;
    /**
     * Names of the clocks found on downstream pins, each kept once (checked with contains), in the
     * order first seen; the warning text is built from them.
     */
    private ArrayList badDownstreamClocks = new ArrayList();

    public ConstraintModel(PAFloorplan floorplan)
    {
        super(floorplan, false);
    }

    /**
     * Returns the superclass list as stored, skipping the flattening override below; the crossing
     * and port filters and both flattening methods read from here.
     */
    public ArrayList getRawConstraints()
    {
        return super.getConstraints();
    }

    /**
     * The clock domain crossings that loadClockDomainCrossings added: the PathConstraints of the
     * model, unflattened.
     */
    public ArrayList getCrossingConstraints()
    {
        ArrayList crossings = new ArrayList();
        for (Object constraint : getRawConstraints())
        {
            // Matches both FalsePathConstraint and ClockGroupsConstraint entries, since
            // addFalsePath and addPathDomain each pass theirs to addCommon as a PathConstraint.
            if (constraint instanceof PathConstraint)
                crossings.add(constraint);
        }
        return crossings;
    }

    /**
     * The combinational port entries that loadCombinationalPaths added: the PortConstraints of the
     * model, unflattened.
     */
    public ArrayList getPortConstraints()
    {
        ArrayList ports = new ArrayList();
        for (Object constraint : getRawConstraints())
        {
            // PortConstraint entries are the ones loadCombinationalPaths creates, one per
            // combinational path index.
            if (constraint instanceof PortConstraint)
                ports.add(constraint);
        }
        return ports;
    }

    @Override
    public ArrayList getConstraints()
    {
        // Flattening replaces each BaseConstraint with its children and passes other constraints
        // through as they are. For example, raw [clock A, port P1 with children c1 and c2, port P2
        // with child c3] becomes [A, root event of P1, c1, c2, c3].
        ArrayList source = getRawConstraints();
        ArrayList flattenedList = new ArrayList(source.size());

        // Only the first PortConstraint seen adds its root event as a header; later ports add only
        // their children, so the header appears at most once.
        boolean doPortHeader = true;
        for (Constraint constraint : (ArrayList<Constraint>) source)
        {
            if (constraint instanceof BaseConstraint)
            {
                if (constraint instanceof PortConstraint)
                {
                    if (doPortHeader)
                    {
                        doPortHeader = false;
                        flattenedList.add(((PortConstraint) constraint).getRootEvent());
                    }
                }
                // A BaseConstraint that is not a port still contributes only its children, never
                // itself.
                Collections.addAll(flattenedList, ((BaseConstraint) constraint).getChildConstraints());
            }
            else
                flattenedList.add(constraint);
        }

        // The list may have grown past its starting capacity when containers have several
        // children; trimming drops the spare capacity either way.
        flattenedList.trimToSize();
        return flattenedList;
    }

    /**
     * The constraints of getConstraints() whose type is one of the given types, in their order.
     */
    public ArrayList getConstraints(ArrayList types)
    {
        // Filters the flattened view, not the raw list, so container entries are matched by their
        // children's types. An empty types list gives an empty result.
        ArrayList selected = new ArrayList();
        for (Constraint constraint : (ArrayList<Constraint>) getConstraints())
        {
            // Membership uses ArrayList.contains, so types are matched by equals, one scan of
            // types per constraint.
            if (types.contains(constraint.getType()))
                selected.add(constraint);
        }
        return selected;
    }

    public ArrayList getFlattenedConstraints()
    {
        // Unlike getConstraints, only IoDelayConstraint entries are expanded here. Other
        // containers, port constraints included, are passed through whole, and no root-event
        // header is added.
        ArrayList source = getRawConstraints();
        ArrayList flattenedList = new ArrayList(source.size());

        for (Constraint constraint : (ArrayList<Constraint>) source)
        {
            if (constraint instanceof IoDelayConstraint)
            {
                // Order per delay entry: companion clock first (when addClockEntries found one),
                // then its multicycle-path listeners, then its children. The delay entry itself is
                // not added. For example, an input delay with companion clk and two listeners and
                // no children yields [clk, mcp1, mcp2].
                SimpleClock clock = ((IoDelayConstraint) constraint).getCompanion();
                if (clock != null)
                    flattenedList.add(clock);
                ArrayList listeners = ((IoDelayConstraint) constraint).getListeners();
                if (listeners.size() > 0)
                    flattenedList.addAll(listeners);
                Collections.addAll(flattenedList, ((BaseConstraint) constraint).getChildConstraints());
            }
            else
                flattenedList.add(constraint);
        }
        flattenedList.trimToSize();
        return flattenedList;
    }

    @Override
    public synchronized void clear()
    {
        // Synchronized like loadConstraints. Every loader calls this first, and the monitor is
        // reentrant, so a load's clear-and-fill happens under one lock.
        super.clear();
    }

    /**
     * Has the engine's constraints wizard analyse the design, so the categories can be loaded
     * from it. The dialog does this once, on its first initialization.
     */
    public void prepareWizard()
    {
        // The wizard comes from a per-floorplan getInstance, so this and every loader act on the
        // same native object for a given floorplan.
        ConstraintsWizard wizard = ConstraintsWizard.getInstance(getFloorplan());
        timingi.HASTCWConstrWiz_prepare(wizard.getCPtr());
    }

    /**
     * Returns the loader's count; it stays 0 for a category no case matches, and a null category
     * throws from the switch. Every loader starts with clear(), so the model holds only the most
     * recently loaded category. The count's meaning depends on the category: for input and output
     * delays it counts IO constraints, not the entries added, since one constraint can yield
     * several lines.
     */
    public synchronized int loadConstraints(ConstraintCategory category, boolean resolve)
    {
        int count = 0;
        ConstraintsWizard wizard = ConstraintsWizard.getInstance(getFloorplan());
        switch (category)
        {
            case PRIMARY_CLOCKS:
                count = loadPrimaryClocks(wizard, resolve);
                break;
            case GENERATED_CLOCKS:
                count = loadGeneratedClocks(wizard, resolve);
                break;
            case FORWARDED_CLOCKS:
                count = loadForwardedClocks(wizard, resolve);
                break;
            case INPUT_DELAYS:
                count = loadInputDelays(wizard, resolve);
                break;
            case OUTPUT_DELAYS:
                count = loadOutputDelays(wizard, resolve);
                break;
            case COMBINATIONAL_PATHS:
                count = loadCombinationalPaths(wizard, resolve);
                break;
            case CLOCK_DOMAIN_CROSSINGS:
                count = loadClockDomainCrossings(wizard, resolve);
                break;
            case LOGICALLY_EXCLUSIVE_CLOCK_GROUPS_WITHOUT_INTERACTION:
                count = loadLogicallyExclusiveWithoutInteraction(wizard, resolve);
                break;
            case LOGICALLY_EXCLUSIVE_CLOCK_GROUPS_WITH_INTERACTION:
                count = loadLogicallyExclusiveWithInteraction(wizard, resolve);
                break;
            case PHYSICALLY_EXCLUSIVE_CLOCK_GROUPS:
                count = loadPhysicallyExclusiveGroups(wizard, resolve);
                break;
            case EXTERNAL_DELAYS:
                count = loadExternalDelays(wizard, resolve);
                break;
        }
        return count;
    }

    public boolean isDrcClean()
    {
        ConstraintsWizard wiz = ConstraintsWizard.getInstance(getFloorplan());
        // Clean here means only that the wizard reports no missing clocks; the loaded entries are
        // not inspected.
        return !wiz.hasMissingClocks();
    }

    public String getReportHeader()
    {
        // A static wizard message, not tied to this model's floorplan.
        return ConstraintsWizard.getMissingClockMessage();
    }

    public boolean isBadDownstreamPin()
    {
        return hasBadDownstreamPin;
    }

    public String getDownstreamPinWarning()
    {
        // Gives an empty string when no downstream pin was flagged. With one clock clkA it reads
        // "Clock constraint clkA is incorrectly defined…"; with two, "Clock constraints" followed
        // by the list Strings.createList builds, then "are incorrectly defined…".
        StringBuilder sb = new StringBuilder();
        if (isBadDownstreamPin())
        {
            sb.append("Clock constraint");
            sb.append(badDownstreamClocks.size() == 1 ? " " : "s ");
            sb.append(Strings.createList(badDownstreamClocks));
            sb.append(badDownstreamClocks.size() == 1 ? " is " : " are ");
            sb.append("incorrectly defined on a downstream pin. Run Timing DRCs for further information.");
        }
        return sb.toString();
    }

    public boolean isDirty()
    {
        ConstraintsWizard wiz = ConstraintsWizard.getInstance(getFloorplan());
        // Reports the wizard's black-box clock flag; the dirty flags of loaded entries are not
        // consulted.
        return wiz.hasBlackBoxClocks();
    }

    public String getTitle()
    {
        return ConstraintsWizard.getBlackBoxMessage();
    }

    protected int loadPrimaryClocks(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        // The root is fetched before counting because each missing clock's handle is read from it
        // by index; the count itself comes from a separate wizard call.
        long root = wizard.getMissingClocks();
        int clocksCount = wizard.countMissingPrimaryClocks();
        if (clocksCount > 0)
        {
            for (int i = 0; i < clocksCount; i++)
                addPrimaryClock(wizard, wizard.getMissingPrimaryClock(root, i), resolve);
        }
        return clocksCount;
    }

    /**
     * Builds one create_clock entry from a native clock handle. A value of -1 from the wizard
     * means not set, so the entry keeps its own default for that field.
     */
    protected void addPrimaryClock(ConstraintsWizard wizard, long handle, boolean resolve)
    {
        CreateClockConstraint clock = new CreateClockConstraint();
        String clockName = wizard.getClockName(handle);
        // A non-empty downstream clock name flags this clock for the warning, whichever way
        // resolve goes.
        if (!wizard.getDownstreamClockName(handle).isEmpty())
        {
            hasBadDownstreamPin = true;
            if (!badDownstreamClocks.contains(clockName))
                badDownstreamClocks.add(clockName);
        }
        clock.checkWaveform(clockName);
        clock.setComment(wizard.getSourceName(handle));
        clock.setSelectable(wizard.getSourceSelectable(handle));
        clock.setMarked(wizard.isMinCheckOnly(handle));
        clock.setHandle(handle);
        if (resolve)
        {
            if (wizard.getPeriod(handle) != -1)
                clock.setPeriod(wizard.getPeriod(handle));
            if (wizard.getRiseTime(handle) != -1)
                clock.setWaveRise(wizard.getRiseTime(handle));
            if (wizard.getFallTime(handle) != -1)
                clock.setWaveFall(wizard.getFallTime(handle));
            // The jitter value is passed to checkPeriod when the wizard has one.
            if (wizard.getJitter(handle) != -1)
                clock.checkPeriod(wizard.getJitter(handle));
            clock.checkWaveform(wizard.getClockName(handle));
            // With resolve, the dirty flag mirrors the wizard's current selection for this clock.
            clock.setDirty(wizard.isClockSelected(handle));
        }
        else
        {
            // Without resolve, the wizard's selection is cleared. The entry is dirty only if it is
            // neither marked (min-check-only) nor on a downstream pin, so either condition leaves
            // it clean.
            wizard.setClockSelected(handle, false);
            clock.setDirty(!clock.isMarked() && wizard.getDownstreamClockName(handle).isEmpty());
        }
        clock.setOwner(CommitState.UNCOMMITTED_NEW);
        addConstraint(clock);
    }

    public void refreshPrimaryClocks()
    {
        ConstraintsWizard wiz = ConstraintsWizard.getInstance(getFloorplan());
        wiz.setPrimaryClocksUpdated();
    }

    protected int loadGeneratedClocks(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        // Same shape as loadPrimaryClocks: root handle first, then index into it up to the
        // wizard's count.
        long root = wizard.getMissingGeneratedClocks();

        int clocksCount = wizard.countMissingGeneratedClocks();
        if (clocksCount > 0)
        {
            for (int i = 0; i < clocksCount; i++)
                addGeneratedClock(wizard, wizard.getMissingGeneratedClock(root, i), resolve);
        }
        return clocksCount;
    }

    protected void addGeneratedClock(ConstraintsWizard wizard, long handle, boolean resolve)
    {
        // The generated clock's master clock and its final name both come from getClockName on the
        // same handle.
        GeneratedClock clock = (GeneratedClock) ui.data.timing.sdc.BaseConstraint.create(SdcCommand.CREATE_GENERATED_CLOCK);
        clock.setMasterClock(wizard.getClockName(handle));
        clock.setComment(wizard.getSourceName(handle));
        clock.setSelectable(wizard.getSourceSelectable(handle));

        // An explicit master pin, with the combinational flag, is set only when the source carries
        // several clocks and the wizard names one as master; otherwise both are left unset.
        if (wizard.hasMultipleClocksOnSource(handle) && !wizard.getMasterClockName(handle).isEmpty())
        {
            clock.setMasterPin(wizard.getMasterClockName(handle));
            clock.setCombinational(true);
        }

        clock.setSourcePin(wizard.getMasterSourceName(handle));
        clock.setMasterObject(wizard.getMasterSourceSelectable(handle));
        clock.setHandle(handle);
        if (resolve)
        {
            // The divide factor is copied only when resolving and only when the wizard does not
            // return the -1 sentinel.
            if (wizard.getDivide(handle) != -1)
                clock.setDivideBy(wizard.getDivide(handle));
            clock.setName(wizard.getClockName(handle));
            clock.setDirty(wizard.isClockSelected(handle));
        }
        else
        {
            clock.setName(wizard.getClockName(handle));
            // Without resolve, the wizard's selection is cleared and the entry is marked dirty
            // unconditionally.
            wizard.setClockSelected(handle, false);
            clock.setDirty(true);
        }
        clock.setOwner(CommitState.UNCOMMITTED_NEW);
        addConstraint(clock);
    }

    public void refreshGeneratedClocks()
    {
        ConstraintsWizard wiz = ConstraintsWizard.getInstance(getFloorplan());
        wiz.setGeneratedClocksUpdated();
    }

    protected int loadForwardedClocks(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        long root = wizard.getMissingForwardedClocks();
        int clocksCount = wizard.countMissingForwardedClocks();
        if (clocksCount > 0)
        {
            for (int i = 0; i < clocksCount; i++)
                addForwardedClock(wizard, wizard.getMissingForwardedClock(root, i), resolve);
        }
        return clocksCount;
    }

    protected void addForwardedClock(ConstraintsWizard wizard, long handle, boolean resolve)
    {
        GeneratedClock clock = (GeneratedClock) ui.data.timing.sdc.BaseConstraint.create(SdcCommand.CREATE_GENERATED_CLOCK);
        clock.setHandle(handle);
        // Dirty state is settled before the other fields; with resolve it follows the wizard's
        // selection, otherwise the wizard selection is cleared and the entry starts dirty.
        if (resolve)
            clock.setDirty(wizard.isClockSelected(handle));
        else
        {
            wizard.setClockSelected(handle, false);
            clock.setDirty(true);
        }
        clock.setName(wizard.getClockName(handle));
        clock.setComment(wizard.getSourceName(handle));
        clock.setSelectable(wizard.getSourceSelectable(handle));
        clock.setSourcePin(wizard.getMasterSourceName(handle));

        if (wizard.hasMultipleClocksOnSource(handle) && !wizard.getMasterClockName(handle).isEmpty())
        {
            clock.setMasterPin(wizard.getMasterClockName(handle));
            clock.setCombinational(true);
        }

        clock.setMasterObject(wizard.getMasterSourceSelectable(handle));
        // A forwarded clock is a generated clock with multiply-by 1 and the wizard's inversion
        // flag; no divide factor is read.
        clock.setMultiplyBy(1);
        clock.setInvert(wizard.isInverted(handle));
        clock.setOwner(CommitState.UNCOMMITTED_NEW);
        addConstraint(clock);
    }

    public void refreshForwardedClocks()
    {
        ConstraintsWizard wiz = ConstraintsWizard.getInstance(getFloorplan());
        wiz.setForwardedClocksUpdated();
    }

    protected int loadExternalDelays(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        // External delays have no per-item handle: each is addressed as (root, index), and the
        // count is read from that root.
        long root = wizard.findExternalDelays();
        int delayCount = wizard.getNumExternalDelays(root);
        if (delayCount > 0)
        {
            for (int i = 0; i < delayCount; i++)
                addExternalDelay(wizard, root, i, resolve);
        }
        return delayCount;
    }

    protected void addExternalDelay(ConstraintsWizard wizard, long handle, int index, boolean resolve)
    {
        // DelayValues entries keep the shared root as handle plus their own index, which the
        // wizard's per-delay getters and setters need together.
        DelayValues data = new DelayValues();
        data.setTargetName(wizard.getExternalDelayToName(handle, index));
        data.setTargetObject(wizard.getExternalDelayToSelectable(handle, index));
        data.setSourceName(wizard.getExternalDelayFromName(handle, index));
        data.setSourceObject(wizard.getExternalDelayFromSelectable(handle, index));
        data.setHandle(handle);
        data.setIndex(index);

        if (resolve)
        {
            // Min and max are copied only when not the -1 sentinel. The min/max mode is derived
            // from the two validity flags rather than from which values were present.
            if (wizard.getMinDelay(handle, index) != -1)
                data.setMinValue(wizard.getMinDelay(handle, index));
            if (wizard.getMaxDelay(handle, index) != -1)
                data.setMaxValue(wizard.getMaxDelay(handle, index));
            data.setMinMaxMode(MinMaxMode.fromFlags(wizard.isMinDelayValid(handle, index), wizard.isMaxDelayValid(handle, index)));
            data.setDirty(wizard.isExternalDelaySelected(handle, index));
        }
        else
        {
            wizard.setExternalDelaySelected(handle, index, wizard.isExternalDelaySelected(handle, index));
            // Without resolve the mode is always BOTH, and the dirty flag still follows the
            // wizard's selection.
            data.setMinMaxMode(MinMaxMode.BOTH);
            data.setDirty(wizard.isExternalDelaySelected(handle, index));
        }
        addConstraint(data);
    }

    public boolean isExternalDelayEnabled()
    {
        ConstraintsWizard wiz = ConstraintsWizard.getInstance(getFloorplan());
        // Delegates to the wizard; the model keeps no state for this.
        return wiz.isExternalDelayEnabled();
    }

    public String getExternalDelayText()
    {
        ConstraintsWizard wiz = ConstraintsWizard.getInstance(getFloorplan());
        return wiz.getExternalDelayText();
    }

    protected int loadInputDelays(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        // Input delays are read from the same root handle that loadExternalDelays uses, with
        // isInput true.
        return loadInputDelayPorts(wizard, wizard.findExternalDelays(), true, resolve);
    }

    protected int loadInputDelayPorts(ConstraintsWizard wizard, long root, boolean isInput, boolean resolve)
    {
        int ioPortCount = 0;
        // A zero root means the wizard has nothing to offer: no entries are added and 0 is
        // returned.
        if (root != 0)
        {
            ioPortCount = wizard.getNumIOConstraints(root);
            for (int i = 0; i < ioPortCount; i++)
                addInputDelay(wizard, root, i, isInput, resolve);
        }
        return ioPortCount;
    }

    /**
     * Adds one delay entry per IO line of the constraint at this index, so a single IO constraint
     * can produce several entries, each holding the constraint handle and its line number.
     */
    protected void addInputDelay(ConstraintsWizard wizard, long root, int index, boolean isInput, boolean resolve)
    {
        long constraint = wizard.getIOConstraint(root, index);
        for (int lineno = 0; lineno < wizard.getNumIOLines(constraint); lineno++)
        {
            IoDelayConstraint ioDelay = createDelayEntry(isInput);
            ioDelay.setHandle(constraint);
            ioDelay.setIndex(lineno);
            ioDelay.setDirty(true);
            buildPortSpec(wizard, constraint, lineno, ioDelay);
            ioDelay.setClockName(wizard.getIOClock(constraint, lineno));
            // The scale is the period the root reports for this entry's clock, so the clock name
            // has to be set first.
            ioDelay.setScale(wizard.getIOPeriod(root, ioDelay.getClockName()));

            applyEdgeAndMinMax(wizard, constraint, lineno, ioDelay);
            // Passes the root, not the per-constraint handle, so the clock schematic and
            // multicycle queries are made on the root.
            addClockEntries(wizard, root, ioDelay);
            if (resolve)
            {
                // Wizard state is copied back only when a map is already cached under this entry's
                // name. On the first resolve load of a name the entry keeps dirty true and its
                // defaults; the map is created further down, so a later load of the same name
                // takes the wizard's selection, type, alignment and data rate.
                if (getCachedMap(ioDelay) != null)
                {
                    ioDelay.setDirty(wizard.isIOSelected(constraint, lineno));
                    String type = wizard.getSynchronous(constraint, lineno);
                    ioDelay.setType(type);
                    String align = wizard.getAlignment(constraint, lineno);
                    if (isInput)
                    {
                        ioDelay.setEdgeValue(type, align);
                    }
                    else
                    {
                        // Output entries rename the wizard's "Edge" alignment to "Setup/Hold"
                        // before it is applied; input entries pass alignment through unchanged.
                        if (align.equals("Edge"))
                            align = "Setup/Hold";
                        ioDelay.setDestValue(type, align);
                    }
                    ioDelay.setMode(wizard.getDataRate(constraint, lineno));

                    // A saved field list is reapplied only when this entry's context was
                    // stored under the same name.
                    HashMap map = getCachedMap(ioDelay);
                    if (map.containsKey(ioDelay.getContext()))
                        ioDelay.applyConstraints((CachedConstraints) map.get(ioDelay.getContext()));
                }
            }

            // Ensures a map exists for this name. cacheMap keeps an existing map, so fields cached
            // earlier survive repeated loads.
            if (getCachedMap(ioDelay) == null)
                cacheMap(ioDelay, new HashMap());
            addConstraint(ioDelay);
        }
    }

    public void refreshInputDelays()
    {
        ConstraintsWizard wiz = ConstraintsWizard.getInstance(getFloorplan());
        wiz.setInputDelaysUpdated();
    }

    protected IoDelayConstraint createDelayEntry(boolean isInput)
    {
        // Input entries become InputDelay, all others OutputDelay; loadOutputDelays is the only
        // caller passing false.
        if (isInput)
            return new InputDelay();
        return new OutputDelay();
    }

    protected void buildPortSpec(ConstraintsWizard wizard, long handle, int index, IoDelayConstraint ioDelayC)
    {
        // A bus line that applies to the whole bus is named by the bus itself. Otherwise each
        // applicable port is listed, so ports d0 and d1 give "[get_ports {d0 d1 " then, after
        // trim, "[get_ports {d0 d1}]"; with no ports the result is "[get_ports {}]".
        if (wizard.isBus(handle) && wizard.isApplicableToEntireBus(handle, index))
        {
            ioDelayC.setPortName(wizard.getBusName(handle));
            ioDelayC.setParent(ObjectType.BUS_PORT);
        }
        else
        {
            ioDelayC.setParent(ObjectType.PIN);
            StringBuilder sb = new StringBuilder("[get_ports {");
            for (int portIndex = 0; portIndex < wizard.getNumApplicableIOs(handle, index); portIndex++)
            {
                String ioName = wizard.getApplicableIO(handle, index, portIndex).getName();
                sb.append(ioName).append(" ");
            }
            ioDelayC.setPortName(sb.toString().trim() + "}]");
        }
    }

    protected void applyEdgeAndMinMax(ConstraintsWizard wizard, long handle, int index, IoDelayConstraint ioDelay)
    {
        // The checks run in order and the first true one wins: rise, then fall, then both. If none
        // holds, the edge type stays as the new entry was built.
        if (wizard.isRiseDelay(handle, index))
            ioDelay.setEdgeType(RiseFallMode.RISE);
        else if (wizard.isFallDelay(handle, index))
            ioDelay.setEdgeType(RiseFallMode.FALL);
        else if (wizard.isRiseFallDelay(handle, index))
            ioDelay.setEdgeType(RiseFallMode.BOTH);
        // Min/max works the same way: max is checked first, then min, then both, and the default
        // is kept when none holds.
        if (wizard.isMaxDelay(handle, index))
            ioDelay.setMinMax(MinMaxMode.MAX);
        else if (wizard.isMinDelay(handle, index))
            ioDelay.setMinMax(MinMaxMode.MIN);
        else if (wizard.isMinMaxDelay(handle, index))
            ioDelay.setMinMax(MinMaxMode.BOTH);
    }

    protected void addClockEntries(ConstraintsWizard wizard, long handle, IoDelayConstraint ioDelay)
    {
        long clocks = wizard.getClockSchematic(handle);
        if (clocks != 0)
        {
            // Walks the schematic's missing primary clocks and stops at the first whose name
            // equals this entry's clock name, so at most one companion clock is attached. With no
            // match nothing is added.
            int count = wizard.getNumMissingPrimaryClocks(clocks);
            for (int i = 0; i < count; i++)
            {
                long clock = wizard.getMissingPrimaryClock(clocks, i);
                wizard.isVirtualClock(clock);
                String clockName = wizard.getClockName(clock);
                if (wizard.getClockName(clock).equals(ioDelay.getClockName()))
                {
                    SimpleClock clockC = (SimpleClock) ui.data.timing.sdc.BaseConstraint.create(SdcCommand.CREATE_CLOCK);
                    clockC.setName(clockName);
                    // Period, rise and fall are copied as returned, with no -1 filtering as in
                    // addPrimaryClock.
                    clockC.setPeriod(wizard.getPeriod(clock));
                    clockC.setWaveRise(wizard.getRiseTime(clock));
                    clockC.setWaveFall(wizard.getFallTime(clock));
                    clockC.setOwner(CommitState.UNCOMMITTED_NEW);
                    clockC.setDirty(true);
                    ioDelay.setCompanion(clockC);

                    if (wizard.getNumMultiCyclePaths(handle) > 0)
                    {
                        // A non-empty "to" name yields a setup multicycle path of 2 from this
                        // clock to that one. For clock clk and target clk2 the targets are
                        // "[get_clocks clk]" and "[get_clocks clk2]".
                        String toName = wizard.getMultiCyclePathTo(handle, clockName);
                        if (!toName.isEmpty())
                        {
                            MulticyclePathConstraint pathC = (MulticyclePathConstraint) ui.data.timing.sdc.BaseConstraint.create(SdcCommand.SET_MULTICYCLE_PATH);
                            pathC.setPrimaryTargetName("[get_clocks " + clockName + "]");
                            pathC.setSecondaryTargetName("[get_clocks " + toName + "]");
                            pathC.setMultiplier(2);
                            pathC.setPathType(PathType.SETUP);
                            pathC.setOwner(CommitState.UNCOMMITTED_NEW);
                            pathC.setDirty(true);
                            ioDelay.addListener(pathC);
                        }

                        // A non-empty "from" name yields the mirror path, from that clock to this
                        // one, so one clock can gain two listeners.
                        String fromName = wizard.getMultiCyclePathFrom(handle, clockName);
                        if (!fromName.isEmpty())
                        {
                            MulticyclePathConstraint pathC = (MulticyclePathConstraint) ui.data.timing.sdc.BaseConstraint.create(SdcCommand.SET_MULTICYCLE_PATH);
                            pathC.setPrimaryTargetName("[get_clocks " + fromName + "]");
                            pathC.setSecondaryTargetName("[get_clocks " + clockName + "]");
                            pathC.setMultiplier(2);
                            pathC.setPathType(PathType.SETUP);
                            pathC.setOwner(CommitState.UNCOMMITTED_NEW);
                            pathC.setDirty(true);
                            ioDelay.addListener(pathC);
                        }
                    }
                    break;
                }
            }
        }
    }

    protected int loadOutputDelays(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        // Output delays go through the same per-line builder as inputs, rooted at the wizard's
        // missing output constraints and with isInput false.
        return loadInputDelayPorts(wizard, wizard.getMissingOutputConstraints(), false, resolve);
    }

    protected int loadCombinationalPaths(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        // All paths share this one handle and are told apart by index; the constraint type name is
        // read once and given to every path.
        long paths = wizard.findCombinationalPathConstraints();
        String constraintName = wizard.getCombinationalName(paths);
        int pathCount = wizard.getNumCombinationalPaths(paths);
        if (pathCount > 0)
        {
            for (int pathIndex = 0; pathIndex < pathCount; pathIndex++)
            {
                PortConstraint pathC = new PortConstraint();
                pathC.setHandle(paths);
                pathC.setIndex(pathIndex);
                if (resolve)
                {
                    // With resolve, each of the four values is copied only when the wizard does
                    // not return -1. Without resolve none are copied and every path starts dirty.
                    if (wizard.getPathMinDelay(paths, pathIndex) != -1)
                        pathC.setMinValue(wizard.getPathMinDelay(paths, pathIndex));
                    if (wizard.getPathMaxDelay(paths, pathIndex) != -1)
                        pathC.setMaxValue(wizard.getPathMaxDelay(paths, pathIndex));
                    if (wizard.getRiseDelayMin(paths, pathIndex) != -1)
                        pathC.setMinPortValue(wizard.getRiseDelayMin(paths, pathIndex));
                    if (wizard.getRiseDelayMax(paths, pathIndex) != -1)
                        pathC.setMaxPortValue(wizard.getRiseDelayMax(paths, pathIndex));
                    pathC.setDirty(wizard.isCombinationalPathSelected(paths, pathIndex));
                }
                else
                    pathC.setDirty(true);
                // The from and to ports each serve as both the port spec and the display name,
                // from the same wizard string.
                pathC.setFromPortSpec(wizard.getFromPort(paths, pathIndex));
                pathC.setFromName(wizard.getFromPort(paths, pathIndex));
                pathC.setToPortSpec(wizard.getToPort(paths, pathIndex));
                pathC.setToName(wizard.getToPort(paths, pathIndex));
                pathC.setType(constraintName);
                // Every combinational entry starts with a delay value of 1.0, whichever way
                // resolve goes.
                pathC.setDelayValue(1.0);
                pathC.setOwner(CommitState.UNCOMMITTED_NEW);
                addConstraint(pathC);
            }
        }
        int userMinMaxDelayCount = wizard.getNumUserMinMaxDelays(paths);
        if (userMinMaxDelayCount > 0)
        {
            for (int i = 0; i < userMinMaxDelayCount; i++)
                wizard.getUserMinMaxDelay(paths, i);
        }
        // Returns the number of combinational paths, that is, the PortConstraint entries added.
        return pathCount;
    }

    protected int loadClockDomainCrossings(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        long domain = wizard.getClockDomains();
        // The count is the sum over all seven domain kinds. Java evaluates + left to right, so
        // entries are added in this order: async, false path, no common period, clock, node,
        // phase, then max delay.
        return addDomainSet(wizard, domain, resolve) + addOtherDomains(wizard, domain, resolve);
    }

    protected int addDomainSet(ConstraintsWizard wizard, long domain, boolean resolve)
    {
        return addAsyncAndFalsePathDomains(wizard, domain, resolve) +
                addFalsePathDomains(wizard, domain, resolve);
    }

    protected int addOtherDomains(ConstraintsWizard wizard, long domain, boolean resolve)
    {
        return addNoCommonPeriodDomains(wizard, domain, resolve) +
                addNoCommonClockDomains(wizard, domain, resolve) +
                addNoCommonNodeDomains(wizard, domain, resolve) +
                addNoCommonPhaseDomains(wizard, domain, resolve) +
                addMaxDelayDomains(wizard, domain, resolve);
    }

    protected int addAsyncAndFalsePathDomains(ConstraintsWizard wizard, long domain, boolean resolve)
    {
        int asyncDomainCount = wizard.getNumAsyncDomains(domain);
        for (int asyncIndex = 0; asyncIndex < asyncDomainCount; asyncIndex++)
            addPathDomain(wizard, wizard.getAsyncDomain(domain, asyncIndex), true, resolve);
        return asyncDomainCount;
    }

    protected int addFalsePathDomains(ConstraintsWizard wizard, long domain, boolean resolve)
    {
        int count = wizard.getNumFalsePathDomains(domain);
        for (int i = 0; i < count; i++)
            addFalsePath(wizard, wizard.getFalsePathDomain(domain, i), resolve);
        return count;
    }

    protected void addFalsePath(ConstraintsWizard wizard, long pathHandle, boolean resolve)
    {
        FalsePathConstraint falsePath = new FalsePathConstraint();
        falsePath.setFromClock(wizard.getSourceClockName(pathHandle));
        falsePath.setToClock(wizard.getTargetClockName(pathHandle));
        falsePath.setPathEndNum(wizard.getPathEndNum(pathHandle));
        // The safe path count is stored as riseMax before addCommon runs, because addCommon reads
        // it back as the number of safe paths to walk.
        falsePath.setRiseMax(wizard.getSafePathNum(pathHandle));
        falsePath.setFallMin(wizard.getUnsafePathNum(pathHandle));
        addCommon(pathHandle, falsePath);

        falsePath.setFallMax(wizard.getPathSyncNoPropertyNum(pathHandle));
        falsePath.setEdgeKind(wizard.getPathDataPathNum(pathHandle));
        falsePath.setType(wizard.getDomainType(pathHandle));
        falsePath.setTypeName(wizard.getDomainStringType(pathHandle));
        falsePath.setDelay(pathHandle);
        falsePath.setHandle(pathHandle);
        falsePath.setOwner(CommitState.UNCOMMITTED_NEW);
        // False-path entries are always valid; dirty follows the wizard's selection with resolve,
        // and is true otherwise.
        if (resolve)
            falsePath.setDirty(wizard.isDomainSelected(pathHandle));
        else
            falsePath.setDirty(true);
        falsePath.setValid(true);
        addConstraint(falsePath);
    }

    protected int addNoCommonPeriodDomains(ConstraintsWizard wizard, long domain, boolean resolve)
    {
        int count = wizard.getNumNoCommonPeriodDomains(domain);
        // Non-async domains are built with async false: never valid, and not dirty unless
        // resolving picks up a wizard selection.
        for (int i = 0; i < count; i++)
            addPathDomain(wizard, wizard.getNoCommonPeriodDomain(domain, i), false, resolve);
        return count;
    }

    protected int addNoCommonClockDomains(ConstraintsWizard wizard, long domain, boolean resolve)
    {
        int count = wizard.getNumNoCommonClockDomains(domain);
        for (int i = 0; i < count; i++)
            addPathDomain(wizard, wizard.getNoCommonClockDomain(domain, i), false, resolve);
        return count;
    }

    protected int addNoCommonNodeDomains(ConstraintsWizard wizard, long domain, boolean resolve)
    {
        int count = wizard.getNumNoCommonNodeDomains(domain);
        for (int i = 0; i < count; i++)
            addPathDomain(wizard, wizard.getNoCommonNodeDomain(domain, i), false, resolve);
        return count;
    }

    protected int addNoCommonPhaseDomains(ConstraintsWizard wizard, long domain, boolean resolve)
    {
        int count = wizard.getNumNoCommonPhaseDomains(domain);
        for (int i = 0; i < count; i++)
            addPathDomain(wizard, wizard.getNoCommonPhaseDomain(domain, i), false, resolve);
        return count;
    }

    protected int addMaxDelayDomains(ConstraintsWizard wizard, long domain, boolean resolve)
    {
        int count = wizard.getNumMaxDelayDomains(domain);
        for (int i = 0; i < count; i++)
            addPathDomain(wizard, wizard.getMaxDelayDomain(domain, i), false, resolve);
        return count;
    }

    /**
     * Builds one clock-groups entry per domain handle. For example, a no-common-phase domain
     * loaded without resolve is invalid and clean, while an async one is valid and dirty.
     */
    protected void addPathDomain(ConstraintsWizard wizard, long pathHandle, boolean async, boolean resolve)
    {
        ClockGroupsConstraint path = new ClockGroupsConstraint();
        path.setFromClock(wizard.getSourceClockName(pathHandle));
        path.setToClock(wizard.getTargetClockName(pathHandle));
        path.setPathEndNum(wizard.getPathEndNum(pathHandle));
        path.setRiseMax(wizard.getSafePathNum(pathHandle));
        path.setFallMin(wizard.getUnsafePathNum(pathHandle));
        path.setFallMax(wizard.getPathSyncNoPropertyNum(pathHandle));
        addCommon(pathHandle, path);

        path.setFallMax(wizard.getPathSyncNoPropertyNum(pathHandle));
        path.setEdgeKind(wizard.getPathDataPathNum(pathHandle));
        path.setType(wizard.getDomainType(pathHandle));
        path.setTypeName(wizard.getDomainStringType(pathHandle));
        path.setDelay(pathHandle);
        path.setHandle(pathHandle);
        path.setOwner(CommitState.UNCOMMITTED_NEW);
        if (resolve)
            path.setDirty(wizard.isDomainSelected(pathHandle));
        else
            path.setDirty(async);
        // Validity depends only on async, not on resolve or the wizard's selection.
        path.setValid(async);
        addConstraint(path);
    }

    protected void addCommon(long pathHandle, PathConstraint pathC)
    {
        // Does nothing unless the caller has already set riseMax to the safe path count.
        if (pathC.getRiseMax() > 0)
        {
            HashMap map = new HashMap();
            int delayCount = pathC.getRiseMax();
            for (int i = 0; i < delayCount; i++)
            {
                // Safe paths and their synchronizers are read through static wizard calls on the
                // domain handle, not through a wizard instance.
                TimingPath path = ConstraintsWizard.getSafePath(pathHandle, i);
                if (path != null)
                {
                    AHInstTerm dstTerm = path.getDstElement().getInstTerm();
                    if (dstTerm != null)
                    {
                        String name = getFloorplan().getNetlist().formatName(dstTerm.getInstance());
                        int count = ConstraintsWizard.getSafeSynchronizerLevelNum(pathHandle, i);
                        // The map is keyed by destination instance name, so every synchronizer
                        // level, and any later path to the same destination, overwrites the
                        // earlier value; only the last non-null one is kept. Levels A then B for
                        // destination ff1 leave ff1 mapped to B.
                        for (int j = 0; j < count; j++)
                        {
                            HierInstance hierInstance = ConstraintsWizard.getSafeSynchronizer(pathHandle, i, j);
                            if (hierInstance != null)
                                map.put(name, hierInstance);
                        }
                    }
                }
            }
            // HashMap iteration order is unspecified, so the order of the added ASYNC_REG children
            // is not fixed.
            for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); )
            {
                Map.Entry entry = (Map.Entry) iterator.next();
                String prop1 = NameValidator.brace((String) entry.getKey());
                AHInstance prop2 = (AHInstance) entry.getValue();
                // Both names are braced and wrapped together into one cell list: "[get_cells { "
                // then the destination, a space, the synchronizer, then " }]".
                String prop0 = "[get_cells { " + prop1 + " " + NameValidator.brace(getFloorplan().getNetlist().formatName(prop2)) + " }]";
                pathC.addChild(new SetPropertyCommand("ASYNC_REG", Boolean.TRUE.toString(), prop0));
            }
        }
    }

    protected int addExclusiveGroups(ConstraintsWizard wizard, long root, ExclusivityType exclusivity, boolean resolve)
    {
        // One set_clock_groups entry per group under the root; the count returned is the number of
        // groups.
        int groupCount = wizard.getNumClockGroups(root);
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++)
        {
            long group = wizard.getClockGroup(root, groupIndex);
            addClockGroup(wizard, group, resolve, exclusivity);
        }
        return groupCount;
    }

    protected void addClockGroup(ConstraintsWizard wizard, long group, boolean resolve, ExclusivityType exclusivity)
    {
        // Both arrays are built from the same group: bracketed get_clocks expressions for the
        // clock names, and plain space-led lists for the extra names.
        String[] clockGroupNames = getCreateClockNames(wizard, group);
        String[] groupNames = getClockGroupNames(wizard, group);

        SetClockGroups clockGroup = (SetClockGroups) ui.data.timing.sdc.BaseConstraint.create(SdcCommand.SET_CLOCK_GROUPS);
        clockGroup.setHandle(group);
        clockGroup.setExclusivity(exclusivity);
        clockGroup.setClockNames(clockGroupNames);
        clockGroup.setExtraClockNames(groupNames);
        if (resolve)
            clockGroup.setDirty(wizard.isGroupSelected(group));
        else
        {
            // Without resolve, the wizard's group is marked not updated and the entry starts
            // dirty; with resolve, dirty follows the group's selection.
            wizard.setGroupUpdated(group, false);
            clockGroup.setDirty(true);
        }
        clockGroup.setOwner(CommitState.UNCOMMITTED_NEW);
        addConstraint(clockGroup);
    }

    protected int loadLogicallyExclusiveGroups(ConstraintsWizard wizard, long root, boolean resolve)
    {
        // For each generated-clock group, its master clock handles are collected (boxed as Long)
        // and handed to addExclusiveGroup, which adds one child clock per handle.
        int groupCount = wizard.getNumGenClockGroups(root);
        for (int i = 0; i < groupCount; i++)
        {
            int clockCount = wizard.getNumClocksOfGroup(root, i);
            ArrayList clocks = new ArrayList(groupCount);
            for (int clockNum = 0; clockNum < clockCount; clockNum++)
                clocks.add(wizard.getClockOfGroup(root, i, clockNum));
            long group = wizard.getGenClockGroup(root, i);
            addExclusiveGroup(wizard, group, clocks, resolve, ExclusivityType.LOGICALLY_EXCLUSIVE);
        }
        return groupCount;
    }

    protected void addExclusiveGroup(ConstraintsWizard wizard, long group, ArrayList masterClocks, boolean resolve, ExclusivityType exclusivity)
    {
        ClockGroupsListConstraint clockGroup = new ClockGroupsListConstraint();
        // Each master handle becomes a generated-clock child of this list constraint, built in the
        // order the wizard lists them.
        for (Long aMasterClock : (ArrayList<Long>) masterClocks)
            clockGroup.addChild(createGeneratedClockRef(wizard, aMasterClock));
        clockGroup.setHandle(group);
        clockGroup.setExclusivity(exclusivity);

        String[] clockGroupNames = getCreateClockNames(wizard, group);
        String[] groupNames = getClockGroupNames(wizard, group);
        clockGroup.setClockNames(clockGroupNames);
        clockGroup.setExtraClockNames(groupNames);
        if (resolve)
            clockGroup.setDirty(wizard.isGroupSelected(group));
        else
        {
            wizard.setGroupUpdated(group, false);
            clockGroup.setDirty(true);
        }
        clockGroup.setOwner(CommitState.UNCOMMITTED_NEW);
        addConstraint(clockGroup);
    }

    /**
     * Building a child also marks the wizard clock selected, a side effect that stays even if the
     * group entry is never committed.
     */
    protected GeneratedClock createGeneratedClockRef(ConstraintsWizard wizard, long aMasterClock)
    {
        GeneratedClock clock = (GeneratedClock) ui.data.timing.sdc.BaseConstraint.create(SdcCommand.CREATE_GENERATED_CLOCK);
        clock.setName(wizard.getClockName(aMasterClock));
        clock.setComment(wizard.getSourceName(aMasterClock));
        clock.setSelectable(wizard.getSourceSelectable(aMasterClock));

        // The same master-pin rule as addGeneratedClock: set only when the source carries several
        // clocks and a master name is given.
        if (wizard.hasMultipleClocksOnSource(aMasterClock) && !wizard.getMasterClockName(aMasterClock).isEmpty())
        {
            clock.setMasterPin(wizard.getMasterClockName(aMasterClock));
            clock.setCombinational(true);
        }

        clock.setSourcePin(wizard.getMasterSourceName(aMasterClock));
        clock.setMasterObject(wizard.getMasterSourceSelectable(aMasterClock));
        clock.setMultiplyBy(1);
        wizard.setClockSelected(aMasterClock, true);
        clock.setDirty(true);
        clock.setOwner(CommitState.UNCOMMITTED_NEW);
        return clock;
    }

    protected String[] getCreateClockNames(ConstraintsWizard wizard, long clockGroup)
    {
        String[] clockGroupNames = null;
        // A zero handle returns null rather than an empty array, and the setters receive that
        // null.
        if (clockGroup != 0)
        {
            int groupCount = wizard.getNumGroups(clockGroup);
            clockGroupNames = new String[groupCount];
            for (int groupIndex = 0; groupIndex < groupCount; groupIndex++)
            {
                StringBuilder sb = new StringBuilder("[get_clocks -include_generated_clocks {");
                int clockCount = wizard.getNumClocksInGroup(clockGroup, groupIndex);
                for (int clockIndex = 0; clockIndex < clockCount; clockIndex++)
                {
                    String name = wizard.getClockInGroup(clockGroup, groupIndex, clockIndex);
                    sb.append(" ").append(name);
                }
                // For clocks a and b the builder holds "[get_clocks -include_generated_clocks { a
                // b", then "}]" is appended and "{ " becomes "{", giving "[get_clocks
                // -include_generated_clocks {a b}]". An empty group gives "…{}]".
                clockGroupNames[groupIndex] = (sb.toString() + "}]").replace("{ ", "{");
            }
        }
        return clockGroupNames;
    }

    protected String[] getClockGroupNames(ConstraintsWizard wizard, long clockGroup)
    {
        String[] groupNames = null;
        if (clockGroup != 0)
        {
            int groupCount = wizard.getNumGroups(clockGroup);
            groupNames = new String[groupCount];
            for (int groupIndex = 0; groupIndex < groupCount; groupIndex++)
            {
                StringBuilder sb = new StringBuilder();
                int clockCount = wizard.getNumClocksInGroup(clockGroup, groupIndex);
                for (int clockIndex = 0; clockIndex < clockCount; clockIndex++)
                {
                    String name = wizard.getClockInGroup(clockGroup, groupIndex, clockIndex);
                    sb.append(" ").append(name);
                }
                // Each group is a plain list with a leading space, for example " a b"; an empty
                // group gives "".
                groupNames[groupIndex] = sb.toString();
            }
        }
        return groupNames;
    }

    protected int loadLogicallyExclusiveWithoutInteraction(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        // Uses the same wizard root as the with-interaction loader, but builds flat
        // set_clock_groups entries rather than groups holding generated-clock children.
        return addExclusiveGroups(wizard, wizard.getMissingLogicallyExclClocks(), ExclusivityType.LOGICALLY_EXCLUSIVE, resolve);
    }

    public void refreshExclusiveGroups()
    {
        ConstraintsWizard wiz = ConstraintsWizard.getInstance(getFloorplan());
        wiz.setLogicallyExclClocksUpdated();
    }

    protected int loadLogicallyExclusiveWithInteraction(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        // Builds ClockGroupsListConstraint entries with a child clock per master, marked logically
        // exclusive.
        return loadLogicallyExclusiveGroups(wizard, wizard.getMissingLogicallyExclClocks(), resolve);
    }

    protected int loadPhysicallyExclusiveGroups(ConstraintsWizard wizard, boolean resolve)
    {
        clear();
        // Same builder as the logically exclusive case, fed by the physically exclusive root and
        // tagged PHYSICALLY_EXCLUSIVE.
        return addExclusiveGroups(wizard, wizard.getMissingPhysicallyExclClocks(), ExclusivityType.PHYSICALLY_EXCLUSIVE, resolve);
    }

    /**
     * Static, so it is shared by every ConstraintModel and floorplan. It maps a name's hash code
     * (boxed Integer) to that name's map from context to cached constraints, and stays filled
     * until cleanup.
     */
    protected static HashMap mapsByNameHash = new HashMap();

    public static HashMap getCachedMap(IoDelayConstraint ioDelay)
    {
        // Looks up by getName().hashCode(), so the name must be non-null. Returns null when no map
        // was stored for that hash.
        if (mapsByNameHash.containsKey(ioDelay.getName().hashCode()))
            return (HashMap) mapsByNameHash.get(ioDelay.getName().hashCode());
        return null;
    }

    protected static boolean cacheMap(IoDelayConstraint ioDelay, HashMap map)
    {
        // Stores the map only when the key is absent. It returns true when stored and false when
        // an earlier map is kept, so the first map for a hash wins.
        if (!mapsByNameHash.containsKey(ioDelay.getName().hashCode()))
        {
            mapsByNameHash.put(ioDelay.getName().hashCode(), map);
            return true;
        }
        return false;
    }

    @Override
    public void cleanup()
    {
        // Every value of every cached map is cleaned up before the static cache is emptied, and
        // that empties it for all models, not only this one.
        Iterator mapIterator = mapsByNameHash.values().iterator();
        while (mapIterator.hasNext())
        {
            HashMap myMap = (HashMap) mapIterator.next();
            for (ConstraintGroup constraintGroup : (Collection<ConstraintGroup>) myMap.values())
                constraintGroup.cleanup();
        }
        mapsByNameHash.clear();
        // The superclass cleanup runs last, after the shared cache is emptied.
        super.cleanup();
    }
}
