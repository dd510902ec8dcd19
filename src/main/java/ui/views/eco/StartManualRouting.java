/*
 * Enters manual routing mode, or explains why it cannot in a tip on the ECO navigator's button. If
 * the editor is already in routing mode, run asks the user, refreshes routing and re-runs itself
 * later. Otherwise getManualRoutingError is consulted, and only a null result lets the inherited
 * command run. The checks require a single net with exactly one placed driver, and placed loads
 * with route segments.
 */
package ui.views.eco;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ahier.Element2;
import ui.data.floorplan.ConstraintsHandler;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.routing.assign.EnterAssignRoutingModeCmd;
import ui.views.fededitor.FedEditor;
import ui.views.scratchpad.NavigatorView;
import ui.utils.jide.tip.TipHelper;

public class StartManualRouting extends EnterAssignRoutingModeCmd {

	public StartManualRouting(ViewContext context) {
		super(context);
	}

	@Override
	public boolean canRun() {
		return true;
	}

	@Override
	public boolean canShow() {
		// canRun is true while canShow is false, so the command can run but is never shown.
		return false;
	}

	@Override
	public void run() {
		FedEditor fedEditor = app.getActiveDeviceView(true).getBaseCanvas();
		// A non-null routing state means manual routing is already active.
		if (fedEditor != null && fedEditor.getRoutingState() != null) {
			int result = MessageDialogs.showTypedOptionDialog(app.getTopLevelFrame(), "Exit manual routing mode before entering again.",
					"Manual Routing", JOptionPane.OK_CANCEL_OPTION);

			// On OK, routing is refreshed and run is queued again on the event thread, where this
			// check repeats against the refreshed state.
			if (result == JOptionPane.YES_OPTION) {
				fedEditor.refreshRouting();
				SwingUtilities.invokeLater(
						new Runnable() {
							@Override
							public void run() {
								StartManualRouting.this.run();
							}
						});
			}
			return;
		}

		String errorMessage = getManualRoutingError();

		if (errorMessage != null) {
			NavigatorView navigatorView = (NavigatorView) app.getDockedView(ViewType.ECO_NAVIGATOR);
			// The tip anchors to the navigator's button, or to null when that view is not docked.
			TipHelper.showTip((navigatorView != null) ? navigatorView.getButton(ActionCommand.ECO_ENTER_ASSIGN_ROUTING_MODE) : null, errorMessage, (HResource) null);
		} else {
			super.run();
		}
	}

	private String getManualRoutingError() {
		String errorMessage = null;

		// When the inherited canShow already allows entry, null is returned and super.run
		// proceeds. Otherwise a message is always produced, with a generic one as the fallback.
		if (!super.canShow()) {
			Net net = (Net) getSelection().getSingleOfClass(Net.class);
			if (net == null) {
				errorMessage = "Select a single net to start manual routing";
			} else {
				Netlist netlist = app.getNetlist();
				Collection<Element2> drivers = net.getConnectedElement(netlist);
				
				if (drivers.isEmpty()) {
					errorMessage = net.getLabel(netlist) + " has no driver";
				} else if (drivers.size() > 1) {
					errorMessage = net.getLabel(netlist) + " has more than one driver";
				} else {
					// Exactly one driver exists at this point.
					Element2 driver = drivers.iterator().next();
					boolean isUnplaced = false;
					Floorplan floorplan = app.getFloorplan();
					ConstraintsHandler floorplanApi = floorplan.getFloorplanApi();
					if (driver instanceof InstTerm) {
						HierInstance instance = ((InstTerm) driver).getInstance2();
						if (instance == null) {
							errorMessage = "The driver is not placed";
							isUnplaced = true;
						} 
						else {
							// For a non-primitive instance, each of its cell ports must be placed.
							// The first unplaced port is reported.
							if(!instance.isPrimitive()) {
								ArrayList<HierInstance> cellPorts = (ArrayList<HierInstance>) instance.getCellPorts();
								for(HierInstance port : cellPorts) {
									if(!floorplanApi.isPlaced(port)) {
										errorMessage = port.getLabel(netlist) + " is not placed";
										isUnplaced = true;
										break;
									}
								}
							} else {
								if(!floorplanApi.isPlaced(instance)) {
									errorMessage = instance.getLabel(netlist) + " is not placed";
									isUnplaced = true;
								}
							}
						}
					}
					else if (driver instanceof TerminalObject) {
						if (!floorplanApi.isPlacedTerm((TerminalObject) driver)) {
							errorMessage = ((TerminalObject) driver).getLabel(netlist) + " is not placed";
							isUnplaced = true;
						}
					}

					if (!isUnplaced) {
						Collection<InstTerm> loads = net.getInputInstTerms(netlist);
						// With no loads, the loop below does nothing and this message stands.
						if (loads.isEmpty()) {
							errorMessage = net.getLabel(netlist) + " has no loads";
						}
						// Loads are checked in order and the first failure ends the loop. isBreak
						// carries the inner break out of the cell-port loop.
						for (InstTerm load : loads) {
							HierInstance instance = load.getInstance2();
							if (instance == null) {
								errorMessage = load.getLabel(netlist) + " is not placed";
								break;
							} 
							else {
								if(!instance.isPrimitive()) {
									ArrayList<HierInstance> cellPorts = (ArrayList<HierInstance>) instance.getCellPorts();
									boolean isBreak = false;
									for(HierInstance port : cellPorts) {
										if(!floorplanApi.isPlaced(port)) {
											errorMessage = port.getLabel(netlist) + " is not placed";
											isBreak = true;
											break;
										}
										// without route segments to the load, manual routing cannot start
										else {
											// Each placed port triggers a lookup of route segments
											// from the net to this load. If there are none, manual
											// routing cannot start.
											Collection segmentsToSinks = floorplan.getRouteApi().getSinkSegments(net, load);
											if(segmentsToSinks.isEmpty()) {
												errorMessage = "Manual routing could not be started. Please run Place Design and try again.";
												isBreak = true;
												break;
											}
										}
									}
									if(isBreak) {
										break;
									}
								} else {
									if(!floorplanApi.isPlaced(instance)) {
										errorMessage = instance.getLabel(netlist) + " is not placed";
										break;
									}
								}
								
							}
						}
						// Every check passed but the inherited check still refused, so a generic
						// message is given.
						if (errorMessage == null) {
							errorMessage = net.getLabel(netlist) + " can not be manually routed";
						}
					}
				}
			}
		}

		return errorMessage;
	}

}
