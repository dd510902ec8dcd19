/*
 * List entry for one packager step. It holds the step's validation result, whether the step has
 * been visited, and a layout-error flag. The owning StepListModel sets these in refreshStatus and
 * setLayoutError, and the entry turns them into an icon and an error test. It reaches the packager
 * view through host.host to check review state, the current IP and its messages.
 */
package ui.views.treetable.property;

import javax.swing.Icon;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.MessageSeverity;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.views.packager.PackagerStep;

public class ParameterListItem {
    /**
     * Package-private so the list model can set it directly; it is read back through
     * getValidation.
     */
    StepStatus validation;
    VisitState visitState;
    private final PackagerStep section;
    private boolean flagged;
    /**
     * The list model that owns this entry; its host field is the packager view used for icon and
     * error checks.
     */
    final StepListModel host;

    public ParameterListItem(StepListModel host, PackagerStep section) {
        this.host = host;
        this.section = section;
    
        // New entries start unvisited, OK and unflagged until the list model refreshes them.
        validation = StepStatus.OK;
        visitState = VisitState.UNVISITED;
        flagged = false;
    }

    public ActionCommand getHelpTopic() {
        return section.getSelectCommand();
    }

    public String getName() {
        return section.getName();
    }

    /**
     * The step's wizard number doubles as the message handle index; -1 means the step has no
     * message source.
     */
    public int getIndex() {
        return section.getWizardEnum();
    }

    public PackagerStep getSection() {
        return section;
    }

    public void setValidation(StepStatus val) {
        validation = val;
    }

    public StepStatus getValidation() {
        return validation;
    }

    public void setVisitState(VisitState val) {
        visitState = val;
    }

    public VisitState getVisitState() {
        return visitState;
    }

    public Icon getIcon() {
        Icon icon = null;

        // Unvisited steps get the unvisited icon whatever their status, and visited steps get the
        // icon for their status.
        switch (getVisitState()) {
        case UNVISITED:
            icon = getUnvisitedIcon();

            break;

        case VISITED:

            switch (getValidation()) {
            case HAS_WARNINGS:
                icon = getWarningIcon();

                break;

            case HAS_CRITICAL_WARNINGS:
                icon = getCriticalIcon();

                break;

            case OK:
                icon = getOkIcon();

                break;

            case HAS_ERRORS:
                icon = getErrorIcon();

                break;
            }

        default:
        }

        // A pending review returns at once, so on the review step it wins over the name-match
        // check below.
        if (getSection() == PackagerStep.REVIEW) {
            if (host.host.isReviewPending()) {
                return HIcon.TEXT_EDITOR_OPTIONS.getSmallIcon();
            }
        }

        // A name match replaces the status icon with the same icon used for a pending review.
        if (MessageHelper.isNameMatching(host.host.getPackagerTab().getProject(), host.host.getCurrentIp(),
                getIndex())) {
            icon = HIcon.TEXT_EDITOR_OPTIONS.getSmallIcon();
        }

        return icon;
    }

    public Icon getErrorIcon() {
        return HIcon.ERROR.getSmallIcon();
    }

    public Icon getCriticalIcon() {
        return HIcon.CRITICAL_WARNING.getSmallIcon();
    }

    public Icon getWarningIcon() {
        return HIcon.WARNING.getSmallIcon();
    }

    public Icon getOkIcon() {
        return HIcon.CHECKMARK_GREEN.getSmallIcon();
    }

    public Icon getUnvisitedIcon() {
        return HIcon.NULL_WIZARD.getSmallIcon();
    }

    public String toString() {
        return getName();
    }

    public void setFlagged(boolean flag) {
        flagged = flag;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    /**
     * True when the step's messages hold an error, or the step is flagged (a layout error).
     */
    public boolean hasErrors() {
        // The flag is tested first, so a layout error counts even when there is no current IP or
        // message index.
        if (flagged) {
            return true;
        }
        IPComponentDefinition ip = host.host.getCurrentIp();
        if (getIndex() == -1 || ip == null) {
            return false;
        }
        return MessageHelper.countMessages(ip.getMessageHandle(getIndex()), MessageSeverity.ERROR) > 0;
    }
}
