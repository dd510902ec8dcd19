/*
 * Removes one named layout: a click drops the name from the toolbar manager first and then from
 * the registry. The name is fixed at construction, so each removable layout needs its own action.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.views.WindowLayoutsManager;

class RemoveLayoutAction extends AbstractAction {

    final MainWinMenuMgr     menuMgr;

    /** Name of the layout to remove. */
    final String             layoutName;

    /** The repository that has the saved layouts state for remove. */
    final WindowLayoutsManager layoutRegistry;

    RemoveLayoutAction(final MainWinMenuMgr           mgr,
                       final String                   name,
                       final WindowLayoutsManager     layouts
                       )
        {
        super();

        this.menuMgr        = mgr;
        this.layoutName     = name;
        this.layoutRegistry = layouts;
        }

    public void actionPerformed(final ActionEvent event) {
        // Both calls use the same name, which keeps the toolbar's layout list and the registry in
        // step.
        menuMgr.getBaseTab().getToolbarMgr().removeLayout(layoutName);
        layoutRegistry.removeLayout(layoutName);
    }
}
