/*
 * Shows hardware serial I/O links as a two-level tree table: an ungrouped-links row and one row
 * per link group at the top, with link rows beneath them. Callers change rows through addGroupRow,
 * addLinkRow, removeGroupRow and removeLinkRow, which also update the selection, the extra columns
 * and the column widths. While only the ungrouped row exists, an overlay offering auto-detect or
 * create links covers the table, and table-change events recheck whether it is shown. Viewport
 * changes trigger refreshLinkStates, which registers rows in view, with their PLL states, for
 * polling by the serial task and deregisters hidden rows that are neither selected nor shown in
 * the properties view.
 */
package ui.views.link.tree;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.JideCellEditorListener;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.validation.Validator;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableModelEvent;

import ui.actions.ObjectPopupMenuBuilder;
import ui.cmd.HwCommands;
import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.labtools.LinkKey;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.LinkManager;
import ui.data.labtools.siolink.LinkState;
import ui.data.labtools.siolink.SioLinkIter;
import ui.data.labtools.siolink.SioLinkVector;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.TaskDialog;
import ui.frmwork.AnyVectorIterator;
import ui.frmwork.SelectionVector;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.tip.TipHelper;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.objects.PropertyListProvider;

public class HardwareSioLinkTreePanel extends SelectableTreeTableBase implements JideCellEditorListener, CaretListener {
    /**
     * Objects re-selected by restoreExpandedRows when this list is non-empty, then cleared.
     */
    private ArrayList savedSelection;
    /**
     * Rows that restoreExpandedRows expands again, together with their parents; cleared by
     * resetModel and at the end of restoreExpandedRows.
     */
    private ArrayList expandedRows;
    /**
     * Top-level group that parents links with no link group of their own; resetModel re-adds its
     * row each time, which is why isEmpty treats one row as empty.
     */
    private SelectableGroup ungroupedLinks;
    /**
     * Created lazily by getTooltip and null until then, so every hide call checks it first.
     */
    protected TipHelper tooltip;
    static Color infoBackgroundColor = HColorUtils.getInfoBackgroundColor();
    static Color errorBackgroundColor = HColorUtils.getErrorBackgroundColor();
    // Links left out when the links are refreshed
    private HashSet excludedLinks = new HashSet();
    /**
     * Built from the view context's design and handed to each row and to the isParamEnabled checks
     * in LinkCellEditor.
     */
    PropertyListProvider propertyProvider;
    /**
     * Editor contexts for boolean, combo-box and empty cells, created once for the class.
     */
    static final EditorContext BOOLEAN_CELL_CONTEXT = new EditorContext("SIO Table DFE Boolean Cell", new Object());
    static final EditorContext COMBO_BOX_CELL_CONTEXT = new EditorContext("SIO Table DFE ComboBox Cell", new Object());
    static final EditorContext EMPTY_CELL_CONTEXT = new EditorContext("SIO Table DFE Empty Cell", new Object());

    public HardwareSioLinkTreePanel(ViewContext2 viewContext2) {
        super(viewContext2, true, PAResourceEtoH.HardwareSioLinkTreePanel_HARDWARE_LINK_TABLE);
        propertyProvider = new PropertyListProvider(viewContext2.getDesign());
        String string = "Hardware link table";
        savedSelection = new ArrayList();
        expandedRows = new ArrayList();
        ungroupedLinks = new SelectableGroup(ObjectType.HW_SIO_LINK, "Ungrouped Links",
                PAResourceEtoH.HardwareSioLinkTreePanel_UNGROUPED_LINKS);
        createModel();
        initView();
        // Scrolling or resizing the viewport refreshes which links are polled; when the table has
        // no viewport ancestor, no listener is added.
        JViewport jViewport = SwingUtils.getViewportAncestor(m_treeTable);
        if (jViewport != null) {
            jViewport.addChangeListener(new ViewportChangeListener(this));
        }
    }

