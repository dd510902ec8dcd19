/*
 * Shows selectable objects in a table and either shares the workspace tab's selection and color
 * highlight or gets a private pair of its own. The constructor first copies the tab's selection
 * and highlight. initSelection then swaps them for fresh objects when sharing is off, runs the
 * superclass step and binds the properties command and the double-click listener. A double-click
 * goes through DoubleClickListener to doubleClick. rebindTab moves the panel, and its listener
 * registration, to another tab's selection. cleanup drops the references.
 */
package ui.dlg.common;

import javax.swing.Icon;

import ui.data.ColorHighlight;
import ui.data.SelectionModel;
import ui.data.SelectionSync;
import ui.data.Selectable;
import ui.dlg.common.selectablepanel.SelectableTablePanel;
import ui.frmwork.CommandHandler;
import ui.frmwork.WorkspaceCommand;
import ui.frmwork.resource.HResource;
import ui.views.ViewContext2;

public abstract class AbstractSelectablePanel extends SelectableTablePanel {

    // ----------------------------------------------------
    // variables
    // ----------------------------------------------------

    private CommandHandler propertiesCommand;
    /**
     * When false, initSelection replaces the tab's selection and highlight with new private
     * instances, so selecting here leaves the tab's selection untouched.
     */
    private boolean useSharedSelection;
    protected ViewContext2 tab;
    protected SelectionSync selection;
    protected ColorHighlight highlight;

    // ----------------------------------------------------
    // constructors
    // ----------------------------------------------------

    public AbstractSelectablePanel(ViewContext2 tab, boolean correlate, HResource res) {
        super(tab.getMainWindow(), res);
        this.tab = tab;
        useSharedSelection = correlate;
        selection = tab.getSelection();
        highlight = tab.getHighlight();
        // Called only after tab and useSharedSelection are assigned, because initSelection reads
        // both.
        initSelection();
    }

    // ----------------------------------------------------
    // overrides
    // ----------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initSelection() {
        // With sharing off, the values copied from the tab in the constructor are discarded here.
        if (!useSharedSelection) {
            selection = new SelectionSync();
            highlight = new ColorHighlight();
        }
        super.initSelection();
        // Binding needs tab and table, so it runs last in initialization.
        bindCommands();
    }

    private void bindCommands() {
        propertiesCommand = tab.findCommand(WorkspaceCommand.PROPERTIES);
        table.addMouseListener(new DoubleClickListener(this));
    }

    protected void doubleClick() {
        Selectable s = getSelectedObject();
        if (s != null && propertiesCommand.canRunCommand()) {
            // Records the clicked object's kind in the selection, with this panel as the event
            // source, before the properties command runs.
            selection.selectKind(s.getKind(), this);
            propertiesCommand.runCommand();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void cleanup() {
        super.cleanup();
        // After cleanup, getSelection and getHighlight return null.
        selection = null;
        highlight = null;
        tab = null;
    }

    // ----------------------------------------------------
    // event listeners
    // ----------------------------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public SelectionModel getSelection() {
        return selection;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ColorHighlight getHighlight() {
        return highlight;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Icon getIconForObject(Selectable m) {
        // The true flag differs from SelectAreaDialog, which asks its tab for icons with false.
        return tab.getIconForObject(m, true);
    }

    // ----------------------------------------------------
    // public functions
    // ----------------------------------------------------

    /**
     * Change the workspace tab object.
     * 
     * @param newTab New tab
     */
    public void rebindTab(ViewContext2 newTab) {
        tab = newTab;
        // The command is looked up again because it belongs to the new tab.
        propertiesCommand = tab.findCommand(WorkspaceCommand.PROPERTIES);
        if (selection != null) {
            // Unregister from the old selection before adding to the new one, so events from the
            // previous tab stop reaching this panel.
            selection.removeEventListener(this);
        }
        // The new tab's selection is always adopted, even for a panel built with sharing off.
        selection = newTab.getSelection();
        selection.addEventListener(this);
        highlight = tab.getHighlight();
    }
}
