/*
 * Disconnects nets and interface nets that are reached through hierarchical block pins and block
 * interfaces. canRun looks only at the cursor, while run walks the whole selection. For each
 * selected item, run takes the associated external port or interface, skips those owned by the
 * scope block, and groups the rest by the net they sit on. Every net is vetted before any change,
 * and one refusal shows a warning and aborts. The disconnects then run, wrapped in one command
 * group when more than one net is involved.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.model.Attachment;
import ui.data.model.Component3;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.data.model.Interface;
import ui.data.model.ConnectedInterface;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.Pin;
import ui.data.model.RsbDiagramTree;
import ui.data.RsbObjectType;
import ui.data.ResourceItem;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.commands.base.ViewCommand;

public class DisconnectHierPinHandler extends ViewCommand {

	public DisconnectHierPinHandler(BlockDesignWindow tab) {
		super(tab);
	}

	/**
	 * Enabled only when the cursor is a pin whose associated external port lies outside the scope
	 * block and is on a net. It is also enabled for an interface whose associated external
	 * interface lies outside that block and has an interface connection.
	 */
	protected boolean canRun() {
		// need to have a pin or interface selection
		Component3 p = context.getDesign().getDesignSource().getRootDesign();
		// use the active view if can
		if (context.getViewContext().getActiveView() instanceof BlockCanvas) {
		    p = ((BlockCanvas)context.getViewContext().getActiveView()).getBlock();
		}
		Selectable cur = context.getSelection().getCursor();
		if (cur instanceof Pin) {
			ExternalPort ep = ((Pin)cur).getAssociatedExtPort();
			// An external port whose parent is the scope block falls into this empty branch, so it
			// is never treated as disconnectable.
			if (ep != null && ep.getParent().equals(p)) {
				// this means a root design external port
			} else if (ep != null && ep.getFirstNet() != null) {
				return true;
			}
		}
		if (cur instanceof ConnectedInterface) {
			ExternalInterface ei = ((ConnectedInterface)cur).getAssociatedExtBif();
			if (ei != null && ei.getParent().equals(p)) {
				// this means a root design external interface
			} else if (ei != null && ei.getBifConnection() != null) {
				return true;
			}
		}
		return false;
	}

	public String getHandlerName() {
		return "DisconnectRSBHierPin";
	}

	protected void run() {
		// Stops with no change when checkDesignWritable returns false.
		if (!(((BlockDesignWindow)context).checkDesignWritable())) {
			return;
		}
		RsbDiagramTree d = context.getDesign().getDesignSource();
		ResourceItem[] types = new ResourceItem[] {
			RsbObjectType.RSB_BLOCK_PORT,
			RsbObjectType.RSB_BLOCK_INTERFACE
		};
		// Only block ports and block interfaces are collected, and an empty result ends the
		// command.
		Collection objects = context.getSelection().findObjectsOfTypes(types);
		if (objects.size() == 0) {
			return;
		}
		// pnMap maps each Net to its list of attachments, and pinMap maps each InterfaceNet to its
		// list of interfaces, so each net gets exactly one disconnect call.
		HashMap pnMap = new HashMap();
		HashMap pinMap = new HashMap();
		ArrayList disnetlist = new ArrayList();
		Component3 p = d.getRootDesign();
		// use the active view if can
		if (context.getViewContext().getActiveView() instanceof BlockCanvas) {
		    p = ((BlockCanvas)context.getViewContext().getActiveView()).getBlock();
		}
		for (Iterator i = objects.iterator(); i.hasNext();) {
			Selectable cur = (Selectable)i.next();
			if (cur instanceof Pin) {
				ExternalPort ep = ((Pin)cur).getAssociatedExtPort();
				if (ep != null && ep.getParent().equals(p)) {
					// this means a root design external port
				} else if (ep != null && ep.getFirstNet() != null) {
					// The external port itself, not the selected pin, is queued, so the net on the
					// port's side is the one later looked up and disconnected.
					disnetlist.add(ep);
				}
			}
			if (cur instanceof ConnectedInterface) {
				ExternalInterface ei = ((ConnectedInterface)cur).getAssociatedExtBif();
				if (ei != null && ei.getParent().equals(p)) {
					// this means a root design external interface
				} else if (ei != null && ei.getBifConnection() != null) {
					disnetlist.add(ei);
				}
			}
		}
		StringVector msg = new StringVector();
		for (Iterator i = disnetlist.iterator(); i.hasNext();) {
			Selectable cur = (Selectable)i.next();
			if (cur instanceof Attachment) {
				Attachment pin = (Attachment)cur;
				Net net = pin.getFirstNet();
				if (net != null) {
					// All queued items are checked in this loop before any disconnect is issued,
					// so a refusal returns with the design unchanged.
					if (!context.getDesign().getDesignSource().canDisconnectNet(net, msg)) {
						MessageDialogs.showMessage(context.getTopLevelFrame(),
							"Unable to disconnect pin '" + pin.getName() + "' as it is part of an IP.",
							"Disconnect Pin",
							JOptionPane.WARNING_MESSAGE);
						return;
					}
					ArrayList pl = new ArrayList();
					// Items sharing a net go into one list: two ports a and b on net N give the
					// single entry N -> [a, b].
					if (pnMap.containsKey(net)) {
						pl = (ArrayList)pnMap.get(net);
					} else {
						pnMap.put(net, pl);
					}
					pl.add(pin);
				}
			} else if (cur instanceof Interface) {
				   Interface interf = (Interface)cur;
				   InterfaceNet inet = interf.getBifConnection();
				   if (inet != null) {
					   if (!context.getDesign().getDesignSource().canDisconnectInterfaceNet(inet, msg)) {
						   MessageDialogs.showMessage(context.getTopLevelFrame(),
								   "Unable to disconnect pin '" + interf.getName() + "' as it is part of an IP.",
								   "Disconnect Pin",
								   JOptionPane.WARNING_MESSAGE);
						   return;
					   }
					   ArrayList il = new ArrayList();
					   if (pinMap.containsKey(inet)) {
						   il = (ArrayList)pinMap.get(inet);
					   } else {
						   pinMap.put(inet, il);
					   }
					   il.add(interf);
				   }
			}
		}
		// Grouping happens only when more than one distinct net or interface net is touched. One
		// net plus one interface net gives 2 and is grouped, while a single disconnect runs
		// ungrouped.
		if (pnMap.size()+pinMap.size() > 1) CommandsProcessor.sharedInstance().startCommandGroup();
		if (pnMap.size() > 0) {
			for (Iterator i = pnMap.entrySet().iterator(); i.hasNext();) {
				Map.Entry se = (Map.Entry)i.next();
				ui.cmd.DesignCommands2.disconnectNet(m_project,
						context.getDesign().getDesignSource(),
						(Net)se.getKey(),
						(Collection)se.getValue());
			}
		}
		if (pinMap.size() > 0) {
			for (Iterator i = pinMap.entrySet().iterator(); i.hasNext();) {
				Map.Entry se = (Map.Entry)i.next();
				ui.cmd.DesignCommands2.disconnectIntfNet(m_project,
						context.getDesign().getDesignSource(),
						(InterfaceNet)se.getKey(),
						(Collection)se.getValue());
			}
		}
		// Uses the same size test as the start call, so the group is finished exactly when it was
		// started.
		if (pnMap.size()+pinMap.size() > 1) CommandsProcessor.sharedInstance().finishCommandGroup();
	}
}
