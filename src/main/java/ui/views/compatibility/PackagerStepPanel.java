/*
 * Abstract base for the IP packager's step panels. The constructor lays out a title area, a
 * message banner and a content panel under an overlay. It then registers with the project and with
 * the shared Tcl event broker for six packager event types, and fills the content through the
 * subclass's buildContent on the event-dispatch thread. Incoming Tcl events are filtered to the
 * current IP component. Component resets show a reloading message before the reset and rebuild
 * after it, and message events for this step refresh the banner and messages button. cleanup
 * removes the registrations and releases tables and child views.
 */
package ui.views.compatibility;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXPanel;

import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.packaging.tasks.FileEvent;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.dlg.packager.panels.ReloadingMessagePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.ProcessGroup;
import ui.frmwork.debug.Status;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.OverlayPanel;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.ComponentFinder;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.SyntheticaTitleBar;
import ui.utils.swing.button.HelpButton;
import ui.utils.swing.button.HyperlinkButton;
import ui.utils.swing.color.HColorUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.collapsible.ResourceTitledPanel;
import ui.views.crossprobe.MessagePanel;
import ui.views.packager.IpPackagerView;
import ui.views.packager.PackagerStep;
import ui.views.packager2.BaseTreeTable;
import ui.views.packager2.HierarchicalChildView;

public abstract class PackagerStepPanel extends JXPanel implements HTclEventListener, FrameworkEventListener {

    /**
     * Shared with subclasses and with the helper listeners in this package, which reach the
     * packager tab through it.
     */
    final IpPackagerView context;
    private final PackagerStep step;
    protected MessageBanner summaryPanel;
    JXPanel contentPanel;
    /**
     * This raw list must hold only AbstractSelectableTablePanel instances, because
     * cleanupTablePanels casts each element. It stays null until a subclass creates it in
     * buildContent.
     */
    ArrayList tablePanels;
    OverlayPanel overlayPane;
    /**
     * Created only under the Synthetica look and feel and null otherwise. This is why
     * updateMessagesButton is only reached on Synthetica paths.
     */
    HyperlinkButton messagesButton;

    PackagerStepPanel(IpPackagerView context, PackagerStep step) {
        this.step = step;
        this.context = context;

        // The button must exist before init, which adds it to the Synthetica title bar.
        if (HLookAndFeel.isSyntheticaLNF()) {
            initMessagesButton();
        }

        // Layout is built before any listener is added, since the event handlers use contentPanel
        // and summaryPanel.
        init();

        // register listeners
        this.context.getPackagerTab().getProject().addEventListener(this);

        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();
        // These six types are the ones handleTclEvent switches on. cleanup removes this listener
        // from the broker again.
        eventBroker.addListener(RDITclEventType.PACKAGER_OBJECT_CHANGE, null, this);
        eventBroker.addListener(RDITclEventType.PACKAGER_OBJECT_DELETE, null, this);
        eventBroker.addListener(RDITclEventType.PACKAGER_OBJECT_ADD, null, this);
        eventBroker.addListener(RDITclEventType.PACKAGER_MESSAGE_UPDATE, null, this);
        eventBroker.addListener(RDITclEventType.PACKAGER_MESSAGE_RESET, null, this);
        eventBroker.addListener(RDITclEventType.PACKAGER_COMPONENT_RESET, null, this);

        // fill content
        if (SwingUtilities.isEventDispatchThread()) {
            buildContent();
        } else {
            try {
                SwingUtilities.invokeAndWait(this::buildContent);
            } catch (InterruptedException | InvocationTargetException e) {
                HSystem.debug(e, true);
            }
        }
    }

    /**
     * Maps each listed step to its concrete panel. Any other step falls through to null, so
     * callers must check the result.
     */
    public static PackagerStepPanel createStepPanel(IpPackagerView context, PackagerStep step) {
        switch (step) {
            case IDENTIFICATION:
                return new IdentificationContentPanel(context);
            case COMPATIBILITY:
                return new CompatibilityTab(context);
            case FILES:
                return new PackagerFilesView(context);
            case PARAMETERS:
                return new ParameterContentPanel(context);
            case PORTS:
                return new PortAndInterfaceContentPanel(context);
            case ADDRESS_MEMORY:
                return new AddressMemoryContentPanel(context);
            case LAYOUT:
                return new IpPreviewPanel(context);
            case SECURITY:
                return new IpSecurityPanel(context);
            case REVIEW:
                return new PackagerReviewPanel(context);
        }

        return null;
    }

