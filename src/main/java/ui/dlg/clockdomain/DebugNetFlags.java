/*
 * Keeps only the wizard and asks its pages on every call, so each answer follows the current
 * selection and source pages.
 */
package ui.dlg.clockdomain;

/**
 * What the net list of the debug wizard's nets page is built from: the selected nets chosen on the
 * selection page and whether the existing debug nets are carried into the list. The nets page
 * rebuilds its tree when one of them changes.
 */
class DebugNetFlags {
   final DebugWizard wizard;

   DebugNetFlags(DebugWizard wizard) {
      this.wizard = wizard;
   }

   /** The selected nets are chosen on the selection page. */
   boolean hasSyntheticaFlag() {
      return wizard.selectionPage.isSelectedChosen();
   }

   /** The debug nets set up before are carried into the nets to debug. */
   boolean hasCopyFlag() {
      // Both must hold: the existing netlist has probes and the source page has its
      // continue-default choice selected; either one alone gives false.
      return wizard.getDebugNetlist().hasProbes() && wizard.sourcePage.isContinueDefaultSelected();
   }
}
