package ui.frmwork;

import ui.data.common.collections.StringVector;

/**
 * Java view of a native template. swigCPtr is its address, and swigCMemOwn says whether this
 * wrapper is responsible for it.
 */
public class ParamTemplate {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;

	public ParamTemplate(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * null maps to address 0, which native code receives as a null pointer.
	 */
	public static long getCPtr(ParamTemplate obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			// Owned instances cannot be destroyed from Java. The flag is cleared before throwing,
			// so a second call only detaches instead of throwing again.
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException(
						"C++ destructor does not have public access");
			}
			// From here on, every method call on this object passes address 0 to native code.
			swigCPtr = 0;
		}
	}

	/**
	 * \brief gets name user created the instance with.
	 */
	public String getName() {
		return cedcmdi.HCEDTemplate_getName(swigCPtr);
	}

	/**
	 * \brief instantiates an IP template as a project with the specified input.
	 */
	public StringVector instantiateIPIDesign(String projectName,
			String libName, String boardPart, StringVector ipInstances,
			String location) {
		// true makes the returned wrapper owner of the native vector, so the caller is responsible
		// for releasing it.
		return new StringVector(
				cedcmdi.HCEDTemplate_instantiateIPIDesign(swigCPtr,
						projectName, libName, boardPart,
						StringVector.getCPtr(ipInstances), location),
				true);
	}

	/**
	 * \brief instantiates an RTL template as a block design with the specified input.
	 */
	public StringVector instantiateRTLDesign(String ipInstance,
			StringVector names) {
		return new StringVector(
				cedcmdi.HCEDTemplate_instantiateRTLDesign(swigCPtr,
						ipInstance, StringVector.getCPtr(names)),
				true);
	}

	/**
	 * \brief instantiates a block design template as a project with the specified input
	 */
	public StringVector instantiateProject(String projectName,
			StringVector names2, String location) {
		return new StringVector(
				cedcmdi.HCEDTemplate_instantiateProject(swigCPtr,
						projectName, StringVector.getCPtr(names2),
						location),
				true);
	}

	/** \brief to get the list of supported boards. */
	public StringVector getSupportedBoards() {
		return new StringVector(
				cedcmdi.HCEDTemplate_getSupportedBoards(swigCPtr),
				true);
	}

	/** gets the names of the template's parameters. */
	public StringVector getParameterNames() {
		return new StringVector(
				cedcmdi.HCEDTemplate_getParameterNames(swigCPtr),
				true);
	}

	/** \brief gets the list of supported parts. */
	public StringVector getSupportedParts() {
		return new StringVector(
				cedcmdi.HCEDTemplate_getSupportedParts(swigCPtr),
				true);
	}

	/** gets the names of the designs the template creates, in order. */
	public StringVector getDesigns() {
		return new StringVector(
				cedcmdi.HCEDTemplate_getDesigns(swigCPtr),
				true);
	}

	/** to get all parameter validation error messages, if any. */
	public void getAllParamErrorMessages(StringVector errormsgs) {
		// Messages are written into the vector passed in. A null argument is sent as address 0.
		cedcmdi.HCEDTemplate_getAllParamErrorMessages(
				swigCPtr, StringVector.getCPtr(errormsgs));
	}

	/**
	 * sets the value of the named parameter.
	 */
	public void setValue(String name, String valuePath) {
		cedcmdi.HCEDTemplate_setValue(swigCPtr, name,
				valuePath);
	}

	/**
	 * \brief sets the project part.
	 */
	public void setProjectPart(String paramName, String partName) {
		cedcmdi.HCEDTemplate_setProjectPart(swigCPtr,
				paramName, partName);
	}

	/**
	 * sets the part, or the board part and its internal name, the template is built for.
	 */
	public void setPartInfo(String partName, String internalName) {
		cedcmdi.HCEDTemplate_setPartInfo(swigCPtr, partName, internalName);
	}

	/**
	 * \brief gets a non-static HCEDParameter by name.
	 */
	public Parameter getParameter(String paramName) {
		long cPtr = cedcmdi.HCEDTemplate_getParameter(
				swigCPtr, paramName);
		// The wrapper is created with false, so it does not own the parameter. Callers must check
		// for null.
		return (cPtr == 0) ? null : new Parameter(cPtr, false);
	}

	/**
	 * get display name of the instance.
	 */
	public String getDisplayName() {
		return cedcmdi.HCEDTemplate_getDisplayName(swigCPtr);
	}

	/**
	 * get the created directory for the template.
	 */
	public String getDirectory() {
		return cedcmdi.HCEDTemplate_getDirectory(swigCPtr);
	}

	/** gets the string description of the instance. */
	@Override
	public String toString() {
		return cedcmdi.HCEDTemplate_toString(swigCPtr);
	}

	/** gets the description of the instance. */
	public String getDescription() {
		return cedcmdi.HCEDTemplate_getDescription(swigCPtr);
	}

	/** gets the vlnv of the instance. */
	public Vlnv getVLNV() {
		// The returned Vlnv is owned (true), unlike the views from getParameter and getGuiData.
		return new Vlnv(cedcmdi.HCEDTemplate_getVLNV(swigCPtr), true);
	}

	/**
	 * gets GUI data for the parameters in the template.
	 */
	public HCEDGuiData getGuiData() {
		long cPtr = cedcmdi.HCEDTemplate_getGuiData(swigCPtr);
		// Non-owning view. Returns null when native code returns address 0.
		return (cPtr == 0) ? null : new HCEDGuiData(cPtr, false);
	}

	/**
	 * gets the list of user parameters that has changed value. argument will be the cleared list
	 * it will update it with the new list of the same.
	 */
	public void getChangedUserParamList(StrPairVector arg) {
		cedcmdi.HCEDTemplate_getChangedUserParamList(
				swigCPtr, StrPairVector.getCPtr(arg));
	}

	/**
	 * tells GUI if any parameter update is in progress.
	 */
	public boolean isGUIUpdateInProgress() {
		return cedcmdi.HCEDTemplate_isGUIUpdateInProgress(swigCPtr);
	}

	/**
	 * tells GUI if the design is generated from WPT.
	 */
	public boolean isGeneratedFromWPT() {
		return cedcmdi.HCEDTemplate_isGeneratedFromWPT(swigCPtr);
	}

	/**
	 * tells whether the template creates a whole project (instantiated right away) rather than a
	 * design in a new project.
	 */
	public boolean isProjectTemplate() {
		return cedcmdi.HCEDTemplate_isProjectTemplate(swigCPtr);
	}

	/**
	 * validate the given parameter with a value.
	 */
	public boolean validateParam(Parameter param, String value) {
		// A null param is passed as address 0.
		return cedcmdi.HCEDTemplate_validateParam(swigCPtr,
				Parameter.getCPtr(param), value);
	}

	/**
	 * \brief gets the categories in which parameters are grouped in GUI.
	 */
	public StringVector getCategories() {
		return new StringVector(
				cedcmdi.HCEDTemplate_getCategories(swigCPtr),
				true);
	}

	/**
	 * gets the image file, if any, set for the IP.
	 */
	public String getImageFile() {
		return cedcmdi.HCEDTemplate_getImageFile(swigCPtr);
	}

	/**
	 * \brief ensures that newly added parameters are populated with default values.
	 */
	public void checkForCompleteInitialization(String prodFamily, String LibName) {
		cedcmdi.HCEDTemplate_checkForCompleteInitialization(
				swigCPtr, prodFamily, LibName);
	}
}
