/*
 * Decides whether two timing constraints describe the same SDC command. isEqualConstraint is the
 * entry point: it settles identity and null first, compares constraints backed by native objects
 * by their pointers, and otherwise requires equal type ids and dispatches on SdcCommand to one
 * per-command comparer. Those comparers build on shared pieces: isEqualBase compares target names,
 * edges and target lists, isEqualDelayBase also compares the flag, and the numeric helpers compare
 * boxed values within a fixed tolerance. Apart from the two static fields, nothing is kept between
 * calls, so any method may be called on its own in any order.
 */
package ui.data.timing.sdc;

import java.util.Comparator;

import ui.data.common.collections.FloatVector;
import ui.data.common.collections.IntVector;
import ui.data.timing.attribute.model.BaseConstraint;
import ui.data.timing.attribute.model.UnsupportedConstraint;
import ui.utils.Strings;
import ui.views.target.specifier.TargetData;

/**
 * Static helpers only; every public comparer can also be called directly, and each one checks only
 * the fields listed in its own expression.
 */
public class ConstraintEquality {

	// Maximum difference at which two floating point values count as equal
	private static double TOLERANCE = 1.0E-7;
	/**
	 * A single shared ConstraintComparator instance, declared with the raw Comparator type, so
	 * callers receive no generic type checking when they use it.
	 */
	public static Comparator COMPARATOR = new ConstraintComparator();

