package ui.views.runGadget;

import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel that overrides getInsets.
 */
@SuppressWarnings("serial")
class InsetPanel extends JPanel {
   /**
    * A instance that is owned by the panel.
    */
   InsetPanel(final RunGadgetPanel newOwner) {
      super();
      owner = newOwner;
   }

   /**
    * Returns the default insets.
    * 
    * @return The insets.
    */
   @Override
   public Insets getInsets() {
      // The inherited insets are returned as they are; this override keeps one place to alter the
      // panel's insets.
      final Insets insets = super.getInsets();
      return insets;
   }

   /**
    * The run gadget panel that owns this panel.
    */
   final RunGadgetPanel owner;
}
