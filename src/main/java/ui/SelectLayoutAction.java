/*
 * Applies one saved layout by name: each click asks the base tab's toolbar manager to select the
 * layout captured at construction, so each listed layout has its own action.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SelectLayoutAction extends AbstractAction {

    final MainWinMenuMgr menuMgr;

    /** Name of the layout to select. */
    final String layoutName;

    SelectLayoutAction(final MainWinMenuMgr    mgr,
                       final String            name) {
        super();
        this.menuMgr           = mgr;
        this.layoutName        = name;
    }

    public void actionPerformed(final ActionEvent event) {
        menuMgr.getBaseTab().getToolbarMgr().selectLayout(layoutName);
    }
}
