/*
 * Wraps one native calibration record, reached through the pointer held in m_cPtr, and exposes it
 * to the user interface. Nearly every method passes that pointer, plus any index or flag
 * arguments, to a matching static call on lthwdatai and returns the result unchanged. A few
 * methods work out their result in Java instead: the cell-name fallback, calibration state read
 * from the main status text, the PASS/FAIL text, rank presence, and null results when the native
 * side hands back a zero pointer. The naming, kind and Tcl methods required by Selectable and
 * TclAnyAccessor are built from these getters. The highlighted flag is the only state kept on the
 * Java side.
 */
package ui.data.labtools.mig;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.collections.StringVector;
import ui.data.labtools.LabDevice;
import ui.data.labtools.lthwdatai;

/**
 * Apart from the highlighted flag, the class keeps no fields of its own, so each query reads the
 * native record again at the moment it is called.
 */
public class CalibrationData extends NativeObject implements Selectable, TclAnyAccessor
{
	/**
	 * Set and read only in Java and never passed to the native side; it starts false for every new
	 * wrapper.
	 */
	private boolean highlighted = false;
	
	public CalibrationData(long cPtr)
	{
		super(cPtr);
	}

	public String getDisplayName()
	{
		return lthwdatai.HWMIG_getDisplayName(m_cPtr);
	}

	/**
	 * compareTo returning 0 means an exact, case-sensitive match, so only the literal "N/A" is
	 * replaced by "MIG"; "n/a" or any other value is returned as the native side gave it.
	 */
	public String getCellName()
	{
		String result = lthwdatai.HWMIG_getCellName(m_cPtr);
		if (result.compareTo("N/A") == 0) {
			result = "MIG";
		}
		return result;
	}

	public String getHandle()
	{
		return lthwdatai.HWMIG_getHandle(m_cPtr);
	}

	public String getCoreId()
	{
		return lthwdatai.HWMIG_getCoreID(m_cPtr);
	}

	public String getUserLabel()
	{
		return lthwdatai.HWMIG_getUserLabel(m_cPtr);
	}

	/**
	 * A zero pointer from the native side means there is no device and gives null. Any other value
	 * is wrapped in a new LabDevice on each call, so two calls return two distinct objects.
	 */
	public LabDevice getDevice()
	{
		long r = lthwdatai.HWMIG_getDevice(m_cPtr);
		return 0 != r ? new LabDevice(r) : null;
	}

	public boolean isOutOfDate()
	{
		return lthwdatai.HWMIG_isMIGOutOfDate(m_cPtr);
	}

