/*
 * Works out, for one selected object and one SignalProperty, whether the property applies, what is
 * explicitly set, what the default is, whether the value is valid or equals the default, and what
 * single value or multiple-values marker to show. It also lists placement choices for pins and
 * signals. A single Signal is answered from native SigTree_ calls and the SignalResolver taken
 * from the floorplan's netlist. Every other object type is either mapped to its signal or recursed
 * over, with the members' answers merged. The queries call each other heavily: display calls
 * support, validity and defined-or-default lookups, and validity depends on the resolved IO
 * standard. Every answer lands in one static cache, so it stays fixed until invalidateCache(fp)
 * evicts that floorplan's entries.
 */
package ui.data.signal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ui.cmd.ObjectCommands;
import ui.data.Floorplan;
import ui.data.ahier.TerminalType;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.FloatVector;
import ui.data.device.ByteGroup;
import ui.data.device.DiffTermAdvType;
import ui.data.device.OptionalDriveHelper;
import ui.data.device.EqualizationType;
import ui.data.device.PackagePin;
import ui.data.device.PreEmphasisType;
import ui.data.device.PullType;
import ui.data.device.SlewType;
import ui.data.device.IoBank;
import ui.data.device.IoBankInfo;
import ui.data.device.IoSignalType;
import ui.data.device.IoStandard;
import ui.data.device.InTermType;
import ui.data.device.LvdsPreEmphasis;
import ui.data.device.OdtSetting;
import ui.data.device.OffChipTerm;
import ui.data.device.OffChipTermMgr;
import ui.data.device.OffsetCntrlType;
import ui.data.device.OutTermType;
import ui.data.device.OutputImpedanceType;
import ui.data.device.bel.Bel2;
import ui.data.device.collections.HDARPinGroupVec;
import ui.data.grip.grip;
import ui.data.netlist.TerminalObject;
import ui.data.place.PlaceApi;
import ui.data.place.PlaceLocSet;
import ui.project.Project;
import ui.project.projecti;

/**
 * Resolves signal I/O attributes (standard, drive, slew, pull, termination, direction and the
 * rest) for any selectable object and memoizes every answer. A Signal is resolved directly.
 * Containers such as SignalBus, SignalInterface, SelectableGroup, Collection, SignalGroup,
 * PByteGroup and ByteGroup are resolved by recursing into their members. PackagePin, IoBank and
 * TerminalObject are resolved through the signal they map to.
 */
public class SignalAttributeResolver {
	/**
	 * Static, so every instance shares it. An entry is keyed by the ValueKind of the asking method
	 * plus floorplan, object and property, so the same object asked through two different methods
	 * is cached twice. Only invalidateCache removes entries.
	 */
	private static ValueCache memoCache = new ValueCache();
	
	/**
	 * Validity check that answers true whenever the question does not apply: an unavailable pin,
	 * an unsupported property, a pin without a signal, or an object of an unlisted type. A
	 * container is valid only if every member is valid, so an empty container counts as valid.
	 */
	public boolean isValid(Floorplan fp, Object selectedObject, SignalProperty property) {
		// Every query in this class starts with this lookup and then computes. Each return path
		// stores its answer through put2, which also hands the value back, so any new branch must
		// return through put2 or its answer is recomputed on every call.
		if (memoCache.contains(ValueKind.isValid, fp, selectedObject, property))
			return memoCache.<Boolean>get2(ValueKind.isValid, fp, selectedObject, property);

		// The resolver is fetched once and reused by the per-property checks below and by the pin
		// and group branches.
		SignalResolver signalResolver = fp.getNetlist().getSigTree();
		
		if (selectedObject instanceof Signal) {
			Signal signal = (Signal) selectedObject;
			// Signals on unavailable pins and unsupported properties both count as valid, so a
			// property is only reported invalid where it actually applies.
			if (PackagePin.isUnavailable(fp, signal))
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, true);
			
			if (!isSupported(fp, selectedObject, property))
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, true);

