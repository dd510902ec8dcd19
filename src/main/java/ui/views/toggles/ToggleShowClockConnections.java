/*
 * Flips the SHOW_CLOCK_CONNECTIONS preference; the command is always enabled, and its handler name
 * is the class's simple name.
 */
package ui.views.toggles;

import ui.frmwork.Preferences;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class ToggleShowClockConnections extends FloorplanBaseCommand
{
  public ToggleShowClockConnections(ViewContext context)
  {
    super(context);
  } // ToggleShowClockConnections()

  @Override
  public boolean canRun()
  {
    return true;
  } // canRun()

  @Override
  public void run()
  {
    Preferences pref = Preferences.getInstance();
    // An unset preference reads as false, so the first run stores true.
    boolean b = pref.getPreference("SHOW_CLOCK_CONNECTIONS", false);
    pref.setPreference("SHOW_CLOCK_CONNECTIONS", !b);
  } // run()

  @Override
  public String getHandlerName()
  {
    return getClass().getSimpleName();
  }
} // class ToggleShowClockConnections
