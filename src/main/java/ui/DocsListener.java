/*
 * Opens documentation in one of three ways, chosen by run mode: a documentation hub in standalone
 * lab-tools mode, an HTML page under the system-view URL, or otherwise a doc page by query string.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;
import ui.utils.HSystem;

class DocsListener implements ActionListener
{
 //
 // PRIVATE MEMBERS
 //

 final MainWindow mainWindow;


 //
 // CONSTRUCTORS
 //

 DocsListener(MainWindow mainWindow)
 {
   this.mainWindow = mainWindow;
 }


 //
 // PUBLIC METHODS
 //

 public void actionPerformed(ActionEvent e)
 {
   // OPEN_PDF_WITH_DOCNAV is read with true as its fallback, so the hub is the choice unless the
   // preference says otherwise.
   if (HSystem.isLabtoolsStandaloneMode() && Preferences.getInstance().getPreference("OPEN_PDF_WITH_DOCNAV", true))
   {
     HSystem.getEnvUtils().openDOCNAVHub(mainWindow.getFrame(), "programming_and_debug");
   }
   else if (HSystem.isSystemViewMode())
   {
     String url = HSystem.getSystemViewUrl() + "docs";
     HSystem.getEnvUtils().openHTML(mainWindow, url);
   }
   else
   {
     mainWindow.openDocPage("t=vivado+docs");
   }
 }

}
