/*
 * Puts a ContextSensitiveTable into a header-less scroll pane and hooks it into the owning
 * PropertiesView. The table object must also implement PropertyTableModel2 and Filterable, because
 * data, row lookup, descriptions and added names are reached by casting it. Its underlying model
 * listens to the view's propertySelection, and copy and drag go through the view's own action and
 * transfer handler. Selection and ancestor events refresh the view's description panel and its
 * remove button, based on whichever of the view's two panels is showing.
 */
package ui.views.objects;

import com.jidesoft.grid.ContextSensitiveTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TreeTable;
import com.jidesoft.plaf.UIDefaultsLookup;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.common.EnumRange;
import ui.data.common.TclAnyAccessor;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.views.propertyeditor.BaseTableCellRenderer;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;
import ui.views.propertyeditor.FileChooserEditor;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.propertyeditor.IconCellRenderer;
import ui.views.propertyeditor.LabelRenderer;
import ui.views.propertyeditor.NameCellRenderer;
import ui.views.propertyeditor.RightAlignedRenderer;
import ui.views.propertyeditor.TextButtonCellEditor;

class PropertyTablePanel extends AbstractSearchablePanel
        implements AncestorListener, ListSelectionListener {

    final PropertiesView owner;
    private ContextSensitiveTable table;

    public PropertyTablePanel(
            final PropertiesView owner,
            ContextSensitiveTable cstable) {
        // The cast selects the superclass constructor that takes an HResource.
        super((HResource) null);
        this.owner = owner;

        this.table = cstable;

        // put table into a scroll pane
        JScrollPane context = new JScrollPane(table);
        context.setInheritsPopupMenu(true);
        // The header is both emptied and hidden, so no header row appears above the properties.
        context.setColumnHeaderView(null);
        context.getColumnHeader().setVisible(false);
        context.getViewport().setBackground(table.getBackground());

        context.setBorder(BorderFactory.createCompoundBorder(
                SwingUtils.createLineBorder(UIDefaultsLookup.getColor("controlShadow")),
                SwingUtils.createEmptyBorder(0, 0, 0, 0)));

        add(context);
        table.setColumnResizable(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // The table model listens for changes of the parking lot.
        PropertyChangeListener pcl = (PropertyChangeListener) TableModelWrapperUtils.
                getActualTableModel(table.getModel());
        // The model is first unwrapped from any table model wrappers and must itself implement
        // PropertyChangeListener, or the cast fails. It is registered here and never removed by
        // this class.
        owner.propertySelection.addPropertyChangeListener(pcl);

        // Both the panel and the table use the popup menu of the view.
        setInheritsPopupMenu(true);
        table.setInheritsPopupMenu(true);
        ActionMap actionMap = table.getActionMap();
        // Copy is replaced by the owner's CopyPropertiesAction, so the copy key runs that instead of the
        // default table copy.
        actionMap.put("copy", new CopyPropertiesAction(owner));

        // for drag and drop
        table.setDragEnabled(true);
        table.setTransferHandler(new PropertyTransferHandler(owner));

        // for updating the remove action
        table.getSelectionModel().addListSelectionListener(this);
        // Ancestor events from both the table and the description panel rerun the description and
        // remove-button updates, so showing either one refreshes them without a selection change.
        table.addAncestorListener(this);
        owner.descriptionPanel.addAncestorListener(this);

        table.setCellRendererManagerEnabled(false);

        // Renderers and editors are looked up by value class, falling back through superclasses,
        // so the Object label renderer covers any class without its own entry below.
        table.setDefaultRenderer(Object.class, new LabelRenderer());
        table.setDefaultRenderer(Boolean.class, new CheckBoxRenderer());
        table.setDefaultEditor(Boolean.class, new CheckBoxEditor());

        table.setDefaultRenderer(String.class, new NameCellRenderer());
        // Strings and the three number types share a text-with-button editor, while the numbers
        // render right-aligned.
        table.setDefaultEditor (String.class,  new TextButtonCellEditor    () );

        table.setDefaultRenderer(File   .class, new IconCellRenderer() );
        table.setDefaultEditor ( File   .class, new FileChooserEditor() );

        table.setDefaultRenderer(Integer.class, new RightAlignedRenderer());
        table.setDefaultRenderer(Double .class, new RightAlignedRenderer());
        table.setDefaultRenderer(Long   .class, new RightAlignedRenderer());

        table.setDefaultEditor(Integer.class, new TextButtonCellEditor    () );
        table.setDefaultEditor(Double .class, new TextButtonCellEditor    () );
        table.setDefaultEditor(Long   .class, new TextButtonCellEditor    () );

        table.setDefaultRenderer(EnumRange.class, new DefaultCellRenderer());
        // Enumerated values get a combo box filled from the editing row's values.
        table.setDefaultEditor(EnumRange.class, new ComboBoxCellEditor(this));

        table.setDefaultRenderer(String[]. class, new BaseTableCellRenderer ());
        table.setDefaultRenderer(Integer[].class, new BaseTableCellRenderer ());
        table.setDefaultRenderer(Double [].class, new BaseTableCellRenderer ());

        // Each array type gets an ArrayCellEditor given its matching element class.
        table.setDefaultEditor ( String[]. class, new ArrayCellEditor(this, String .class));
        table.setDefaultEditor ( Integer[].class, new ArrayCellEditor(this, Integer.class));
        table.setDefaultEditor ( Double []. class, new ArrayCellEditor(this, Double .class));
    }

    public void setDataPreservingSelection(TclAnyAccessor data) {
        // Selection is saved by name and restored after setData, because rows may move. Example:
        // width, selected at row 2, lands at row 5 in the new data and is reselected there; names
        // missing from the new data are dropped.
        List names = getSelectedNames();
        PropertyTableModel2 tableModel = (PropertyTableModel2) getTable();

        tableModel.setData(data);

        reselectNames(names);
    }

    public TclAnyAccessor getData() {
        PropertyTableModel2 ptm2 = (PropertyTableModel2) getTable();
        return ptm2.getData();
    }

    public ContextSensitiveTable getTable() {
        return table;
    }

    /**
     * The table itself is the search panel's filter target, so it must implement Filterable.
     */
    @Override
    public Filterable getFilterable() {
        return (Filterable) table;
    }

    // Listeners

    @Override
    public void valueChanged(ListSelectionEvent lse) {
        // Events sent while the selection is still changing are skipped; only the settled
        // selection updates.
        if (!lse.getValueIsAdjusting()) {
            // If the description panel is visible, and no rows are selected,
            // there should be a message to that effect; if a row is selected, we
            // need to set a description corresponding to that row.
            if (owner.descriptionPanel.isShowing()) {
                // The lead row is preferred. If it is negative or no longer selected, the first
                // selected row is used, and -1 means nothing is selected. The name in column 0
                // becomes the key.
                int row = table.getSelectionModel().getLeadSelectionIndex();
                if (row < 0 || !table.isRowSelected(row)) {
                    row = table.getSelectedRow();
                }
                String key = (row >= 0 ? table.getValueAt(row, 0).toString() : null);
                updateDescription(key);
            }

            // The remove button follows whichever panel is showing, which need not be this one. It
            // is enabled only when that panel's getAddedNames is non-empty.
            PropertyTablePanel panel =
                    owner.tablePane.isShowing() ? owner.tablePane : owner.treePane;
            if (panel.isShowing()) {
                List names = panel.getAddedNames();
                owner.getToolbar().getButton("remove").setEnabled(!names.isEmpty());
            }
        }
    }

    @Override
    public void ancestorAdded(AncestorEvent ae) {
        // The same refresh as in valueChanged; the description is redone only when both the
        // description panel and this table are showing.
        if (owner.descriptionPanel.isShowing() && table.isShowing()) {
            int row = table.getSelectionModel().getLeadSelectionIndex();
            if (row < 0 || !table.isRowSelected(row)) {
                row = table.getSelectedRow();
            }
            String key = (row >= 0 ? table.getValueAt(row, 0).toString() : null);
            updateDescription(key);
        }

        PropertyTablePanel panel =
                owner.tablePane.isShowing() ? owner.tablePane : owner.treePane;
        // Here a showing panel is asserted rather than checked before the button is updated.
        assert panel.isShowing();
        List names = panel.getAddedNames();
        owner.getToolbar().getButton("remove").setEnabled(!names.isEmpty());
    }

    @Override
    public void ancestorRemoved(AncestorEvent ae) { }

    @Override
    public void ancestorMoved(AncestorEvent ae) { }

    // Delegates to the table model

    public List getAddedNames() {
        PropertyTableModel2 ptm2 = (PropertyTableModel2) getTable();
        return ptm2.getAddedNames();
    }

    public void removeProperties(List names) {
        PropertyTableModel2 ptm2 = (PropertyTableModel2) getTable();
        for (String name : (List<String>) names) {
            ptm2.removeProperty(name);
        }
    }

    public boolean hasResettable(List names) {
        PropertyTableModel2 ptm2 = (PropertyTableModel2) getTable();
        // Stops at the first resettable name; an empty list gives false.
        for (String name : (List<String>) names) {
            if (ptm2.isResettable(name)) {
                return true;
            }
        }
        return false;
    }

    // Helper methods

    private void updateDescription(String propName) {
        String description = null;
        int row = findRow(propName);
        boolean noSelection = false;
        // A description is looked up only when Strings.isValid accepts the name and findRow finds
        // its row. In a tree, a row whose name differs from its key counts as a non-leaf: the
        // title shows the key and the text asks for a leaf. Otherwise the gray prompt becomes the
        // title and the description stays null.
        if (Strings.isValid(propName) && row >= 0) {
            if (table instanceof TreeTable) {
                PropertyTreeRow treeRow = (PropertyTreeRow) ((TreeTable) table).getRowAt(row);
                if (!treeRow.getName().equals(treeRow.getKey())) {
                    // Non-leaf row: show its key and ask for a leaf.
                    propName = treeRow.getKey();
                    description = "Select a leaf node to see its description.";
                }
            }
            if (description == null) {
                PropertyTableModel2 ptm2 = (PropertyTableModel2) table;
                description = ptm2.getDescriptionAt(row);
            }
        } else {
            propName = "Select a property above to see a description of it";
            noSelection = true;
        }
        owner.descriptionPanel.setContent(propName, description, noSelection);
    }

    private List getSelectedNames() {
        List names = new ArrayList();
        // Names are read from column 0 of each selected row, in the ascending order that
        // getSelectedRows returns.
        int[] rows = table.getSelectedRows();
        for (int row : rows) {
            names.add(table.getValueAt(
                    row, 0).toString());
        }
        return names;
    }

    private void reselectNames(List names) {
        for (String name : (List<String>) names) {
            int row = findRow(name);
            if (row >= 0) {
                // addRowSelectionInterval extends the selection, so each found row is added to
                // whatever is already selected.
                table.addRowSelectionInterval(row, row);
            }
        }
    }

    private int findRow(String propName) {
        PropertyTableModel2 ptm2 = (PropertyTableModel2) table;
        return ptm2.findRow(propName);
    }
}
