/*
 * Declares the static JNI entry points that the wrappers in this package call; each long argument
 * or result is a native pointer, and a call made before the implementing native library is loaded
 * throws UnsatisfiedLinkError. The groups cover name/value iterators and vectors, name/value
 * pairs, analysis options and simulation options, and the get_* methods return the integer ids the
 * enums compare against.
 */
package ui.data.rtl;

public class rtlini {
	/**
	 * NVIter_* take an iterator pointer such as one from AnalyzeOptions_createDefineIter or
	 * NameValueVector_createIter; NameValueIter calls NVIter_hasNext before NVIter_next and wraps
	 * each returned pointer.
	 */
	public final static native long NVIter_next(long dtlNvIter);
	public final static native boolean NVIter_hasNext(long dtlNvIter);
	public final static native void delete_NVIter(long rtlNvIter);
	
	/**
	 * new_NameValueVector returns the pointer a NameValueVector wraps; push_back takes a second
	 * pointer from a NameValue, and a createIter result of 0 is turned into null by the Java
	 * wrapper.
	 */
	public final static native long new_NameValueVector();
	public final static native void delete_NameValueVector(long rtlNameValueVector);
	public final static native void NameValueVector_push_back(long rtlNameValueVector, long rtlNvPair);
	public final static native int NameValueVector_size(long rtlNameValueVector);
	public final static native void NameValueVector_clear(long rtlNameValueVector);
	public final static native long NameValueVector_createIter(long rtlNvPair);
	
	/**
	 * The __SWIG_0 and __SWIG_1 suffixes separate the two-argument and name-only overloads;
	 * NameValue picks one by constructor, and addDefine and addGeneric below use the same scheme.
	 */
	public final static native long new_HRINameValue__SWIG_0(String name,String value);
	public final static native long new_HRINameValue__SWIG_1(String name);
	public final static native void delete_HRINameValue(long rtlNvPair);
	public final static native String HRINameValue_getName(long rtlNvPair);
	public final static native String HRINameValue_getValue(long rtlNvPair);
	public final static native void HRINameValue_setName(long rtlNvPair,String value);
	public final static native void HRINameValue_setValue(long rtlNvPair,String value);
	
