/*
 * A prohibit command that passes true to AbstractProhibitCommand and is registered under the
 * handler name SetProhibit.
 */
package ui.views.commands;

import ui.views.ViewContext;

public class SetProhibitCommand extends AbstractProhibitCommand
{
    public SetProhibitCommand(ViewContext wp)
    {
        super(wp, true);
    }
    @Override
    public String getHandlerName()
    {
        return "SetProhibit";
    }
}
