/*
 * Moves keyboard focus into whichever tab becomes selected in the pulse width dialog's tabbed
 * pane, by passing the selected component to SwingUtils.smartFocus on every change event.
 */
package ui.dlg.report2;

///////////////////////////////////////////////////////////////////////////

class PulseWidthTabListener implements javax.swing.event.ChangeListener
{
   final ui.utils.swing.tabs.TabbedPane tabbedPane;
   final PulseWidthReportDialog dialog;

   PulseWidthTabListener(PulseWidthReportDialog dialog,
                         ui.utils.swing.tabs.TabbedPane tabbedPane)
   {
      this.dialog = dialog;

      this.tabbedPane = tabbedPane;
   }

   @Override
   public void stateChanged(javax.swing.event.ChangeEvent e)
   {
      ui.utils.swing.SwingUtils.smartFocus(tabbedPane.getSelectedComponent());
   }
}
// PulseWidthTabListener
