/*
 * First cell page of the clear-placement wizard: it offers radio choices based on the current
 * design selection and turns the chosen one into the collection of cells to unplace.
 * processSelection fills the lists of selected placed instances and of Pblocks holding at least
 * one placed leaf cell. createWizardContent and the count methods read those lists, so
 * processSelection must run first or the size calls fail on null. CellTypesPage and
 * FixedPlacementPage read getCellsToUnplace. updateNextPage sends the user to the cell types page
 * when that collection is non-empty, and otherwise to the fixed placement or summary page
 * depending on affected ports.
 */
package ui.dlg.placement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ObjectType;
import ui.data.PhyBlock;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.floorplan.ConstraintsHandler;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.radio.ResourceRadioButton;

class UnplaceCellsPage extends PlacementPageBase {
	public static final String PAGE_TITLE = "Unplace Cells";
	/**
	 * Selected instances that are placed or fixed-placed, filled by processSelection.
	 */
	private ArrayList selectedInstances;
	/**
	 * Selected Pblocks with at least one placed leaf cell, each added once.
	 */
	private ArrayList selectedPhysBlocks;
	private ResourceRadioButton unplaceLeafCellsButton; // May be null
	private ResourceRadioButton unplaceSelectedButton; // May be null
	private ResourceRadioButton unplaceExceptSelectedButton; // May be null
	private ResourceRadioButton unplaceAllButton; // Always non-null
	
	public UnplaceCellsPage(ClearPlacementWizard _wizard, Floorplan _design) {
		super(_wizard, _design, PAGE_TITLE);
	}

	public JComponent createWizardContent() {
        GridPanel mainPanel = new GridPanel(false, TimingWizardDialog.BUTTON_PANEL_INSETS);

        GridPanel gridPanel = new GridPanel();
        ButtonGroup group = new ButtonGroup();

        int n = 0;
        String label;
        HResource tooltip;
        // Creates up to five radio buttons:
        // 1. one if Pblock(s) are selected
        // 2. two if 1 or more cells are selected
        // 3. "Unplace all cells" and "Do not unplace any cells", always
        if (getSelectedPblockCount() > 0) {
        	label = "Unplace all leaf cells belonging to selected Pblock";
        	tooltip = ResourceStrings.ClearPlacementWizard_UNPLACE_ALL_LEAF_CELLS_BELONGING;
            // Adds a plural "s" when more than one Pblock is selected.
            if (getSelectedPblockCount() > 1) {
	            label = label + "s";
	        }
        	unplaceLeafCellsButton = gridPanel.createRadioButton(0, n++, label, tooltip, group, true, true, false);        	
        }
        if (getSelectedCellCount() > 0) {
        	String label1;
        	if (getSelectedCellCount() == 1) {
	            label = "Unplace selected cell";
	            label1 = "Unplace all except for selected cell";
	        } else {
	            label = "Unplace " + getSelectedCellCount() + " selected cells";
	            label1 = "Unplace all except for " + getSelectedCellCount() + " selected cells";
	        }
	        // Starts selected only when no Pblock is selected; otherwise the Pblock button created
	        // above is the default.
	        unplaceSelectedButton = gridPanel.createRadioButton(0, n++, label, ResourceStrings.ClearPlacementWizard_UNPLACE_SELECTED_CELL, group, true, (getSelectedPblockCount()==0), true);	        
	        unplaceExceptSelectedButton = gridPanel.createRadioButton(0, n++, label1, ResourceStrings.ClearPlacementWizard_UNPLACE_ALL_EXCEPT_FOR_SELECTED_CELLS, group, true, false, true);
        }
        // Note: This radio button is the default selection in the case when no cells and no Pblocks are selected
        label = "Unplace all cells";
        tooltip = ResourceStrings.ClearPlacementWizard_UNPLACE_ALL_CELLS;
        // Starts selected only when nothing at all is selected, so exactly one button in the group
        // starts selected.
        unplaceAllButton = gridPanel.createRadioButton(0, n++, label, tooltip, group, true, (getSelectedCellCount() == 0 && getSelectedPblockCount() == 0), true);
                
        label = "Do not unplace any cells";
        tooltip = ResourceStrings.ClearPlacementWizard_DO_NOT_UNPLACE_ANY_CELLS;
        // Kept only locally, because getCellsToUnplace returns an empty list when no other
        // branch's button is selected, which covers this choice.
        ResourceRadioButton doNotUnplaceAnyButton = gridPanel.createRadioButton(0, n, label, tooltip, group, true, false, true);
        
        CellsPageListener listener = new CellsPageListener(this);
        if (unplaceLeafCellsButton != null) {
        	unplaceLeafCellsButton.addActionListener(listener);
        }
        if (unplaceSelectedButton != null) {
        	unplaceSelectedButton.addActionListener(listener);
        }
        if (unplaceExceptSelectedButton != null) {
        	unplaceExceptSelectedButton.addActionListener(listener);
        }
        unplaceAllButton.addActionListener(listener);
        doNotUnplaceAnyButton.addActionListener(listener);

        // A "main" panel containing sub-panels only

    	gridPanel.setBorder(SwingUtils.createTitledBorder("Cells to Unplace"));
        mainPanel.addComponent(0, 0, gridPanel, true);
        
		return mainPanel;
	}
	