	public boolean usesSlotsNotRanks()
	{
		return lthwdatai.HWMIG_useSlotsAndNotRanks(m_cPtr);
	}
	/**
	 * Each of these one-line queries forwards its arguments unchanged and adds no checks on the
	 * Java side, so index ranges are whatever the native side accepts.
	 */
	public boolean isValid() { return lthwdatai.HWMIG_isValid(m_cPtr); }
	public boolean isRunning() { return lthwdatai.HWMIG_isRunning(m_cPtr); }
	public boolean isLocalSource() { return lthwdatai.HWMIG_isLocalSource(m_cPtr); }
	public boolean isAtBreakpoint() { return lthwdatai.HWMIG_isAtBreakpoint(m_cPtr); }
	public boolean hasError() { return lthwdatai.HWMIG_hasError(m_cPtr); }
	public boolean isDisabled() { return lthwdatai.HWMIG_isDisabled(m_cPtr); }
	public boolean isExecutable() { return lthwdatai.HWMIG_isExecutable(m_cPtr); }
	public boolean isAutoRefreshStopped() { return lthwdatai.HWMIG_isAutoRefreshStopped(m_cPtr); }
	public void setAutoRefreshActive(boolean active) { lthwdatai.HWMIG_setAutoRefreshActive(m_cPtr, active); }
	public boolean isLocked() { return lthwdatai.HWMIG_isLocked(m_cPtr); }
	public boolean isEditable() { return lthwdatai.HWMIG_isEditable(m_cPtr); }
	public boolean canFetch() { return lthwdatai.HWMIG_canFetch(m_cPtr); }
	public boolean hasBitValues() { return lthwdatai.HWMIG_hasBitValues(m_cPtr); }
	public boolean isDashboardOpen() { return lthwdatai.HWMIG_isDashboardOpen(m_cPtr); }
	public boolean isAvailable() { return lthwdatai.HWMIG_isAvailable(m_cPtr); }
	public boolean isMarginAnalysisUnavailable() { return lthwdatai.HWMIG_isMarginAnalysisUnavailable(m_cPtr); }
	public boolean usesSlotSections() { return lthwdatai.HWMIG_usesSlotSections(m_cPtr); }
	public boolean isSimplePatternPassed(int index, boolean perRank) { return lthwdatai.HWMIG_isSimplePatternPassed(m_cPtr, index, perRank); }
	public boolean isComplexPatternPassed(int index, boolean perRank) { return lthwdatai.HWMIG_isComplexPatternPassed(m_cPtr, index, perRank); }
	public int getNumBits() { return lthwdatai.HWMIG_getNumBits(m_cPtr); }
	public int getNumSlots() { return lthwdatai.HWMIG_getNumSlots(m_cPtr); }
	public int getNumSlotColumns() { return lthwdatai.HWMIG_getNumSlotColumns(m_cPtr); }
	public int getNumRankRows() { return lthwdatai.HWMIG_getNumRankRows(m_cPtr); }
	/**
	 * The Left, Center and Right getters come in lane, bit, rank and slot forms that share the
	 * same argument shapes, so the three positions for one element are read with identical
	 * arguments.
	 */
	public int getLaneLeft(int lane, boolean simplePattern) { return lthwdatai.HWMIG_getLaneLeft(m_cPtr, lane, simplePattern); }
	public int getBitLeft(int lane, int bit, boolean simplePattern) { return lthwdatai.HWMIG_getBitLeft(m_cPtr, lane, bit, simplePattern); }
	public int getRankLeft(int rank, int row, boolean simplePattern, boolean inverted, boolean flag) { return lthwdatai.HWMIG_getRankLeft(m_cPtr, rank, row, simplePattern, inverted, flag); }
	public int getSlotLeft(int rank, int slot, int row, boolean simplePattern, boolean inverted, boolean flag) { return lthwdatai.HWMIG_getSlotLeft(m_cPtr, rank, slot, row, simplePattern, inverted, flag); }
	public int getLaneCenter(int lane, boolean simplePattern) { return lthwdatai.HWMIG_getLaneCenter(m_cPtr, lane, simplePattern); }
	public int getBitCenter(int lane, int bit, boolean simplePattern) { return lthwdatai.HWMIG_getBitCenter(m_cPtr, lane, bit, simplePattern); }
	public int getRankCenter(int rank, int row, boolean simplePattern, boolean inverted, boolean flag) { return lthwdatai.HWMIG_getRankCenter(m_cPtr, rank, row, simplePattern, inverted, flag); }
	public int getSlotCenter(int rank, int slot, int row, boolean simplePattern, boolean inverted, boolean flag) { return lthwdatai.HWMIG_getSlotCenter(m_cPtr, rank, slot, row, simplePattern, inverted, flag); }
	public int getLaneRight(int lane, boolean simplePattern) { return lthwdatai.HWMIG_getLaneRight(m_cPtr, lane, simplePattern); }
	public int getBitRight(int lane, int bit, boolean simplePattern) { return lthwdatai.HWMIG_getBitRight(m_cPtr, lane, bit, simplePattern); }
	public int getRankRight(int rank, int row, boolean simplePattern, boolean inverted, boolean flag) { return lthwdatai.HWMIG_getRankRight(m_cPtr, rank, row, simplePattern, inverted, flag); }
	public int getSlotRight(int rank, int slot, int row, boolean simplePattern, boolean inverted, boolean flag) { return lthwdatai.HWMIG_getSlotRight(m_cPtr, rank, slot, row, simplePattern, inverted, flag); }
	
    /**
     * getName, formatName and toString all end at the native display name; the caller argument to
     * formatName is ignored.
     */
    @Override
	public String getName()
    {
    	return getDisplayName();
    }

    @Override
	public String formatName(Object caller)
    {
    	return getName();
    }

    /**
     * The kind is fixed at HW_MIG. getTypeName reads its name, and getDescription2 returns that
     * same type name whatever verbose is.
     */
    @Override
	public ResourceItem getKind()
    {
    	return ObjectType.HW_MIG;
    }

    @Override
	public String getTypeName()
    {
    	return getKind().getName();
    }

    @Override
	public String getDescription2(boolean verbose)
    {
    	return getTypeName();
    }
    
    @Override
	public String toString()
    {
    	return getName();
    }

    public int getConfigRowCount()
    {
    	return lthwdatai.HWMIG_getConfigInfoNumRows(m_cPtr);
    }

    /**
     * The row index is passed through unchanged, so getConfigProperty(i) and getConfigValue(i)
     * give the property and value for the same row index i.
     */
    public String getConfigProperty(int index)
    {
    	return lthwdatai.HWMIG_getConfigInfoProperty(m_cPtr, index);
    }

    public String getConfigValue(int index)
    {
    	return lthwdatai.HWMIG_getConfigInfoValue(m_cPtr, index);
    }

