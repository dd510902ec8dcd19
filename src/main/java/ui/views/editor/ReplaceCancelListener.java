package ui.views.editor;

import com.jidesoft.search.FindAndReplaceEvent;
import com.jidesoft.search.FindAndReplaceListener;

/**
 * Cancels the replace target once the replace task has been canceled.
 */
class ReplaceCancelListener implements FindAndReplaceListener {

    /** The FindInFilesView incorporating this tree panel. */
    final FindInFilesView m_view;

    final ResultsTree m_context;

    /**
     * Creates a new FindAndReplaceListener to process cancel events for
     * the specified ResultsTree.
     * 
     * @param context
     *            the ResultsTree using this listener
     * @param view
     *            the FindInFilesView containing the specified ResultsTree
     */
    ReplaceCancelListener(ResultsTree context, FindInFilesView view) {
        m_context = context;
        m_view = view;
    }

    /**
     * Click Cancel to cancel the Find and Replace
     * @param event
     */
    public void statusChanged(FindAndReplaceEvent event) {
        // Cancel from the task dialog is sent on to the search target on any status event. Nothing
        // happens before a replace has opened a dialog.
        if (m_context.m_taskDialog != null && m_context.m_taskDialog.getTaskStatus().isCanceled()) {
            ((FindInFilesTarget) m_context.m_findAndReplace.getTarget()).cancel();
        }
    }

}
