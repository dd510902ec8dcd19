/*
 * Collects messages from the message system as a MessageWriter, filters them by a severity bit
 * mask and keeps them as Message2 objects in arrival order. Each stored message of a known
 * severity also has its position recorded in a per-severity index list, which the get-, has- and
 * count- methods read to answer by severity without rescanning. Command texts are stored unindexed
 * with the unknown severity, and MessageTreeModel later uses them as group headings. The
 * has-Messages queries, hasMessagesForLevels and hasLevel report true while HSystem.testZOrder()
 * holds, whatever has been collected.
 */
package ui.views.messages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.frmwork.debug.Message;
import ui.frmwork.debug.MessageVector;
import ui.frmwork.debug.MessageWriter;
import ui.views.crossprobe.MessageSeverity;

public class MessageListener implements MessageWriter {
    /**
     * Every stored entry, commands included, in the order received; the index lists below hold
     * positions into it.
     */
    private ArrayList messages = new ArrayList();
    /**
     * Each holds Integer positions into messages for one severity, appended together with the
     * message, so positions come out in ascending order.
     */
    private ArrayList infoIndexes = new ArrayList();
    private ArrayList warningIndexes = new ArrayList();
    private ArrayList advisoryIndexes = new ArrayList();
    private ArrayList criticalWarningIndexes = new ArrayList();
    private ArrayList errorIndexes = new ArrayList();

    /**
     * Default mask that the boolean constructor starts from; the byte constructor replaces it
     * outright.
     */
    private byte levelMask = (byte)(
            ~MessageSeverity.status.getMask() |
            ~MessageSeverity.info.getMask() |
            ~MessageSeverity.advisory.getMask() |
            MessageSeverity.warning.getMask() |
            MessageSeverity.critical_warning.getMask() |
            MessageSeverity.error.getMask()
    );

    /**
     * Uses the given mask as is, so a severity is stored only when all of its mask bits are set in
     * it.
     */
    public MessageListener(byte levelMask) {
        this.levelMask = levelMask;
    }

    public MessageListener(boolean errorsOnly) {
        // The field initializer has already run, so these clears act on the default mask; with
        // errorsOnly false the default is kept unchanged.
        if (errorsOnly) {
            // keep only critical warnings and errors in the mask
            levelMask &= ~MessageSeverity.status.getMask();
            levelMask &= ~MessageSeverity.info.getMask();
            levelMask &= ~MessageSeverity.advisory.getMask();
            levelMask &= ~MessageSeverity.warning.getMask();
        }
    }

    /**
     * Affects only messages written after the call; stored messages and their indexes are not
     * refiltered.
     */
    public void setLevelMask(byte levelMask) {
        this.levelMask = levelMask;
    }

    /**
     * The message selected in the dialog that lists these messages, or null.
     */
    private Message2 selectedMessage;

    public void setSelectedMessage(Message2 selectedMessage) {
        this.selectedMessage = selectedMessage;
    }

    public boolean hasSelection() {
        return selectedMessage != null;
    }

    /**
     * Returns the selected message's formatted text, or null when nothing is selected.
     */
    public String getSelectedMessageName() {
        return selectedMessage == null ? null : selectedMessage.getMessage();
    }

