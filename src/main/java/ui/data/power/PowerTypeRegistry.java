/*
 * Answers the PowerBreakdown queries from two sources. Power type ids, their groupings and the
 * classifying predicates come from the PowerCategory enum: groups are built as fresh arrays and
 * membership is checked by chains of id comparisons. Report row, table and index ids, and the
 * predicates on them, come straight from static hapwrutilsi calls. The class has no fields, so
 * every instance gives the same answers and no call order is needed.
 */
package ui.data.power;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

public class PowerTypeRegistry implements PowerBreakdown {

    @Override
    public int getClockTypeId() {
        return PowerCategory.CLOCK.getID();
    }

    @Override
    public int getLogicTypeId() {
        return PowerCategory.LOGIC.getID();
    }

    @Override
    public int getBramTypeId() {
        return PowerCategory.BRAMS.getID();
    }

    @Override
    public int getDspTypeId() {
        return PowerCategory.DSPS.getID();
    }

    @Override
    public int[] getGtTypeIds() {
        // A new six-element array on each call; isGtType also accepts GTHE4 and GTYE4, which this
        // array leaves out.
        int[] xx = new int[6];
        xx[0] = PowerCategory.GTXE2.getID();
        xx[1] = PowerCategory.GTPE2.getID();
        xx[2] = PowerCategory.GTHE2.getID();
        xx[3] = PowerCategory.GTZE2.getID();
        xx[4] = PowerCategory.GTHE3.getID();
        xx[5] = PowerCategory.GTYE3.getID();

        return xx;
    }

    @Override
    public int getTransceiverTypeId() {
        return PowerCategory.TRANSCEIVER.getID();
    }

    @Override
    public int getIoTypeId() {
        return PowerCategory.IO.getID();
    }

    @Override
    public int[] getPsTypeIds() {

        // Holds the five PS7 part ids, the same set that isPsPartType accepts, in a new array each
        // call.
        int[] xx = new int[5];
        xx[0] = PowerCategory.PT_PS7_PROCESSOR.getID();
        xx[1] = PowerCategory.PT_PS7_MEMORY.getID();
        xx[2] = PowerCategory.PT_PS7_IO.getID();
        xx[3] = PowerCategory.PT_PS7_PLL.getID();
        xx[4] = PowerCategory.PT_PS7_AXI.getID();

        return xx;
    }

    @Override
    public int[] getQuiescentTypeIds() {

        // Only the PL and PS quiescent ids; QUIESCENT and QUIESCENT_HBM, which getOtherTypeIds
        // also skips, are not included.
        int[] xx = new int[2];
        xx[0] = PowerCategory.QUIESCENT_PL.getID();
        xx[1] = PowerCategory.QUIESCENT_PS.getID();

        return xx;
    }
    
    @Override
    public boolean isPsPartType(int id) {
        return (id == PowerCategory.PT_PS7_PROCESSOR.getID()
                || id == PowerCategory.PT_PS7_MEMORY.getID()
                || id == PowerCategory.PT_PS7_IO.getID()
                || id == PowerCategory.PT_PS7_AXI.getID()
                || id == PowerCategory.PT_PS7_PLL.getID());
    }

    @Override
    public boolean isPsType(int id) {
        // The same five part ids as isPsPartType plus PS7 itself, so isPsType is true for PS7's id
        // while isPsPartType is false.
        return (id == PowerCategory.PS7.getID()
                || id == PowerCategory.PT_PS7_PROCESSOR.getID()
                || id == PowerCategory.PT_PS7_MEMORY.getID()
                || id == PowerCategory.PT_PS7_IO.getID()
                || id == PowerCategory.PT_PS7_AXI.getID()
                || id == PowerCategory.PT_PS7_PLL.getID());
    }

    @Override
    public int getSignalTypeId() {
        return PowerCategory.SIGNAL.getID();
    }

    @Override
    public int getSignalDataTypeId() {
        return PowerCategory.SIGNAL_DATA.getID();
    }

    @Override
    public int getMmcmTypeId() {
        return PowerCategory.MMCM.getID();
    }

    @Override
    public int getPllTypeId() {
        return PowerCategory.PLL.getID();
    }

    @Override
    public int getClkMgrTypeId() {
        return PowerCategory.CLKMGR.getID();
    }

    @Override
    public int getQuiescentTypeId() {
        return PowerCategory.QUIESCENT.getID();
    }

    @Override
    public int getQuiescentPlTypeId() {
        return PowerCategory.QUIESCENT_PL.getID();
    }

