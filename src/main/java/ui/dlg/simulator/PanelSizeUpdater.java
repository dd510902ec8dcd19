/*
 * Sizes a panel inside a scroll pane. The panel's preferred size becomes its parent's current size
 * but never less than the panel's minimum, and then the scroll pane is revalidated and repainted.
 */
package ui.dlg.simulator;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

class PanelSizeUpdater implements Runnable
{
   final JPanel panel;
   final JScrollPane scrollPane;
   final ImplementationOptionsPanel owner;

   PanelSizeUpdater( final ImplementationOptionsPanel _owner, final JPanel panel, final JScrollPane scrollPane )
   {
      owner = _owner;
      this.panel = panel;
      this.scrollPane = scrollPane;
   }

   public void run()
   {
      Dimension minSize = panel.getMinimumSize();
      Dimension size = panel.getParent().getSize();
      // Each axis is handled on its own. For example, a parent of 300x500 and a minimum of 400x200
      // give 400x500.
      final int width = Math.max( size.width, minSize.width );
      final int height = Math.max( size.height, minSize.height );
      panel.setPreferredSize( new Dimension( width, height ) );
      scrollPane.revalidate();
      scrollPane.repaint();
   }
}
