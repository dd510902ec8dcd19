/*
 * Drop-down command menu whose items are the constraint category menus built by the shared timing
 * context. It can be created from an explicit icon, name and resource, or from a command's icon,
 * caption and resource.
 */
package ui.views.timing.constraints2;

import java.awt.Dimension;

import javax.swing.Icon;

import ui.frmwork.Command;
import ui.frmwork.resource.HResource;
import ui.utils.CommandDropDownMenu;
import ui.views.BaseTab;

public class ConstraintMenu extends CommandDropDownMenu {

    final TimingContext context;

    ConstraintMenu(TimingContext context, BaseTab window, Icon icon, String name, HResource resource) {
        super(window, icon, name, resource, null);
        this.context = context;
    }

    ConstraintMenu(TimingContext context, BaseTab window, Command command) {
        super(window, command.getIconSpec().getIcon(), command.getCaption(), command.getResource(), null);
        this.context = context;
    }

    /**
     * Adds menu items to the menu.
     */
    protected void createMenuItems() {
        // The base drop-down menu calls this to fill itself; true is the same second argument the
        // tree popup passes for its create submenu.
        context.addCategoryMenus(this, true);
    }

    /**
     * Returns the base class size as it is.
     */
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        return dim;
    }

}
