/*
 * Common base for the constraint models in this package: it adds an editable label, empty by
 * default, to the sdc base constraint and supplies defaults that the subclasses here override,
 * namely no SDC text, no child constraints and type id 0.
 */
package ui.data.timing.io.constraint;

import ui.data.timing.sdc.Constraint;

/**
 * \class BaseConstraint 
 * \brief common base of the constraint models
 */
public class BaseConstraint extends ui.data.timing.sdc.BaseConstraint implements Constraint {

	public BaseConstraint() {
	}
	
	public BaseConstraint(ui.data.timing.attribute.model.BaseConstraint data) {
		super(data);
	}

	
	
	protected String label = "";

	@Override
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	public String toSdcCommand() {
		return null;
	}

	@Override
	public String[] getArguments() {
		return super.getArguments();
	}

	public Constraint[] getChildConstraints() {
		return new Constraint[0];
	}
	
	@Override
	public int getTypeId() {
		return 0;
	}
	
}
