/*
 * Bridges the MIG configuration UI to a native Mig7SeriesDataMgr: it takes the native pointer from
 * the given manager, deletes that manager in deleteCObject, and forwards nearly every call to a
 * mig7enginei function along with the pointer. String lists cross the boundary as StringVector
 * wrappers, either returned by native code and converted to Java lists, or created empty here and
 * filled by native code as out parameters. Child objects such as GuiData, BankModel, ParamSet,
 * UcfLoader and PinSelectionBackend wrap pointers the manager returns. Flow queries compare the
 * native flow integer against MigIPFlow ordinals.
 */
package ui.dlg.migcfg.views;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringVector;
import ui.data.coregen.Mig7SeriesDataMgr;
import ui.data.mig7series.mig7enginei;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;

// Wrapper for the native Mig7SeriesDataMgr object
public class MigDeviceSupport extends OwnedNativeObject {

	/**
	 * The pointer is taken from the Java manager object, so this wrapper and that object refer to
	 * the same native manager.
	 */
	public MigDeviceSupport(Mig7SeriesDataMgr ptr) {
		super(Mig7SeriesDataMgr.getCPtr(ptr), false);
	}

	@Override
	public void deleteCObject() {
		// A zero pointer means there is nothing to delete, so the native delete is skipped.
		if (m_cPtr != 0L)
			mig7enginei.delete_Mig7SeriesDataMgr(m_cPtr);
	}

	public String getDisplayNameFor(String s) {
		// Passes an empty default, so a key with no GUI entry or no valid display name yields "".
		return getDisplayNameOr(s, "");
	}

	public String getDisplayNameOr(String s, String defaultVal) {
		String result = defaultVal;
		// getGuiData runs twice here, each time a separate native lookup; the first only tests for
		// a match. Example: an entry whose display name fails Strings.isValid yields defaultVal,
		// the same as a key with no entry.
		if (getGuiData(s) != null) {
			result = getGuiData(s).getDisplayName();
			if (!Strings.isValid(result))
				result = defaultVal;
		}
		return result;
	}

	public String getOutFileName() {
		return mig7enginei.Mig7SeriesDataMgr_getOutFileName(m_cPtr);
	}

	public String getDetailsFor(String key) {
		String result = "";
		// Unlike the display name, the details text is returned without an isValid check; only a
		// missing entry gives "".
		if (getGuiData(key) != null) {
			result = getGuiData(key).getDetails();
		}
		return result;
	}

	public GuiData getGuiData(String key) {
		long objPtr = mig7enginei.Mig7SeriesDataMgr_getGuiDataObjByObjectName(
				m_cPtr, key);
		GuiData result = null;
		// A non-positive pointer means no object has this name, and null is returned.
		if (objPtr > 0) {
			result = new GuiData(objPtr);
		}
		return result;
	}

	public String getMigIPDataPath() {
		String result = mig7enginei.Mig7SeriesDataMgr_getMigIPDataPath(m_cPtr);
		return result;
	}

	public String getImagesPath() {
		// Builds the images folder from the data path followed by "data" and then "images", each
		// piece passed through appendFileSeparator.
		String result = HFileUtils.appendFileSeparator(getMigIPDataPath())
				+ HFileUtils.appendFileSeparator("data");
		result += HFileUtils.appendFileSeparator("images");
		return result;
	}

	public Icon getImageIcon(String fileName) {
		ImageIcon result;
		// The file name is appended with no separator of its own, so this relies on getImagesPath
		// ending in one. Swing's ImageIcon does not throw for a missing file; the icon simply has
		// no image.
		result = new ImageIcon(getImagesPath() + fileName);
		return result;
	}

	// Controller Specific
	public int getSelectedNoOfControllers() {
		return mig7enginei.Mig7SeriesDataMgr_getSelectedNoOfControllers(m_cPtr);
	}

