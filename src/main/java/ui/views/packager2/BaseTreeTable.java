/*
 * Shows subclass-supplied rows for a list of core objects in an ObjectTreeTable inside a scroll
 * pane, with columns taken from the facets those objects expose. The constructor runs a fixed
 * sequence: wrap the objects as ObjectTypes, collect columns, build the PortTreeModel, configure
 * the table, populate rows, then subscribe to project and Tcl packager events. Tree expansion,
 * column changes, search and filter changes all lead to updatePreferredSize, so the scroll pane
 * follows the table's natural size. Tcl add, change and delete events for a wrapped object type
 * cause repopulation, a row update or a row removal, each wrapped in saving and restoring the
 * expanded state.
 */
package ui.views.packager2;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

import ui.actions.MenuItem;
import ui.data.Selectable;
import ui.data.coregen.BaseObject;
import ui.data.coregen.Facet;
import ui.data.coregen.FacetCmds;
import ui.data.coregen.FacetIter;
import ui.data.coregen.FacetVector;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.ObjectType;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.utils.HSystem;
import ui.utils.jide.table.HTreeTableRow;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;
import ui.views.packager.IpPackagerView;
import ui.views.facet.action.PopupMenuFactory;
import ui.views.treetable.property.PortTreeModel;
import ui.views.treetable.property.PortTreeRow;