	/**
	 * Each get_* id call returns an integer constant; VerilogVersion reads the three Verilog ids
	 * when its class initializes, and the version getters and setters carry these ints unchanged.
	 */
	public final static native int get_AnalyzeOptions_VERILOG_95();
	public final static native int get_AnalyzeOptions_VERILOG_2001();
	public final static native int get_AnalyzeOptions_SYSTEM_VERILOG();
	public final static native int get_AnalyzeOptions_VERILOG_UNKNOWN();
	public final static native int get_AnalyzeOptions_VHDL_87();
	public final static native int get_AnalyzeOptions_VHDL_93();
	public final static native int get_AnalyzeOptions_VHDL_2K();
	public final static native int get_AnalyzeOptions_VHDL_2008();
	public final static native int get_AnalyzeOptions_VHDL_UNKNOWN();
	/**
	 * Every AnalyzeOptions_* call below takes the pointer new_AnalyzeOptions returns, which
	 * RtlModule wraps and passes to delete_AnalyzeOptions in deleteCObject.
	 */
	public final static native long new_AnalyzeOptions();
	public final static native void delete_AnalyzeOptions(long rtlRanalyzeOptions);
	public final static native String AnalyzeOptions_getTopModule(long rtlRanalyzeOptions);
	public final static native String AnalyzeOptions_getTopLibName(long rtlRanalyzeOptions);
	public final static native String AnalyzeOptions_getTopArchitecture(long rtlRanalyzeOptions);
	public final static native String AnalyzeOptions_getTopFile(long rtlRanalyzeOptions);
	public final static native boolean  AnalyzeOptions_getTopAutoSet(long rtlRanalyzeOptions);
	/**
	 * Each create*Iter call returns a fresh iterator pointer: the define and generic ones are read
	 * with NVIter_*, the Verilog directory one through StringIterator.
	 */
	public final static native long AnalyzeOptions_createVerilogDirIter(long rtlRanalyzeOptions);
	public final static native long AnalyzeOptions_createDefineIter(long rtlRanalyzeOptions);
	public final static native long AnalyzeOptions_createGenericIter(long rtlRanalyzeOptions);
	public final static native boolean AnalyzeOptions_isUpperCase(long rtlRanalyzeOptions);
	public final static native int AnalyzeOptions_getVerilogVersion(long rtlRanalyzeOptions);
	public final static native int AnalyzeOptions_getVHDLVersion(long rtlRanalyzeOptions);
	public final static native String AnalyzeOptions_getUserLibFile(long rtlRanalyzeOptions);
	public final static native int AnalyzeOptions_getLoopCount(long rtlrAnalyzeOptions);
	public final static native boolean AnalyzeOptions_linkDCPsForElaboration(long rtlRanalyzeOptions);
	public final static native boolean AnalyzeOptions_loadTimingConstraintsForElaboration(long rtlRanalyzeOptions);
	/**
	 * Each setter writes one field of the native object; RtlModule forwards its arguments without
	 * checks, so a null or empty String reaches native code as given.
	 */
	public final static native void AnalyzeOptions_setTopModule(long rtlRanalyzeOptions, String value);
	public final static native void AnalyzeOptions_setTopLibName(long rtlRanalyzeOptions, String value);
	public final static native void AnalyzeOptions_setVerilogDirs(long rtlRanalyzeOptions, long nameValueVec);
	public final static native void AnalyzeOptions_addVerilogDir(long rtlRanalyzeOptions, String dir);
	/**
	 * The _0 form carries a value and the _1 form only a name; RtlModule's NameValue overloads
	 * switch between them with NameValue.hasValue.
	 */
	public final static native void AnalyzeOptions_addDefine__SWIG_0(long rtlRanalyzeOptions, String name,String value);
	public final static native void AnalyzeOptions_addDefine__SWIG_1(long rtlRanalyzeOptions, String name);
	public final static native void AnalyzeOptions_addGeneric__SWIG_0(long rtlRanalyzeOptions,String name, String value);
	public final static native void AnalyzeOptions_addGeneric__SWIG_1(long rtlRanalyzeOptions,String name);
	public final static native void AnalyzeOptions_setUpperCase(long rtlRanalyzeOptions, boolean value);
	public final static native void AnalyzeOptions_setVerilogVersion(long rtlRanalyzeOptions, int value);
	public final static native void AnalyzeOptions_setVHDLVersion(long rtlRanalyzeOptions, int value);
	public final static native void AnalyzeOptions_setUserLibFile(long rtlRanalyzeOptions,String value);
	public final static native void AnalyzeOptions_setLoopCount(long rtlRanalyzeOptions,int value);
	public final static native void AnalyzeOptions_setTopFile(long rtlRanalyzeOptions, String value);
	public final static native void AnalyzeOptions_setLanguage(long rtlRanalyzeOptions, String value);
	public final static native String AnalyzeOptions_getDesignName(long rtlRanalyzeOptions);
	public final static native void AnalyzeOptions_setDesignName(long rtlRanalyzeOptions, String value);
	public final static native boolean AnalyzeOptions_isEnabled(long rtlRanalyzeOptions);
	public final static native void AnalyzeOptions_setEnabled(long rtlRanalyzeOptions, boolean value);
	public final static native String AnalyzeOptions_getOutputDir(long rtlRanalyzeOptions);
	public final static native void AnalyzeOptions_setOutputDir(long rtlRanalyzeOptions, String value);
	public final static native String AnalyzeOptions_getExtraOptions(long rtlRanalyzeOptions);
	public final static native void AnalyzeOptions_setExtraOptions(long rtlRanalyzeOptions, String value);
	public final static native void AnalyzeOptions_setLinkDCPsForElaboration(long rtlRanalyzeOptions,boolean value);
	public final static native void AnalyzeOptions_setLoadTimingConstraintsForElaboration(long rtlRanalyzeOptions,boolean value);
	/**
	 * These clear the Verilog directory, define and generic lists; RtlModule's copy methods call
	 * them before adding entries read from another object.
	 */
	public final static native void AnalyzeOptions_removeVerilogDirs(long rtlRanalyzeOptions);
	public final static native void AnalyzeOptions_removeDefines(long rtlRanalyzeOptions);
	public final static native void AnalyzeOptions_removeGenerics(long rtlRanalyzeOptions);
	
	//-----------------------------------------------------------------------
	//SimOptions
	//-----------------------------------------------------------------------
	public final static native int get_SimOptions_SIM_MODE_BEHAVIORAL();
    /**
     * Together with the behavioral id above, these mode ids feed SimMode, which reads BEHAVIORAL,
     * POST_IMPL as TIMING, and UNKNOWN; a POST_SYNTH value therefore decodes to SimMode.UNKNOWN
     * unless it equals one of those.
     */
    public final static native int get_SimOptions_SIM_MODE_POST_SYNTH();
    public final static native int get_SimOptions_SIM_MODE_POST_IMPL();
    public final static native int get_SimOptions_SIM_MODE_UNKNOWN();
    /**
     * SimOptions wraps pointers of this kind and passes them to delete_SimOptions in
     * deleteCObject.
     */
    public final static native long new_SimOptions();
    public final static native void delete_SimOptions(long rtlSimOptions);
    public final static native String SimOptions_getSimulationRunTime(long rtlSimOptions);
    public final static native String SimOptions_getUUT(long rtlSimOptions);
    /**
     * Returns one of the mode ids above; SimOptions decodes it with SimMode.fromId, which widens
     * the int to long.
     */
    public final static native int SimOptions_getSimMode(long rtlSimOptions);
    public final static native String SimOptions_getSrcSet(long rtlSimOptions);
    public final static native void SimOptions_setSimSimulationRunTime(long rtlSimOptions,String value);
    public final static native void SimOptions_setSimUUT(long rtlSimOptions,String value);
    /**
     * Takes a raw mode id; SimOptions passes only the BEHAVIORAL id or the POST_IMPL-based TIMING
     * id.
     */
    public final static native void SimOptions_setSimMode(long rtlSimOptions,int value);
    public final static native void SimOptions_setSrcSet(long rtlSimOptions,String value);
}