	public void setSelectedNoOfControllers(int nControllers) {
		mig7enginei.Mig7SeriesDataMgr_setSelectedNoOfControllers(m_cPtr,
				nControllers);
	}

	public String getComponentName() {
		return mig7enginei.Mig7SeriesDataMgr_getComponentName(m_cPtr);
	}

	public void setComponentName(String componentName) {
		mig7enginei.Mig7SeriesDataMgr_setComponentName(m_cPtr, componentName);
	}

	public boolean isComponentStatus() {
		return mig7enginei.Mig7SeriesDataMgr_isComponentStatus(m_cPtr);
	}

	public String getSpeedGrade() {
		return mig7enginei.Mig7SeriesDataMgr_getSpeedGrade(m_cPtr);
	}

	public String getDeviceFamily() {
		return mig7enginei.Mig7SeriesDataMgr_getDeviceFamily(m_cPtr);
	}

	public String getDeviceName() {
		return mig7enginei.Mig7SeriesDataMgr_getDeviceName(m_cPtr);
	}

	public String getFPGAType() {
		return mig7enginei.Mig7SeriesDataMgr_getFPGAType(m_cPtr);
	}

	public String getQFPGAType() {
		return mig7enginei.Mig7SeriesDataMgr_getQFPGAType(m_cPtr);
	}

	public String getSynthesisLanguage() {
		return mig7enginei.Mig7SeriesDataMgr_getSynthesisLanguage(m_cPtr);
	}

	public String getPartName() {
		return mig7enginei.Mig7SeriesDataMgr_getPartName(m_cPtr);
	}

	public String getFPGAConfiguration() {
		return mig7enginei.Mig7SeriesDataMgr_getFPGAConfiguration(m_cPtr);
	}

	public String getOutputDirectory() {
		return mig7enginei.Mig7SeriesDataMgr_getOutputDirectory(m_cPtr);
	}

	public int getMigIPFlow() {
		return mig7enginei.Mig7SeriesDataMgr_getMigIPFlow(m_cPtr);
	}

	public boolean isFlowSocketable() {
		// The native int is boxed and then unboxed again for the ==, so this is a plain int
		// comparison. Example: a flow value of 1 matches FLOW_SOCKETABLE, the second constant.
		Integer val = getMigIPFlow();
		return val == MigIPFlow.FLOW_SOCKETABLE.ordinal();
	}

	public boolean isFlowRsb() {
		Integer val = getMigIPFlow();
		// FLOW_RSB is the third constant, ordinal 2. A value of 0, FLOW_STANDALONE, makes both
		// this and isFlowSocketable false.
		return val == MigIPFlow.FLOW_RSB.ordinal();
	}

	public boolean isIPIMode() {
		return mig7enginei.Mig7SeriesDataMgr_isIPIMode(m_cPtr);
	}

	public boolean isSelectedPartSupported() {
		return mig7enginei.Mig7SeriesDataMgr_isSelectedPartSupported(m_cPtr);
	}

	public String getInterfaceName() {
		return mig7enginei.Mig7SeriesDataMgr_getInterfaceName(m_cPtr);
	}

	public void setInterfaceName(String interfaceName) {
		mig7enginei
				.Mig7SeriesDataMgr_setInterfaceName(m_cPtr, interfaceName);
	}

	public void setGenUpdateDesignButton(boolean flag) {
		mig7enginei.Mig7SeriesDataMgr_setGenUpdateDesignButton(m_cPtr, flag);
	}

	public boolean getGenUpdateDesignButton() {
		return mig7enginei.Mig7SeriesDataMgr_getGenUpdateDesignButton(m_cPtr);
	}

	public ArrayList getListOfConfigureFPGA() {
		// Each list getter wraps the native vector pointer it gets back in a StringVector and
		// converts it to a raw ArrayList.
		StringVector vector = new StringVector(mig7enginei
				.Mig7SeriesDataMgr_getListOfConfigureFPGA(m_cPtr));
		return vector.toArrayList();
	}

