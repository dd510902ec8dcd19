/*
 * Searches all files through the find dialog's find-and-replace panel in the background and
 * reports the outcome when done. runTask stores the results. endTask then shows a no-occurrences
 * message, or a no-editable-files message for a replace, or otherwise opens a results tab and
 * focuses it. Every path clears the target and the dialog's progress window reference.
 */
package ui.views.editor;

import com.jidesoft.search.FindResults;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class FindInFilesTask extends BackgroundTask {

    /**
     * Set by runTask and read by endTask; a null value is handled like an empty result.
     */
    private FindResults findResults;
    final FindInFilesDialog outer;

    FindInFilesTask(FindInFilesDialog anOuter) {
        outer = anOuter;
    }

    @Override
    public String getTaskTitle() {
        return "Find in Files";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Finding in files...";
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }

    @Override
    public void runTask() {
        findResults = outer._findAndReplacePanel.getFindAndReplace().searchAll();
        outer._findAndReplacePanel.getFindAndReplace().textChanged();
    }

    @Override
    public void endTask(int taskStatus) {
        // Fetched before being cleared at the end; every branch except the results-tab one calls
        // cleanup on it.
        FindInFilesTarget target = (FindInFilesTarget) outer._findAndReplace.getTarget();
        HSystem.trashcan();
        Runnable findOpperation = null;
        if (taskStatus != TaskStatus.CANCELED) {
            if ((findResults == null) || (findResults.getNumberOfFindResults() == 0)) {
                String message = "No occurrences of "
                        + '\"'
                        + outer._findAndReplace.getFindText()
                        + '\"'
                        + " found in files";
                MessageDialogs.showMessageDialog(outer.wp.getTopLevelFrame(), message, "Find in Files", JOptionPane.INFORMATION_MESSAGE);
                target.cleanup();
            } else {
                // For a replace, hits alone are not enough: at least one must be in a file that is
                // both editable and writable.
                if (outer._findAndReplace.isReplace() && !hasEditableResults(findResults)) {
                    String message = "No occurrences of "
                            + '\"'
                            + outer._findAndReplace.getFindText()
                            + '\"'
                            + " found in editable files";
                    MessageDialogs.showMessageDialog(outer.wp.getTopLevelFrame(), message, "Find in Files", JOptionPane.INFORMATION_MESSAGE);
                    target.cleanup();
                } else {
                    FindInFilesView fifView = outer.wp.getPlanAheadTab().getFindInFilesView();

                    Component protectedTab = null;
                    // With the FindInFilesOpenNewTab preference off (it defaults to on), the
                    // newest results tab is closed so the new results take its place; with it on,
                    // tabs accumulate.
                    if (!Preferences.getInstance().getPreference("FindInFilesOpenNewTab", true)) {
                        protectedTab = fifView.getLastTab();
                    }
                    if (protectedTab != null) {
                        fifView.closeTab(protectedTab);
                    }
                    // addResultsTab takes a list, here holding this run's single FindResults.
                    ArrayList searchResults = new ArrayList(1);
                    searchResults.add(findResults);
                    fifView.addResultsTab(outer._findAndReplace, searchResults);
                    // Focusing the view is deferred to the event queue so it runs after the new
                    // tab has been added.
                    findOpperation = () -> {
                        outer.wp.getPlanAheadTab().focusFindInFiles();
                        HSystem.trashcan();
                    };
                    SwingUtilities.invokeLater(findOpperation);
                }
            }
        } else {
            target.cleanup();
        }
        // This runs on every path, including cancellation, so the status listener then sees a null
        // progress window and ignores further events.
        outer._findAndReplace.setTarget(null);
        outer.progressDialog = null;
    }

    /**
     * Treats each nested FindResults as one file's hits. Returns true at the first file with hits
     * that the project's file status manager marks editable, that is writable on disk, and whose
     * project is not read-only. Files with no hits, or with no project or status manager, are
     * skipped.
     */
    private boolean hasEditableResults(final FindResults results) {
        boolean hasEditable = false;
        for (int i = 0; i < results.getElementCount(); i++) {
            Object res = results.getElementAt(i);
            if (res instanceof FindResults) {
                FindResults file = (FindResults) res;
                if (file.getElementCount() != 0) {
                    // Each file's interpreter is cast to CodeEditor2 to reach its file.
                    CodeEditor2 editor = ((CodeEditor2) file.getIntepreter());
                    File af = editor.getFile();
                    if (af == null) af = editor.getFile();
                    if ((af != null) && (outer.wp.getProject() != null)
                            && (outer.wp.getProject().getFileStatusManager() != null)) {
                        boolean canEdit = outer.wp.getProject().getFileStatusManager().getStatus(af).isEditable();
                        boolean canWrite = af.canWrite();
                        if (canEdit && canWrite && !outer.wp.getProject().isReadOnly()) {
                            return true;
                        }
                    }
                }
            }
        }
        // Reached only when no file qualified, so false.
        return hasEditable;
    }
}