    @Override
    public int getQuiescentPsTypeId() {
        return PowerCategory.QUIESCENT_PS.getID();
    }

    @Override
    public int getQuiescentHbmTypeId() {
        return PowerCategory.QUIESCENT_HBM.getID();
    }

    @Override
    public int getHbmTypeId() {
        return PowerCategory.HBM.getID();
    }

    @Override
    public int getPs8TypeId() {
        return PowerCategory.PS8.getID();
    }

    @Override
    public int getStaticTypeId() {
        return PowerCategory.STATIC.getID();
    }

    @Override
    public int getHardIpTypeId() {
        return PowerCategory.HARD_IP.getID();
    }

    @Override
    public int getMaxTypeId() {
        return PowerCategory.MAX.getID();
    }

    @Override
    public int getTotalTypeCount() {
        // Returns TOTAL's id as a count, so ids are taken to run from 0 up to, but not including,
        // that value; getOtherTypeIds loops over this range.
        return PowerCategory.TOTAL.getID();
    }

    /**
     * Collects, in ascending order, each type id below TOTAL that no filter removes. For example,
     * with TOTAL's id at 40, ids 0 to 39 are tested. A quiescent id, a GT PCIe id, HARD_IP, a hard
     * IP block id or a phaser id is skipped, and any remaining id is kept unless the GT array
     * search finds it.
     */
    @Override
    public int[] getOtherTypeIds() {
        // Raw list of boxed Integers, copied into an int array once the scan ends.
        ArrayList xx = new ArrayList();

        for (int i = 0; i < getTotalTypeCount(); ++i) {
            if (i == getQuiescentTypeId() || i == getQuiescentPlTypeId() || i == getQuiescentPsTypeId() || i == getQuiescentHbmTypeId()) {
                continue;
            }
            if (isGtPcieType(i) || i == getHardIpTypeId() || isHardIpBlockType(i)) {
                continue;
            }
            if (isPhaserType(i)) {
                continue;
            }

            // Arrays.binarySearch returns a negative value when it does not locate i in
            // getGtTypeIds, and only then is i kept; a new GT array is built for every id tested.
            if (Arrays.binarySearch(getGtTypeIds(), i) < 0) {
                xx.add(i);
            }
        }

        int[] tab = new int[xx.size()];

        for (int i = 0; i < xx.size(); ++i) {
            // The cast unboxes the stored Integer.
            tab[i] = (int) xx.get(i);
        }

        return tab;
    }

    /**
     * No range check is done here; whatever PowerCategory.fromId returns for the id supplies the
     * color.
     */
    @Override
    public Color getColor(int id) { return PowerCategory.fromId(id).getColor(); }

    @Override
    public boolean isValid(int id) {
        // False only for MAX, SIGNAL, MMCM and PLL, so CLOCK's id, for example, passes; fromId is
        // called once per comparison, up to four times.
        return !PowerCategory.fromId(id).equals(PowerCategory.MAX) &&
            !PowerCategory.fromId(id).equals(PowerCategory.SIGNAL) && 
            !PowerCategory.fromId(id).equals(PowerCategory.MMCM) &&
            !PowerCategory.fromId(id).equals(PowerCategory.PLL);
    }
    
    @Override
    public boolean isReportable(int id) {
        // True for any id that is neither signal-like nor CLKMGR, and also for a listed set of
        // exceptions. Tracing: SIGNAL_CE is signal-like and not listed, so false; ILKN is
        // signal-like but listed, so true; HSADC is signal-like and not listed, so false; CLKMGR
        // is false; LOGIC passes the first clause, so true.
        PowerCategory type = PowerCategory.fromId(id);
        return (!isSignalLikeType(id) && !type.equals(PowerCategory.CLKMGR)) || type.equals(PowerCategory.SIGNAL) ||
               type.equals(PowerCategory.HSAMS) || type.equals(PowerCategory.MMCM) || type.equals(PowerCategory.PLL) ||
               type.equals(PowerCategory.ILKN) || type.equals(PowerCategory.PCIE_IP) ||  type.equals(PowerCategory.CMAC) ||
               type.equals(PowerCategory.VCU);
    }

    @Override
    public boolean isSignalLikeType(int id) {
        // Accepts exactly the nine ids that getParentTypeId maps to a parent: the three signal
        // subtypes, the four hard IP blocks, and HSADC and HSDAC.
        return (id == PowerCategory.SIGNAL_CE.getID()
                || id == PowerCategory.SIGNAL_DATA.getID()
                || id == PowerCategory.SIGNAL_SR.getID()
                || id == PowerCategory.ILKN.getID()
                || id == PowerCategory.PCIE_IP.getID()
                || id == PowerCategory.CMAC.getID()
                || id == PowerCategory.VCU.getID()
                || id == PowerCategory.HSADC.getID()
                || id == PowerCategory.HSDAC.getID());
    }

