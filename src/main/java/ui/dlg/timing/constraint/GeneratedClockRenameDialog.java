/*
 * Editor dialog for renaming a generated clock. createEditor supplies a ClockRenameCreationPanel,
 * and the accessors read that panel's clockNameField. refreshCommand runs the base refresh and
 * then tells a RenameAutoDerivedClockDialog owner to update, so the parent follows each edit.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.views.ViewContext2;

/**
 * Editor dialog whose editor is a ClockRenameCreationPanel. It rebuilds on changes and
 * forwards them to a RenameAutoDerivedClockDialog parent.
 */
public class GeneratedClockRenameDialog extends AbstractEditPanel {

    public GeneratedClockRenameDialog(ViewContext2 context2, PanelContext aContext, boolean needInfoButton) {
        super(context2, aContext, needInfoButton);
    }

    /**
     * Asks the editor to reload its clock list, and does nothing when the editor is not a
     * ClockRenameCreationPanel.
     */
    public void updateClockName() {
        if (editor instanceof ClockRenameCreationPanel) {
            ((ClockRenameCreationPanel) editor).reloadClocks();
        }
    }

    /**
     * Text shown for the info button, paired with the resource key returned by getInfoResource.
     */
    @Override
    protected String getInfoText() {
        return "Rename Vivado auto-derived clocks on Clock Modifying Block (CMB) outputs such as MMCM, PLL, GT, or BUFR. " +
                "Clock renaming is achieved using the 'create_generated_clock' command. Timing constraints referring directly to the original clock name will be invalidated.";
    }

    @Override
    protected HResource getInfoResource() {
        return PAResourceEtoH.GeneratedClockRenameCreationPanel_RENAME_VIVADO_AUTO_DERIVED_CLOCKS_ON;
    }

    @Override
    protected AbstractPanel createEditor() {
        return new ClockRenameCreationPanel(this);
    }

    /**
     * Returns the empty string while clockNameField is null. The cast here and in
     * getDefaultFocusComponent expects the editor built by createEditor.
     */
    public String getClockName() {
        String clockName = "";
        if (((ClockRenameCreationPanel) editor).clockNameField != null) {
            clockName = ((ClockRenameCreationPanel) editor).clockNameField.getText();
        }
        return clockName;
    }

    @Override
    protected JComponent getDefaultFocusComponent() {
        return ((ClockRenameCreationPanel) editor).clockNameField;
    }

    @Override
    public void refreshCommand() {
        super.refreshCommand();
        if (owner != null && owner instanceof RenameAutoDerivedClockDialog) {
            ((RenameAutoDerivedClockDialog) owner).update();
        }
    }

}
