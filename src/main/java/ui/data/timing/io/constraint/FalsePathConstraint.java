/*
 * Wraps a set_false_path command for a pair of clocks. copyFrom creates the command with both rise
 * and fall edges, and the handle, index, dirty and clock setters forward to it, so copyFrom must
 * come first. The only child constraint is that command.
 */
package ui.data.timing.io.constraint;

import java.util.ArrayList;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.RiseFallMode;
import ui.data.timing.sdc.SdcCommand;
import ui.views.target.specifier.TargetData;

/**
 * False-path constraint. SDC text and arguments come entirely from the wrapped set_false_path
 * command.
 */
public class FalsePathConstraint extends PathConstraint {

	private ui.data.timing.sdc.FalsePathConstraint sdcCommand;

	/**
	 * \param object  property model to copy data from
	 */
	@Override
	protected void copyFrom(Constraint object) {
		super.copyFrom(object);
		sdcCommand = new ui.data.timing.sdc.FalsePathConstraint();
		
		// The command is created with both rise and fall edges, the same mode the clock targets
		// below use.
		sdcCommand.setPathMode(RiseFallMode.BOTH);
		sdcCommand.setOwner(CommitState.UNCOMMITTED_NEW);
		sdcCommand.setParent(this);
		sdcCommand.setDirty(isDirty());
		valid = isDirty();
	}

	@Override
	public void setHandle(long handle) {
		super.setHandle(handle);
		this.sdcCommand.setHandle(getHandle());
	}

	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		// getIndex is read after super.setIndex so that the command receives the value the
		// superclass actually stored.
		this.sdcCommand.setIndex(getIndex());
	}

	@Override
	public String toSdcCommand() {
		return sdcCommand.toSdcCommand();
	}

	@Override
	public String[] getArguments() {
		return sdcCommand.getArguments();
	}
	
	@Override
	public Constraint[] getChildConstraints() {
		ArrayList<Constraint> list = new ArrayList<Constraint>();
		list.add(sdcCommand);
		int i = 0;
		Constraint[] model = new Constraint[list.size()];
		for (Constraint sample:list) {
			model[i++] = sample;
		}
		return model;
	}

	@Override
	public int getTypeId() {
		return SdcCommand.SET_FALSE_PATH.getId();
	}

	/**
	 * \param flag sets source data modified flag
	 */
	@Override
	public boolean setDirty(Object flag) {
		boolean success = super.setDirty(flag);
		sdcCommand.setDirty(isDirty());
		return success;
	}

	
	
	/**
	 * \param name sets clock name
	 */
	public void setFromClock(String name) {
		this.fromClock = name;
		// The from clock becomes the primary target and the to clock the secondary one, each
		// wrapped as [get_clocks {name}] with both edges.
		this.sdcCommand.setPrimaryTarget(new TargetData("[get_clocks {"+this.fromClock+"}]",RiseFallMode.BOTH));
	}

	/**
	 * \param name sets clock name
	 */
	public void setToClock(String name) {
		this.toClock = name;
		this.sdcCommand.setSecondaryTarget(new TargetData("[get_clocks {"+this.toClock+"}]",RiseFallMode.BOTH));
	}



	
}