	public ArrayList getListOfCompatibleFPGA() {
		StringVector vector = new StringVector(mig7enginei
				.Mig7SeriesDataMgr_getListOfCompatibleFPGA(m_cPtr));
		return vector.toArrayList();
	}

	public ArrayList getMemoryList() {
		StringVector vector = new StringVector(
				mig7enginei.Mig7SeriesDataMgr_getMemoryList(m_cPtr));
		return vector.toArrayList();
	}

	public ArrayList getListOfAllSelectedMemoryNames() {
		StringVector vector = new StringVector(
				mig7enginei
						.Mig7SeriesDataMgr_getListOfAllSelectedMemoryNames(m_cPtr));
		return vector.toArrayList();
	}

	public ArrayList getSelectedFPGAList() {
		StringVector vector = new StringVector(
				mig7enginei.Mig7SeriesDataMgr_getSelectedFPGAList(m_cPtr));
		return vector.toArrayList();
	}

	public void setSelectedFPGAList(List arr) {
		// The Java list goes into a new StringVector, and that vector's native pointer is what the
		// native setter receives.
		StringVector vector = new StringVector(arr);
		mig7enginei.Mig7SeriesDataMgr_setSelectedFPGAList(m_cPtr,
				vector.getCPtr());
	}

	public void setMemoryNameList(List arr) {
		StringVector vector = new StringVector(arr);
		mig7enginei.Mig7SeriesDataMgr_setMemoryNameList(m_cPtr,
				vector.getCPtr());
	}

	public void createControllersBasedOnMemory() {
		// Reads the selected memory names back from native code and passes them straight back, so
		// controllers are built from whatever selection the manager already holds.
		List names = getListOfAllSelectedMemoryNames();
		StringVector vector = new StringVector(names);
		mig7enginei.Mig7SeriesDataMgr_createControllersBasedOnMemory(m_cPtr,
				vector.getCPtr());
	}

	public BankModel getControllerData(int index) {
		BankModel result = null;
		long bankModelPtr = mig7enginei.Mig7SeriesDataMgr_getControllerData(
				m_cPtr, index);
		// A non-positive pointer yields null, and callers must check for it before use.
		if (bankModelPtr > 0)
			result = new BankModel(bankModelPtr);
		return result;
	}

	public void updateBasedonControllerData() {
		mig7enginei.Mig7SeriesDataMgr_updateBasedonControllerData(m_cPtr);
	}

	public void createFPGAOptions() {
		mig7enginei.Mig7SeriesDataMgr_createFPGAOptions(m_cPtr);
	}

	public String getSystemClockType() {
		return mig7enginei.Mig7SeriesDataMgr_getSystemClockType(m_cPtr);
	}

	public String getReferenceClockType() {
		return mig7enginei.Mig7SeriesDataMgr_getReferenceClockType(m_cPtr);
	}

	public ParamSet getFPGAOptions() {
		// The boxed Long is unboxed for the > 0 test; a non-positive pointer means there are no
		// FPGA options and null is returned.
		Long objPtr = mig7enginei.Mig7SeriesDataMgr_getFPGAOptions(m_cPtr);

		if (objPtr > 0) {
			return (new ParamSet(objPtr));
		} else
			return null;
	}

	// for VCCAux
	public boolean isVccAuxApplicable() {
		return mig7enginei.Mig7SeriesDataMgr_isVccAuxApplicable(m_cPtr);
	}

	public boolean isSLRApplicable() {
		return mig7enginei.Mig7SeriesDataMgr_isSLRApplicable(m_cPtr);
	}

	public boolean isDdr2AxiRestricted() {
		return mig7enginei.Mig7SeriesDataMgr_isDdr2AxiRestricted(m_cPtr);
	}

	public boolean hasAdditionalClocks() {
		return mig7enginei.Mig7SeriesDataMgr_hasAdditionalClocks(m_cPtr);
	}

