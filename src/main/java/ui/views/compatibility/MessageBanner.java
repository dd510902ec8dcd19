/*
 * Builds a banner for one packager step that starts hidden and holds a list of clickable links.
 * The list starts with a merge or re-package link when one is needed, followed by one link for
 * each message severity that has messages, each showing a count such as "3 warnings".
 * updateForProject fills the banner from the step's message handle and the project's change
 * status. refreshWithRepackage counts messages across the whole component and adds the re-package
 * link on request. The link actions either call back into showInPlanAhead, which opens the message
 * panel filtered to the chosen severities, or use this banner's project and context fields.
 */
package ui.views.compatibility;

import java.util.ArrayList;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.MessageSeverity;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.ProcessGroup;
import ui.frmwork.debug.Status;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.ViewContext2;
import ui.views.crossprobe.MessagePanel;
import ui.views.packager.PackagerStep;
import ui.views.save.PlanAheadTab;
import ui.data.coregen.ProjectCommands;

class MessageBanner extends StaleBanner {

    /**
     * The IP component whose messages are counted and which the merge and re-package actions work
     * on.
     */
    final IPComponentDefinition project;
    final PackagerStep tabType;
    /**
     * Not final: updateForProject replaces it, and the merge and re-package actions read the
     * project of whichever context was set most recently.
     */
    ViewContext2 context;

    private BannerMessage errorLink;
    private BannerMessage warningLink;
    private BannerMessage criticalWarningLink;
    private BannerMessage infoLink;
    private BannerMessage mergeChangesLink;
    private BannerMessage repackageLink;

    public MessageBanner(ViewContext2 context, IPComponentDefinition project, PackagerStep tabType) {
        super(false);
        this.project = project;
        this.tabType = tabType;
        this.context = context;
        setVisible(false);
        buildLinks(context);
    }

    /**
     * The six links are built once and reused. Each update only rewrites their comment text and
     * picks which ones to show, so a link left out keeps the count from its last showing.
     */
    private void buildLinks(ViewContext2 context) {
        String errorLinkText = "See the list of error messages"; //$NON-NLS-1$
        errorLink = new BannerMessage("errorLink",
                new ErrorLinkAction(this, context),
                PaResourceKeys.MessageBanner_SEE_LIST_OF_ERROR_MESSAGES);

        String criticalWarningLinkText = "See the list of critical warning messages"; //$NON-NLS-1$
        criticalWarningLink = new BannerMessage("criticalWarningLink",
                new CriticalWarningLinkAction(this, context),
                PaResourceKeys.MessageBanner_SEE_LIST_OF_CRITICAL_WARNING_MESSAGES);

        String warningLinkText = "See the list of warning messages"; //$NON-NLS-1$
        warningLink = new BannerMessage("warningLink",
                new WarningLinkAction(this, context),
                PaResourceKeys.MessageBanner_SEE_LIST_OF_WARNING_MESSAGES);

        String infoLinkText = "See the list of info messages"; //$NON-NLS-1$
        infoLink = new BannerMessage("infoLink",
                new InfoLinkAction(this, context),
                PaResourceKeys.MessageBanner_SEE_LIST_OF_INFO_MESSAGES);

        String mergeChangesText = "Changes detected in Vivado project that require IP Packager to be updated. Click here to merge project changes."; //$NON-NLS-1$
        mergeChangesLink = new BannerMessage("Merge project changes",
                new MergeChangesAction(this),
                PaResourceKeys.MessageBanner_CHANGES_DETECTED_IN_VIVADO_PROJECT_THAT);
        // The merge link's comment names the wizard of this banner's step.
        mergeChangesLink.setComment("Merge changes from " + tabType.getWizardTitle()); //$NON-NLS-1$

        String repackageText = "Changes detected in IP that require IP Packager to be repackaged. Click here to re-package IP."; //$NON-NLS-1$
        repackageLink = new BannerMessage("Re-package",
                new RepackageAction(this),
                PaResourceKeys.MessageBanner_CHANGES_DETECTED_IN_IP_THAT_REQUIRE);
        repackageLink.setComment("IP has been modified."); //$NON-NLS-1$
    }

    final void showInPlanAhead(ViewContext2 context, boolean showErrors,
            boolean showCriticalWarnings, boolean showWarnings, boolean showInfo) {
        // Show in Plan Ahead
        PlanAheadTab planAheadTab = context.getPlanAheadTab();
        // With no PlanAhead tab or no message panel the call returns, so a link click then has no
        // visible effect.
        if (planAheadTab == null) {
            return;
        }
        MessagePanel messagePanel = planAheadTab.getMessagePanel();
        if (messagePanel == null) {
            return;
        }
        // Only the four severity flags from the caller vary; the fourth and sixth arguments are
        // always false here.
        messagePanel.setSeverityFilters(showErrors, showCriticalWarnings, showWarnings, false, showInfo, false);
        // For the Review step, messages are filtered by the IP packager process group name; every
        // other step filters by its own wizard title.
        messagePanel.getTable().setSearchFilter((tabType == PackagerStep.REVIEW) ?
                ProcessGroup.IP_PACKAGER.getName() : tabType.getWizardTitle());
        planAheadTab.showMessagePanel();
    }

