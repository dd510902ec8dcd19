package ui.views.editor;

import com.jidesoft.search.FindAndReplaceEvent;
import com.jidesoft.search.FindAndReplaceListener;

/**
 * Processes the various states provided by the find and replace task and updates
 * the progress dialog.
 */
class ReplaceProgressListener implements FindAndReplaceListener {

    /**
     * Creates a new FindAndReplaceListener to process progress events for
     * the specified ResultsTree.
     * 
     * @param context
     *            the ResultsTree using this processor
     */
    ReplaceProgressListener(ResultsTree context) {
        m_context = context;
    }

    /**
     * Only status 5 events count toward progress, and none are counted once the task is canceled
     * or no dialog exists.
     */
    public void statusChanged(FindAndReplaceEvent event) {
        if (m_context.m_taskDialog == null
                || m_context.m_taskDialog.getTaskStatus().isCanceled()
                || event.getStatus() != 5) {
            return;
        }

        // The pre-increment counts this event before the percentage is computed, so the last event
        // reaches exactly 100.
        float percent = (float) ++m_context.m_view.findCount
                / (float) m_context.m_view.replaceCount * 100F;
        m_context.m_taskDialog.getTaskStatus().setPercentComplete((int) percent);

        String message = "Replacing " + m_context.m_view.findCount 
                + " of " + m_context.m_view.replaceCount + " occurrences";
        m_context.m_taskDialog.getTaskStatus().changeStatus(message);
    }

    final ResultsTree m_context;

}