    @Override
    public boolean isGtType(int id) {
        // Eight plain GT ids; their _PCIE counterparts are checked separately by isGtPcieType.
        return (id == PowerCategory.GTHE2.getID()
                || id == PowerCategory.GTPE2.getID()
                || id == PowerCategory.GTXE2.getID()
                || id == PowerCategory.GTZE2.getID()
                || id == PowerCategory.GTHE3.getID()
                || id == PowerCategory.GTYE3.getID()
                || id == PowerCategory.GTHE4.getID()
                || id == PowerCategory.GTYE4.getID());
    }

    @Override
    public boolean isGtPcieType(int id) {
      return (id == PowerCategory.GTHE2_PCIE.getID()
              || id == PowerCategory.GTPE2_PCIE.getID()
              || id == PowerCategory.GTXE2_PCIE.getID()
              || id == PowerCategory.GTZE2_PCIE.getID()
              || id == PowerCategory.GTHE3_PCIE.getID()
              || id == PowerCategory.GTYE3_PCIE.getID()
              || id == PowerCategory.GTHE4_PCIE.getID()
              || id == PowerCategory.GTYE4_PCIE.getID());
    }

    @Override
    public int [] getGtPcieTypeIds() {
      // Lists the same eight ids that isGtPcieType accepts, in the same order, in a new array each
      // call.
      int[] ids = new int[8];
      
        ids[0] = PowerCategory.GTHE2_PCIE.getID();
        ids[1] = PowerCategory.GTPE2_PCIE.getID();
        ids[2] = PowerCategory.GTXE2_PCIE.getID();
        ids[3] = PowerCategory.GTZE2_PCIE.getID();
        ids[4] = PowerCategory.GTHE3_PCIE.getID();
        ids[5] = PowerCategory.GTYE3_PCIE.getID();
        ids[6] = PowerCategory.GTHE4_PCIE.getID();
        ids[7] = PowerCategory.GTYE4_PCIE.getID();

        return ids;
    }

    @Override
    public boolean isPcieIpType(int id) {
    	return (id == PowerCategory.PCIE_IP.getID());
    }

    @Override
    public int getParentTypeId(int id) {
        // Signal subtypes roll up to SIGNAL, hard IP blocks to HARD_IP, and HSADC or HSDAC to
        // HSAMS; for example, SIGNAL_SR yields SIGNAL's id.
        if (id == PowerCategory.SIGNAL_CE.getID() ||
                id == PowerCategory.SIGNAL_DATA.getID() ||
                id == PowerCategory.SIGNAL_SR.getID()) {
            return PowerCategory.SIGNAL.getID();
        }
        else if (id == PowerCategory.ILKN.getID() ||
                 id == PowerCategory.PCIE_IP.getID() ||
                 id == PowerCategory.CMAC.getID() ||
                 id == PowerCategory.VCU.getID()) {
            return PowerCategory.HARD_IP.getID();
        }
        else if (id == PowerCategory.HSADC.getID() || id == PowerCategory.HSDAC.getID()) {
            return PowerCategory.HSAMS.getID();
        }
        // Any other id, top-level ones such as SIGNAL included, has no parent and gets -1.
        return -1;
    }

    @Override
    public boolean isHardIpBlockType(int id) {
        // Same four ids as getHardIpBlockTypeIds; getOtherTypeIds uses this check to skip them.
        return (id == PowerCategory.ILKN.getID() ||
                id == PowerCategory.CMAC.getID() ||
                id == PowerCategory.PCIE_IP.getID() ||
                id == PowerCategory.VCU.getID());
    }

    @Override
    public int[] getHardIpBlockTypeIds() {
        int[] ids = new int[4];

        ids[0] = PowerCategory.ILKN.getID();
        ids[1] = PowerCategory.CMAC.getID();
        ids[2] = PowerCategory.PCIE_IP.getID();
        ids[3] = PowerCategory.VCU.getID();

        return ids;
    }

    /**
     * Not part of PowerBreakdown, so it is reachable only through a PowerTypeRegistry reference;
     * getOtherTypeIds uses it to drop these six ids.
     */
    public boolean isPhaserType(int id) {
        return (id == PowerCategory.PHASERREF.getID()
                || id == PowerCategory.PHASERCTRL.getID()
                || id == PowerCategory.INFIFO.getID()
                || id == PowerCategory.OUTFIFO.getID()
                || id == PowerCategory.PHASERIN.getID()
                || id == PowerCategory.PHASEROUT.getID());
    }

