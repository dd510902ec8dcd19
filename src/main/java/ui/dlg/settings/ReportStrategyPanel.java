package ui.dlg.settings;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

/**
 * Panel that fixes its preferred height at 27 scaled units and keeps the computed width.
 */
class ReportStrategyPanel 
   extends JPanel 
{
   final RunSettingsPage owner;
   
   /**
    * Fixes the preferred height of the strategy panel, 
    * so that combo box height is restricted.
    */
   ReportStrategyPanel(final RunSettingsPage owner, final LayoutManager layout)
   {
      super(layout);
      this.owner = owner;
   }

   @Override
   public Dimension 
   getPreferredSize() 
   {
      final Dimension d = super.getPreferredSize();
      d.height = SwingUtils.scaleSize(27.0F); 
      return d;
   }

};
