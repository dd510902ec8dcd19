/*
 * Lets the user pick a debug port or debug channel and connects the nets and pins given by
 * setTargets to it. showDialog calls refreshMessage, which stashes and empties the shared
 * selection, listens for selection events and writes a prompt naming the targets. handleEvent then
 * tracks the selection cursor and enables OK only for a port or channel. onOK checks capacity and
 * multi-driver conflicts, restores the stashed selection and runs the connect commands inside one
 * source command, while onCancel just restores the selection. setTargets must be called before
 * showDialog, because the prompt and the checks read both collections.
 */
package ui.dlg.clockdomain;

import com.jidesoft.swing.MultilineLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ui.CommandsProcessor;
import ui.cmd.DebugCommands;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.BusInstTerm;
import ui.data.ahier.Element2;
import ui.data.chipscope.DebugChannel;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.chipscope.DebugPort;
import ui.data.netlist.Net;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.NetVector;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceMultilineLabel;
import ui.views.ViewContext2;

/**
* Assigns selected nets to a debug port
*/
public class AssignDebugNetDialog extends AbstractInfoDialog implements FrameworkEventListener {

	private ViewContext2 wp;
	private DebugCoresTreeDialog treePanel;
	/**
	 * Port or channel under the selection cursor, or null when the cursor holds anything else; OK
	 * is enabled only while it is non-null.
	 */
	private Selectable selectedPort;
	/**
	 * Targets from setTargets; both are set to null after OK and after cancel, so setTargets must
	 * be called again before the next showDialog.
	 */
	private Collection nets;
	private Collection pins;

	/**
	 * Set once the dialog has closed through OK or cancel; from then on showDialog restores the
	 * saved tree expansion instead of refreshing the tree.
	 */
	private boolean cancelled;
	/**
	 * Selection that was current before the dialog emptied it; restoreSelection puts it back and
	 * then drops it.
	 */
	private ArrayList savedSelection;
	private MultilineLabel infoLabel;

	//******************************************************************************
	// CONSTRUCTOR AND INITIALIZATION
	//******************************************************************************

	/**
 	* Constructs a AssignDebugNetDialog.
 	*/
	public AssignDebugNetDialog(ViewContext2 wp) {
		super(wp.getTopLevelFrame(), ActionCommand.ASSIGN_DEBUG_NET.getShortName(true));
		this.wp = wp;
		cancelled = false;
		createPanels();
	}
	
	@Override
	protected HResource getInfoResource() {return ResourceStrings.AssignDebugNetDialog_ASSIGNS_SELECTED_NETS_TO_DEBUG_PORT; }
	@Override
	protected String getInfoText() {return "Assigns selected nets to a debug port. The debug port will be automatically resized if needed."; }

	@Override
	protected Component createActionContent() {
		JPanel panel = getJPanel();
		JPanel infoPanel = new JPanel(new BorderLayout());
		infoPanel.add(Box.createVerticalStrut(6), BorderLayout.NORTH);
		String label = "Select debug port for debugging nets";
		infoLabel = new ResourceMultilineLabel(ResourceStrings.AssignDebugNetDialog_SELECT_DEBUG_PORT_FOR_DEBUGGING_NETS);
		infoPanel.add(infoLabel, BorderLayout.CENTER);
		panel.add(infoPanel, BorderLayout.NORTH);
		String tblLabel = "Debug Cores Tree Table";
		treePanel = new DebugCoresTreeDialog(wp, false, true, ResourceStrings.AssignDebugNetDialog_DEBUG_CORES_TREE_TABLE);
		treePanel.setName("ChipscopeTreeTablePanel");
		treePanel.setAutoExpand(true);
		treePanel.disableSelection();
		// The chosen port is read from the shared selection model in handleEvent, not from this
		// tree panel.
		panel.add(treePanel, BorderLayout.CENTER);
		panel.setPreferredSize(SwingUtils.scaleSize(500, 350));
		return panel;
	}

	//
	// FrameworkEventListener implementation
	//
	@Override
	public void handleEvent(FrameworkEvent event) {
		switch (event.getType()) {
			// Only event type 7 is handled; the cursor is kept only when it is a DebugPort or
			// DebugChannel, so any other object disables OK.
			case 7:
				selectedPort = wp.getSelection().getCursor();
				if (selectedPort == null || !((selectedPort instanceof DebugPort) || (selectedPort instanceof DebugChannel))) {
					selectedPort = null;
				}
				updateButtons();
				break;
		}
	}