	// Native-backed constraints are compared by pointer, all others field by field per SDC command
	public static boolean isEqualConstraint(Constraint first, Constraint second) {
		// Starts as true so that the identity check below can return it unchanged; every later
		// branch overwrites it or returns directly.
		boolean equal = true;
		if(first == second) {
			return equal;
		}

		// After the identity check, exactly one null argument means the constraints differ. Two
		// nulls were already caught above as the same reference and give true.
		if(first == null || second == null) {
			return false;
		}

		// This BaseConstraint is the imported attribute-model type. When both sides are of that
		// type, the answer depends only on getAbstrCPtr, so field values are never compared, and
		// two distinct native objects with identical settings count as different.
		if(first instanceof BaseConstraint && second instanceof BaseConstraint) {
			equal = ((BaseConstraint)first).getAbstrCPtr() == ((BaseConstraint)second).getAbstrCPtr() ? true : false;
			return equal;
		}

		// Mixed case: the first constraint is the sdc-package BaseConstraint, which wraps a model
		// constraint in getBase, and the second is a model constraint. The wrapped object's
		// getCPtr is compared with the second's getCPtr. When getBase is null, this branch is
		// skipped and the pair falls through to the type-id comparison.
		if(first instanceof ui.data.timing.sdc.BaseConstraint && second instanceof BaseConstraint && ((ui.data.timing.sdc.BaseConstraint)first).getBase() != null) {
			return ((ui.data.timing.sdc.BaseConstraint)first).getBase().getCPtr() == ((BaseConstraint)second).getCPtr() ? true : false;
		}

		// Mirror of the previous branch with the roles swapped, so the result does not depend on
		// argument order for these mixed pairs.
		if(first instanceof BaseConstraint && second instanceof ui.data.timing.sdc.BaseConstraint && ((ui.data.timing.sdc.BaseConstraint)second).getBase() != null) {
			return ((ui.data.timing.sdc.BaseConstraint)second).getBase().getCPtr() == ((BaseConstraint)first).getCPtr() ? true : false;
		}

		// Different type ids end the comparison before the switch, so each case below only ever
		// sees two constraints of the same command.
		int typeId = first.getTypeId();
		if(typeId != second.getTypeId()) {
			return false;
		}

		// Each case requires both arguments to be instances of the class that command uses. If
		// either is some other implementation, the result is false even when their fields would
		// match.
		switch(SdcCommand.fromId(typeId)) {
			case CREATE_CLOCK:
				equal = first instanceof SimpleClockInfo && second instanceof SimpleClockInfo && ConstraintEquality.isEqualCreateClock(((SimpleClockInfo)first), ((SimpleClockInfo)second)) ? true : false;
				return equal;
			case CREATE_GENERATED_CLOCK:
				equal = first instanceof GeneratedClockInfo && second instanceof GeneratedClockInfo && ConstraintEquality.isEqualCreateGeneratedClock(((GeneratedClockInfo)first), ((GeneratedClockInfo)second)) ? true : false;
				return equal;
			case RENAME_AUTO_DERIVED_CLOCK:
				equal = first instanceof RenameClockConstraint && second instanceof RenameClockConstraint && ConstraintEquality.isEqualRenameClock(((RenameClockConstraint)first), ((RenameClockConstraint)second)) ? true : false;
				return equal;
			case SET_CLOCK_LATENCY:
				equal = first instanceof ClockLatencyInfo && second instanceof ClockLatencyInfo && ConstraintEquality.isEqualSetClockLatency(((ClockLatencyInfo)first), ((ClockLatencyInfo)second)) ? true : false;
				return equal;
			case SET_CLOCK_UNCERTAINTY:
				equal = first instanceof ClockUncertaintyData && second instanceof ClockUncertaintyData && ConstraintEquality.isEqualClockUncertainty(((ClockUncertaintyData)first), ((ClockUncertaintyData)second)) ? true : false;
				return equal;
			case SET_CLOCK_SENSE:
				equal = first instanceof ClockSenseInfo && second instanceof ClockSenseInfo && ConstraintEquality.isEqualClockSense(((ClockSenseInfo)first), ((ClockSenseInfo)second)) ? true : false;
				return equal;
			case SET_INPUT_DELAY:
				equal = first instanceof ConstraintView && second instanceof ConstraintView && ConstraintEquality.isEqualInputDelay(((ConstraintView)first), ((ConstraintView)second)) ? true : false;
				return equal;
			case SET_OUTPUT_DELAY:
				equal = first instanceof OutputDelaySource && second instanceof OutputDelaySource && ConstraintEquality.isEqualOutputDelay(((OutputDelaySource)first), ((OutputDelaySource)second)) ? true : false;
				return equal;
			case SET_FALSE_PATH:
				equal = first instanceof FalsePathData && second instanceof FalsePathData && ConstraintEquality.isEqualFalsePath(((FalsePathData)first), ((FalsePathData)second)) ? true : false;
				return equal;
			case SET_MULTICYCLE_PATH:
				equal = first instanceof MulticyclePathSource && second instanceof MulticyclePathSource && ConstraintEquality.isEqualMulticyclePath(((MulticyclePathSource)first), ((MulticyclePathSource)second)) ? true : false;
				return equal;
			case SET_MAX_DELAY:
			// Max and min delay share one comparer. This cannot make a max delay equal a min
			// delay, because the type ids were already required to match.
			case SET_MIN_DELAY:
				equal = first instanceof DelayView && second instanceof DelayView && ConstraintEquality.isEqualMaxMinDelay(((DelayView)first), ((DelayView)second)) ? true : false;
				return equal;
			case SET_DATA_CHECK:
				equal = first instanceof DataCheckData && second instanceof DataCheckData && ConstraintEquality.isEqualDataCheck(((DataCheckData)first), ((DataCheckData)second)) ? true : false;
				return equal;
			case GROUP_PATH:
				equal = first instanceof GroupPathData && second instanceof GroupPathData && ConstraintEquality.isEqualGroupPath(((GroupPathData)first), ((GroupPathData)second)) ? true : false;
				return equal;
			case SET_CLOCK_GROUPS:
				equal = first instanceof ClockGroupsInfo && second instanceof ClockGroupsInfo && ConstraintEquality.isEqualClockGroups(((ClockGroupsInfo)first), ((ClockGroupsInfo)second)) ? true : false;
				return equal;
			case SET_MAX_FANOUT:
				equal = first instanceof MaxFanoutSource && second instanceof MaxFanoutSource && ConstraintEquality.isEqualMaxFanout(((MaxFanoutSource)first), ((MaxFanoutSource)second)) ? true : false;
				return equal;
			case SET_CASE_ANALYSIS:
				equal = first instanceof CaseAnalysisInfo && second instanceof CaseAnalysisInfo && ConstraintEquality.isEqualCaseAnalysis(((CaseAnalysisInfo)first), ((CaseAnalysisInfo)second)) ? true : false;
				return equal;
			case SET_INPUT_JITTER:
				equal = first instanceof InputJitterData && second instanceof InputJitterData && ConstraintEquality.isEqualInputJitter(((InputJitterData)first), ((InputJitterData)second)) ? true : false;
				return equal;
			case SET_SYSTEM_JITTER:
				equal = first instanceof SystemJitterSource && second instanceof SystemJitterSource && ConstraintEquality.isEqualSystemJitter(((SystemJitterSource)first), ((SystemJitterSource)second)) ? true : false;
				return equal;
			case SET_EXTERNAL_DELAY:
				equal = first instanceof ExternalDelayData && second instanceof ExternalDelayData && ConstraintEquality.isEqualExternalDelay(((ExternalDelayData)first), ((ExternalDelayData)second)) ? true : false;
				return equal;
			case SET_DISABLE_TIMING:
				equal = first instanceof ConstraintText && second instanceof ConstraintText && ConstraintEquality.isEqualDisableTiming(((ConstraintText)first), ((ConstraintText)second)) ? true : false;
				return equal;
			case SET_BUS_SKEW:
				equal = first instanceof BusSkewView && second instanceof BusSkewView && ConstraintEquality.isEqualBusSkew(((BusSkewView)first), ((BusSkewView)second)) ? true : false;
				return equal;
			case SET_MAX_TIME_BORROW:
				equal = first instanceof MaxTimeBorrowSource && second instanceof MaxTimeBorrowSource && ConstraintEquality.isEqualMaxTimeBorrow(((MaxTimeBorrowSource)first), ((MaxTimeBorrowSource)second)) ? true : false;
				return equal;
			case UNSUPPORTED:
				equal = first instanceof UnsupportedConstraint && second instanceof UnsupportedConstraint && ConstraintEquality.isEqualUnsupported(((UnsupportedConstraint)first), ((UnsupportedConstraint)second)) ? true : false;
				return equal;
			// Any command without a case of its own is treated as never equal, even to a
			// constraint with identical settings.
			default:
				return false;
		}
	}

