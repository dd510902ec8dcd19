/*
 * Tree table panel that lists serial I/O scans, each under its sweep group row or under a fixed
 * Scans node, with property columns that can be edited in place. Callers change the rows through
 * reload, addScan, addNode, moveScanUnder and the remove methods, all of which work on the shared
 * tree table model. Model changes come back through tableChanged, which refreshes the empty-table
 * overlay; the overlay's links run view commands chosen from SioManager state. The editing
 * callbacks bound the integer editors and listen to their caret to hide the tooltip, and
 * saveExpanded and restoreState rebuild the tree while keeping expansion and selection.
 */
package ui.views.link.tree;

import com.jidesoft.grid.CellChangeEvent;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.IntegerCellEditor;
import com.jidesoft.grid.JideCellEditorListener;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.swing.StyledLabel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

import ui.actions.ObjectPopupMenuBuilder;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.SelectableTreeTableBase;
import ui.frmwork.ActionCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.objects.PropertyListProvider;

/**
 * Serial I/O sweep (scan) table - shows user scans in grouped view.
 */
public class SioSweepTreePanel extends SelectableTreeTableBase implements JideCellEditorListener, CaretListener {

	/**
	 * Rows to select in the next restoreState, which selects them and then empties the list.
	 */
	private ArrayList pendingSelection;
	/**
	 * Rows that restoreState expands together with their parents; reload clears this list, and so
	 * does the end of restoreState.
	 */
	private ArrayList pendingExpansions;
	/**
	 * Fixed node for scans that have no group: reload adds it as the top row, and addScan uses it
	 * as the parent of such scans.
	 */
	private SelectableGroup scansNode;
	protected TipHelper tooltip;
	/**
	 * Row most recently added by addScan or addNode; restoreSelection selects it once and then
	 * forgets it.
	 */
	private HardwareTreeRow lastAdded;
	
	/**
	 * Property provider shared with the cell editors, which read value types and options through
	 * it and write edits back with setValue.
	 */
	PropertyListProvider design;
	
	public SioSweepTreePanel(ViewContext2 viewContext) {
		
		super(viewContext, true, PAResourceEtoH.HardwareSioSweepTreePanel_HARDWARE_SIO_SWEEP_TREE_TABLE);
		design = new PropertyListProvider(viewContext.getDesign());
		String s = "Hardware Sio Sweep Tree Table";
		pendingSelection = new ArrayList();
		pendingExpansions = new ArrayList();
		scansNode = new SelectableGroup(ObjectType.HW_SIO_SCAN, "Scans", PAResourceEtoH.HardwareSioSweepTreePanel_SCANS);
		lastAdded = null;
		// The lists and the scans node are set first; registerKeyboardActions runs last because it
		// reads the model through refreshOverlay and binds a key on the table.
		createModel();
		registerKeyboardActions();
	}
	