    @Override
    public int getSummaryIndex() {
        // From here on, every getter is a static native call that ignores instance state, so its
        // value comes from the native layer rather than from PowerCategory.
        return hapwrutilsi.HAPWRBreakdown_getSummaryIndex();
    }

    @Override
    public int getInstanceIndex() {
        return hapwrutilsi.HAPWRBreakdown_getInstanceIndex();
    }

    @Override
    public int getDoubleIndex() {
        return hapwrutilsi.HAPWRBreakdown_getDoubleIndex();
    }

    @Override
    public int getStringIndex() {
        return hapwrutilsi.HAPWRBreakdown_getStringIndex();
    }

    @Override
    public int getCategoryGroupId() {
        return hapwrutilsi.HAPWRBreakdown_getCategoryGroupId();
    }

    @Override
    public int getIoGroupId() {
        return hapwrutilsi.HAPWRBreakdown_getIoGroupId();
    }

    @Override
    public int getSubCategoryGroupId() {
        return hapwrutilsi.HAPWRBreakdown_getSubCategoryGroupId();
    }

    @Override
    public int getResourceTableId() {
        return hapwrutilsi.HAPWRBreakdown_getResourceTableId();
    }

    @Override
    public int getPhysicalTableId() {
        return hapwrutilsi.HAPWRBreakdown_getPhysicalTableId();
    }

    @Override
    public int getDeviceRowId() {
        return hapwrutilsi.HAPWRBreakdown_getDeviceRowId();
    }

    @Override
    public int getApxRowId() {
        return hapwrutilsi.HAPWRBreakdown_getApxRowId();
    }

    @Override
    public int getUserSuppliedRowId() {
        return hapwrutilsi.HAPWRBreakdown_getUserSuppliedRowId();
    }

    @Override
    public int getUnspecifiedRowId() {
        return hapwrutilsi.HAPWRBreakdown_getUnspecifiedRowId();
    }

    @Override
    public int getResourceGroupId() {
        return hapwrutilsi.HAPWRBreakdown_getResourceGroupId();
    }

    @Override
    public int getAliasRowId() {
        return hapwrutilsi.HAPWRBreakdown_getAliasRowId();
    }

    @Override
    public int getAliasTargetRowId() {
        return hapwrutilsi.HAPWRBreakdown_getAliasTargetRowId();
    }

    @Override
    public int getFirstMergedRowId() {
        return hapwrutilsi.HAPWRBreakdown_getFirstMergedRowId();
    }

    @Override
    public int getSecondMergedRowId() {
        return hapwrutilsi.HAPWRBreakdown_getSecondMergedRowId();
    }

    @Override
    public int getMergedParentRowId() {
        return hapwrutilsi.HAPWRBreakdown_getMergedParentRowId();
    }

    @Override
    public int[] getCategoryRowIds() {
        return hapwrutilsi.HAPWRBreakdown_getCategoryRowIds();
    }

    @Override
    public int[] getIoRowIds() {
        return hapwrutilsi.HAPWRBreakdown_getIoRowIds();
    }

    @Override
    public int[] getSubCategoryRowIds() {
        return hapwrutilsi.HAPWRBreakdown_getSubCategoryRowIds();
    }

    @Override
    public int[] getResourceRowIds() {
        return hapwrutilsi.HAPWRBreakdown_getResourceRowIds();
    }

    @Override
    public int[] getClockRowIds() {
        return hapwrutilsi.HAPWRBreakdown_getClockRowIds();
    }

    @Override
    public boolean isEmpty(int id) {
        // The id is passed to the native layer unchanged; the Java side does no range check.
        return hapwrutilsi.HAPWRBreakdown_isEmpty(id);
    }

    @Override
    public boolean isClockCategory(int id) {
        return hapwrutilsi.HAPWRBreakdown_isClockCategory(id);
    }

    @Override
    public boolean isHidden(int id) {
        return hapwrutilsi.HAPWRBreakdown_isHidden(id);
    }

    @Override
    public boolean isExcludedRow(int id) {
        return hapwrutilsi.HAPWRBreakdown_isExcludedRow(id);
    }

    @Override
    public boolean isShownWhenNonZero(int id) {
        return hapwrutilsi.HAPWRBreakdown_isShownWhenNonZero(id);
    }

    @Override
    public boolean isCollapsed(int id) {
        return hapwrutilsi.HAPWRBreakdown_isCollapsed(id);
    }
}
