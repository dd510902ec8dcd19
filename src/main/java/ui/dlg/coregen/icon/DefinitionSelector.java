/*
 * Shows the chosen interface definition's name as a selection panel and opens an
 * InterfaceChooserDialog to change it. The dialog holds the selection: getDefinition, getItemText
 * and setDefinition all read or write it, and setDefinition refreshes the shown text afterwards.
 */
package ui.dlg.coregen.icon;

import ui.data.coregen.AbstractionDefinition;
import ui.dlg.common.SelectionPanel;
import ui.dlg.definition.base.CoregenLookup;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.views.ViewContext2;

public class DefinitionSelector extends SelectionPanel {
    protected InterfaceChooserDialog definitionChooser;

    public DefinitionSelector(ViewContext2 parentContext,
            AbstractionDefinition selected) {
        super(parentContext.getTopLevelFrame(),
                PaResourceKeys.InterfaceDefinitionChooser_INTERFACE_DEFINITION_CHOOSER, false);

        String title = "Interface Definition Chooser";

        // Created before setDefinition is called, since setDefinition does nothing while the
        // dialog is null.
        definitionChooser = new InterfaceChooserDialog(parentContext);

        setIcon(HIcon.RSB_BLOCK_INTERFACE.getSmallIcon());

        // Without a given definition, the one returned by CoregenLookup.findAximmInterface is
        // preselected.
        if (selected != null)
            setDefinition(selected);
        else
            setDefinition(CoregenLookup.findAximmInterface(parentContext));
    }

    @Override
    protected boolean isSelectionChanged() {
        if (definitionChooser != null) {
            definitionChooser.setPreferredWidth(SwingUtils
                    .scaleSize((float) 600));
            definitionChooser.showDialog();

            // Counts as a change only if the user confirmed the dialog with a definition selected;
            // a cancel or an empty selection gives false.
            return definitionChooser.getSelectedInterface() != null &&
                    definitionChooser.isOK();
        }

        return false;
    }

    @Override
    protected String getItemText() {
        return definitionChooser != null ? (definitionChooser
                .getSelectedInterface() != null ? definitionChooser
                .getSelectedInterface().getName() : "") : "";
    }

    public AbstractionDefinition getDefinition() {
        return definitionChooser != null ? (definitionChooser.getSelectedInterface() != null
                ? definitionChooser.getSelectedInterface()
                : null) : null;
    }

    public void setDefinition(AbstractionDefinition definition) {
        if (definitionChooser != null) {
            definitionChooser.setSelectedInterface(definition);

            setText(getItemText());
        }
    }

    @Override
    public void cleanup() {
        // The dialog is cleaned up before the panel itself.
        definitionChooser.cleanup();

        super.cleanup();
    }
}
