/*
 * Resets schematic options after the user confirms a reset dialog. The display checkbox restores
 * display settings and regenerates the schematic wherever a setting changes. The colors checkbox
 * restores schematic colors. Afterwards the GUI and the settings dialog are refreshed.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.PlanAhead;
import ui.data.common.collections.StringVector;
import ui.dlg.options.HostSettingsDialog;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.swing.SwingUtils;
import ui.views.commands.ToolsSettingsAction;

class ToggleModeAction extends AbstractAction
{
    final SchematicOptionsPanel owner;

    ToggleModeAction(SchematicOptionsPanel owner)
    {
        super();
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent evt)
    {
        // Returns at once when checkBackgroundProgressBar reports true, before any dialog opens.
        if (owner.m_baseTab.checkBackgroundProgressBar()) return;
        ResetOptionsDialog resetOptionsDialog = new ResetOptionsDialog(owner, SwingUtils.getTopLevelFrame(owner.projectTab));
        resetOptionsDialog.showDialog();
        if (resetOptionsDialog.isOK())
        {
            Preferences prefs = Preferences.getInstance();
            if (owner.displayCheckBox.isSelected())
            {
                owner.attributesModel.resetPreferences();
                SchematicOptionsPanel.elideLongText = true;
                owner.bundleNets = true;
                // Each old value is tested before it is overwritten, so a regeneration happens
                // only when that setting actually changes. Example: splitPages false triggers
                // setSheetSize, while true skips it.
                if (!owner.splitPages)
                    owner.projectTab.schematic.setSheetSize(true);
                if (!owner.showPrimitiveHierarchy)
                   owner.projectTab.schematic.regenerateWithUndo(false);
                owner.showPrimitiveHierarchy = true;
                if (!owner.bundleCells)
                   owner.projectTab.schematic.regenerateAll(false);
                owner.bundleCells = true;
                owner.splitPages = true;
                // The tag changes are grouped between beginUpdate and endUpdate.
                owner.schematicData.beginUpdate();

                // Hidden instances are cleared and folding is updated only if either autohide flag
                // was set.
                if(owner.autohidePrimitivePins || owner.autohideHierarchyPins)
                {
                    owner.autohidePrimitivePins = false;
                    owner.autohideHierarchyPins = false;
                    owner.projectTab.schematic.clearHiddenInstances(); /* Clear stored hidden leaf instances */
                    owner.projectTab.schematic.updateFolding(false, false);
                }

                StringVector attrs = new StringVector();
                attrs.pushBack("Value");
                // Leaves Value as the only active tag for the Bus tag type.
                owner.schematicData.setActiveTags(owner.schematicData.getTagType("Bus"),attrs);

                owner.schematicData.endUpdate();
            }
            if (owner.colorsCheckBox.isSelected())
            {
                prefs.initSchematicColors(true);
                owner.updateColors();
            }
            PlanAhead.sharedInstance().updateGUI();

            // Depending on showMergedSettings, the merged settings dialog is disposed or the host
            // settings dialog is marked uninitialized.
            if(HSystem.showMergedSettings())
                ToolsSettingsAction.disposeSettingsDialog();
            else
                HostSettingsDialog.resetInitialized();
        }
    }
}