	/**
	 * Returns true if no cells and no phys blocks are selected
	 */
	public boolean isNoneSelected() {
		return (getSelectedCellCount() == 0 && getSelectedPblockCount() == 0);
	}
	
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
        // Re-routes on every visit, since the ports page or the selection may have changed what
        // follows this page.
        wizard.installNextAction();
        String message = "Specify the leaf cells to be unplaced";
        HResource tooltip = ResourceStrings.ClearPlacementWizard_SPECIFY_LEAF_CELLS_TOBE_UNPLACED;
        setDescriptionAndResource(message,tooltip);
        updateNextPage();
	}

	@Override
	protected void processSelection() {
        selectedInstances = new ArrayList();
        selectedPhysBlocks = new ArrayList();
        ConstraintsHandler fp = design.getFloorplanApi();
        Collection objects = design.getSelection().getSelectedObjects();
        for (Iterator i = objects.iterator(); i.hasNext();) {
            Selectable obj = (Selectable)i.next();
            ResourceItem item = obj.getKind();
            if (item == ObjectType.INSTANCE) {
                HierInstance inst = (HierInstance)obj;
                // Accepts an instance that is either placed or fixed-placed.
                if (fp.isPlaced(inst) || fp.isLocFixedPlaced(inst)) {
                    selectedInstances.add(inst);
                }
            } else if (item == ObjectType.PHY_BLOCK) {
                PhyBlock pBlock = (PhyBlock)obj;
                Collection leafInstances = pBlock.collectMatching(design.getNetlist());
                for (Iterator j = leafInstances.iterator(); j.hasNext();) {
                    HierInstance leafInstance = (HierInstance)j.next();
                    // A Pblock counts only if one of its leaf cells passes isPlaced; the break
                    // keeps the Pblock from being added more than once.
                    if (fp.isPlaced(leafInstance)) {
                        selectedPhysBlocks.add(pBlock);
                        break;
                    }
                }
            }
        }
	}

	public int getSelectedCellCount() {
		return selectedInstances.size();
	}
	
	public int getSelectedPblockCount() {
		return selectedPhysBlocks.size();
	}
	
	public boolean isLeafCellsOnly() {			
		// False when nothing is selected or the Pblock button was never created.
		return !isNoneSelected() && unplaceLeafCellsButton != null && unplaceLeafCellsButton.isSelected();
	}
	
	public boolean isAll() {
		// True when nothing is selected, because "Unplace all cells" is then the only default.
		return isNoneSelected() || unplaceAllButton.isSelected();
	}
	
	public ArrayList getSelectedPblocks() {
		return selectedPhysBlocks;
	}
	
	public Collection getCellsToUnplace() {		
		Collection cellsToUnplace = new ArrayList();
		ClearPlacementPage cpPage = (ClearPlacementPage)wizard.getPageByTitle("Clear Placement Constraints");
		// Choosing port placement on the "Clear Placement Constraints" page means no cells are
		// unplaced at all.
		if (cpPage.isPortPlacementSelected()) {
			return cellsToUnplace;
		} else if (isNoneSelected() || unplaceAllButton.isSelected()) {			
			cellsToUnplace = wizard.getCellsToClear();
		} else if (unplaceSelectedButton != null && unplaceSelectedButton.isSelected()) {			
			// Returns the page's own list itself, so cleanup also empties any collection handed
			// out this way.
			cellsToUnplace = selectedInstances;
		} else if (unplaceLeafCellsButton != null && unplaceLeafCellsButton.isSelected()) {
			for (Iterator i = selectedPhysBlocks.iterator(); i.hasNext();) {		
				PhyBlock pBlock = (PhyBlock)i.next();
				Collection leafInstances = pBlock.collectMatching(design.getNetlist());
				
				for (Iterator j = leafInstances.iterator(); j.hasNext();) {
					HierInstance leafInstance = (HierInstance)j.next();
					// Only the Pblock's leaf cells that the wizard reports as constrained are
					// taken.
					if (wizard.isConstrainedCell(leafInstance)) {
						cellsToUnplace.add(leafInstance);
					}
				}
			}	
		} else if (unplaceExceptSelectedButton != null && unplaceExceptSelectedButton.isSelected()) {			
			// Create a hashset of user-selected cells for expediency
			HashSet selectedCellsSet = new HashSet(selectedInstances);
			Collection<HierInstance> allCells = wizard.getCellsToClear();
			// Every clearable cell except the user's selection; for example, 10 clearable cells
			// with 2 of them selected give 8.
			for (HierInstance cell : allCells) {
				// Do not unplace a user-selected cell
				if (selectedCellsSet.contains(cell)) continue;
				// Add all other cells
				cellsToUnplace.add(cell);
			}					
		}
		return cellsToUnplace;	
	}
	
	public int getCount() {
		// Number of locked cells among the current result of getCellsToUnplace.
		return wizard.countLockedCells(getCellsToUnplace());	
	}
	
	final void updateNextPage() {
		// getCellsToUnplace rebuilds its result on each call, so the routing always reflects the
		// current buttons.
		boolean hasCells = (getCellsToUnplace().size()>0);

		if (hasCells) {
			wizard.setNextPage(getOwner().getPageByTitle("Cell Types to Unplace"));
		} else {
			// Any fixed ports to consider?
			boolean keepFixedCells = false;
			UnplacePortsPage port_page = (UnplacePortsPage)wizard.getPageByTitle("Unplace Ports");
			int ports = port_page.getAffectedCount();							
			// With no cells to unplace, fixed ports alone decide whether the fixed placement page
			// is needed.
			if (ports > 0) keepFixedCells = true;
			
			if (keepFixedCells) {
				wizard.setNextPage(getOwner().getPageByTitle(FixedPlacementPage.PAGE_TITLE));			
			} else {
				wizard.setNextPage(getOwner().getPageByTitle(ClearPlacementSummaryPage.PAGE_TITLE));						
			}
		}
	}
	
	public void cleanup() {
		// Empties both selection lists, so later counts read zero and the unplace-selected branch
		// returns an empty list.
		selectedInstances.clear();
		selectedPhysBlocks.clear();
	}
	
}