    public void updateForProject(ViewContext2 context) {
        // Stored so the merge and re-package actions act on this context's project.
        this.context = context;

        ArrayList<BannerMessage> linkList = new ArrayList<BannerMessage>();

        // Handle tool changes
        boolean changesDetected = ProjectCommands.getProjectChangeStatus(this.context.getProject().getName(),
                                                                                         project,
                                                                                         tabType.getWizardEnum());
        // When it is needed, the merge link is always first in the list.
        if (changesDetected) {
            linkList.add(mergeChangesLink);
        }

        MessageSourceHandle messageHandle = project.getMessageHandle(tabType.getWizardEnum());
        // With no message handle, or no messages for this step, only the merge link (if any) is
        // shown, and the level and icon are left as they were.
        if ((messageHandle == null) ||
            (! MessageHelper.hasMessagesFor(project, tabType))) {
            // early return
            super.setItems(linkList);
            return;
        }

        BannerLevel level = null;
        long errorCount = messageHandle.getMessageCount(Status.ERROR);
        // The count goes into the link's comment with a plural suffix: a count of 1 gives "1
        // error" and 3 gives "3 errors".
        if (errorCount > 0) {
            errorLink.setComment(String.format("%s error%s",
                    Long.valueOf(errorCount),
                    (errorCount == 1) ? "" : "s")); //$NON-NLS-1$ //$NON-NLS-2$
            linkList.add(errorLink);
        }

        long criticalWarningCount = messageHandle.getMessageCount(Status.CRITICAL_WARNING);
        if (criticalWarningCount > 0) {
            criticalWarningLink.setComment(String.format("%s critical warning%s",
                    Long.valueOf(criticalWarningCount),
                    (criticalWarningCount == 1) ? "" : "s")); //$NON-NLS-1$ //$NON-NLS-2$
            linkList.add(criticalWarningLink);
        }

        long warningCount = messageHandle.getMessageCount(Status.WARNING);
        if (warningCount > 0) {
            warningLink.setComment(String.format("%s warning%s",
                    Long.valueOf(warningCount),
                    (warningCount == 1) ? "" : "s")); //$NON-NLS-1$ //$NON-NLS-2$
            linkList.add(warningLink);
        }

        long infoCount = messageHandle.getMessageCount(Status.INFO);
        if (infoCount > 0) {
            infoLink.setComment(String.format("%s info message%s",
                    Long.valueOf(infoCount),
                    (infoCount == 1) ? "" : "s")); //$NON-NLS-1$ //$NON-NLS-2$
            linkList.add(infoLink);
        }

        // Set items to show
        super.setItems(linkList);

        // Set level
        switch (MessageHelper.getWorstSeverityOf(messageHandle)) {
            case ERROR:
                level = BannerLevel.ERROR;
                break;
            case CRITICAL_WARNING:
            case WARNING:
                level = BannerLevel.WARNING;
                break;
            case INFO:
                level = BannerLevel.INFO;
                break;
        }

        // Critical warnings share the WARNING level with warnings. A worst severity outside the
        // four handled cases leaves level null, and null is then what reaches setLevel.
        setLevel(level);

        // The icon is only set on this full path; the early return above skips it.
        if (changesDetected) {
            setIcon(HIcon.TEXT_EDITOR_OPTIONS);
        }
    }

    /**
     * Variant of updateForProject that counts messages across the whole component rather than
     * through one step's message handle, and offers the re-package link in place of the merge
     * link.
     */
    public void refreshWithRepackage(boolean includeRepackage) {

        ArrayList<BannerMessage> linkList = new ArrayList<BannerMessage>();

        // Repackage needed?
        if (includeRepackage) {
            linkList.add(repackageLink);
        }

        // Any messages?
        if (! MessageHelper.hasAnyMessages(project)) {
            // With no messages at all, only the requested re-package link is shown, and the level
            // and icon stay unchanged.
            super.setItems(linkList);
            return;
        }

        long errorCount = MessageHelper.countMessagesInComponent(project, MessageSeverity.ERROR);
        if (errorCount > 0) {
            errorLink.setComment(String.format("%s error%s",
                    Long.valueOf(errorCount),
                    (errorCount == 1) ? "" : "s")); //$NON-NLS-1$ //$NON-NLS-2$
            linkList.add(errorLink);
        }

        long criticalWarningCount = MessageHelper.countMessagesInComponent(project, MessageSeverity.CRITICAL_WARNING);
        if (criticalWarningCount > 0) {
            criticalWarningLink.setComment(String.format("%s critical warning%s",
                    Long.valueOf(criticalWarningCount),
                    (criticalWarningCount == 1) ? "" : "s")); //$NON-NLS-1$ //$NON-NLS-2$
            linkList.add(criticalWarningLink);
        }

        long warningCount = MessageHelper.countMessagesInComponent(project, MessageSeverity.WARNING);
        if (warningCount > 0) {
            warningLink.setComment(String.format("%s warning%s",
                    Long.valueOf(warningCount),
                    (warningCount == 1) ? "" : "s")); //$NON-NLS-1$ //$NON-NLS-2$
            linkList.add(warningLink);
        }

        long infoCount = MessageHelper.countMessagesInComponent(project, MessageSeverity.INFO);
        if (infoCount > 0) {
            infoLink.setComment(String.format("%s info message%s",
                    Long.valueOf(infoCount),
                    (infoCount == 1) ? "" : "s")); //$NON-NLS-1$ //$NON-NLS-2$
            linkList.add(infoLink);
        }

        // Set items to show
        super.setItems(linkList);

        // Set banner level
        BannerLevel level;
        // Any error gives ERROR; otherwise any critical warning or warning gives WARNING.
        // Everything else gives INFO, including the case where messages exist but all four counts
        // are zero.
        if (errorCount > 0) {
            level = BannerLevel.ERROR;
        } else if ((criticalWarningCount > 0) || (warningCount > 0)) {
            level = BannerLevel.WARNING;
        } else {
            level = BannerLevel.INFO;
        }
        setLevel(level);

        if (includeRepackage) {
            setIcon(HIcon.TEXT_EDITOR_OPTIONS);
        }
    }
 }
