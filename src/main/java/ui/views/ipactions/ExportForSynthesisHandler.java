/*
 * Command whose run opens the synthesis export dialog. Its availability check returns false, and
 * canShow reports that same result.
 */
package ui.views.ipactions;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class ExportForSynthesisHandler extends ViewCommand
{
    public ExportForSynthesisHandler(ViewContext2 wp)
    {
        super(wp);
    }

    public boolean canShow()
    {
        return canRun();
    }

    protected boolean canRun()
    {
        return false;
    }

    @Override
    public String getHandlerName()
    {
        return "ExportForSynthesis";
    }

    protected void run()
    {
        new ExportForSynthesisDialog(wp).showDialog();
    }

}
