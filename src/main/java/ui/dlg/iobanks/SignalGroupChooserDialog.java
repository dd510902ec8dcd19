/*
 * Dialog that lists signal groups in a searchable tree with an optional ports panel. When it is
 * opened for a byte group, the user can pick the signal group to assign or choose to unplace. OK
 * turns the tree selection into the result returned by getSignal, and both OK and Cancel remove
 * signal-group objects from the floorplan selection before closing.
 */
package ui.dlg.iobanks;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.SwingConstants;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.device.ByteGroup;
import ui.data.signal.Signal2;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.jide.ThemedSplitPane;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.TitledBorder2;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.list.HList;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewContext;

public class SignalGroupChooserDialog extends AbstractInfoDialog {

	private ViewContext floorplanView;
	private SignalGroupTree tree;
	private Signal2 signal;
	private ByteGroup device;

	public SignalGroupChooserDialog(Component component, ViewContext floorplanView, Signal2 inSignal, ByteGroup device) {

		// The title and info text both depend on whether a byte group was given: with one it is an
		// assignment dialog, without it a browsing list.
		super(component, device != null ? "Assign Signal Group" : "Signal Groups");

		this.floorplanView = floorplanView;

		signal = inSignal;
		this.device = device;

		init();
		
		// Keeps the computed preferred width and fixes the height at 550, scaled by SwingUtils.
		setPreferredSize(SwingUtils.scaleSize((int)getPreferredSize().getWidth(), 550));
	}

	@Override
	protected String getInfoText() {
		String mainString = "Select a signal group to assign it to nibble group";
		String listString = "Shows the list of signal groups, their types and the member ports";
		return (this.device != null) ? (mainString + " " + this.device) : listString;
	}

	@Override
	protected HResource getInfoResource() {
		return null;
	}

	@Override
	protected Component createActionContent() {
		HPanel panel = new HPanel(new BorderLayout());

		String splitTitle = "Signal group tree";

		ThemedSplitPane splitPane = new ThemedSplitPane(SwingConstants.HORIZONTAL);

		HPanel listPanel = new HPanel(new BorderLayout());
		HList list = new HList(PaResourceKeys.NibbleGroupsSignalGroupChooserDialog_SIGNAL_GROUP_TREE);
		
		HScrollPane scrollPane = new HScrollPane(list);
		scrollPane.setBorder(new TitledBorder2("Ports", false));				
		listPanel.add(scrollPane);

		// The tree gets the ports list so its selection listener can fill the list with the chosen
		// signal's ports.
		tree = new SignalGroupTree(floorplanView, PaResourceKeys.NibbleGroupsSignalGroupChooserDialog_SIGNAL_GROUP_TREE, this.signal, list);

		ToolBar toolBar = new ToolBar("Signal group tree", null, floorplanView);
		SignalGroupTree.createSearchButton(tree, toolBar, tree, "signal_group_tree_panel");

		ResourceToggleButton showPortsToggle = toolBar.addToggleButton("Info", "Show ports", PaResourceKeys.NibbleGroupsSignalGroupChooserDialog_SHOW_PORTS, false);
		showPortsToggle.setAction(new ShowPortsAction(this, listPanel, showPortsToggle));
		// The icon is set after setAction because setAction reconfigures the button from the
		// action.
		showPortsToggle.setIcon(HIcon.INFORMATION.getIcon());
		// The ports panel starts hidden until the toggle is used.
		listPanel.setVisible(false);

		splitPane.add(SwingUtils.createPanelWithToolBar(toolBar, tree));
		splitPane.add(listPanel);

		panel.add(splitPane, BorderLayout.CENTER);

		return panel;
	}

	@Override
	public void onOK() {
		// check unplace first
		if (tree.isUnplaceSelected()) {
			// Unplace yields a null result from getSignal.
			this.signal = null;
		} else {
			// Any selection other than a Signal2 leaves the signal passed to the constructor
			// unchanged, so OK without a new choice keeps the current assignment.
			Selectable selectedObject = tree.getSelectedObject();
			if(selectedObject instanceof Signal2) {
				signal = (Signal2)selectedObject;				
			}
		}

		// clear signal tree selection of base
		clearSelection();

		super.onOK();
	}

	@Override
	public void onCancel() {
		// clear signal tree selection of base
		clearSelection();

		super.onCancel();
	}

	public Signal2 getSignal() {
		return this.signal;
	}

	/**
	 * Removes only SIGNAL_GROUP objects, and clears the properties view only when there were any
	 * to remove, so other floorplan selections survive.
	 */
	private void clearSelection() {
		Floorplan fp = this.floorplanView.getFloorplan();
		if (fp.getSelection() != null) {
			ArrayList signals = fp.getSelection().findObjects(ObjectType.SIGNAL_GROUP);
			if (signals.size() > 0) {
				fp.getSelection().removeAllFromIterator(signals.iterator(), this);
				floorplanView.getPropertiesView().clearAll();
			}
		}
	}
}
