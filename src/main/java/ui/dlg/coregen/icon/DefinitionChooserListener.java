/*
 * Reacts to the definition selector. Before the chooser dialog opens, it highlights the current
 * definition's row in the interface tree. After a confirmed choice, it rebuilds the panel's mode
 * combo for the new definition and rechecks the name field. Mode filtering reuses
 * InterfaceConfigPanel.isModeAllowed and hasSynthesizableModel, so the combo follows the same
 * rules as InterfaceConfigPanel.refresh.
 */
package ui.dlg.coregen.icon;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.BusDefinition;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;
import ui.dlg.definition.base.BusInterfaceMode;
import ui.dlg.definition.base.CoregenLookup;
import ui.dlg.definition.base.GroupCategory;

class DefinitionChooserListener implements SelectionListener {
    final InterfaceConfigPanel panel;

    DefinitionChooserListener(InterfaceConfigPanel configPanel) {
        panel = configPanel;
    }

    @Override
    public void onBeforeSelect(SelectionPanel sp) {
        // Both checks guard the case where no dialog exists or nothing is selected in it; then the
        // tree is not touched.
        if (panel.chooser.definitionChooser != null &&
                panel.chooser.definitionChooser.getSelectedInterface() != null) {
            AbstractionDefinition colAbsDef = panel.chooser.definitionChooser.getSelectedInterface();
            InterfaceTreeRow r =
                    (InterfaceTreeRow) panel.chooser.definitionChooser.interfaceTree
                            .findRowFor(colAbsDef);
            // findRowFor gives null when the definition has no row in the tree, and the selection
            // is then left unchanged.
            if (r != null)
                panel.chooser.definitionChooser.interfaceTree.adjustActiveSelection(r.getSelectable());
        }

    }

    @Override
    public void onAfterSelect(SelectionPanel sp) {
        // A cancelled dialog leaves the combo and the name field untouched.
        if (panel.chooser.definitionChooser.isCancel())
            return;

        AbstractionDefinition absDef = panel.chooser.getDefinition();

        if (absDef != null) {
            BusDefinition busDef =
                    CoregenLookup
                            .findInterfaceDef(panel.designContext.getPackagerTab(), absDef.getBusTypeVlnv());

            boolean isNonBus =
                busDef != null &&
                GroupCategory.fromString(busDef
                    .getDisplayCategory()) == GroupCategory.IO;

            // The previous mode is read before the combo is cleared, so it can be restored below
            // if the new definition still allows it.
            BusInterfaceMode prevMode =
                    BusInterfaceMode.parse(panel.modeCombo
                            .getSelectedItem().toString());

            panel.modeCombo.removeAllItems();

            boolean didSelect = false;

            // For IO category definitions, slave modes are left out. didSelect then only records
            // whether the previous mode was a non-slave one, which skips the fallback below
            // without reselecting anything.
            if (isNonBus) {
                for (BusInterfaceMode mode : BusInterfaceMode.getSelectableModes()) {
                    if (mode.isSlave())
                        continue;
                    if (panel.isModeAllowed(absDef, mode)) {
                        panel.modeCombo.addItem(mode.getIpxactString());
                    }
                }
                didSelect = !prevMode.isSlave();
            }
            else {
                for (BusInterfaceMode mode : BusInterfaceMode.getSelectableModes()) {
                    if (panel.isModeAllowed(absDef, mode)) {
                        panel.modeCombo.addItem(mode.getIpxactString());

                        if (prevMode.getIpxactString().equals(
                        mode.getIpxactString())) {
                            panel.modeCombo.setSelectedItem(mode.getIpxactString());
                            didSelect = true;
                        }
                    }
                }
            }

            // Fallback when the previous mode could not be kept: MASTER if any port may be present
            // on the master side, otherwise MONITOR. Example: a previous slave mode with an IO
            // definition lands here.
            if (!didSelect) {
                if (panel.hasSynthesizableModel(absDef)) {
                    panel.modeCombo.setSelectedItem(BusInterfaceMode.MASTER.getIpxactString());
                }
                else {
                    panel.modeCombo.setSelectedItem(BusInterfaceMode.MONITOR.getIpxactString());
                }
            }
        }

        // Runs even when no definition came back, so the name tooltip is refreshed after every
        // non-cancelled selection.
        panel.nameField.recheckValidity();
    }
}
