/*
 * Wizard page that lets the user limit unplacement to chosen leaf cell types. It shows one check
 * box per type the device supports, plus an "Other" box with type -1. The cells themselves come
 * from the "Unplace Cells" page, and each cell's type is read with wizard.getCellLocation and
 * matched against the boxes' m_type. On every setupWizardButtons the page recounts cells per type,
 * hides boxes with no cells and picks the next page. That next page is "Fixed Placement" when any
 * fixed port or any locked cell of a selected type is affected, and the summary page otherwise.
 * The check boxes and the three button listeners all call back into updateNextPage, so the routing
 * follows every selection change.
 */
package ui.dlg.placement;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.ahier.PrimGroupHierarchy;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.jide.wizard.ResourceWizardPage;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.utils.swing.HToolTipUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.data.common.collections.IntIterator;
import ui.data.common.collections.IntList;

class CellTypesPage extends ResourceWizardPage {
	public final static String PAGE_TITLE = "Cell Types to Unplace";
	
	/**
	 * Null until createTypesPanel runs. The order is the supported types as getSupportedTypes
	 * returns them, with "Other" always last, and syncSelections copies selections by this index
	 * order.
	 */
	ArrayList typeCheckBoxes; // <CellTypeCheckBox>
	private ClearPlacementWizard wizard;	
	PrimGroupHierarchy netlistTypes;
	Floorplan design;
	
	public CellTypesPage(ClearPlacementWizard wizard, Floorplan design) {
		super(PAGE_TITLE, ResourceStrings.ClearPlacementWizard_BELOW_LIST_OF_TYPES_OF_SPECIFIED);
		this.wizard = wizard;
		// Built once from the design's netlist and reused for the type list, the default
		// selections and DefaultTypesListener.
		this.netlistTypes = new PrimGroupHierarchy(design.getNetlist());
		this.design = design;
	}

	public JComponent createWizardContent() {
        GridPanel mainPanel = new GridPanel(false, TimingWizardDialog.BUTTON_PANEL_INSETS);
        
        mainPanel.addToCenter(createTypesPanel());
		return mainPanel;
	}
	
	@Override
	public void setupWizardButtons() {
		super.setupWizardButtons();
		// Counts are redone each time the page is shown, because the cell set on the "Unplace
		// Cells" page may have changed since the last visit.
		updateTypeCounts();
		updateNextPage();
	}
	
