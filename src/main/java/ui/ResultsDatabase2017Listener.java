/*
 * Launches Tracker on the 2017.1 results database folder chosen by the local time-zone
 * abbreviation, deferred onto the Swing event thread.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.tracker.TrackerMain;
import ui.utils.Strings;
import ui.utils.TimeUtils;

class ResultsDatabase2017Listener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 ResultsDatabase2017Listener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 /**
  * Launch Tracker on the 2017.1 results database for the local site
  */
 public void actionPerformed(ActionEvent e)
 {
   SwingUtilities.invokeLater(() -> {
     // Launch the path for Tracker
     String timeZoneString = TimeUtils.getAbbreviatedTimeZone();
     // A missing or invalid abbreviation falls back to PST, which keeps the default folder.
     if (!Strings.isValid(timeZoneString))
     {
       timeZoneString = "PST";
     }
     String defaultString = "/proj/xsjdent/Gui_Results_Database/2017.1/";
     // Only MST and IST choose other roots; PST and any other zone, such as EST or CET, keep the
     // default folder.
     if (timeZoneString.equals("MST"))
     {
       defaultString = "/proj/xcodent/Gui_Results_Database/2017.1/";
     }
     else if (timeZoneString.equals("IST"))
     {
       defaultString = "/proj/xhddent/Gui_Results_Database/2017.1/";
     }
     TrackerMain.launchForPath(defaultString);
   });
 }

}
