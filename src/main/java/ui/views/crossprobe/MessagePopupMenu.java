/*
 * Context menu for the message tree, built once against a MessageTreePanel. updateItems sets which
 * items are enabled and whether labels read singular or plural, from the package-visible selection
 * lists messageTexts and selectedMessages, which this class only reads. Each item's listener calls
 * back into a method here. The suppress and unsuppress methods clear the shared cancelled flag and
 * then run a task in a TaskDialog, and those tasks read selectedMessages and the panel from this
 * menu. The suppression and severity items exist only outside labtools standalone mode, so code
 * that touches them checks that mode first.
 */
package ui.views.crossprobe;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import ui.CommandsProcessor;
import ui.actions.MenuItem;
import ui.actions.ResourceCheckBoxMenuItem;
import ui.actions.SubMenu;
import ui.dlg.common.TaskDialog;
import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.debug.Status;
import ui.cmd.ProjectCommands;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PaResourceKeys;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.severity.SeverityDialog;
import ui.views.suppression.SuppressionManagerDialog;

class MessagePopupMenu extends JPopupMenu
{
    final MessageTreePanel panel;

    /**
     * Raw lists. messageTexts holds Strings, as CopyMessageAction casts them, and its size drives
     * the copy and severity items. selectedMessages holds Message objects, read by the suppression
     * checks and the tasks.
     */
    ArrayList messageTexts = new ArrayList();
    ArrayList selectedMessages = new ArrayList();
    /**
     * Enables the search-for-answer item only when Strings.isValid accepts it.
     */
    String filterText;

    private ResourceCheckBoxMenuItem wrapMessagesItem;
    private MenuItem copyItem;
    private CopyMessageAction copyAction;
    /**
     * These items, and the suppression items below, stay null in standalone mode because the
     * constructor skips creating them.
     */
    private MenuItem setSeverityItem, unsetSeverityItem, resetSeveritiesItem, suppressSeverityItem;
    /**
     * Created once per menu. updateItems gives it the current message, showRulesDialog shows it,
     * and cleanup disposes it.
     */
    private SeverityDialog rulesDialog;
    private MenuItem suppressItem, suppressIdItem, manageSuppressionItem, unsuppressItem;
    private MenuItem discardUserMessagesItem;
    private MenuItem filterItem;

    MessagePopupMenu(MessageTreePanel panel)
    {
        super();
        this.panel = panel;
        rulesDialog = new SeverityDialog(panel.host);
        // copyItem holds the search-for-answer item. The copy entry itself is copyAction, added on
        // its own right after.
        copyItem = new MenuItem(new SearchAnswerAction(this), PaResourceKeys.MsgTreePanel_SEARCH_FOR_ANSWER_RECORD);
        add(copyItem);
        copyAction = new CopyMessageAction(this);
        add(copyAction);

        addSeparator();

        // Standalone mode skips the suppression and severity items entirely. updateItems tests the
        // same mode before touching those fields.
        if (!HSystem.isLabtoolsStandaloneMode()) {
            addSuppressionItems();
            addSeparator();

            SubMenu subMenu = new SubMenu("Message Severity", PaResourceKeys.MsgTreePanel_MESSAGE_SEVERITY);
            add(subMenu);

            setSeverityItem = new MenuItem("Set Message Severity...", PaResourceKeys.MsgTreePanel_SET_MESSAGE_SEVERITY);
            subMenu.add(setSeverityItem);
            setSeverityItem.addActionListener(new ShowRulesDialogListener(this, panel));

            unsetSeverityItem = new MenuItem("Unset Message Severity", PaResourceKeys.MsgTreePanel_UNSET_MESSAGE_SEVERITY);
            subMenu.add(unsetSeverityItem);
            unsetSeverityItem.addActionListener(new UnsetSeverityListener(this, panel));

            resetSeveritiesItem = new MenuItem("Reset All Message Severities", PaResourceKeys.MsgTreePanel_RESET_ALL_MESSAGE_SEVERITIES);
            subMenu.addSeparator();
            subMenu.add(resetSeveritiesItem);
            resetSeveritiesItem.addActionListener(new ResetSeveritiesListener(this, panel));

            addSeparator();
        }

        filterItem = new MenuItem("Filter Messages...", PaResourceKeys.MsgTreePanel_FILTER_MESSAGES);
        filterItem.addActionListener(new FilterMessagesListener(this, panel));
        // Filter is enabled only when a project is open and MessageManager has rules for its path.
        // With no project, the item is disabled.
        Project project = panel.m_planAheadTab.getProject();
        boolean projectHasRules = project != null ? MessageManager.hasRules(project.getPath()) : false;
        filterItem.setEnabled(projectHasRules);
        add(filterItem);
        addSeparator();

        // The discard item is created only when the view mode is MsgScope.ALL. In any other mode
        // its field stays null and the item never appears.
        if (panel.viewState.getMode().equals(MsgScope.ALL)) {
            discardUserMessagesItem = new MenuItem("Discard User Created Messages", HIcon.TRASH, PaResourceKeys.MsgTreePanel_DISCARD_USER_CREATED_MESSAGES);
            discardUserMessagesItem.addActionListener(new DiscardUserMessagesListener(this, panel));
            add(discardUserMessagesItem);
            addSeparator();
        }

        String wrapMessagesText = "Wrap messages";
        wrapMessagesItem = new ResourceCheckBoxMenuItem(new WrapLinesAction(panel), PaResourceKeys.MsgTreePanel_WRAP_MESSAGES);
        // The first check state comes from isExpandedByDefault. updateItems later sets it from
        // isWrapping.
        wrapMessagesItem.setSelected(panel.isExpandedByDefault());
        add(wrapMessagesItem);

        String exportText = "Export to Spreadsheet";
        add(new MenuItem(new ExportAction(this), PaResourceKeys.MsgTreePanel_EXPORT_TO_SPREADSHEET));
    }

