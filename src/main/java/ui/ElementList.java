/*
 * Listener of one recent-file item in the toolbar's Open drop-down. On each click it reads the
 * item's current text and passes it to the Plan Ahead tab's openFileWithCheck, reaching the tab
 * through the toolbar manager's window.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Opens one recent file from the toolbar's Open drop-down; the item's text is the file path.
 */
class ElementList implements ActionListener {

    /** The menu item holding the file path. */
    final JMenuItem menuItem;

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    ElementList(final MainToolbarMgr mgr, final JMenuItem item) {
        this.toolbarMgr = mgr;
        this.menuItem   = item;
        }

    public void actionPerformed(final ActionEvent event) {
        toolbarMgr.m_mainWindow.getPlanAheadTab().openFileWithCheck(menuItem.getText());
        }
    }