    protected HyperlinkButton getMessagesButton() {
        return messagesButton;
    }

    /**
     * The button starts with empty text, and updateMessagesButton sets the count, icon and
     * visibility right after.
     */
    private void initMessagesButton() {
        String messageText = "Messages";
        messagesButton = new HyperlinkButton("", PAResourceKey2.PackagerStepContentPanel_MESSAGES);
        messagesButton.addActionListener(new MessagesActionListener(this));
        updateMessagesButton();
    }

    /**
     * Shows the most severe non-empty category. For example, 0 errors, 2 critical warnings and 5
     * warnings give the CRITICAL_WARNING icon and the text "2". If all three counts are 0, the
     * icon is null, the text is "0" and the button is hidden.
     */
    private void updateMessagesButton() {
        MessageSourceHandle messageSource = getProjectComponent().getMessageHandle(step.getWizardEnum());

        // With no message handle, or no messages for this step, the button is hidden and reset to
        // a critical-warning icon with the text "0".
        if (messageSource == null || !MessageHelper.hasMessagesFor(getProjectComponent(), PackagerStep.fromWizardEnum(step.getWizardEnum())) ) {
            messagesButton.setVisible(false);
            messagesButton.setIcon(HIcon.CRITICAL_WARNING.getIcon());
            messagesButton.setText("0");
            return;
        }

        Icon icon = null;
        long errorCount = messageSource.getMessageCount(Status.ERROR);
        long critWarnCount = messageSource.getMessageCount(Status.CRITICAL_WARNING);
        long warningCount = messageSource.getMessageCount(Status.WARNING);

        long count = 0;
        if (errorCount > 0 ) {
            count = errorCount;
            icon = HIcon.ERROR.getIcon();
        } else if (critWarnCount > 0) {
            count = critWarnCount;
            icon = HIcon.CRITICAL_WARNING.getIcon();
        } else if (warningCount > 0) {
            count = warningCount;
            icon = HIcon.WARNING.getIcon();
        }

        messagesButton.setIcon(icon);
        messagesButton.setText(String.valueOf(count));
        messagesButton.setVisible(count > 0);
        messagesButton.revalidate();
    }

    /**
     * Severity filters are applied at once, with only the third of six flags following the
     * argument. Refreshing the analysis group and showing the messages view are deferred with
     * invokeLater. If there is no message panel, nothing happens.
     */
    final void showAnalysisGroup(boolean switchToErrorsMessageTree) {
        MessagePanel messagePanel = context.getPackagerTab().getPlanAheadTab().getMessagePanel();
        if (messagePanel != null) {
            messagePanel.setSeverityFilters(true, true, switchToErrorsMessageTree, false, false, false);
            SwingUtilities.invokeLater(() -> {
                messagePanel.refreshGroupByName(ProcessGroup.ANALYSIS_GROUP.getName());
                context.getPackagerTab().getPlanAheadTab().showMessagesView();
            });
        }
    }

    /**
     * Called from the constructor before any subclass constructor body runs, and again after a
     * component reset. Implementations must tolerate repeated calls on an already-filled panel.
     */
    public abstract void buildContent();


    /**
     * Hook run by updateStep when this panel's step is the current one. By default it does
     * nothing.
     */
    public void onActivated() {
    }

