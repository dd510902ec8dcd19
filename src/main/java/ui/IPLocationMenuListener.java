package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import ui.views.save.PlanAheadTab;

/**
 * Listener to handle custom IP location control menu.
 */
class IPLocationMenuListener implements ActionListener {

    /** The menu item associated with this listener. */
    final JMenuItem menuItem;

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    /**
     * Create a menu item listener to help open IP Location custom control menu.
     *
     * @param mgr main toolbar manager
     * @param item menu item to display IP Location
     */
    IPLocationMenuListener(final MainToolbarMgr mgr, final JMenuItem item) {
        this.toolbarMgr = mgr;
        this.menuItem   = item;
        }

    /**
     * The IP location is read from the menu item text at click time, so renaming the item changes
     * what is opened.
     */
    public void actionPerformed(final ActionEvent event) {

        final String ipLocation = menuItem.getText();

        // The tab is looked up on each click instead of at construction, so a replaced PlanAhead
        // tab is still reached.
        final PlanAheadTab tab = toolbarMgr.m_mainWindow.getPlanAheadTab();

        tab.openIPLocationWithCheck(ipLocation);
        }
    }