public abstract class BaseTreeTable extends SelectableTreeTableBase
		implements TableColumnModelListener, TreeExpansionListener {

	/**
	 * Supplies the current IP for getProject and is passed on to cell editors; when null,
	 * getProject returns null.
	 */
	final IpPackagerView owner;
	/**
	 * Unmodifiable facet list built by collectColumns and handed to the PortTreeModel; it stays
	 * null when the constructor gets a null object list.
	 */
	protected List visibleColumns;
	/**
	 * One ObjectType per constructor object, in the same order; null when no objects were given,
	 * in which case containsObject is always false and every packager event is ignored.
	 */
	protected List wrappedObjects;
	/**
	 * Facets whose columns start hidden; never null after construction, and ObjectTreeTable maps
	 * them to column indexes.
	 */
	final List hiddenColumns;
	/**
	 * Stays false until initLayout, so SearchPanelToggler leaves the search panel alone while rows
	 * are first populated.
	 */
	boolean autoSearch = false;

	@SuppressWarnings({"unchecked"})
	public BaseTreeTable(ViewContext2 context, IpPackagerView owner,
						 List objects, List hiddenColumns, HResource resources) {
		super(context, true, resources);
		this.owner = owner;
		if (objects != null) {
			// Each element is cast to BaseObject, so a list holding anything else throws
			// ClassCastException here.
			wrappedObjects = new ArrayList(objects.size()); // maintain order
			for (Object object : objects) {
				wrappedObjects.add(ObjectType.fromCoreObject((BaseObject) object));
			}
		}
		this.hiddenColumns = hiddenColumns != null ? hiddenColumns : new ArrayList();
		// collectColumns must run before initModel because the model is built from visibleColumns,
		// and populateRows needs both the model and the configured table.
		collectColumns(objects);
		initModel();
		configureTreeTable();
		populateRows();
		// Paired with removeEventListener in cleanup.
		view.getProject().addEventListener(this);

		if (HLookAndFeel.isSyntheticaLNF()) {
			SwingUtils.setEmptyBorder(m_scrollPane);
		}
        HTclEventBroker tclEventBroker = HTclEventBroker.sharedInstance();
        // The three packager event types are dispatched in handleTclEvent; cleanup unsubscribes
        // them all through removeListener(this).
        tclEventBroker.addListener(RDITclEventType.PACKAGER_OBJECT_CHANGE, null, this);
        tclEventBroker.addListener(RDITclEventType.PACKAGER_OBJECT_DELETE, null, this);
        tclEventBroker.addListener(RDITclEventType.PACKAGER_OBJECT_ADD, null, this);
	}

    /**
	 * @return the project or null if there is not one
	 */
	public IPComponentDefinition getProject() {
		return this.owner != null ? this.owner.getCurrentIp() : null;
	}

	public IpPackagerView getOwner() {
		return owner;
	}

	public void initLayout() {
		// With both scroll bars disabled, the scroll pane must be as large as the whole table,
		// which updatePreferredSize provides; turning autoSearch on and then firing a data change
		// lets SearchPanelToggler decide about the search panel right away.
		m_treeTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		m_scrollPane.setHorizontalScrollBarPolicy(
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_scrollPane.setVerticalScrollBarPolicy(
				JScrollPane.VERTICAL_SCROLLBAR_NEVER);
		autoSearch = true;
		m_treeTableModel.fireTableDataChanged();
		updatePreferredSize();
	}

	@SuppressWarnings({"UnusedDeclaration"})
	void updatePreferredSize() {
		// Padding of 2 pixels on Windows and 4 elsewhere goes on both the width and the
		// table-plus-header height; a 300x200 table with a 20-pixel header on Windows gives
		// 302x222.
		int adjust = HSystem.isWindows() ? 2 : 4;
		m_scrollPane
				.setPreferredSize(new Dimension(
						m_treeTable.getPreferredSize().width + adjust,
						m_treeTable.getPreferredSize().height +
								m_treeTable.getTableHeader()
										.getPreferredSize().height
								+ adjust));
	}

	@Override
	public void treeExpanded(TreeExpansionEvent event) {
		updatePreferredSize();
	}

	@Override
	public void treeCollapsed(TreeExpansionEvent event) {
		updatePreferredSize();
	}

	@Override
	public void columnAdded(TableColumnModelEvent e) {
		// Run through invokeLater so the size is recomputed after the current event has been
		// processed; removal recomputes at once.
		SwingUtilities.invokeLater(
				new Runnable() {
					@Override
					public void run() {
						updatePreferredSize();
					}
				}
		);
	}

	@Override
	public void columnRemoved(TableColumnModelEvent e) {
		updatePreferredSize();
	}

	@Override
	public void columnMoved(TableColumnModelEvent e) {
		// nothing
	}

	@Override
	public void columnMarginChanged(ChangeEvent e) {
		// nothing
	}

	@Override
	public void columnSelectionChanged(ListSelectionEvent e) {
		// nothing
	}

	protected void configureTreeTable() {
		// Registering this object as column-model and expansion listener is what keeps the
		// preferred size current; the ToolTipManager registration enables
		// ObjectTreeTable.getToolTipText.
		m_treeTable.getColumnModel().addColumnModelListener(this);
		m_treeTable.addTreeExpansionListener(this);
		m_treeTable.setShowsRootHandles(true);
		m_treeTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		ToolTipManager.sharedInstance().registerComponent(m_treeTable);
	}

	@SuppressWarnings({"unchecked"})
	void collectColumns(List objects) {
		// Name facets (matched ignoring case) go to index 0, other facets are appended in
		// first-seen order, duplicates by exact name are skipped, and coreGen-only facets are
		// dropped unless named name; facets [type, name, size] then [name, type, owner] give
		// [name, type, size, owner].
		ArrayList columns = new ArrayList(); // preserve order
		if (objects == null) {
			return;
		}
		for (Object object : objects) {
			FacetVector propVec = new FacetVector();
			FacetCmds.getObjectFacets((BaseObject) object, propVec);
			FacetIter iter2 = propVec.createIter();
			while (iter2.hasNext()) {
				Facet info = iter2.nextFacet();
				// place Name first
				if (info.getName().equalsIgnoreCase("name")) {
					if (containsColumn(columns, info) == false) {
						// The name facet is kept even when it is coreGen-only.
						columns.add(0, info);
					}
				} else { // ignore coreGenOnly, or duplicates already added
					if (info.isCoreGenOnly() == false
							&& containsColumn(columns, info) == false) {
						columns.add(info);
					}
				}
			}
		}
		visibleColumns = Collections.unmodifiableList(columns);
	}

	private boolean containsColumn(List columns, Facet info) {
		// Matching is by exact, case-sensitive facet name.
		for (Object column : columns) {
			Facet info2 = (Facet) column;
			if (info2.getName().equals(info.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Initializes the table model.
	 */
	@SuppressWarnings({"unchecked"})
	public void initModel() {
		// The model starts with no rows; populateRows fills it, and the SearchPanelToggler reacts
		// to each later model event.
		m_treeTableModel = new PortTreeModel(new ArrayList(), visibleColumns);
		m_treeTableModel.addTableModelListener(new SearchPanelToggler(this));
		setModel(m_treeTableModel);
	}

	@SuppressWarnings({"UnusedDeclaration"})
	protected static boolean isUrl(String s) {
		// True exactly when the java.net.URL constructor accepts the string, so a name needs a
		// protocol the runtime knows; ObjectTreeTable uses this to decide file tooltips.
		boolean ok = false;
		try {
			new URL(s);
			ok = true;
		} catch (MalformedURLException e) {
			// NOP ignore
		}
		return ok;
	}

	@Override
	protected SortableTable createTable() {
        // Stores the table in m_treeTable as well as returning it.
        m_treeTable = new ObjectTreeTable(this, this.getResource());
		return m_treeTable;
	}

	/**
	 * Note subclasses must provide
	 *
	 * @return the key for storing the user's table preferences
	 */
	protected abstract String getPreferenceKey();

	/**
	 * Populates the table with rows
	 */
	public abstract void populateRows();

	void refreshTable() {
		// The expanded state is saved before clearTable drops the rows and restored after
		// repopulation, so open nodes reopen.
		saveExpandedState();
		clearTable();
		populateRows();
		restoreExpandedState();
	}

	/**
	 * clean up data structures
	 */
	@Override
	public void clearTable() {
		// Both guards allow this to run when the model or the object map does not exist.
		if (this.m_treeTableModel != null) {
			this.m_treeTableModel.clear();
		}
		if (this.m_objectMap != null) {
			this.m_objectMap.clear();
		}
	}

	/**
	 * clean up UI components and data structures
	 */
	@Override
	public void cleanup() {
		// clean up listeners
		for (TableModelListener listener : m_treeTableModel
				.getTableModelListeners()) {
			m_treeTableModel.removeTableModelListener(listener);
		}
        HTclEventBroker.sharedInstance().removeListener(this);
		if (this.view != null && this.view.getProject() != null) {
			this.view.getProject().removeEventListener(this);
		}
		clearTable();
		super.cleanup();
	}

	@Override
	public ViewContext2 getView() {
		return view;
	}

    public PortTreeRow findRowByName(final String name) {
    	// Returns the first row whose selectable is set and whose name equals the given name
    	// exactly, case-sensitive; rows without a selectable are skipped, and null means no match.
    	for (Object o : m_treeTableModel.getRows(true)) {
    		if (o instanceof PortTreeRow) {
    			PortTreeRow row = (PortTreeRow) o;
    			if (row.getSelectable() == null)
    				continue;
    			if (row.getName().contentEquals(name))
    				return row;
    		}
    	}
    	return null;
    }

    int indexOfRowName(final String name) {
    	// Walks the visible rows with a case-insensitive name match and converts the view index to
    	// the matching PortTreeModel row index, which fireTableRowsUpdated expects; -1 means not
    	// found, and any visible row that is not a PortTreeRow throws ClassCastException.
    	int n = getTableSize();
    	for (int i = 0; i < n; i++) {
    		PortTreeRow rowAt = (PortTreeRow) m_treeTable.getRowAt(i);
    		if (rowAt == null)
    			continue;
    		Selectable sel = rowAt.getSelectable();
    		if (sel == null)
    			continue;
    		if ((rowAt.getName()).equalsIgnoreCase(name)) {
    			int tableIndex = TableModelWrapperUtils.getRowAt(m_treeTable.getModel(), m_treeTableModel, i);
    			return tableIndex;
    		}
    	}
    	return -1;
    }
    
	@Override
	protected void addRow(HTreeTableRow parentRow, HTreeTableRow newRow) {
		// enforce addition of Selectable rows only once
		if (newRow != null && newRow.getSelectable() != null) {
			PortTreeRow nameTypeRow = findRowByName(newRow.getSelectable
					().getName());
			if (nameTypeRow != null) {
				if (newRow.getSelectable() == nameTypeRow.getSelectable()) {
					// prune out this row
					return;
				}
			}
		}
		super.addRow(parentRow, newRow);
	}

	boolean containsObject(ObjectType objectType) {
		return wrappedObjects != null && wrappedObjects.contains(objectType);
	}

	@Override
	public void handleTclEvent(HTclEvent e) {
		super.handleTclEvent(e);
		final FileEvent ev = new FileEvent(e);
		// ignore events that belong to a project other than the one
		// the table was populated from
		if (ev.hasComponentParent() && !ev.isSameComponent(this.getProject())) {
			return;
		}
		switch ((RDITclEventType) e.getType()) {
            case PACKAGER_OBJECT_ADD:
                // Add and change are ignored while the packager dialog is visible; delete is not
                // gated this way.
                if (IpPackagerView.isDialogVisible()) {
                    return;
                }
                if (e.isAfter()) {
                    // a new object was added, refresh
                    if (containsObject(ev.getDataType())) {
                        saveExpandedState();
                        populateRows();
                        restoreExpandedState();
                    }
                }
                break;
            case PACKAGER_OBJECT_CHANGE:
                if (IpPackagerView.isDialogVisible()) {
                    return;
                }
                if (e.isAfter()) {
                    if (containsObject(ev.getDataType())) {
                        saveExpandedState();
                        final int i = indexOfRowName(ev.getDataObject().getName());
                        // A valid index repaints only that row; otherwise the whole table is
                        // refreshed.
                        if (i > -1 && i < getTableSize()) {
                            m_treeTableModel.fireTableRowsUpdated(i, i);
                        } else {
                            m_treeTableModel.fireTableDataChanged();
                        }
                        restoreExpandedState();
                    }
                }
                break;
            case PACKAGER_OBJECT_DELETE:
                // Delete is handled in the before phase, so the object's name can still be used to
                // find its row.
                if (e.isBefore()) {
                    if (containsObject(ev.getDataType())) {
                        saveExpandedState();
                        final PortTreeRow row = findRowByName(ev.getDataObject().getName());
                        // deselect before cleaning model up
                        this.m_treeTable.getSelectionModel().clearSelection();
                        if (ev.getDataSelectable() != null)
                            m_selection.remove(ev.getDataSelectable(), this);
                        if (row != null) {
                            removeRow(row);
                            // The expanded state is restored only when a row was actually removed.
                            restoreExpandedState();
                        }
                    }
                }
                break;
        }
	}

	@Override
	protected void initPopup(JPopupMenu p) {
		// The menu has only the refresh action; duplicate separators are hidden afterwards.
		final JMenuItem addMenuItem = createContextMenuItem();
		addMenuItem(p, addMenuItem);
		SwingUtils.hideDuplicateSeparators(p);
	}

	protected void addMenuItem(JPopupMenu p, JMenuItem m) {
		assert p != null && m != null;
		// Invisible menu items are not added.
		if (m.isVisible()) {
			p.add(m);
		}
	}

	MenuItem createContextMenuItem() {
		return PopupMenuFactory.createRefreshAction(view, this);
	}
}