    private void registerKeyboardActions()
    {  
    	// Sets the overlay to match the newly created model before any rows are loaded.
    	refreshOverlay();
    	
        // The last argument 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so Delete runs the delete
        // command while any component in the window has focus.
        m_treeTable.registerKeyboardAction(new DeleteListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), 2);
    }
    
	protected JComponent createOverlayComponent() {
	    JPanel  panel = OverlayPanel.createPanel();
	    String linkInstr;
	    // SioManager state is checked in this order: idle first, then links without scans,
	    // otherwise no content; when idle, the auto-detect link appears only if no source is in
	    // use.
	    if (SioManager.isIdle()) {
	    	if (!SioManager.isAnySourceInUse()) {
	    		// case 1 - no source in use. Allow auto detection or create links first
			    String act1 = "Auto-detect links";
		        panel.add(OverlayPanel.createLink(act1, 
		        		PAResourceEtoH.HardwareSioSweepTreePanel_AUTO_DETECT_LINKS, new AutoDetectListener(this)));
			    panel.add(OverlayPanel.createText("or", (HResource) null));
			    linkInstr = "create links";
			    
	    	} else {
	    		// Without the auto-detect link, the create-links text starts the sentence and so
	    		// is capitalised.
	    		linkInstr = "Create links";
	    	}
		    
	        panel.add(OverlayPanel.createLink(linkInstr, 
	        		PAResourceEtoH.HardwareSioSweepTreePanel_CREATE_LINKS, new CreateLinksListener(this)));

	        String fullText = "Auto-detect links or create links to add serial I/O links before creating scans for the links.";
	        linkInstr = "to add serial I/O links before creating scans for the links.";
	        panel.add(OverlayPanel.createText
	        		(linkInstr, PAResourceEtoH.HardwareSioSweepTreePanel_AUTO_DETECT_LINKS_OR_CREATE_LINKS));
	        
	    } else if (SioManager.hasLinksWithoutScans()) {	    	
	    	// With links lacking scans, a link that needs refresh gets the create scan and create
	    	// sweep links; otherwise only the not-supported notice is shown.
	    	if (SioManager.hasLinkNeedingRefresh()) {
	    		
	    		// case 2 - links without scans
		        panel.add(OverlayPanel.createLink("Create scan", 
		        		PAResourceEtoH.HardwareSioSweepTreePanel_CREATE_SCAN,
		        		new CreateScanListener(this)));
			    panel.add(OverlayPanel.createText("or", (HResource) null));
		        panel.add(OverlayPanel.createLink("create sweep", 
		        		PAResourceEtoH.HardwareSioSweepTreePanel_CREATE_SWEEP,
		        		new CreateSweepListener(this)));
		        String cmd = "Create scan or create sweep to add serial I/O scans to this window.";
		        linkInstr = "to add serial I/O scans to this window.";
		        panel.add(OverlayPanel.createText(linkInstr, PAResourceEtoH.HardwareSioSweepTreePanel_CREATE_SCAN_OR_CREATE_SWEEP_TO_ADD_SERIAL));
	        
	    	} else {
	    		// case 3 - eye scan not supported
	    		linkInstr = "IBERT GTM does not support Eye Scan.";
	    		panel.add(OverlayPanel.createText(linkInstr, PAResourceEtoH.HardwareSioSweepTreePanel_IBERT_GTM_DOES_NOT_SUPPORT_EYE_SCAN));
	    	}
	    } else {
	    
	    	// case 4 - no content
		    linkInstr = "No content";
		    panel.add(OverlayPanel.createText(linkInstr, PAResourceEtoH.HardwareSioSweepTreePanel_NO_CONTENT));
	    }
		return panel;
	}

	/*
	 * show the overlay if the table becomes empty
	 * 
	 * if the overlay is still showing while the table has rows, it is
	 * updated as well so that it gets hidden
	 */
	public void refreshOverlay() {
		boolean empty = isEmpty(); 
		boolean showing = isOverlayVisible();
		
		// update when empty, or when rows exist but the overlay is showing
		if (  (empty) || 
			(!empty && showing) ) {
			// When rows exist and the overlay is already hidden, nothing is rebuilt.
			updateOverlay();
			// Visibility is read again from isEmpty rather than reusing empty, so the overlay
			// follows the model as it is right now.
			setOverlayVisible(isEmpty());
		}
	}
	
	protected SortableTable createTable() {
		
		m_treeTable = new SweepTreeTable(this, getResource());
		// Installs rollover support on the new table before the editing settings are applied.
		RolloverTableUtils.install(m_treeTable);
		
		m_treeTable.setAutoStartCellEditing(true);
		// Editing starts on a single click without forcing focus into the editor; registering the
		// panel as the editor listener is what routes edits through editingStarting.
		m_treeTable.setClickCountToStart(1);
		m_treeTable.setAlwaysRequestFocusForEditor(false);
		m_treeTable.setEditorAutoCompletionMode(1);
		m_treeTable.addCellEditorListener(this);
		
		return m_treeTable;
	}
	
	/** 
	 * build popup menu (right click)
	 */
	protected void initPopup(JPopupMenu menu) {
		// The builder is given the current selection, so each item acts on the selected objects;
		// the items are added in fixed groups split by separators, with a trailing separator after
		// the view items.
		ObjectPopupMenuBuilder cmds = 
			new ObjectPopupMenuBuilder(view, getSelectedModelObjects());
		
	    menu.add(cmds.getDisplaySioScans());
	    menu.addSeparator();
	    menu.add(cmds.getCreateSioScan());
	    menu.add(cmds.getCreateSioSweep());
	    menu.addSeparator();	    
	    menu.add(cmds.getRunSioSweepOrScan());
	    menu.add(cmds.getStopSioSweepOrScan());
	    menu.add(cmds.getWriteSioScan());
	    menu.add(cmds.createMenuItem());
	    menu.addSeparator();
	    menu.add(cmds.createPropertiesItem());
	    menu.addSeparator();
	    cmds.addViewItems(menu);
	    menu.addSeparator();
	 }

	/** 
	 *  set the model on the actual controls
	 */
	private void createModel() {
		ArrayList rowLabels = new ArrayList();
		// The model starts with an empty label list; rows come later from reload and the add
		// methods.
		setModel(new PropertyKeys(rowLabels));
	}
	
	/* 
	 * populate the data; the table model was built in the ctor
	 */
	public void reload() {		
		// Clears the rows and the pending expansions, then adds the scans node as the top-level
		// row.
		m_treeTableModel.clear();
		pendingExpansions.clear();
		
	    addRow(null, new HardwareTreeRow(design, scansNode, m_treeTableModel));
	    
	    if (!m_treeTable.isEmpty()) {
		    // First-level expansion is only attempted when the table has rows.
		    m_treeTable.expandFirstLevel();
	    } 
	    // Columns are refitted after each change to the rows, and then the width column is set to
	    // its fixed preferred width.
	    fitColumns();
	}
	
	/**
	 * size all columns, then set the width column
	 */
	public void sizeAllColumns() {
		super.sizeAllColumns();
		sizeWidthColumn();
	}
	
	/**
	 * fit all columns, then set the width column to 130
	 */
	private void fitColumns() {
		HTableUtils.fitAllColumns(m_treeTable);
		sizeWidthColumn();
	}
	
	private void sizeWidthColumn() {
		PropertyKeys tm = (PropertyKeys )m_treeTableModel;
		// The column that PropertyKeys gives for 6 gets a preferred width of 130; when no such
		// table column is found, the widths stay as they are.
		int col = tm.getColumnIndex(6);
		TableColumn tc = HTableUtils.getTableColumn(m_treeTable, col);
		if (tc != null) {
			int newWidth = 130;
			tc.setPreferredWidth(newWidth);
		}
	}
	
	/**
	 * clear the content
	 */
	public void clearTable() {
		m_treeTableModel.clear();
	}
	
	/* 
	 * if the model only has one item, the root node above, the table is empty
	 */
	public boolean isEmpty() {
		// Example: only the scans node gives a count of 1 and reads as empty; one scan under it
		// gives 2 and reads as not empty.
		return (m_treeTableModel.getRowCount(true) <= 1);
	}
	
	/**
	 * add a scan to the tree - under its group if it has one,
	 * otherwise under the scans node
	 */
	public HardwareTreeRow addScan(HwSioScan scan) {
		HardwareTreeRow row = new HardwareTreeRow(design, scan, m_treeTableModel);
	    HardwareTreeRow parent = null;
	    // A scan with a sweep group goes under that group's row; a scan without one goes under the
	    // scans node.
	    Group g = scan.getSweep();
	    if (g != null) {
	    	parent = (HardwareTreeRow)getRow(g);
	    } else {
	    	parent = (HardwareTreeRow)getRow(scansNode);
	    }
	    
	    addRow(parent, row);
	    // The parent is expanded so that the new row is visible, and the row is kept for
	    // restoreSelection.
	    this.m_treeTable.expandRow(parent);
	    
	    lastAdded = row;
	    fitColumns();
	    return row;
	}
	
	/**
	 * add group (tree parent) node at the top level
	 */
	public HardwareTreeRow addNode(Group node) {
		HardwareTreeRow row = new HardwareTreeRow(design, node, m_treeTableModel);
	    // Group rows go at the top level, beside the scans node rather than under it.
	    addRow(null, row);
	    lastAdded = row;
	    fitColumns();
	    return row;
	}
	
    
    /**
     * move (to) a scan under a group
     * - scan's config points to a group (in HwSioScan)
     */
    public void moveScanUnder(Group group) {
	    // find the first scan that points to this group but is not yet under it
		Iterator it = (m_treeTableModel).getRows().iterator(); 
		// Only one scan is moved per call; the loop stops after the first scan that needs moving.
		while (it.hasNext()) {
			Object obj = it.next();		
			if ( !(obj instanceof HardwareTreeRow) ){
				continue;
			}
			HardwareTreeRow row = (HardwareTreeRow)obj;
			if (!row.isScan()) {
				continue;
			}
			HwSioScan scan = (HwSioScan)row.getSelectable();		
			if (scan.getSweep() == null) {
				continue;
			}
			// Groups are compared by their getCPtr value rather than by object reference.
			if (scan.getSweep().getCPtr() != group.getCPtr()) {
				continue;
			}
			HardwareTreeRow parent = (HardwareTreeRow) row.getParent();
			// if this scan is already under the group, keep looking
			if (parent.isGroup()) {
				Group oldGroup = (Group) parent.getSelectable();
				if (oldGroup.getCPtr() == group.getCPtr()){
					continue;
				}
			}
			HardwareTreeRow newParentRow = (HardwareTreeRow) getRow(group);
            if (newParentRow != null) {
            	// The row is attached to its new parent before it is detached from the old one; if
            	// the group has no row, the scan stays where it is, but the loop still stops.
            	newParentRow.addChild(row);
        	    this.m_treeTable.expandRow(newParentRow);
                parent.removeChild(row);
            }
            break;
        }
    }

    public void restoreSelection() {
    	// One-shot: it selects the last added row if there is one, then clears it so that a later
    	// call does nothing.
    	if (lastAdded != null) {
    		m_treeTable.setSelectedRow(lastAdded);
    	}
    	lastAdded = null;
    }
	
	public void removeScan(HwSioScan hwScan){	  
	    // The scan is removed from the shared selection first, with this panel as the source, and
	    // only then is its row removed; a scan that has no row is skipped.
	    if (m_selection.contains(hwScan)) {
	    	// make sure selection is cleared
	      m_selection.remove(hwScan, this);
	    }
	    
	    HardwareTreeRow row = (HardwareTreeRow)getRow(hwScan);
	    if (row != null) {
	      removeRow(row);
	    }
	  }
	
	public void removeNode(Group oldNode) {
	    // Does for a group row the same thing that removeScan does for a scan row.
	    if (m_selection.contains(oldNode)) {
	      m_selection.remove(oldNode, this);
	    }
	    
	    HardwareTreeRow row = (HardwareTreeRow)getRow(oldNode);
	    if (row != null) {
	      removeRow(row);
	    }
	  }

	public void saveExpanded() {
	    // Records the model's expanded rows; call it before restoreState, which collapses all rows
	    // and then calls reExpand.
	    m_treeTableModel.saveExpandedRows();
	}

	/**
	 * rebuild the table and restore expansion and selection
	 */
	public void restoreState() {
		// Steps: reload the rows, collapse them all, re-expand from the model's saved state,
		// expand each pending row and its parent, select the pending rows, then empty both lists.
		m_treeTableModel.clear();
	    reload();
	    m_treeTableModel.collapseAll();
	    m_treeTableModel.reExpand();

	    List rowList = (List) pendingExpansions;

	    Iterator it = rowList.iterator();
	    while (it.hasNext()) {
	      HardwareTreeRow row = (HardwareTreeRow)it.next();
	      m_treeTableModel.expandRow(row, true);
	      Expandable treeRow = row.getParent();
	      if (treeRow != null) {
	          m_treeTableModel.expandRow((HardwareTreeRow) treeRow, true);
	      }
	    }
	    
	    rowList = (List) pendingSelection;
	    // Selection is only applied, and the list only cleared, when there are pending rows.
	    if (!rowList.isEmpty()) {
		      this.getSelection().select(rowList.iterator(), this);
		      rowList.clear();
		}
		    
		pendingExpansions.clear();
	}

    protected void doubleClick() {

		// show the scans display
		Object selMObj = getSelectedObject();
		// Only a selected scan opens the scans display; groups and the scans node do nothing on
		// double-click.
		if (selMObj instanceof HwSioScan) {
			view.findCommand(ActionCommand.DISPLAY_SIO_SCANS).runCommand();
		}
    }
	
	
	/**
	 * refresh the row of the given object
	 */
	public void refreshRow(Selectable obj) {
		HardwareTreeRow row = (HardwareTreeRow)getRow(obj);
		// Table listeners are told that this row changed; objects that have no row are ignored.
		if (row != null) {
			((PropertyKeys) m_treeTableModel).fireRowUpdated(row);
		}
	}

	/**
	 * pass the value to every row
	 */
	public void updateRows(long data) {
	    // Each HardwareTreeRow returned by getRows is passed the value through selectLink; any
	    // other entries are skipped.
	    Iterator it = m_treeTableModel.getRows().iterator(); 
	    while (it.hasNext()) {
	        Object obj = it.next();		
		    if ( (obj instanceof HardwareTreeRow) ){
		        HardwareTreeRow row = (HardwareTreeRow)obj;
		        row.selectLink(data);
		    } 
	    }
	}
	
	
    /**
     * plain label for folder rows
     */
    final Component makeLabelRenderer(JTable table, boolean isSelected) {
		// A new label is built on each call; it must be opaque for its background to paint, and
		// its colours follow the selection state so that folder cells match the rest of the row.
		StyledLabel label = new StyledLabel();
		label.setOpaque(true);
		Color color = isSelected ? table.getSelectionForeground() :
                                   table.getForeground();
		label.setForeground(color);
		color = isSelected ? table.getSelectionBackground() :
                             table.getBackground();
		label.setBackground(color);
		return label;
	}

	
    
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        // Each model change rechecks the overlay, so adding the first scan hides it and removing
        // the last one shows it.
        refreshOverlay();
    }
    
    public boolean editingStarting(ChangeEvent event) {

    	// The tooltip is hidden before each edit attempt; only cell-change events on scan or group
    	// rows may start editing, and folder rows and other events are refused.
    	if (tooltip != null) {
    		tooltip.hide();
    	}
    	
		if ( !(event instanceof CellChangeEvent) ) {
			return false;
		}
		CellChangeEvent cce = (CellChangeEvent)event;
		HardwareTreeRow row = (HardwareTreeRow)m_treeTable.getRowAt(cce.getRow());
		if (row.isScan()) {
			HwSioScan scan = (HwSioScan)row.getSelectable();
			// A scan row that has no scan object still allows editing.
			if (scan == null) {
				return true; 
			}
			Object source = event.getSource();
			if (source instanceof ValidatingIntegerEditor) {
				IntegerCellEditor e = (IntegerCellEditor)source;
				int max = 1000000;
				// Integer editors are bounded to 0 through 1,000,000 inclusive, and the panel
				// listens to the caret until editing stops or is cancelled.
				e.setMaxInclusive(max);
				e.setMinInclusive(0);
				 // caret movements hide the tool tips
				((ValidatingIntegerEditor) source).getTextField().addCaretListener(this);

			}
	
			return true; 
		}
		if (row.isGroup()) {
			Group scan = (Group)row.getSelectable();
			if (scan == null) {
				return true; 
			}
			Object source = event.getSource();
			if (source instanceof ValidatingIntegerEditor) {
				IntegerCellEditor e = (IntegerCellEditor)source;
				int max = 1000000;
				e.setMaxInclusive(max);
				e.setMinInclusive(0);
				 // caret movements hide the tool tips
				((ValidatingIntegerEditor) source).getTextField().addCaretListener(this);

			}
			
			return true; 			
		}

		return false;
	}

	public boolean editingStopping(ChangeEvent e) {
		return true;
	}

	public void editingStarted(ChangeEvent e) {

	}

	public void editingStopped(ChangeEvent e) {
		// Removing the caret listener here and in editingCanceled matches the add in
		// editingStarting, so each edit adds the listener once and removes it once.
		if (e.getSource() instanceof ValidatingIntegerEditor) {
			((ValidatingIntegerEditor) e.getSource()).getTextField().removeCaretListener(this);
		}

	}

	public void editingCanceled(ChangeEvent e) {

		if (e.getSource() instanceof ValidatingIntegerEditor) {
			((ValidatingIntegerEditor) e.getSource()).getTextField().removeCaretListener(this);
		}
	}

	public void caretUpdate(CaretEvent e) {
		// Typing in or moving through the integer field hides any tooltip that is showing.
		hideTooltip();
	}

	public TipHelper getTooltip() {
		// Created lazily with an empty label and hidden at once, so the first caller gets a hidden
		// tooltip; hideTooltip does nothing until then.
		if (tooltip == null) {
			 tooltip = new TipHelper(new HLabel("", (HResource) null));
			 tooltip.hide();
		}
		return tooltip;
	}

	public void hideTooltip() {
		if (tooltip != null) {
			tooltip.hide();
		}
	}
		
	public Component getEditorComponent() {
		// The table's current editor component, which is null when no cell is being edited.
		return m_treeTable.getEditorComponent();
	}
	  

}
