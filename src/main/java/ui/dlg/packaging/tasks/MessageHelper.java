package ui.dlg.packaging.tasks;

import java.util.ArrayList;

import ui.PlanAhead;
import ui.data.coregen.ContentData;
import ui.data.coregen.CoreGenService;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.PackagerConstants;
import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.BackgroundTask;
import ui.dlg.definition.base.MessageSeverity;
import ui.dlg.componenttasks.PackagerActions;
import ui.frmwork.debug.MessageIterator;
import ui.frmwork.debug.MessageSourceHandle;
import ui.frmwork.debug.Status;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.packager.PackagerStep;

public class MessageHelper {

    /**
     * Get the quantity of messages of the given enumerated severity.
     * 
     * @param source MessageSourceHandle
     * @param type MessageSeverity
     * @return long
     */
    public static long countMessages(final MessageSourceHandle source, final MessageSeverity type) {
        return countMessagesOf(source, toCategory(type));
    }

    private static long countMessagesOf(final MessageSourceHandle source, final Status category) {
        long result = 0;

        if (source == null || category == null) {
            return result;
        }

        result = source.getMessageCount(category);
        return result;
    }

    private static ArrayList listMessagesOf(final MessageSourceHandle source, final Status category, final String filter) {
        final ArrayList result = new ArrayList();

        if (source == null || category == null) {
            return result;
        }

        final MessageIterator iter = source.getMessages(category, true, false, filter).createIterator();

        while (iter.hasNext()) {
            result.add(iter.nextMessage());
        }

        return result;
    }

    /**
     * Sums counts across every step that has a wizard enum; steps marked -1 or without a handle
     * add nothing.
     */
    private static long countComponentMessagesOf(
            final IPComponentDefinition component, final Status category) {

        if ((component == null) || (category == null)) {
            return 0;
        }

        MessageSourceHandle source = null;

        int count = 0;

        for (final PackagerStep step: PackagerStep.values()) {
            if (step.getWizardEnum() == -1) {
                continue;
            }
            
            source = component.getMessageHandle(step.getWizardEnum());
            if (source == null) {
                continue;
            }

            count += source.getMessageCount(category);
        }

        return count;
    }

    /**
     * Get the quantity of messages of the given enumerated severity.
     * 
     * @param component IPComponentDefinition
     * @param type MessageSeverity
     * @return long
     */
    public static long countMessagesInComponent(final IPComponentDefinition component, final MessageSeverity type) {
        return countComponentMessagesOf(component, toCategory(type));
    }

    /**
     * True if messages other than info messages exist.
     * 
     * @param component IPComponentDefinition
     * @return boolean
     */
    public static boolean hasAnyMessages(final IPComponentDefinition component) {
        if (component == null) {
            return false;
        }

        boolean result = false;

        // The loop does not stop at the first hit, so every step's handle is queried even after
        // result becomes true.
        for (final PackagerStep step: PackagerStep.values()) {
            if (step.getWizardEnum() == -1) {
                continue;
            }
            
            MessageSourceHandle handle = component.getMessageHandle(step.getWizardEnum());
            if (handle == null) {
                continue;
            }

            if (hasMessages(handle)) {
                result = true;
            }
        }

        return result;
    }

    /**
     * True if messages other than info messages exist on a step.
     */
    public static boolean hasMessagesFor(final IPComponentDefinition component, final PackagerStep step) {
        boolean result = false;

        if ((component == null || step == null || step.getWizardEnum() == -1)) {
            return result;
        }

        MessageSourceHandle source = component.getMessageHandle(step.getWizardEnum());
        if (source == null) {
            return result;
        }

        return hasMessages(source);
    }

