/*
 * Wraps a native diagnostic report built from a SignalResolver. Each getter asks the native report
 * directly for the diagnosis, the perfect partner bus or the analyzed differential pair type. The
 * resolver is held in a field, so it stays reachable for as long as this report is.
 */
package ui.data.signal;

import ui.data.common.OwnedNativeObject;
import ui.data.device.DiffPairType;

/**
 * Diagnostic info re signal bus.
 *
 */
class BusReport extends OwnedNativeObject
{
    public BusReport( SignalResolver owner) {
        super(signali.new_BusReport( owner.getCPtr()), true);
        m_owner = owner;
    }

    @Override
    public void deleteCObject() { signali.delete_BusReport( m_cPtr); }

    public BusReportDiagnosis getDiagnosis() {
        return BusReportDiagnosis.fromId( signali.BusReport_getDiagnosis(m_cPtr));
    }

    public SignalBus getPerfectPartner() {
        final long partnerPtr = signali.BusReport_getPerfectPartner(m_cPtr);
        // A zero pointer means the native report found no partner, so null is returned instead of
        // a wrapper.
        if ( partnerPtr == 0)
            return null;
        return new SignalBus( partnerPtr);
    }

    public DiffPairType getAnalyzedDPT()
    {
        return DiffPairType.fromId( signali.BusReport_getAnalyzedDPT( m_cPtr));
    }
    
    final SignalResolver m_owner;
}
