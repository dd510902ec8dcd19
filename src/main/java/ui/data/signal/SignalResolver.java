/*
 * Answers questions about the ports, port buses and interfaces of a signal tree that lives in a
 * native engine and is reached through the inherited pointer m_cPtr. Most methods take a Floorplan
 * that supplies the device package, pin assignments and design context, and pass its pointer along
 * with the signal's pointer to a native call. Property-rule questions go to one
 * SignalAttributeResolver held per instance. Controller and byte-group lookups go to the grip
 * manager of the floorplan's design. Bus-level queries walk the bus bits and reduce them to one
 * shared value, or to null or MULTIPLE_LABEL when bits disagree. The collect and filter methods
 * build on the per-signal checks to gather ports whose settings fail validation.
 */
package ui.data.signal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.cmd.ObjectCommands;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.ahier.BusTerminal;
import ui.data.ahier.Terminal;
import ui.data.ahier.TerminalIter;
import ui.data.ahier.TerminalType;
import ui.data.common.NativeObject;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.StringIterator;
import ui.data.device.BankType;
import ui.data.device.ByteGroup;
import ui.data.device.DataRateType;
import ui.data.device.DiffPairType;
import ui.data.device.DiffTermAdvType;
import ui.data.device.EqualizationType;
import ui.data.device.InTermType;
import ui.data.device.IoBank;
import ui.data.device.IoPlacerUtil;
import ui.data.device.IoSignalType;
import ui.data.device.IoStandard;
import ui.data.device.LvdsPreEmphasis;
import ui.data.device.OdtSetting;
import ui.data.device.OffChipTerm;
import ui.data.device.OffChipTermMgr;
import ui.data.device.OffsetCntrlType;
import ui.data.device.OptionalDataRate;
import ui.data.device.OptionalDiffTermAdv;
import ui.data.device.OptionalEqualization;
import ui.data.device.OptionalLvdsPreEmphasis;
import ui.data.device.OptionalOdt;
import ui.data.device.OptionalOffsetCntrl;
import ui.data.device.OptionalOutputImpedance;
import ui.data.device.OptionalPreEmphasis;
import ui.data.device.OutTermType;
import ui.data.device.OutputImpedanceType;
import ui.data.device.PackagePin;
import ui.data.device.pkg;
import ui.data.device.PreEmphasisType;
import ui.data.device.PullType;
import ui.data.device.SlewType;
import ui.data.device.SlewTypeIter;
import ui.data.netlist.collections.TerminalVector;
import ui.data.netlist.TerminalObject;
import ui.data.grip.grip;
import ui.project.projecti;
import ui.utils.Strings;

public class SignalResolver extends NativeObject {
    
    /**
     * Marker for "the items disagree": getCommonPullType returns it, getBusPullType drops it by
     * type, and getCommonValue turns it into null. The field is not final, and every comparison
     * uses equals, never identity.
     */
    public static String MULTIPLE_LABEL = "(Multiple)";
    /**
     * Phase label that getPhaseName gives a signal with no phase, and that normalizePhase puts in
     * place of any spelling of the alias below.
     */
    public static String DEFAULT_PHASE_NAME = "(default)";
    /**
     * Compared ignoring case in isDefault, so "Default" and "DEFAULT" also count as the default
     * phase.
     */
    public static String DEFAULT_PHASE_ALIAS = "default";
    
    /**
     * One rule set per resolver, made when the resolver is built; every property query below that
     * names a SignalProperty ends up here.
     */
    private SignalAttributeResolver rules = new SignalAttributeResolver();

    /**
     * Wraps an existing native signal tree; the pointer becomes m_cPtr and is the first argument
     * of almost every native call in this class.
     */
    public SignalResolver(long cptr) {
        super(cptr);
    }
    
    //
    // Accessors
    //
    
    public Signal getSignalByName(String name) {
        // The native lookup goes through wrapSignal, so an unknown name gives null and a bus bit
        // comes back as a ComplementSignal.
        return SignalResolver.wrapSignal(signali.SigTree_getSignal__SWIG_0(m_cPtr, name));
    }
    
    public SignalBus getSigBusByName(String name) {
        // A zero native pointer means no bus of that name, and is turned into null.
        final long cptr = signali.SigTree_getSigBus(m_cPtr, name);
        return cptr != 0L ? new SignalBus(cptr) : null;
    }
    
    public SignalInterface getSigIfcByName(String name) {
        final long cptr = signali.SigTree_getSigIfc(m_cPtr, name);
        return cptr != 0L ? new SignalInterface(cptr) : null;
    }

    public SignalBus getBusOf(Signal s) {
        // Only bit signals have a parent bus; wrapSignal builds bits as ComplementSignal, which
        // the assertion relies on, and a scalar signal gives null.
        if(s.isBit()) {
            assert(s instanceof ComplementSignal);
            return ((ComplementSignal) s).getParentBus();
        }
        return null;
    }
    
    /**
     * Finds the port bus matching a hierarchy bus terminal by collecting the signal of each bit
     * terminal and asking the floorplan which objects match that set; the result is used only when
     * it is exactly one SignalBus.
     */
    public SignalBus findBusForHierNode(Floorplan fplan, BusTerminal bterm) {
        SignalBus bus = null;
        if(bterm != null) {
            Set<Signal> baseSet = new HashSet<Signal>();
            TerminalIter terms = bterm.createTerminalBitIter();
            while(terms.hasNext()) {
                Terminal term = terms.next();
                Signal pdp = getSignalOf(term);
                // Bit terminals without a signal are skipped, so the set can be smaller than the
                // terminal's width; for example a 4-bit terminal with 3 mapped bits gives a
                // 3-element set.
                if(pdp != null) baseSet.add(pdp);
            }
            List pdpList = fplan.findMatchingObjects((Object) baseSet);
            // Zero matches, several matches, or a single match that is not a bus all leave bus
            // null; a null bterm also gives null.
            if(pdpList.size() == 1 &&
                    pdpList.get(0) instanceof SignalBus) {
                bus = (SignalBus) pdpList.get(0);
            }
        }
        return bus;
    }
    
    /**
     * Inverse of findBusForHierNode: the set holds the terminal of every bus bit, and only a
     * single BusTerminal match is returned.
     */
    public BusTerminal findHierNodeForBus(Floorplan fplan, SignalBus bus) {
        BusTerminal bterm = null;
        if(bus != null) {
            Set<Terminal> baseSet = new HashSet<Terminal>();
            Collection<Signal> bits = bus.collectBits();
            for(Signal sig : bits) {
                baseSet.add(sig.getTerm());
            }
            List objs = fplan.findMatchingObjects((Object) baseSet);
            if(objs.size() == 1 &&
                    objs.get(0) instanceof BusTerminal) {
                bterm = (BusTerminal) objs.get(0);
            }
        }
        return bterm;
    }

    /**
     * The attribute rules this resolver answers its property questions with.
     */
    public SignalAttributeResolver getAttributeResolver() {
        return rules;
    }

    public IfcRef getRoot() {
        final long cptr = signali.SigTree_getRoot(m_cPtr);
        return cptr != 0L ? new IfcRef(cptr) : null;
    }

    /**
     * The eight property queries from here to getRangeValues pass their arguments unchanged to the
     * attribute rules; each maps to a differently named rule method, so a change of meaning must
     * be made in the rules, not here.
     */
    public boolean isAllowed(Floorplan fplan, Object itemroot, SignalProperty sp) {
        return rules.isValid(fplan, itemroot, sp);
    }

    public boolean isRestricted(Floorplan fplan, Object itemroot, SignalProperty sp) {
        return rules.isDefault(fplan, itemroot, sp);
    }

    public boolean isRequired(Floorplan fplan, Object itemroot, SignalProperty sp) {
        return rules.isConsistent(fplan, itemroot, sp);
    }

    public boolean isEnabled(Floorplan fplan, Object itemroot, SignalProperty sp) {
        return rules.isSupported(fplan, itemroot, sp);
    }

    public boolean isDefaulted(Floorplan fplan, Object itemroot, SignalProperty sp) {
        return rules.isDefinedValues(fplan, itemroot, sp);
    }

    public Collection getAllowedValues(Floorplan fplan, Object itemroot, SignalProperty sp) {
        return rules.getDefinedValues(fplan, itemroot, sp);
    }

    /**
     * getIoStandard, getDriveStrength and getSlew read their value through this method and use it
     * only when exactly one value comes back.
     */
    public Collection getRecommendedValues(Floorplan fplan, Object itemroot, SignalProperty sp) {
        return rules.getDefinedOrDefaultValues(fplan, itemroot, sp);
    }

    public Collection getRangeValues (Floorplan fplan, Object itemroot, SignalProperty sp) {
        return rules.getDefaultValues(fplan, itemroot, sp);
    }
    
    /**
     * The I/O bank that every bit of the bus is bound to, or null when a bit is unbound or the
     * bits lie in different banks.
     */
    public IoBank findBank(SignalBus bus, Floorplan fplan) {
        // Stops at the first bit that is unbound or in another bank; for bits in banks A, A, B it
        // returns null at the third bit, and an empty bus leaves bank null.
        IoBank bank = null;
        for (Signal bit : bus.collectBits()) {
            IoBank next = bit.getDeviceFor(fplan);
            if (next == null || (bank != null && !bank.equals(next))) {
                return null;
            }
            bank = next;
        }
        return bank;
    }

    /**
     * The value of the property that all the signals share, or null when they disagree or it is
     * not available.
     */
    public Object getCommonValue(Floorplan fplan, Collection signals, SignalProperty sp) {
        // The rules' display value for several signals may be the MULTIPLE_LABEL marker; mapping
        // it to null leaves callers with either one shared value or none.
        Object value = rules.getDisplayValue(fplan, signals, sp);
        return MULTIPLE_LABEL.equals(value) ? null : value;
    }

    public Object getDefaultValue(Floorplan fplan, Object itemroot, SignalProperty sp) {
        // Uses the same display value as getCommonValue but for one item, and does not remove the
        // MULTIPLE_LABEL marker.
        return rules.getDisplayValue(fplan, itemroot, sp);
    }

    /**
     * IOBank is read-only whatever the other two checks return.
     */
    public boolean isEditable(Floorplan fplan, Object itemroot, SignalProperty sp) {
        return !isEnabled(fplan, itemroot, sp) ||
                sp == SignalProperty.IOBank ||
                rules.isDirectionHidden(fplan, itemroot, sp);
    }

    // IO standards of the device package that fit any of the given terminal types
    public Collection getDevicePinsMatching(Floorplan fplan, Collection sigTypes) {
        // Keeps each IO standard of the device package that is direction-compatible with at least
        // one of the terminal types; the break stops testing a standard once it matches, and an
        // empty sigTypes gives an empty set.
        @SuppressWarnings("unchecked")
        Set<IoStandard> retset = new HashSet<IoStandard> ();
        Iterator it = fplan.getDevicePackage().getIoStdIterator();
        while(it.hasNext()) {
            IoStandard ios = (IoStandard) it.next();
            Iterator<TerminalType> ttit = sigTypes.iterator();
            while(ttit.hasNext()) {
                TerminalType tt = ttit.next();
                if(IoPlacerUtil.isDirectionCompat(tt, ios, fplan)) {
                    retset.add(ios);
                    break;
                }
            }
        }
        return retset;
    }
    