	public void setTargets(Collection nets, Collection pins) {
		this.nets = nets;
		this.pins = pins;
	}

	/**
	 * Example: two nets plus a pin named clk give "Select a debug port to connect 2 nets and 'clk'
	 * pin."; a single net is quoted by its netlist name, and " and " appears only when both
	 * collections are non-empty.
	 */
	private void refreshMessage() {
		selectedPort = null;
		// Empties the selection so that OK stays disabled until a port is picked; the previous
		// selection is saved for restoreSelection.
		replaceSelection(new ArrayList());
		wp.getSelection().addEventListener(this);
		updateButtons();
		
		String n = "";
		String p = "";
		if (nets.size() > 1) {
			n = nets.size() + " nets";
		} else if (nets.size() == 1) {
			Net net = (Net)(nets.iterator().next());
			String nm = wp.getNetlist().nameOf(net);
			n = "'" + nm + "' net";
		}
		if (pins.size() > 1) {
			p = pins.size() + " pins";
		} else if (pins.size() == 1) {
			Selectable pin = (Selectable)(pins.iterator().next());
			String nm = "' pin";
			if (pin instanceof BusInstTerm) {
				nm = "' bus pin";
			}
			p = "'" + wp.getNetlist().nameOf((Element2)(pins.iterator().next())) + nm;
		}
		String common = "Select a debug port to connect ";
		if (pins.size() > 0 && nets.size() > 0) {
			common += n + " and " + p + ".";
		} else {
			common += n + p + ".";
		}
		infoLabel.setText(common);
	}

	/**
	 * The old selectables are copied before the swap so that restoreSelection can put them back on
	 * OK or cancel.
	 */
	protected void replaceSelection(Collection objects) {
		SelectionModel selection = wp.getSelection();
		savedSelection = new ArrayList(selection.getSelectables());

		selection.disableNotify();
		selection.replaceAll(objects.iterator(), this);
		selection.enableNotify();
	}

	/**
	 * Does nothing when no selection was saved, so a second call has no effect; savedSelection is
	 * cleared afterwards.
	 */
	private void restoreSelection() {
		if (savedSelection != null) {
			SelectionModel selection = wp.getSelection();
			selection.disableNotify();
			selection.replaceAll(savedSelection.iterator(), this);
			selection.enableNotify();
		}
		savedSelection = null;
	}

	private void updateButtons() {
		boolean okEnabled = (selectedPort != null);
		m_okButton.setEnabled(okEnabled);
	}

	//******************************************************************************
	// DIALOG OVERRIDES
	//******************************************************************************
	
	@Override
	public void onCancel() {
		// The listener is removed before the selection is restored, so the restore does not reach
		// handleEvent.
		wp.getSelection().removeEventListener(this);
		treePanel.saveExpansion();
		cancelled = true;
		restoreSelection();
		super.onCancel();
		selectedPort = null;
		nets = null;
		pins = null;
	}

	@Override
	public void onOK() {
		// When a check fails the method returns before closing, and the dialog stays open with its
		// state intact.
		if (!validateConnection()) return;

		// Debug-port objects are read now because restoreSelection below replaces the selection
		// with the one saved when the dialog opened.
		Collection col = wp.getSelection().findObjects(ObjectType.DEBUG_PORT);
		wp.getSelection().removeEventListener(this);
		restoreSelection();
		treePanel.saveExpansion();
		cancelled = true;
		super.onOK();

		DebugCommands dc = new DebugCommands();
		// All connect calls sit inside one start/finish pair, and the finally block makes sure
		// finishSourceCommand runs even if a connect call throws.
		CommandsProcessor.sharedInstance().startSourceCommand();
		ArrayList target = new ArrayList();
		target.addAll(nets);
		target.addAll(pins);
		try {
			// A port selection connects every debug port found in the selection to all targets; a
			// channel selection connects the targets starting at that channel's index.
			if (selectedPort instanceof DebugPort) {
				Iterator iter = col.iterator();
				while (iter.hasNext()) {
					dc.connectDebugPortToSelection(wp.getProject(), wp.getDesign(), (DebugPort)(iter.next()), target);
				}
			} else if (selectedPort instanceof DebugChannel) {
				dc.connectDebugPortByIndex(wp.getProject(), wp.getDesign(), (DebugChannel)selectedPort, target);
			}
		} finally {
			CommandsProcessor.sharedInstance().finishSourceCommand();
		}
		nets = null;
		pins = null;
		selectedPort = null;
	}

