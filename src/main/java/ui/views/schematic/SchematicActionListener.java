/*
 * Dispatches schematic menu and toolbar actions to the schematic, its host and the mouse handler's
 * controller. The action is the fixed command if one was given, otherwise the event's action
 * command, and each branch matches that string or the event source against the handler's menu
 * items. Nothing runs while the netlist has no child nodes and the background progress check
 * reports activity. Before dispatch, the Nlview time limit is saved, and undo state is stored for
 * view type 2. After the chosen branch, the limit is restored, the toolbar is updated and the
 * world view is refreshed.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ui.MainWindow;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.ahier.Element2;
import ui.data.m.VorplexClassLoader;
import ui.frmwork.ActionCommand;
import ui.utils.HSystem;
import ui.views.ViewContext2;

class SchematicActionListener implements ActionListener {
	SchematicView2 schematic;
	/**
	 * Menu location passed to cone filtering and expansion; stays 0,0 when the command constructor
	 * is used.
	 */
	private int originX;
	private int originY;
	/**
	 * When non-null, this replaces the event's action command.
	 */
	private String command;
	final SchematicMouseHandler owner;

	/**
	 * Create an ActionListener for a specific object in the schematic
	 * 
	 * @param mouseHandler
	 *            the owner
	 * @param aSchematic
	 *            SchematicView2 object where the action was called
	 * @param xOrigin
	 *            X-coordinate of the context menu location
	 * @param yOrigin
	 *            Y-coordinate of the context menu location
	 */
	public SchematicActionListener(SchematicMouseHandler mouseHandler, SchematicView2 aSchematic, int xOrigin, int yOrigin) {
		this.owner = mouseHandler;
		this.schematic = aSchematic;
		originX = xOrigin;
		originY = yOrigin;
	}

	/**
	 * Create an ActionListener for background
	 * 
	 * @param mouseHandler
	 *            the owner
	 * @param aSchematic
	 *            SchematicView2 object where the action was called
	 * @param aCommand
	 *            Action command
	 */
	public SchematicActionListener(SchematicMouseHandler mouseHandler, SchematicView2 aSchematic, String aCommand) {
		this.owner = mouseHandler;
		this.schematic = aSchematic;
		command = aCommand;
	}

	//
	// Public Methods.
	//

	/**
	 * Implement the ActionListener interface's actionPerformed method.
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		// The event's source.
		Object source = ae.getSource();

		// The action command as a string.
		String action = command != null ? command : ae.getActionCommand();

		// Don't perform operations during reading in.
		if (!owner.getNetlist().hasChildNodes()) {
			// Returning here comes before the time limit is saved, so there is nothing to restore
			// and no toolbar refresh.
			if (owner.m_baseTab.checkBackgroundProgressBar()) {
				return;
			}
		}

		// Saved so the restore at the end undoes any change a branch makes, such as the limit of 1
		// set for flop expansion.
		int timelimit = schematic.nlview.getTimelimit();
		if (schematic.getViewType() == 2) {
			// Undo information is stored before the action only when the view type is 2.
			schematic.saveUndoInfo();
		}

		// Perform the appropriate operation.
		//
		// Page Navigation.
		//
		if ("previouspage ".equals(action)) {
			// Needs a previous page: on page 1 of 3 nothing happens; on page 2 of 3 it goes to
			// page 1.
			if (schematic.getPageCount() > 1 && schematic.getCurrentPage() > 1) {
				schematic.gotoPage(schematic.getCurrentPage() - 1, null);
			}
		} else if ("nextpage ".equals(action)) {
			// Stops at the last page: on page 3 of 3 nothing happens; on page 2 of 3 it goes to
			// page 3.
			if (schematic.getPageCount() > 1 && schematic.getCurrentPage() < schematic.getPageCount()) {
				schematic.gotoPage(schematic.getCurrentPage() + 1, null);
			}
		}
		// Magnify Bus Op.
		else if ("magnifybuspin".equals(action) || source == owner.magnifyBusItem) {
			schematic.magnifySelection();
		}
		// Expand 2 Flops Op.
		else if ("expand2flops".equals(action) || source == owner.toFlopsItem) {
			// The limit of 1 applies only to this cone filter run; the end of the method restores
			// the saved value.
			schematic.nlview.setTimelimit(1);
			schematic.schematicHost.runConeFilter(owner.m_selection.getSelectedObjects(), 1000, false, true, originX, originY, true);
		}
		// Expand 2 Leaf Cells Op.
		else if ("expand2prims".equals(action) || source == owner.toLeafCellsItem) {
			owner.expandFromSelection(owner.m_selection.getSelectedObjects(), originX, originY, true); // Expand to primitives.
		} else if (source == owner.loadTraceItem) {
			// Loading a trace first clears the host's flags, while adding to a trace keeps them;
			// apart from that, the two branches run the same call.
			schematic.schematicHost.clearFlags();
			schematic.schematicHost.runWithCallback(owner.m_selection.getSelectedObjects(), null);
		} else if (source == owner.addToTraceItem) {
			schematic.schematicHost.runWithCallback(owner.m_selection.getSelectedObjects(), null);
		} else if (action != null && action.startsWith("Page")) {
			// Takes the text after "Page" and one separator character, so "Page foo" sets the show
			// option to "foo"; the match is case-sensitive, so gotopage commands never reach it.
			String option = action.substring("Page".length() + 1);
			schematic.setOption("show", option);
		} else if ("cycleselection".equals(action) || source == owner.cycleSelectionItem) {
			// Select Same Op.
			owner.selectMatchingObjects();
		} else if ("selectall".equals(action)) {
			// Select All Op.
			owner.selectAll();
		} else if ("expand2targetInsts".equals(action)) {
			// Expand to Matching Op.
			schematic.schematicHost.runTargetConeFilter(schematic.getSelection().getSelectedObjects(), 10, originX, originY, true);
		} else if ("vorplexexpandhierarchyoneleveldown".equals(action) && HSystem.isVorplexMode()) {
			// Only the first selected object is used: an Element2 is named by its hierarchical
			// netlist name, and anything else by its own name.
			Selectable selected = owner.m_selection.getFirst();
			ResourceItem kind = selected.getKind();
			String instancePath = "";
			if (selected instanceof Element2) {
				instancePath = owner.getNetlist().getHierName((Element2) selected);
			} else {
				instancePath = selected.getName();
			}
			// Only an instance selection reaches the loaded API in this branch.
			if (kind == ObjectType.INSTANCE) {
				// The Vorplex API is reached through reflection.
				try {
					// The API class comes from VorplexClassLoader. Its static
					// getVorplexApiSharedInstance is invoked with a null receiver to get the
					// shared object, and showVorplexGraphicsOneLevelDown is then called on that
					// object with the base tab and the path.
					Method getSharedInstanceM = VorplexClassLoader.loadVorplexApi().getDeclaredMethod("getVorplexApiSharedInstance");
					Object sharedVorplexInstance = getSharedInstanceM.invoke(null);

					Method showlOnelevelDownM = VorplexClassLoader.loadVorplexApi().getDeclaredMethod("showVorplexGraphicsOneLevelDown", ViewContext2.class, String.class);
					showlOnelevelDownM.invoke(sharedVorplexInstance, (ViewContext2) owner.m_baseTab, instancePath);

				} catch (NoSuchMethodException anException) {
					anException.printStackTrace();
				} catch (ClassNotFoundException anException) {
					anException.printStackTrace();
				} catch (IllegalAccessException anException) {
					anException.printStackTrace();
				} catch (InvocationTargetException anException) {
					anException.printStackTrace();
				}

			} else if (kind == ObjectType.INST_TERM || kind == ObjectType.NET) {
			}

		} else if ("vorplexcrossprobe".equals(action) && HSystem.isVorplexMode()) {
			Selectable selected = owner.m_selection.getFirst();
			ResourceItem kind = selected.getKind();
			String instancePath = "";
			if (selected instanceof Element2) {
				instancePath = owner.getNetlist().getHierName((Element2) selected);
			} else {
				instancePath = selected.getName();
			}

			// Instances go to crossProbeCell and pins go to crossProbePin; both get the same base
			// tab and path arguments.
			if (kind == ObjectType.INSTANCE) {
				try {
					Method getSharedInstanceM = VorplexClassLoader.loadVorplexApi().getDeclaredMethod("getVorplexApiSharedInstance");
					Object sharedVorplexInstance = getSharedInstanceM.invoke(null);

					Method crossProbeCellM = VorplexClassLoader.loadVorplexApi().getDeclaredMethod("crossProbeCell", ViewContext2.class, String.class);
					crossProbeCellM.invoke(sharedVorplexInstance, (ViewContext2) owner.m_baseTab, instancePath);
				} catch (NoSuchMethodException anException) {
					anException.printStackTrace();
				} catch (ClassNotFoundException anException) {
					anException.printStackTrace();
				} catch (IllegalAccessException anException) {
					anException.printStackTrace();
				} catch (InvocationTargetException anException) {
					anException.printStackTrace();
				}
			} else if (kind == ObjectType.INST_TERM) {

				try {
					Method getSharedInstanceM = VorplexClassLoader.loadVorplexApi().getDeclaredMethod("getVorplexApiSharedInstance");
					Object sharedVorplexInstance = getSharedInstanceM.invoke(null);

					Method cellProbePinM = VorplexClassLoader.loadVorplexApi().getDeclaredMethod("crossProbePin", ViewContext2.class, String.class);
					cellProbePinM.invoke(sharedVorplexInstance, (ViewContext2) owner.m_baseTab, instancePath);
				} catch (NoSuchMethodException anException) {
					anException.printStackTrace();
				} catch (ClassNotFoundException anException) {
					anException.printStackTrace();
				} catch (IllegalAccessException anException) {
					anException.printStackTrace();
				} catch (InvocationTargetException anException) {
					anException.printStackTrace();
				}

			} else if (kind == ObjectType.NET) {
			}
		} else if (("vorplextracepinup".equals(action) || "vorplextracepindown".equals(action)) && HSystem.isVorplexMode()) {
			Selectable selected = owner.m_selection.getFirst();
			ResourceItem kind = selected.getKind();
			String pinPath = "";
			if (selected instanceof Element2) {
				pinPath = owner.getNetlist().getHierName((Element2) selected);
			} else {
				pinPath = selected.getName();
			}
			// Tracing runs only when the first selected object is a pin.
			if (kind == ObjectType.INST_TERM) {
				boolean traceUp = true;

				try {
					Method getSharedInstanceM = VorplexClassLoader.loadVorplexApi().getDeclaredMethod("getVorplexApiSharedInstance");
					Object sharedVorplexInstance = getSharedInstanceM.invoke(null);

					// The direction comes from the command: vorplextracepinup traces up, and
					// vorplextracepindown traces down.
					traceUp = "vorplextracepinup".equals(action);
					Method tracePinM = VorplexClassLoader.loadVorplexApi().getDeclaredMethod("tracePin", ViewContext2.class, String.class, boolean.class);
					// The flag is boxed because reflective invoke takes Object arguments, and it
					// is unboxed to match the boolean.class parameter named in the lookup.
					tracePinM.invoke(sharedVorplexInstance, (ViewContext2) owner.m_baseTab, pinPath, Boolean.valueOf(traceUp));
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
		//
		// Navigation Page Ops.
		//
		else if (action != null && action.startsWith("gotopage ")) {
			// Parses the number after the prefix, so "gotopage 4" goes to page 4; a non-numeric
			// suffix throws NumberFormatException out of this method.
			int pageNum = Integer.parseInt(action.substring("gotopage ".length()));
			// Unlike previous and next, this passes a GotoPageTask, so the controller refreshes
			// the page controls through it.
			schematic.gotoPage(pageNum, new GotoPageTask(this));

		}
		//
		// Expand Ops.
		//
		else if (source == owner.expandInsideItem || action == "expandinside") {
			owner.controller.expandInside(false);
		} else if (source == owner.expandOutsideItem || action == "expandoutside") {
			owner.controller.expandOutside();
		}
		//
		// Fold Ops.
		//
		else if (source == owner.collapseInsideItem || action == "collapseinside") {
			schematic.foldSelected();
		} else if (source == owner.collapseOutsideItem || action == "collapseoutside") {
			schematic.unloadSelectedCollapsed();
		}
		else if (source == owner.autohidePinsItem) {
			schematic.autoHideSelected();
		} else if (source == owner.addSelectedItemsItem) {
			owner.controller.addSelectionToSchematic();
		} else if (source == owner.removeSelectedItemsItem) {
			schematic.unload();
		} else if (source == owner.savePdfItem) {
			// Opens the PDF dialog over the base tab's top-level frame for this schematic; the
			// dialog builds and runs the write command itself.
			new SaveAsPdfDialog(owner.m_baseTab.getTopLevelFrame(), schematic).showDialog();
		}
		//
		// Sta Ops.
		//
		else if (source == owner.reportFromItem) {
			// Each report item sends its own query code: from sends 0, through sends 1, and to
			// sends 2.
			owner.sendTimingQuery(0);
		} else if (source == owner.reportThroughItem) {
			owner.sendTimingQuery(1);
		} else if (source == owner.reportToItem) {
			owner.sendTimingQuery(2);
		}
		//
		// Export and Import.
		//
		else if (action != null && action.equals(ActionCommand.EXPORT_SCHEMATIC.getCaption())) {
			// Export and import compare the action command with the ActionCommand captions, so
			// their menu items must use those captions as commands.
			new ExportSchematicDialog(owner.m_baseTab.getTopLevelFrame(), owner.controller).showDialog();
		} else if (action != null && action.equals(ActionCommand.IMPORT_SCHEMATIC.getCaption())) {
			new ImportSchematicDialog((MainWindow) owner.m_baseTab.getMainWindow()).showDialog();
		}

		// The restore, toolbar update and world-view refresh run after every branch, and also when
		// no branch matched.
		schematic.nlview.setTimelimit(timelimit);
		schematic.updateToolbar();
		owner.controller.refreshWorldView(false);
	}
}
