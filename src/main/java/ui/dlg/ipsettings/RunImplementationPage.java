/*
 * Implementation run page, built from the project's implementation run and the 32 size run icon.
 * Its report tab is only a label in a border-layout panel, and cancel does nothing.
 */
package ui.dlg.ipsettings;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;

import ui.icon.HIcon;
import ui.utils.swing.panel.HPanel;

public class RunImplementationPage extends RunPage
{
   public RunImplementationPage(ProjectSettingsDialog page, String pageId)
   {
      super(pageId, HIcon.RUN_IMPLEMENTATION.get32Icon(), page.getProject().getImplRun(), page );
   }

   @Override
   public Component createReportTab()
   {
     HPanel panel = new HPanel(new BorderLayout());
     panel.add(new JLabel("Implemenation"));
     return panel;
   }

   @Override
   protected void onCancel()
   {
   }
}
