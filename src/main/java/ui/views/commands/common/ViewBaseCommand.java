/*
 * Abstract command base for a project tab that passes either the tab context or its provider
 * interface unchanged to ViewCommand.
 */
package ui.views.commands.common;

import ui.views.IViewContextProvider;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * A command of a project tab, made from the tab or from its provider interface.
 */
public abstract class ViewBaseCommand extends ViewCommand {

    public ViewBaseCommand(ViewContext2 context) {
        super(context);
    }

    public ViewBaseCommand(IViewContextProvider context) {
        super(context);
    }
}