			IoStandard ioStdSpec = null;
			// Every property except DIRECTION is judged against the resolved IO standard. If the
			// defined-or-default standard is missing or ambiguous, the property is invalid before
			// the switch is reached. A property the switch does not list leaves this branch and
			// gets the final true.
			if (property != SignalProperty.DIRECTION)
			{
				Collection voltageCollection = getDefinedOrDefaultValues(fp, selectedObject, SignalProperty.IOSTANDARD);
				// Exactly one entry is required; for a single signal the lookup returns a
				// one-element set, or null when IOSTANDARD is unsupported.
				if (voltageCollection != null && voltageCollection.size() == 1)
					ioStdSpec = (IoStandard) voltageCollection.iterator().next();
				else
					return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, false);
			}
			switch (property) {
			case IOSTANDARD:
			{
				// The allowed-standard check takes a set of signals, so the single signal is
				// wrapped in a one-element set.
				boolean val = fp.isIoStandardAllowed(Collections.singleton(signal), ioStdSpec);
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, val);
			}
				
			
			case DRIVE:
			{
				IoStandard ioStd = ioStdSpec;
				// Valid when the drive strength the resolver reports for the signal appears in the
				// standard's list of strengths. For example, a drive of 12 against strengths {4,
				// 8, 12} is valid and 16 is not.
				boolean found = ioStd.getDrvStrengths().contains(signalResolver.getDriveStrength(fp, signal));
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, found);
			}

			case SLEW:
			{
				// Slew is looked up as its own defined-or-default value and must resolve to
				// exactly one SlewType that the IO standard offers.
				Collection slewTypes = getDefinedOrDefaultValues(fp, selectedObject, SignalProperty.SLEW);
				if (slewTypes != null && slewTypes.size() == 1) {
					IoStandard ioStd = ioStdSpec;
					boolean supported = ioStd.hasSlewType(
							(SlewType) slewTypes.iterator().next());
					return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, supported);
				}
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, false);
			}

			// Pull type is never compared with the standard, so it is valid as soon as the IO
			// standard resolves.
			case PULLTYPE:
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, true);

			case IN_TERM:
				Collection<InTermType> inTerm = getDefinedOrDefaultValues(fp, selectedObject, SignalProperty.IN_TERM);
				// Input termination needs one resolved value and a signal that can carry an input
				// termination. The value itself is not checked against the standard; output
				// termination below follows the same rule.
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, (inTerm != null && inTerm.size() == 1) && signalResolver.canHaveInTermType(fp, signal));

			case OUT_TERM:
				Collection outTerm = getDefinedOrDefaultValues(fp, selectedObject, SignalProperty.OUT_TERM);
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, (outTerm != null && outTerm.size() == 1) && signalResolver.canHaveOutTermType(fp, signal));

			case DIRECTION:
				TerminalType tt = signal.getTermType();
				
				// Direction is the one property checked without an IO standard: any terminal type
				// listed by TerminalType.getDirections() is valid.
				boolean directionValid = Arrays.asList(TerminalType.getDirections()).contains(tt);
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, directionValid);
				
			case OFFCHIP_TERM:
				Collection octs = getDefinedOrDefaultValues(fp, selectedObject, SignalProperty.OFFCHIP_TERM);
				if (octs != null && octs.size() == 1) {
					OffChipTerm oct = (OffChipTerm) (octs.iterator().next());
					// The resolved off-chip termination must be one of those the global manager
					// offers for this particular signal.
					return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, OffChipTermMgr.getGlobal().getOffChipTerms(fp, signal).contains(oct));
				}
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, false);

			case OUTPUT_IMPEDANCE:
			{
				OutputImpedanceType outputImpedanceType = signalResolver.getOutputImpedanceOrDefault(fp, signal);
				// The OrDefault getters supply a value even when nothing is set, so these checks
				// only reject a result that is not among the enum's values(), such as null. The
				// six cases that follow work the same way.
				boolean valueKnown = Arrays.asList(OutputImpedanceType.values()).contains(outputImpedanceType);
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, valueKnown);
			}

			case ODT:
			{
				OdtSetting odtSetting = signalResolver.getOdtOrDefault(fp, signal);
				boolean valueKnown = Arrays.asList(OdtSetting.values()).contains(odtSetting);
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, valueKnown);
			}

			case OFFSET_CNTRL:
			{
				OffsetCntrlType offsetCntrlType = signalResolver.getOffsetControlOrDefault(fp, signal);
				boolean valueKnown = Arrays.asList(OffsetCntrlType.values()).contains(offsetCntrlType);
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, valueKnown);
			}

			case PRE_EMPHASIS:
			{
				PreEmphasisType preEmphasisType = signalResolver.getPreEmphasisOrDefault(fp, signal);
				boolean valueKnown = Arrays.asList(PreEmphasisType.values()).contains(preEmphasisType);
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, valueKnown);
			}

			case EQUALIZATION:
			{
				EqualizationType equalizationType = signalResolver.getEqualizationOrDefault(fp, signal);
				boolean valueKnown = Arrays.asList(EqualizationType.values()).contains(equalizationType);
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, valueKnown);
			}

			case DIFF_TERM_ADV:
			{
				DiffTermAdvType diffTermAdvType = signalResolver.getDiffTermAdvOrDefault(fp, signal);
				boolean valueKnown = Arrays.asList(DiffTermAdvType.values()).contains(diffTermAdvType);
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, valueKnown);
			}

			case LVDS_PRE_EMPHASIS:
			{
				LvdsPreEmphasis lvdsPreEmphasis = signalResolver.getLvdsPreEmphasisOrDefault(fp, signal);
				boolean valueKnown = Arrays.asList(LvdsPreEmphasis.values()).contains(lvdsPreEmphasis);
				return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, valueKnown);
			}
			}
		} else if (selectedObject instanceof SignalBus) {
			// A bus is judged bit by bit and stops at the first invalid bit. Each bit's answer is
			// cached under its own key, so a later query on that bit alone reuses it.
			SignalBus content = (SignalBus) selectedObject;
			Collection<Signal> signals = content.collectBits();
			for (Signal signal : signals) {
				if (!isValid(fp, signal, property))
					return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, false);
			}
			return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, true);

		} else if (selectedObject instanceof SignalInterface) {
			// Plain signals are checked first, then buses, then nested interfaces, each through
			// the general isValid so that it reaches its own branch. The first failure ends the
			// scan.
			SignalInterface signalInterface = (SignalInterface) selectedObject;
			SignalIterator sigit = signalInterface.signalIterator();
			while (sigit.hasNext()) {
				Signal signal = sigit.nextSignal();
				if (!isValid(fp, signal, property))
					return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, false);
			}
			SignalBusIterator busit = signalInterface.sigBusIterator();
			while (busit.hasNext()) {
				Object bus = busit.nextBus();
				if (!isValid(fp, bus, property))
					return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, false);
			}
			SignalGroupIterator grpit = signalInterface.sigIfcIterator();
			while (grpit.hasNext()) {
				Object grp = grpit.nextInterface();
				if (!isValid(fp, grp, property))
					return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, false);
			}
			return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, true);
		}
		
		else if (selectedObject instanceof PackagePin) {
			// A pin with no signal has nothing to check and counts as valid.
			Signal sig = signalResolver.getSignalOfPin(fp, (PackagePin) selectedObject);
			return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, sig==null || isValid(fp, sig, property));
		}
		else if (selectedObject instanceof IoBank) 
			return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, isValid(fp, ((IoBank) selectedObject).getPins(), property));
		
		else if (selectedObject instanceof TerminalObject) {
			// A terminal whose signal resolves to null matches none of the instanceof tests in the
			// recursive call and gets the final true.
			Signal sig = signalResolver.getSignalOf((TerminalObject) selectedObject);
			return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, isValid(fp, sig, property));
		}
		else if (selectedObject instanceof SelectableGroup) {
			SelectableGroup sg = (SelectableGroup) selectedObject;
			// Every child must be valid. Children can be of any handled type, including further
			// groups, which recurse again.
			Object[] childObjs = sg.getChildren().toArray();
			for (int i=0; i<childObjs.length; i++)
				if (!isValid(fp, childObjs[i], property))
					return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, false);
            return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, true);
		}
		else if (selectedObject instanceof Collection) {
			Object[] objs = ((Collection) selectedObject).toArray();
			for (int i=0; i<objs.length; i++)
				if (!isValid(fp, objs[i], property))
					return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, false);
            return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, true);
		}
		else if (selectedObject instanceof SignalGroup || selectedObject instanceof ByteGroup) {
			// Signal and byte groups are expanded to their member signals through getUserObjects,
			// and every member must be valid.
			List<Signal> signals = signalResolver.getUserObjects(fp, selectedObject);
			for (Signal sig : signals)
				if (!isValid(fp, sig, property))
					return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, false);
            return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, true);
		}
		// Objects of any other type reach this point as valid.
		return memoCache.put2(ValueKind.isValid, fp, selectedObject, property, true);
	}
	
	/**
	 * Reports whether the value in effect is the default, comparing what the native layer holds
	 * for the signal with the single entry from getDefaultValues. An unset value counts as
	 * default. A container is default only when every member is, so an empty container counts as
	 * default.
	 */
	public boolean isDefault(Floorplan fp, Object selectedObject, SignalProperty property) {
		if (memoCache.contains(ValueKind.isDefault, fp, selectedObject, property))
			return memoCache.<Boolean>get2(ValueKind.isDefault, fp, selectedObject, property);

		if (selectedObject instanceof Signal) {
			Signal signal = (Signal) selectedObject;

			// true if unsupported or no value is defined
			if (!isSupported(fp, selectedObject, property))
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);

			SignalResolver signalResolver = fp.getNetlist().getSigTree();

			switch (property) {
			case IOSTANDARD:
				// A zero native pointer means no standard is assigned, which counts as default.
				// Otherwise the assigned standard must equal the one default for the signal's
				// type.
				long ptr = signali.SigTree_getIOStd(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr());
				IoStandard ioStd = (ptr != 0) ? new IoStandard(ptr) : null;
				if (ioStd == null)
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
				
				Collection valueSet = getDefaultValues(fp, selectedObject, property);
				if (valueSet != null && valueSet.size() == 1) {
					IoStandard defaultIoStd = (IoStandard) valueSet.iterator().next();
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, ioStd.equals(defaultIoStd));
				}
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);

			case DRIVE:
				// Drive comes back as an optional that unwraps to null when unset. The comparison
				// unboxes both values, so an assigned 8 against a default of 8 is default, and an
				// assigned 8 against a default of 12 is not.
				Integer drv = OptionalDriveHelper.unwrap(signali.SigTree_getDrvStrength(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				if (drv == null)
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
				valueSet = getDefaultValues(fp, selectedObject, property);
				if (valueSet != null && valueSet.size() == 1) {
					Integer defaultDrvStrength = (Integer) valueSet.iterator().next();
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, drv == defaultDrvStrength.intValue());
				}
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);

			case SLEW:
				valueSet = getDefaultValues(fp, selectedObject, property);
				if (valueSet != null && valueSet.size() == 1) {
					// With one default slew available, a signal that has no defined slew is
					// default whatever the native getter returns. A slew id that maps to no
					// SlewType is also treated as default.
					if (!isDefinedValues(fp, selectedObject, property))
						return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
					SlewType defaultSlewType = (SlewType) valueSet.iterator().next();
					SlewType slewType = SlewType.fromId(signali.SigTree_getSlewType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, (slewType == null || slewType.equals(defaultSlewType)));
				}
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);

			case PULLTYPE:
				valueSet = getDefaultValues(fp, selectedObject, property);
				if (valueSet != null && valueSet.size() == 1) {
					PullType defaultPullType = (PullType) valueSet.iterator().next();
					// A pull id that maps to no PullType counts as default; otherwise it must
					// equal the single default entry.
					PullType pullType = PullType.fromId(signali.SigTree_getPullType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, (pullType == null || pullType.equals(defaultPullType)));
				}
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);

			case IN_TERM:
				// An unmapped input termination id counts as default. NONE is compared like any
				// other value; getDefaultValues gives NONE as the default termination.
				InTermType inTermType = InTermType.fromId(signali.SigTree_getInTermType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				if (inTermType == null)
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
				valueSet = getDefaultValues(fp, selectedObject, property);
				if (valueSet != null && valueSet.size() == 1) {
					InTermType defaultInTermType = (InTermType) valueSet.iterator().next();
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, inTermType.equals(defaultInTermType));
				}
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);

			case OUT_TERM:
				OutTermType outTermType = OutTermType.fromId(signali.SigTree_getOutTermType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				if (outTermType == null)
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
				valueSet = getDefaultValues(fp, selectedObject, property);
				if (valueSet != null && valueSet.size() == 1) {
					OutTermType defaultOutTermType = (OutTermType) valueSet.iterator().next();
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, outTermType.equals(defaultOutTermType));
				}
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);

			case OFFCHIP_TERM:
				// Off-chip termination follows the IO standard rule: a zero pointer is default;
				// otherwise the term must equal the one default term.
				long ptr2 = signali.SigTree_getOCTerm(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr());
				OffChipTerm offChipTerm = (ptr2!=0)?new OffChipTerm(ptr2):null;
				if (offChipTerm == null)
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
				
				valueSet = getDefaultValues(fp, selectedObject, property);
				if (valueSet != null && valueSet.size() == 1) {
					OffChipTerm defaultOffChipTerm = (OffChipTerm) valueSet.iterator().next();
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property,
							offChipTerm.equals(defaultOffChipTerm));
				}
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);
				
			case OUTPUT_IMPEDANCE:
				// These properties are never compared with a default value. They are default
				// exactly when the resolver reports no explicit setting for the signal.
				boolean is_set = signalResolver.hasOutputImpedance(fp, signal);
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, !is_set);

			case ODT:
				is_set = signalResolver.hasOdt(fp, signal);
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, !is_set);

			case OFFSET_CNTRL:
				is_set = signalResolver.hasOffsetControl(fp, signal);
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, !is_set);

			case PRE_EMPHASIS:
				is_set = signalResolver.hasPreEmphasis(fp, signal);
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, !is_set);

			case EQUALIZATION:
				is_set = signalResolver.hasEqualization(fp, signal);
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, !is_set);

			case DIFF_TERM_ADV:
				is_set = signalResolver.hasDiffTermAdv(fp, signal);
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, !is_set);

			case LVDS_PRE_EMPHASIS:
				is_set = signalResolver.hasLvdsPreEmphasis(fp, signal);
				return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, !is_set);
			}
		} else if (selectedObject instanceof SignalBus) {
			// The container branches mirror isValid: every bit or member must be default, and the
			// first non-default member ends the scan.
			SignalBus content = (SignalBus) selectedObject;
			Collection<Signal> signals = content.collectBits();
			for (Signal signal : signals) {
				if (!isDefault(fp, signal, property))
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);
			}
			return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);

		} else if (selectedObject instanceof SignalInterface) {
			SignalInterface signalInterface = (SignalInterface) selectedObject;
			SignalIterator sigit = signalInterface.signalIterator();
			while (sigit.hasNext()) {
				Signal signal = sigit.nextSignal();
				if (!isDefault(fp, signal, property))
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);
			}
			SignalBusIterator busit = signalInterface.sigBusIterator();
			while (busit.hasNext()) {
				Object bus = busit.nextBus();
				if (!isDefault(fp, bus, property))
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);
			}
			SignalGroupIterator grpit = signalInterface.sigIfcIterator();
			while (grpit.hasNext()) {
				Object grp = grpit.nextInterface();
				if (!isDefault(fp, grp, property))
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);
			}
			return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
		}
		
		else if (selectedObject instanceof PackagePin) {
			SignalResolver nl = fp.getNetlist().getSigTree();
			Signal sig = nl.getSignalOfPin(fp, (PackagePin) selectedObject);
			// A pin with no signal is reported as default.
			return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, sig==null || isDefault(fp, sig, property));
		}
		else if (selectedObject instanceof IoBank) 
			return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, isDefault(fp, ((IoBank) selectedObject).getPins(), property));
		
		else if (selectedObject instanceof TerminalObject) {
			SignalResolver nl = fp.getNetlist().getSigTree();
			Signal sig = nl.getSignalOf((TerminalObject) selectedObject);
			return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, isDefault(fp, sig, property));
		}
		else if (selectedObject instanceof SelectableGroup) {
			SelectableGroup sg = (SelectableGroup) selectedObject;
			Iterator<?> it = sg.getChildren().iterator();
			while (it.hasNext()) {
				Object childObj = it.next();
				if (!isDefault(fp, childObj, property))
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);
			}
            return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
		}
		else if (selectedObject instanceof Collection) {
			Collection c = (Collection) selectedObject;
			Iterator it = c.iterator();
			while (it.hasNext()) {
				Object childObj = it.next();
				if (!isDefault(fp, childObj, property))
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);
			}
            return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
		}
		else if (selectedObject instanceof SignalGroup || selectedObject instanceof ByteGroup) {
			List<Signal> signals = fp.getNetlist().getSigTree().getUserObjects(fp, selectedObject);
			for (Signal sig : signals)
				if (!isDefault(fp, sig, property))
					return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, false);
            return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
		}
		// Unlisted object types reach this point as default, and so do Signal properties the
		// switch omits, such as DIRECTION.
		return memoCache.put2(ValueKind.isDefault, fp, selectedObject, property, true);
	}
	
	
	/**
	 * Consistent when nothing is defined or every defined value is equal. The explicit empty check
	 * is needed because allEqual returns false for an empty collection. For example, a bus whose
	 * bits define drives 8, 8 and nothing is consistent, while one with 8 and 12 is not.
	 */
	public boolean isConsistent(Floorplan fp, Object selectedObject, SignalProperty property) {
		Collection valueSet = getDefinedValues(fp, selectedObject, property);
		return ((valueSet == null || valueSet.isEmpty()) || allEqual(valueSet));
	}
	
	// Indicates whether a property is supported by the selected object.
	public boolean isSupported(Floorplan fp, Object selectedObject, SignalProperty property) {
		// For a single signal, support first needs an IO standard: either the assigned one or the
		// package default for the signal's IO signal type. Without one, every property is
		// unsupported, DIRECTION included.
		if (memoCache.contains(ValueKind.isSupported, fp, selectedObject, property))
			return memoCache.<Boolean>get2(ValueKind.isSupported, fp, selectedObject, property);

		if (selectedObject instanceof Signal) {
			Signal signal = (Signal) selectedObject;
			SignalResolver signalResolver = fp.getNetlist().getSigTree();

			long ptr = signali.SigTree_getIOStd(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr());
			IoStandard ioStd = (ptr != 0) ? new IoStandard(ptr) : null;
			if (ioStd == null) {
				IoSignalType ioSignalType = IoSignalType.fromId(signali.SigTree_getIOSignalType(signalResolver.getCPtr(), signal.getCPtr()));
				ioStd = fp.getDevicePackage().getDefaultIoStd(ioSignalType);
			}
			if (ioStd == null)
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, false);
			
			switch (property) {

			case IOSTANDARD:
				boolean standardSupported = signalResolver.canHaveIoStd(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, standardSupported);

			case DRIVE:
				// supported if model has strengths and voltage is supported
				boolean driveSupported = isSupported(fp, selectedObject, SignalProperty.IOSTANDARD)
				&& signali.SigTree_hasDrvStrength(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr());
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, driveSupported);

			case SLEW:
				// Slew and pull type follow the drive rule. The IOSTANDARD answer must be true,
				// and it is computed once and cached under its own key so these cases reuse it.
				// The native model must also offer the attribute.
				boolean slewSupported = isSupported(fp, selectedObject, SignalProperty.IOSTANDARD)
				&& signali.SigTree_hasSlewType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr());
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, slewSupported);

			case PULLTYPE:
				boolean pullSupported = isSupported(fp, selectedObject, SignalProperty.IOSTANDARD)
				&& signali.SigTree_hasPullType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr());
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, pullSupported);

			case IN_TERM:
				boolean inTermSupported = signalResolver.canHaveInTermType(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, inTermSupported);

			case OUT_TERM:
				boolean outTermSupported = signalResolver.canHaveOutTermType(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, outTermSupported);

			case OFFCHIP_TERM:
				// Off-chip termination is supported whenever the resolver yields a termination
				// object for the signal.
				OffChipTerm oc = signalResolver.getOcTerm(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, oc != null);

			case OUTPUT_IMPEDANCE:
				boolean outputImpedanceSupported = signalResolver.canHaveOutputImpedance(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, outputImpedanceSupported);

			case ODT:
				boolean odtSupported = signalResolver.canHaveOdt(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, odtSupported);

			case OFFSET_CNTRL:
				boolean offsetCntrlSupported = signalResolver.canHaveOffsetControl(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, offsetCntrlSupported);

			case PRE_EMPHASIS:
				boolean preEmphasisSupported = signalResolver.canHavePreEmphasis(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, preEmphasisSupported);

			case EQUALIZATION:
				boolean equalizationSupported = signalResolver.canHaveEqualization(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, equalizationSupported);

			case DIFF_TERM_ADV:
				boolean diffTermAdvSupported = signalResolver.canHaveDiffTermAdv(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, diffTermAdvSupported);

			case LVDS_PRE_EMPHASIS:
				boolean lvdsPreEmphasisSupported = signalResolver.canHaveLvdsPreEmphasis(fp, signal);
				return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, lvdsPreEmphasisSupported);
			}
		} else if (selectedObject instanceof SignalBus) {
			// Container support requires every member to support the property, so an empty bus or
			// group is supported.
			SignalBus content = (SignalBus) selectedObject;
			Collection<Signal> signals = content.collectBits();
			for (Signal signal : signals) {
				if (!isSupported(fp, signal, property))
					return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, false);
			}
			return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, true);

		} else if (selectedObject instanceof SignalInterface) {
			SignalInterface signalInterface = (SignalInterface) selectedObject;
			SignalIterator sigit = signalInterface.signalIterator();
			while (sigit.hasNext()) {
				Signal signal = sigit.nextSignal();
				if (!isSupported(fp, signal, property))
					return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, false);
			}
			SignalBusIterator busit = signalInterface.sigBusIterator();
			while (busit.hasNext()) {
				Object bus = busit.nextBus();
				if (!isSupported(fp, bus, property))
					return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, false);
			}
			SignalGroupIterator grpit = signalInterface.sigIfcIterator();
			while (grpit.hasNext()) {
				Object grp = grpit.nextInterface();
				if (!isSupported(fp, grp, property))
					return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, false);
			}
			return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, true);
		}
		
		else if (selectedObject instanceof PackagePin) {
			SignalResolver nl = fp.getNetlist().getSigTree();
			Signal sig = nl.getSignalOfPin(fp, (PackagePin) selectedObject);
			// A pin with no signal is reported as supporting the property.
			return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, sig==null || isSupported(fp, sig, property));
		}
		else if (selectedObject instanceof IoBank) 
			return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, isSupported(fp, ((IoBank) selectedObject).getPins(), property));
		
		else if (selectedObject instanceof TerminalObject) {
			SignalResolver nl = fp.getNetlist().getSigTree();
			Signal sig = nl.getSignalOf((TerminalObject) selectedObject);
			return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, isSupported(fp, sig, property));
		}
		else if (selectedObject instanceof SelectableGroup) {
			SelectableGroup sg = (SelectableGroup) selectedObject;
			Iterator<?> it = sg.getChildren().iterator();
			while (it.hasNext()) {
				Object childObj = it.next();
				if (!isSupported(fp, childObj, property))
					return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, false);
			}
            return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, true);
		}
		else if (selectedObject instanceof Collection) {
			Collection c = (Collection) selectedObject;
			Iterator it = c.iterator();
			while (it.hasNext()) {
				Object childObj = it.next();
				if (!isSupported(fp, childObj, property))
					return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, false);
			}
            return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, true);
		}
		else if (selectedObject instanceof SignalGroup || selectedObject instanceof ByteGroup) {
			List<Signal> signals = fp.getNetlist().getSigTree().getUserObjects(fp, selectedObject);
			for (Signal sig : signals)
				if (!isSupported(fp, sig, property))
					return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, false);
            return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, true);
		}
		
		// Unmatched object types are supported. A Signal reaches this point for properties outside
		// the switch, such as DIRECTION or Vcco, only after passing the IO standard check.
		return memoCache.put2(ValueKind.isSupported, fp, selectedObject, property, true);
	}
	
	/**
	 * Only DIRECTION can be hidden, and only outside the incremental flow. The selected object is
	 * not consulted. The cast requires getDesignCloseFilter to return a Project, otherwise
	 * ClassCastException is thrown.
	 */
	public boolean isDirectionHidden(Floorplan fp, Object selectedObject, SignalProperty property) {
		return property==SignalProperty.DIRECTION && !((Project) fp.getDesignCloseFilter()).isIncrementalFlow();
	}
	
	/**
	 * True when at least one value is defined; for a container, one member with a defined value is
	 * enough. isDefault relies on this for SLEW to tell an unset slew from a set one.
	 */
	public boolean isDefinedValues(Floorplan fp, Object selectedObject, SignalProperty property) {
		Collection<?> c = getDefinedValues(fp, selectedObject, property);
		return c!=null && !c.isEmpty();
	}
	
	/** Return defined values for property of selected object, or null if not defined or not supported */
	public Collection getDefinedValues(Floorplan fp, Object selectedObject, SignalProperty property) {
		if (memoCache.contains(ValueKind.getDefinedValues, fp, selectedObject, property))
			return memoCache.<Collection>get2(ValueKind.getDefinedValues, fp, selectedObject, property);

		// A single signal yields either null or a one-element set. Null means the property is
		// unsupported or not explicitly set; an empty set is never returned here.
		if (selectedObject instanceof Signal) {

			Signal signal = (Signal) selectedObject;
			if (!isSupported(fp, selectedObject, property))
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, null);

			SignalResolver signalResolver = fp.getNetlist().getSigTree();
			
			switch (property) {
			
			case IOSTANDARD: {
				long ptr = signali.SigTree_getIOStd(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr());
				IoStandard ioStd = (ptr != 0) ? new IoStandard(ptr) : null;
				// A standard whose name contains "undefined", in any letter case, counts as not
				// set, the same as a zero pointer.
				boolean nonstandard = ioStd==null || (ioStd != null && ioStd.getName().toLowerCase().contains("undefined"));
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, nonstandard ? null : Collections.singleton(ioStd));
			}

			case DRIVE: {
				Integer drv = OptionalDriveHelper.unwrap(signali.SigTree_getDrvStrength(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, (drv != null) ? Collections.singleton(drv) : null);
			}
			
			case SLEW:
				// Slew and pull type are read only when the native layer reports them as defined,
				// so a value the model would fall back to is not reported as defined.
				if (signali.SigTree_isSlewTypeDefined(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr())) {
					SlewType slewType = SlewType.fromId(signali.SigTree_getSlewType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
					return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, (slewType != null) ? Collections.singleton(slewType) : null);
				}
				else
					return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, null);
												
			case PULLTYPE:
				if (signali.SigTree_isPullTypeDefined(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr())) {
					PullType pullType = PullType.fromId(signali.SigTree_getPullType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
					return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, (pullType != null) ? Collections.singleton(pullType) : null);
				}
				else
					return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, null);

			case IN_TERM:
				InTermType inTerm = InTermType.fromId(signali.SigTree_getInTermType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				// NONE is treated as no termination, so only a real input or output termination
				// counts as defined.
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, (inTerm != null && !inTerm.equals(InTermType.NONE)) ? Collections.singleton(inTerm) : null);

			case OUT_TERM:
				OutTermType outTerm = OutTermType.fromId(signali.SigTree_getOutTermType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, (outTerm != null && !outTerm.equals(OutTermType.NONE)) ? Collections.singleton(outTerm) : null);

			case DIRECTION:
				// Direction is defined for every supported signal: the terminal type is returned
				// as is, wrapped even if it is null.
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, Collections.singleton(signal.getTermType()));
				
			case OFFCHIP_TERM:
				if (signali.SigTree_isOffChipTermDefined(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr())) {
					long ptr = signali.SigTree_getOCTerm(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr());
					OffChipTerm offChipTerm = (ptr!=0)?new OffChipTerm(ptr):null;
					return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, (offChipTerm != null) ? Collections.singleton(offChipTerm) : null);
				} else {
					return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, null);
				}

			case OUTPUT_IMPEDANCE:
				// Each of these is read only after its has check, so the set holds the explicit
				// setting and never the resolver's default.
				OutputImpedanceType outputImpedanceType = signalResolver.hasOutputImpedance(fp, signal)? signalResolver.getOutputImpedance(fp, signal) : null;
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property,
						(outputImpedanceType != null) ? Collections.singleton(outputImpedanceType) : null);

			case ODT:
				OdtSetting odtSetting = signalResolver.hasOdt(fp, signal) ? signalResolver.getOdt(fp, signal) : null;
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property,
						(odtSetting != null) ? Collections.singleton(odtSetting) : null);

			case OFFSET_CNTRL:
				OffsetCntrlType offsetCntrlType = signalResolver.hasOffsetControl(fp, signal) ? signalResolver.getOffsetControl(fp, signal) : null;
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property,
						(offsetCntrlType != null) ? Collections.singleton(offsetCntrlType) : null);

			case PRE_EMPHASIS:
				PreEmphasisType preEmphasisType = signalResolver.hasPreEmphasis(fp, signal) ? signalResolver.getPreEmphasis(fp, signal) : null;
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property,
						(preEmphasisType != null) ? Collections.singleton(preEmphasisType) : null);

			case EQUALIZATION:
				EqualizationType equalizationType = signalResolver.hasEqualization(fp, signal) ? signalResolver.getEqualization(fp, signal) : null;
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property,
						(equalizationType != null) ? Collections.singleton(equalizationType) : null);

			case DIFF_TERM_ADV:
				// For these two, the recorded value is the Boolean result of the has check. A
				// defined entry is therefore always TRUE, whereas getDefinedOrDefaultValues
				// reports the enum value for the same properties.
				Boolean diffTermAdvValue = signalResolver.hasDiffTermAdv(fp, signal) ? Boolean.valueOf(signalResolver.hasDiffTermAdv(fp, signal)) : null;
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property,
						(diffTermAdvValue != null) ? Collections.singleton(diffTermAdvValue) : null);

			case LVDS_PRE_EMPHASIS:
				Boolean lvdsPreEmphasisValue = signalResolver.hasLvdsPreEmphasis(fp, signal) ? Boolean.valueOf(signalResolver.hasLvdsPreEmphasis(fp, signal)) : null;
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property,
						(lvdsPreEmphasisValue != null) ? Collections.singleton(lvdsPreEmphasisValue) : null);

			case IOSignalType:
				// The IO signal type counts as defined for every supported signal; the resolver
				// reads it without the floorplan.
				IoSignalType ioSigType = signalResolver.getIoSignalType(signal);
				return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property,
						Collections.singleton(ioSigType));
			}

		} else if (selectedObject instanceof SignalBus) {
			// Containers never return null. They return a list, possibly empty, that joins each
			// member's values in member order with duplicates kept, so a bus whose bits have
			// drives 8, 8 and unset gives [8, 8]. The other container branches below build their
			// lists the same way.
			SignalBus content = (SignalBus) selectedObject;
			Collection<Signal> signals = content.collectBits();
			List<Object> vals = new ArrayList<Object>();
			for (Signal signal : signals) {
				Collection c=getDefinedValues(fp, signal, property);
				if (c!=null)
					vals.addAll(c);
			}
			return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, vals);
		} else if (selectedObject instanceof SignalInterface) {
			List<Object> vals = new ArrayList<Object>();
			
			SignalInterface signalInterface = (SignalInterface) selectedObject;
			SignalIterator sigit = signalInterface.signalIterator();
			Collection memberVals;
			while (sigit.hasNext()) {
				Signal signal = sigit.nextSignal();
				memberVals = getDefinedValues(fp, signal, property);
				if (memberVals!=null)
					vals.addAll(memberVals);
			}
			SignalBusIterator busit = signalInterface.sigBusIterator();
			while (busit.hasNext()) {
				Object bus = busit.nextBus();
				memberVals = getDefinedValues(fp, bus, property);
				if (memberVals!=null)
					vals.addAll(memberVals);
			}
			SignalGroupIterator grpit = signalInterface.sigIfcIterator();
			while (grpit.hasNext()) {
				Object grp = grpit.nextInterface();
				memberVals = getDefinedValues(fp, grp, property);
				if (memberVals!=null)
					vals.addAll(memberVals);
			}
			return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, vals);
		}
		
		else if (selectedObject instanceof PackagePin) {
			SignalResolver nl = fp.getNetlist().getSigTree();
			Signal sig = nl.getSignalOfPin(fp, (PackagePin) selectedObject);
			// A pin with no signal has no defined values and gives null, not an empty list.
			return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, (sig!=null)?getDefinedValues(fp, sig, property):null);
		}
		else if (selectedObject instanceof IoBank) 
			return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, getDefinedValues(fp, ((IoBank) selectedObject).getPins(), property));
		
		else if (selectedObject instanceof TerminalObject) {
			SignalResolver nl = fp.getNetlist().getSigTree();
			Signal sig = nl.getSignalOf((TerminalObject) selectedObject);
			// A terminal whose signal is null ends with null from the recursive call.
			return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property,  getDefinedValues(fp, sig, property));
		}
		else if (selectedObject instanceof SelectableGroup) {
			List<Object> vals = new ArrayList<Object>();
			Collection memberVals;
			SelectableGroup sg = (SelectableGroup) selectedObject;
			Iterator<?> it = sg.getChildren().iterator();
			while (it.hasNext()) {
				Object childObj = it.next();
				memberVals = getDefinedValues(fp, childObj, property);
				if (memberVals!=null)
					vals.addAll(memberVals);
			}
			return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, vals);
		}
		else if (selectedObject instanceof Collection) {
			Collection c = (Collection) selectedObject;
			List<Object> vals = new ArrayList<Object>();
			Collection memberVals;
			Iterator it = c.iterator();
			while (it.hasNext()) {
				Object childObj = it.next();
				memberVals = getDefinedValues(fp, childObj, property);
				if (memberVals!=null)
					vals.addAll(memberVals);
			}
			return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, vals);
		}
		else if (selectedObject instanceof SignalGroup || selectedObject instanceof ByteGroup) {
			List<Signal> signals = fp.getNetlist().getSigTree().getUserObjects(fp, selectedObject);
			List<Object> vals = new ArrayList<Object>();
			Collection memberVals;
			for (Signal sig : signals) {
				memberVals = getDefinedValues(fp, sig, property);
				if (memberVals!=null)
					vals.addAll(memberVals);
			}
			return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, vals);
		}
		// Unmatched object types give null, and so do Signal properties the switch omits, such as
		// FixedPlacement.
		return memoCache.put2(ValueKind.getDefinedValues, fp, selectedObject, property, null);
	}
	
	/** Default value if a single signal is selected, the default values of all members for groups, or null */
	public Collection getDefaultValues(Floorplan fp, Object selectedObject, SignalProperty property) {
		if (memoCache.contains(ValueKind.getDefaultValues, fp, selectedObject, property))
			return memoCache.<Collection>get2(ValueKind.getDefaultValues, fp, selectedObject, property);
	
		// Every object except a Signal or null is handled here, by delegation or by joining member
		// defaults. A null object skips this block and takes the single-signal path below.
		if (!(selectedObject instanceof Signal) && selectedObject != null) {
			if (selectedObject instanceof SignalBus) {
				SignalBus content = (SignalBus) selectedObject;
				Collection<Signal> signals = content.collectBits();
				List<Object> vals = new ArrayList<Object>();
				for (Signal signal : signals) {
					Collection c=getDefaultValues(fp, signal, property);
					if (c!=null)
						vals.addAll(c);
				}
				return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, vals);
			} else if (selectedObject instanceof SignalInterface) {
				List<Object> vals = new ArrayList<Object>();
				
				SignalInterface signalInterface = (SignalInterface) selectedObject;
				SignalIterator sigit = signalInterface.signalIterator();
				Collection memberVals;
				while (sigit.hasNext()) {
					Signal signal = sigit.nextSignal();
					memberVals = getDefaultValues(fp, signal, property);
					if (memberVals!=null)
						vals.addAll(memberVals);
				}
				SignalBusIterator busit = signalInterface.sigBusIterator();
				while (busit.hasNext()) {
					Object bus = busit.nextBus();
					memberVals = getDefaultValues(fp, bus, property);
					if (memberVals!=null)
						vals.addAll(memberVals);
				}
				SignalGroupIterator grpit = signalInterface.sigIfcIterator();
				while (grpit.hasNext()) {
					Object grp = grpit.nextInterface();
					memberVals = getDefaultValues(fp, grp, property);
					if (memberVals!=null)
						vals.addAll(memberVals);
				}
				return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, vals);
			}
			
			else if (selectedObject instanceof PackagePin) {
				SignalResolver nl = fp.getNetlist().getSigTree();
				Signal sig = nl.getSignalOfPin(fp, (PackagePin) selectedObject);
				// A pin with no signal has no default and gives null.
				return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, (sig!=null)?getDefaultValues(fp, sig, property):null);
			}
			else if (selectedObject instanceof IoBank) 
				return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, getDefaultValues(fp, ((IoBank) selectedObject).getPins(), property));
			
			else if (selectedObject instanceof TerminalObject) {
				SignalResolver nl = fp.getNetlist().getSigTree();
				Signal sig = nl.getSignalOf((TerminalObject) selectedObject);
				return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property,  getDefaultValues(fp, sig, property));
			}
			else if (selectedObject instanceof SelectableGroup) {
				List<Object> vals = new ArrayList<Object>();
				Collection memberVals;
				SelectableGroup sg = (SelectableGroup) selectedObject;
				Object[] childObjs = sg.getChildren().toArray();
				for (int i=0; i<childObjs.length; i++) {
					memberVals = getDefaultValues(fp, childObjs[i], property);
					if (memberVals!=null)
						vals.addAll(memberVals);
				}
				return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, vals);
			}
			else if (selectedObject instanceof Collection) {
				List<Object> vals = new ArrayList<Object>();
				Collection memberVals;
				Object[] objs = ((Collection) selectedObject).toArray();
				for (int i=0; i<objs.length; i++) {
					memberVals = getDefaultValues(fp, objs[i], property);
					if (memberVals!=null)
						vals.addAll(memberVals);
				}
				return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, vals);
			}
			else if (selectedObject instanceof SignalGroup || selectedObject instanceof ByteGroup) {
				List<Signal> signals = fp.getNetlist().getSigTree().getUserObjects(fp, selectedObject);
				List<Object> vals = new ArrayList<Object>();
				Collection memberVals;
				for (Signal sig : signals) {
					memberVals = getDefaultValues(fp, sig, property);
					if (memberVals!=null)
						vals.addAll(memberVals);
				}
				return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, vals);
			}
			return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, null);
		}
	
		// From here on, selectedObject is a Signal or null. For null, the package default for
		// SINGLE signals is used and no support check runs, so getDefaultValues(fp, null,
		// IOSTANDARD) gives the default SINGLE standard.
		Signal signal = (Signal)selectedObject;
		
		SignalResolver signalResolver = fp.getNetlist().getSigTree();

		IoStandard ioStdDef = fp.getDevicePackage().getDefaultIoStd(IoSignalType.SINGLE);
		if (selectedObject != null)
		{
			if (!isSupported(fp, selectedObject, property))
				return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, null);
			
			IoSignalType ioSigtype = IoSignalType.fromId(signali.SigTree_getIOSignalType(signalResolver.getCPtr(), signal.getCPtr()));
			// For a real signal, the base default becomes the package default for the signal's own
			// IO signal type, replacing the SINGLE default chosen above.
			ioStdDef = fp.getDevicePackage().getDefaultIoStd(ioSigtype);
			
			// Every property except IOSTANDARD takes its defaults from the signal's assigned
			// standard when it has one. Slew and drive defaults therefore follow the chosen
			// standard, while the IOSTANDARD default stays the package default. For example, a
			// signal assigned a standard whose default drive is 12 gets {12}, even if the package
			// default standard's drive is 8.
			if (property != SignalProperty.IOSTANDARD)
			{
				IoStandard ioStd = signalResolver.getIoStandard(fp, (Signal)selectedObject);
				if (ioStd!=null)
					ioStdDef = ioStd;
			}
		}
		switch (property) {
		
		case IOSTANDARD:
			return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, Collections.singleton(ioStdDef));
		
		case SLEW:
			return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, Collections.singleton(ioStdDef.getDefaultSlewType()));

		case PULLTYPE:
			return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, Collections.singleton(ioStdDef.getDefaultDiffType()));

		case DRIVE:
			// A standard without a default drive gives null rather than a set holding null.
			Integer drvDef = ioStdDef.getDefaultDrvStrength();
			return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, (drvDef == null)?null:Collections.singleton(drvDef));

		case IN_TERM:
			// Input and output terminations default to NONE. The off-chip default comes from the
			// global manager, and the ODT default from the resolver's OrDefault getter.
			return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, Collections.singleton(InTermType.NONE));

		case OUT_TERM:
			return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, Collections.singleton(OutTermType.NONE));

		case OFFCHIP_TERM:
			return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, Collections.singleton(OffChipTermMgr.getGlobal().getDefaultTerm(fp, signal)));

		case ODT:
			return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, Collections.singleton(signalResolver.getOdtOrDefault(fp, signal)));

		// Properties not listed above, such as OUTPUT_IMPEDANCE or DIRECTION, have no default here
		// and give null.
		default:
			return memoCache.put2(ValueKind.getDefaultValues, fp, selectedObject, property, null);
		}
	}
	
	/** Return defined values for property of selected object, or default value if not defined */
	public Collection getDefinedOrDefaultValues(Floorplan fp, Object selectedObject, SignalProperty property) {
		if (memoCache.contains(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property))
			return memoCache.<Collection>get2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property);

		// For a single signal the result is a one-element set, or null when the property is
		// unsupported. For most properties the element is the defined value if there is one, else
		// the single default.
		if (selectedObject instanceof Signal) {

			Signal signal = (Signal) selectedObject;
			if (!isSupported(fp, selectedObject, property))
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, null);

			SignalResolver signalResolver = fp.getNetlist().getSigTree();
			
			switch (property) {
			
			case IOSTANDARD: {
				long ptr = signali.SigTree_getIOStd(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr());
				IoStandard ioStd = (ptr != 0) ? new IoStandard(ptr) : null;
				
				// An unassigned standard falls back to the single default. When there is no such
				// default, the result is a set holding null.
				if (ioStd == null)
				{
					Collection<IoStandard> voltageCollection = getDefaultValues(fp, selectedObject, property);
					if (voltageCollection != null && voltageCollection.size() == 1)
						ioStd = voltageCollection.iterator().next();
				}
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, Collections.singleton(ioStd));
			}

			case DRIVE: {
				Integer drv = OptionalDriveHelper.unwrap(signali.SigTree_getDrvStrength(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				if (drv == null)
				{
					Collection<Integer> drvCollection = getDefaultValues(fp, selectedObject, property);
					if (drvCollection != null && drvCollection.size() == 1)
						drv = drvCollection.iterator().next();
				}
				// A drive of 0 is treated as no drive and gives null. A native 0 is not null, so
				// it skips the default lookup. For example, an unset drive with a default of 8
				// gives {8}, while an explicit 0 gives null.
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, (drv != null && drv.intValue() != 0) ? Collections.singleton(drv) : null);
			}
			
			case SLEW:
				// Slew uses the native getter that already applies the model's default. It falls
				// back to getDefaultValues only if that id maps to no SlewType.
				SlewType slewType = SlewType.fromId(signali.SigTree_getOrDefaultSlewType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				if (slewType == null)
				{
					Collection<SlewType> slewTypeCollection = getDefaultValues(fp, selectedObject, property);
					if (slewTypeCollection != null && slewTypeCollection.size() == 1)
						slewType = slewTypeCollection.iterator().next();
				}
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, Collections.singleton(slewType));
												
			case PULLTYPE:
				PullType pullType = PullType.fromId(signali.SigTree_getPullType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				if (pullType == null)
				{
					Collection<PullType> pullTypeCollection = getDefaultValues(fp, selectedObject, property);
					if (pullTypeCollection != null && pullTypeCollection.size() == 1)
						pullType = pullTypeCollection.iterator().next();
				}
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, Collections.singleton(pullType));

			case IN_TERM:
				InTermType inTerm = InTermType.fromId(signali.SigTree_getInTermType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				if (inTerm == null)
				{
					Collection<InTermType> inTermCollection = getDefaultValues(fp, selectedObject, property);
					if (inTermCollection != null && inTermCollection.size() == 1)
						inTerm = inTermCollection.iterator().next();
				}
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, Collections.singleton(inTerm));

			case OUT_TERM:
				OutTermType outTerm = OutTermType.fromId(signali.SigTree_getOutTermType(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()));
				// When an off-chip termination is defined, the default output termination replaces
				// whatever value the signal holds. A signal with both an output and an off-chip
				// termination therefore reports NONE.
				if (outTerm == null || signali.SigTree_isOffChipTermDefined(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr()))
				{
					Collection<OutTermType> outTermCollection = getDefaultValues(fp, selectedObject, property);
					if (outTermCollection != null && outTermCollection.size() == 1)
						outTerm = outTermCollection.iterator().next();
				}
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, Collections.singleton(outTerm));

			case DIRECTION:
			{
				TerminalType ttype = ((Signal) selectedObject).getTermType();
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, Collections.singleton(ttype));
			}
			
			case OFFCHIP_TERM:
				long ptr = signali.SigTree_getOCTerm(signalResolver.getCPtr(), fp.getCPtr(), signal.getCPtr());
				OffChipTerm offChipTerm =  (ptr!=0)?new OffChipTerm(ptr):null; 
				if (offChipTerm == null)
				{
					Collection<OffChipTerm> offChipTermCollection = getDefaultValues(fp, selectedObject, property);
					if (offChipTermCollection != null && offChipTermCollection.size() == 1)
						offChipTerm = offChipTermCollection.iterator().next();
				}
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, Collections.singleton(offChipTerm));

			case OUTPUT_IMPEDANCE:
				// These read the resolver's OrDefault getters directly: the explicit setting wins
				// and the resolver supplies the fallback.
				OutputImpedanceType outputImpedanceType = signalResolver.getOutputImpedanceOrDefault(fp, signal);
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property,
						Collections.singleton(outputImpedanceType));

			case ODT:
				OdtSetting odtSetting = signalResolver.getOdtOrDefault(fp, signal);
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property,
						Collections.singleton(odtSetting));

			case OFFSET_CNTRL:
				OffsetCntrlType offsetCntrlType = signalResolver.getOffsetControlOrDefault(fp, signal);
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property,
						Collections.singleton(offsetCntrlType));

			case PRE_EMPHASIS:
				PreEmphasisType preEmphasisType = signalResolver.getPreEmphasisOrDefault(fp, signal);
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property,
						Collections.singleton(preEmphasisType));

			case EQUALIZATION:
				EqualizationType equalizationType = signalResolver.getEqualizationOrDefault(fp, signal);
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property,
						Collections.singleton(equalizationType));

			case DIFF_TERM_ADV:
				DiffTermAdvType diffTermAdvType = signalResolver.getDiffTermAdvOrDefault(fp, signal);
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property,
						Collections.singleton(diffTermAdvType));

			case LVDS_PRE_EMPHASIS:
				LvdsPreEmphasis lvdsPreEmphasis = signalResolver.getLvdsPreEmphasisOrDefault(fp, signal);
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, Collections.singleton(lvdsPreEmphasis));

			case Vcco:
				// Vcco is whatever voltage the resolver reports for the signal, wrapped even if it
				// is null.
				Float vcco = signalResolver.getVccValue(fp, signal);
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, Collections.singleton(vcco));

			}

		} else if (selectedObject instanceof SignalBus) {
			// Member results that are null or empty are skipped, so the list holds the resolved
			// values of the members that have them. A bus whose four bits give 12, 12, 8 and
			// unsupported yields [12, 12, 8].
			SignalBus content = (SignalBus) selectedObject;
			Collection<Signal> signals = content.collectBits();
			List<Object> vals = new ArrayList<Object>();
			for (Signal signal : signals) {
				Collection c=getDefinedOrDefaultValues(fp, signal, property);
				if (c!=null && !c.isEmpty())
					vals.addAll(c);
			}
			return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, vals);
		
		} else if (selectedObject instanceof SignalInterface) {
			List<Object> vals = new ArrayList<Object>();
			
			SignalInterface signalInterface = (SignalInterface) selectedObject;
			SignalIterator sigit = signalInterface.signalIterator();
			Collection memberVals;
			while (sigit.hasNext()) {
				Signal signal = sigit.nextSignal();
				memberVals = getDefinedOrDefaultValues(fp, signal, property);
				if (memberVals!=null && !memberVals.isEmpty())
					vals.addAll(memberVals);
			}
			SignalBusIterator busit = signalInterface.sigBusIterator();
			while (busit.hasNext()) {
				Object bus = busit.nextBus();
				memberVals = getDefinedOrDefaultValues(fp, bus, property);
				if (memberVals!=null && !memberVals.isEmpty())
					vals.addAll(memberVals);
			}
			SignalGroupIterator grpit = signalInterface.sigIfcIterator();
			while (grpit.hasNext()) {
				Object grp = grpit.nextInterface();
				memberVals = getDefinedOrDefaultValues(fp, grp, property);
				if (memberVals!=null && !memberVals.isEmpty())
					vals.addAll(memberVals);
			}
			return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, vals);
		}
		
		else if (selectedObject instanceof PackagePin) {
			SignalResolver nl = fp.getNetlist().getSigTree();
			Signal sig = nl.getSignalOfPin(fp, (PackagePin) selectedObject);
			return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, (sig!=null)?getDefinedOrDefaultValues(fp, sig, property):null);
		}
		else if (selectedObject instanceof IoBank) 
		{
			if (property == SignalProperty.Vcco)
			{
				// For a bank, Vcco is read from the voltages the bank uses, not from its pins, and
				// copied into a plain list. Every other property is taken from the pins.
				FloatVector voltages = new IoBankInfo(fp).getVccoUsed((IoBank) selectedObject);
				Collection<Float> vccos = new ArrayList<>();
				for (Float vcco : (Iterable<Float>) voltages) {
					vccos.add(vcco);
				}
				return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, vccos);
			}
			return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, getDefinedOrDefaultValues(fp, ((IoBank) selectedObject).getPins(), property));
		}
		
		else if (selectedObject instanceof TerminalObject) {
			SignalResolver nl = fp.getNetlist().getSigTree();
			Signal sig = nl.getSignalOf((TerminalObject) selectedObject);
			return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property,  getDefinedOrDefaultValues(fp, sig, property));
		}
		else if (selectedObject instanceof SelectableGroup) {
			List<Object> vals = new ArrayList<Object>();
			Collection memberVals;
			SelectableGroup sg = (SelectableGroup) selectedObject;
			Iterator<?> it = sg.getChildren().iterator();
			while (it.hasNext()) {
				Object childObj = it.next();
				memberVals = getDefinedOrDefaultValues(fp, childObj, property);
				if (memberVals!=null && !memberVals.isEmpty())
					vals.addAll(memberVals);
			}
			return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, vals);
		}
		else if (selectedObject instanceof Collection) {
			Collection c = (Collection) selectedObject;
			List<Object> vals = new ArrayList<Object>();
			Collection memberVals;
			Iterator it = c.iterator();
			while (it.hasNext()) {
				Object childObj = it.next();
				memberVals = getDefinedOrDefaultValues(fp, childObj, property);
				if (memberVals!=null && !memberVals.isEmpty())
					vals.addAll(memberVals);
			}
			return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, vals);
		}
		else if (selectedObject instanceof SignalGroup || selectedObject instanceof ByteGroup) {
			// Only null member results are skipped here; adding an empty one changes nothing, so
			// the outcome matches the other containers.
			List<Signal> signals = fp.getNetlist().getSigTree().getUserObjects(fp, selectedObject);
			List<Object> vals = new ArrayList<Object>();
			Collection memberVals;
			for (Signal sig : signals) {
				memberVals = getDefinedOrDefaultValues(fp, sig, property);
				if (memberVals!=null)
					vals.addAll(memberVals);
			}
			return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, vals);
		}
		// Unmatched object types give null, and so do Signal properties the switch omits, such as
		// FixedPlacement, IOBank or Prohibit.
		return memoCache.put2(ValueKind.getDefinedOrDefaultValues, fp, selectedObject, property, null);
	}
	
	/**
	 * True when the object's members share one display value for the property, so it does not
	 * read as the multiple-values marker.
	 */
	public boolean isResolved(Floorplan fp, Object selectedObject, SignalProperty property) {
		// Any display value other than the marker counts as resolved, null included, so an
		// unsupported property also reads as resolved.
		return !SignalResolver.MULTIPLE_LABEL.equals(getDisplayValue(fp, selectedObject, property));
	}

	// Value to display for a property; UNRESOLVED when members disagree, null when unavailable.
	public Object getDisplayValue(Floorplan fp, Object selectedObject, SignalProperty property) {
	    
		if (memoCache.contains(ValueKind.getDisplayValue, fp, selectedObject, property))
			return memoCache.get2(ValueKind.getDisplayValue, fp, selectedObject, property);

		
		
        if (selectedObject instanceof Signal) {

        	// For every property except FixedPlacement, IOBank, Prohibit and Vcco, a signal shows
        	// nothing when the property is unsupported, or when it is neither valid nor explicitly
        	// defined. An invalid value that is explicitly set is still shown.
        	Signal s = (Signal) selectedObject;
            // don't check if value set is valid for FixedPlacement, IOBank, Prohibit, or Vcco
			if (property!=SignalProperty.FixedPlacement && property!=SignalProperty.IOBank && 
					property!=SignalProperty.Prohibit && property!=SignalProperty.Vcco)
                if (!isSupported(fp, selectedObject, property)
						|| !(isValid(fp, selectedObject, property) || isDefinedValues(fp, selectedObject, property)))
                    return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, null);
            SignalResolver signalResolver = fp.getNetlist().getSigTree();

            Collection<Object> valueSet;
            switch (property) {
				case IOSTANDARD:
					// With no assigned standard and exactly one default, the text "default (X)" is
					// shown, X being the default's string form. With no assigned standard and no
					// single default, null is shown.
					long ptr = signali.SigTree_getIOStd(signalResolver.getCPtr(), fp.getCPtr(), s.getCPtr());
					IoStandard ioStd = (ptr != 0) ? new IoStandard(ptr) : null;
					if (ioStd == null)
					{
						valueSet = getDefaultValues(fp, selectedObject, property);
						if (valueSet != null && valueSet.size() == 1) {
							Object value = valueSet.iterator().next();
							return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, "default (" + value + ")");
						}
					}
					return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, ioStd);

					// For single signals, use defined values if possible, then
					// use defaults.
				case DRIVE:
				case SLEW:
				case PULLTYPE:
				case IN_TERM:
				case OUT_TERM:
				case OFFCHIP_TERM:
				case Vcco:
					// The single-signal lookup returns a one-element set, so its only element is
					// shown, and a set holding null shows as null. The marker would appear only if
					// the lookup returned more than one value.
					valueSet = getDefinedOrDefaultValues(fp, selectedObject, property);
					if (valueSet != null) {
						return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property,
								((valueSet.size() == 1) ? valueSet.iterator().next() : SignalResolver.MULTIPLE_LABEL));
					} else {
						return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, null);
					}

				// Direction is shown straight from the signal's terminal type, with no lookup.
				case DIRECTION:
					return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, ((Signal) selectedObject).getTermType());

				case OUTPUT_IMPEDANCE:
				case ODT:
				case OFFSET_CNTRL:
				case PRE_EMPHASIS:
				case EQUALIZATION:
				case DIFF_TERM_ADV:
				case LVDS_PRE_EMPHASIS:
					valueSet = getDefinedOrDefaultValues(fp, selectedObject, property);
					if (valueSet != null) {
						return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property,
								((valueSet.size() == 1) ? valueSet.iterator().next() : SignalResolver.MULTIPLE_LABEL));
					} else {
						return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, null);
					}

				case IOBank:
					// Shows the id of the one device bank, the marker when there are several, and
					// null when there are none.
					Collection<IoBank> banks = signalResolver.getDeviceSet(fp, selectedObject);
					Object value = banks.isEmpty() ? null : (banks.size() == 1 ?banks.iterator().next().getId() : SignalResolver.MULTIPLE_LABEL);
					return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, value);

				case FixedPlacement:
					Collection<PackagePin> pkgPins = signalResolver.getFixedPlacements(fp, s);
					// Three-valued: null when the signal has no package pins; otherwise true if
					// any of its placements are fixed, else false.
					Boolean placementFixed = (!fp.getPackagePins(s).isEmpty())?!pkgPins.isEmpty():null;
					return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, placementFixed);

				case Prohibit:
					// Prohibit is answered for the signal as a whole by
					// ObjectCommands.anyProhibited.
					Boolean isProhibited = ObjectCommands.anyProhibited(fp, selectedObject);
					return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, isProhibited);
			}
        }
        
        else if (selectedObject instanceof SignalBus) {
			// Each bit's display value is collected, nulls included, and allEqual picks between
			// the first value and the marker. An empty bus makes allEqual false and so shows the
			// marker, while an empty interface or group shows null.
			SignalBus content = (SignalBus) selectedObject;
			Collection<Signal> signals = content.collectBits();
			List<Object> vals = new ArrayList<Object>();
			for (Signal signal : signals) {
				vals.add((getDisplayValue(fp, signal, property)));
			}
			// Because allEqual skips leading nulls, a bus whose first bit shows null and whose
			// other bits agree still counts as equal, and vals.get(0) is then null.
			Object value = (allEqual(vals) ? vals.get(0) : SignalResolver.MULTIPLE_LABEL);
			return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, value);
			
		} else if (selectedObject instanceof SignalInterface) {
			List<Object> vals = new ArrayList<Object>();
			
			SignalInterface signalInterface = (SignalInterface) selectedObject;
			SignalIterator sigit = signalInterface.signalIterator();
			while (sigit.hasNext()) {
				Signal signal = sigit.nextSignal();
				vals.add((getDisplayValue(fp, signal, property)));
			}
			SignalBusIterator busit = signalInterface.sigBusIterator();
			while (busit.hasNext()) {
				Object bus = busit.nextBus();
				vals.add(getDisplayValue(fp, bus, property));
			}
			SignalGroupIterator grpit = signalInterface.sigIfcIterator();
			while (grpit.hasNext()) {
				Object grp = grpit.nextInterface();
				vals.add(getDisplayValue(fp, grp, property));
			}
			// Buses and nested interfaces contribute one display value each, already merged by
			// their own branches, beside the values of individual signals.
			Object value = vals.isEmpty()?null:(allEqual(vals) ? vals.get(0) : SignalResolver.MULTIPLE_LABEL);
			return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, value);

        } else if (selectedObject instanceof PackagePin) {
            SignalResolver nl = fp.getNetlist().getSigTree();
            // Prohibit is answered for the pin itself, even when no signal sits on it. Other
            // properties go through the pin's signal, or give null if there is none.
            if (property == SignalProperty.Prohibit)
            	return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, ObjectCommands.anyProhibited(fp, selectedObject));
            Signal sig = nl.getSignalOfPin(fp,(PackagePin) selectedObject);
            return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, (sig!=null)?getDisplayValue(fp, sig,	property):null);

		} else if (selectedObject instanceof IoBank) {
            SignalResolver nl = fp.getNetlist().getSigTree();
            if (property == SignalProperty.Prohibit)
            	return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, ObjectCommands.anyProhibited(fp, selectedObject));
            // A bank's Vcco is shown directly when the bank uses exactly one voltage. With none or
            // several, the answer comes from the display values of the bank's pins.
            if (property == SignalProperty.Vcco)
            {
            	Collection valueSet = getDefinedOrDefaultValues(fp, selectedObject, SignalProperty.Vcco);
				if (valueSet != null && valueSet.size() == 1)
                {
                	return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, valueSet.iterator().next());
                }
            }
            return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, getDisplayValue(fp, ((IoBank) selectedObject).getPins(), property));

        } else if (selectedObject instanceof TerminalObject) {
            SignalResolver nl = fp.getNetlist().getSigTree();
            Signal sig = nl.getSignalOf((TerminalObject) selectedObject);
            return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, getDisplayValue(fp, sig, property));
		} else if (selectedObject instanceof SelectableGroup) {
			List<Object> vals = new ArrayList<Object>();
			SelectableGroup sg = (SelectableGroup) selectedObject;
			Iterator<?> it = sg.getChildren().iterator();
			while (it.hasNext()) {
				Object childObj = it.next();
				vals.add(getDisplayValue(fp, childObj, property));
			}
			// Same merge as the bus branch: an empty group shows the marker, and a group whose
			// children agree shows their shared value.
			Object value = (allEqual(vals) ? vals.get(0) : SignalResolver.MULTIPLE_LABEL);
			return memoCache.put2(ValueKind.getDisplayValue, fp, selectedObject, property, value);
        } else if (selectedObject instanceof Collection) {
			
        	List<Object> vals = new ArrayList<Object>();
            Iterator it = ((Collection) selectedObject).iterator();
            while (it.hasNext())
            	vals.add(getDisplayValue(fp, it.next(), property));
            Object value = (allEqual(vals) ? vals.get(0) : SignalResolver.MULTIPLE_LABEL);
			return memoCache
					.put2(ValueKind.getDisplayValue, fp, selectedObject, property, value);
		} else if (selectedObject instanceof SignalGroup ||
				selectedObject instanceof ByteGroup) {

			Collection<?> signals;
			// For Prohibit, the group's package pins are examined instead of its signals; each pin
			// then answers Prohibit through the PackagePin branch.
			if (property == SignalProperty.Prohibit)
				signals = fp.getPackagePins(selectedObject);
            else
            	signals = fp.getNetlist().getSigTree().getUserObjects(fp, selectedObject);
            List<Object> values = new ArrayList<Object>();
            for (Object sig : signals) {
            	values.add(getDisplayValue(fp, sig, property));
            }
            // An empty signal or byte group shows null; otherwise the merge follows allEqual as
            // for buses.
            Object value = values.isEmpty()?null:(allEqual(values) ? values.get(0) : SignalResolver.MULTIPLE_LABEL);
			return memoCache
					.put2(ValueKind.getDisplayValue, fp, selectedObject, property, value);
        }
        return memoCache
				.put2(ValueKind.getDisplayValue, fp, selectedObject, property, null);
    }
	
	// False if the pin already holds signals or any signal could be placed on it;
	// true otherwise, including pins without a site or that are unavailable.
	public boolean isPlaceable(Floorplan fp, PackagePin p) {
		// Each netlist signal is tried alone at this pin's bel in a fresh PlaceLocSet. The first
		// one that canPlace accepts ends the search, so the cost grows with the number of signals.
		// Messages written to msgBuf are not read.
		if (p.getSite()!=null && !PackagePin.isUnavailable(fp, p)) {
			PlaceApi placeApi = (fp.getFloorplanApi()).getPlaceApi();
			Bel2 bel = new Bel2(p.getSite(), p.getBel());
			StringBuilder msgBuf = new StringBuilder();
			SignalResolver nl = fp.getNetlist().getSigTree();

			SignalList sigs = nl.getSignalsOfPin(fp, p);
			Iterator<Signal> it = sigs.iterator();
			// pin already holds signals
			if (it.hasNext())
				return false;

			// for every signal, add fixed signals and test placement
			List<Signal> allSignals = nl.getAllSignals();
			for (Signal testSig : allSignals) {
				PlaceLocSet curSet = new PlaceLocSet();
				for (Signal sig : (Iterable<Signal>) sigs)
					curSet.insertPort(sig, (Bel2) null, fp.getDeviceInfo());
				curSet.insertPort(testSig, bel, null);

				if (placeApi.canPlace(curSet, msgBuf))
					return false;
			}
		}
		return true;
	}
	
	// Returns the sorted choices for the selected object, or null if it has none.
	public Object getRange(Floorplan fp, Object selectedObject, SignalProperty property) {
		if (memoCache.contains(ValueKind.getRange, fp, selectedObject, property))
			return memoCache.get2(ValueKind.getRange, fp, selectedObject, property);

		// For a pin, the choices are its current signals plus every signal that canPlace accepts
		// at the pin's bel alongside them, the current signals being inserted with no bel. A
		// HashSet removes duplicates before sorting by ItemNameComparator. A pin without a site,
		// or an unavailable one, gives an empty list rather than null.
		if (selectedObject instanceof PackagePin) {
			PackagePin p = (PackagePin) selectedObject;
			List<Object> values = new ArrayList<Object>();
			if (p.getSite()!=null && !PackagePin.isUnavailable(fp, p)) {
				PlaceApi placeApi = (fp.getFloorplanApi()).getPlaceApi();
				Bel2 bel = new Bel2(p.getSite(), p.getBel());
				StringBuilder msgBuf = new StringBuilder();
				SignalResolver nl = fp.getNetlist().getSigTree();

				SignalList sigs = nl.getSignalsOfPin(fp, p);
				Set<Object> set = new HashSet<Object>();
				Iterator<Signal> it = sigs.iterator();
				while (it.hasNext())
					set.add((Object) it.next());

				// for every signal, add fixed signals and test placement
				List<Signal> allSignals = nl.getAllSignals();
				for (Signal testSig : allSignals) {
					PlaceLocSet curSet = new PlaceLocSet();
					for (Signal sig : (Iterable<Signal>) sigs)
						curSet.insertPort(sig, (Bel2) null, fp.getDeviceInfo());
					// Only the candidate signal is bound to this pin's bel; the pin's current
					// signals go in with a null bel and the device info.
					curSet.insertPort(testSig, bel, null);

					if (placeApi.canPlace(curSet, msgBuf)) {
						set.add(testSig);
					}
				}
				
				values.addAll(set);
				Collections.sort(values, new ItemNameComparator(this));
			}
			// Wrapped unmodifiable because the same list instance comes back from the cache on
			// every later call.
			return memoCache.put2(ValueKind.getRange, fp, selectedObject, property, Collections.unmodifiableList(values));
			
		} else if (selectedObject instanceof Signal) {
			// For a signal, the choices are the available pins with a site where canPlace accepts
			// the signal next to the signals already on that pin. They are sorted by
			// DeviceNameComparator. Every package pin is tested, one canPlace call each.
			Signal s = (Signal) selectedObject;
			List<Object> values = new ArrayList<Object>();
			PlaceApi placeApi = (fp.getFloorplanApi()).getPlaceApi();
			StringBuilder msgBuf = new StringBuilder();
			SignalResolver nl = fp.getNetlist().getSigTree();

			Set<Object> set = new HashSet<Object>();
			Iterable<PackagePin> packagePins = fp.getDevicePackage().getPinIterator();
			for (PackagePin p : packagePins) {
				if (p.getSite()!=null && !PackagePin.isUnavailable(fp, p)) {
					PlaceLocSet curSet = new PlaceLocSet();
					SignalList sigs = nl.getSignalsOfPin(fp, p);
					Iterator<Signal> it = sigs.iterator();
					while (it.hasNext())
						curSet.insertPort(it.next(), (Bel2) null, fp.getDeviceInfo());
					curSet.insertPort(s, new Bel2(p.getSite(), p.getBel()), null);

					if (placeApi.canPlace(curSet, msgBuf)) {
						set.add((Object) p);
					}
				}
			}
			values.addAll(set);
			Collections.sort(values, new DeviceNameComparator(this));
			return memoCache.put2(ValueKind.getRange, fp, selectedObject, property, Collections.unmodifiableList(values));
			
		} else if (selectedObject instanceof ByteGroup) {
			ByteGroup gr = (ByteGroup) selectedObject;
			// For a byte group, the candidates come from the design's grip manager and are turned
			// into a list through SignalGroupVec.
			long voidptr = grip.getCandidateNbytes(projecti.Design_getGripMgr(fp.getPropertySetFilter().getCPtr()), gr.getCPtr());
			List<Object> values = (new SignalGroupVec(voidptr, true)).createList();
			return memoCache.put2(ValueKind.getRange, fp, selectedObject, property, Collections.unmodifiableList(values));
		} else if (selectedObject instanceof ByteGroup) {
			ByteGroup gr = (ByteGroup) selectedObject;
			long voidptr = grip.getCandidatePbytes(projecti.Design_getGripMgr(fp.getPropertySetFilter().getCPtr()), gr.getCPtr());
			List<Object> values = (new HDARPinGroupVec(voidptr, true)).createList();
			return memoCache.put2(ValueKind.getRange, fp, selectedObject, property, Collections.unmodifiableList(values));
		}  
		// Other object types have no range and give null.
		return memoCache.put2(ValueKind.getRange, fp, selectedObject, property, null);
		
	}

    // returns true if all elements in the collection are equal (or the collection is a single element)
	private boolean allEqual(Collection c)
    {
        // Null or empty gives false. A null before the first non-null element is skipped because
        // value is still null, but a null after it fails equals: [null, 8, 8] gives true, [8,
        // null] gives false and [null, null] gives true.
        if (c==null || c.isEmpty())
            return false;
        Object value=null;
        Iterator it = c.iterator();
        while (it.hasNext())
        {
            Object obj = it.next();
            if (value==null)
                value=obj;
            else if (!value.equals(obj))
                return false;
        }
        return true;
    }
    
	/**
	 * Package-private constructor. All state lives in the static cache, so instances are
	 * interchangeable.
	 */
	SignalAttributeResolver() {}
	
	/**
	 * Drops every cached answer for fp, of every kind. Until this runs, each query returns what it
	 * first returned for the same object and property.
	 */
	public static void invalidateCache(Floorplan fp) {
		memoCache.evict(fp);
	}
}
