/*
 * Hosts the clock groups editor inside the common edit panel. It supplies the info text and its
 * resource and creates a ClockGroupsCreationPanel as the editor. It puts initial focus on that
 * panel's group name field and forwards clock names to it through setGroups.
 */
package ui.dlg.timing.constraint;

import javax.swing.JComponent;

import ui.data.timing.sdc.ExclusivityType;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.views.ViewContext2;

/**
 * Clock groups dialog class.
 *
 */
public class ClockGroupsDialog3 extends AbstractEditPanel {

    /**
     * Mutable shared default read by the panel's resetForm and isDefaultState; it has to be one of
     * the combo's items, so it cannot be UNSPECIFIED.
     */
    static ExclusivityType defaultRelation = ExclusivityType.ASYNCHRONOUS;

    public ClockGroupsDialog3(final ViewContext2 pContext, final PanelContext pPanelContext, final boolean pIsDock) {
        super(pContext, pPanelContext, pIsDock);
    }

    @Override
    protected String getInfoText() {
        return "This command is used to define clocks, or groups of clocks, that are exclusive "
            + "with or asynchronous to other clocks in the design. Exclusive or asynchronous clocks "
            + "are not active at the same time, and paths between them can be ignored during timing analysis.";
    }

    @Override
    protected HResource getInfoResource() {
        return ResourceStrings.ClockGroupsCreationPanel_THIS_COMMAND_USED_TO_DEFINE_CLOCKS;
    }

    @Override
    protected AbstractPanel createEditor() {
        return new ClockGroupsCreationPanel(this);
    }

    @Override
    protected JComponent getDefaultFocusComponent() {
        return ((ClockGroupsCreationPanel)editor).groupNameField;
    }

    public void setGroups(String[] groups) {
        ((ClockGroupsCreationPanel)editor).setObjects(groups);
    }
}
