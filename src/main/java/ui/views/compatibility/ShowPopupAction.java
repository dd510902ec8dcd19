/*
 * Opens a context menu with the panel's add page, group, parameter and text buttons. It is placed
 * directly below the component that fired the action by offsetting it by that component's
 * preferred height.
 */
package ui.views.compatibility;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;

class ShowPopupAction extends AbstractAction {
    final GuiCustomizationTreePanel panel;

    ShowPopupAction(GuiCustomizationTreePanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Component component = (Component) e.getSource();
        JPopupMenu popup = new ContextMenu();
        popup.add(panel.addPageButton);
        popup.add(panel.addGroupButton);
        popup.add(panel.addParameterButton);
        popup.add(panel.addTextButton);
        popup.show(component, 0, (component.getPreferredSize()).height);
    }
}
