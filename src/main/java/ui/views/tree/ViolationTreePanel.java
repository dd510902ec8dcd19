/*
 * Shows filtered violations as a tree: a root "All Violations" group, category folders built from
 * each spec's category path, one keyed row per spec and one row per violation beneath it.
 * setViolations rebuilds all of it, stores per-folder violation counts, sorts by severity, expands
 * and sizes the columns. The popup offers copy, properties, shared violation menu items and a
 * wrap-lines toggle. When HSystem.showCreateWaiver allows, it also offers Create Waiver, whose
 * SaveReportListener opens a dialog that reports back through TaskEndListener to refresh the
 * panel.
 */
package ui.views.tree;

import com.jidesoft.grid.SortableTable;

import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SelectionMenu;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.common.SelectableGroup;
import ui.data.common.collections.StringIterator;
import ui.data.drc.DrcHandle;
import ui.data.drc.ViolationItem;
import ui.data.drc.ViolationSpec;
import ui.dlg.common.SelectableTreeTableBase;
import waiver.CreateWaiverDialog;
import waiver.WaiverType;
import ui.frmwork.event.EventSuspender;
import ui.frmwork.event.FrameworkEvent;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.HSystem;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HTreeTableRow;
import ui.views.ViewContext2;

/**
 * A ViolationTreePanel shows DRC Violations data in a Tree Structure.
 */
public class ViolationTreePanel extends SelectableTreeTableBase implements LinkTarget
{
    public ViolationTreePanel(ViewContext2 viewContext, ViolationResultsPanel controller)
    {
        super(viewContext, true, PaResourceKeysTtoZ.VioTreeTablePanel_VIO_TREE_TABLE);
        //(* Localizable *)
        String resourceName = "Vio tree table";

        m_panel = controller;

        // The model starts with an empty list; rows arrive only through setViolations.
        ArrayList data = new ArrayList();

        m_treeTableModel = new ViolationTreeTableModel(data);

        setModel(m_treeTableModel);

        // Wrapping follows the panel's active flag, the same flag WrapLinesAction toggles;
        // setWrapLines casts m_treeTable, so createTable must already have set it.
        setWrapLines(m_panel.isActive());
    }

    protected SortableTable createTable()
    {
        // The name column holds the tree handles and the first column cannot move, keeping expand
        // and collapse on the names.
        m_treeTable = new SelectableTreeTable(this, this.getResource());
        m_treeTable.setExpandableColumn(ViolationTreeTableModel.NAME_COLUMN);
        m_treeTable.setAllowFirstColumnToMove(false);

        return m_treeTable;
    }

    protected void initPopup(JPopupMenu popup)
    {
        CopyAction copyAction = new CopyAction(this);
        popup.add(new MenuItem(copyAction, PaResourceKeysTtoZ.VioTreeTablePanel_COPY_DRC_INFORMATION));
        popup.addSeparator();
        // Properties act only on selected objects of violation or violation-spec type; other
        // selected types are left out.
        SelectionModel selectionModel = view.getSelection();
        ArrayList objectsToSelect = new ArrayList();
        objectsToSelect.addAll(selectionModel.findObjectsOfTypes(new ResourceItem[] {ObjectType.VIO, ObjectType.VIOSPEC}));
        SelectionMenu selectionMenu = new SelectionMenu(view, objectsToSelect);
        popup.add(selectionMenu.createPropertiesItem());
        ViolationMenuItems.addTo(popup);

        popup.addSeparator();

        //(* Localizable *)
        String text = "Wrap lines";
        ResourceCheckBoxMenuItem cb = new ResourceCheckBoxMenuItem(m_panel.createActionHandler(),
            PaResourceKeysTtoZ.VioTreeTablePanel_WRAP_LINES);
        // The checkbox shows the current wrap state; its clicks go to the handler the panel
        // creates.
        cb.setSelected(m_panel.isActive());
        popup.add(cb);

        if (HSystem.showCreateWaiver())
            addWaiverMenuItem(popup);
    }

