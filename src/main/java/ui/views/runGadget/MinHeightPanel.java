package ui.views.runGadget;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.data.experiment.ExperimentRun;

/**
 * A panel that enables setting a minimum height.
 */
@SuppressWarnings("serial")
class MinHeightPanel extends JPanel {
   /**
    * An instance that is owned by the panel.
    */
   MinHeightPanel(final RunGadgetPanel newOwner, final LayoutManager layout,
         final ExperimentRun newRun) {
      super(layout);
      owner = newOwner;
      run = newRun;
   }

   /**
    * Overrides the preferred size to offer a minimum size.
    * 
    * @return The preferred size for a pane.
    */
   @Override
   public Dimension getPreferredSize() {
      final Dimension size = super.getPreferredSize();
      // The height is raised to at least TAB_WIDTH only while the run is running; a finished run
      // keeps its natural height, so the panel can shrink once the run ends.
      if (run.isRunning() && (size.height < RunGadgetPanel.TAB_WIDTH)) {
         size.height = RunGadgetPanel.TAB_WIDTH;
      }
      return size;
   }

   /**
    * The run gadget panel that owns this panel.
    */
   final RunGadgetPanel owner;

   /**
    * The run shown in this panel.
    */
   final ExperimentRun run;
}