    /**
     * Under Synthetica, the panel gets a title bar carrying the messages button. Otherwise it gets
     * an etched border and a titled panel, with a help button added only when the step's
     * description pair is valid.
     */
    void init() {
        if (!HLookAndFeel.isSyntheticaLNF()) {
            setBorder(BorderFactory.createEtchedBorder());
        }
        setLayout(new BorderLayout());

        // populate main panel
        JXPanel mainPanel = new JXPanel(new BorderLayout());
        summaryPanel = new MessageBanner(this.context.getPackagerTab(), getProjectComponent(), step);
        mainPanel.add(summaryPanel, BorderLayout.NORTH);

        contentPanel = new JXPanel(new BorderLayout());
        overlayPane = new OverlayPanel(contentPanel, false);
        overlayPane.setBackground(HColorUtils.getDefaultPanelBackground());
        // The overlay starts hidden. Subclasses decide in buildContent whether to show it.
        overlayPane.setOverlayVisible(false);

        mainPanel.add(overlayPane, BorderLayout.CENTER);

        if (HLookAndFeel.isSyntheticaLNF()) {
            SyntheticaTitleBar sytheticaTitleBar = new SyntheticaTitleBar(getStepName(), (HResource) null);
            sytheticaTitleBar.addLeftAction(messagesButton);
            JPanel borderPanel = new JPanel(new BorderLayout());
            borderPanel.add(sytheticaTitleBar, BorderLayout.NORTH);
            borderPanel.add(mainPanel);
            add(borderPanel, BorderLayout.CENTER);
        } else {
            ResourceTitledPanel titledPanel = new ResourceTitledPanel(getStepName(), false, true);
            Pair descPair = getDecorationPair();
            if (Strings.isValid(descPair)) {
                HelpButton rightButton = new HelpButton(getStepName(), (String) descPair.getObj1(), (HResource) descPair.getObj2());
                titledPanel.setRightDecoration(rightButton);
            }
            titledPanel.setContentContainer(mainPanel);
            add(titledPanel, BorderLayout.CENTER);
        }
    }

    /**
     * Does nothing when there is no current IP. Otherwise it refreshes the banner and, for the
     * current step only, calls onActivated.
     */
    void updateStep() {
        IPComponentDefinition component = getProjectComponent();
        if (component == null) {
            return;
        }

        updateSummaryVisibility(component);

        if (isCurrentStep()) {
            this.onActivated();
        }
    }

    /**
     * Updates the visibility of the summary panel.
     *
     * @param component current IP component.
     */
    protected void updateSummaryVisibility(IPComponentDefinition component) {
        // Under Synthetica, step messages are shown through the messages button, so
        // hasStepMessages is forced false for the banner. Example without Synthetica: step
        // messages present, no step option and no project message leave the banner hidden, yet
        // updateForProject still runs because hasStepMessages is true.
        boolean hasStepMessages = MessageHelper.hasMessagesFor(component, this.step);
        boolean hasProjectMessage = MessageHelper.isNameMatching(this.context.getPackagerTab().getProject(), component, this.step.getWizardEnum());

        if (HLookAndFeel.isSyntheticaLNF()) {
            updateMessagesButton();
            hasStepMessages = false; // always hide
        }

        summaryPanel.setVisible((hasStepMessages && MessageHelper.hasOption(component, step)) || hasProjectMessage);
        if (hasStepMessages || hasProjectMessage) {
            summaryPanel.updateForProject(this.context.getPackagerTab());
        }
    }

    protected boolean isCurrentStep() {
        // A null current step is treated as not current.
        return this.context.getCurrentStep() != null && this.context.getCurrentStep() == this.getStep();
    }

    public String getStepName() {
        return this.step.getName();
    }

    private Pair getDecorationPair() {
        return this.step.getDescriptionPair();
    }

    protected PackagerStep getStep() {
        return step;
    }

    IPComponentDefinition getProjectComponent() {
        return this.context.getCurrentIp();
    }

    /**
     * Makes c transparent and optionally wraps it in a transparent, borderless scroll pane. The
     * result goes into a transparent panel with a titled border.
     */
    protected JComponent wrapInTitledPanel(String title, JComponent c, boolean useScrollbars) {
        if (c != null) {
            c.setOpaque(false);
        }

        JideScrollPane jideScrollPane = null;
        if (useScrollbars) {
            jideScrollPane = new JideScrollPane(c);
            jideScrollPane.setOpaque(false);
            jideScrollPane.getViewport().setOpaque(false);
            jideScrollPane.setBorder(SwingUtils.createEmptyBorder());
        }

        JXPanel bPanel = new JXPanel(new BorderLayout());
        bPanel.setOpaque(false);
        bPanel.add(useScrollbars ? jideScrollPane : c, BorderLayout.CENTER);
        bPanel.setBorder(SwingUtils.createTitledBorder(title));

        return bPanel;
    }

