/*
 * Declares the Java entry points into native code behind a configuration manager called
 * Mig7SeriesDataMgr, a DesignGeneration object and a GuiData record. Every member is a static
 * native method, so the class keeps no Java-side state. All state lives in native objects reached
 * through the long handle passed as the first argument. Getters return strings, flags, ints or
 * further long handles that can be passed back into these same methods, and setters push values
 * into that native state. Any call throws UnsatisfiedLinkError unless a native library exporting
 * matching symbols has already been loaded into the JVM.
 */
package ui.data.mig7series;

/**
 * No fields or constructors are declared, so an instance would carry nothing; every operation is
 * reached statically through the class name.
 */
public class mig7enginei {
  /**
   * Nothing on the Java side records whether a handle is still live. After this call the caller
   * must stop passing that handle to any other method here.
   */
  public final static native void delete_Mig7SeriesDataMgr(long jarg1);
  public final static native void Mig7SeriesDataMgr_generate(long jarg1);
  public final static native String Mig7SeriesDataMgr_getDeviceName(long jarg1);
  public final static native String Mig7SeriesDataMgr_getDeviceFamily(long jarg1);
  public final static native String Mig7SeriesDataMgr_getPackage(long jarg1);
  public final static native String Mig7SeriesDataMgr_getSynthesisLanguage(long jarg1);
  public final static native String Mig7SeriesDataMgr_getPartName(long jarg1);
  public final static native String Mig7SeriesDataMgr_getOutputDirectory(long jarg1);
  public final static native String Mig7SeriesDataMgr_getFPGAType(long jarg1);
  public final static native String Mig7SeriesDataMgr_getQFPGAType(long jarg1);
  public final static native String Mig7SeriesDataMgr_getSpeedGrade(long jarg1);
  public final static native String Mig7SeriesDataMgr_getFPGAConfiguration(long jarg1);
  public final static native int Mig7SeriesDataMgr_getMigIPFlow(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_isIPIMode(long jarg1);
  /**
   * Reads back the value stored by setComponentName on the same handle.
   */
  public final static native String Mig7SeriesDataMgr_getComponentName(long jarg1);
  public final static native void Mig7SeriesDataMgr_setComponentName(long jarg1, String jarg2);
  public final static native boolean Mig7SeriesDataMgr_isComponentStatus(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_isSelectedPartSupported(long jarg1);
  public final static native int Mig7SeriesDataMgr_getSelectedNoOfControllers(long jarg1);
  public final static native void Mig7SeriesDataMgr_setSelectedNoOfControllers(long jarg1, int jarg2);
  /**
   * From here the list getters return raw long handles instead of Java collections. Their elements
   * can only be reached by passing the handle to further native calls, and the Java compiler
   * cannot tell one kind of handle from another.
   */
  public final static native long Mig7SeriesDataMgr_getMemoryList(long jarg1);
  public final static native long Mig7SeriesDataMgr_getListOfCompatibleFPGA(long jarg1);
  public final static native long Mig7SeriesDataMgr_getListOfConfigureFPGA(long jarg1);
  /**
   * Takes a second handle for the list to store. Whether the manager then owns that list or only
   * refers to it is decided natively.
   */
  public final static native void Mig7SeriesDataMgr_setSelectedFPGAList(long jarg1, long jarg2);
  public final static native long Mig7SeriesDataMgr_getSelectedFPGAList(long jarg1);
  public final static native void Mig7SeriesDataMgr_setMemoryNameList(long jarg1, long jarg2);
  public final static native long Mig7SeriesDataMgr_getListOfAllSelectedMemoryNames(long jarg1);
  /**
   * The second long is a handle, not a count. It is the list from which the native side builds
   * controller entries.
   */
  public final static native void Mig7SeriesDataMgr_createControllersBasedOnMemory(long jarg1, long jarg2);
  /**
   * The int argument picks which controller's data to return as a handle.
   * getSelectedNoOfControllers and setSelectedNoOfControllers work with an int count on the same
   * manager.
   */
  public final static native long Mig7SeriesDataMgr_getControllerData(long jarg1, int jarg2);
  public final static native long Mig7SeriesDataMgr_getGuiDataObjByObjectName(long jarg1, String jarg2);
  public final static native long Mig7SeriesDataMgr_getDesign(long jarg1);
  public final static native long Mig7SeriesDataMgr_getDesignData(long jarg1);
  public final static native long Mig7SeriesDataMgr_getWizardData(long jarg1);
  public final static native long Mig7SeriesDataMgr_getProject(long jarg1);
  public final static native long Mig7SeriesDataMgr_getControllerNames(long jarg1);
  public final static native String Mig7SeriesDataMgr_getLabel(long jarg1, String jarg2);
  public final static native void Mig7SeriesDataMgr_finishConfiguration(long jarg1);
  public final static native void Mig7SeriesDataMgr_applyAll(long jarg1);
  public final static native void Mig7SeriesDataMgr_resetMemoryOptions(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_isValidatedColumnShown(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_isComponentNameEditable(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_isAxiRequired(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_isAxiRequiredForMemory(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_isAxiInterfaceLocked(long jarg1);
  public final static native void Mig7SeriesDataMgr_setVerifyDesign(long jarg1, boolean jarg2);
  public final static native boolean Mig7SeriesDataMgr_isFujiView(long jarg1);
  public final static native void Mig7SeriesDataMgr_createFPGAOptions(long jarg1);
  public final static native long Mig7SeriesDataMgr_getFPGAOptions(long jarg1);
  public final static native void Mig7SeriesDataMgr_createFPGAData(long jarg1);
  public final static native long Mig7SeriesDataMgr_getFPGAData(long jarg1);
  /**
   * From here several wrappers return void but take a trailing long handle. Any result they
   * produce can only reach the caller through changes to the native object behind that handle.
   */
  public final static native void Mig7SeriesDataMgr_getSignalsWrapper(long jarg1, String jarg2, long jarg3);
  /**
   * Unlike the void wrappers around it, this one also returns a boolean alongside whatever it
   * writes into the object behind its last handle.
   */
  public final static native boolean Mig7SeriesDataMgr_getPinsWrapper(long jarg1, String jarg2, String jarg3, long jarg4);
  /**
   * Takes two trailing handles, so it can fill two separate native containers in one call. One
   * example is a list of free banks together with a list of pins.
   */
  public final static native void Mig7SeriesDataMgr_getFreeBanksAndPinsWrapper(long jarg1, String jarg2, String jarg3, String jarg4, long jarg5, long jarg6);
  public final static native void Mig7SeriesDataMgr_buildSystemPins(long jarg1);
  /**
   * Takes four string arguments, which are forwarded to the native side without any Java-side
   * checking.
   */
  public final static native void Mig7SeriesDataMgr_updateSystemPins(long jarg1, String jarg2, String jarg3, String jarg4, String jarg5);
  public final static native String Mig7SeriesDataMgr_getSystemPinValue(long jarg1, String jarg2, String jarg3);
  /**
   * Reports its outcome as a String rather than a boolean, with the pins to check passed in as the
   * second handle.
   */
  public final static native String Mig7SeriesDataMgr_validateSystemPins(long jarg1, long jarg2);
  public final static native void Mig7SeriesDataMgr_assignSystemPins(long jarg1);
  public final static native String Mig7SeriesDataMgr_getSystemClockType(long jarg1);
  public final static native String Mig7SeriesDataMgr_getReferenceClockType(long jarg1);
  public final static native String Mig7SeriesDataMgr_createSummaryInfoWrapper(long jarg1);
  public final static native String Mig7SeriesDataMgr_getPCBInfo(long jarg1);
  public final static native String Mig7SeriesDataMgr_getMicronModelLicense(long jarg1);
  public final static native String Mig7SeriesDataMgr_getDesignNotes(long jarg1);
  public final static native void Mig7SeriesDataMgr_updateBasedonControllerData(long jarg1);
  public final static native long Mig7SeriesDataMgr_getUncommonBankList(long jarg1);
  public final static native String Mig7SeriesDataMgr_getMigIPDataPath(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_isBankSelection(long jarg1);
  public final static native void Mig7SeriesDataMgr_setIsBankSelection(long jarg1, boolean jarg2);
  public final static native void Mig7SeriesDataMgr_setIsLicenseAgreement(long jarg1, boolean jarg2);
  public final static native boolean Mig7SeriesDataMgr_isVccAuxApplicable(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_isSLRApplicable(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_isDdr2AxiRestricted(long jarg1);
  public final static native boolean Mig7SeriesDataMgr_hasAdditionalClocks(long jarg1);
  public final static native void Mig7SeriesDataMgr_getSequenceList(long jarg1, long jarg2);
  /**
   * The boolean switches native behaviour for the bank list that is written into the object behind
   * the third argument.
   */
  public final static native void Mig7SeriesDataMgr_getBankListBySequenceNo(long jarg1, String jarg2, long jarg3, boolean jarg4);
  /**
   * Takes two string/int pairs followed by a handle, and returns a boolean verdict.
   */
  public final static native boolean Mig7SeriesDataMgr_validateBankSelection(long jarg1, String jarg2, int jarg3, String jarg4, int jarg5, long jarg6);
  public final static native String Mig7SeriesDataMgr_getInterfaceName(long jarg1);
  public final static native void Mig7SeriesDataMgr_setInterfaceName(long jarg1, String jarg2);
  public final static native String Mig7SeriesDataMgr_getOutFileName(long jarg1);
  /**
   * DesignGeneration declares a method of the same name. That one must be given a DesignGeneration
   * handle, not this manager's handle, even though both are plain longs.
   */
  public final static native boolean Mig7SeriesDataMgr_loadProjectFile(long jarg1, String jarg2);
  public final static native long Mig7SeriesDataMgr_getVerifyUcfObj(long jarg1);
  public final static native long Mig7SeriesDataMgr_getPinSelectionBackendObject(long jarg1);
  public final static native void Mig7SeriesDataMgr_loadControllerForPinSelection(long jarg1, int jarg2);
  public final static native void Mig7SeriesDataMgr_setGenUpdateDesignButton(long jarg1, boolean jarg2);
  public final static native boolean Mig7SeriesDataMgr_getGenUpdateDesignButton(long jarg1);
  public final static native void Mig7SeriesDataMgr_copyXmlFile(long jarg1, String jarg2, String jarg3);
  public final static native void Mig7SeriesDataMgr_migrateXmlFile(long jarg1, String jarg2, String jarg3);
  /**
   * Takes one handle and returns a second, distinct handle. DesignGeneration_Generate and
   * DesignGeneration_loadProjectFile expect the returned handle, not the argument.
   */
  public final static native long new_DesignGeneration(long jarg1);
  public final static native void DesignGeneration_Generate(long jarg1);
  public final static native boolean DesignGeneration_loadProjectFile(long jarg1, String jarg2);
  /**
   * From here set and get pairs cover four string fields of a native GuiData object, one pair per
   * field. A value stored with a set call is what the matching get returns on the same handle.
   */
  public final static native void set_GuiData_m_displayName(long jarg1, String jarg2);
  public final static native String get_GuiData_m_displayName(long jarg1);
  public final static native void set_GuiData_m_detailedHelp(long jarg1, String jarg2);
  public final static native String get_GuiData_m_detailedHelp(long jarg1);
  public final static native void set_GuiData_m_tooltip(long jarg1, String jarg2);
  public final static native String get_GuiData_m_tooltip(long jarg1);
  public final static native void set_GuiData_m_helpLink(long jarg1, String jarg2);
  public final static native String get_GuiData_m_helpLink(long jarg1);
}
