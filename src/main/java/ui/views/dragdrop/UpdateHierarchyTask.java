/*
 * Runnable that refreshes every panel of its file set view when run; it also keeps the design
 * manager it was registered with.
 */
package ui.views.dragdrop;

import ui.data.design.DesignIndex;

/**
 * Registered with the design manager, which runs it after it has updated the source hierarchy:
 * every panel of the sources view shows the new hierarchy state.
 */
class UpdateHierarchyTask implements Runnable {

    final FileSetView owner;
    /** The design manager the task is registered with. */
    final DesignIndex designManager;

    UpdateHierarchyTask(FileSetView owner, DesignIndex designManager) {
        this.owner = owner;
        this.designManager = designManager;
    }

    @Override
    public void run() {
        // Refreshes the whole view rather than a single panel.
        owner.refreshAll();
    }
}