    // IO standards of the device package whose differential flag matches any of the given types
    public Collection getDevicePinsByDifferential(Floorplan fplan, Collection diffs) {
        @SuppressWarnings("unchecked")
        Set<IoStandard> retset = new HashSet<IoStandard> ();
        Iterator it = fplan.getDevicePackage().getIoStdIterator();
        while(it.hasNext()) {
            IoStandard ios = (IoStandard) it.next();
            Iterator dit = diffs.iterator();
            while(dit.hasNext()) {
                Object ist = dit.next();
                
                // A differential standard matches a DIFFERENTIAL entry and a single-ended one
                // matches any other entry; with both kinds in diffs every standard is kept. The
                // identity test works because the entries are compared against the enum constant.
                if(ios.isDiff() == (IoSignalType.DIFFERENTIAL == ist)) {
                    retset.add(ios);
                    break;
                }
            }
        }
        return retset;
    }
    
    public void dump() {
        signali.HASGUtils_dumpTree(m_cPtr, 0L, true);
    }


    //
    // Queries and manipulators for signal "Package Pin"
    //

    public PackagePin getPackagePinOf(Floorplan fplan, Signal signal) {
        // The native pin lookup returns zero for a signal with no package pin, which becomes null.
        final long cptr = signali.SigTree_getPkgPin(m_cPtr, fplan.getCPtr(), signal.getCPtr());
        return cptr != 0L ? new PackagePin(cptr) : null;
    }

    /**
     * The package pin the signal is fixed to, as a one-element list; empty when the signal has
     * no pin or its placement is not fixed.
     */
    public Collection getFixedPlacements(Floorplan fplan, Signal signal) {
        PackagePin pin = getPackagePinOf(fplan, signal);
        // Both conditions must hold: a pin exists and the floorplan API reports the signal's
        // terminal as fixed. The lists come from Collections, so callers cannot add to them.
        return (pin != null && fplan.getFloorplanApi().isFixedTerm(signal.getTerm()))
                ? Collections.singletonList(pin) : Collections.emptyList();
    }

    /** Whether any bit of the bus is assigned to a package pin (the engine holds the assignments). */
    public boolean isAssigned(SignalBus bus) {
        return signali.SigTree_isBusAssigned(m_cPtr, bus.getCPtr());
    }

    private void fillSignalsOfPin(Floorplan fplan, PackagePin ppin, SignalList sl) {
        // The native call fills the caller's list, which lets getSignalsOfPin and getSignalNames
        // share one lookup.
        signali.SigTree_getSignals(m_cPtr, fplan.getCPtr(), ppin.getCPtr(), sl.getCPtr());
    }
    
    public SignalList getSignalsOfPin(Floorplan fplan, PackagePin ppin) {
        SignalList sl = new SignalList();
        fillSignalsOfPin(fplan, ppin, sl);
        return sl;
    }

    /**
     * The signals a placement touches: for a package pin the signals placed on it, for a byte
     * group the signal group placed on it, and for a signal or signal group the signals
     * net-equivalent to it, which move with it. The list is the caller's to change.
     */
    public List getAffectedSignals(Floorplan fplan, Object item) {
        // Items of any other type, and a byte group with no signal group, give an empty list; a
        // byte group adds its Signal2 group object, not the signals inside it.
        List affected = new ArrayList();
        if (item instanceof PackagePin) {
            for (Object s : getSignalsOfPin(fplan, (PackagePin) item))
                affected.add(s);
        } else if (item instanceof ByteGroup) {
            Signal2 group = getSignalGroupOfByte(fplan, (ByteGroup) item);
            if (group != null)
                affected.add(group);
        } else if (item instanceof Signal || item instanceof Signal2) {
            SignalList sl = new SignalList();
            // Both Signal and Signal2 are passed to the native call through their NativeObject
            // pointer; the engine fills sl with the signals net-equivalent to the item.
            signali.SigTree_getNetEquivalentSignals(m_cPtr, fplan.getCPtr(), ((NativeObject) item).getCPtr(), sl.getCPtr());
            for (Object s : sl)
                affected.add(s);
        }
        return affected;
    }

    /** Whether the resolver lets the user change the ports placed on the pin. */
    public boolean isPortEditable(Floorplan fplan, PackagePin ppin) {
        return signali.SigTree_isPortEditable(m_cPtr, fplan.getCPtr(), ppin.getCPtr());
    }

    /** Whether the I/O standard of every one of the signals may be edited; none gives false. */
    public boolean isIoStandardEditable(Floorplan fplan, List signals) {
        if (signals == null || signals.isEmpty()) return false;
        for (Object s : signals)
            if (isEditable(fplan, s, SignalProperty.IOSTANDARD)) return false;
        return true;
    }

    /** The package pins the signals may be placed on, each once, in the order found. */
    public List getSiteOptions(Floorplan fplan, List pins) {
        // A LinkedHashSet keeps the first-seen order and drops pins offered to several signals:
        // ranges [P1, P2] and [P2, P3] give [P1, P2, P3]. Each element of pins is cast to Signal,
        // so any other type throws ClassCastException.
        Set options = new LinkedHashSet();
        for (Object signal : pins)
            options.addAll(getSignalPinRange(fplan, (Signal) signal));
        return new ArrayList(options);
    }

    /** The banks of the package pins the signals may be placed on, each once. */
    public List getBankOptions(Floorplan fplan, List pins) {
        Set banks = new LinkedHashSet();
        // Built on getSiteOptions, so banks appear in the order their first pin was found; pins
        // without a bank are skipped.
        for (Object pin : getSiteOptions(fplan, pins)) {
            IoBank bank = ((PackagePin) pin).getBank();
            if (bank != null)
                banks.add(bank);
        }
        return new ArrayList(banks);
    }

    /** The I/O standards the signals may take. */
    public List getIoStdOptions(Floorplan fplan, List pins) {
        return fplan.getAllowedIoStandards(pins);
    }

    public Signal getSignalOfPin(Floorplan fplan, PackagePin ppin) {
        // The native list order decides which signal is returned; any further signals on the pin
        // are ignored.
        SignalList sl = getSignalsOfPin(fplan, ppin);
        if(sl.size() == 0) return null;
        // Single return value: first signal in slist
        SignalIterator si = sl.createIter();
        return si.nextSignal();
    }

    /** Whether a signal is assigned to the pin in the floorplan. */
    public boolean isPinUsed(Floorplan fplan, PackagePin ppin) {
        // Fetches the whole signal list only to test its size.
        return getSignalsOfPin(fplan, ppin).size() != 0;
    }

    //
    // Queries and manipulators for signal "Controller"
    //

    
    public GripNgroupVec getControllers(Floorplan fplan) {
        // The grip manager is reached through the design behind the floorplan's property set
        // filter, as in the byte-group lookups below.
        long groupvec =
                grip.getControllers(projecti.Design_getGripMgr(fplan.getPropertySetFilter().getCPtr()));
        return new GripNgroupVec(groupvec, true);
    }
    
    public ByteGroup getByteGroupPin(Floorplan fplan, Signal2 signal) {
        // getByteGroupPin and getSignalGroupOfByte are inverse lookups in the same grip manager; a
        // zero pointer from either gives null.
        long bgcptr =
                grip.getPbyte(projecti.Design_getGripMgr(fplan.getPropertySetFilter().getCPtr()), signal.getCPtr());
        return bgcptr != 0L ? new ByteGroup(bgcptr) : null;
    }

    public Signal2 getSignalGroupOfByte(Floorplan fplan, ByteGroup bg) {
        long signalcptr =
                grip.getNbyte(projecti.Design_getGripMgr(fplan.getPropertySetFilter().getCPtr()), bg.getCPtr());
        return signalcptr != 0L ? new Signal2(signalcptr) : null;
    }

    public List getByteGroupRange(Floorplan fplan, ByteGroup bg) {
        // The rules' range is cast to List, so any other collection type throws
        // ClassCastException; the copy gives the caller a list it can change without touching the
        // one the rules returned. getPinRange, getGroupByteRange and getSignalPinRange follow the
        // same steps.
        List range = (List) rules.getRange(
                fplan,
                bg,
                SignalProperty.ValidSignalGroupRangeForByteGroup);
        return new ArrayList(range);
    }
    
    public List getPinRange(Floorplan fplan, PackagePin pin) {
        List range = (List) rules.getRange(
                fplan,
                pin,
                SignalProperty.ValidSignalRangeForPackagePin);
        return new ArrayList(range);
    }
    
    // The signals of the collection that are placed on a package pin
    public List getPlaced(Floorplan fplan, Object signals) {
        // The argument must be a Collection; elements that are not Signal instances are dropped,
        // as are signals with no package pin.
        List placed = new ArrayList();
        for (Object o : (Collection) signals) {
            if (o instanceof Signal && getPackagePinOf(fplan, (Signal) o) != null) {
                placed.add(o);
            }
        }
        return placed;
    }

    /**
     * The placed ports that a change to the item moves or unplaces: the signals of
     * getAffectedSignals that are placed on a package pin.
     */
    public List getPlacedPorts(Floorplan fplan, Object item) {
        // Only those entries of getAffectedSignals that are Signal instances with a package pin
        // survive getPlaced.
        return getPlaced(fplan, getAffectedSignals(fplan, item));
    }

    public boolean isPinUnusable(Floorplan fplan, PackagePin pin) {
        // A pin is unusable exactly when the rules say it cannot be placed on.
        return !rules.isPlaceable(fplan, pin);
    }

    public List getGroupByteRange(Floorplan fplan, Signal2 sg) {
        List range = (List) rules.getRange(
                fplan,
                 sg,
                 SignalProperty.ValidByteGroupRangeForSignalGroup);
        return new ArrayList(range);
    }

    public List getSignalPinRange(Floorplan fplan, Signal sig) {
        List range = (List) rules.getRange(
                fplan,
                 sig,
                 SignalProperty.ValidPackagePinRangeForSignal);
        return new ArrayList(range);
    }

    public boolean isMigSignal(Signal sig) {
        return signali.SigTree_isMigSignal(getCPtr(), sig.getCPtr());
    }
    
    public SignalList getMemorySignals(Floorplan fplan) {
        long value = grip.GripMgr_getMemorySignals(
                projecti.Design_getGripMgr(
                        fplan.getPropertySetFilter().getCPtr()));
        // Never returns null: when the grip manager has no memory-signal list, an empty SignalList
        // is made instead.
        return value != 0L ? new SignalList(value) : new SignalList();
    }

