/*
 * Builds the horizontal toolbar for the timing path view, labelling its buttons and save button
 * with the owning view's tab title. The layout is built only once the owner reference is stored,
 * because building the toolbar reads it.
 */
package ui.views.timingpath;

import javax.swing.SwingConstants;
import ui.utils.ToolBar;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.ReportContainer;
import ui.utils.swing.report.ReportTreeView;
import ui.views.ViewType;

class TimingPathToolBarPanel extends ReportTreeView
{
   final TimingPathView owner;


   public TimingPathToolBarPanel(TimingPathView owner, ReportContainer parent, NavigatorTree navigator)
   {
      super(parent, navigator);
      this.owner = owner;
      // Runs after owner is assigned, so createToolBar can now reach the owner's tab title instead
      // of returning null.
      buildLayout();
   }



      @Override
      protected ToolBar createToolBar()
      {
         if (owner == null) return null; // built again once bound
         m_toolBar = new ToolBar(ViewType.TIMING_RESULTS, getDocument().getBaseTab());
         m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
         addToolBarButtons(this.owner.getTabTitle());
         addSaveButton(this.owner.getTabTitle());

         return m_toolBar;
      }
}