    @Override
    public void writeMessage(Collection messages) {
        // Each element must be a MessageVector, otherwise the cast throws ClassCastException.
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            MessageVector messageGroup = (MessageVector) it.next();
            if (messageGroup.size() > 0) {
                for (Message msg : (Iterable<Message>) messageGroup.createIterator()) {
                    // Suppressed messages are dropped before any type test. After that the type
                    // tests run in the order written and the first matching, enabled branch wins;
                    // a message whose level is masked out falls through every branch and is
                    // discarded, e.g. a warning when the warning bit is clear. No branch handles
                    // status messages, so they are never stored here.
                    if (msg.isSuppressed()) {
                        continue;
                    }
                    // in case of commands, show them at the beginning, always
                    if (msg.getType().isTclCommand()) {
                        // Commands bypass both the mask and addMessage: they are appended at the
                        // current end with no index entry, so no count or has- query sees them,
                        // and MessageTreeModel groups the messages that follow under them.
                        this.messages.add(new Message2(
                                msg.getMessage(), MessageSeverity.unknown
                        ));
                    }
                    else if (msg.getType().isInfo() && isInfoEnabled()) {
                        addMessage(msg.getMessage(), MessageSeverity.info);
                    }
                    else if (msg.getType().isWarning() && isWarningEnabled()) {
                        addMessage(msg.getMessage(), MessageSeverity.warning);
                    }
                    else if (msg.getType().isAdvisory() && isAdvisoryEnabled()) {
                        addMessage(msg.getMessage(), MessageSeverity.advisory);
                    }
                    else if (msg.getType().isCriticalWarning() && isCriticalWarningEnabled()) {
                        addMessage(
                                msg.getMessage(),
                                MessageSeverity.critical_warning
                        );
                    }
                    else if (msg.getType().isError() && isErrorEnabled()) {
                        addMessage(msg.getMessage(), MessageSeverity.error);
                    }
                }
            }
        }
    }

    /**
     * Enabled only when every bit of the severity's mask is set in levelMask, not merely some of
     * them; the other is-Enabled checks work the same way.
     */
    public boolean isErrorEnabled() {
        return (levelMask & MessageSeverity.error.getMask()) == MessageSeverity.error.getMask();
    }

    public boolean isCriticalWarningEnabled() {
        return (levelMask & MessageSeverity.critical_warning.getMask()) == MessageSeverity.critical_warning.getMask();
    }

    public boolean isWarningEnabled() {
        return (levelMask & MessageSeverity.warning.getMask()) == MessageSeverity.warning.getMask();
    }

    public boolean isAdvisoryEnabled() {
        return (levelMask & MessageSeverity.advisory.getMask()) == MessageSeverity.advisory.getMask();
    }

    public boolean isInfoEnabled() {
        return (levelMask & MessageSeverity.info.getMask()) == MessageSeverity.info.getMask();
    }

    public void addMessage(String msg, MessageSeverity level) {
        // Appends, then records messages.size() - 1 as the new entry's position; after two info
        // messages and one warning, warningIndexes gains 2. Any other level, such as unknown, is
        // stored without an index.
        switch (level) {
        case info:
            messages.add(new Message2(msg, MessageSeverity.info));
            infoIndexes.add(Integer.valueOf(messages.size() - 1));
            break;
        case advisory:
            messages.add(new Message2(msg, MessageSeverity.advisory));
            advisoryIndexes.add(Integer.valueOf(messages.size() - 1));
            break;
        case warning:
            messages.add(new Message2(msg, MessageSeverity.warning));
            warningIndexes.add(Integer.valueOf(messages.size() - 1));
            break;
        case critical_warning:
            messages.add(new Message2(msg, MessageSeverity.critical_warning));
            criticalWarningIndexes.add(Integer.valueOf(messages.size() - 1));
            break;
        case error:
            messages.add(new Message2(msg, MessageSeverity.error));
            errorIndexes.add(Integer.valueOf(messages.size() - 1));
            break;
        default:
            messages.add(new Message2(msg, MessageSeverity.unknown));
        }
    }

    /**
     * Called by BackgroundTask.addCmd; like commands from writeMessage, it ignores the mask and
     * records no index.
     */
    void addCmd(String cmd) {
        messages.add(new Message2(cmd, MessageSeverity.unknown));
    }

    /**
     * Returns the internal list itself, so changes made by callers alter what the index lists
     * point at.
     */
    public ArrayList getMessages() {
        return messages;
    }

    /**
     * Builds a new list on each call, in ascending position order, so results follow arrival
     * order.
     */
    private ArrayList getMessagesByIndex(ArrayList indexes) {
        ArrayList list = new ArrayList();
        for (Iterator itr = indexes.iterator(); itr.hasNext();) {
            Integer i = ((Integer) itr.next());
            int idx = i.intValue();
            list.add(messages.get(idx));
        }
        return list;
    }

    public ArrayList getInfoMessages() {
        return getMessagesByIndex(infoIndexes);
    }

    public ArrayList getWarningMessages() {
        return getMessagesByIndex(warningIndexes);
    }

    public ArrayList getAdvisoryMessages() {
        return getMessagesByIndex(advisoryIndexes);
    }

    public ArrayList getCriticalWarningMessages() {
        return getMessagesByIndex(criticalWarningIndexes);
    }

    public ArrayList getErrorMessages() {
        return getMessagesByIndex(errorIndexes);
    }

    public boolean hasInfoMessages() {
        // When HSystem.testZOrder() is true this and the other has-Messages queries report true
        // regardless of content.
        if (ui.utils.HSystem.testZOrder()) {
            return true;
        }
        return (infoIndexes.size() > 0);
    }

    public boolean hasWarningMessages() {
        if (ui.utils.HSystem.testZOrder()) {
            return true;
        }
        return (warningIndexes.size() > 0);
    }

    public boolean hasAdvisoryMessages() {
        if (ui.utils.HSystem.testZOrder()) {
            return true;
        }
        return (advisoryIndexes.size() > 0);
    }

    public boolean hasCriticalWarningMessages() {
        if (ui.utils.HSystem.testZOrder()) {
            return true;
        }
        return (criticalWarningIndexes.size() > 0);
    }

    public boolean hasErrorMessages() {
        if (ui.utils.HSystem.testZOrder()) {
            return true;
        }
        return (errorIndexes.size() > 0);
    }

    /**
     * Advisory messages are not consulted here, so a listener holding only advisories returns
     * false unless testZOrder is set.
     */
    public boolean hasAnyMessages() {
        return ui.utils.HSystem.testZOrder()
                || hasInfoMessages()
                || hasWarningMessages()
                || hasCriticalWarningMessages()
                || hasErrorMessages();
    }

    /**
     * With criticalMsgOnly true only critical warnings and errors count; otherwise this defers to
     * hasAnyMessages.
     */
    public boolean hasMessagesForLevels(boolean criticalMsgOnly) {
        return ui.utils.HSystem.testZOrder()
                || (criticalMsgOnly ? hasCriticalWarningMessages() || hasErrorMessages() : hasAnyMessages());
    }

    public boolean hasLevel(byte level) {
        if (ui.utils.HSystem.testZOrder()) {
            return true;
        }
        // special case - ALL
        if ((level & MessageSeverity.all.getMask()) == MessageSeverity.all.getMask()) {
            // Reached when level contains every bit of the all mask; the five index lists are then
            // checked and the other bits of level play no part.
            return infoIndexes.size() > 0
                    || advisoryIndexes.size() > 0
                    || warningIndexes.size() > 0
                    || criticalWarningIndexes.size() > 0
                    || errorIndexes.size() > 0;
        }
        // normal case
        if (((level & MessageSeverity.info.getMask()) == MessageSeverity.info.getMask()) && infoIndexes.size() > 0) {
            return true;
        }
        // Each severity whose full mask is in level is tried in turn against its list; e.g. a
        // level of warning plus error with only warnings stored returns true at this test.
        if (((level & MessageSeverity.warning.getMask()) == MessageSeverity.warning.getMask()) && warningIndexes.size() > 0) {
            return true;
        }
        if (((level & MessageSeverity.advisory.getMask()) == MessageSeverity.advisory.getMask()) && advisoryIndexes.size() > 0) {
            return true;
        }
        if (((level & MessageSeverity.critical_warning.getMask()) == MessageSeverity.critical_warning.getMask())
                && criticalWarningIndexes.size() > 0) {
            return true;
        }
        if (((level & MessageSeverity.error.getMask()) == MessageSeverity.error.getMask()) && errorIndexes.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Whether these messages come from opening the project's dummy design: the design of the
     * active project tab, when it is a dummy one.
     */
    public boolean isDummyDesign() {
        // Reads the application's active project tab at call time, so the answer does not depend
        // on the collected messages.
        ui.views.ViewContext2 tab = ui.PlanAhead.sharedInstance().getActiveProjectTab();
        return tab != null && tab.getDesign() != null && tab.getDesign().isDummy();
    }

    public boolean hasUnknownFirstMessage() {
        // Looks only at the first stored entry, which is unknown when a command was recorded
        // before any other message.
        return messages.size() > 0 && ((Message2)messages.get(0)).getLevel().equals(MessageSeverity.unknown);
    }

    public String getFirstUnknownMessage() {
        // Returns an empty string, not null, when the list is empty or the first entry is not
        // unknown.
        return messages.size() > 0 && ((Message2)messages.get(0)).getLevel().equals(MessageSeverity.unknown)
                ? ((Message2)messages.get(0)).getMessage()
                : "";
    }

    public int countLevels(byte level) {
        // Unlike hasLevel this ignores testZOrder and counts only what was stored. With all the
        // bits of the all mask present every indexed message counts; otherwise the matching lists
        // add up, e.g. info plus error with three infos and one error gives 4. Commands are never
        // counted.
        int count = 0;
        // special case - ALL
        if ((level & MessageSeverity.all.getMask()) == MessageSeverity.all.getMask()) {
            count = 0
                    + infoIndexes.size()
                    + advisoryIndexes.size()
                    + warningIndexes.size()
                    + criticalWarningIndexes.size()
                    + errorIndexes.size();
        } else {
            // normal case
            if ((level & MessageSeverity.info.getMask()) == MessageSeverity.info.getMask()) {
                count += infoIndexes.size();
            }
            if ((level & MessageSeverity.warning.getMask()) == MessageSeverity.warning.getMask()) {
                count += warningIndexes.size();
            }
            if ((level & MessageSeverity.advisory.getMask()) == MessageSeverity.advisory.getMask()) {
                count += advisoryIndexes.size();
            }
            if ((level & MessageSeverity.critical_warning.getMask()) == MessageSeverity.critical_warning.getMask()) {
                count += criticalWarningIndexes.size();
            }
            if ((level & MessageSeverity.error.getMask()) == MessageSeverity.error.getMask()) {
                count += errorIndexes.size();
            }
        }
        return count;
    }

}
