package ui.views.timing.constraints2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ui.data.timing.sdc.ConstrCategory;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.SdcCommand;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.ToolBar;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HPanel;
import ui.views.ViewType;

/**
 * Manages a set of constraint tables, one for each timing constraint type.
 *
 */
public class ConstraintTablesPanel extends HPanel implements ActionListener {
    /** Convenience reference to the associated timing context. */
    protected TimingContext context;

    /** A card layout panel for selecting the appropriate constraint editor based on the current context. */
    protected JPanel cardPanel;

    /** ToolBar for creation/deletion of contraint tuples. */
    private ToolBar m_toolBar;

    /** Title field to display in the Synthetica LNF only. */
    private HLabel titleLabel;

    /** Create new constraint entry.  */
    private ResourceButton addButton;

    /**
     * A map of constraint editor entries, keyed by constraint name.
     */
    protected HashMap tablesByName;

    /** The entry that is currently being edited. */
    protected TimingConstraintEditPanel currentEntry;

    /** Deletes the currently selected row(s). */
    private ResourceButton removeButton;

    /** Opens a dialog for the currently selected row. */
    private ResourceButton editButton;

    /**
     * Constructor.  Initialize the context and layout for constraint editing
     * @param context the timing context
     */
    public ConstraintTablesPanel(TimingContext context) {
        this.context = context;
        tablesByName = new HashMap();
        initLayout();
    }

    /**
     * Initialize the layout panel.
     */
    private void initLayout() {
        setLayout(new BorderLayout());
        // Cards are built before the tool bar, so currentEntry is already chosen when
        // createToolBar calls updateToolbar.
        cardPanel = createCardPanel(context.getAllItems());
        add(cardPanel, BorderLayout.CENTER);
        createToolBar();
        // Synthetica gets a horizontal tool bar with a title label along the top; other looks get
        // a vertical bar on the west edge with no title, so titleLabel stays null there.
        if (HLookAndFeel.isSyntheticaLNF()) {
            titleLabel = m_toolBar.addLabel("Title",
                                            (HResource) null);
            add(m_toolBar, BorderLayout.NORTH);
        } else {
            add(m_toolBar, BorderLayout.WEST);
        }
    }

