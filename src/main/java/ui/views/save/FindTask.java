package ui.views.save;

import com.jidesoft.list.AbstractDualListModel;

import java.awt.Dialog;
import java.util.Collections;
import java.util.Vector;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

/**
 * Implements find dialog task
 */
public class FindTask extends BackgroundTask {
    /**
     * Shared empty model returned before any results exist or after clearResults.
     */
    public static AbstractDualListModel EMPTY_MODEL = new EmptyListModel();

    // Limit the number of items we will sort and display to the user
    private static final int MAX_ITEMS = 100000;

    /**
     * Generic source for the user to search for matches
     */
    protected FindSource source;

    /**
     * Listener for this task
     */
    protected TaskEndedListener taskListener;

    /**
     * Current set of results to display
     */
    protected Vector results;

    /**
     * Message informing the user that there were more results than could be
     * displayed
     */
    protected String limitMessage;

    /**
     * Find task
     */
    public FindTask(FindSource source, TaskEndedListener taskListener) {
        this.source = source;
        this.taskListener = taskListener;
    }

    /**
     * Get name of items while executing or upper case (title) name
     */
    public String getItemsName(boolean capitalize) {
        return capitalize ? "Names" : "names";
    }

    /*
     * (non-Javadoc)
     *
     * @see ui.views.messages.BackgroundTask#getTaskInitialMessage()
     */
    @Override
    public String getTaskInitialMessage() {
        return "Finding " + getItemsName(false) + "..."; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /*
     * (non-Javadoc)
     *
     * @see ui.views.messages.BackgroundTask#getTaskTitle()
     */
    @Override
    public String getTaskTitle() {
        return "Find " + getItemsName(true);
    }

    /*
     * (non-Javadoc)
     *
     * @see ui.views.messages.BackgroundTask#canCancelTask()
     */
    @Override
    public boolean canCancelTask() {
        return false;
    }

    /*
     * (non-Javadoc)
     *
     * @see ui.views.messages.BackgroundTask#isIndeterminate()
     */
    @Override
    public boolean isIndeterminate() {
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see ui.views.messages.BackgroundTask#showProgressBarImmediately()
     */
    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * @see ui.views.messages.BackgroundTask#runTask()
     */
    @Override
    public void runTask() {
        TaskStatus ts = CommandsProcessor.getTaskStatus();
        // Saved so the progress state can be restored after sorting forces it indeterminate.
        boolean partial = ts.isDeterminate(); // Determinate state maybe be different than task indetermination state

        // Find all the matches
        results = source.getMatches();

        // No matches?
        if (results == null)
            results = new Vector(0); // Initialize an empty vector

            // Limit the displayed results to prevent performance problems with excessively
            // long lists
        else if (results.size() > MAX_ITEMS) {
            limitMessage = "Displaying only " + MAX_ITEMS + " items out of " + results.size() + " matching items";
            // setSize truncates to the first MAX_ITEMS matches, in source order before sorting, so
            // sorting sees only those.
            results.setSize(MAX_ITEMS);
        }

        // Sort the results
        ts.changeStatus("Sorting " + results.size() + " items");
        ts.setDeterminate(false);
        Collections.sort(results, new NaturalNameComparator(this));
        ts.setDeterminate(partial);
    }

    /*
     * (non-Javadoc)
     *
     * @see ui.views.messages.BackgroundTask#endTask(int)
     */
    @Override
    public void endTask(int mode) {
        // Warns only when results were truncated; the dialog is the parent only when the source is
        // itself a Dialog.
        if (limitMessage != null) {
            Dialog parent = null;
            if (source instanceof Dialog)
                parent = (Dialog) source;
            MessageDialogs.showMessage(parent, limitMessage, "Exceeds Limit", JOptionPane.WARNING_MESSAGE);
        }

        // Forward the task ended event to the user it was meant for
        if (taskListener != null)
            taskListener.taskEnded(mode);
    }

    public AbstractDualListModel getListModel() {
        // Null before runTask or after clearResults; otherwise the model reads the live results
        // vector.
        if (results == null)
            return EMPTY_MODEL;

        return new ResultListModel(this);
    }

    /**
     * Resets the results for garbage-collection
     */
    public void clearResults() {
        // Later getListModel calls return EMPTY_MODEL; a ResultListModel handed out earlier still
        // reads results and fails once it is null.
        results = null;
    }
}
