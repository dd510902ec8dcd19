/*
 * Generic table model for a constraint category with no dedicated editor; its row keys are the
 * timing context's child items of that category.
 */
package ui.views.timing.constraints2;

import java.util.ArrayList;

import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;

class DefaultConstraintEditor extends ConstraintTableModel
{
	final ConstrCategory constraint;
	final TimingContext context;
	final TimingConstraintEditPanel parent;
	
	DefaultConstraintEditor(TimingConstraintEditPanel parent, ConstraintManager manager, ConstrCategory constraint, TimingContext context)
	{
		super(manager);
		this.parent = parent;
		this.constraint=constraint;
		this.context=context;
	}

	@Override
	public ConstrCategory getConstraintSet(){return constraint;}
	@Override
	public ArrayList getRowKeys() {return context.getChildItems(getConstraintSet());}

}