    /**
     * Adds three suppress items, then Unsuppress and Manage Suppression, each with a listener that
     * calls a method of this menu. The labels start singular, and updateItems switches them when
     * more than one message is selected.
     */
    private void addSuppressionItems()
    {
        String suppressThisMessageText = "Suppress this message";
        String suppressTheseMessagesText = "Suppress these messages";
        suppressItem = new MenuItem("Suppress this Message", PaResourceKeys.MsgTreePanel_SUPPRESS_THIS_MESSAGE);
        add(suppressItem);
        suppressItem.addActionListener(new SuppressMessageListener(this));

        String suppressIdText = "Suppress messages with this ID";
        String suppressIdsText = "Suppress messages with these IDs";
        suppressIdItem = new MenuItem("Suppress Messages with this ID", PaResourceKeys.MsgTreePanel_SUPPRESS_MESSAGES_WITH_THIS_ID);
        add(suppressIdItem);
        suppressIdItem.addActionListener(new SuppressIdListener(this));

        String suppressSeverityText = "Suppress messages with this severity";
        String suppressSeveritiesText = "Suppress messages with these severities";
        suppressSeverityItem = new MenuItem("Suppress Messages with this Severity", PaResourceKeys.MsgTreePanel_SUPPRESS_MESSAGES_WITH_THIS_SEVERITY);
        add(suppressSeverityItem);
        suppressSeverityItem.addActionListener(new SuppressSeverityListener(this));

        unsuppressItem = new MenuItem("Unsuppress", PaResourceKeys.MsgTreePanel_UNSUPPRESS);
        add(unsuppressItem);
        unsuppressItem.addActionListener(new UnsuppressListener(this));

        manageSuppressionItem = new MenuItem("Manage Suppression...", PaResourceKeys.MsgTreePanel_MANAGE_SUPPRESSION);
        add(manageSuppressionItem);

        manageSuppressionItem.addActionListener(new ManageSuppressionListener(this));
    }

    /**
     * Recomputes item states from the current selection. message is the single focused message and
     * may be null, which disables both set and unset severity.
     */
    final void updateItems(Message message)
    {
        copyItem.setEnabled(Strings.isValid(filterText));
        copyAction.setEnabled(messageTexts.size() > 0);

        if (!HSystem.isLabtoolsStandaloneMode()) {
            // Set severity needs exactly one message text, a non-null message, and
            // hasAllowedSeverities true for that message's severity.
            setSeverityItem.setEnabled(messageTexts.size() == 1 && message != null && MessageManager.hasAllowedSeverities(message.getSeverity()));

            rulesDialog.setMessage(message);
            // Unset severity needs no long task running, exactly one text, and a message whose
            // severity is not its default.
            unsetSeverityItem.setEnabled(!HSystem.isLongTaskRunning() && messageTexts.size() == 1 && message != null && !message.isDefaultSeverity());

            // Two or more selected messages switch to the plural labels. Zero or one keeps the
            // singular labels.
            if (selectedMessages.size() > 1) {
                suppressItem.setText("Suppress these Messages");
                suppressIdItem.setText("Suppress Messages with these IDs");
                suppressSeverityItem.setText("Suppress Messages with these Severities");
            } else {
                suppressItem.setText("Suppress this Message");
                suppressIdItem.setText("Suppress Messages with this ID");
                suppressSeverityItem.setText("Suppress Messages with this Severity");
            }

            suppressItem.setEnabled(canSuppressMessage());
            suppressIdItem.setEnabled(canSuppressIds());
            suppressSeverityItem.setEnabled(canSuppressSeverity());

            resetSeveritiesItem.setEnabled(!HSystem.isLongTaskRunning());
            // Example: with three selected and none suppressed, the item reads Unsuppress and is
            // disabled. If one is suppressed by a rule MessageManager finds, it reads
            // Unsuppress..., since confirmRuleRemoval will ask. If one is flagged but matched by
            // no rule, it reads Unsuppress these Messages.
            boolean hasSuppressed = hasSuppressedMessages();
            unsuppressItem.setEnabled(hasSuppressed);

            if (!hasSuppressed) {
                unsuppressItem.setText("Unsuppress");
            } else if (hasUnsuppressableMessages()) {
                unsuppressItem.setText("Unsuppress...");
            } else {
                String unsuppressSingleText = "Unsuppress this Message";
                String unsuppressPluralText = "Unsuppress these Messages";
                unsuppressItem.setText(selectedMessages.size() == 1 ? unsuppressSingleText : unsuppressPluralText);
            }
        }

        // Recomputed on every update, so the filter item follows whichever project is open at that
        // moment rather than the one at construction.
        boolean hasRules = panel.m_planAheadTab.getProject() != null ? MessageManager.hasRules(panel.m_planAheadTab.getProject().getPath()) : false;
        filterItem.setEnabled(hasRules);
        wrapMessagesItem.setSelected(panel.isWrapping());
    }

