/*
 * Models a pair of clocks as an asynchronous set_clock_groups command. copyFrom builds the wrapped
 * command from the from and to clock names, and later handle, index, dirty and clock-name changes
 * are mirrored into it. copyFrom must therefore run before any of those setters, which all
 * dereference the command. The SDC text and arguments come only from the wrapped command.
 */
package ui.data.timing.io.constraint;

import java.util.ArrayList;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ExclusivityType;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockGroups;

public class ClockGroupsConstraint extends PathConstraint {

	private SetClockGroups groupCommand;

	/**
	 * \param object  property model to copy data from
	 */
	@Override
	protected void copyFrom(Constraint object) {
		super.copyFrom(object);
		// Slot 0 of both name arrays holds the from clock and slot 1 the to clock, and
		// setFromClock and setToClock rewrite those slots; for example, from clock clkA gives clkA
		// and [get_clocks {clkA}].
		groupCommand = new SetClockGroups();
		groupCommand.setExclusivity(ExclusivityType.ASYNCHRONOUS);
		groupCommand.setExtraClockNames(new String[] {getPathName(),getPathDescription() });
		groupCommand.setClockNames(new String[] {"[get_clocks {"+getPathName()+"}]","[get_clocks {"+getPathDescription()+"}]"});
		groupCommand.setOwner(CommitState.UNCOMMITTED_NEW);
		groupCommand.setParent(this);
		groupCommand.setDirty(isDirty());
		valid = isDirty();
	}

	@Override
	public void setHandle(long handle) {
		super.setHandle(handle);
		this.groupCommand.setHandle(getHandle());
	}

	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		this.groupCommand.setIndex(getIndex());
	}

	@Override
	public String toSdcCommand() {
		return groupCommand.toSdcCommand();
	}

	@Override
	public String[] getArguments() {
		return groupCommand.getArguments();
	}
	
	@Override
	public Constraint[] getChildConstraints() {
		ArrayList<Constraint> list = new ArrayList<Constraint>();
		// children stays null until a property command is added, so the null check is needed; the
		// group command is always appended last.
		ArrayList items = getChildren();
		if (items!=null) {
			list.addAll(items);
		}
		list.add(groupCommand);
		int i = 0;
		Constraint[] model = new Constraint[list.size()];
		for (Constraint sample:list) {
			model[i++] = sample;
		}
		return model;
	}

	@Override
	public int getTypeId() {
		return SdcCommand.SET_CLOCK_GROUPS.getId();
	}

	/**
	 * \param flag sets source data modified flag
	 */
	@Override
	public boolean setDirty(Object flag) {
		boolean success = super.setDirty(flag);
		groupCommand.setDirty(isDirty());
		return success;
	}

	
	
	/**
	 * \param name sets clock name
	 */
	public void setFromClock(String name) {
		this.fromClock = name;
		// Slot 0 of both arrays is updated together so the plain name and its get_clocks form stay
		// in step.
		groupCommand.getExtraClockNames()[0] = this.fromClock;
		groupCommand.getClockNames()[0] = "[get_clocks {"+this.fromClock+"}]";
	}

	/**
	 * \param name sets clock name
	 */
	public void setToClock(String name) {
		this.toClock = name;
		groupCommand.getExtraClockNames()[1] = this.toClock;
		groupCommand.getClockNames()[1] = "[get_clocks {"+this.toClock+"}]";
	}



	
}