	public List<String> getSequenceList() {
		// An empty vector is passed as an out parameter; the native call fills it, and the Java
		// list is built from it afterwards.
		StringVector v = new StringVector();
		mig7enginei.Mig7SeriesDataMgr_getSequenceList(m_cPtr, v.getCPtr());
		return v.toArrayList();
	}

	public void buildSystemPins() {
		mig7enginei.Mig7SeriesDataMgr_buildSystemPins(m_cPtr);
	}

	public void assignSystemPins() {
		mig7enginei.Mig7SeriesDataMgr_assignSystemPins(m_cPtr);
	}

	public String getSystemPinValue(String controller, String key) {

		return mig7enginei.Mig7SeriesDataMgr_getSystemPinValue(m_cPtr,
				controller, key);

	}

	public void updateSystemPins(String controller, String bank,
			String byteGroup, String pins) {
		mig7enginei.Mig7SeriesDataMgr_updateSystemPins(m_cPtr, controller,
				bank, byteGroup, pins);
	}

	// TODO proper param name
	public void getFreeBanksAndPins(String controller, String bank,
			String word, StringVector freeBank, StringVector freePins) {

		// freeBank and freePins are out parameters: the caller supplies both vectors and reads
		// them after this returns, since the method itself returns nothing.
		mig7enginei.Mig7SeriesDataMgr_getFreeBanksAndPinsWrapper(m_cPtr,
				controller, bank, word, freeBank.getCPtr(), freePins.getCPtr());

	}

	public boolean validateBankSelection(String controller,
			int mapBankListIndex, String sysCntrl, int byteNoDrop,
			StringVector errMsg) {
		// errMsg is handed over by its native pointer, so the native validator can write into the
		// caller's vector alongside the boolean result.
		return mig7enginei.Mig7SeriesDataMgr_validateBankSelection(m_cPtr,
				controller, mapBankListIndex, sysCntrl, byteNoDrop,
				errMsg.getCPtr());
	}

	public String validateSystemPins(StringVector errMsg) {
		// errMsg is used the same way here, but the result is a string rather than a flag.
		return mig7enginei.Mig7SeriesDataMgr_validateSystemPins(m_cPtr,
				errMsg.getCPtr());
	}

	public void setIsBankSelection(boolean isBankSelection) {
		mig7enginei.Mig7SeriesDataMgr_setIsBankSelection(m_cPtr,
				isBankSelection);

	}

	public boolean isBankSelection() {
		return mig7enginei.Mig7SeriesDataMgr_isBankSelection(m_cPtr);
	}

	public void setIsLicenseAgreement(boolean isLicenseAgreement) {
		mig7enginei.Mig7SeriesDataMgr_setIsLicenseAgreement(m_cPtr,
				isLicenseAgreement);

	}

	public List getUncommonBankList() {
		return (new StringVector(mig7enginei
				.Mig7SeriesDataMgr_getUncommonBankList(m_cPtr)))
				.toArrayList();
	}

	public List<String> getBankListBySequenceNo(String seqs) {
		StringVector list = new StringVector();
		// The trailing false is a fixed argument to the native lookup, and the list is filled as
		// an out parameter.
		mig7enginei.Mig7SeriesDataMgr_getBankListBySequenceNo(m_cPtr, seqs,
				list.getCPtr(), false);
		return list.toArrayList();
	}

	public ArrayList getSignals(String cntrlName) {
		StringVector ret = new StringVector();
		// ret starts empty, the native wrapper fills it, and then it is converted to a list.
		mig7enginei.Mig7SeriesDataMgr_getSignalsWrapper(m_cPtr, cntrlName,
				ret.getCPtr());
		return ret.toArrayList();
	}

	public ArrayList getPins(String bankName, String signalStr) {
		StringVector ret = new StringVector();
		mig7enginei.Mig7SeriesDataMgr_getPinsWrapper(m_cPtr, bankName,
				signalStr, ret.getCPtr());
		return ret.toArrayList();
	}

