/*
 * One row of the clock-group editor. It is a target specifier whose target part is a
 * clock-selection dialog and whose label reads "Group n:". Its transition controls are hidden
 * because a clock group carries no rise/fall mode. Its target data is a ClockGroupTarget built
 * from the row's target text, and its add and remove buttons carry clock-group captions and tips.
 */
package ui.views.clockgroups;

import java.awt.Component;
import java.awt.event.ItemListener;

import javax.swing.JLabel;
import javax.swing.event.DocumentListener;

import ui.dlg.report2.ObjectSelector;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.sdc.ClockConstraintDialog;
import ui.utils.swing.button.ResourceJideButton;
import ui.views.ViewContext2;
import ui.views.target.specifier.TargetData;
import ui.views.target.specifier.TargetSpecifier;

public class ClockGroupSpecifierRow extends TargetSpecifier
{
	/**
	 * Prefix of the row label; getLabel appends the one-based row number and a colon.
	 */
	public static final String GROUP = "Group ";

	public ClockGroupSpecifierRow(ViewContext2 aContext, boolean anEditable,
		Component aParent, DocumentListener aDocListener,
		ItemListener aComboListener, int aRow)
	{
		super(aContext, anEditable, aParent, aDocListener, aComboListener,
			aRow);

		String caption = "Clock Group";
		label.setText(GROUP,
			ResourceStrings.ClockGroupSpecifierPanel_CLOCK_GROUP);
		// The transition label and combo are hidden, since ClockGroupTarget ignores any transition
		// set on it.
		transitionLabel.setVisible(false);
		transitionCombo.setVisible(false);
	}

	@Override
	protected ObjectSelector createTargetPanel(ViewContext2 aContext,
		boolean anEditable, Component aParent)
	{
		String tip = "Specify the list of clocks to be included in the "
			+ "clock group";

		ResourceStrings tipResource = ResourceStrings.
			ClockGroupSpecifierPanel_SPECIFY_LIST_OF_CLOCKS_TOBE_INCLUDED;
		
		// This is a static HResourceUtils field, so the value is shared by every user of that
		// class, and it is set before the dialog below is constructed.
		HResourceUtils.ms_tipUseCaption = tip;

		ClockConstraintDialog result = new ClockConstraintDialog(true,
			aContext, false, "Specify Clocks", aParent,
			ResourceStrings.ClockGroupSpecifierPanel_SPECIFY_CLOCKS, tip,
			tipResource, true);

		return result;
	}

	@Override
	public TargetData getTargetData()
	{
		return new ClockGroupTarget(getTarget());
	}

	@Override
	public JLabel getLabel()
	{
		// Row indexes are zero-based, so row 0 is labelled "Group 1:". The text is rebuilt on
		// every call, so it reflects the row's current index.
		label.setText(GROUP + (getRow() + 1) + ":");
		return super.getLabel();
	}

	@Override
	protected ResourceJideButton createAddButton()
	{
		return new ResourceJideButton(HIcon.ADD.getSmallIcon(),
			"Add a new clock group",
			ResourceStrings.ClockGroupSpecifierPanel_ADD_NEW_CLOCK_GROUP);
	}

	@Override
	protected ResourceJideButton createRemoveButton()
	{
		return new ResourceJideButton(HIcon.REMOVE_ROW.getSmallIcon(),
			"Remove this clock group",
			ResourceStrings.ClockGroupSpecifierPanel_REMOVE_THIS_CLOCK_GROUP);
	}
}