	/**
	 * Clocks match on name, period, both waveform edges, the add flag and the comment. For
	 * example, periods 10.0 and 10.00000005 are stored as the same float, so their difference of 0
	 * passes isEqualFloat.
	 */
	public static boolean isEqualCreateClock(SimpleClockInfo first, SimpleClockInfo second) {
		return first == second || first != null && second != null && Strings.isEqual(first.getName(), second.getName()) && ConstraintEquality.isEqualFloat(first.getPeriod(), second.getPeriod()) && ConstraintEquality.isEqualFloat(first.getWaveRise(), second.getWaveRise()) && ConstraintEquality.isEqualFloat(first.getWaveFall(), second.getWaveFall()) && first.isAdd() == second.isAdd() && Strings.isEqual(first.getComment(), second.getComment()) ? true : false;
	}

	/**
	 * Edge lists and edge times are compared through the vector classes' areEqual. Divide and
	 * multiply factors use isEqualInteger, so a null factor matches only another null factor.
	 */
	public static boolean isEqualCreateGeneratedClock(GeneratedClockInfo first, GeneratedClockInfo second) {
		return first == second || first != null && second != null && Strings.isEqual(first.getName(), second.getName()) && Strings.isEqual(first.getSourcePin(), second.getSourcePin()) && ConstraintEquality.isEqualInteger(first.getDivideBy(), second.getDivideBy()) && ConstraintEquality.isEqualInteger(first.getMultiplyBy(), second.getMultiplyBy()) && ConstraintEquality.isEqualFloat(first.getDutyCycle(), second.getDutyCycle()) && IntVector.areEqual(first.getEdgesObject(), second.getEdgesObject()) && FloatVector.areEqual(first.getEdgeTimesObject(), second.getEdgeTimesObject()) && first.isCombinational() == second.isCombinational() && first.isInvert() == second.isInvert() && first.isAdd() == second.isAdd() && Strings.isEqual(first.getMasterPin(), second.getMasterPin()) && Strings.isEqual(first.getComment(), second.getComment()) ? true : false;
	}

