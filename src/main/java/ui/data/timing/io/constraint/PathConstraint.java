/*
 * Holds the data for a path between two clocks: clock names, rise and fall min and max values,
 * edge kind, domain type, delay, endpoint count, a valid flag and optional set_property children.
 * Subclasses build their SDC commands from these fields. getChildItems renders the children again
 * with a new boolean value.
 */
package ui.data.timing.io.constraint;

import java.util.ArrayList;

import ui.utils.Strings;

public class PathConstraint extends BaseConstraint implements PathInfo {
	protected String fromClock;

	protected String toClock;

	protected int riseMin = 0;

	protected int riseMax = 0;

	protected int fallMin = 0;

	protected int fallMax = 0;

	protected int edgeKind= 0;

	/**
	 * -1 stands for no domain type until setType is called.
	 */
	protected int m_type= -1;

	protected String typeName;

	protected long delay = 0;

	protected int pathEndNum = 0;

	protected boolean valid;
	
	protected ArrayList<SetPropertyCommand> children;
	
	/**
	 * \param object  template to copy from 
	 */
	@Override
	protected void copyFrom(ui.data.timing.sdc.Constraint object) {
		super.copyFrom(object);
		// The valid flag starts out equal to the dirty state at copy time.
		valid = isDirty();
	}
	
	@Override
	public String getPathName() {
		// An unset or invalid clock name reads as the empty string, so callers that build
		// get_clocks text get {} rather than null.
		return Strings.isValid(fromClock)?fromClock:"";
	}

	@Override
	public String getPathDescription() {
		return Strings.isValid(toClock)?toClock:"";
	}
	
	public ArrayList getChildren() {
		return children;
	}
	
	@Override
	public ArrayList getChildItems(boolean sense) {
		// A null result means no child was ever added; an empty list does not occur, because
		// children is only created by addChild.
		if (children==null) {
			return null;
		}
		// One command object is reused for every child; this works because each one is rendered to
		// text at once. For children p1 on u1 and p2 on u2 with sense true, the result is two
		// commands setting p1 and p2 to true on their objects.
		SetPropertyCommand command = new SetPropertyCommand();
		ArrayList<String> commands = new ArrayList<String>(children.size());
		for(SetPropertyCommand sample:children) {
			command.setPropertyName(sample.getPropertyName());
			command.setValue(sense);
			command.setObjectName(sample.getObjectName());
			commands.add(command.toSdcCommand());
		}
		return commands;
	}
	
	/**
	 * @param property
	 * @brief adds a property command as child of this constraint
	 */
	public void addChild(SetPropertyCommand property) {
		// children is created on first use, which is why getChildren and getChildItems can return
		// null.
		if (children==null) {
			children = new ArrayList<SetPropertyCommand>();
		}
		property.setParent(this);
		children.add(property);
	}
	
	public void setRiseMin(int riseMin) {
		this.riseMin = riseMin;
	}

	@Override
	public int getRiseMin() {
		return riseMin;
	}

	public void setRiseMax(int riseMax) {
		this.riseMax = riseMax;
	}

	@Override
	public int getRiseMax() {
		return riseMax;
	}

	public void setFallMin(int fallMin) {
		this.fallMin = fallMin;
	}

	@Override
	public int getFallMin() {
		return fallMin;
	}

	public void setFallMax(int fallMax) {
		this.fallMax = fallMax;
	}

	@Override
	public int getFallMax() {
		return fallMax;
	}

	public void setEdgeKind(int edgeKind) {
		this.edgeKind = edgeKind;
	}

	@Override
	public int getEdgeKind() {
		return edgeKind;
	}

	public void setType(int type) {
		m_type = type;
	}

	/**
	 * The domain type the wizard gave the path; getType() is the SDC command of the constraint.
	 */
	@Override
	public int getDomainType() {
		return m_type;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public String getTypeAsString() {
		return typeName;
	}

	/**
	 * Number of path endpoints between the two clocks.
	 */
	public void setPathEndNum(int pathEndNum) {
		this.pathEndNum = pathEndNum;
	}

	public int getPathEndNum() {
		return pathEndNum;
	}

	public long getDelay() {
		return delay;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
}
