/*
 * Bundles generated clocks with one set_clock_groups command into a single constraint. copyFrom
 * creates the group command, and addChild adopts each generated clock by giving it this model's
 * owner state, parent, dirty flag, handle and index. Handle, index and dirty changes then fan out
 * to the command and all children, so copyFrom has to run first. The SDC text lists each child
 * command in insertion order and ends with the group command, and the group accessors and setters
 * delegate to that command.
 */
package ui.data.timing.io.constraint;

import java.util.ArrayList;

import ui.data.timing.sdc.ClockGroupsInfo;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ExclusivityType;
import ui.data.timing.sdc.GeneratedClock;
import ui.data.timing.sdc.SdcCommand;
import ui.data.timing.sdc.SetClockGroups;
import ui.data.timing.sdc.SimpleClockInfo;
import ui.data.timing.attribute.model.ExternalDelayDto;
import ui.utils.collection.HCollectionUtils;

public class ClockGroupsListConstraint extends BaseConstraint implements ClockGroupsInfo {

	private SetClockGroups groupCommand;
	private ArrayList<GeneratedClock> children = new ArrayList<GeneratedClock>();

	public ClockGroupsListConstraint() {
	}
	
	/**
	 * \param template  external delay model to copy from
	 */
	public ClockGroupsListConstraint(ExternalDelayDto template) {
		super(template);
	}

	/**
	 * \param data  Base data to create model from
	 */
	@Override
	public void setBase(ui.data.timing.attribute.model.BaseConstraint data, boolean init) {
		// Base data that does not implement SimpleClockInfo is passed on as null rather than used.
		super.setBase((data instanceof SimpleClockInfo)?data:null,init);
	}

	/**
	 * \param object  property model to copy data from
	 */
	@Override
	protected void copyFrom(Constraint object) {
		super.copyFrom(object);
	
		// The group command is built only here; every other method reads groupCommand, so this
		// must run before them.
		groupCommand = new SetClockGroups();
		groupCommand.setOwner(CommitState.UNCOMMITTED_NEW);
		groupCommand.setDirty(isDirty());
		groupCommand.setParent(this);
		groupCommand.setHandle(getHandle());
		groupCommand.setIndex(super.getIndex());
	}

	/**
	 * \param child  created property object
	 */
	public void addChild(GeneratedClock child) {
		// A child added later starts with the same dirty flag, handle and index as its parent, so
		// it does not have to wait for the next setter call to match.
		child.setOwner(CommitState.UNCOMMITTED_NEW);
		child.setParent(this);
		child.setDirty(isDirty());
		child.setHandle(getHandle());
		child.setIndex(getIndex());
		children.add(child);
	}

	@Override
	public void setHandle(long handle) {
		super.setHandle(handle);
		this.groupCommand.setHandle(getHandle());
		for(GeneratedClock child:children) {
			child.setHandle(getHandle());
		}
	}

	@Override
	public int getIndex() {

		// The index is read from the group command, not from the superclass, and setIndex keeps
		// the two equal.
		return groupCommand.getIndex();
	}

	@Override
	public void setIndex(int index) {
		super.setIndex(index);
		// The children are set after the command because getIndex reads the command's index.
		this.groupCommand.setIndex(index);
		for(GeneratedClock child:children) {
			child.setIndex(getIndex());
		}
	}

	@Override
	public String toSdcCommand() {
		// Each argument is one full command, so joining them with newlines and trimming gives one
		// command per line and no trailing newline; for two children this yields three lines.
		String[] properties = getArguments();
		StringBuilder b = new StringBuilder();
		for (String property:properties) {
			b.append(property).append("\n");
		}
		return b.toString().trim();
	}

	@Override
	public String[] getArguments() {
		ArrayList<String> data = new ArrayList<String>();
		// Child clocks come before the group command, presumably because the group refers to them
		// by name.
		for(GeneratedClock child:children) {
			data.add(child.toSdcCommand());
		}
		data.add(groupCommand.toSdcCommand());
		return HCollectionUtils.toStringArray(data);
	}	


	@Override
	public Constraint[] getChildConstraints() {
		ArrayList<Constraint> list = new ArrayList<Constraint>();
		for(GeneratedClock child:children) {
			list.add(child);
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
		// The parent's resulting dirty state, not the raw flag, is pushed to the command and to
		// every child.
		boolean success = super.setDirty(flag);
		groupCommand.setDirty(isDirty());
		for(GeneratedClock child:children) {
			child.setDirty(isDirty());
		}
		return success;
	}

	@Override
	public String getGroupName() {
		return groupCommand.getGroupName();
	}

	@Override
	public boolean isLogicallyExclusive() {
		return groupCommand.isLogicallyExclusive();
	}

	@Override
	public boolean isPhysicallyExclusive() {
		return groupCommand.isPhysicallyExclusive();
	}

	@Override
	public boolean isAsynchronous() {
		return groupCommand.isAsynchronous();
	}

	/**
	 * \return exclusivity type
	 */
	@Override
	public ExclusivityType getExclusivity() {
		return groupCommand.getExclusivity();
	}

	@Override
	public boolean isEnabled() {
		return groupCommand.isEnabled();
	}

	@Override
	public int getClockCount() {
		return groupCommand.getClockCount();
	}

	@Override
	public String getClockNameAt(int index) {
		return groupCommand.getClockNameAt(index);
	}

	/**
	 * The plain names come from the command's extra clock names, whereas getClockNames returns the
	 * command's own clock names.
	 */
	public String[] getPropertyNames() {

		return groupCommand.getExtraClockNames();
	}

	public String getPropertyName(int index) {
		return groupCommand.getExtraClockNameAt(index);
	}

	@Override
	public String[] getClockNames() {
		return groupCommand.getClockNames();
	}

	public boolean setGroupName(Object value) {
		return groupCommand.setGroupName(value);
	}

	public boolean updateGroupName(Object b, boolean flyporto) {
		return groupCommand.updateGroupName(b,flyporto);
	}

	public boolean setExclusivity(Object value) {
		return groupCommand.setExclusivity(value);
	}

	public boolean updateExclusivity(Object b, boolean flyporto) {
		return groupCommand.updateExclusivity(b,flyporto);
	}

	/**
	 * This and the other logical, physical and asynchronous setters all pass the value to the
	 * command's single exclusivity setting, so the value itself selects the kind.
	 */
	public boolean setLogicallyExclusive(Object value) {
		return groupCommand.setExclusivity(value);
	}

	public boolean updateLogicallyExclusive(Object b, boolean flyporto) {
		return groupCommand.updateExclusivity(b,flyporto);
	}

	public boolean setPhysicallyExclusive(Object value) {
		return groupCommand.setExclusivity(value);
	}

	public boolean updatePhysicallyExclusive(Object b, boolean flyporto) {
		return groupCommand.updateExclusivity(b,flyporto);
	}

	public boolean setAsynchronous(Object value) {
		return groupCommand.setExclusivity(value);
	}

	public boolean updateAsynchronous(Object b, boolean flyporto) {
		return groupCommand.updateExclusivity(b,flyporto);
	}

	public boolean setEnabled(Object value) {
		return groupCommand.setEnabled(value);
	}

	public boolean updateEnabled(Object b, boolean flyporto) {
		return groupCommand.updateEnabled(b,flyporto);
	}

	public boolean setClockNames(Object value) {
		return groupCommand.setClockNames(value);
	}

	public boolean updateClockNames(Object b, boolean flyporto) {
		return groupCommand.updateClockNames(b,flyporto);
	}

	public boolean setExtraClockNames(Object value) {
		return groupCommand.setExtraClockNames(value);
	}
}
