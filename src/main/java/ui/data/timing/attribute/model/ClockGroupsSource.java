/*
 * Adapts a clock-groups constraint handle to ClockGroupsInfo. The constructor takes a one-time
 * snapshot of the group's clock names into an array. Label, group name and the exclusivity flags
 * are read from sconstr_i on every call.
 */
package ui.data.timing.attribute.model;

import ui.data.constr.sconstr_i;
import ui.data.timing.sdc.ClockGroupsInfo;
import ui.data.timing.sdc.ExclusivityType;

public class ClockGroupsSource extends BaseConstraint implements ClockGroupsInfo {
	/**
	 * Filled once during construction, and null when the constraint has no clock arguments.
	 */
	protected String[] groupNames;	
	
	protected ClockGroupsSource(long cPtr) {
		super(cPtr);
		initGroupNames();
	}
	
	/**
	 * A count of zero or less leaves the array null and skips the loop.
	 */
	protected void initGroupNames() {
		int clkCount = getClockCount();
		groupNames = clkCount > 0 ? new String[clkCount] : null;
		for (int q = 0; q < clkCount; q++) {
			String clkName = getClockNameAt(q);
			groupNames[q] = clkName;
		}
	}
	
	@Override
	public String getLabel() {
		return sconstr_i.SdcSetClockGroups_getTypeAsStr(m_cPtr);
	}

	@Override
	public String getGroupName() {
		return sconstr_i.SdcSetClockGroups_getName(m_cPtr);
	}

	@Override
	public boolean isLogicallyExclusive() {
		return sconstr_i.SdcSetClockGroups_isLogicallyExclusive(m_cPtr);
	}

	@Override
	public boolean isPhysicallyExclusive() {
		return sconstr_i.SdcSetClockGroups_isPhysicallyExclusive(m_cPtr);
	}

	@Override
	public boolean isAsynchronous() {
		return sconstr_i.SdcSetClockGroups_isAsynchronous(m_cPtr);
	}

	@Override
	public ExclusivityType getExclusivity() {
		// Flags are checked in priority order, logical then physical then asynchronous: with both
		// the logical and asynchronous flags set the result is LOGICALLY_EXCLUSIVE, and with none
		// set it stays UNSPECIFIED.
		ExclusivityType exclTy = ExclusivityType.UNSPECIFIED;
		
		if (isLogicallyExclusive())
			exclTy = ExclusivityType.LOGICALLY_EXCLUSIVE;
		else if (isPhysicallyExclusive())
			exclTy = ExclusivityType.PHYSICALLY_EXCLUSIVE;
		else if (isAsynchronous())
			exclTy = ExclusivityType.ASYNCHRONOUS;
		
		return exclTy;
	}

	public boolean isAllowPaths() {
		return sconstr_i.SdcSetClockGroups_isAllowPaths(m_cPtr);
	}

	@Override
	public int getClockCount() {
		return sconstr_i.SdcSetClockGroups_getGroupArgCount(m_cPtr);
	}

	@Override
	public String getClockNameAt(int pos) {
		return sconstr_i.SdcSetClockGroups_getGroupStrAt(m_cPtr, pos);
	}

	@Override
	public String[] getClockNames() {
		// Returns the construction-time snapshot rather than a fresh read, so it is null when
		// there are no clocks.
		return groupNames;
	}
}
