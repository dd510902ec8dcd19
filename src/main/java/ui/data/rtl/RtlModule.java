/*
 * Gives Java access to one native analysis-options object: each getter and setter forwards m_cPtr
 * to a matching rtlini call, so the native object holds the state and nothing is cached here.
 * Verilog directories, defines and generics are lists; they are read through native iterators,
 * turned into ArrayLists by the get methods, and replaced by a remove call followed by one add per
 * entry. The copy methods chain these steps to move settings over from another instance.
 */
package ui.data.rtl;

import java.util.ArrayList;

import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringIterator;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;

public class RtlModule extends OwnedNativeObject {

	public RtlModule(long cPtr, boolean cMemoryOwn) {
		super(cPtr, cMemoryOwn);
	}
	/**
	 * Creates a fresh native options object with the flag true, while the pointer constructor
	 * leaves that choice to its caller.
	 */
	public RtlModule() {
		super(rtlini.new_AnalyzeOptions(),true);
	}
	@Override
	public void deleteCObject() {
		rtlini.delete_AnalyzeOptions(m_cPtr);
	}

	public String getTopModule() {
		return rtlini.AnalyzeOptions_getTopModule(m_cPtr);
	}
	public String getTopLibName()
	{
		return rtlini.AnalyzeOptions_getTopLibName(m_cPtr);
	}
	public String getTopFile() {
		return rtlini.AnalyzeOptions_getTopFile(m_cPtr);
	}
	/**
	 * Each call opens a new native iterator and passes this as its owner; hasDefines and
	 * getDefines each open their own.
	 */
	public NameValueIter createDefineIter() {
		long rtlNvIter = rtlini.AnalyzeOptions_createDefineIter(m_cPtr);
		return new NameValueIter(rtlNvIter, this);
	}
	public NameValueIter createGenericIter() {
		long rtlGenericIter = rtlini.AnalyzeOptions_createGenericIter(m_cPtr);
		return new NameValueIter(rtlGenericIter, this);
	}
	public StringIterator createVerilogDirIter(){
		return new StringIterator(rtlini.AnalyzeOptions_createVerilogDirIter(m_cPtr), this);
	}
	public boolean isUpperCase(){
		return rtlini.AnalyzeOptions_isUpperCase(m_cPtr);
	}
	
	/**
	 * Decodes the native int through VerilogVersion.fromId, so an id that matches no constant
	 * comes back as VERILOG_95.
	 */
	public VerilogVersion getVerilogVersion(){
		 return VerilogVersion.fromId(rtlini.AnalyzeOptions_getVerilogVersion(m_cPtr));
	}

	public int getLoopCount(){
		return rtlini.AnalyzeOptions_getLoopCount(m_cPtr);
	}
	public String getUserLibFile()
	{
		return rtlini.AnalyzeOptions_getUserLibFile(m_cPtr);		
	}
	
	public TargetLanguage getTargetLanguage() { return TargetLanguage.fromId(1); }
	
	public boolean isLinkDcpsForElaboration() {
		return rtlini.AnalyzeOptions_linkDCPsForElaboration(m_cPtr);
	}
	
	public boolean isLoadTimingConstraintsForElaboration() {
		return rtlini.AnalyzeOptions_loadTimingConstraintsForElaboration(m_cPtr);
	}
	
	public void setTopModule(String topModule) {
		rtlini.AnalyzeOptions_setTopModule(m_cPtr, topModule);
	}
	public void setTopLibName(String topLibName) {
		rtlini.AnalyzeOptions_setTopLibName(m_cPtr, topLibName);
	}

	public void removeVerilogDirs() {
		rtlini.AnalyzeOptions_removeVerilogDirs(m_cPtr);
	}
	
	public void addVerilogDir(String verilogDir) {
		rtlini.AnalyzeOptions_addVerilogDir(m_cPtr, verilogDir);
	}
	
	public void removeDefines() 
	{ 	
		rtlini.AnalyzeOptions_removeDefines(m_cPtr);
	}
	
	public void addDefine(String name, String value) {
		rtlini.AnalyzeOptions_addDefine__SWIG_0(m_cPtr,name, value);
	}
	public void addDefine(String name) {
		rtlini.AnalyzeOptions_addDefine__SWIG_1(m_cPtr, name);
	}
	/**
	 * Chooses the overload by hasValue: a pair WIDTH=8 becomes addDefine("WIDTH", "8"), while a
	 * pair whose value Strings.isValid rejects becomes addDefine("WIDTH") with no value.
	 */
	public void addDefine(NameValue nv) {
		if(nv.hasValue())
			addDefine(nv.getName(), nv.getValue());
		else 
			addDefine(nv.getName());
	}
	
	public void removeGenerics() { 
		rtlini.AnalyzeOptions_removeGenerics(m_cPtr);
	}
	
	public void addGeneric(String name, String value) {
		rtlini.AnalyzeOptions_addGeneric__SWIG_0(m_cPtr, name, value);
	}
	public void addGeneric(String name) {
		rtlini.AnalyzeOptions_addGeneric__SWIG_1(m_cPtr, name);
	}
	
	/**
	 * Same selection as addDefine(NameValue), routed to the generic natives.
	 */
	public void addGeneric(NameValue nv){
		if(nv.hasValue())
			addGeneric(nv.getName(), nv.getValue());
		else 
			addGeneric(nv.getName());
	}
	