    /**
     * INFO is skipped, so only error and warning levels make a source count as having messages.
     */
    private static boolean hasMessages(final MessageSourceHandle source) {
        for (final MessageSeverity severity : MessageSeverity.values()) {
            if (severity == MessageSeverity.INFO) {
                continue;
            }

            if (countMessages(source, severity) > 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any severity without an explicit case maps to Status.ALL, which counts messages of every
     * level. A null type throws at the switch.
     */
    private static Status toCategory(final MessageSeverity type) {
        Status result;

        switch (type) {
            case INFO:
                result = Status.INFO;
                break;
            case ERROR:
                result = Status.ERROR;
                break;
            case CRITICAL_WARNING:
                result = Status.CRITICAL_WARNING;
                break;
            case WARNING:
                result = Status.WARNING;
                break;
            default:
                result = Status.ALL;
        }

        return result;
    }

    /**
     * Get the worst severity level of messages.
     * 
     * @param component IPComponentDefinition
     * @param step PackagerStep
     * @return MessageSeverity
     */
    public static MessageSeverity getWorstSeverity(final IPComponentDefinition component, final PackagerStep step) {
        if (component == null || step == null || step.getWizardEnum() == -1) {
            return null;
        }
        
        MessageSourceHandle source = component.getMessageHandle(step.getWizardEnum());
        if (source == null) {
            return null;
        }
        
        return getWorstSeverityOf(source);
    }
    
    /**
     * Severities are tried from worst to least. Because hasMessages ignores INFO, a source holding
     * only info messages returns null here, never INFO.
     */
    public static MessageSeverity getWorstSeverityOf(final MessageSourceHandle source) {
        if (source == null) {
            return null;
        }

        if(!hasMessages(source)) {
            return null;
        }
        
        if (countMessages(source, MessageSeverity.ERROR) > 0) {
            return MessageSeverity.ERROR;
        }

        if (countMessages(source, MessageSeverity.CRITICAL_WARNING) > 0) {
            return MessageSeverity.CRITICAL_WARNING;
        }

        if (countMessages(source, MessageSeverity.WARNING) > 0) {
            return MessageSeverity.WARNING;
        }

        if (countMessages(source, MessageSeverity.INFO) > 0) {
            return MessageSeverity.INFO;
        }

        return null;
    }

    private static ArrayList listComponentMessages(final IPComponentDefinition component, final Status category,
            final String match) {
        final ArrayList result = new ArrayList();

        if ((component == null) || (category == null)) {
            return result;
        }

        MessageSourceHandle source = null;
        MessageSourceHandle destination = null;

        for (final PackagerStep step: PackagerStep.values()) {
            if (step.getWizardEnum() == -1) {
                continue;
            }
            
            source = component.getMessageHandle(step.getWizardEnum());
            if (source == null) {
                continue;
            }

            // Messages are read through a new handle built from the step's handle rather than
            // through the step's handle itself.
            destination = new MessageSourceHandle(source);
            result.addAll(listMessagesOf(destination, category, match));
        }

        return result;
    }

    public static boolean isNameMatching(Project theProject, IPComponentDefinition theComponent, int fnApi) {
        return ProjectCommands.getProjectChangeStatus(theProject.getName(), theComponent, fnApi);
    }

    /**
     * Generate a list of messages for the component matching the given enums.
     * 
     * @param component IPComponentDefinition whose messages are of interest
     * @param level Severity of messages of interest
     * @param match Filter string for the messages.
     * @return ArrayList Filtered message list matching the prescribed criteria.
     */
    public static ArrayList listMessagesByLevel(IPComponentDefinition component, final MessageSeverity level,
            final String match) {
        return listComponentMessages(component, toCategory(level), match);
    }

    /**
     * Update the component and, unless it is read only, save it.
     * 
     * @param component IPComponentDefinition component of interest.
     * @param fireEvent flag passed to the update.
     * @param callback optional ResultCallback passed to the save.
     */
    public static void updateAndCallback(final IPComponentDefinition component, final boolean fireEvent,
            final ResultCallback callback) {
        // The update always runs. Checksums and the save happen only for writable components, with
        // an asynchronous save when a callback is given.
        if (component == null) {
            return;
        }

        updateAndFire(component, fireEvent);

        if (!component.isReadOnly()) {
            ProjectCommands.updateChecksums(component);

            if (callback != null) {
                PackagerActions.saveComponentAsync(component, callback);
            } else {
                PackagerActions.saveComponent(component);
            }
        }
    }

    /**
     * Update and save the component without a callback.
     * 
     * @param component IPComponentDefinition component of interest.
     * @param fireEvent flag passed to the update.
     */
    public static void updateQuietly(final IPComponentDefinition component, final boolean fireEvent) {
        // Include no callback.
        updateAndCallback(component, fireEvent, null);
    }

    /**
     * Run the integrity check on the component.
     * 
     * @param component IPComponentDefinition component of interest.
     * @param all flag passed to the check.
     * @return boolean Result of the check.
     */
    public static boolean runCheckQuietly(IPComponentDefinition component, final boolean all) {
        return runTaskAndGetResult(component, all, true);
    }

    /**
     * Run the integrity check as a task and return its result.
     * 
     * @param component IPComponentDefinition component of interest.
     * @param fireEvent flag passed to the check.
     * @param autoUpdate flag passed to the task run; its negation is passed to
     *            the check.
     * @return boolean Result of the task, false if there is none.
     */
    public static boolean runTaskAndGetResult(
            final IPComponentDefinition component, final boolean fireEvent, final boolean autoUpdate) {
        if (component == null) {
            return false;
        }

        final BackgroundTask task = new ComputeTask(component, fireEvent, autoUpdate);
        task.run(autoUpdate);

        // A null result is treated as false.
        return task.getResult() != null ? ((Boolean) task.getResult()).booleanValue() : Boolean.FALSE;
    }

    public static boolean updateAndNotify(IPComponentDefinition c) {
        return updateAndFire(c, true);
    }

    /**
     * The event is fired even when the component is null or no service is available; the update
     * result is still false then.
     */
    public static boolean updateAndFire(final IPComponentDefinition component, final boolean fireEvent) {
        final boolean hasComponent = (component != null);
        boolean result = false;

        if (hasComponent && (MessageHelper.getSettings() != null)) {
            result = MessageHelper.getSettings().updateComponent(component, fireEvent, false); 
        }

        getProject().fireEvent(
                new FrameworkEvent(287, MessageHelper.class, component));

        return result;
    }

    public static ContentData getOptionsFor(final IPComponentDefinition archiveComponent) {
        ContentData result = new ContentData();
        archiveComponent.checkContent(result);

        // Post-package content is kept only if the project also has an IP repository path for the
        // component.
        if (result.getHasContent(PackagerConstants.WIZARD_POSTPACKAGE)) {
            result.setHasContent(PackagerConstants.WIZARD_POSTPACKAGE,
                    ProjectCommands.hasIPRepoPath(MessageHelper.getProject().getName(), archiveComponent));
        }

        return result;
    }

    public static boolean hasOption(final IPComponentDefinition archiveComponent, final PackagerStep step) {
        final int contentIndex = step.getWizardEnum();
        if (contentIndex == -1) {
            return false;
        }

        return getOptionsFor(archiveComponent).getHasContent(contentIndex);
    }

    /**
     * A missing project or main window surfaces as a NullPointerException; it is logged and null
     * is returned, so callers must check for null.
     */
    private static CoreGenService getSettings() {
        CoreGenService result = null;
        try {
            result = MessageHelper.getProject().getIpMgr();
        } catch (final NullPointerException e) {
            HSystem.debug(e, true);
        }

        return result;
    }

    private static Project getProject() {
        return PlanAhead.sharedInstance().getActiveMainWindow().getProject();
    }

}
