/*
 * Toolbar listener that empties the recent IP location list of the Plan Ahead tab. It looks the
 * tab up through the toolbar manager's window on each click instead of keeping a tab reference.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clear the recently used customized IP location list.
 */
class ColorMap implements ActionListener {

    /** Main tool bar manager. */
    final MainToolbarMgr toolbarMgr;

    ColorMap(final MainToolbarMgr mgr) {
        this.toolbarMgr = mgr;
        }

    public void actionPerformed(final ActionEvent event) {
        toolbarMgr.m_mainWindow.getPlanAheadTab().clearRecentIpLocations();
        }
}