	/**
	 * The source pins are compared as a single value through Strings.isEqual, not element by
	 * element.
	 */
	public static boolean isEqualRenameClock(RenameClockConstraint first, RenameClockConstraint second) {
		return first == second || first != null && second != null && Strings.isEqual(first.getName(), second.getName()) && Strings.isEqual(first.getSourcePins(), second.getSourcePins()) && Strings.isEqual(first.getMasterName(), second.getMasterName()) && Strings.isEqual(first.getComment(), second.getComment()) ? true : false;
	}

	/**
	 * The latency type, mode and range are compared with ==, so they must be the same value or
	 * constant. The latency value uses the float tolerance, and the second value is compared as
	 * text.
	 */
	public static boolean isEqualSetClockLatency(ClockLatencyInfo first, ClockLatencyInfo second) {
		return first == second || first != null && second != null && Strings.isEqual(first.getClockName(), second.getClockName()) && first.getLatencyType() == second.getLatencyType() && first.getLatencyMode() == second.getLatencyMode() && first.isSourceLatency() == second.isSourceLatency() && first.getLatencyRange() == second.getLatencyRange() && ConstraintEquality.isEqualFloat(first.getLatencyValue(), second.getLatencyValue()) && Strings.isEqual(first.getSecondValue(), second.getSecondValue()) ? true : false;
	}

	/**
	 * The three exclusivity flags and the enabled state must all match, in addition to the group
	 * name and the clock names.
	 */
	public static boolean isEqualClockGroups(ClockGroupsInfo first, ClockGroupsInfo second) {
		return first == second || first != null && second != null && Strings.isEqual(first.getGroupName(), second.getGroupName()) && first.isLogicallyExclusive() == second.isLogicallyExclusive() && first.isPhysicallyExclusive() == second.isPhysicallyExclusive() && first.isAsynchronous() == second.isAsynchronous() && first.isEnabled() == second.isEnabled() && Strings.isEqual(first.getClockNames(), second.getClockNames()) ? true : false;
	}

	/**
	 * The borrow value is compared with ==. If getBorrow returns a primitive, this is an exact
	 * comparison with no tolerance.
	 */
	public static boolean isEqualMaxTimeBorrow(MaxTimeBorrowSource first, MaxTimeBorrowSource second) {
		return first == second || first != null && second != null && Strings.isEqual(first.getLabel(), second.getLabel()) && first.getBorrow() == second.getBorrow() && first.isForceBorrow() == second.isForceBorrow() ? true : false;
	}

	public static boolean isEqualMaxFanout(MaxFanoutSource first, MaxFanoutSource second) {
		return first == second || first != null && second != null && Strings.isEqual(first.getFanout(), second.getFanout()) && Strings.isEqual(first.getText(), second.getText()) ? true : false;
	}

	/**
	 * The case value is compared in its string form, so two values match exactly when their text
	 * matches.
	 */
	public static boolean isEqualCaseAnalysis(CaseAnalysisInfo first, CaseAnalysisInfo second) {
		return first == second || first != null && second != null && Strings.isEqual(first.getValueAsString(), second.getValueAsString()) && Strings.isEqual(first.getSecondValue(), second.getSecondValue()) ? true : false;
	}

	public static boolean isEqualInputJitter(InputJitterData first, InputJitterData second) {
		return first == second || first != null && second != null && Strings.isEqual(first.getPort(), second.getPort()) && ConstraintEquality.isEqualDouble(first.getJitter(), second.getJitter()) ? true : false;
	}

	public static boolean isEqualSystemJitter(SystemJitterSource first, SystemJitterSource second) {
		// Only the jitter amount is compared, so any two system-jitter constraints with values
		// within TOLERANCE of each other count as equal.
		return first == second || first != null && second != null && ConstraintEquality.isEqualDouble(first.getJitter(), second.getJitter()) ? true : false;
	}

