/*
 * Placeholder component that draws nothing of its own; it is set non-opaque and only holds a
 * reference to the toolbar manager.
 */
package ui;

import javax.swing.JComponent;

/**
 * Empty toolbar component placed right after the layout combo box. It marks the place where the
 * toolbar manager puts the layout separator back when no project tab is active.
 */
class ComponentTable extends JComponent {

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    ComponentTable(final MainToolbarMgr mgr) {
        this.toolbarMgr = mgr;
        setOpaque(false);
    }
}
