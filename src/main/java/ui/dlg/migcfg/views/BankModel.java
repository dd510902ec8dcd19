/*
 * Exposes one memory controller's native data to the Swing views through mig7data calls on the
 * held pointer. It covers memory identity, address and data pin counts, bank and byte selection,
 * pin-assignment setup, mode register and AXI parameter objects, custom memory parts, and
 * Next-button validation. Getters for sub-objects build a new Java wrapper around the returned
 * native pointer on every call, and list getters copy native vectors into Java lists. Pin setup
 * has two entry points, one with a loaded constraint file and one without.
 */
package ui.dlg.migcfg.views;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.mig7series.mig7data;

public class BankModel extends NativeObject {
    public BankModel(long adaptee_) {
        super(adaptee_);
    }

    public String getMemoryName() {
        return mig7data.ControllerData_getMemoryName(m_cPtr);
    }

    /**
     * The interface of the controller's memory, for example "SIO" when data write and data read
     * use separate banks.
     */
    public String getInterfaceType() {
        return mig7data.ControllerData_getInterfaceType(m_cPtr);
    }

    /**
     * Checks the current bank selection; the problems found are added to messages.
     */
    public boolean checkSelection(ui.data.common.collections.StringVector messages) {
        return mig7data.ControllerData_checkSelection(m_cPtr, messages.getCPtr());
    }

    public String getMemoryIOPort() {
        return mig7data.ControllerData_getMemoryIOPort(m_cPtr);
    }

    public void setUserMemoryAddressMap(String val) {
        mig7data.ControllerData_setUserMemoryAddressMap(m_cPtr, val);
    }

    public String getUserMemoryAddressMap() {
        return mig7data.ControllerData_getUserMemoryAddressMap(m_cPtr);
    }

    public void setUIExtraClock(boolean val) {
        mig7data.ControllerData_setUIExtraClock(m_cPtr, val);
    }

    public boolean getUIExtraClock() {
        return mig7data.ControllerData_getUIExtraClock(m_cPtr);
    }

    public List getControllerParams() {
        // Here the native call returns the vector itself rather than filling one made on the Java
        // side; it is wrapped with false as the second argument and copied into a List of
        // OptionStore.
        long cConfigParamVector_ = mig7data.ControllerData_getAllControllerParams(m_cPtr);
        return new ControllerParamVector(cConfigParamVector_, false).toList();
    }

    public ui.dlg.byteplanner.wizard.model.MainSettings getMainSettings() {
        // Each call wraps the native settings pointer in a new Java object; the extra and aux
        // settings getters work the same way.
        return new ui.dlg.byteplanner.wizard.model.MainSettings(mig7data.ControllerData_getMainSettings(m_cPtr));
    }

    public ui.dlg.byteplanner.wizard.model.ExtraSettings getExtraSettings() {
        return new ui.dlg.byteplanner.wizard.model.ExtraSettings(mig7data.ControllerData_getExtraSettings(m_cPtr));
    }

    public ui.dlg.byteplanner.wizard.model.AuxSettings getAuxSettings() {
        return new ui.dlg.byteplanner.wizard.model.AuxSettings(mig7data.ControllerData_getAuxSettings(m_cPtr));
    }

    public void initialiseFujiPinOut() {
        mig7data.ControllerData_initialiseFujiPinOut(m_cPtr);
    }

    public void setFujiPinOutInitialData() {
        mig7data.ControllerData_setFujiPinOutInitialData(m_cPtr);
    }

    /**
     * Starts the controller's pin assignment without a constraint file.
     */
    public void initPinsWithoutUcf() {
        mig7data.ControllerData_initPinsWithoutUcf(m_cPtr);
    }

    /**
     * Starts the controller's pin assignment from the loaded constraint file.
     */
    public void initPinsWithUcf() {
        mig7data.ControllerData_initPinsWithUcf(m_cPtr);
    }

    /**
     * Each call builds a new BankSignalMap wrapper from the pointer the native side returns.
     */
    public BankSignalMap getFujiPinOut() {
        long cPtr = mig7data.ControllerData_getFujiPinOutPtr(m_cPtr);
        return new BankSignalMap(cPtr);
    }

    /**
     * The total and selected counts are read from the native side on every call; nothing is cached
     * here.
     */
    public int getTotalAddressCount() {
        return mig7data.ControllerData_getTotalAddressCount(m_cPtr);
    }

    public int getTotalDataWriteCount() {
        return mig7data.ControllerData_getTotalDataWriteCount(m_cPtr);
    }

    public int getTotalDataCount() {
        return mig7data.ControllerData_getTotalDataCount(m_cPtr);
    }

    public int getSelectedAddressCount() {
        return mig7data.ControllerData_getSelectedAddressCount(m_cPtr);
    }

    public int getSelectedDataWriteCount() {
        return mig7data.ControllerData_getSelectedDataWriteCount(m_cPtr);
    }

    public int getSelectedDataCount() {
        return mig7data.ControllerData_getSelectedDataCount(m_cPtr);
    }

    public void setSelectedByteForBank(String bankName, int byteNum, String userValue) {
        mig7data.ControllerData_setSelectedByteForBank(m_cPtr, bankName, byteNum, userValue);
    }

    public String getMemoryModel() {
        return mig7data.ControllerData_getMemoryModel(m_cPtr);
    }