	private JPanel createTypesPanel() {
		JPanel typesPanel = new HPanel(new BorderLayout());
		PropertyPanel propPanel = new PropertyPanel();
		GridPanel pane = propPanel.getGridPanel();
		typesPanel.setBorder(SwingUtils.createTitledBorderNoIndent("Leaf Cell Types to Unplace"));
		typeCheckBoxes = new ArrayList();
		IntList types = netlistTypes.getSupportedTypes(design.getDeviceInfoSafe());
		int row=0;
		CellTypesRefreshListener refreshListener = new CellTypesRefreshListener(this);
		for (IntIterator i=types.createIter();i.hasNext();) {
			int type = i.next();
			String name = PrimGroupHierarchy.getGroupTypeName(type);
			// A type starts checked unless isDefaultKeepType reports it for this device, which is
			// the same rule the "Default" button applies.
			boolean selected = !netlistTypes.isDefaultKeepType(design.getDeviceInfoSafe(),type);
			CellTypeCheckBox checkBox= new CellTypeCheckBox(name, selected, type, (HResource)null);
			
			typeCheckBoxes.add(checkBox);
		}
		// Type -1 lets cells whose getCellLocation returns -1 match this box in isTypeSelected and
		// updateTypeCounts.
		CellTypeCheckBox otherCheckBox  = new CellTypeCheckBox("Other", true, -1, ResourceStrings.ClearPlacementWizard_OTHER);

		typeCheckBoxes.add(otherCheckBox);
		for (Iterator i=typeCheckBoxes.iterator();i.hasNext();) {
			CellTypeCheckBox checkBox = (CellTypeCheckBox)i.next();
			pane.addComponent(0,row++,checkBox,false);
			checkBox.setToolTipText(HToolTipUtils.processToolTipText(PrimGroupHierarchy.getGroupTypeDescription(checkBox.m_type)));
			checkBox.addActionListener(refreshListener);
		}
		
		JPanel setPanelButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));		
		ResourceButton2 setAllButton = new ResourceButton2("Set All",ResourceStrings.ClearPlacementWizard_SET_ALL);
		ResourceButton2 noneButton = new ResourceButton2("Select None",ResourceStrings.ClearPlacementWizard_SELECT_NONE);
		ResourceButton2 verifyDefaultsButton = new ResourceButton2("Default",ResourceStrings.ClearPlacementWizard_DEFAULT);
		// Runs after every box exists so that a parent wizard's choices replace the defaults set
		// above.
		syncSelections();
		
		setAllButton.addActionListener(new SelectAllTypesListener(this));
		noneButton.addActionListener(new SelectNoTypesListener(this));
		verifyDefaultsButton.addActionListener(new DefaultTypesListener(this));		
		setPanelButtonPanel.add(setAllButton);
		setPanelButtonPanel.add(noneButton);
		setPanelButtonPanel.add(verifyDefaultsButton);		
		
		typesPanel.add(propPanel,BorderLayout.CENTER);
		Dimension size = propPanel.getPreferredSize();
		// Caps the list's preferred height at a third of its natural height; for example, 600
		// pixels becomes 200.
		propPanel.setPreferredSize(new Dimension(size.width, size.height/3));
		typesPanel.add(setPanelButtonPanel, BorderLayout.SOUTH);		
		return typesPanel;
	}
	
	/**
	 * Returns <code>true</code> if the given type was selected for unplacement, <code>false</code> otherwise.
	 * @param type the cell type to look up
	 * @return <code>true</code> if the cell should be unplaced, which is when the <code>type</code> option was selected; <code>false</code> if the cell should not be unplaced, which is when the <code>type</code> option was not selected
	 */
	private boolean isTypeSelected(int type) {
		// A linear scan that stops at the first box with this type. A type with no box at all
		// yields false, so such cells are never unplaced.
		for (Iterator i=typeCheckBoxes.iterator();i.hasNext();) {
			CellTypeCheckBox checkBox = (CellTypeCheckBox)i.next();
			if (checkBox.m_type == type) {
				return checkBox.isSelected();
			}
		}
		return false;
	}	
	
	final void updateNextPage() {
		boolean keepFixedCells = false;
		// Any affected fixed port is enough to need the fixed placement page, whatever cells are
		// selected.
		UnplacePortsPage port_page = (UnplacePortsPage)wizard.getPageByTitle("Unplace Ports");
		int ports = port_page.getAffectedCount();							
		if (ports > 0) keepFixedCells = true;
		else {
			Collection<HierInstance> cells = getCellsOfSelectedTypes();
			for (HierInstance h : cells) {
				if (wizard.isLockedCell(h)) {
					keepFixedCells = true;
					break;					
				}
			}
		}

		
		if (keepFixedCells) {
			wizard.setNextPage(wizard.getPageByTitle(FixedPlacementPage.PAGE_TITLE));			
		} else {
			wizard.setNextPage(wizard.getPageByTitle(ClearPlacementSummaryPage.PAGE_TITLE));						
		}
	}
	
	private void syncSelections() {
    	ClearPlacementWizard parentWizard = wizard.parent;
    	// Without a parent wizard, or before the parent page has built its boxes, the defaults are
    	// kept.
    	if (parentWizard == null) return;
    	CellTypesPage parentPage = (CellTypesPage)parentWizard.getPageByTitle(CellTypesPage.PAGE_TITLE);
    	if (parentPage.typeCheckBoxes == null) return;
		int n = typeCheckBoxes.size();
		// Copies by position, pairing box i here with box i on the parent page.
		for (int i=0;i<n;i++) {
			CellTypeCheckBox originalCheck = (CellTypeCheckBox)typeCheckBoxes.get(i);
			CellTypeCheckBox fromCheck = (CellTypeCheckBox)parentPage.typeCheckBoxes.get(i);
			originalCheck.setSelected(fromCheck.isSelected());
		}		
	}
	
	/**
	 * Resets every count before recounting, so counts never pile up across visits to the page.
	 */
	private void updateTypeCounts() {		
		UnplaceCellsPage cellPage = (UnplaceCellsPage)wizard.getPageByTitle("Unplace Cells");
		Collection selectedCells = cellPage.getCellsToUnplace();  // Collection<HierInstance>		
		for (Iterator i=typeCheckBoxes.iterator();i.hasNext();) {
			CellTypeCheckBox checkBox = (CellTypeCheckBox)i.next();
			checkBox.placedCount = 0;
		}
		for (Iterator i=selectedCells.iterator();i.hasNext();) {
			HierInstance cell = (HierInstance)i.next();
			int type = wizard.getCellLocation(cell);
			// Each cell counts toward the first box whose type matches. For example, 3 cells of
			// one type and 1 cell of a type with no box give that box "(3)" and leave the fourth
			// cell uncounted.
			for (Iterator j=typeCheckBoxes.iterator();j.hasNext();) {
				CellTypeCheckBox checkBox = (CellTypeCheckBox)j.next();
				if (checkBox.m_type == type) {
					checkBox.placedCount++;
					break;
				}
			}
		}
		
		for (Iterator i=typeCheckBoxes.iterator();i.hasNext();) {
			CellTypeCheckBox checkBox = (CellTypeCheckBox)i.next();
			int type = checkBox.m_type;
			// Boxes with no matching cells are hidden but keep their checked state.
			checkBox.setVisible(checkBox.placedCount > 0);
			String name = PrimGroupHierarchy.getGroupTypeName(type);
			if (checkBox.m_type==-1)
				name = "Other";
			checkBox.setText(name + " (" + checkBox.placedCount + ")");
		}
		String message = "Below is a list of types of specified cells. Only cells of the selected types will be unplaced.";
		// Only this second message is used; for example, 12 cells give "the 12 specified cells".
		message = "Below is a list of types of the "+selectedCells.size()+" specified cells. Only cells of the selected types will be unplaced.";
		setDescriptionAndResource(message,ResourceStrings.ClearPlacementWizard_BELOW_LIST_OF_TYPES_OF_SPECIFIED);
	}

	/**
	 * Number of locked cells among the cells of checked types, as counted by the wizard.
	 */
	public int getCellCount() {
		return wizard.countLockedCells(getCellsOfSelectedTypes());
	}
	
	public IntList getSelectedTypes() {
		IntList result = new IntList();
		for (Iterator i=typeCheckBoxes.iterator();i.hasNext();) {
			CellTypeCheckBox checkBox = (CellTypeCheckBox)i.next();
			// Needs the counts from updateTypeCounts, because boxes with a zero count are skipped
			// even when checked.
			if (checkBox.placedCount > 0 && checkBox.isSelected()) {
				result.add(checkBox.getType());
			}
		}
		return result;
	}
	
	/**
	 * Unlike getSelectedTypes, this ignores placedCount, so a checked but hidden box still lets
	 * its cells through.
	 */
	public Collection getCellsOfSelectedTypes() {
		UnplaceCellsPage cellPage = (UnplaceCellsPage)wizard.getPageByTitle("Unplace Cells");
		Collection allCells = cellPage.getCellsToUnplace();
		Collection cells = new ArrayList(allCells.size());		
		
		for (Iterator i=allCells.iterator();i.hasNext();) {
			HierInstance cell = (HierInstance)i.next();
			int type = wizard.getCellLocation(cell);
			if (isTypeSelected(type)) {
				cells.add(cell);
			}
		}
		return cells;
	}
}
