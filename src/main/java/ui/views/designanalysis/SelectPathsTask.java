package ui.views.designanalysis;

import java.util.List;

import javax.swing.SwingUtilities;

import ui.views.messages.BackgroundTask;

/** background task that collects the paths to select and then selects them */
class SelectPathsTask extends BackgroundTask {
    final List selectedPaths;
    final boolean keepSelection;
    final HyperlinkEditorRenderer owner;

    SelectPathsTask(HyperlinkEditorRenderer owner, List selectedPaths, boolean keepSelection) {
        this.owner = owner;
        this.selectedPaths = selectedPaths;
        this.keepSelection = keepSelection;
    }

    /** get the name of this task */
    public String getTaskTitle() {
        return "Select Paths";
    }

    /** get the initial message for this task */
    public String getTaskInitialMessage() {
        return "Selecting Paths ...";
    }

    /** Do the work of the task    */
    public void runTask() {
        // Appends to the list passed in by the caller, so any paths already in it are kept and
        // also selected in endTask.
        selectedPaths.addAll(owner.cellValue.getPaths());
    }

    /**
     * Runs off the event dispatch thread, so the selection update is handed to invokeLater; an
     * empty list leaves the current selection untouched.
     */
    public void endTask(int status) {
        if (selectedPaths.isEmpty())
            return;

        // switch to the event dispatch thread and set the selection list
        SwingUtilities.invokeLater(() -> {
            // Clearing and selecting run in one EDT task, so a repaint never sees the cleared
            // state without the new paths.
            if (!keepSelection)
                owner.panel.owner.getSelection().clearSelected(owner.panel);
            owner.panel.owner.getSelection().select(selectedPaths.iterator(), owner.panel);
        });
    }

    public boolean canCancelTask() {
        return false;
    }
}