    public String getGuidanceInfoText(String hoverId) {
        return mig7data.ControllerData_getGuidanceInfoText(m_cPtr, hoverId);
    }

    public String getDefaultBankString() {
        return mig7data.ControllerData_getDefaultBankString(m_cPtr);
    }

    /**
     * The get...Id methods do not use this controller's pointer; they return the values of
     * argument-less native calls, so every BankModel returns the same ids.
     */
    public int getClockingTypeId() {
        return mig7data.get_ControllerParam_CLOCKING_TYPE();
    }

    public int getFrequencyId() {
        return mig7data.get_ControllerParam_FREQUENCY();
    }

    public int getMemoryTypeId() {
        return mig7data.get_ControllerParam_MEMORY_TYPE();
    }

    public int getMemoryPartId() {
        return mig7data.get_ControllerParam_MEMORY_PART();
    }

    public int getDataWidthId() {
        return mig7data.get_ControllerParam_DATA_WIDTH();
    }

    public int getDeepMemoryId() {
        return mig7data.get_ControllerParam_DEEP_MEMORY();
    }

    public int getDataMaskId() {
        return mig7data.get_ControllerParam_DATA_MASK();
    }

    public int getEccId() {
        return mig7data.get_ControllerParam_ECC();
    }

    public int getCcioCheckId() {
        return mig7data.get_ControllerParam_CCIO_CHECK();
    }

    public int getLatencyParamId() {
        return mig7data.get_ControllerParam_LATENCY_PARAM();
    }

    /**
     * Each register widget getter wraps the returned native pointer in a new Java object of its
     * own type.
     */
    public ModeRegisterWidget getModeRegisterWidget() {
        long cPtr = mig7data.ControllerData_getModeRegisterWidget(m_cPtr);
        return new ModeRegisterWidget(cPtr);
    }

    public ModeRegisterWidget2 getModeRegisterWidget2() {
        long cPtr = mig7data.ControllerData_getModeRegisterWidget2(m_cPtr);
        return new ModeRegisterWidget2(cPtr);
    }

    public ExtModeRegisterWidget getExtModeRegisterWidget() {
        long cPtr = mig7data.ControllerData_getExtModeRegisterWidget(m_cPtr);
        return new ExtModeRegisterWidget(cPtr);
    }
    
    public AxiParameters getAxiParameters() {
        long cPtr = mig7data.ControllerData_getAxiParametersPtr(m_cPtr);
        return new AxiParameters(cPtr);
    }
    /**
     * Passes the caller's list of already assigned pins to the native pin update and returns its
     * boolean unchanged.
     */
    public boolean updatePinAssignmentInGuiMode(ui.data.common.collections.StringVector alreadyAssignedPins) {
        boolean retVal = mig7data.ControllerData_updatePinAssignmentInGUIMode(m_cPtr, alreadyAssignedPins.getCPtr());
        return retVal;
    }
    
    public String getDetails() {
        return mig7data.ControllerData_getDetailsText(m_cPtr);
    }
    
    public int getCurrentControllerNo() {
        return mig7data.ControllerData_getCurrentControllerNo(m_cPtr);
    }
    
    public double getFrequency(){
        return mig7data.ControllerData_getFrequency(m_cPtr);
    }
    
    public boolean isCustomPart(String custPartName){
        return mig7data.ControllerData_isCustomPart(m_cPtr,custPartName);
    }
    public String getMemoryPart(){
        return mig7data.ControllerData_getMemoryPart(m_cPtr);
    }
    /**
     * Wraps the native pointer for the named part in a new CustomPart.
     */
    public CustomPart getCustomPartData(String custPartName){
        long cPtr = mig7data.ControllerData_getCustomPartData(m_cPtr,custPartName);
        return new CustomPart(cPtr);
    }
    public void createCustomPartInfo(){
        mig7data.ControllerData_createCustomPartInfo(m_cPtr);
    }
    public void deleteCustomPart(String customPartName){
        mig7data.ControllerData_deleteCustomPart(m_cPtr,customPartName);
    }
    public List getCustomMemList(){
        // The native list of custom memory names is copied into a Java ArrayList.
        return new ui.data.common.collections.StringVector(mig7data.ControllerData_getCustomMemList(m_cPtr)).toArrayList();
    }
    //VALIDATE
    public boolean validateOnClickingNext(ui.data.common.collections.StringVector pinslist){
        // Hands the caller's pin list to the native validation and returns the native verdict.
        boolean result = mig7data.ControllerData_validateOnClickingNext(m_cPtr,pinslist.getCPtr());
        return result;
    }
    public boolean validateControllerOptionsOnNext(){
        return mig7data.ControllerData_validateControllerOptionsOnNext(m_cPtr);
    }
    public void resetBankSelectionClicked(){
        // A new empty vector is passed to the native reset and is not read afterwards, so the
        // caller gets no pin list back.
        ui.data.common.collections.StringVector pinslist = new ui.data.common.collections.StringVector();
        mig7data.ControllerData_resetBankSelectionClickedWrapper(m_cPtr, pinslist.getCPtr());
    }
    public void setDefaultSelectionsClicked(){
        // As with the reset above, the vector passed in is not read afterwards.
        ui.data.common.collections.StringVector pinslist = new ui.data.common.collections.StringVector();
        mig7data.ControllerData_setDefaultSelectionsClickedWrapper(m_cPtr, pinslist.getCPtr());
    }
}
