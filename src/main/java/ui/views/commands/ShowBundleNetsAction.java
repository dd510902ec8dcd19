/*
 * Toggles whether bundle nets are drawn in the floorplan. It flips the stored BUNDLE_NET
 * visibility preference, then redraws the floorplan, updates the main window and refreshes
 * whichever settings dialog HSystem selects.
 */
package ui.views.commands;

import ui.dlg.options.HostSettingsDialog;
import ui.dlg.settings.SettingsDialog;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;
import ui.utils.HSystem;
import ui.views.ViewContext;

public class ShowBundleNetsAction extends FloorplanBaseCommand
{
    public ShowBundleNetsAction(ViewContext context)
    {
        super(context);
    }

    public boolean canRun()
    {
        return true;
    }

    public boolean canShow()
    {
        return !wp.getDesign().isEmpty();
    }

    public void run()
    {
        Preferences prefs = Preferences.getInstance();
        boolean show = prefs.isVisible(RenderElement.BUNDLE_NET);
        // The new value is the inverse of the current one, so each run switches between shown and
        // hidden.
        prefs.setVisible(RenderElement.BUNDLE_NET, !show, true);
        getFloorplan().refresh();
        m_mainWindow.updateAll();
        // Keeps an open settings dialog in step with the preference that was just changed.
        if (HSystem.showMergedSettings()) SettingsDialog.updateIfShown();
        else HostSettingsDialog.updateIfShown();
    }

    public String getHandlerName()
    {
        return "ShowBundleNets";
    }
}
