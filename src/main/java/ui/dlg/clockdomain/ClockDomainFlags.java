package ui.dlg.clockdomain;

/**
 * The clock domains of the debug wizard's nets: whether clock nets are known to offer as clock
 * domains, and whether a net to debug still lacks one.
 */
class ClockDomainFlags {
   final DebugWizard wizard;

   ClockDomainFlags(DebugWizard wizard) {
      this.wizard = wizard;
   }

   /** Clock nets are known to offer as clock domains. */
   boolean hasClockDomains() {
      return wizard.clockDomainNets != null && !wizard.clockDomainNets.isEmpty();
   }

   /** Some net to debug has no clock domain yet. */
   boolean needsClockDomainPage() {
      return wizard.netPage.netTree != null && wizard.netPage.netTree.getNetsWithoutClockDomain() > 0;
   }
}