    /**
     * Initialize table/contraint editor entries for all constraints.
     * @param constraints the constraint categories to create entries for
     */
    private JPanel createCardPanel(Collection constraints) {
        Iterator i;
        JPanel cardPanel;

        /* Build and layout the card panel. */
        cardPanel = new JPanel(new CardLayout());
        // Categories are taken in collection order; the first one added becomes the card the
        // CardLayout shows first.
        i = constraints.iterator();
        while (i.hasNext()) {
            ConstrCategory constraint = (ConstrCategory)i.next();
            String name = constraint.getName();

            /* Check to see if the entry has already been created. */
            if (tablesByName.get(name) != null) {
                // A repeated category name keeps its first panel, so each name maps to exactly one
                // card and one map entry.
                continue;
            }

            /* Create the editor panel for the entry. */
            TimingConstraintEditPanel entry = new TimingConstraintEditPanel(this, constraint);

            /* Add the entry to the card panel. */
            cardPanel.add(entry, name);

            /* Save off entry based on its name. */
            tablesByName.put(name, entry);
        }

        /*
         * The current entry is the first one whose editor panel is visible.
         */
        i = tablesByName.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry nameEntryPair = (Map.Entry)i.next();
            TimingConstraintEditPanel entry = (TimingConstraintEditPanel)nameEntryPair.getValue();
            ConstraintTablePanel editor = entry.getEditorPanel();
            if (editor != null && editor.isVisible()) {
                currentEntry = entry;
                break;
            }
        }
        return cardPanel;
    }

    /**
     * Create the tool bar for adding/removing/changing timing constraints.
     * @return the tool bar
     */
    private ToolBar createToolBar() {
        m_toolBar = new ToolBar(ViewType.XDC_EDITOR, this, context.getCommandManager());

        // Horizontal tool bar for Synthetica, vertical otherwise.
        if (HLookAndFeel.isSyntheticaLNF()) {
            m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        }
        else {
            m_toolBar.setOrientation(SwingConstants.VERTICAL);
        }

        // Create button
        String toolTipText = "Create a new timing constraint";
        // The button's action comes from the context; only its text is cleared so the bar shows
        // icons only.
        ResourceButton button = new ResourceButton(context.getCreateAction(),
                                                   PaResourceKeysTtoZ.XdcTableEditorsPanel_CREATE_NEW_TIMING_CONSTRAINT);

        button.setText("");

        m_toolBar.add(button);
        addButton = button;

        String deleteToolTip = "Remove selected row(s)";
        removeButton = new ResourceButton(context.getRemoveAction(),
                                           PaResourceKeysTtoZ.XdcTableEditorsPanel_REMOVE_SELECTED_ROW);
        removeButton.setText("");
        // Remove and edit are marked as not requiring Tcl; the create button keeps its default.
        removeButton.setRequiresTcl(false);
        m_toolBar.add(removeButton);

        String editToolTip = "Edit an existing timing constraint";
        editButton = new ResourceButton(context.getEditAction(),
                                           PaResourceKeysTtoZ.XdcTableEditorsPanel_EDIT_EXISTING_TIMING_CONSTRAINT);
        editButton.setText("");
        editButton.setRequiresTcl(false);
        m_toolBar.add(editButton);
        // Enables buttons against the initial currentEntry, which may be null at this point.
        m_toolBar.updateToolbar();
        return m_toolBar;
    }

    /**
     * Update the toolbar against the current selection in the main table panel.
     */
    public void updateToolbar() {
        // The base tool bar refresh runs first; remove and edit are then overridden from the row
        // selection.
        m_toolBar.updateToolbar();

        // edit and remove are enabled only while rows are selected
        boolean enabled = (currentEntry != null) && (currentEntry.getEditorPanel().getSelectedRows().length > 0);
        // setEnabled is only called on a real change, so listeners are not fired when the state is
        // the same.
        if (enabled != removeButton.isEnabled()) {
            removeButton.setEnabled(enabled);
        }
        if (enabled != editButton.isEnabled()) {
            editButton.setEnabled(enabled);
        }
    }

    /**
     * Sets the tool bar title; has no effect outside Synthetica, where no title label exists.
     */
    public void updateTitle(String text) {
        if (titleLabel != null) {
            titleLabel.setText(text);
            SwingUtils.updateLabelWidth(titleLabel);
        }
    }

    /**
     * Returns the currently active timing constraint editor.
     * @return the currently active constraint editor
     */
    public TimingConstraintEditPanel getCurrentEntry() {
        return currentEntry;
    }


    /**
     * Return the constraint context.
     * @return the constraint context
     */
    public TimingContext getContext() {
        return context;
    }

    /**
     * Obtain the table for a given constraints
     * @param sdcCommand the constraint command for which to return a table
     */
    public ConstraintTablePanel getPanelFor(ConstrCategory sdcCommand) {
        TimingConstraintEditPanel editor = null;
        if (sdcCommand != null) {
            editor = (TimingConstraintEditPanel)tablesByName.get(sdcCommand.getName());
        }

        // Null for a null category or a name with no card.
        return (editor == null) ? null : editor.getEditorPanel();
    }

    /**
     * Clear the contents of all tables.
     */
    public void clearAllTables() {
        // Entries with no editor panel are skipped.
        Iterator i = tablesByName.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry nameEntryPair = (Map.Entry)i.next();
            TimingConstraintEditPanel entry = (TimingConstraintEditPanel)nameEntryPair.getValue();
            ConstraintTablePanel editor = entry.getEditorPanel();
            if (editor != null) {
                editor.clearTable();
            }
        }
    }

    /**
     * Notify the tables of a change to the underlying model.
     * @param constraintManager the new constraint manager
     */
    public void applyModelChange(ConstraintManager constraintManager) {
        // Every entry is given the new manager, whatever card is showing.
        Iterator i = tablesByName.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry nameEntryPair = (Map.Entry)i.next();
            TimingConstraintEditPanel entry = (TimingConstraintEditPanel)nameEntryPair.getValue();
            entry.updateFloorplan(constraintManager);
        }
    }

    /**
     * Select the entry for editing.  Null is safe (ignored).
     * @param sdcCommand the constraint category to select
     */
    public void selectEntry(ConstrCategory sdcCommand) {
        // A null category leaves the current card as is but still refreshes the tool bar.
        if (sdcCommand != null) {
            if (currentEntry != null) {
                // Pending cell edits in the old card are committed before switching, so typed
                // values go to the old row, not the new card.
                currentEntry.stopCellEditing();
            }
            // An unknown name sets currentEntry to null, which disables remove and edit.
            currentEntry = (TimingConstraintEditPanel)tablesByName.get(sdcCommand.getName());
            CardLayout layout = (CardLayout)cardPanel.getLayout();

            if (currentEntry != null) {
                // The create button shows only for tables whose in-cell editing is suppressed,
                // since those tables add rows through the dialog.
                addButton.setVisible(currentEntry.getEditorPanel()
                                                 .isEditingSuppressed());
            }

            // CardLayout ignores a name with no card, so an unknown category leaves the old card
            // showing.
            layout.show(cardPanel, sdcCommand.getName());
        }
        updateToolbar();
    }

    /**
     * Update a timing constraint entry for the requested constraint category.
     * @param rowObject the constraint of the row to reveal
     * @param newEntry true if the row represents a new entry, false otherwise
     * @param sdcCommand the constraint category whose row to update
     */
    public void updateEntry(Constraint rowObject, boolean newEntry, ConstrCategory sdcCommand) {
        // The card is switched first so the row is revealed in a table that is on screen.
        selectEntry(sdcCommand);
        ConstraintTablePanel selectedTable = getPanelFor(sdcCommand);
        if (selectedTable != null) {
            selectedTable.revealSelectable(rowObject, newEntry);
        }
    }

    /**
     * Update the current clock table entry.
     * @param rowObject the constraint of the row to reveal
     * @param newEntry true if new entry exists, false otherwise
     */
    public void updateClockEntryRow(Constraint rowObject, boolean newEntry) {
        // The category comes from the row's own type, so a null row or a row with no type does
        // nothing.
        if (rowObject != null) {
            SdcCommand sdcCommand = rowObject.getType();
            if (sdcCommand != null) {
                selectEntry(sdcCommand);
                ConstraintTablePanel selectedTable = getPanelFor(sdcCommand);
                if (selectedTable != null) {
                    selectedTable.revealSelectable(rowObject, newEntry);
                }
            }
        }
    }

    /**
     * Terminate editing in the current table.
     */
    public void stopEditing() {
        if (currentEntry != null) {
            // Assumes the current entry has an editor panel; only an active cell edit is
            // committed.
            ExtendedTable table = currentEntry.getEditorPanel().getTable();
            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            }
        }
    }

    /**
     * Determine if the table contains no entries whatsoever.
     * @return false if any constraint table is non-empty, true otherwise
     */
    public boolean isEmpty() {
        boolean empty = true;
        // Only categories named in SdcCommand are checked; cards under other names do not count.
        for (SdcCommand sdcCommand : SdcCommand.values()) {
            TimingConstraintEditPanel entry =
                    (TimingConstraintEditPanel)tablesByName.get(sdcCommand.getName());

            if (entry != null && !entry.isEmpty()) {
                empty = false;
                break;
            }
        }
        return empty;
    }

    /**
     * Clear cell selection for all entries.
     */
    public void clearSelection() {
        Iterator i = tablesByName.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry nameEntryPair = (Map.Entry)i.next();
            TimingConstraintEditPanel entry = (TimingConstraintEditPanel)nameEntryPair.getValue();
            entry.getEditorPanel().clearSelection();
        }
        updateToolbar();
    }

    /**
     * Cleanup constraint resources.
     */
    @Override
    public void cleanup() {
        // Entries are cleaned before the panel itself, so the super call sees them already
        // released.
        Iterator i = tablesByName.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry nameEntryPair = (Map.Entry)i.next();
            TimingConstraintEditPanel entry = (TimingConstraintEditPanel)nameEntryPair.getValue();
            entry.cleanup();
        }
        super.cleanup();
    }


    /**
     * Button clicks go through the actions set on the buttons, so this listener does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent event) {}
}
