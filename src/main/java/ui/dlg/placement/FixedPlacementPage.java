/*
 * Wizard page that asks whether locked ("fixed") cells and ports should be kept or unplaced. It
 * has two radio groups, one for cells and one for ports, and each starts on its "keep" button.
 * setupWizardButtons reads counts from CellTypesPage and UnplacePortsPage, relabels the buttons
 * with those numbers, hides a group when nothing of its kind is fixed, writes the page message and
 * always routes to the summary page. getCellsToUnplace and getPortsToUnplace then filter the
 * earlier pages' results by the chosen option. createWizardContent must have run before any of
 * these, because the radio buttons are created only there.
 */
package ui.dlg.placement;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.data.HierInstance;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

class FixedPlacementPage extends ResourceWizardPage {
	
	/**
	 * Other pages look this page up in the wizard by this title.
	 */
	public static String PAGE_TITLE = "Fixed Placement";
	private ClearPlacementWizard wizard;
	private GridPanel fixedCellsPanel;
	private ResourceRadioButton keepFixedCellsButton;
	private ResourceRadioButton unplaceFixedCellsButton;
	private GridPanel fixedPortsPanel;
	private ResourceRadioButton keepFixedPortsButton;
	private ResourceRadioButton unplaceFixedPortsButton;
	/**
	 * Callers can use isInitial to tell whether the radio buttons exist yet.
	 */
	private boolean initial = true; // True until this panel is initialized the first time
	
	public FixedPlacementPage(ClearPlacementWizard wizard) {
		super(PAGE_TITLE);
		this.wizard = wizard;
	}

	public JComponent createWizardContent() {
		GridPanel mainPanel = new GridPanel(false, TimingWizardDialog.BUTTON_PANEL_INSETS);
		initial = false;

		fixedCellsPanel = new GridPanel();
		ButtonGroup fixedCellsGroup = new ButtonGroup();
		// Labels start empty and are filled in setupWizardButtons; the "keep" button of each group
		// is created selected.
		keepFixedCellsButton = fixedCellsPanel.createRadioButton(0, 0, "", (HResource)null, fixedCellsGroup, true, true, true);
		unplaceFixedCellsButton = fixedCellsPanel.createRadioButton(0, 1, "", (HResource)null, fixedCellsGroup, true, false, true);
		mainPanel.addComponent(0,0,fixedCellsPanel,true);
		
		fixedPortsPanel = new GridPanel();
		ButtonGroup fixedPortsGroup = new ButtonGroup();
		keepFixedPortsButton = fixedPortsPanel.createRadioButton(0, 0, "", (HResource)null, fixedPortsGroup, true, true, true);
		unplaceFixedPortsButton = fixedPortsPanel.createRadioButton(0, 1, "", (HResource)null, fixedPortsGroup, true, false, true);
		mainPanel.addComponent(0,1,fixedPortsPanel,true);
		
		fixedCellsPanel.setBorder(SwingUtils.createTitledBorder("Fixed Cells"));
		fixedPortsPanel.setBorder(SwingUtils.createTitledBorder("Fixed Ports"));
		
		// Runs after all four buttons exist, since it reads and sets each of them.
		syncSelections();
		
		return mainPanel;
	}
	
	/**
	 * Copies the radio button selections from the same page of the parent wizard, if there is one.
	 */
	private void syncSelections() {
		ClearPlacementWizard parentWizard = wizard.parent;
		if (parentWizard == null) return;
		// The same page in the parent wizard; each matching pair of buttons is passed to
		// propagateSelection.
		FixedPlacementPage page = (FixedPlacementPage)parentWizard.getPageByTitle(FixedPlacementPage.PAGE_TITLE);
		
		ClearPlacementWizard.propagateSelection(keepFixedCellsButton, page.keepFixedCellsButton);
		ClearPlacementWizard.propagateSelection(unplaceFixedCellsButton, page.unplaceFixedCellsButton);
		ClearPlacementWizard.propagateSelection(keepFixedPortsButton, page.keepFixedPortsButton);
		ClearPlacementWizard.propagateSelection(unplaceFixedPortsButton, page.unplaceFixedPortsButton);
	}
	
