/*
 * Holds the controls for one datasheet group: a numbered reference label, a reference port
 * selector, a ports label, a port list selector, and a small panel with add and remove buttons.
 * The row does no layout of its own. GroupListPanel places these fields in its grid, and the
 * owning dialog reads the selectors' entered text to build the group's part of the command.
 */
package ui.dlg.report2;

import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.icon.HIcon;
import ui.resource.s_ResourceStrings2;
import ui.resource.utils.HResourceUtils;
import ui.sdc.SdcObjectsDialog;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.label.HLabel;

class GroupRow
{
	JLabel referenceLabel;
	JLabel portsLabel;
	SdcObjectsDialog referencePort;
	SdcObjectsDialog portList;
	JPanel buttonRow;

	ResourceJideButton removeButton;

	/**
	 * The list that holds this row; both button actions go through it.
	 */
	GroupListPanel parentList;

	final ReportDatasheetDialog owner;

	/**
	 * Constructor.
	 */
	public GroupRow(ReportDatasheetDialog owner, GroupListPanel parentList, int position)
	{
		this.owner = owner;
		this.parentList = parentList;
		// The buttons are built first; each action keeps this row so the list knows which group to
		// change.
		createButtons();

		// The shared static caption is set just before each label is created, one value per label.
		HResourceUtils.ms_tipUseCaption = "Reference port for group";
		referenceLabel = new HLabel("Reference", s_ResourceStrings2.ReportDatasheetDialog_REFERENCE);
		HResourceUtils.ms_tipUseCaption = "Port list for group";
		portsLabel = new HLabel("Ports", s_ResourceStrings2.ReportDatasheetDialog_PORTS);
		referencePort = SdcObjectsDialog.datasheetReferencePort(owner.view, owner.view.getTopLevelFrame());
		// Both text fields report caret moves to the owner's change listener, the same listener
		// used by the dialog's other controls.
		referencePort.getTextField().addCaretListener(owner.changeListener);
		portList = SdcObjectsDialog.datasheetGroupPorts(owner.view, owner.view.getTopLevelFrame());
		portList.getTextField().addCaretListener(owner.changeListener);
		// Must come after referenceLabel is created, since setPosition writes into it.
		setPosition(position);
	}

	/**
	 * Position 2 gives "2. Reference". The list calls this again to renumber the rows after a
	 * removal.
	 */
	public void setPosition(int position) {referenceLabel.setText(position + ". Reference");}

	protected void createButtons()
	{
		ResourceJideButton addButton = createAddButton();
		removeButton = createRemoveButton();
		// Both buttons get the same 3-pixel margin so they sit evenly in the centred, gap-free
		// flow panel.
		final Insets listButtonMargin = new Insets(3, 3, 3, 3);
		addButton.setMargin(listButtonMargin);
		removeButton.setMargin(listButtonMargin);

		buttonRow = new JPanel();
		buttonRow.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		buttonRow.add(addButton);
		buttonRow.add(removeButton);

		addButton.addActionListener(new AddGroupAction(this));
		removeButton.addActionListener(new RemoveGroupAction(this));
	}

	protected ResourceJideButton createAddButton()
	{
		return new ResourceJideButton(HIcon.ADD.getSmallIcon(), "Add a new group",
			s_ResourceStrings2.ReportDatasheetDialog_ADD_NEW_GROUP);
	}

	protected ResourceJideButton createRemoveButton()
	{
		return new ResourceJideButton(HIcon.REMOVE_ROW.getSmallIcon(), "Remove this group",
			s_ResourceStrings2.ReportDatasheetDialog_REMOVE_THIS_GROUP);
	}

	public void cleanup()
	{
		// Fields are nulled after cleanup, so a second cleanup call skips them.
		if (referencePort != null) {referencePort.cleanup(); referencePort = null;}
		if (portList != null) {portList.cleanup(); portList = null;}
	}
}