    private void addWaiverMenuItem(JPopupMenu popup)
    {
        MenuItem waiverItem = new MenuItem(
            "Create Waiver...",
            PaResourceKeysTtoZ.VioTreeTablePanel_CREATE_WAIVER);

        // Enabled when any selected violation, or any violation under a selected spec or category,
        // is not waivable; this is decided once, as the popup is built. The break leaves only the
        // inner loop, but enable is never reset to false.
        boolean enable = false;

        ArrayList selectedObjects = getAllSelectedObjects();
        for (Object selectedObject : selectedObjects)
        {
            if (selectedObject instanceof ViolationSpec ||
                selectedObject instanceof SelectableGroup)
            {
                Integer row = getRowIndex((Selectable) selectedObject);

                if (row != null)
                {
                    // Converts the view row to the model row before reading the tree model, as
                    // SaveReportListener does.
                    row = getTable().getActualRowAt(row);

                    HTreeTableRow treeTableRow =
                        m_treeTableModel.getRowAt(row);

                    ArrayList vios = new ArrayList();
                    collectViolations(treeTableRow, vios);

                    for (Object vio : vios)
                    {
                        if (!m_panel.isWaivable((ViolationItem)vio))
                        {
                            enable = true;
                            break;
                        }
                    }
                }
            }
            else if (selectedObject instanceof ViolationItem)
            {
                ViolationItem vio = (ViolationItem)selectedObject;
                if (!m_panel.isWaivable(vio))
                {
                    enable = true;
                }
            }
        }

        waiverItem.setEnabled(enable);

        // On click, SaveReportListener collects the non-waivable violations again from the
        // selection at that moment.
        waiverItem.addActionListener(new SaveReportListener(this));
        popup.add(waiverItem);
    }

    public void showSaveReportDialog(ArrayList violationList)
    {
        // The listener refreshes the panel and restores the scroll once the dialog's task ends
        // with DONE.
        TaskEndListener taskEndListener = new TaskEndListener(this);
        CreateWaiverDialog waiverDialog = new CreateWaiverDialog(view,
            WaiverType.fromName(m_panel.getReportKind()), violationList,
            taskEndListener);
        waiverDialog.showDialog();
    }

    /**
     * Depth-first walk in which only leaf rows are tested, so a folder > spec > two violations
     * chain yields both violations in child order.
     */
    void collectViolations(HTreeTableRow parent, ArrayList array)
    {
        if (parent.hasChildren())
        {
            List children = parent.getChildren();
            for (HTreeTableRow child : (List<HTreeTableRow>) children)
            {
                if (child.hasChildren())
                {
                    // recurse
                    collectViolations(child, array);
                }
                else
                {
                    if (child.getSelectable() instanceof ViolationItem)
                    {
                        array.add(child.getSelectable());
                    }
                }
            }
        }
    }

    void setWrapLines(boolean wrap)
    {
        ((SelectableTreeTable)m_treeTable).setLinkLineWrap(wrap);
    }

    public void setViolations(DrcHandle vios, boolean waivedAllowed)
    {
        // Events are held off while rows are removed and added, then resumed before counting,
        // sorting and sizing.
        EventSuspender.setSuspended(true);
        m_treeTableModel.clear();

        SelectableGroup rootGroup = new SelectableGroup(ObjectType.VIOSPEC_CATEGORY,
            "All Violations", PaResourceKeysTtoZ.VioTreeTablePanel_ALL_VIOLATIONS);
        // The root goes in with a null parent; each violation then finds or builds its folder
        // chain and spec row beneath it.
        m_rootRow = new ViolationTreeRow(rootGroup, m_treeTableModel);

        addRow(null, m_rootRow, true);

        for (Iterator iter = m_panel.getFilteredViolations(vios); iter.hasNext();)
        {
            ViolationItem vio = (ViolationItem) iter.next();
            addViolation(vio, waivedAllowed);
        }

        EventSuspender.setSuspended(false);

        // Counting runs after every row exists, so folder totals include all violations.
        updateCounts();

        // Sorts on model column 1, the severity (hidden by default), in ascending order.
        TableColumn tc = HTableUtils.getTableColumn(m_treeTable, 1);
        if (tc != null)
        {
            int index = tc.getModelIndex();
            m_treeTable.sortColumn(index, true, true);
        }

        expandAll();
        sizeAllColumns();
    }

    private void updateCounts()
    {
        countViolations(m_rootRow);
    }