	public UcfLoader getVerifyUcfObj() {
		// Unlike getGuiData, the returned pointer is wrapped here without any zero check.
		return new UcfLoader(mig7enginei.Mig7SeriesDataMgr_getVerifyUcfObj(m_cPtr));
	}

	public PinSelectionBackend getPinSelectionBackendObject() {
		return new PinSelectionBackend(
				mig7enginei.Mig7SeriesDataMgr_getPinSelectionBackendObject(m_cPtr));
	}

	public void loadControllerForPinSelection(int i) {
		mig7enginei.Mig7SeriesDataMgr_loadControllerForPinSelection(m_cPtr, i);

	}

	public String createSummaryInfo() {
		return mig7enginei.Mig7SeriesDataMgr_createSummaryInfoWrapper(m_cPtr);
	}

	public String getMicronModelLicense() {
		return mig7enginei.Mig7SeriesDataMgr_getMicronModelLicense(m_cPtr);
	}

	public String getPCBInfo() {
		return mig7enginei.Mig7SeriesDataMgr_getPCBInfo(m_cPtr);
	}

	public String getDesignNotes() {
		return mig7enginei.Mig7SeriesDataMgr_getDesignNotes(m_cPtr);
	}

	public void generate() {
		mig7enginei.Mig7SeriesDataMgr_generate(m_cPtr);
	}

	public void loadProjectFile(String xmlFile) {
		mig7enginei.Mig7SeriesDataMgr_loadProjectFile(m_cPtr, xmlFile);
	}

	public void copyXmlFile(String folderName, String xmlFile) {
		mig7enginei.Mig7SeriesDataMgr_copyXmlFile(m_cPtr, folderName, xmlFile);
	}

	/** Writes the project file srcXmlFile, migrated to the current version, as destXmlFile. */
	public void migrateXmlFile(String srcXmlFile, String destXmlFile) {
		mig7enginei.Mig7SeriesDataMgr_migrateXmlFile(m_cPtr, srcXmlFile, destXmlFile);
	}

	public ArrayList getControllerNames() {
		return (new StringVector(mig7enginei
				.Mig7SeriesDataMgr_getControllerNames(m_cPtr))).toArrayList();
	}

	public String getLabel(String key) {
		return mig7enginei.Mig7SeriesDataMgr_getLabel(m_cPtr, key);
	}

	/**
	 * Applies the AXI parameter values of every controller.
	 */
	public void applyAll() {
		mig7enginei.Mig7SeriesDataMgr_applyAll(m_cPtr);
	}

	public void finishConfiguration() {
		mig7enginei.Mig7SeriesDataMgr_finishConfiguration(m_cPtr);
	}

	public void resetMemoryOptions() {
		mig7enginei.Mig7SeriesDataMgr_resetMemoryOptions(m_cPtr);
	}

	public boolean isValidatedColumnShown() {
		return mig7enginei.Mig7SeriesDataMgr_isValidatedColumnShown(m_cPtr);
	}

	public boolean isComponentNameEditable() {
		return mig7enginei.Mig7SeriesDataMgr_isComponentNameEditable(m_cPtr);
	}

	public boolean isAxiRequired() {
		return mig7enginei.Mig7SeriesDataMgr_isAxiRequired(m_cPtr);
	}

	public boolean isAxiRequiredForMemory() {
		return mig7enginei.Mig7SeriesDataMgr_isAxiRequiredForMemory(m_cPtr);
	}

	public boolean isAxiInterfaceLocked() {
		return mig7enginei.Mig7SeriesDataMgr_isAxiInterfaceLocked(m_cPtr);
	}

	public void setVerifyDesign(boolean verifyDesign) {
		mig7enginei.Mig7SeriesDataMgr_setVerifyDesign(m_cPtr, verifyDesign);
	}

	public boolean isFujiView() {
		return mig7enginei.Mig7SeriesDataMgr_isFujiView(m_cPtr);
	}

}