    public List getUnassignedSignals(Floorplan fplan, SignalGroup s) {
        // Each port of the group is cast to Signal; ports with a package pin are left out, and the
        // order of getPorts is kept.
        List ret = new ArrayList();

        Iterator it = s.getPorts().iterator();
        while(it.hasNext()) {
            Signal sig = (Signal) it.next();
            if(getPackagePinOf(fplan, sig) == null) ret.add(sig);
        }
        
        return ret;
    }
    
    public boolean isLegal(Floorplan fplan, NativeObject value) {
        // Only Signal2 and SignalGroup objects are accepted; anything else throws
        // IllegalArgumentException before the grip manager is asked.
        if(!(value instanceof Signal2 || value instanceof SignalGroup)) {
            throw (new IllegalArgumentException(
                    "isLegal works with SignalGroup and Controller objects"));
        }
        
        return grip.isLegal(projecti.Design_getGripMgr(
                fplan.getPropertySetFilter().getCPtr()), value.getCPtr());
    }

    //
    // Mapping between hierarchy terminals and signals goes through the
    // SigTree object.
    //
    
    // Signal from Terminal
    public Signal getSignalOf(Terminal term) {
        // Goes through wrapSignal, so a terminal without a signal gives null and a bus-bit
        // terminal gives a ComplementSignal.
        return SignalResolver.wrapSignal(signali.SigTree_getSignal__SWIG_1(m_cPtr, term.getCPtr()));
    }

    // Signal from a top-level net
    public Signal getSignalOf(ui.data.netlist.Net net) {
        return SignalResolver.wrapSignal(signali.SigTree_getSignal__SWIG_2(m_cPtr, net.getCPtr()));
    }
    
    // A list of Terminals to a List of Signals
    public ArrayList toSignals(ArrayList termsObj) {
        // Each element is cast to TerminalObject and resolved through getSignalOf; terminals
        // without a signal are dropped, so the result can be shorter than the input while keeping
        // its order.
        ArrayList retList = new ArrayList(termsObj.size());
        for(Iterator it = termsObj.iterator(); it.hasNext(); ) {
            TerminalObject tobj = (TerminalObject) it.next();
            Signal sig = getSignalOf(tobj);
            if(sig != null) retList.add(sig);
        }
        return retList;
    }
    
    /**
     * The terminals of the given ports (one object or a collection): a port gives its terminal, a
     * bus the terminals of its bits, and a terminal stands for itself. Other objects are skipped.
     */
    public Collection getTerminals(Floorplan fplan, Object items) {
        // A single object is wrapped so both forms take the same loop; a null argument becomes a
        // one-element list whose null matches no branch, giving an empty result.
        Collection source = (items instanceof Collection) ? (Collection) items : Collections.singletonList(items);
        ArrayList terms = new ArrayList();
        for (Object o : source) {
            if (o instanceof Signal) {
                terms.add(((Signal) o).getTerm());
            } else if (o instanceof SignalBus) {
                for (Signal bit : ((SignalBus) o).collectBits())
                    terms.add(bit.getTerm());
            } else if (o instanceof TerminalObject) {
                terms.add(o);
            }
        }
        return terms;
    }

    // The Signals of the given Terminals; terminals without a signal are skipped
    public List<Signal> resolveSignals(Floorplan fplan, TerminalVector terms) {
        // Converts the vector to a list and reuses toSignals, so the same skipping of unmapped
        // terminals applies.
        return toSignals(terms.toList());
    }
    
    /**
     * Every signal lookup in this class builds its Java object here: a zero pointer gives null, a
     * bus bit gets its own wrapper type and any other signal a plain Signal.
     */
    public static Signal wrapSignal(long cptr) {
        if(cptr == 0L) return null;
        
        // Bus bits get their own wrapper type
        long bitCptr = signali.SWIGBusBitFromSignal(cptr);
        if(bitCptr != 0L) {
            return new ComplementSignal(bitCptr);
        }

        return new Signal(cptr);
    }

    //
    // Queries and manipulators for signal "PackagePin"
    //

    public String getSignalNames(Floorplan fplan, PackagePin ppin) {
        // Joins the names of the pin's signals in native list order; for signals A, B and C the
        // result is "A, B, C", and a pin with no signals gives an empty string.
        SignalList sl = new SignalList();        
        fillSignalsOfPin(fplan, ppin, sl);
        StringBuilder ns = new StringBuilder();
        SignalIterator it = sl.createIter();
        while(it.hasNext()) {
            Signal sign = it.nextSignal();
            ns.append(sign.getName());
            // The separator is added only when another signal follows, so the string never ends
            // with ", ".
            if(it.hasNext()) {
                ns.append(", ");
            }
        }
        return ns.toString();
    }
    
    //
    // Queries and manipulators for PackagePin prohibit bits
    //
    
    public boolean isCommandAllowed(Floorplan fplan, Object selection) {
        return ObjectCommands.anyProhibited(fplan, selection);
    }
        
    // Does this pin have the prohibit bit?
    public boolean isProhibitedPin(Floorplan fplan, PackagePin ppin) {
        return isCommandAllowed(fplan, (Object) ppin);
    }
    
    public boolean isUserProhibit(Floorplan fplan, PackagePin ppin) {
        return signali.SigTree_isUserProhibit(
                m_cPtr, fplan.getCPtr(), ppin.getCPtr());
    }
    
    public boolean isImpliedProhibit(Floorplan fplan, PackagePin ppin) {
        return signali.SigTree_isImpliedProhibit(m_cPtr, fplan.getCPtr(), ppin.getCPtr());
    }

    public boolean isImpliedProhibitFromPersist(Floorplan fplan, PackagePin ppin) {
        return signali.SigTree_isImpliedProhibitFromPersist(
                m_cPtr, fplan.getCPtr(), ppin.getCPtr());
    }
    
    public boolean isImpliedProhibitFromPartCompat(Floorplan fplan, PackagePin ppin) {
        return signali.SigTree_isImpliedProhibitFromPartCompat(m_cPtr, fplan.getCPtr(), ppin.getCPtr());
    }
    
    //
    // Queries and manipulators for signal property "IoStandard"
    //

    public IoStandard getIoStandard(Floorplan fplan, Signal sig) {
        // Exactly one recommended value is taken as the IO standard; zero or several values, for
        // example when the rules offer a choice, give null.
        Collection vl = getRecommendedValues(fplan, sig, SignalProperty.IOSTANDARD);
        if(vl != null && vl.size() == 1) {
            return (IoStandard) vl.iterator().next();
        }
        return null;
    }

    // Returns the bus IO standard only when it is consistent across the bus
    public IoStandard getBusIoStandard(Floorplan fplan, SignalBus sig) {
        // Unlike getIoStandard, any non-empty value list is accepted, but only when the rules
        // report the IO standard as consistent across the bus; the first value is then returned.
        Collection vl = getRecommendedValues(fplan, sig, SignalProperty.IOSTANDARD);
        if(vl != null && !vl.isEmpty() && isRequired(fplan, sig, SignalProperty.IOSTANDARD)) {
            return (IoStandard) vl.iterator().next();
        }
        return null;
    }

