/*
 * Moves keyboard focus into whichever tab becomes selected in a report timing dialog's tabbed
 * pane, by passing the selected component to SwingUtils.smartFocus on each change event.
 */
package ui.dlg.report2;

///////////////////////////////////////////////////////////////////////////

class PanelTabListener implements javax.swing.event.ChangeListener
{
   final ui.utils.swing.tabs.TabbedPane tabbedPane;

   final ReportTimingDialog host;

   PanelTabListener(ReportTimingDialog host,
                    ui.utils.swing.tabs.TabbedPane tabbedPane)
   {
      this.host = host;

      this.tabbedPane = tabbedPane;
   }

   @Override
   public void stateChanged(javax.swing.event.ChangeEvent e)
   {
      ui.utils.swing.SwingUtils.smartFocus(
         tabbedPane.getSelectedComponent());
   }
}
// PanelTabListener