	public void setUpperCase(boolean isUpperCase){
		rtlini.AnalyzeOptions_setUpperCase(m_cPtr, isUpperCase);
	}
	public void setVerilogVersion(VerilogVersion verilogVersion)
	{
		rtlini.AnalyzeOptions_setVerilogVersion(m_cPtr, verilogVersion.getID());
	}
	public void setTopFile(String topFile) {
		rtlini.AnalyzeOptions_setTopFile(m_cPtr, topFile);
	}
	/** The name of the design the RTL options elaborate. */
	public String getDesignName() {
		return rtlini.AnalyzeOptions_getDesignName(m_cPtr);
	}
	public void setDesignName(String designName) {
		rtlini.AnalyzeOptions_setDesignName(m_cPtr, designName);
	}
	/** Whether the RTL options are in use for the source set. */
	public boolean isEnabled() {
		return rtlini.AnalyzeOptions_isEnabled(m_cPtr);
	}
	public void setEnabled(boolean enabled) {
		rtlini.AnalyzeOptions_setEnabled(m_cPtr, enabled);
	}
	/**
	 * Builds a new RtlOutputDir from the native string on each call; setOutputDir writes back only
	 * outputDir.getPath().
	 */
	public RtlOutputDir getOutputDir() {
		return new RtlOutputDir(rtlini.AnalyzeOptions_getOutputDir(m_cPtr));
	}
	public void setOutputDir(RtlOutputDir outputDir) {
		rtlini.AnalyzeOptions_setOutputDir(m_cPtr, outputDir.getPath());
	}
	public RtlExtraOptions getExtraOptions() {
		return new RtlExtraOptions(rtlini.AnalyzeOptions_getExtraOptions(m_cPtr));
	}
	/**
	 * Only extraOptions.getText() reaches the native side.
	 */
	public void setExtraOptions(RtlExtraOptions extraOptions) {
		rtlini.AnalyzeOptions_setExtraOptions(m_cPtr, extraOptions.getText());
	}
	public void setLoopCount(int loopCount) {
		rtlini.AnalyzeOptions_setLoopCount(m_cPtr, loopCount);
	}
	
	public void setUserLibFile(String userLibFile) {
		rtlini.AnalyzeOptions_setUserLibFile(m_cPtr, userLibFile);
	}
	public void setTargetLanguage(TargetLanguage targetLanguage) {
	}
	/** Sets the language ("VHDL" or "Verilog") the sources are analyzed in. */
	public void setLanguage(String language) {
		rtlini.AnalyzeOptions_setLanguage(m_cPtr, language);
	}
	
	/**
	 * Each check opens a new iterator and asks only whether it has a first element, so no list is
	 * built.
	 */
	public boolean hasDefines() {return createDefineIter().hasNext();}
	public boolean hasGenerics() {return createGenericIter().hasNext();}
	public boolean hasVerilogDirs() {return createVerilogDirIter().hasNext();}
	
	public ArrayList getVerilogDirs()
	{
		ArrayList<String> ret = new ArrayList<String>();
		StringIterator iter = createVerilogDirIter();
		while(iter.hasNext())
		{
			ret.add(iter.next());
		}
		return ret;
	}
	/**
	 * Collects defines as Pair(name, value) in iterator order; when hasValue is false the value
	 * slot is null rather than the native string, so a bare define DEBUG yields Pair("DEBUG",
	 * null).
	 */
	public ArrayList getDefines()
	{
		ArrayList<Pair> ret = new ArrayList<Pair>();
		NameValueIter iter = createDefineIter();
		while (iter.hasNext())
		{
			NameValue next = iter.next();
			String key = next.getName();
			String value = next.hasValue() ? next.getValue() : null;
			ret.add(new Pair(key, value));
		}
		return ret;
	}
	public ArrayList getGenerics()
	{
		ArrayList<Pair> ret = new ArrayList<Pair>();
		NameValueIter iter = createGenericIter();
		while (iter.hasNext())
		{
			NameValue next = iter.next();
			String key = next.getName();
			String value = next.hasValue() ? next.getValue() : null;
			ret.add(new Pair(key, value));
		}
		return ret;
	}
	
	/**
	 * True only when Strings.isValid accepts the top module name; no other setting is checked.
	 */
	public boolean isValid() {
		return Strings.isValid(getTopModule());
	}
	/**
	 * Copies Verilog dirs, defines, the upper-case flag and, unless withoutVersion is true, the
	 * Verilog version, then generics, loop count and top library name; top module, top file,
	 * design name, user library file and the remaining settings stay as they are.
	 */
	public void copyFrom(RtlModule other, boolean withoutVersion )
	{
		copyCompileOptions(other,  withoutVersion );
		copyGenerics(other);
		copyLoopCountAndTopLib(other);
	}
	
	/**
	 * The lists are cleared before other is read, and other == this is not special-cased, so on
	 * the same object the removals run before its iterators are opened.
	 */
	public void copyCompileOptions(RtlModule other, boolean withoutVersion )
	{
		// copy compile options
		this.removeVerilogDirs();
		this.removeDefines();
		StringIterator iter = other.createVerilogDirIter();
		while (iter.hasNext())
		{
			this.addVerilogDir(iter.next());
		}
		NameValueIter iter2 = other.createDefineIter();
		while (iter2.hasNext())
		{
			this.addDefine(iter2.next());
		}
		this.setUpperCase(other.isUpperCase());
		if(!withoutVersion)
			this.setVerilogVersion(other.getVerilogVersion());
	}
	public void copyGenerics(RtlModule other)
	{
		// copy generics
		this.removeGenerics();
		NameValueIter iter3 = other.createGenericIter();
		while (iter3.hasNext())
		{
			this.addGeneric(iter3.next());
		}
	}
	public void copyLoopCountAndTopLib(RtlModule other)
	{
		setLoopCount(other.getLoopCount());
		setTopLibName(other.getTopLibName());
	}
}
