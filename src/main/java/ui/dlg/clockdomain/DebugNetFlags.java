package ui.dlg.clockdomain;

import ui.utils.lnf.HLookAndFeel;

/**
 * What the net list of the debug wizard's nets page is built from: the look and feel's auto-expand
 * check box and whether the existing debug nets are carried into the list. The nets page rebuilds
 * its tree when one of them changes.
 */
class DebugNetFlags {
   final DebugWizard wizard;

   DebugNetFlags(DebugWizard wizard) {
      this.wizard = wizard;
   }

   /** The nets page shows the auto-expand check box of the Synthetica look and feel. */
   boolean hasSyntheticaFlag() {
      return HLookAndFeel.isSyntheticaLNF();
   }

   /** The debug nets set up before are carried into the nets to debug. */
   boolean hasCopyFlag() {
      return wizard.getDebugNetlist().hasProbes() && wizard.sourcePage.isContinueDefaultSelected();
   }
}
