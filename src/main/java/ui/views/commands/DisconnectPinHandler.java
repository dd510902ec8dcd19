/*
 * Disconnects the nets and interface nets attached to selected block or external ports and
 * interfaces. At a non-root scope, run swaps pins and interfaces on the scope block's parent for
 * their associated external port or interface. It then groups attachments by Net and interfaces by
 * InterfaceNet. Every net is checked for disconnectability before any change, and a refusal shows
 * a warning and stops. The disconnects run in one command group when more than one net is
 * involved.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.data.ResourceItem;
import ui.data.RsbObjectType;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.model.Attachment;
import ui.data.model.Component3;
import ui.data.model.ConnectedInterface;
import ui.data.model.Interface;
import ui.data.model.InterfaceNet;
import ui.data.model.Net;
import ui.data.model.Pin;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.blockdesign.BlockCanvas;
import ui.views.blockdesign.BlockDesignWindow;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class DisconnectPinHandler extends ViewCommand {

	public DisconnectPinHandler(ViewContext2 baseTab) {
		super(baseTab);
	}

	/**
	 * Only the cursor is tested: an attachment that has a first net, or an interface with an
	 * interface connection.
	 */
	protected boolean canRun() {
		//check if it's a disconnectable item
		Selectable cur = context.getSelection().getCursor();
		if (   (cur != null && cur instanceof Attachment && ((Attachment)cur).getFirstNet()!=null)
			|| (cur instanceof Interface && ((Interface)cur).getBifConnection()!=null)) {
			return true;
		}
		return false;
	}

	public String getHandlerName() {
		return "DisconnectRSBPin";
	}

	protected void run() {
		if (!(((BlockDesignWindow)context).checkDesignWritable())) {
			return;
		}
		// Along with block ports and interfaces, external ports and external interfaces are
		// collected too.
		ResourceItem[] types = new ResourceItem[] {
			RsbObjectType.RSB_BLOCK_PORT,
			RsbObjectType.RSB_EXTERNAL_PORT,
			RsbObjectType.RSB_EXTERNAL_INTERFACE,
			RsbObjectType.RSB_BLOCK_INTERFACE
		};
		Collection objects = context.getSelection().findObjectsOfTypes(types);
		if (objects.size() == 0) {
			return;
		}
		HashMap pnMap = new HashMap();
		HashMap pinMap = new HashMap();
		ArrayList disnetlist = new ArrayList();
		Component3 p = context.getDesign().getDesignSource().getRootDesign();
		// use the active view if can
		if (context.getViewContext().getActiveView() instanceof BlockCanvas) {
		    p = ((BlockCanvas)context.getViewContext().getActiveView()).getBlock();
		}
		// At the root scope every selected object is queued as is.
		if (p.isRoot()) {
		    disnetlist.addAll(objects);
		} else {
		    for (Iterator i = objects.iterator(); i.hasNext();) {
		        Selectable cur = (Selectable)i.next();
		        if (cur instanceof Pin) {
                    Pin ooo = (Pin)cur;
                    // A pin whose parent block equals the scope block's parent is replaced by its
                    // associated external port. Any other pin is queued unchanged.
                    if (ooo.getParentBlock().equals(p.getParent())) {
                        disnetlist.add(ooo.getAssociatedExtPort());
                    } else {
                        disnetlist.add(cur);
                    }
		            
		        }
                if (cur instanceof ConnectedInterface) {
                    ConnectedInterface ooo = (ConnectedInterface)cur;
                    if (ooo.getParentBlock().equals(p.getParent())) {
                        disnetlist.add(ooo.getAssociatedExtBif());
                    } else {
                        disnetlist.add(cur);
                    }
                    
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
					// The whole queue is vetted here before any disconnect, so one refusal leaves
					// the design untouched.
					if (!context.getDesign().getDesignSource().canDisconnectNet(net, msg)) {
						MessageDialogs.showMessage(context.getTopLevelFrame(),
							"Unable to disconnect pin '" + pin.getName() + "' as it is part of an IP.",
							"Disconnect Pin",
							JOptionPane.WARNING_MESSAGE);
						return;
					}
					ArrayList pl = new ArrayList();
					// Pins on the same net share one list, for example two pins on net N give N ->
					// [a, b].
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
							HSystem.getAppName(),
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
		// Two or more distinct nets or interface nets are wrapped in one command group, and a
		// single disconnect runs ungrouped.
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
		// Repeats the start condition so the group is closed only if it was opened.
		if (pnMap.size()+pinMap.size() > 1) CommandsProcessor.sharedInstance().finishCommandGroup();

	}

}