    public boolean canHaveIoStd(Floorplan fplan, Signal sig) {
        return signali.SigTree_canHaveIOStd(m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }

    /**
     * Stops at the first signal that cannot take an IO standard; an empty collection gives true.
     */
    public boolean allCanHaveIoStd(Floorplan fplan, Collection sigs) {
        Iterator it = sigs.iterator();
        while(it.hasNext()) {
            Signal sig = (Signal) it.next();
            if(!canHaveIoStd(fplan, sig)) return false;
        }
        return true;
    }

    //
    // Queries and manipulators for signal property "Drive"
    //

    public Integer getDriveStrength(Floorplan fplan, Signal sig) {
        // Same single-value rule as getIoStandard; the value is cast to Integer.
        Collection vl = getRecommendedValues(fplan, sig, SignalProperty.DRIVE);
        if(vl != null && vl.size() == 1) {
            return (Integer) vl.iterator().next();
        }
        return null;
    }

    public Integer getBusDriveStrength(Floorplan fplan, SignalBus sig) {
        // Same single-value rule as for one signal, without the consistency check that
        // getBusIoStandard adds.
        Collection vl = getRecommendedValues(fplan, sig, SignalProperty.DRIVE);
        if(vl != null && vl.size() == 1) {
            return (Integer) vl.iterator().next();
        }
        return null;
    }

    //
    // Queries and manipulators for signal property "Slew"
    //

    public SlewType getSlew(Floorplan fplan, Signal sig) {
        Collection vl = getRecommendedValues(fplan, sig, SignalProperty.SLEW);
        if(vl != null && vl.size() == 1) {
            return (SlewType) vl.iterator().next();
        }
        return null;
    }

    public SlewType getBusSlew(Floorplan fplan, SignalBus sig) {
        Collection vl = getRecommendedValues(fplan, sig, SignalProperty.SLEW);
        if(vl != null && vl.size() == 1) {
            return (SlewType) vl.iterator().next();
        }
        return null;
    }

    //
    // Queries and manipulators for signal property "PullType"
    //

    public PullType getPullType(Floorplan fplan, Signal sig) {
        // Null when the signal cannot have an IO standard, since getPullTypeOrNull checks that
        // first.
        return getPullTypeOrNull(fplan, sig);
    }
    
    public PullType getBusPullType(Floorplan fplan, SignalBus sig) {
        // getCommonPullType may return the MULTIPLE_LABEL string, which the type test turns into
        // null along with a missing value.
        Object ob = getCommonPullType(fplan, sig);
        return ob instanceof PullType ? (PullType) ob : null;
    }

    public boolean hasPullType(Floorplan fplan, Signal sig) {
        return signali.SigTree_hasPullType(m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }

    public boolean canHavePullType(Floorplan fplan, Signal sig) {
        // Pull type is only allowed on signals with an IO Standard
        return canHaveIoStd(fplan, sig);
    }

    public boolean allCanHavePullType(Floorplan fplan, Collection sigs) {
        Iterator it = sigs.iterator();
        while(it.hasNext()) {
            Signal sig = (Signal) it.next();
            if(!canHavePullType(fplan, sig)) return false;
        }
        return true;
    }
    
    /**
     * Stops at the first signal without a pull type; an empty collection gives true.
     */
    public boolean allHavePullType(Floorplan fplan, Collection sigs) {
        Iterator it = sigs.iterator();
        while(it.hasNext()) {
            Signal sig = (Signal) it.next();
            if(!hasPullType(fplan, sig)) return false;
        }
        return true;
    }

    /**
     * Returns the same value as getPullTypeOrNull, typed as Object so getCommonPullType can mix it
     * with the MULTIPLE_LABEL string.
     */
    private Object getPullTypeIfSet(Floorplan fplan, Signal sig) {
        Object retval = null;
        if(canHavePullType(fplan, sig)) {
             retval = getPullTypeOrNull(fplan, sig);
        }
        return retval;
    }
    
    private PullType getPullTypeOrNull(Floorplan fplan, Signal sig) {
        if(canHavePullType(fplan, sig)) {
            // The native call returns a numeric id that PullType.fromId maps to the enum value.
            return PullType.fromId(
                    signali.SigTree_getPullType(m_cPtr, fplan.getCPtr(), sig.getCPtr()));
        }
        return null;
    }
    
    // Common pull type of all bits, or MULTIPLE_LABEL if they differ
    private Object getCommonPullType(Floorplan fplan, SignalBus bus) {
        // Reduces the bits to one pull type: the first non-null value seeds col and later bits
        // must equal it. For bits with values null, X, Y the first leaves col null, the second
        // seeds X and the third yields MULTIPLE_LABEL; an empty bus gives null.
        boolean foundSetValue = false;
        Object col = null;
        Iterator it = bus.collectBits().iterator();
        // Once col is the marker the loop stops, so later bits are never read.
        while(!MULTIPLE_LABEL.equals(col) && it.hasNext()) {
            Signal sig = (Signal) it.next();
            Object ispu = getPullTypeIfSet(fplan, sig);
            boolean isSetValue = getPullTypeOrNull(fplan, sig) != null;
            if(col == null) {
                // Take the initial value
                col = ispu;
                foundSetValue = isSetValue;
            } else {
                if(!col.equals(ispu) || foundSetValue != isSetValue) {
                    col = MULTIPLE_LABEL;
                }
            }
        }
        return col;
    }


    //
    // Queries and manipulators for signal property "OffChipTerm"
    //

    public OffChipTerm getOcTerm(Floorplan fplan, Signal sig) {
        // getOcTermOrDefault returns either an OffChipTerm or null, and the type test passes both
        // through.
        Object ret = getOcTermOrDefault(fplan, sig);
        return ret instanceof OffChipTerm ? (OffChipTerm) ret : null;
    }

    public void setOcTerm(Floorplan fplan, Signal sig, OffChipTerm ot) {
        // ot must not be null, since its pointer is read before the native call.
        signali.SigTree_setOCTerm(m_cPtr, fplan.getCPtr(), sig.getCPtr(), ot.getCPtr(), false);
    }

    public boolean isOcTermValid(Floorplan fplan, Signal sig) {
        // The current term, stored or default, is valid when the global manager lists it among the
        // terms offered for this signal in this floorplan.
        return OffChipTermMgr.getGlobal().getOffChipTerms(fplan, sig).contains(getOcTerm(fplan, sig));
    }

    // Returns true if ALL bits have a valid OffChipTerm
    public boolean allOcTermValid(Floorplan fplan, SignalBus bus) {
        // Stops at the first bit whose term is not valid; an empty bus gives true.
        Iterator it = bus.collectBits().iterator();
        while(it.hasNext()) {
            Signal sig = (Signal) it.next();
            if(!isOcTermValid(fplan, sig)) {
                return false;
            }
        }
        return true;
    }

    public boolean canHaveOcTerm(Floorplan fplan, Signal sig) {
        return canHaveIoStd(fplan, sig);
    }

    public boolean isOcTermDefault(Floorplan fplan, Signal sig) {
        // The manager's default term is compared by equals with the signal's current term, so a
        // signal that cannot have one compares the default with null.
        return OffChipTermMgr.getGlobal().getDefaultTerm(fplan, sig).equals(getOcTerm(fplan, sig));
    }

    // Returns true if ALL bits are defaulted OffChipTerm
    public boolean allOcTermDefault(Floorplan fplan, SignalBus bus) {
        // Stops at the first bit whose term is not the default; an empty bus gives true.
        Iterator it = bus.collectBits().iterator();
        while(it.hasNext()) {
            Signal sig = (Signal) it.next();
            if(!isOcTermDefault(fplan, sig)) {
                return false;
            }
        }
        return true;
    }

    private Object getOcTermOrDefault(Floorplan fplan, Signal sig) {
        Object retval = null;
        if(canHaveOcTerm(fplan, sig)) {
            // The native call returns the stored term or the default one; a zero pointer becomes
            // null, as does a signal that fails canHaveOcTerm.
            long ptr = signali.SigTree_getOrDefaultOCTerm(m_cPtr, fplan.getCPtr(), sig.getCPtr());
            retval = ptr != 0L ? (new OffChipTerm(ptr)) : null;
        }
        return retval; // May be null or an object derived from NativeObject
    }

    // Off-chip terms available to all given signals
    public List getCommonOcTerms(Floorplan fplan, Collection sigs) {
        // Intersects the term lists of all signals, keeping the first signal's order: {T1, T2,
        // T3}, {T2, T3} and {T3} give [T3]. An empty collection leaves commons null and gives an
        // empty list.
        Collection commons = null;
        OffChipTermMgr offChipTermMgr = OffChipTermMgr.getGlobal();
        Iterator it = sigs.iterator();
        while(it.hasNext()) {
            Signal sig = (Signal) it.next();
            Collection terms = offChipTermMgr.getOffChipTerms(fplan, sig);
            if(commons == null) {
                commons = new LinkedHashSet(terms);
            } else {
                // retainAll reports whether the set changed, so the early return happens on the
                // step that empties it; once empty the set stays empty and the end result is still
                // an empty list.
                boolean changed = commons.retainAll(terms);
                if(changed && commons.isEmpty()) {
                    // No point in processing all signals
                    return Collections.emptyList();
                }
            }
        }
        if(commons != null) {
            return new ArrayList(commons);
        } else {
            return Collections.emptyList();
        }
    }

    //
    // Queries and manipulators for signal property "InTermType"
    //

    public InTermType getInTermType(Floorplan fplan, Signal sig) {
        // The native call returns a numeric id that InTermType.fromId maps to the enum value.
        InTermType value = InTermType.fromId(
                signali.SigTree_getInTermType(m_cPtr, fplan.getCPtr(), sig.getCPtr()));
        return value;
    }

    // Common InTermType of all bits, or null if they differ
    public InTermType getBusInTermType(Floorplan fplan, SignalBus bus) {
        // The first bit's type seeds the result and the first differing bit sets null and ends the
        // loop; for types A, A, B the answer is null, and an empty bus also gives null.
        SigBusBitIter itr = bus.createBitIter();
        InTermType result = null;
        
        while(itr.hasNext()) {
            ComplementSignal sig = itr.nextBit();
            
            if(result == null) {
                result = getInTermType(fplan, sig);
            } else {
                InTermType type = getInTermType(fplan, sig);
                if(!result.equals(type)) {
                    result = null;
                    break;
                }
            }
        }
        return result;
    }

    //
    // Queries and manipulators for signal property "OutTermType"
    //

    public OutTermType getOutTermType(Floorplan fplan, Signal sig) {
        OutTermType value = OutTermType.fromId(
                signali.SigTree_getOutTermType(m_cPtr, fplan.getCPtr(), sig.getCPtr()));
        return value;
    }

    // Common OutTermType of all bits, or null if they differ
    public OutTermType getBusOutTermType(Floorplan fplan, SignalBus bus) {
        // Same reduction as getBusInTermType, using the output termination type.
        SigBusBitIter itr = bus.createBitIter();
        OutTermType result = null;
        
        while(itr.hasNext()) {
            ComplementSignal sig = itr.nextBit();
            
            if(result == null) {
                result = getOutTermType(fplan, sig);
            } else {
                OutTermType type = getOutTermType(fplan, sig);
                if(!result.equals(type)) {
                    result = null;
                    break;
                }
            }
        }
        return result;
    }
    
    //
    // Queries and manipulators for signal property "Vcc"
    //
    
    public boolean isUnassigned(Floorplan fplan, Signal sig) {
        // A signal is unassigned when the floorplan returns no assignment for a one-element list
        // holding it.
        return fplan.getAssignment(Arrays.asList(new Signal [] { sig }))
                == null;
    }

    // Returns true if the bus bits are unassigned
    public boolean isBusUnassigned(Floorplan fplan, SignalBus bus) {
        // The whole bit list is passed at once, so the answer concerns the assignment of all bits
        // together.
        return fplan.getAssignment(bus.collectBits()) == null;
    }

    Float getVccValue(Floorplan fplan, Signal sig) {
        // The native call returns an optional-float handle; the value is read only when its
        // pointer is non-zero, and the handle is deleted here after reading, before the result is
        // returned.
        final long od = signali.SigTree_getVcc(
                m_cPtr, fplan.getCPtr(), sig.getCPtr());
        // optional result exists?
        final boolean pValid = signali.OptionalFloat_get_ptr(od) != 0L;
        
        final Float result = pValid ? Float.valueOf(signali.OptionalFloat_get(od)) : null;
        
        signali.delete_OptionalFloat(od);
        
        return result;
    }
    
    //
    // Queries and manipulators for signal property "OutputImpedance"
    //

    boolean canHaveOutputImpedance(Floorplan fplan, Signal sig) {
        return signali.SigTree_canHaveOutputImpedanceType(
                m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }
    boolean hasOutputImpedance(Floorplan fplan, Signal sig) {
        return signali.SigTree_hasOutputImpedanceType(m_cPtr, fplan.getCPtr(), sig.getCPtr());    
    }
    OutputImpedanceType getOutputImpedanceOrDefault(Floorplan fplan, Signal sig) {
        // Each optional property below follows this pattern: the OrDefault getter asks the engine
        // for the stored setting or its default, the plain getter for the stored setting only, and
        // the native optional is unwrapped by its Java wrapper.
        final long optionalOutputImpedanceCptr =
                signali.SigTree_getOrDefaultOutputImpedanceType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalOutputImpedance(optionalOutputImpedanceCptr)).getImpedance();
    }
    OutputImpedanceType getOutputImpedance(Floorplan fplan, Signal sig) {
        final long optionalOutputImpedanceCptr =
                signali.SigTree_getOutputImpedanceType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalOutputImpedance(optionalOutputImpedanceCptr)).getImpedance();    
    }
    
    //
    // Queries and manipulators for signal property "ODT"
    //

    boolean canHaveOdt(Floorplan fplan, Signal sig) {
        return signali.SigTree_canHaveOdtType(m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }
    boolean hasOdt(Floorplan fplan, Signal sig) {
        return signali.SigTree_hasOdtType(m_cPtr, fplan.getCPtr(), sig.getCPtr());    
    }
    OdtSetting getOdtOrDefault(Floorplan fplan, Signal sig) {
        final long optionalOdtCptr =
                signali.SigTree_getOrDefaultOdtType(m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalOdt(optionalOdtCptr)).getOdt();
    }
    OdtSetting getOdt(Floorplan fplan, Signal sig) {
        final long optionalOdtCptr =
                signali.SigTree_getOdtType(m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalOdt(optionalOdtCptr)).getOdt();    
    }

    /**
     * The bank type comes from the signal's bank and the IO standard from the signal, falling back
     * to the package default for an unknown signal type; if no standard exists at all the result
     * is RTT_NONE.
     */
    OdtSetting getOdtForSignal (Floorplan fplan, Signal sig)
    {   
        // Get the bank type related to this signal    
        IoBank curBank = sig !=null ? sig.getDeviceFor(fplan) : null; 
        BankType bt = curBank != null ? curBank.getBankType() : null;
        // Find the current IO standard for this signal.
        IoStandard ios = getIoStandard(fplan, sig);
        if (ios == null) { 
            // No current IO standard: use the default IoStandard
            // for an unknown signal type.
            ios = fplan.getDevicePackage().getDefaultIoStd(
                    IoSignalType.UNKNOWN);
        }
        
        if (ios == null) {
            return OdtSetting.RTT_NONE;
        }
        
        // Get the signal's term type
        TerminalType tt = sig != null ? sig.getTermType() : TerminalType.UNKNOWN;
        
        // Get the default odt for the (ioStandard, termType and bankType) of this signal            
        return getOdtAttrDefault (ios, tt, bt);
    }
    
    /**
     * Get the default ODT for a particular combination of IOStandard, term type 
     * and bank type.
     *      
     * @param ios the IoStandard to interrogate
     * @param ttyp the TermType to interrogate 
     * @param bt the BankType to interrogate; null means NONE
     * @return the ODT default for the specified combination.
     */
    public OdtSetting getOdtAttrDefault (IoStandard ios, TerminalType ttyp, BankType bt) {            
        // Null bank means bank type NONE
        BankType bankTc = bt != null ? bt : BankType.NONE;
        // Without an IO standard there is no ODT
        if (ios == null) {
            // The null check comes before the lookup because the standard's pointer is needed for
            // it; a null bank type has already become NONE above.
            return OdtSetting.RTT_NONE;
        }
        // The package attribute "ODT" is read for this term type id and bank type id, and its text
        // is turned into an OdtSetting by name; ttyp must not be null, since its id is read.
        String val = pkg.IOStandard_getAttrDefault (ios.getCPtr(),"ODT", ttyp.id, bankTc.m_id);
        
        return OdtSetting.fromName(val);
    }
    /**
     * Check if ODT is defined for the signal, or for the given IO standard,
     * term type and bank type when no signal is given. A signal without a
     * bank uses the given bank type, or NONE.
     * Note that this method does not get an OdtSetting value,
     * it just checks if it is defined or not.
     * @param fp
     * @param s
     * @param ios - if the <code>s</code> is not null this value is ignored
     * @param ttyp - if the <code>s</code> is not null this value is ignored
     * @param bt  - used only when no bank is found for <code>s</code>
     * @return true if ODT is defined
     */
    public boolean isOdtDefined (Floorplan fp, Signal s, IoStandard ios, TerminalType ttyp, BankType bt) {
        // Use the signal's IO standard if there is a signal, else the given one
        IoStandard ioStd = s != null ? getIoStandard(fp,s) : ios;
        if (ioStd == null)
            return false;        
        TerminalType tt = s != null ? s.getTermType() : ttyp;
        if (tt == null)
            return false;
        
       // Get host bank type - needs to have a bank so use NONE.  
       IoBank curBank = s != null ? s.getDeviceFor(fp) : null; 
       // Bank type order: the signal's bank, then the given bt, then NONE, so the assertion holds.
       BankType bt1 = curBank != null ? curBank.getBankType() :(bt != null ? bt : BankType.NONE);
       
       assert bt1 != null;            
       
       String val = pkg.IOStandard_getAttrDefault (ioStd.getCPtr(),"ODT", tt.id, bt1.m_id);
       // ODT counts as defined when the attribute default text passes Strings.isValid; its value
       // is not parsed.
       return Strings.isValid(val);
    }
    
    //
    // Queries and manipulators for signal property "OffsetControl"
    //
    boolean canHaveOffsetControl(Floorplan fplan, Signal sig) {
        // Offset control follows the same can-have, has, OrDefault and plain getter pattern as the
        // properties above.
        return signali.SigTree_canHaveOffsetCntrlType(m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }
    boolean hasOffsetControl(Floorplan fplan, Signal sig) {
        return signali.SigTree_hasOffsetCntrlType(m_cPtr, fplan.getCPtr(), sig.getCPtr());    
    }
    OffsetCntrlType getOffsetControlOrDefault(Floorplan fplan, Signal sig) {
        final long optionalOffsetCntrlCptr =
                signali.SigTree_getOrDefaultOffsetCntrlType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalOffsetCntrl(optionalOffsetCntrlCptr)).get();
    }
    OffsetCntrlType getOffsetControl(Floorplan fplan, Signal sig) {
        final long optionalOffsetCntrlCptr =
                signali.SigTree_getOffsetCntrlType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalOffsetCntrl(optionalOffsetCntrlCptr)).get();    
    }
 
    //
    // Queries and manipulators for signal property "PreEmphasis"
    //

    boolean canHavePreEmphasis(Floorplan fplan, Signal sig) {
        return signali.SigTree_canHavePreEmphasisType(m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }
    boolean hasPreEmphasis(Floorplan fplan, Signal sig) {
        return signali.SigTree_hasPreEmphasisType(m_cPtr, fplan.getCPtr(), sig.getCPtr());    
    }
    PreEmphasisType getPreEmphasisOrDefault(Floorplan fplan, Signal sig) {
        final long optionalPreEmphasisCptr =
                signali.SigTree_getOrDefaultPreEmphasisType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalPreEmphasis(optionalPreEmphasisCptr)).getValue();
    }
    PreEmphasisType getPreEmphasis(Floorplan fplan, Signal sig) {
        final long optionalPreEmphasisCptr =
                signali.SigTree_getPreEmphasisType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalPreEmphasis(optionalPreEmphasisCptr)).getValue();    
    } 

    
    //
    // Queries and manipulators for signal property "Equalization"
    //
    boolean canHaveEqualization(Floorplan fplan, Signal sig) {
        return signali.SigTree_canHaveEqualizationType(m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }
    
    boolean hasEqualization(Floorplan fplan, Signal sig) {
        return signali.SigTree_hasEqualizationType(m_cPtr, fplan.getCPtr(), sig.getCPtr());    
    }
    
    EqualizationType getEqualizationOrDefault(Floorplan fplan, Signal sig) {
        final long optionalEqualizationCptr =
                signali.SigTree_getOrDefaultEqualizationType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalEqualization(optionalEqualizationCptr)).getEqualization();
    }
    