    /**
     * Each table is released and then the list is emptied. The list itself is kept so buildContent
     * can reuse it.
     */
    void cleanupTablePanels() {
        if (tablePanels != null) {
            for (Iterator iter = tablePanels.iterator(); iter.hasNext(); ) {
                AbstractSelectableTablePanel tablePanel = (AbstractSelectableTablePanel) iter.next();
                tablePanel.cleanup();
            }
            tablePanels.clear();
        }
    }

    /**
     * Broker registration is removed for all event types. The project listener is removed only
     * when both the tab and the project still exist. Tables recorded in tablePanels are released,
     * and then contentPanel is searched for HierarchicalChildView and BaseTreeTable instances to
     * release each one.
     */
    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        if (this.context.getPackagerTab() != null && this.context.getPackagerTab().getProject() != null) {
            this.context.getPackagerTab().getProject().removeEventListener(this);
        }

        cleanupTablePanels();

        List children = ComponentFinder.listInstances(contentPanel, HierarchicalChildView.class);
        for (Iterator iter = children.iterator(); iter.hasNext(); ) {
            Component child = (Component) iter.next();
            if (child instanceof HierarchicalChildView) {
                HierarchicalChildView childView = (HierarchicalChildView) child;
                childView.cleanup();
            }
        }

        children = ComponentFinder.listInstances(contentPanel, BaseTreeTable.class);
        for (Iterator iter = children.iterator(); iter.hasNext(); ) {
            Component child = (Component) iter.next();
            if (child instanceof BaseTreeTable) {
                BaseTreeTable tree = (BaseTreeTable) child;
                tree.cleanup();
            }
        }
    }

    @Override
    public void handleTclEvent(HTclEvent tclEvent) {
        // Every handled case first checks that the event concerns the current IP component. Events
        // for other components return early, without revalidating.
        switch ((RDITclEventType) tclEvent.getType()) {
            case PACKAGER_OBJECT_DELETE:
            case PACKAGER_OBJECT_CHANGE:
            case PACKAGER_OBJECT_ADD:
                FileEvent fileEvent = new FileEvent(tclEvent);
                if (!fileEvent.isSameComponent(getProjectComponent())) {
                    return;
                }
                break;
            case PACKAGER_COMPONENT_RESET:
                FileEvent fileEvent2 = new FileEvent(tclEvent);
                if (!fileEvent2.isSameComponent(getProjectComponent())) {
                    return;
                }
                // Before a reset, the content is replaced by a reloading message. After it,
                // buildContent runs, and its removeAll clears that message.
                if (tclEvent.isBefore()) {
                    showReloadingMessage();
                } else if (tclEvent.isAfter()) {
                    buildContent();
                }
                break;
            case PACKAGER_MESSAGE_UPDATE:
            case PACKAGER_MESSAGE_RESET:
                FileEvent fileEvent3 = new FileEvent(tclEvent);
                if (!fileEvent3.isSameComponent(getProjectComponent())) {
                    return;
                }
                // A message event refreshes this panel only when its data pointer maps to this
                // step. For example, a message update for another wizard still passes the
                // component check and reaches revalidate, but does not call updateStep.
                if (PackagerStep.fromWizardEnum(tclEvent.getDataCPtr()) == this.step) {
                    updateStep();
                }
                break;
        }

        // Every event that passed the component filter ends here, including event types with no
        // case above.
        revalidate();
    }

    /**
     * No revalidation happens here. handleTclEvent revalidates after calling this method.
     */
    protected void showReloadingMessage() {
        contentPanel.removeAll();
        contentPanel.add(new ReloadingMessagePanel(new HLabel("IP Component is being reloaded. Please wait...", PAResourceKey2.PackagerStepContentPanel_IP_COMPONENT_BEING_RELOADED)));
    }


    /******************************************************
     *               Swing's ActionListener
     *****************************************************/
    protected ActionListener createCommandListener(String textCommand) {
        // textCommand should name a PackagerStep constant. Any other name gives a listener that
        // does nothing when clicked.
        return new CommandActionListener(this, textCommand);
    }

}