    /**
     * Returns how many violation rows lie under a row: a row with data counts 1 and is not
     * searched further, while other rows sum their children. Only folders store the sum, so a
     * folder whose specs hold 2 and 3 violations shows 5, while spec rows store nothing here.
     */
    private int countViolations(ViolationTreeRow row)
    {
        if (row.hasRowData())
        {
            return 1;
        }

        int count = 0;
        if (row.getChildrenCount() > 0)
        {
            for (ViolationTreeRow child : (List<ViolationTreeRow>) row.getChildren())
            {
                count += countViolations(child);
            }
        }

        if (row.isFolder())
        {
            row.getFolder().setCount(count);
        }
        return count;
    }

    public void sizeAllColumns()
    {
        super.sizeAllColumns();
        // The name column is stretched to fit after the base sizing.
        HTableUtils.stretchToFitColumn(getTable(), ViolationTreeTableModel.NAME_COLUMN);
    }

    private void sizeNameColumn()
    {
        TableColumn tc = HTableUtils.getTableColumn(m_treeTable,
            ViolationTreeTableModel.NAME_COLUMN);
        if (tc != null)
        {
            // The width is at least 300: a name column measuring 180 gets 300, and one measuring
            // 420 keeps 420.
            int maxColWidth = Math.max(300, HTableUtils.calculateColumnCellWidth(
                getTable(), ViolationTreeTableModel.NAME_COLUMN));
            tc.setPreferredWidth(maxColWidth);
        }
    }

    private void addViolation(ViolationItem vio, boolean waivedAllowed)
    {
        ViolationSpec spec = vio.getVioSpec();
        // Every spec reached gets this call's waivedAllowed value, so a spec shared by many
        // violations is set again each time to the same value.
        spec.setWaivedAllowed(waivedAllowed);
        ViolationTreeRow parent = findOrAddGroup(spec);
        ViolationTreeRow row = new ViolationTreeRow(view, vio, m_treeTableModel);
        addRow(parent, row, true);
    }

    private ViolationTreeRow findOrAddGroup(ViolationSpec vio)
    {
        // Categories are applied from the top level down; categories "A" then "B" lead to root > A
        // > B, each folder made only if missing.
        StringIterator iter = vio.createCategoryIterator();

        ViolationTreeRow parent = m_rootRow;

        while (iter.hasNext())
        {
            String category = iter.next();
            SelectableGroup child = new SelectableGroup(ObjectType.VIOSPEC_CATEGORY,
                category, ObjectType.VIOSPEC_CATEGORY.getResource());

            parent = findOrAddFolder(parent, child);
        }

        // Existing spec rows are matched by equals on the keyed item, so all violations of one
        // spec share a row.
        for (ViolationTreeRow child : (List<ViolationTreeRow>)parent.getChildren())
        {
            if (child.isKeyed() && child.getKeyedItem().equals(vio))
                return child;
        }

        ViolationTreeRow newRow = new ViolationTreeRow(vio, m_treeTableModel);
        addRow(parent, newRow, true);

        return newRow;
    }

    private ViolationTreeRow findOrAddFolder(ViolationTreeRow parent,
        SelectableGroup folder)
    {
        for (ViolationTreeRow child : (List<ViolationTreeRow>)parent.getChildren())
        {
            // Folders match by name only, so two categories with the same name at one level share
            // a folder; rows that are not folders are skipped.
            if (child.isFolder() && child.getFolder().getName().equals(folder
                .getName()))
            {
                return child;
            }
        }

        ViolationTreeRow newRow = new ViolationTreeRow(folder, m_treeTableModel);
        addRow(parent, newRow, true);

        return newRow;
    }

    public void clearTable()
    {
    }

    final void copyToClipboard(String infoToCopy)
    {
        // Sets the text on the system clipboard with no owner, so no notice comes when another
        // program replaces it.
        getToolkit().getSystemClipboard().setContents(new StringSelection(
            infoToCopy), null);
    }

    public void handleEvent(FrameworkEvent event)
    {
        super.handleEvent(event);

        // The event counts as local when its source is a LinkTarget, such as this panel; the DRC
        // results view uses that flag in its auto-selection.
        boolean isLocal = (event.getSource() instanceof LinkTarget);
        view.getDrcResultsView().handleAutoSelection(event, isLocal);
    }

    final ViolationResultsPanel m_panel;
    private ViolationTreeRow m_rootRow;
}
