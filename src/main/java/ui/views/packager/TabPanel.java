/*
 * Bordered panel that shows one parameter definition: showDefinition clears the previous content,
 * then adds the owner's properties panel at the top and a new DefinitionPanel in the centre.
 * commit and isModified locate that panel among the children, so before showDefinition they do
 * nothing or report false.
 */
package ui.views.packager;

import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.util.ArrayList;

import org.jdesktop.swingx.JXPanel;

import ui.data.coregen.AbstractionParameterOwner;
import ui.dlg.componenttasks.PackagerActions;
import ui.utils.swing.SwingUtils;

class TabPanel
    extends JXPanel
{
    final ParameterDefinitionView owner;

    TabPanel(final ParameterDefinitionView owner)
    {
        super(new BorderLayout());
        this.owner = owner;
        this.setBorder(SwingUtils.createEmptyBorder(7, 7, 7, 7));
    }


    final void resetContents()
    {
        final ParameterDefinitionPanel table = this.getPanelTable();
        if (table != null)
            table.cleanup();

        this.removeAll();

        // Clear the table contents
        if (owner.editors == null)
            owner.editors = new ArrayList<>();
        // The owner's editors list is created on first use and emptied on each reset.
        owner.editors.clear();
    }


    private ParameterDefinitionPanel getPanelTable()
    {
        return (ParameterDefinitionPanel) JideSwingUtilities.getFirstChildOf(ParameterDefinitionPanel.class, this);
    }


    public void showDefinition(final AbstractionParameterOwner definition)
    {
        this.resetContents();
        this.add(owner.buildPropertiesPanel(definition), "North");

        final ParameterDefinitionPanel panel = new DefinitionPanel(this, definition);

        this.add(panel, "Center");
    }


    public void commit(boolean saveSilently)
    {
        final ParameterDefinitionPanel table = this.getPanelTable();
        if (table == null || !table.isModified())
            return;

        final AbstractionParameterOwner definition = table.getParameterDefinition();
        // Empty panels and read-only definitions are skipped. A silent commit only clears the
        // modified flag; otherwise PackagerActions.checkDesignSaved handles the definition.
        if (!table.isEmpty() && !definition.isReadOnly())
        {
            if (!saveSilently)
                PackagerActions.checkDesignSaved(definition);
            else
                definition.setModified(false);
        }
    }

    boolean isModified()
    {
        return this.getPanelTable() != null && this.getPanelTable().isModified();
    }
}