	public static boolean isEqualClockUncertainty(ClockUncertaintyData first, ClockUncertaintyData second) {
		// Because isEqualBase returns true for two nulls and the null checks follow it, two null
		// arguments give false here. The same holds for every comparer that starts with
		// isEqualBase or isEqualDelayBase.
		return ConstraintEquality.isEqualBase(first, second) && first != null && second != null && first.getSense() == second.getSense() && ConstraintEquality.isEqualFloat(first.getUncertainty(), second.getUncertainty()) && Strings.isEqual(first.getClockName(), second.getClockName()) ? true : false;
	}

	public static boolean isEqualClockSense(ClockSenseInfo first, ClockSenseInfo second) {
		// There is no identity shortcut here: a constraint compared with itself goes through the
		// field checks, and a null argument gives false.
		return first != null && second != null && first.getSense() == second.getSense() && Strings.isEqual(first.getClockName(), second.getClockName()) && Strings.isEqual(first.getSecondValue(), second.getSecondValue()) ? true : false;
	}

	public static boolean isEqualExternalDelay(ExternalDelayData first, ExternalDelayData second) {
		// The delay uses the double tolerance, while the delay type must match exactly and both
		// pins must match as text.
		return first == second || first != null && second != null && ConstraintEquality.isEqualDouble(first.getDelay(), second.getDelay()) && first.getDelayType() == second.getDelayType() && Strings.isEqual(first.getToPin(), second.getToPin()) && Strings.isEqual(first.getFromPin(), second.getFromPin()) ? true : false;
	}

	/**
	 * All three text parts must match for two disable-timing constraints to be equal.
	 */
	public static boolean isEqualDisableTiming(ConstraintText first, ConstraintText second) {
		return first == second || first != null && second != null && Strings.isEqual(first.getFirstText(), second.getFirstText()) && Strings.isEqual(first.getSecondText(), second.getSecondText()) && Strings.isEqual(first.getThirdText(), second.getThirdText()) ? true : false;
	}

	public static boolean isEqualInputDelay(ConstraintView first, ConstraintView second) {
		// The modified flag is part of equality, so an edited copy differs from its unedited twin
		// even when every timing field matches.
		return first == second || first != null && second != null && first.isModified() == second.isModified() && Strings.isEqual(first.getFromName(), second.getFromName()) && Strings.isEqual(first.getToName(), second.getToName()) && first.getFromEdge() == second.getFromEdge() && first.isInvert() == second.isInvert() && first.getToEdge() == second.getToEdge() && first.getMode() == second.getMode() && first.isEnabled3() == second.isEnabled3() && first.getNetworkSourceMode() == second.getNetworkSourceMode() && ConstraintEquality.isEqualFloat(first.getValue(), second.getValue()) && Strings.isEqual(first.getComment2(), second.getComment2()) ? true : false;
	}

	public static boolean isEqualOutputDelay(OutputDelaySource first, OutputDelaySource second) {
		// Reuses the input-delay comparison, so an output delay must pass every input-delay check
		// and must also have the same text.
		return ConstraintEquality.isEqualInputDelay(first, second) && first != null && second != null && Strings.isEqual(first.getText(), second.getText()) ? true : false;
	}

	public static boolean isEqualFalsePath(FalsePathData first, FalsePathData second) {
		// A false path adds only its from-edge and path mode to the shared delay-base fields.
		return ConstraintEquality.isEqualDelayBase(first, second) && first != null && second != null && first.getFromEdge() == second.getFromEdge() && first.getPathMode() == second.getPathMode() ? true : false;
	}

	public static boolean isEqualMulticyclePath(MulticyclePathSource first, MulticyclePathSource second) {
		// The multiplier is boxed, so a null multiplier matches only another null multiplier.
		return ConstraintEquality.isEqualDelayBase(first, second) && first != null && second != null && first.getPathType() == second.getPathType() && first.getPathScope() == second.getPathScope() && first.getStartEndSpec() == second.getStartEndSpec() && ConstraintEquality.isEqualInteger(first.getMultiplier(), second.getMultiplier()) ? true : false;
	}