	public boolean isInitial() {
		return initial;
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		
		// Set the captions of cell/port panels and radio buttons
		UnplacePortsPage ports = (UnplacePortsPage)getOwner().getPageByTitle("Unplace Ports");
		CellTypesPage cells = (CellTypesPage)getOwner().getPageByTitle(CellTypesPage.PAGE_TITLE);
		// Cells of the checked types; getCellCount below counts the locked ones among them.
		Collection selCells = cells.getCellsOfSelectedTypes();
		Collection selPorts = ports.getPortsToUnplace();		
		int numSelFixedPorts = ports.getAffectedCount();
		int numSelFixedCells = cells.getCellCount();
				
		// The message uses the same counts as the labels below.
		updateMessage(selCells, selPorts, numSelFixedCells, numSelFixedPorts);
		
		// Setup cell options
		if (numSelFixedCells > 0) {
			// Fixed cells exist and associated with user-selected placed cells
			if (numSelFixedCells < selCells.size()) {
				// Not all user-selected placed cells are fixed cells
				String keepLabel = "Keep " + numSelFixedCells + " fixed cell";
				if (numSelFixedCells > 1) keepLabel = keepLabel + "s";
				HResource keepTooltip = ResourceStrings.ClearPlacementWizard_KEEP_FIXED_CELLS;
				keepFixedCellsButton.setText(keepLabel,keepTooltip);
				
				if (selCells.size() == 1) {
					String unplaceLabel = "Unplace one placed cell";
					HResource unplaceTooltip = ResourceStrings.ClearPlacementWizard_UNPLACE_ONE_PLACED_CELL;
					unplaceFixedCellsButton.setText(unplaceLabel, unplaceTooltip);
				} else {
					String unplaceLabel = "Unplace all " + selCells.size() + " placed cells";					
					HResource unplaceTooltip = ResourceStrings.ClearPlacementWizard_UNPLACE_ALL_PLACED_CELLS;
					unplaceFixedCellsButton.setText(unplaceLabel, unplaceTooltip);
				}
			} else {
				// Reached when every selected cell is fixed, so the choice is between keeping all
				// of them and unplacing all of them.
				String keepLabel = "Do not unplace any fixed cells";
				HResource keepTooltip = ResourceStrings.ClearPlacementWizard_DO_NOT_UNPLACE_ANY_FIXED_CELLS;
				keepFixedCellsButton.setText(keepLabel,keepTooltip);
				
				if (selCells.size() == 1) {
					String unplaceLabel = "Unplace one fixed cell";
					HResource unplaceTooltip = ResourceStrings.ClearPlacementWizard_UNPLACE_ONE_FIXED_CELL;
					unplaceFixedCellsButton.setText(unplaceLabel, unplaceTooltip);
				} else {
					String unplaceLabel = "Unplace all " + selCells.size() + " fixed cells";
					HResource unplaceTooltip = ResourceStrings.ClearPlacementWizard_UNPLACE_ALL_FIXED_CELLS;
					unplaceFixedCellsButton.setText(unplaceLabel, unplaceTooltip);
				}
			}
			fixedCellsPanel.setVisible(numSelFixedCells > 0);
		} else {
			// There are no cells that are both fixed and associated with the user-selected placed cells
			fixedCellsPanel.setVisible(false);
			
		}
		
	
		// Setup port options
		if (numSelFixedPorts > 0) {
			// Fixed ports exist and associated with user-selected placed ports			
			if (numSelFixedPorts < selPorts.size()) {
				// Not all user-selected placed ports are fixed ports
				String keepLabel = "Keep " + numSelFixedPorts + " fixed port";
				if (numSelFixedPorts > 1) keepLabel = keepLabel + "s";
				HResource keepTooltip = ResourceStrings.ClearPlacementWizard_KEEP_FIXED_PORT;
				keepFixedPortsButton.setText(keepLabel, keepTooltip);
				
				if (selPorts.size() == 1) {
					String unplaceLabel = "Unplace one placed port";					
					HResource unplaceTooltip = ResourceStrings.ClearPlacementWizard_UNPLACE_ONE_PLACED_PORT;
					unplaceFixedPortsButton.setText(unplaceLabel,unplaceTooltip);
				} else {
					String unplaceLabel = "Unplace all " + selPorts.size() + " placed ports";					
					HResource unplaceTooltip = ResourceStrings.ClearPlacementWizard_UNPLACE_ALL_PLACED_PORTS;
					unplaceFixedPortsButton.setText(unplaceLabel,unplaceTooltip);

				} 
				
			} else {
				
				// Reached when every selected port is fixed.
				HResource keepTooltip = ResourceStrings.ClearPlacementWizard_DO_NOT_UNPLACE_ANY_FIXED_PORTS;
				keepFixedPortsButton.setText("Do not unplace any fixed ports", keepTooltip);
					
				if (selPorts.size() == 1) {
					String unplaceLabel = "Unplace one fixed port";										
					HResource unplaceTooltip = ResourceStrings.ClearPlacementWizard_UNPLACE_ONE_FIXED_PORT;
					unplaceFixedPortsButton.setText(unplaceLabel, unplaceTooltip);					
				} else {
					String unplaceLabel = "Unplace all " + selPorts.size() + " fixed ports";										
					HResource unplaceTooltip = ResourceStrings.ClearPlacementWizard_UNPLACE_ALL_FIXED_PORTS;
					unplaceFixedPortsButton.setText(unplaceLabel, unplaceTooltip);					
				}
			}
			fixedPortsPanel.setVisible(numSelFixedPorts > 0);
		} else {
			fixedPortsPanel.setVisible(false);			
		}
		
		// This page always leads to the summary page, whatever was chosen.
		wizard.setNextPage(getOwner().getPageByTitle(ClearPlacementSummaryPage.PAGE_TITLE));
	}

