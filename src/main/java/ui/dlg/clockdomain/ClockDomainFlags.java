/*
 * Reads wizard state through its pages and keeps nothing of its own, so every call reflects the
 * pages as they are at that moment.
 */
package ui.dlg.clockdomain;

/**
 * The debug wizard's nets: whether the unassigned debug nets are chosen on the selection page, and
 * whether a net to debug still lacks a clock domain.
 */
class ClockDomainFlags {
   final DebugWizard wizard;

   ClockDomainFlags(DebugWizard wizard) {
      this.wizard = wizard;
   }

   /** The unassigned debug nets are chosen on the selection page. */
   boolean hasClockDomains() {
      return wizard.selectionPage.isUnassignedChosen();
   }

   /** Some net to debug has no clock domain yet. */
   boolean needsClockDomainPage() {
      // A nets page whose tree is not built yet counts as having no net without a domain, so the
      // result is false.
      return wizard.netPage.netTree != null && wizard.netPage.netTree.getNetsWithoutClockDomain() > 0;
   }
}