    /**
     * Any exception from the native call is swallowed and becomes -1. hasRanks therefore reports
     * false both for a zero count and for a failed query.
     */
    public int getNumRanks()
    {
    	try
    	{
    		return lthwdatai.HWMIG_getNumRank(m_cPtr);
    	}
    	catch (Exception e)
    	{
    	}
    	return -1;
    }

    public boolean hasRanks()
    {
    	return getNumRanks() > 0;
    }

    public int getNumNibbles()
    {
    	return lthwdatai.HWMIG_getNumNibble(m_cPtr);
    }

    public int getCalStatusRowCount()
    {
    	return lthwdatai.HWMIG_getCalStatusNumRows(m_cPtr);
    }

    /**
     * Stage names take one index, while status values take a pair (i, j), both passed to the
     * native side as given.
     */
    public String getCalStageName(int index)
    {
    	return lthwdatai.HWMIG_getCalStageName(m_cPtr, index);
    }

    public String getCalStatusValue(int i, int j)
    {
    	return lthwdatai.HWMIG_getCalStatusValue(m_cPtr, i, j);
    }

    public boolean isMbStatusOk()
    {
    	return lthwdatai.HWMIG_getMBStatus(m_cPtr);
    }

    /**
     * Kept as an alias, so getStatus and getMainMigStatus always return the same text.
     */
    public String getStatus()
    {
    	return getMainMigStatus();
    }

    public String getMainMigStatus()
    {
    	return lthwdatai.HWMIG_getMainMigStatus(m_cPtr);
    }

    public String getDqsGateStatus()
    {
    	return lthwdatai.HWMIG_getDqsGateStatus(m_cPtr);
    }

    /**
     * The three calibration tests lowercase the main status and look for a substring. For example,
     * "CAL PASS" becomes "cal pass", so isCalPassed is true and the other two are false. The tests
     * are independent, so a status holding none of the phrases makes all three false.
     */
    public boolean isCalInProgress() {
    	return getMainMigStatus().toLowerCase().contains("cal in");
    }

    public boolean isCalPassed() {
    	return getMainMigStatus().toLowerCase().contains("cal pass");
    }

    public boolean isCalFailed() {
    	return getMainMigStatus().toLowerCase().contains("cal fail");
    }

    /**
     * Turns the native MB status flag into display text: true gives "PASS", false gives "FAIL".
     */
    public String getMbPassFail() {
    	return isMbStatusOk() ? "PASS" : "FAIL";
    }

    public String getCalErrorMsg() {
    	return lthwdatai.HWMIG_getCalErrorMsg(m_cPtr);
    }

    public boolean isMarginSkipped() {
    	return lthwdatai.HWMIG_doNotDoMargin(m_cPtr);
    }

    public boolean isBy8Interface() {
    	return lthwdatai.HWMIG_by8interface(m_cPtr);
    }

    public int getNumBytes() {
    	return lthwdatai.HWMIG_getNumByte(m_cPtr);
    }

    public int getNumDisplayedBytesForRank() {
    	return lthwdatai.HWMIG_getNumDisplayedBytesForRank(m_cPtr);
    }

    public int getNumDisplayedNibblesForRank() {
    	return lthwdatai.HWMIG_getNumDisplayedNibblesForRank(m_cPtr);
    }

    public int getNumDisplayedNibblesForByte() {
    	return lthwdatai.HWMIG_getNumDisplayedNibblesForByte(m_cPtr);
    }

    /**
     * The margin and center getters below each take a chartLen argument and forward it, along with
     * their read, simple and scale flags, unchanged to the native side.
     */
    public int getChartLen(boolean read, boolean write, boolean leftMargin, boolean showSimple) {
    	return lthwdatai.HWMIG_getChartLen(m_cPtr, read, write, leftMargin, showSimple);
    }

    public int getLeftMarginWithByte(int byteIndex, int nibbleIndex, int chartLen, boolean read, boolean simple, boolean preciseScale) {
    	return lthwdatai.HWMIG_getLeftMarginWithByte(m_cPtr, byteIndex, nibbleIndex, chartLen, read, simple, preciseScale);
    }

    public int getCenterPointWithByte(int byteIndex, int nibbleIndex, int chartLen, boolean read, boolean simple, boolean preciseScale) {
    	return lthwdatai.HWMIG_getCenterPointWithByte(m_cPtr, byteIndex, nibbleIndex, chartLen, read, simple, preciseScale);
    }

    public int getRightMarginWithByte(int byteIndex, int nibbleIndex, int chartLen, boolean showRead, boolean showSimple, boolean preciseScale) {
    	return lthwdatai.HWMIG_getRightMarginWithByte(m_cPtr, byteIndex, nibbleIndex, chartLen, showRead, showSimple, preciseScale);
    }