    final void showRulesDialog()
    {
        rulesDialog.showDialog();
    }

    /**
     * Run by the Unset Message Severity item. It makes the panel's project current, then removes
     * the change-severity rules for the display id of the first selected message only.
     */
    final void showSelectedMessage()
    {
        ProjectCommands.setCurrentProject(panel.m_planAheadTab.getProject());
        MessageManager.removeChangeSeverityRules(((Message)selectedMessages.get(0)).getDisplayId());
    }

    final void resetAllSeverities()
    {
        // Only an explicit Yes resets; No or closing the dialog aborts.
        if (MessageDialogs.showConfirmDialog(panel.host.getTopLevelFrame(), "Are you sure you want to reset all messages to their default severity?",
                "Message Severity", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
            return;
        }

        // Makes the panel's project current before clearing every change-severity rule.
        ProjectCommands.setCurrentProject(panel.m_planAheadTab.getProject());
        MessageManager.removeAllChangeSeverityRules();
    }

    /**
     * Returns true as soon as one selected message reports isSuppressed. An empty selection gives
     * false.
     */
    private boolean hasSuppressedMessages()
    {
        if (selectedMessages.isEmpty()) {
            return false;
        }

        for (Message message : (ArrayList<Message>) selectedMessages) {
            if (message.isSuppressed()) {
                return true;
            }
        }

        return false;
    }

    /**
     * True when some selected message is both flagged suppressed and matched by a suppression rule
     * for the panel's project path. This is the same test confirmRuleRemoval applies.
     */
    private boolean hasUnsuppressableMessages()
    {
        if (selectedMessages.isEmpty()) {
            return false;
        }

        for (Message message : (ArrayList<Message>) selectedMessages) {
            if (message.isSuppressed() && MessageManager.isSuppressed(message, panel.getProjectPath())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The three canSuppress checks share one shape: false for an empty selection or while a long
     * task runs, otherwise true if any one message qualifies. A mixed selection therefore still
     * enables the item.
     */
    private boolean canSuppressMessage()
    {
        if (selectedMessages.isEmpty() || HSystem.isLongTaskRunning()) {
            return false;
        }

        for (Message message : (ArrayList<Message>) selectedMessages) {
            if (message.canSuppress()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Suppressing by ID also excludes messages whose status equals Status.STATUS.
     */
    private boolean canSuppressIds()
    {
        if (selectedMessages.isEmpty() || HSystem.isLongTaskRunning()) {
            return false;
        }

        for (Message message : (ArrayList<Message>) selectedMessages) {
            if (message.canSuppress()
                    && !message.getStatus().equals(Status.STATUS)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Suppressing by severity also excludes messages whose severity is CRITICAL_WARNING or ERROR.
     */
    private boolean canSuppressSeverity()
    {
        if (selectedMessages.isEmpty() || HSystem.isLongTaskRunning()) {
            return false;
        }

        for (Message message : (ArrayList<Message>) selectedMessages) {
            if (message.canSuppress()
                    && (message.getSeverity() != Status.CRITICAL_WARNING)
                    && (message.getSeverity() != Status.ERROR)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Each suppress method clears the shared cancelled flag, then starts its task in a TaskDialog
     * over the host's top-level frame.
     */
    final void suppressMessage()
    {
        SuppressWithRulesTask task = new SuppressWithRulesTask(this);

        CommandsProcessor.getTaskStatus().setCancelled(false);
        new TaskDialog(panel.host.getTopLevelFrame(), task, false).startLongTask();
    }

    final void suppressMessageIds()
    {
        SuppressMessagesTask task = new SuppressMessagesTask(this);

        CommandsProcessor.getTaskStatus().setCancelled(false);
        new TaskDialog(panel.host.getTopLevelFrame(), task, false).startLongTask();
    }

    final void suppressMessageSeverity()
    {
        SuppressSeveritiesTask task = new SuppressSeveritiesTask(this);

        CommandsProcessor.getTaskStatus().setCancelled(false);
        new TaskDialog(panel.host.getTopLevelFrame(), task, false).startLongTask();
    }

    /**
     * Unsuppressing runs the task only if confirmRuleRemoval returns true.
     */
    final void unsuppressMessages()
    {
        if (!confirmRuleRemoval()) {
            return;
        }

        UnsuppressTask task = new UnsuppressTask(this);
        CommandsProcessor.getTaskStatus().setCancelled(false);
        new TaskDialog(panel.host.getTopLevelFrame(), task, false).startLongTask();
    }

    /**
     * Gathers, without duplicates, the rule ids that apply to selected messages suppressed by a
     * rule, keeping only ids where hasSuppressRuleWithId is false. An empty list needs no question
     * and returns true. Otherwise the user picks between removing the rules, managing them, or
     * Cancel.
     */
    private boolean confirmRuleRemoval()
    {
        ArrayList list = new ArrayList();
        for (Message message : (ArrayList<Message>) selectedMessages) {
            if (message.isSuppressed() && MessageManager.isSuppressed(message, panel.getProjectPath())) {
                for (String ruleId : (ArrayList<String>) MessageManager.getApplicableRules(message, panel.getProjectPath())) {
                    if (!list.contains(ruleId) && !MessageManager.hasSuppressRuleWithId(ruleId, panel.getProjectPath())) {
                        list.add(ruleId);
                    }
                }
            }
        }

        if (list.isEmpty()) {
            return true;
        }

        int size = list.size();
        String message;
        String messageRemoveRules = "Unsuppressing these messages will require you to remove suppression rules. OK to remove rules?";
        String messageRemoveOne1 = "Unsuppressing this message will require you to remove one suppression rule. OK to remove rule?";
        String messageRemoveOne2 = "Unsuppressing these messages will require you to remove one suppression rule. OK to remove rule?";
        String messageRemoveMany = "Unsuppressing these messages will require you to remove " + Strings.wordifyNumber(size, false) + " suppression rules. OK to remove these rules?";
        // One rule and one message uses the first singular text, and one rule with several
        // messages the second. Two or more rules give the count in words, for example
        // wordifyNumber(3, false) for three.
        message = (list.size() == 1) ? (selectedMessages.size() == 1) ? messageRemoveOne1 : messageRemoveOne2 : messageRemoveMany;
        // This label also serves as the dialog title.
        String removeOption = (size == 1) ? "Remove Rule" : "Remove Rules";
        String[] options = {removeOption, "Manage Rules...", "Cancel"};
        String defaultOption = options[0];
        int choice = MessageDialogs.showOptionDialog(panel.host.getTopLevelFrame(), message, removeOption,
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, options, defaultOption);

        // choice is the index into options: 0 removes the rules, 1 opens the rule manager
        if (choice == 1) {
            new SuppressionManagerDialog(panel.host, list);
            return false;
        } else {
            // Any choice other than 0 or 1, such as Cancel at index 2, returns false.
            return (choice == 0);
        }
    }

    /**
     * UnsuppressTask calls this for each suppressed message. It fetches the applicable rules,
     * makes the project current, then deletes each rule under the id getRuleId derives from the
     * entry.
     */
    final void removeSuppressionRules(Message message)
    {
        ArrayList list = MessageManager.getApplicableRules(message, panel.getProjectPath());
        ProjectCommands.setCurrentProject(panel.m_planAheadTab.getProject());
        for (String ruleId : (ArrayList<String>) list) {
            MessageManager.deleteSuppressRule(MessageManager.getRuleId(ruleId), panel.getProjectPath());
        }
    }

    /**
     * Drops the references and disposes the severity dialog. After this, updateItems would
     * dereference null fields, so the menu can't be reused. The null check lets cleanup run a
     * second time.
     */
    protected void cleanup()
    {
        messageTexts = null;
        selectedMessages = null;
        filterText = null;
        wrapMessagesItem = null;
        copyItem = null;
        copyAction = null;
        setSeverityItem = null;
        unsetSeverityItem = null;
        resetSeveritiesItem = null;
        if (rulesDialog != null) {
            rulesDialog.cleanup();
            rulesDialog.dispose();
            rulesDialog = null;
        }
        suppressItem = null;
        suppressIdItem = null;
        manageSuppressionItem = null;
        unsuppressItem = null;
    }
}