    EqualizationType getEqualization(Floorplan fplan, Signal sig) {
        final long optionalEqualizationCptr =
                signali.SigTree_getEqualizationType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalEqualization(optionalEqualizationCptr)).getEqualization();    
    } 

    
    //
    // Queries and manipulators for signal property "DiffTermAdv"
    //
    boolean canHaveDiffTermAdv(Floorplan fplan, Signal sig) {
        return signali.SigTree_canHaveDiffTermAdvType(m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }
    boolean hasDiffTermAdv(Floorplan fplan, Signal sig) {
        return signali.SigTree_hasDiffTermAdvType(m_cPtr, fplan.getCPtr(), sig.getCPtr());    
    }
    DiffTermAdvType getDiffTermAdvOrDefault(Floorplan fplan, Signal sig) {
        final long optionalDiffTermAdvCptr =
                signali.SigTree_getOrDefaultDiffTermAdvType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalDiffTermAdv(optionalDiffTermAdvCptr)).getTermAdv();
    }
    DiffTermAdvType getDiffTermAdv(Floorplan fplan, Signal sig) {
        final long optionalDiffTermAdvCptr =
                signali.SigTree_getDiffTermAdvType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalDiffTermAdv(optionalDiffTermAdvCptr)).getTermAdv();    
    } 

    
    //
    // Queries and manipulators for signal property "LvdsPreEmphasis"
    //
    boolean canHaveLvdsPreEmphasis(Floorplan fplan, Signal sig) {
        return signali.SigTree_canHaveLvdsPreEmphasisType(m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }
    boolean hasLvdsPreEmphasis(Floorplan fplan, Signal sig) {
        return signali.SigTree_hasLvdsPreEmphasisType(m_cPtr, fplan.getCPtr(), sig.getCPtr());    
    }
    LvdsPreEmphasis getLvdsPreEmphasisOrDefault(Floorplan fplan, Signal sig) {
        final long optionalLvdsPreEmphasisCptr =
                signali.SigTree_getOrDefaultLvdsPreEmphasisType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalLvdsPreEmphasis(optionalLvdsPreEmphasisCptr)).get();
    }
    LvdsPreEmphasis getLvdsPreEmphasis(Floorplan fplan, Signal sig) {
        final long optionalLvdsPreEmphasisCptr =
                signali.SigTree_getLvdsPreEmphasisType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalLvdsPreEmphasis(optionalLvdsPreEmphasisCptr)).get();    
    } 

    
    //
    // Queries and manipulators for signal property "DataRate"
    //
    boolean canHaveDataRate(Floorplan fplan, Signal sig) {
        return signali.SigTree_canHaveDataRateType(m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }
    boolean hasDataRate(Floorplan fplan, Signal sig) {
        return signali.SigTree_hasDataRateType(m_cPtr, fplan.getCPtr(), sig.getCPtr());    
    }
    DataRateType getDataRateOrDefault(Floorplan fplan, Signal sig) {
        final long optionalDataRateCptr =
                signali.SigTree_getOrDefaultDataRateType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalDataRate(optionalDataRateCptr)).getDataRate();
    }
    DataRateType getDataRate(Floorplan fplan, Signal sig) {
        final long optionalDataRateCptr =
                signali.SigTree_getDataRateType(
                        m_cPtr, fplan.getCPtr(), sig.getCPtr());
        return (new OptionalDataRate(optionalDataRateCptr)).getDataRate();    
    } 

    //
    // Queries and manipulators for signal property "IOSignalType"
    //
    
    public IoSignalType getIoSignalType(Signal sig) {
        // The native call returns a numeric id that IoSignalType.fromId maps to the enum value.
        return IoSignalType.fromId(
                signali.SigTree_getIOSignalType(m_cPtr, sig.getCPtr()));
    }
    
    //
    // Queries and manipulators for signal property "PairType"
    //

    public boolean isDifferentialPart(Signal sig) {
        // Any pair type other than NONE, positive or negative, counts as part of a pair.
        return getDiffPairType(sig) != DiffPairType.NONE;
    }

    // Returns true only if the signal is the positive part of a differential pair
    public boolean isDifferentialPositive(Signal sig) {
        return getDiffPairType(sig) == DiffPairType.POS;
    }

    public DiffPairType getDiffPairType(Signal sig) {
        return DiffPairType.fromId(
                signali.SigTree_getDiffPairType(m_cPtr, sig.getCPtr()));
    }

    public Signal getDiffPairSignal(Signal sig) {
        // Goes through wrapSignal, so a signal with no partner gives null.
        return SignalResolver.wrapSignal(
                    signali.SigTree_getDiffPairSignal(m_cPtr, sig.getCPtr()));
    }

    public boolean isHiddenBus(SignalBus bus) {
        return signali.SigTree_isHiddenBus(m_cPtr, bus.getCPtr());
    }

    // Groups the signals by their drive strength
    public Map groupByDrive(Floorplan fplan, Collection signals) {
        // Signals with no single drive value land under the null key, which HashMap allows; drives
        // 8, 8 and none give {8: two signals, null: one signal}.
        assert fplan != null && signals != null;
        
        Map map = new HashMap();
        Iterator it = signals.iterator();
        while (it.hasNext()) {
            Signal s = (Signal) it.next();
            Integer i = getDriveStrength(fplan, s);
            Collection c = (Collection) map.get(i);
            if (c == null) {
                map.put(i, c = new HashSet());
            }
            c.add(s);
        }

        return map;
    }

    public boolean isDriveValid(Floorplan fplan, Signal s) {
        boolean retval = true;
        // Valid when there is no single drive value, no IO standard, or the standard has a default
        // drive equal to it; drive 12 with default 8 is not valid.
        Integer drive = getDriveStrength(fplan, s);
        if(drive != null) {
            IoStandard iostd = getIoStandard(fplan, s);
            retval = (iostd == null) ||
                    (iostd.hasDefaultDrvStrength() && drive.equals(iostd.getDefaultDrvStrength()));
        }
        return retval;
    }

    public boolean isBusDriveValid(Floorplan fplan, SignalBus sb) {
        boolean retval = true;
        Integer drive = getBusDriveStrength(fplan, sb);
        if(drive != null) {
            IoStandard iostd = getBusIoStandard(fplan, sb);
            // Here the drive is compared with the standard's default drive directly, with no
            // hasDefaultDrvStrength test first.
            retval = (iostd == null) || 
                    (drive.equals(iostd.getDefaultDrvStrength()));
        }
        return retval;
    }

    public boolean isSignalOutputValid(Floorplan fplan, Signal s) {
        boolean retv = true;
        Integer drive = getDriveStrength(fplan, s);
        if(drive != null) {
            IoStandard iostd = getIoStandard(fplan, s);
            // Valid when the drive is one the IO standard offers at all, not only its default.
            retv = (iostd == null) || iostd.hasDrvStrength(drive);
        }
        return retv;
    }

    public boolean isBusOutputValid(Floorplan fplan, SignalBus sb) {
        boolean retval = true;
        Integer drive = getBusDriveStrength(fplan, sb);
        if(drive != null) {
            IoStandard iostd = getBusIoStandard(fplan, sb);
            retval = (iostd == null) || iostd.hasDrvStrength(drive);
        }
        return retval;
    }

    // Sorted drive strengths offered by the IO standards of the signals;
    // empty if any signal cannot take an IO standard or has an output termination
    public List getCommonIoStandardTargets(Floorplan fplan, Collection sigs) {
        // Collects the union of the drive strengths offered by the signals' IO standards for the
        // device package and sorts them ascending; standards offering 4 and 8, and 8 and 12, give
        // [4, 8, 12].
        Set setRet = new HashSet();
        Set sxMemory = new HashSet();
        // The checks below are asked of the netlist's signal tree taken from the floorplan, not of
        // this instance.
        SignalResolver sm = fplan.getNetlist().getSigTree();
        for(Iterator itSig = sigs.iterator(); itSig.hasNext(); ) {
            Signal sigNext = (Signal) itSig.next();
            if(sm.canHaveIoStd(fplan, sigNext) && sm.getOutTermType(fplan, sigNext) == OutTermType.NONE) {
                IoStandard ios = sm.getIoStandard(fplan, sigNext);
                
                if(ios != null && !sxMemory.contains(ios)) {
                    for(IntIterator iit = ios.getDrvStrengthIterFor(fplan.getDevicePackage());
                    iit.hasNext(); ) {
                        setRet.add(iit.next());
                    }
                }
            } else {
                // One signal that cannot take an IO standard or has an output termination makes
                // the whole answer empty, even after strengths were collected.
                return new ArrayList();
            }
        }
        List retl = new ArrayList(setRet);
        Collections.sort(retl);
        return retl;    
    }
    
    public boolean isBusIoStandardUnset(Floorplan fplan, SignalBus sb) {
        // True when the bus has no consistent IO standard or has the package default for the first
        // bit's signal type; a zero-bit bus or a miscreant differential pair gives false.
        boolean retval = false;
        IoStandard iostd = getBusIoStandard(fplan, sb);
        if(iostd == null) {
            retval = true;
        } else {
            if(sb.getBitCount() == 0) {
                retval = false;
            } else if (isMiscreantDiffPair(sb)) {
                retval = false;
            } else {
                ComplementSignal sig = sb.createBitIter().nextBit();
                IoSignalType iosig = getIoSignalType(sig);
                IoStandard defIos = fplan.getDevicePackage().getDefaultIoStd(iosig);
                retval = iostd.equals(defIos);
            }
        }
        return retval;
    }
    
    // Tests if the bus IOStandard is set and not the default
    public boolean isBusIoStandardSet(Floorplan fplan, SignalBus sb) {
        // Mirrors isBusIoStandardUnset, but a zero-bit bus, a miscreant pair and a bus with no
        // consistent standard all give false, so the two are not always opposite.
        boolean retval = false;
        IoStandard iostd = getBusIoStandard(fplan, sb);
        if(iostd == null) {
            retval = false;
        } else {
            if(sb.getBitCount() == 0) {
                retval = false;
            } else if (isMiscreantDiffPair(sb)) {
                retval = false;
            } else {
                ComplementSignal sig = sb.createBitIter().nextBit();
                IoSignalType iosig = getIoSignalType(sig);
                IoStandard defIos = fplan.getDevicePackage().getDefaultIoStd(iosig);
                retval = !iostd.equals(defIos);
            }
        }
        return retval;
    }

    /**
     * Returns whether a signal's IO Standard and Slew are valid. 
     */
    public boolean isSlewValid(Floorplan fplan, Signal sig) {
        SlewType slew = getSlew(fplan, sig);
        IoStandard iostd = getIoStandard(fplan, sig);
        // Any signal with no single IO standard counts as valid; otherwise the standard must offer
        // the slew.
        return (iostd == null) || iostd.hasSlewType(slew);
    }

    /**
     * Returns whether a bus signal's IO Standard and Slew are valid.
     */
    public boolean isBusSlewValid(Floorplan fplan, SignalBus bus) {
        SlewType slew = getBusSlew(fplan, bus);
        IoStandard iostd = getBusIoStandard(fplan, bus);
        // The bus version also treats a missing or mixed slew as valid.
        return (iostd == null) || (slew == null) || (iostd.hasSlewType(slew));
    }

    /**
     * Returns whether a signal's IO Standard and Slew are matching.
     */
    public boolean isSlewMatching(Floorplan fplan, Signal sig) {
        SlewType slew = getSlew(fplan, sig);
        IoStandard iostd = getIoStandard(fplan, sig);
        // Matching means the slew equals the standard's default slew; a standard without a default
        // matches only a missing slew.
        SlewType defslew = iostd != null ? iostd.getDefaultSlewType() : null;
        return (iostd == null) ||
                (defslew != null ? defslew.equals(slew) : slew == null);
    }

    /**
     * Returns whether a bus signal's IO Standard and Slew are matching.
     */
    public boolean isBusSlewMatching(Floorplan fplan, SignalBus bus) {
        SlewType slew = getBusSlew(fplan, bus);
        IoStandard iostd = getBusIoStandard(fplan, bus);
        SlewType defslew = iostd != null ? iostd.getDefaultSlewType() : null;
        return (iostd == null) ||
                (defslew != null ? defslew.equals(slew) : slew == null);
    }

    // Slew types offered by the IO standards of the signals;
    // empty if any signal cannot take an IO standard or has an output termination
    public List getCommonIoStandardTargetsList(Floorplan fplan, Collection sigs) {
        // Same steps as getCommonIoStandardTargets but collects slew types, kept in first-seen
        // order and not sorted.
        Set setRet = new LinkedHashSet();
        Set sxMemory = new HashSet();
        SignalResolver sm = fplan.getNetlist().getSigTree();
        for(Iterator itSig = sigs.iterator(); itSig.hasNext(); ) {
            Signal sigNext = (Signal) itSig.next();
            if(sm.canHaveIoStd(fplan, sigNext) && sm.getOutTermType(fplan, sigNext) == OutTermType.NONE) {
                IoStandard ios = sm.getIoStandard(fplan, sigNext);

                if(ios != null && !sxMemory.contains(ios)) {
                    for(SlewTypeIter iit = ios.getSlewTypeIter();
                    iit.hasNext(); ) {
                        setRet.add(iit.nextType());
                    }
                }
            } else {
                return new ArrayList();
            }
        }
        return new ArrayList(setRet);
    }

    /**
     * Returns whether a signal's IO Standard and Pull Type are matching.
     */
    public boolean isPullTypeMatching(Floorplan fplan, Signal sig) {
        PullType pt = getPullType(fplan, sig);
        IoStandard iostd = getIoStandard(fplan, sig);
        PullType ptdef = iostd != null ? iostd.getDefaultDiffType() : null;
        return (iostd == null) || (ptdef != null ? ptdef.equals(pt) : pt == null);
    }

    /**
     * Returns whether a bus signal's IO Standard and Pull Type are matching.
     */
    public boolean isBusPullTypeMatching(Floorplan fplan, SignalBus bus) {
        PullType pt = getBusPullType(fplan, bus);
        IoStandard iostd = getBusIoStandard(fplan, bus);
        PullType ptdef = iostd != null ? iostd.getDefaultDiffType() : null;
        return (iostd == null) || (ptdef != null ? ptdef.equals(pt) : pt == null);
    }

    //
    // Differential pair analysis of buses
    //

    public boolean isNegativeDiffPart(SignalBus sb) {
        boolean retb = false;
        // Each call runs a fresh native analysis; the pair type is read only when the diagnosis is
        // a perfect pair.
        BusReport ledb = analyzeBus(sb);
        if(ledb.getDiagnosis() == BusReportDiagnosis.PERFECT_DIFFPAIR) {
            retb = ledb.getAnalyzedDPT() == DiffPairType.NEG;
        }
        return retb;
    }

    public boolean isPositiveDiffPart(SignalBus sb) {
        boolean retb = false;
        BusReport ledb = analyzeBus(sb);
        if(ledb.getDiagnosis() == BusReportDiagnosis.PERFECT_DIFFPAIR) {
            retb = ledb.getAnalyzedDPT() == DiffPairType.POS;
        }
        return retb;
    }

    public boolean isPerfectDiffPair(SignalBus sb) {
        BusReport ledb = analyzeBus(sb);
        return ledb.getDiagnosis() == BusReportDiagnosis.PERFECT_DIFFPAIR;
    }

    public boolean isMiscreantDiffPair(SignalBus sb) {
        BusReport ledb = analyzeBus(sb);
        return ledb.getDiagnosis() == BusReportDiagnosis.MISCREANT_DIFFPAIR;
    }

    public boolean isNoDiffPair(SignalBus sb) {
        BusReport ledb = analyzeBus(sb);
        return ledb.getDiagnosis() == BusReportDiagnosis.NO_DIFFPAIR;
    }

    public SignalBus getDiffPartner(SignalBus sb) {
        BusReport ledb = analyzeBus(sb);
        // Returns whatever partner the report holds, without checking the diagnosis first.
        return ledb.getPerfectPartner();
    }

    public SignalBus getPositivePartOf(SignalBus sb) {
        SignalBus retval = null;
        BusReport ledb = analyzeBus(sb);
        // Only a perfect pair gives a result: the bus itself when it is the positive side,
        // otherwise its partner.
        if(ledb.getDiagnosis() == BusReportDiagnosis.PERFECT_DIFFPAIR) {
            boolean sbIsPositive = ledb.getAnalyzedDPT() == DiffPairType.POS;
            retval = sbIsPositive ? sb : ledb.getPerfectPartner();
        }
        return retval;
    }

    public ArrayList getAllSignals() {
        ArrayList already = new ArrayList();
        // Relies on the tree having a root; getRoot returns null when the native root pointer is
        // zero.
        SignalIterator sit = getRoot().flatSignalIterator();
        while(sit.hasNext()) {
            already.add(sit.nextSignal());
        }
        return already;
    }

    public List getAllBusesOfSignals() {
        // Buses of bit signals only, each once, in the order their first bit appears in the flat
        // signal list.
        Set psb = new LinkedHashSet();

        Iterator itSig = getAllSignals().iterator();
        while(itSig.hasNext()) {
            Signal sig = (Signal) itSig.next();
            if(sig.isBit()) {
                psb.add(getBusOf(sig));
            }
        }
        return new ArrayList(psb);
    }

    public String newInterfaceName() {
        String newName = "interface_";
        // Tries interface_1, interface_2 and so on, and keeps the first name no interface has yet.
        for(int i = 1;; ++i) {
            String startName = newName + i;
            SignalInterface si = getSigIfcByName(startName);
            if(si == null) {
                newName = startName;
                break;
            }
        }
        return newName;
    }

    public String newPortName() {
        String newName = "port_";
        for(int i = 1;; ++i) {
            String startName = newName + i;
            Signal si = getSignalByName(startName);
            // A port name must be free both as a signal and as a bus; if port_1 names a bus,
            // port_2 is tried next.
            if(si == null && getSigBusByName(startName) == null) {
                newName = startName;
                break;
            }
        }
        return newName;
    }

    public String getBoardPartPin(Signal sig, Floorplan fplan) {
        String str = signali.SigTree_getBoardPartPin(m_cPtr, sig.getCPtr(), fplan.getCPtr());
        // An empty string from the engine means no board part pin and becomes null.
        return str.isEmpty() ? null : str;
    }
    
    public String getBoardPartIfc(SignalInterface signalIfc, Floorplan fplan) {
        String str = signali.SigTree_getBoardPartIfc(m_cPtr, signalIfc.getCPtr(), fplan.getCPtr());
        return str.isEmpty() ? null : str;
    }

    public boolean canProhibit(Floorplan fplan, PackagePin packagePin) {
        // The native check is made only for pins that have a site, because of the short-circuit.
        return packagePin.getSite() != null
                && signali.SigTree_canProhibit(m_cPtr,fplan.getCPtr(), packagePin.getCPtr());  
    }

    /** True when the netlist fixes a port to the pin. */
    public boolean isPinFixed(Floorplan fplan, PackagePin packagePin) {
        return signali.SigTree_isPinFixed(m_cPtr, fplan.getCPtr(), packagePin.getCPtr());
    }

    /** True when the pin is free to take a port. */
    public boolean isPinAvailable(Floorplan fplan, PackagePin packagePin) {
        return signali.SigTree_isPinAvailable(m_cPtr, fplan.getCPtr(), packagePin.getCPtr());
    }
    
    public Collection getDeviceSet(Floorplan fp, Object o) {
        // Banks of the package pins the floorplan maps to the object, each once in a HashSet; pins
        // without a bank are skipped.
        Set ds = new HashSet();
        Iterator i = fp.getPackagePins(o).iterator();
        while(i.hasNext()) {
            PackagePin ppin = (PackagePin) i.next();
            IoBank iodev = ppin.getBank();
            if(iodev != null) ds.add(iodev);
        }
        return ds;
    }
    
    public IoBank getCommonDevice(SignalBus s, Floorplan fplan) {
        // Unlike findBank, bits without a package pin are ignored; placed bits in two banks give
        // null, and a bus with no placed bits gives null.
        IoBank common = null;
        Iterator i = s.collectBits().iterator();
        while(i.hasNext()) {
            Signal sig = (Signal) i.next();
            PackagePin pp = getPackagePinOf(fplan, sig);
            if(pp != null) {
                IoBank dev = pp.getBank();
                if(common == null) {
                    common = dev;
                } else {
                    if(!common.equals(dev)) return null;
                }
            }
        }
        return common;
    }

    public int getSignalCount() {
        return getRoot().getFlatSignalCount();
    }

    public boolean isEmpty() {
        return getSignalCount() == 0;
    }
    
    public ArrayList getPhaseNames(Floorplan fplan) {
        // Distinct phase names of all flat signals, sorted as strings; "(default)" sorts before
        // any name that begins with a letter or digit.
        ArrayList phaseNames = new ArrayList();

        SignalIterator sit = getRoot().flatSignalIterator();
        while(sit.hasNext()) {
            String phasename = getPhaseName(fplan, sit.nextSignal());
            if(!phaseNames.contains(phasename))
                phaseNames.add(phasename);
        }
        java.util.Collections.sort(phaseNames);
        return phaseNames;
    }
    
    private BusReport analyzeBus(SignalBus sb) {
        // The report is tied to this resolver and filled in place by the native bus analysis.
        BusReport bodb = new BusReport(this);
        signali.HASGUtils_analyzeBus(sb.getCPtr(), bodb.getCPtr());
        return bodb;
    }
 
    public int getUserColCount(Floorplan fplan) {
        return signali.SigTree_getUserColCount(m_cPtr, fplan.getCPtr());
    }
    
    public StringIterator getUserColNameIter(Floorplan fplan) {
        final long cptr = signali.SigTree_createUserColNameIter(m_cPtr, fplan.getCPtr());
        return new StringIterator(cptr);
    }

    /** The names of the floorplan's user-defined pin columns, in the engine's order. */
    public List getUserColNames(Floorplan fplan) {
        List names = new ArrayList();
        StringIterator it = getUserColNameIter(fplan);
        while (it.hasNext()) {
            names.add(it.next());
        }
        return names;
    }

    public boolean hasUserCol(Floorplan fplan, String col) {
        return signali.SigTree_hasUserCol(m_cPtr, fplan.getCPtr(), col);
    }
    
    public String getUserColValue(Floorplan fplan, String col, PackagePin ppin) {
        return  signali.SigTree_getUserColValue(m_cPtr, fplan.getCPtr(), col, ppin.getCPtr());
    }

    public boolean hasPhaseName(Floorplan fplan, Signal sig) {
        return signali.SigTree_hasPhaseName(m_cPtr, fplan.getCPtr(), sig.getCPtr());
    }
    
    public String getPhaseName(Floorplan fplan, Signal sig) {
        // A signal with no phase gets DEFAULT_PHASE_NAME; otherwise the engine's name is
        // normalized, so "default" in any letter case also becomes "(default)".
        if(!hasPhaseName(fplan, sig)) {
            return DEFAULT_PHASE_NAME;
        }
        return normalizePhase(
            signali.SigTree_getPhaseName(m_cPtr, fplan.getCPtr(), sig.getCPtr()));
    }
    
    public String getBusPhaseName(Floorplan fplan, SignalBus bus) {
        // All bits must share one phase, else null; bit names are already normalized, so "default"
        // and "(default)" bits agree, and an empty bus gives null.
        String phaseName = null;
        for(SigBusBitIter bits = bus.createBitIter(); bits.hasNext(); ) {
            ComplementSignal bit = bits.nextBit();
            String newPhaseName = getPhaseName(fplan, bit);
            if(phaseName == null) {
                phaseName = newPhaseName;
            } else {
                if(!phaseName.equals(newPhaseName)) {
                    return null;
                }
            }
        }
        return normalizePhase(phaseName);
    }
    
    public static boolean isDefault(String phasename) {
        // phasename must not be null, since equals is called on it; the label must match exactly
        // and the alias in any case.
        return phasename.equals(DEFAULT_PHASE_NAME) ||
                phasename.equalsIgnoreCase(DEFAULT_PHASE_ALIAS);
    }
    
    private String normalizePhase(String phasename) {
        return (phasename != null && isDefault(phasename))
            ? DEFAULT_PHASE_NAME
            : phasename;
    }

    //
    // Only IN or INOUT terminals on a device supporting InTerm can use it
    //
    public boolean canUseInTerm(Floorplan fplan, IoStandard iostd,
            TerminalType ttype) {
        boolean inTermCapable = true;

        // A null terminal type passes this first check; an OUT terminal fails at once, and a
        // package without InTerm support fails next.
        if(ttype != null && ttype != TerminalType.IN && ttype != TerminalType.INOUT) {
            inTermCapable = false;
        } else if (!fplan.getDevicePackage().supportsInTermForPkg()) {
            // Device does not support InTerm
            inTermCapable = false;
        } else if(iostd != null) {
            // Reached only when the package supports InTerm; with no IO standard the answer stays
            // true, otherwise the engine decides for the standard.
            inTermCapable = signali.SigTree_supportsInTerm(
                        fplan.getCPtr(), iostd.getCPtr());
        }

        return inTermCapable;
    }

    boolean canHaveInTermType(Floorplan fplan, Signal sig) {
        return signali.SigTree_canHaveInTermType(getCPtr(), fplan.getCPtr(), sig.getCPtr());
    }

    //
    // Only OUT or INOUT terminals on a device supporting OutTerm can use it
    //
    public boolean canUseOutTerm(Floorplan fplan, IoStandard iostd,
            TerminalType ttype) {
        boolean outTermCapable = true;

        // Mirrors canUseInTerm for output terminals: IN fails, OUT, INOUT and null pass on to the
        // package and standard checks.
        if(ttype != null && ttype != TerminalType.OUT && ttype != TerminalType.INOUT) {
            outTermCapable = false;
        } else if (!fplan.getDevicePackage().supportsOutTermForPkg()) {
            // Device does not support OutTerm
            outTermCapable = false;
        } else if(iostd != null) {
            outTermCapable = signali.SigTree_supportsOutTerm(
                        fplan.getCPtr(), iostd.getCPtr());
        }

        return outTermCapable;
    }

    boolean canHaveOutTermType(Floorplan fplan, Signal sig) {
        return signali.SigTree_canHaveOutTermType(getCPtr(), fplan.getCPtr(), sig.getCPtr());
    }

    // Tests whether the signal's terminal is visible
    public boolean isNetVisible( Floorplan fplan, Signal sig )
    {
        return fplan.getFloorplanApi().isVisible(sig.getTerm());
    }

    //
    // Collects the signals of the given selection whose terminals are visible
    //
    public Collection getVisibleSignals(Floorplan fplan, Object tag ) {
        Set c = new HashSet();
        // Each object getUserObjects returns is cast to Signal and kept when its terminal is
        // visible in the floorplan API; duplicates collapse in the set.
        Iterator it = getUserObjects(fplan, tag).iterator();
        while(it.hasNext()) {
            Signal sim = (Signal) it.next();
            if(fplan.getFloorplanApi().isVisible(sim.getTerm())) {
                c.add(sim);
            }
        }
        return c;
    }

    //
    // Collects buses and signals with invalid slew settings, recursing into
    // sub-interfaces
    //
    public void collectUnassigned(Floorplan fplan, SignalInterface nextif, ArrayList uxl, ArrayList uxp) {
        // Depth-first: sub-interfaces are handled before this interface's own buses and signals,
        // and results accumulate in the caller's lists.
        SignalGroupIterator sgit = nextif.sigIfcIterator();
        while(sgit.hasNext()) {
            SignalInterface sigif = sgit.nextInterface();
            collectUnassigned(fplan, sigif, uxl, uxp);
        }

        SignalBusIterator sbit = nextif.sigBusIterator();
        while(sbit.hasNext()) {
            SignalBus sb = sbit.nextBus();
            // A bus that fails both slew checks goes whole into uxl; otherwise only its failing
            // bits go to uxp, so no bus appears in both forms.
            if(!isBusSlewMatching(fplan, sb) && !isBusSlewValid(fplan, sb)) {
                uxl.add(sb);
            } else {
                for(Iterator itSig = sb.collectBits().iterator(); itSig.hasNext(); ) {
                    Signal s = (Signal) itSig.next();
                    if(!isSlewMatching(fplan, s) && !isSlewValid(fplan, s)) {
                        Signal signal = s;
                        uxp.add(signal);
                    }
                }
            }
        }

        SignalIterator sgi = nextif.signalIterator();
        while(sgi.hasNext()) {
            Signal s = sgi.nextSignal();
            if(!isSlewMatching(fplan, s) && !isSlewValid(fplan, s)) {
                Signal signal = s;
                uxp.add(signal);
            }
        }
    }

    //
    // Signals that cannot be assigned; null if there are none
    //
    public Collection filterUnassignedFromCollection(Floorplan fplan, Collection ciit) {
        // Returns null rather than an empty collection when every signal is assignable, so callers
        // must test for null.
        Collection uxp = new ArrayList();

        for(Iterator sigit = ciit.iterator(); sigit.hasNext(); ) {
            Signal sig = (Signal) sigit.next();
            if(!isPinAssignable(fplan, sig)) {
                uxp.add(sig);
            }
        }

        return uxp.isEmpty() ? null : uxp;
    }

    public boolean isPinAssignable(Floorplan fplan, Signal s) {
        // A signal with no single IO standard counts as assignable; otherwise the floorplan
        // decides whether it can be assigned with that standard.
        IoStandard iostd = getIoStandard(fplan, s);
        return (iostd == null) || fplan.canAssign(
                Collections.singleton(s),
                iostd);
    }

    public boolean isBusAssignable(Floorplan fplan, SignalBus sb) {
        boolean allis = true;
        // The loop stops at the first bit that cannot be assigned; an empty bus gives true.
        for(SigBusBitIter bits = sb.createBitIter(); allis && bits.hasNext(); ) {
            allis = isPinAssignable(fplan, bits.nextBit());
        }
        return allis;
    }

    //
    // Signals with an invalid drive strength; null if there are none
    //
    public Collection filterNotPullable(Floorplan fplan, Collection notdefp) {
        // Signals whose drive is not one their IO standard offers; null when there are none.
        Collection uxp = new ArrayList();

        for(Iterator sigit = notdefp.iterator(); sigit.hasNext(); ) {
            Signal sig = (Signal) sigit.next();
            if(!isSignalOutputValid(fplan, sig)) {
                uxp.add(sig);
            }
        }
        return uxp.isEmpty() ? null : uxp;
    }

    // Signals with an invalid slew; null if there are none
    public Collection filterNotOcTerm(Floorplan fplan, Collection iit) {
        // Signals whose slew their IO standard does not offer; null when there are none.
        Collection uxp = new ArrayList();

        for(Iterator sigit = iit.iterator(); sigit.hasNext(); ) {
            Signal sig = (Signal) sigit.next();
            if(!isSlewValid(fplan, sig)) {
                uxp.add(sig);
            }
        }
        return uxp.isEmpty() ? null : uxp;
    }

    /**
     * Collects buses with invalid drive settings, and signals with invalid
     * slew or drive settings, recursing into sub-interfaces.
     */
    public void collectUnassignedBuses(Floorplan fplan, SignalInterface nextif, ArrayList uxl, ArrayList uxp) {
        SignalGroupIterator sgit = nextif.sigIfcIterator();
        while(sgit.hasNext()) {
            SignalInterface sigif = sgit.nextInterface();
            collectUnassignedBuses(fplan, sigif, uxl, uxp);
        }

        SignalBusIterator sbit = nextif.sigBusIterator();
        while(sbit.hasNext()) {
            SignalBus sb = sbit.nextBus();
            // Buses are tested on drive, their bits as a fallback on slew, and direct signals on
            // drive, each needing both checks of its pair to fail.
            if(!isBusDriveValid(fplan, sb) && !isBusOutputValid(fplan, sb)) {
                uxl.add(sb);
            } else {
                for(Iterator itSig = sb.collectBits().iterator(); itSig.hasNext(); ) {
                    Signal s = (Signal) itSig.next();
                    if(!isSlewMatching(fplan, s) && !isSlewValid(fplan, s)) {
                        Signal signal = s;
                        uxp.add(signal);
                    }
                }
            }
        }

        SignalIterator sgi = nextif.signalIterator();
        while(sgi.hasNext()) {
            Signal s = sgi.nextSignal();
            if(!isDriveValid(fplan, s) && !isSignalOutputValid(fplan, s)) {
                Signal signal = s;
                uxp.add(signal);
            }
        }
    }

    // Common VRef of the signals' IO standards, or "(Multiple)" if they differ
    public Object getCommonVcc(Floorplan fplan, Collection sigs) {
        // Reduces the signals' IO standard VRef values to one Float; a leading null lets the next
        // value seed, while a null after a value differs from it. Values 0.75, 0.75 give 0.75 and
        // 0.75, 0.9 give "(Multiple)".
        Float values = null;
        Iterator i = sigs.iterator();
        while(i.hasNext()) {
            Signal sig = (Signal) i.next();
            IoStandard stds = getIoStandard(fplan, sig);
            Float vcc = (stds != null) && stds.hasVRef() ? Float.valueOf(stds.getVRef()) : null;
            if(values == null) {
                values = vcc;
            } else {
                if(!values.equals(vcc)) {
                    return "(Multiple)";
                }
            }
        }
        return values;
    }

    //
    // Groups the signals into single ports and the buses they belong to
    //
    public Map groupByPort(Map items) {
        // Map keys are ignored and each value must be a collection of signals; bits are replaced
        // by their bus, and each ObjectType key is present only when its set is non-empty.
        Set sigs = new HashSet();
        Set sb = new HashSet();
        for(Iterator ss = items.values().iterator(); ss.hasNext(); ) {
            for(Iterator i = ((Collection) ss.next()).iterator(); i.hasNext(); ) {
                Signal signal = (Signal) i.next();
                SignalBus iodev = getBusOf(signal);
                if(iodev != null) {
                    sb.add(iodev);
                } else {
                    sigs.add(signal);
                }
            }
        }
        Map data = new HashMap();
        if(!sigs.isEmpty()) {
            data.put(ObjectType.PORT, sigs);
        }
        if(!sb.isEmpty()) {
            data.put(ObjectType.PORT_BUS, sb);
        }
        return data;
    }

    //
    // Groups the invalid signals by the property that fails
    //
    public Map getPropertyGroups(Floorplan fplan, Collection oldselIt) {
        // Each of the three filters runs over the whole selection, so one signal can appear under
        // several property keys; a key is added only when its filter found something.
        Map ret = new HashMap();
        Collection data = filterUnassignedFromCollection(fplan, oldselIt);

        if(data != null && !data.isEmpty()) {
            Collection sigs = (Collection) ret.get(SignalProperty.IOSTANDARD);
            if(sigs == null) {
                ret.put(SignalProperty.IOSTANDARD, sigs = new HashSet());
            }
            sigs.addAll(data);
        }

        data = filterNotPullable(fplan, oldselIt);
        if(data != null && !data.isEmpty()) {
            Collection sigs = (Collection) ret.get(SignalProperty.DRIVE);
            if(sigs == null) {
                ret.put(SignalProperty.DRIVE, sigs = new HashSet());
            }
            sigs.addAll(data);
        }

        data = filterNotOcTerm(fplan, oldselIt);
        if(data != null && !data.isEmpty()) {
            Collection sigs = (Collection) ret.get(SignalProperty.SLEW);
            if(sigs == null) {
                ret.put(SignalProperty.SLEW, sigs = new HashSet());
            }
            sigs.addAll(data);
        }
        return ret;
    }

    //
    // Flattens interfaces and buses of the selection into signals
    //
    public Collection flattenSelection(Collection oldselIt) {
        // Every element must be a Selectable; interfaces and buses are expanded to their signals,
        // other selectables are ignored and duplicates merge.
        Set sigs = new HashSet();
        Iterator it = oldselIt.iterator();
        while(it.hasNext()) {
            Selectable s = (Selectable) it.next();
            
            if(s instanceof SignalInterface) {
                SignalInterface sigif = (SignalInterface) s;

                sigs.addAll(sigif.getFlatSignalCollection());
            } else if(s instanceof SignalBus) {
                SignalBus sb = (SignalBus) s;

                sigs.addAll(sb.collectBits());
            } else if(s instanceof Signal) {
                sigs.add((Signal) s);
            }
        }
        return sigs;
    }
    
    public List getUserObjects(Floorplan fplan, Object selo) {
        return fplan.collectSignals(selo);
    }

    /**
     * The ports of the selection (as getUserObjects collects them) that can still be placed: those
     * not fixed to a package pin.
     */
    public List getPlaceablePorts(Floorplan fplan, Object selo) {
        // A port is placeable when getFixedPlacements is empty, meaning it has no pin or its
        // placement is not fixed; each collected object is cast to Signal.
        List placeable = new ArrayList();
        for (Object o : getUserObjects(fplan, selo)) {
            Signal signal = (Signal) o;
            if (getFixedPlacements(fplan, signal).isEmpty())
                placeable.add(signal);
        }
        return placeable;
    }
}