	public static boolean isEqualMaxMinDelay(DelayView first, DelayView second) {
		// Whether the constraint is optional, its sense and its value must all match, on top of
		// the delay-base fields.
		return ConstraintEquality.isEqualDelayBase(first, second) && first != null && second != null && first.isOptional() == second.isOptional() && first.getSense() == second.getSense() && ConstraintEquality.isEqualFloat(first.getValue(), second.getValue()) ? true : false;
	}

	public static boolean isEqualDataCheck(DataCheckData first, DataCheckData second) {
		return ConstraintEquality.isEqualBase(first, second) && first != null && second != null && first.getSense() == second.getSense() && Strings.isEqual(first.getUncertaintyText(), second.getUncertaintyText()) && Strings.isEqual(first.getRelatedClock(), second.getRelatedClock()) ? true : false;
	}

	public static boolean isEqualGroupPath(GroupPathData first, GroupPathData second) {
		return ConstraintEquality.isEqualBase(first, second) && first != null && second != null && Strings.isEqual(first.getGroupName(), second.getGroupName()) && Strings.isEqual(first.getWeightString(), second.getWeightString()) && first.isDefault() == second.isDefault() ? true : false;
	}

	/**
	 * Bus skew compares its sense and its skew value, using the float tolerance, after the
	 * delay-base fields.
	 */
	public static boolean isEqualBusSkew(BusSkewView first, BusSkewView second) {
		return ConstraintEquality.isEqualDelayBase(first, second) && first != null && second != null && first.getSense() == second.getSense() && ConstraintEquality.isEqualFloat(first.getSkew(), second.getSkew()) ? true : false;
	}

	public static boolean isEqualDelayBase(FlagView first, FlagView second) {
		// Adds the flag to isEqualBase. It inherits the rule that the same reference, or two
		// nulls, passes the base check.
		return ConstraintEquality.isEqualBase(first, second) && first != null && second != null && first.isFlagged() == second.isFlagged() ? true : false;
	}

	public static boolean isEqualBase(PathEntry first, PathEntry second) {
		// Target lists are compared through TargetData.areSameTargets, so how their order is
		// treated is decided there, not here.
		return first == second || first != null && second != null && Strings.isEqual(first.getPrimaryTargetName(), second.getPrimaryTargetName()) && Strings.isEqual(first.getSecondaryTargetName(), second.getSecondaryTargetName()) && first.getPrimaryEdge() == second.getPrimaryEdge() && first.getSecondaryEdge() == second.getSecondaryEdge() && TargetData.areSameTargets(first.getTargets(), second.getTargets()) ? true : false;
	}

	public static boolean isEqualDouble(Double first, Double second) {
		// Two nulls are equal and one null is not. Otherwise values within 1.0E-7 of each other
		// match: 2.0 and 2.00000005 differ by 5e-8, which gives true.
		return first == null && second == null || (first != null && second != null) && Math.abs(second.doubleValue() - first.doubleValue()) <= TOLERANCE ? true : false;
	}

	public static boolean isEqualFloat(Float first, Float second) {
		// The subtraction happens in float before it is widened to compare with TOLERANCE. Near
		// 1.0, adjacent floats are about 1.19e-7 apart, so distinct values there never match.
		// Between 0.5 and 1, adjacent floats are about 5.96e-8 apart, so values one step apart do
		// match.
		return first == null && second == null || (first != null && second != null) && Math.abs(second.floatValue() - first.floatValue()) <= TOLERANCE ? true : false;
	}

	public static boolean isEqualInteger(Integer first, Integer second) {
		// Uses exact equals with no tolerance. Two nulls are equal, and one null is not.
		return first == null && second == null || first != null && second != null && first.equals(second);
	}

	public static boolean isEqualUnsupported(UnsupportedConstraint first, UnsupportedConstraint second) {
		// Unsupported constraints carry no parsed fields, so they are compared by the SDC text
		// each one renders.
		return first == second || first != null && second != null && Strings.isEqual(first.toSdcCommand(), second.toSdcCommand()) ? true : false;
	}
}