	/**
	 * Returns true only when a port or channel is selected and every check passes; with nothing
	 * selected it returns false without a message. nn and pn only feed the error text, for example
	 * "3 nets and clk pin".
	 */
	private boolean validateConnection() {
		DebugPort port = null;
		DebugChannel channel = null;
		String nn = "";
		String pn = "";
		if (nets.size() > 1) {
			nn = nets.size() + " nets";
		} else if (nets.size() == 1) {
			Net net = (Net)(nets.iterator().next());
			String nm = wp.getNetlist().nameOf(net);
			nn = nm + " net";
		}
		if (pins.size() > 1) {
			pn = pins.size() + " pins";
		} else if (pins.size() == 1) {
			Selectable pin = (Selectable)(pins.iterator().next());
			if (pin instanceof BusInstTerm) {
				pn = wp.getNetlist().nameOf((BusInstTerm)pin) + " bus pin";
			} else {
				pn = wp.getNetlist().nameOf((AHInstTerm)pin) + " pin";
			}
		}

		if (selectedPort instanceof DebugPort) {
			port = (DebugPort)selectedPort;
		} else if (selectedPort instanceof DebugChannel) {
			channel = (DebugChannel)selectedPort;
			port = channel.getPort();
			// Validate the channel number to make sure that all nets/pins can fit
			int max = port.getPortSpec().getMaxWidth();

			// Unconnected slots from the channel's index onward are reused, and only the rest grow
			// the port. Example: width 8, max 16, 5 free slots and 10 targets give needed 5, and
			// 13 ≤ 16 passes; 14 targets give needed 9, and 17 > 16 fails.
			int cnt = port.countUnconnected(channel.getIndex());
			int needed = nets.size() + pins.size() - cnt;
			if ((needed + port.getWidth()) > port.getPortSpec().getMaxWidth()) {
				MessageDialogs.showMessage(this, nn + (pins.size() > 0 ? " and " : "") + pn + " cannot be connected to Debug Port " 
					                       + port.getName() + " as " + needed + " required channels exceeds maximum limit of "
										   + max, ActionCommand.ASSIGN_DEBUG_NET.getShortName(true), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		// Validate if not exceed maximum channel count
		if (port != null) {
			int max = port.getPortSpec().getMaxWidth();
			// Applies to ports and channels alike: targets plus the already-connected count must
			// not exceed the max. Example: max 16, 12 connected and 5 targets give 17, which
			// fails.
			int cnt = port.countConnected(0);
			if ((nets.size() + pins.size() + cnt) > port.getPortSpec().getMaxWidth()) {
				MessageDialogs.showMessage(this, nn + (pins.size() > 0 ? " and " : "") + pn + " cannot be connected to Debug Port " 
										   + port.getName() + " due to limit of "+ max  + " channels for the Debug Port",
										    ActionCommand.ASSIGN_DEBUG_NET.getShortName(true), JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// check for multidriver
			NetVector netVector = new NetVector();
			InstTermVector instTermVector = new InstTermVector();

			DebugCommands dc = new DebugCommands();
			dc.collectConnections(nets, netVector, instTermVector);
			dc.collectConnections(pins, netVector, instTermVector);

			DebugCoreMgr coreMgr = wp.getProject().getDebugCoreMgr(wp.getDesign().getNetlist());
			StringBuilder error = new StringBuilder();
			if (coreMgr.checkMultiDriver(port.getCoreInst(), port, netVector, instTermVector, error)) {
				int status = MessageDialogs.showConfirmation(this, error.toString() + " OK to continue and assign to Debug Port?",
						                                    ActionCommand.ASSIGN_DEBUG_NET.getShortName(true), JOptionPane.OK_CANCEL_OPTION);
				if (status != 0) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public void showDialog() {
		// refreshMessage runs first so the prompt, the selection and the OK state are reset before
		// the dialog appears.
		refreshMessage();
		// restore the previous tree expansion once the dialog has been closed before
		if (cancelled) {
			treePanel.restoreExpansion();
		} else {
			treePanel.refreshTree();
		}
		super.showDialog();
	}

	@Override
	public void closeDialog() {
		wp.getDesign().getFloorplan();
		HTclEventBroker.sharedInstance();
    	super.closeDialog();
    }
}