    public int getLeftMarginWithoutByte(int byteIndex, int chartLen, boolean showRead, boolean showSimple, boolean preciseScale) {
    	return lthwdatai.HWMIG_getLeftMarginWithoutByte(m_cPtr, byteIndex, chartLen, showRead, showSimple, preciseScale);
    }

    public int getCenterPointWithoutByte(int byteIndex, int chartLen, boolean showRead, boolean showSimple, boolean preciseScale) {
    	return lthwdatai.HWMIG_getCenterPointWithoutByte(m_cPtr, byteIndex, chartLen, showRead, showSimple, preciseScale);
    }

    public int getRightMarginWithoutByte(int byteIndex, int chartLen, boolean showRead, boolean showSimple, boolean preciseScale) {
    	return lthwdatai.HWMIG_getRightMarginWithoutByte(m_cPtr, byteIndex, chartLen, showRead, showSimple, preciseScale);
    }

    public int getLeftMarginForWriteWithByte(int chartLen, boolean showLeftMargin) {
    	return lthwdatai.HWMIG_getLeftMarginForWriteWithByte(m_cPtr, chartLen, showLeftMargin);
    }

    public int getCenterPointForWriteWithByte(int chartLen, boolean showLeftMargin) {
    	return lthwdatai.HWMIG_getCenterPointForWriteWithByte(m_cPtr, chartLen, showLeftMargin);
    }

    public int getRightMarginForWriteWithByte(int chartLen, boolean showLeftMargin) {
    	return lthwdatai.HWMIG_getRightMarginForWriteWithByte(m_cPtr, chartLen, showLeftMargin);
    }

    public boolean isBitLevelWriteMargin() {
    	return lthwdatai.HWMIG_isBitLevelWriteMargin(m_cPtr);
    }

    /**
     * Probes only index 0 with the flag false, so margins that exist only at other indexes or with
     * the flag true are not seen here.
     */
    public boolean hasSimpleOrComplexMargin() {
    	return hasSimple(0, false) || hasComplex(0, false);
    }

    public boolean hasSimple(int i, boolean j) {
    	return lthwdatai.HWMIG_hasSimple(m_cPtr, i, j);
    }

    public boolean hasComplex(int i, boolean j) {
    	return lthwdatai.HWMIG_hasComplex(m_cPtr, i, j);
    }

    public int getNumDisplayedBitsForByte() {
    	return lthwdatai.HWMIG_getNumDisplayedBitsForByte(m_cPtr);
    }

    public int getLeftMarginForWriteWithBit(int byteIndex, int chartLen, boolean showLeftMargin) {
    	return lthwdatai.HWMIG_getLeftMarginForWriteWithBit(m_cPtr, byteIndex, chartLen, showLeftMargin);
    }

    public int getCenterPointForWriteWithBit(int byteIndex, int chartLen, boolean complex) {
    	return lthwdatai.HWMIG_getCenterPointForWriteWithBit(m_cPtr, byteIndex, chartLen, complex);
    }

    public int getRightMarginForWriteWithBit(int byteIndex, int chartLen, boolean complex) {
    	return lthwdatai.HWMIG_getRightMarginForWriteWithBit(m_cPtr, byteIndex, chartLen, complex);
    }

    public int getRefreshRate() {
    	return lthwdatai.HWMIG_getRefreshRate(m_cPtr);
    }
    
    /**
     * Reads the rate from the native side on every call, so the answer follows the current refresh
     * setting.
     */
    public boolean isRefreshRateZero() {
    	return getRefreshRate() == 0;
    }

	public void setHighlighted(boolean value) {
    	highlighted = value;
    }

	public boolean isHighlighted() {
        return highlighted;
    }

    public boolean hasWarningToDisplay() {
    	return lthwdatai.HWMIG_hasWarningToDisplay(m_cPtr);
    }

    /**
     * Names and values come back as two separate vectors. A zero native pointer gives null;
     * otherwise a new StringVector wraps the pointer on each call.
     */
    public StringVector getWarningPropNames() {
    	long val = lthwdatai.HWMIG_getWarningPropNames(m_cPtr);
    	return val != 0 ? new StringVector(val) : null; 
    }

    public StringVector getWarningPropValues() {
    	long val = lthwdatai.HWMIG_getWarningPropValues(m_cPtr);
    	return val != 0 ? new StringVector(val) : null; 
    }

	/**
	 * A fresh TclAny is created and then filled by the native call from this record's pointer, so
	 * each call returns a new object.
	 */
	@Override
	public TclAny getSelf() {
		TclAny self = new TclAny();
		lthwdatai.getTclAnyForHWMIG(getCPtr(), self.getCPtr());
		return self;
	}
}
