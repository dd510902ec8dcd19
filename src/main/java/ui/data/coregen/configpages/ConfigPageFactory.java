/*
 * Turns a page name into its configuration panel, matching the name without regard to case.
 */
package ui.data.coregen.configpages;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.businterface.CustomWidgetPanel;

public class ConfigPageFactory
{
	public static CustomWidgetPanel createPage(String pageName, HACGCJModel m, HACGCGuiCustomWidget w)
	{
		if (pageName.equalsIgnoreCase("IOConfigPage"))
        {
            return new IoConfigPage(m , w);
        }
        else if (pageName.equalsIgnoreCase("MainPage"))
        {
            return new EverstaPage(m,w);
        }
        else if (pageName.equalsIgnoreCase("ClockPage"))
        {
            return new ClockingPage(m,w);
        }
        else if (pageName.equalsIgnoreCase("SysmonPage"))
        {
            return new ParamTreePanel(m,w);
        }
        else 
        {
            // Unknown names give null, so callers must check the result before using it.
            return null;
        }
	}
}