    private void initView() {
        // The overlay is enabled before its first visibility check; the model has no rows yet, so
        // isEmpty is true and the overlay starts out shown.
        setOverlayEnabled(true);
        updateOverlayVisibility();
        // The Delete key works anywhere in the focused window.
        m_treeTable.registerKeyboardAction(new DeleteActionListener(this), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Builds the empty-table prompt from the SIO manager's state at the time of the call. When
     * idle, the auto-detect link appears only if no source is in use, and the create link is
     * capitalized when it starts the sentence. When not idle, only a No content label is shown.
     */
    @Override
    protected JComponent createOverlayComponent() {
        boolean idle = SioManager.isIdle();
        JPanel jPanel = OverlayPanel.createPanel();
        if (idle) {
            String autoDetectText = "Auto-detect links";
            String createLinksText;
            if (!SioManager.isAnySourceInUse()) {
                jPanel.add(OverlayPanel.createLink(autoDetectText, PAResourceEtoH.HardwareSioLinkTreePanel_AUTO_DETECT_LINKS,
                        new AutoDetectActionListener(this)));
                jPanel.add(OverlayPanel.createLabel("or", (HResource) null));
                createLinksText = "create links";
            } else {
                createLinksText = "Create links";
            }
            jPanel.add(OverlayPanel.createLink(createLinksText, PAResourceEtoH.HardwareSioLinkTreePanel_CREATE_LINKS,
                    new CreateLinksActionListener(this)));
            String string3 = "Auto-detect links or create links to add serial I/O links to this window.";
            jPanel.add(OverlayPanel.createLabel("to add serial I/O links to this window.",
                    PAResourceEtoH.HardwareSioLinkTreePanel_AUTO_DETECT_LINKS_OR_CREATE_LINKS));
        } else {
            jPanel.add(OverlayPanel.createLabel("No content", PAResourceEtoH.HardwareSioLinkTreePanel_NO_CONTENT));
        }
        return jPanel;
    }

    /**
     * The condition reduces to empty or overlay showing. When empty, the overlay is rebuilt and
     * shown; when rows exist but the overlay is visible, it is hidden; otherwise nothing happens.
     * Example: adding the first link makes the row count 2, so isEmpty is false and a visible
     * overlay is hidden.
     */
    public void updateOverlayVisibility() {
        boolean bl = isEmpty();
        boolean bl2 = isOverlayVisible();
        if (bl || !bl && bl2) {
            if (bl) {
                updateOverlay();
            }
            setOverlayVisible(bl);
        }
    }

    @Override
    protected SortableTable createTable() {
        // Assigns m_treeTable as well as returning it. Editing starts on a single click without
        // requesting focus, and the panel listens to editor events so it can hide its tooltip.
        m_treeTable = new LinkTreeTable(this, getResource());
        RolloverTableUtils.install(m_treeTable);
        m_treeTable.setAutoStartCellEditing(true);
        m_treeTable.setClickCountToStart(1);
        m_treeTable.setAlwaysRequestFocusForEditor(false);
        m_treeTable.setEditorAutoCompletionMode(1);
        m_treeTable.addCellEditorListener(this);
        m_treeTable.addValidator(createValidator());
        return m_treeTable;
    }

    @Override
    protected void initPopup(JPopupMenu jPopupMenu) {
        ObjectPopupMenuBuilder objectPopupMenuBuilder = new ObjectPopupMenuBuilder(view, getSelectedModelObjects());
        jPopupMenu.add(objectPopupMenuBuilder.createPropertiesItem());
        jPopupMenu.addSeparator();
        jPopupMenu.add(objectPopupMenuBuilder.getCreateSioLinks());
        jPopupMenu.add(objectPopupMenuBuilder.removeLinkItem());
        jPopupMenu.add(objectPopupMenuBuilder.removeAllLinksItem());
        jPopupMenu.addSeparator();
        jPopupMenu.add(objectPopupMenuBuilder.getCreateSioLinkGroup());
        jPopupMenu.add(objectPopupMenuBuilder.removeGroupItem());
        jPopupMenu.addSeparator();
        jPopupMenu.add(objectPopupMenuBuilder.addToGroupItem());
        jPopupMenu.add(objectPopupMenuBuilder.removeFromGroupItem());
        jPopupMenu.addSeparator();
        objectPopupMenuBuilder.addExportItems(jPopupMenu);
        jPopupMenu.addSeparator();
    }

    @Override
    protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
        return new LinkPopupMenuCustomizer(this, this);
    }

    private void createModel() {
        // Starts with an empty row list; only resetModel adds the ungrouped row.
        ArrayList arrayList = new ArrayList();
        setModel(new ColumnKeys(arrayList));
    }

    /**
     * Rebuilds the tree down to the ungrouped row and expands the first level when the table has
     * rows. It then refreshes the extra columns, applies the table's default hidden columns and
     * refits widths.
     */
    public void reloadTable() {
        resetModel();
        if (!m_treeTable.isEmpty()) {
            m_treeTable.expandFirstLevel();
        }
        ((ColumnKeys) m_treeTableModel).refreshExtraColumns();
        HTableUtils.setDefaultHiddenColumns(m_treeTable, ((LinkTreeTable) m_treeTable).getDefaultHiddenColumns());
        fitColumns();
    }

    /**
     * Passing false keeps the link out of refreshLinks. Repeating a call has no further effect
     * because the set holds each link once.
     */
    public void setLinkIncluded(Link link, boolean bl) {
        if (bl) {
            excludedLinks.remove(link);
        } else {
            excludedLinks.add(link);
        }
    }

    /**
     * Gathers every link row in the model's row list, skipping links whose pointer is pending in
     * the SIO manager and links excluded through setLinkIncluded. No refresh command is sent when
     * nothing remains.
     */
    public void refreshLinks() {
        SioLinkVector sioLinkVector = new SioLinkVector();
        for (Object object : m_treeTableModel.getRows(true)) {
            if (object instanceof SioLinkRow) {
                SioLinkRow sioLinkRow = (SioLinkRow) object;
                if (sioLinkRow.isLink()) {
                    Link link = (Link) sioLinkRow.getSelectable();
                    if (!SioManager.containsPendingId(link.getCPtr()) && !excludedLinks.contains(link)) {
                        sioLinkVector.add(link);
                    }
                }
            }
        }
        if (sioLinkVector.size() > 0) {
            HwCommands.refreshLinks(sioLinkVector);
        }
    }

    /**
     * Unlike resetModel, this re-adds no ungrouped row and leaves expandedRows as it is.
     */
    @Override
    public void clearTable() {
        m_treeTableModel.clear();
        ((ColumnKeys) m_treeTableModel).refreshExtraColumns();
    }

    /**
     * Leaves exactly one top-level row, the ungrouped group, which isEmpty relies on; expandedRows
     * is cleared too.
     */
    public void resetModel() {
        m_treeTableModel.clear();
        expandedRows.clear();
        addRow(null, new SioLinkRow(propertyProvider, ungroupedLinks, m_treeTableModel));
    }

    /**
     * Example: the ungrouped row plus one link gives a count of 2, so the table is no longer
     * empty.
     */
    @Override
    public boolean isEmpty() {
        // The row for ungrouped links is always there
        return m_treeTableModel.getRowCount(true) <= 1;
    }

    /**
     * Adds the group at top level, then moves each of its links. removeLinkRow drops any existing
     * row for the link, and addLinkRow re-adds it under the row of the link's own group. Links
     * that were ungrouped therefore end up under the new group, which is then expanded.
     */
    public SioLinkRow addGroupRow(LinkGroup linkGroup) {
        SioLinkRow sioLinkRow = new SioLinkRow(propertyProvider, linkGroup, m_treeTableModel);
        addRow(null, sioLinkRow);
        SioLinkIter sioLinkIter = linkGroup.createLinkIter();
        while (sioLinkIter.hasNext()) {
            Link link = sioLinkIter.nextLink();
            removeLinkRow(link);
            addLinkRow(link);
        }
        m_treeTable.expandRow(sioLinkRow);
        fitColumns();
        return sioLinkRow;
    }

    /**
     * isEmpty is read before the row is added, so default hidden columns are applied only when the
     * first link arrives. The parent is the row of the link's group, or the ungrouped row when the
     * link has no group; the parent is expanded so the new row shows.
     */
    public SioLinkRow addLinkRow(Link link) {
        boolean bl = isEmpty();
        SioLinkRow sioLinkRow = new SioLinkRow(propertyProvider, link, m_treeTableModel);
        SioLinkRow parentRow = link.getLinkGroup() != null
                ? (SioLinkRow) getRow(link.getLinkGroup())
                : (SioLinkRow) getRow(ungroupedLinks);
        addRow(parentRow, sioLinkRow);
        m_treeTable.expandRow(parentRow);
        ((ColumnKeys) m_treeTableModel).refreshExtraColumns();
        if (bl) {
            HTableUtils.setDefaultHiddenColumns(m_treeTable, m_treeTable.getDefaultHiddenColumns());
        }
        fitColumns();
        return sioLinkRow;
    }

    /**
     * Places the link under the ungrouped row whatever its own group is; removeGroupRow uses this
     * to keep a removed group's links visible.
     */
    private void addUngroupedLinkRow(Link link) {
        SioLinkRow sioLinkRow = new SioLinkRow(propertyProvider, link, m_treeTableModel);
        addRow(getRow(ungroupedLinks), sioLinkRow);
        m_treeTable.expandRow(getRow(ungroupedLinks));
        fitColumns();
    }

    private void fitColumns() {
        HTableUtils.fitAllColumns(m_treeTable);
    }

    /**
     * Deselects the group first. Its link children are collected before their rows are removed and
     * are then re-added under the ungrouped row. A group with no row is only deselected.
     */
    public void removeGroupRow(LinkGroup linkGroup) {
        if (m_selection.contains(linkGroup)) {
            m_selection.remove(linkGroup, this);
        }
        SioLinkRow sioLinkRow = (SioLinkRow) getRow(linkGroup);
        if (sioLinkRow != null) {
            ArrayList arrayList = new ArrayList();
            for (SioLinkRow childRow : (List<SioLinkRow>) sioLinkRow.getChildren()) {
                Selectable selectable = childRow.getSelectable();
                if (selectable instanceof Link) {
                    arrayList.add((Link) selectable);
                }
            }
            removeChildRows(sioLinkRow);
            removeRow(sioLinkRow);
            // The links of the removed group go back to the ungrouped links
            for (Link link : (ArrayList<Link>) arrayList) {
                addUngroupedLinkRow(link);
            }
        }
    }

    /**
     * Deselects the link and removes its row if one exists. The extra columns are refreshed even
     * when no row was found.
     */
    public void removeLinkRow(Link link) {
        if (m_selection.contains(link)) {
            m_selection.remove(link, this);
        }
        SioLinkRow sioLinkRow = (SioLinkRow) getRow(link);
        if (sioLinkRow != null) {
            removeRow(sioLinkRow);
        }
        ((ColumnKeys) m_treeTableModel).refreshExtraColumns();
    }

    /**
     * Removes from the table every row whose object appears in the given selection vector,
     * returning at once when the model has no rows. Objects are collected and deselected first.
     * Matching rows are gathered into a set before any removal, so the model list is not changed
     * while it is scanned.
     */
    public void syncSelection(SelectionVector selectionVector) {
        List list = m_treeTableModel.getRows(true);
        if (list.isEmpty()) {
            return;
        }
        HashSet hashSet = new HashSet();
        AnyVectorIterator anyVectorIterator = selectionVector.createIterator();
        while (anyVectorIterator.hasNext()) {
            Selectable selectable = anyVectorIterator.nextElement().getSelectable();
            if (selectable != null) {
                hashSet.add(selectable);
                m_selection.remove(selectable, this);
            }
        }
        HashSet hashSet2 = new HashSet();
        // Every row of the model list is checked, including rows under collapsed groups.
        int n = list.size();
        for (int i = 0; i < n; i++) {
            SioLinkRow sioLinkRow = (SioLinkRow) list.get(i);
            if (hashSet.contains(sioLinkRow.getSelectable())) {
                hashSet2.add(sioLinkRow);
            }
        }
        // Group rows go through removeGroupRow, so their links survive as ungrouped rows; link
        // rows go through removeLinkRow; any other matching row is removed directly.
        for (SioLinkRow sioLinkRow : (HashSet<SioLinkRow>) hashSet2) {
            if (sioLinkRow.isGroup()) {
                removeGroupRow((LinkGroup) sioLinkRow.getSelectable());
                continue;
            }
            if (sioLinkRow.isLink()) {
                removeLinkRow((Link) sioLinkRow.getSelectable());
                continue;
            }
            removeRow(sioLinkRow);
        }
    }

    /**
     * Does nothing for objects that have no row.
     */
    public void refreshRow(Selectable selectable) {
        SioLinkRow sioLinkRow = (SioLinkRow) getRow(selectable);
        if (sioLinkRow != null) {
            ((ColumnKeys) m_treeTableModel).refreshRow(sioLinkRow);
        }
    }

    /**
     * Runs only while SIO auto refresh is on, and walks the table's current rows by index.
     */
    public void refreshLinkStates() {
        if (!HSystem.isSioAutoRefresh()) {
            return;
        }
        DockableFrame dockableFrame = view.getMainWindow().getDockingManager()
                .getFrame(ViewType.HARDWARE_SIO_LINKS.getName());
        // The links frame must exist, be visible and not be hidden for any row to count as
        // visible; otherwise every link row takes the removal branch below.
        boolean bl = dockableFrame != null && dockableFrame.isVisible() && !dockableFrame.isHidden();
        LinkManager linkManager = LinkManager.getSerialTask();
        List rows = m_treeTableModel.getRows(true);
        int n = m_treeTable.getRowCount();
        for (int i = 0; i < n; i++) {
            boolean bl4 = bl && HTableUtils.isRowVisible(m_treeTable, i);
            Object object = m_treeTable.getRowAt(i);
            if (object instanceof SioLinkRow) {
                SioLinkRow sioLinkRow = (SioLinkRow) object;
                if (sioLinkRow.getSelectable() instanceof Link) {
                    Link link = (Link) sioLinkRow.getSelectable();
                    // The tx and rx PLL states are read only from sides that exist, so either may
                    // be null.
                    LinkState linkState2 = link.getTx() != null ? link.getTx().getPll() : null;
                    LinkState linkState = link.getRx() != null ? link.getRx().getPll() : null;
                    // Unselected objects drop their pending changes
                    if (link.getPropertiesToRefresh().size() > 0 && !m_selection.contains(link)) {
                        link.clearPropertiesToRefresh();
                    }
                    if (linkState2 != null && !m_selection.contains(linkState2)
                            && linkState2.getPropertiesToRefresh().size() > 0) {
                        linkState2.clearPropertiesToRefresh();
                    }
                    if (linkState != null && !m_selection.contains(linkState)
                            && linkState.getPropertiesToRefresh().size() > 0) {
                        linkState.clearPropertiesToRefresh();
                    }
                    // Rows in view register the link and both PLL states with the serial task for
                    // polling.
                    if (bl4) {
                        linkManager.addSerialObject(link);
                        if (linkState != null) {
                            linkManager.addSerialObject(linkState);
                        }
                        if (linkState2 != null) {
                            linkManager.addSerialObject(linkState2);
                        }
                    } else {
                        // Hidden rows stay refreshed only while selected or shown in the properties view
                        if (!link.equals(m_selection.getFirst())
                                && !link.equals(view.getPropertiesView().getSelectable())) {
                            linkManager.removeSerialObject(link);
                        }
                        if (linkState2 != null && !linkState2.equals(m_selection.getFirst())
                                && !linkState2.equals(view.getPropertiesView().getSelectable())) {
                            linkManager.removeSerialObject(linkState2);
                        }
                        if (linkState != null && !linkState.equals(m_selection.getFirst())
                                && !linkState.equals(view.getPropertiesView().getSelectable())) {
                            linkManager.removeSerialObject(linkState);
                        }
                    }
                }
            }
        }
        // Repaints once, after every row has been processed.
        repaint();
    }

    public void saveExpandedRows() {
        m_treeTableModel.saveExpandedRows();
    }

    /**
     * Rebuilds the table and collapses all rows before calling the model's reExpand. Each row in
     * expandedRows is then expanded along with its parent. Any saved selection is re-selected, and
     * both lists are emptied, so a second call only rebuilds.
     */
    public void restoreExpandedRows() {
        m_treeTableModel.clear();
        reloadTable();
        m_treeTableModel.collapseAll();
        m_treeTableModel.reExpand();
        for (SioLinkRow sioLinkRow : (ArrayList<SioLinkRow>) expandedRows) {
            m_treeTableModel.expandRow(sioLinkRow, true);
            Expandable parent = sioLinkRow.getParent();
            if (parent != null) {
                m_treeTableModel.expandRow((SioLinkRow) parent, true);
            }
        }
        if (!savedSelection.isEmpty()) {
            getSelection().select(savedSelection.iterator(), this);
            savedSelection.clear();
        }
        expandedRows.clear();
    }

    /**
     * Protected so a subclass can supply its own validator; the default is a NullValidator.
     */
    protected Validator createValidator() {
        return new NullValidator(this);
    }

    @Override
    public void tableChanged(TableModelEvent tableModelEvent) {
        super.tableChanged(tableModelEvent);
        updateOverlayVisibility();
    }

    @Override
    public boolean editingStarting(ChangeEvent changeEvent) {
        if (tooltip != null) {
            tooltip.hide();
        }
        return true;
    }

    @Override
    public boolean editingStopping(ChangeEvent changeEvent) {
        return true;
    }

    @Override
    public void editingStarted(ChangeEvent changeEvent) {
    }

    @Override
    public void editingStopped(ChangeEvent changeEvent) {
    }

    @Override
    public void editingCanceled(ChangeEvent changeEvent) {
    }

    @Override
    public void caretUpdate(CaretEvent caretEvent) {
        hideTooltip();
    }

    /**
     * Created on first request around an empty label and hidden at once, so callers decide when it
     * appears.
     */
    public TipHelper getTooltip() {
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
        return m_treeTable.getEditorComponent();
    }

    /**
     * Returns a new, empty, opaque label on each call, using the table's selection colours or its
     * normal colours so the cell shows only the row highlight.
     */
    final Component createSelectionLabel(JTable jTable, boolean selected) {
        StyledLabel styledLabel = new StyledLabel();
        styledLabel.setOpaque(true);
        styledLabel.setForeground(selected ? jTable.getSelectionForeground() : jTable.getForeground());
        styledLabel.setBackground(selected ? jTable.getSelectionBackground() : jTable.getBackground());
        return styledLabel;
    }

    /**
     * Removes link rows whose source key or device key matches. A second pass then removes groups
     * left with no children, because the first pass changes the child counts.
     */
    public void removeLinksFor(LinkKey linkKey) {
        for (Object object : m_treeTableModel.getRows(true)) {
            if (object instanceof SioLinkRow && ((SioLinkRow) object).isLink()) {
                Link link = (Link) ((SioLinkRow) object).getSelectable();
                if (!linkKey.equals(link.getSourceKey()) && !linkKey.equals(link.getDeviceKey())) {
                    continue;
                }
                removeRow((SioLinkRow) object);
            }
        }
        // Groups left without links go as well
        for (Object object : m_treeTableModel.getRows(true)) {
            if (object instanceof SioLinkRow) {
                SioLinkRow sioLinkRow = (SioLinkRow) object;
                if (sioLinkRow.isGroup() && sioLinkRow.getChildrenCount() == 0) {
                    removeRow(sioLinkRow);
                }
            }
        }
    }

    /**
     * Opens a task dialog that runs ResetLinkPropertyTask for one link and the given cell text.
     */
    public void showLinkEditDialog(Link link, String string) {
        new TaskDialog(this, new ResetLinkPropertyTask(this, link, string), false).showDialog();
    }

    /**
     * Does the same for every link the iterator yields; the column index is passed on exactly as
     * the caller gives it.
     */
    public void showGroupEditDialog(SioLinkIter sioLinkIter, int n) {
        new TaskDialog(this, new ResetLinkPropertyTask(this, sioLinkIter, n), false).showDialog();
    }
}
