/*
 * Holds a per-floorplan native object, created in the constructor and freed in deleteCObject, and
 * answers pin-count, IO-standard, voltage and special-site questions about an IoBank. It does this
 * by passing its own pointer and the bank's pointer to iopli. Vector results are created empty on
 * the Java side and filled by the native call, so each call returns a new vector.
 */
package ui.data.device;

import ui.data.Floorplan;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.FloatVector;
import ui.data.device.collections.IOStandardVector;
import ui.data.device.collections.SiteVector;

public class IoBankInfo extends OwnedNativeObject {

    public IoBankInfo(Floorplan fp) {
        super(iopli.new_IOBankInfo(fp.getCPtr()), true);
    }

    @Override
    public void deleteCObject() {
        iopli.delete_IOBankInfo(m_cPtr);
    }

    public int getPinCount(IoBank bank) {
        return bank.getPinCount();
    }

    /**
     * Total pins minus user pins; for example, a bank of 52 pins with 48 user pins gives 4.
     */
    public int getNonUserPinCount(IoBank bank) {
        return getPinCount(bank) - getTotalUserPinCount(bank);
    }

    public int getTotalUserPinCount(IoBank bank) {
        // The native count is narrowed to int by the cast, as in the three user-pin counts below.
        return (int) iopli.IOBankInfo_getTotalUserPinCount(m_cPtr, bank.getCPtr());
    }

    public int getProhibitedUserPinCount(IoBank bank) {
        return (int) iopli.IOBankInfo_getProhibitedUserPinCount(m_cPtr, bank.getCPtr());
    }

    public int getAssignedUserPinCount(IoBank bank) {
        return (int) iopli.IOBankInfo_getAssignedUserPinCount(m_cPtr, bank.getCPtr());
    }

    public int getAvailableUserPinCount(IoBank bank) {
        return (int) iopli.IOBankInfo_getAvailableUserPinCount(m_cPtr, bank.getCPtr());
    }

    public IOStandardVector getIoStdsUsed(IoBank bank) {
        IOStandardVector ret = new IOStandardVector();
        // Argument order is this object, then the target vector, then the bank; getSpecialSites
        // passes the clock region before the vector.
        iopli.IOBankInfo_getIOStdsUsed(m_cPtr, ret.getCPtr(), bank.getCPtr());
        return ret;
    }

    public FloatVector getVrefUsed(IoBank bank) {
        FloatVector ret = new FloatVector();
        iopli.IOBankInfo_getVrefUsed(m_cPtr, ret.getCPtr(), bank.getCPtr());
        return ret;
    }

    public FloatVector getVccoUsed(IoBank bank) {
        FloatVector ret = new FloatVector();
        iopli.IOBankInfo_getVccoUsed(m_cPtr, ret.getCPtr(), bank.getCPtr());
        return ret;
    }

    public SiteVector getSpecialSites(ClockRegion clockRegion) {
        SiteVector ret = new SiteVector();
        // Here the clock region comes before the output vector, unlike the bank queries above.
        iopli.IOBankInfo_getSpecialSites(m_cPtr, clockRegion.getCPtr(), ret.getCPtr());
        return ret;
    }
}