	/**
	 * Returns the cells of the checked types, dropping the locked ones only when "keep" is chosen
	 * and at least one locked cell is affected. For example, 5 cells with 2 locked and "keep"
	 * selected give 3 cells.
	 */
	public Collection getCellsToUnplace() {
		CellTypesPage cellPage = (CellTypesPage)getOwner().getPageByTitle(CellTypesPage.PAGE_TITLE);
		Collection<HierInstance> selectedCellTypes = cellPage.getCellsOfSelectedTypes();
		
		int affectedCells = cellPage.getCellCount();
		
		// There aren't any cells	
		if (selectedCellTypes.size() == 0) return selectedCellTypes;
		
		// There are no affected fixed cells
		if (affectedCells == 0) return selectedCellTypes;
		
		// All cells will be unplaced
		if (unplaceFixedCellsButton.isSelected()) return selectedCellTypes;
		
		Collection unplacedCells = new ArrayList();
		
		for (HierInstance cell : selectedCellTypes) {
			// Only unlocked cells remain; isLockedCell is the same test CellTypesPage uses for
			// routing.
			if (wizard.isLockedCell(cell) == false) {
				unplacedCells.add(cell);
			}
		}
				
		return unplacedCells;
	}

	
	/**
	 * Applies the same rules to ports: everything is returned unless "keep" is chosen and at least
	 * one fixed port is affected, in which case locked ports are left out.
	 */
	public Collection getPortsToUnplace() {
		UnplacePortsPage portPage = (UnplacePortsPage)getOwner().getPageByTitle("Unplace Ports");
		Collection<ui.data.signal.Signal> selectedPorts = portPage.getPortsToUnplace();
		int affectedPorts = portPage.getAffectedCount();
		
		// There aren't any ports
		if (selectedPorts.size() == 0) return selectedPorts;
		
		// There are no affected fixed ports
		if (affectedPorts == 0) return selectedPorts;
		
		// All ports will be unplaced
		if (unplaceFixedPortsButton.isSelected()) return selectedPorts;
		
		Collection unplacedPorts = new ArrayList();
		
		for (ui.data.signal.Signal p : selectedPorts) {
			if (wizard.isLockedPort(p) == false) {
				unplacedPorts.add(p);
			}
		}
				
		return unplacedPorts;
	}
	
	/**
	 * Builds a question naming what is fixed and how many objects are selected. For example, 1
	 * fixed cell among 3 selected cells and no ports gives "Some of the cells you are about to
	 * unplace are marked as Fixed. Do you want to unplace these fixed cells?"
	 */
	private void updateMessage(Collection selectedCells, Collection selectedPorts, int numFixedCells, int numFixedPorts) {
		String message = "";
		
		int totalSelectedCells = selectedCells.size();
		int totalSelectedPorts = selectedPorts.size();
		
		String us_them = "";
		// The subject depends on which kinds have fixed members: cells only, ports only, or both.
		if (numFixedPorts == 0) {
			// There are no fixed ports, so just cells are considered
			if (totalSelectedCells == 1) {
				us_them = "The cell";
			} else if (numFixedCells == totalSelectedCells) {
				us_them = "All of the cells";
			} else {
				us_them = "Some of the cells";
			}
		} else if (numFixedCells == 0) {
			if (totalSelectedPorts == 1) {
				us_them = "The port";
			} else if (numFixedPorts == totalSelectedPorts) {
				us_them = "All of the ports";
			} else {
				us_them = "Some of the ports";
			}
		} else if ( (numFixedCells + numFixedPorts) == (totalSelectedCells + totalSelectedPorts)) {
			us_them = "All of the cells and ports";
		} else {
			us_them = "Some of the cells and ports";
		}
		
		// The verb, pronoun and noun follow the count of all selected objects, not just the fixed
		// ones.
		int total = (selectedCells.size() + selectedPorts.size());
		String is = (total == 1) ? "is" : "are";
		String this_these = (total == 1) ? "this" : "these";
		String it_them = "";
		
		if (total > 1) {
			if (selectedCells.size() == 0) {
				it_them = "ports";
			} else if (selectedPorts.size() == 0) {
				it_them = "cells";
			} else {
				it_them = "objects";
			}
		} else {
			// When the total is 0 or 1, the noun is "cell" only for exactly one selected cell and
			// "port" otherwise.
			if (selectedCells.size() == 1) {
				it_them = "cell";
			} else {
				it_them = "port";
			}
		}
		
		message = us_them + " you are about to unplace " + is + " marked as Fixed. Do you want to unplace " + this_these + " fixed " + it_them + "?";
		HResource tooltip = ResourceStrings.ClearPlacementWizard_YOU_ABOUT_TO_UNPLACE;
		setDescriptionAndResource(message, tooltip);
	}

	/**
	 * Read after the user leaves the page to decide whether fixed cells are spared.
	 */
	public boolean isKeepFixedCellsSelected() {
		return keepFixedCellsButton.isSelected();
	}
	
	public boolean isKeepFixedPortsSelected() {
		return keepFixedPortsButton.isSelected();
	}
}
