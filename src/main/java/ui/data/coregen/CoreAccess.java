/*
 * Wraps a native object through a long pointer handle and exposes static lookups that return
 * FileGroupType wrappers. The constructor keeps the raw pointer for this class and hands an upcast
 * pointer to FileGroupTypeContainer, and delete() frees the native object at most once, only while
 * this wrapper owns it. finalize() routes into the same delete(), so explicit and
 * garbage-collected cleanup share one path. Lookups by view name, type name, environment id, id
 * list or category wrap whatever the native call returns. The long list of fixed accessors each
 * read one named native value, returning null for a zero pointer and a fresh FileGroupType
 * otherwise.
 */
package ui.data.coregen;

import ui.data.common.collections.StringVector;

/**
 * Instances are needed only to own or release the native object; every lookup below is static, so
 * callers can use them without constructing a CoreAccess or allocating native memory.
 */
public class CoreAccess extends FileGroupTypeContainer {
  /**
   * Raw native address for this wrapper, 0 once released. Being transient, it is skipped by Java
   * serialization, so a deserialized copy holds 0 and its delete() frees nothing natively.
   */
  private transient long swigCPtr;

  /**
   * cMemoryOwn decides whether delete() may free the native object. Pass true only when this
   * wrapper alone is responsible for it, or the same memory may be freed twice.
   */
  public CoreAccess(long cPtr, boolean cMemoryOwn) {
    // The superclass receives the pointer converted by FileGroupTypes_SWIGUpcast, while this class
    // keeps the unconverted cPtr, so the two levels can hold different addresses for one native
    // object.
    super(coregenCommon.FileGroupTypes_SWIGUpcast(cPtr), cMemoryOwn);
    // Assigned after super(...) returns, because Java allows no field writes before the superclass
    // constructor runs.
    swigCPtr = cPtr;
  }

  /**
   * Static so that a null reference can be converted too: native calls then receive 0 rather than
   * the caller having to test for null first.
   */
  public static long getCPtr(CoreAccess obj) {
    // For example getCPtr(null) yields 0, and after delete() a live object also yields 0, since
    // delete() resets swigCPtr.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs on the garbage collector's schedule, not at a predictable time, so callers needing prompt
   * release should call delete() themselves.
   */
  @Override
  protected void finalize() {
    // Delegates to delete(), whose zero check makes this harmless when delete() was already called
    // explicitly.
    delete();
  }

  /**
   * Synchronized so two threads, or an explicit call racing finalize(), cannot both pass the
   * swigCPtr check and free the same native object.
   */
  @Override
  public synchronized void delete() {
    // A pointer of 0 means already released or never set; the native free is skipped, but
    // super.delete() below still runs.
    if (swigCPtr != 0) {
      // Only an owning wrapper frees the native memory; with cMemoryOwn false the pointer is
      // simply dropped and the native object stays alive for its real owner.
      if (swigCMemOwn) {
        // Ownership is given up before the native free, so the inherited swigCMemOwn field is
        // already false when super.delete() runs afterwards.
        swigCMemOwn = false;
        // Trace for an owned object at address p: swigCPtr is p and the flag is true, so the flag
        // becomes false, p is freed here, and swigCPtr becomes 0. A second delete() sees 0 and
        // skips this block.
        coregenCommon.delete_FileGroupTypes(swigCPtr);
      }
      // Reset whether or not memory was freed, so getCPtr reports 0 and later delete() calls do
      // nothing here.
      swigCPtr = 0;
    }
    // Called on every path, including repeat calls, so the superclass handles its own pointer
    // field by its own rules.
    super.delete();
  }

  /**
   * Allocates a fresh native object and passes true, making this wrapper its owner; delete() or
   * finalize() is then what releases it.
   */
  public CoreAccess() {
    this(coregenCommon.new_FileGroupTypes(), true);
  }

  /**
   * Unlike the fixed accessors below, there is no zero check here: the result is always a non-null
   * FileGroupType wrapping whatever pointer the native lookup returns, possibly 0.
   */
  public static FileGroupType getByViewName(String view_name) {
      // The false argument sits in the position this class's own constructor uses for the
      // ownership flag, so the returned wrapper is not marked as owning the native value.
      return new FileGroupType(coregenCommon.FileGroupTypes_getFileGroupTypeForViewName(view_name), false);
  }

  /**
   * Same pattern as getByViewName, but keyed on type name; a name the native side does not
   * recognise still yields a non-null wrapper, not null.
   */
  public static FileGroupType getByTypeName(String type_name) {
      return new FileGroupType(coregenCommon.FileGroupTypes_getFileGroupTypeForTypeName(type_name), false);
  }

  /**
   * Looks up a single environment id; see getByEnvIds for a list of ids passed in one native call.
   */
  public static FileGroupType getByEnvId(String env_id) {
        return new FileGroupType(coregenCommon.FileGroupTypes_getFileGroupTypeForEnvId(env_id), false);
  }

  /**
   * The list is passed as its native address via StringVector.getCPtr, so a null list reaches the
   * native lookup as 0 instead of throwing here.
   */
  public static FileGroupType getByEnvIds(StringVector list) {
        return new FileGroupType(coregenCommon.FileGroupTypes_getFileGroupTypeForEnvIds(StringVector.getCPtr(list)), false);
  }

  /**
   * Both arguments are converted with their own getCPtr, so either may be null and is then passed
   * natively as 0.
   */
  public static FileGroupType getByCategory(OutputCategory category, OutputLanguage language) {
        return new FileGroupType(coregenCommon.FileGroupTypes_getFileGroupTypeForCategory(OutputCategory.getCPtr(category), OutputLanguage.getCPtr(language)), false);
  }

  /**
   * Each fixed accessor below has this shape: read one named native value, return null when its
   * pointer is 0, otherwise wrap it without ownership. A fresh wrapper is built on every call, so
   * two calls never return the same Java object and == comparison between results is false.
   */
  public static FileGroupType elaboratePorts()
  {
    // Fetched on every call rather than cached in a field, so the result tracks whatever the
    // native side currently holds for this name.
    long cPtr = coregenCommon.get_FileGroupTypes_ELABORATEPORTS();
    // The zero check is what lets these accessors return null, in contrast with the getBy lookups
    // above, which always wrap.
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType elaboratePreContents()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ELABORATEPRECONTENTS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads the ELABORATESUBCORES value; callers must handle null just as for elaboratePorts.
   */
  public static FileGroupType elaborateSubcores()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ELABORATESUBCORES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads ELABORATEBD; like its neighbours it is a separate native read, not derived from the pre-
   * or post-contents accessors.
   */
  public static FileGroupType elaborateBd()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ELABORATEBD();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType elaboratePostContents()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ELABORATEPOSTCONTENTS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Start of the HLS group: the aggregate allHlsInputs, then VHDL, Verilog and combined variants
   * for synthesis and simulation, each read from its own native name.
   */
  public static FileGroupType allHlsInputs()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ALLHLSINPUTS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * The language-specific and all variants are three independent reads; allSynthHls is not
   * assembled here from the VHDL and Verilog results.
   */
  public static FileGroupType vhdlSynthHls()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VHDLSYNTHHLS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType verilogSynthHls()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERILOGSYNTHHLS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Returns null independently of the VHDL and Verilog variants, so a non-null language value does
   * not imply a non-null combined one.
   */
  public static FileGroupType allSynthHls()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ALLSYNTHHLS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Simulation counterpart of the HLS synthesis trio, with the same null-on-zero rule.
   */
  public static FileGroupType vhdlSimHls()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VHDLSIMHLS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType verilogSimHls()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERILOGSIMHLS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType allSimHls()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ALLSIMHLS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Instantiation template accessors follow the same VHDL, Verilog and all split as the groups
   * around them.
   */
  public static FileGroupType vhdlInstTemplate()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VHDLINSTTEMPLATE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType verilogInstTemplate()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERILOGINSTTEMPLATE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Like every fixed accessor, this allocates a new wrapper per call, so it is cheaper to keep the
   * result than to call repeatedly in a loop.
   */
  public static FileGroupType allInstTemplate()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ALLINSTTEMPLATE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Synthesis source, netlist, constraints, archive, checkpoint and wrapper accessors follow; each
   * maps to exactly one native getter named in its body.
   */
  public static FileGroupType vhdlSynth()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VHDLSYNTH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType verilogSynth()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERILOGSYNTH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads ALLSYNTH; compare with cgAllSynth further down, which reads the differently named
   * CG_ALLSYNTH and may return a different value.
   */
  public static FileGroupType allSynth()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ALLSYNTH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * The Src variants read their own native names, distinct from the plain vhdlSynth and
   * verilogSynth values above.
   */
  public static FileGroupType vhdlSynthSrc()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VHDLSYNTHSRC();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType verilogSynthSrc()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERILOGSYNTHSRC();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType allSynthSrc()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ALLSYNTHSRC();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Single-value accessors with no language split: netlist, constraints, memory archive and
   * checkpoint.
   */
  public static FileGroupType synthNetlist()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SYNTHNETLIST();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType synthConstraints()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SYNTHCONSTRAINTS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType synthMemArchive()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SYNTHMEMARCHIVE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType synthCheckpoint()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SYNTHCHECKPOINT();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Synthesis wrapper trio, again VHDL, Verilog and all, with independent null results.
   */
  public static FileGroupType vhdlSynthWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VHDLSYNTHWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType verilogSynthWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERILOGSYNTHWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType allSynthWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ALLSYNTHWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Returns null when the native IMPLEMENTATION value has a zero pointer, like every accessor in
   * this list.
   */
  public static FileGroupType implementation()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_IMPLEMENTATION();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Simulation group adds a SystemC variant beside VHDL and Verilog, so here the all value stands
   * next to three language accessors instead of two.
   */
  public static FileGroupType vhdlSim()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VHDLSIM();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType verilogSim()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERILOGSIM();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType systemCSim()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SYSTEMCSIM();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * ALLSIM is read on its own; it is not a combination computed from vhdlSim, verilogSim and
   * systemCSim.
   */
  public static FileGroupType allSim()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ALLSIM();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType simMemArchive()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SIMMEMARCHIVE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Simulation checkpoint and memory archive mirror the synthesis pair above but read the
   * SIM-named native values.
   */
  public static FileGroupType simCheckpoint()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SIMCHECKPOINT();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType vhdlSimWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VHDLSIMWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType verilogSimWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERILOGSIMWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * SystemC also appears in the simulation wrapper group, giving four accessors there including
   * allSimWrapper.
   */
  public static FileGroupType systemCSimWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SYSTEMCSIMWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType allSimWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ALLSIMWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Testbench trio with the usual VHDL, Verilog and all split.
   */
  public static FileGroupType vhdlTestbench()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VHDLTESTBENCH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType verilogTestbench()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERILOGTESTBENCH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType allTestbench()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ALLTESTBENCH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * From here the accessors cover single categories without language variants, each still
   * returning null on a zero pointer.
   */
  public static FileGroupType miscFiles()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_MISCFILES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType exportToSdk()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_EXPORTTOSDK();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads CSIM; cgCsim below is a separate read of CG_CSIM.
   */
  public static FileGroupType csim()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CSIM();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Catalog and GUI accessors; catalogIcon and catalogDisabledIcon are distinct native values, not
   * one value with a state flag.
   */
  public static FileGroupType catalogIcon()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CATALOGICON();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType catalogDisabledIcon()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CATALOGDISABLEDICON();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * GUI icon, layout, custom and model are four separate reads with independent null results.
   */
  public static FileGroupType guiIcon()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_GUIICON();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType guiLayout()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_GUILAYOUT();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType guiCustom()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_GUICUSTOM();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType guiModel()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_GUIMODEL();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads MIFFILES; there is a cg-prefixed counterpart further down.
   */
  public static FileGroupType mifFiles()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_MIFFILES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Documentation accessors from datasheet through docs each read one native name and share the
   * null-on-zero rule.
   */
  public static FileGroupType datasheet()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_DATASHEET();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType encryptedDatasheet()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_ENCRYPTEDDATASHEET();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType gettingStartedGuide()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_GETTINGSTARTEDGUIDE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType productGuide()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_PRODUCTGUIDE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads VERSIONINFO; the returned wrapper is new per call and not marked as owning the native
   * value.
   */
  public static FileGroupType versionInfo()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERSIONINFO();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType readme()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_README();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType docs()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_DOCS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType vhdlExamples()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VHDLEXAMPLES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType verilogExamples()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_VERILOGEXAMPLES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Examples group: a general examples value plus synthesis, simulation, implementation and two
   * script values, all read independently.
   */
  public static FileGroupType examples()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_EXAMPLES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType examplesSynthesis()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_EXAMPLESSYNTHESIS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType examplesSimulation()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_EXAMPLESSIMULATION();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType examplesImplementation()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_EXAMPLESIMPLEMENTATION();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * examplesScriptText and examplesScript read different native names, EXAMPLESSCRIPTEXT and
   * EXAMPLESSCRIPT, so they are not interchangeable.
   */
  public static FileGroupType examplesScriptText()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_EXAMPLESSCRIPTEXT();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType examplesScript()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_EXAMPLESSCRIPT();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reference design, model and system-file accessors; each may be null on its own.
   */
  public static FileGroupType referenceDesign()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_REFERENCEDESIGN();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType matlabModels()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_MATLABMODELS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType sysgenModels()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SYSGENMODELS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads RSBSYSTEMFILES, with the same null-on-zero contract as the rest.
   */
  public static FileGroupType rsbSystemFiles()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_RSBSYSTEMFILES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType utilXit()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_UTILXIT();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType xilinxUpgrade()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_XILINXUPGRADE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Driver, external files, shared logic, hand-off, power and IO data accessors are single-value
   * reads with no language split.
   */
  public static FileGroupType swDriver()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SWDRIVER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType externalFiles()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_EXTERNALFILES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType sharedLogic()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_SHAREDLOGIC();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType hwHandoff()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_HWHANDOFF();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads POWERDATA; null when the native side supplies a zero pointer.
   */
  public static FileGroupType powerData()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_POWERDATA();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType ioData()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_IODATA();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Start of the cg-prefixed accessors. Each reads a CG_ native name, so for example cgVhdlSynth
   * reads CG_VHDLSYNTH and not VHDLSYNTH; code that swaps one for the other changes which native
   * value it gets.
   */
  public static FileGroupType cgVhdlSynth()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VHDLSYNTH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgVerilogSynth()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VERILOGSYNTH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg synthesis trio keeps the VHDL, Verilog and all split, each with its own native read.
   */
  public static FileGroupType cgAllSynth()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_ALLSYNTH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg synthesis source trio; null results are independent across the three.
   */
  public static FileGroupType cgVhdlSynthSrc()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VHDLSYNTHSRC();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgVerilogSynthSrc()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VERILOGSYNTHSRC();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgAllSynthSrc()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_ALLSYNTHSRC();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cgSynthNetlist and cgImplementation are single values, mirroring synthNetlist and
   * implementation above but reading CG_ names.
   */
  public static FileGroupType cgSynthNetlist()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_SYNTHNETLIST();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgImplementation()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_IMPLEMENTATION();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg simulation group has no SystemC variant, unlike the unprefixed simulation group, so it has
   * three accessors instead of four.
   */
  public static FileGroupType cgVhdlSim()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VHDLSIM();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgVerilogSim()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VERILOGSIM();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgAllSim()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_ALLSIM();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg testbench trio, read the same way as the unprefixed testbench accessors.
   */
  public static FileGroupType cgVhdlTestbench()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VHDLTESTBENCH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgVerilogTestbench()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VERILOGTESTBENCH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgAllTestbench()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_ALLTESTBENCH();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgMiscFiles()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_MISCFILES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg instantiation template accessors cover VHDL and Verilog only; the combined cg value for
   * templates is read by cgInstTemplates further down under a different native name.
   */
  public static FileGroupType cgVhdlInstTemplate()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VHDLINSTTEMPLATE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgVerilogInstTemplate()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VERILOGINSTTEMPLATE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg wrapper accessors for synthesis and simulation, again VHDL and Verilog only, without all
   * variants in this group.
   */
  public static FileGroupType cgVhdlSynthWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VHDLSYNTHWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgVerilogSynthWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VERILOGSYNTHWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgVhdlSimWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VHDLSIMWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgVerilogSimWrapper()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VERILOGSIMWRAPPER();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads CG_CSIM, separate from the unprefixed csim accessor.
   */
  public static FileGroupType cgCsim()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_CSIM();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg catalog and GUI icon accessors, each a separate native read that may return null.
   */
  public static FileGroupType cgCatalogIcon()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_CATALOGICON();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgCatalogDisabledIcon()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_CATALOGDISABLEDICON();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgGuiIcon()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_GUIICON();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgMifFiles()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_MIFFILES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg documentation accessors mirror the unprefixed ones, except that no cg product guide
   * accessor appears.
   */
  public static FileGroupType cgDatasheet()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_DATASHEET();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgEncryptedDatasheet()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_ENCRYPTEDDATASHEET();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgGettingStartedGuide()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_GETTINGSTARTEDGUIDE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads CG_VERSIONINFO; a fresh non-owning wrapper each call when non-zero.
   */
  public static FileGroupType cgVersionInfo()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VERSIONINFO();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgReadme()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_README();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgDocs()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_DOCS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg examples group has synthesis, simulation and implementation variants but no script
   * accessors.
   */
  public static FileGroupType cgExamples()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_EXAMPLES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgExamplesSynthesis()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_EXAMPLESSYNTHESIS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgExamplesSimulation()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_EXAMPLESSIMULATION();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgExamplesImplementation()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_EXAMPLESIMPLEMENTATION();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgReferenceDesign()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_REFERENCEDESIGN();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgMatlabModels()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_MATLABMODELS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgSysgenModels()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_SYSGENMODELS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Aggregate cg values such as all views and all ejava are read directly from the native side,
   * not combined here from other accessors.
   */
  public static FileGroupType cgAllViews()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_ALLVIEWS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads CG_ALLEJAVA; null handling matches every other fixed accessor.
   */
  public static FileGroupType cgAllEjava()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_ALLEJAVA();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads CG_ASSOCIATED_FILES, one of the few native names here written with an underscore inside
   * the suffix.
   */
  public static FileGroupType cgAssociatedFiles()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_ASSOCIATED_FILES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Legacy, utility and generator-file accessors are independent single values.
   */
  public static FileGroupType cgLegacy()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_LEGACY();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgUtility()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_UTILITY();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads CG_GENERATORFILES; returns null when the native pointer is 0.
   */
  public static FileGroupType cgGeneratorFiles()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_GENERATORFILES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgSynthConstraints()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_SYNTHCONSTRAINTS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg constraint accessors split synthesis and implementation into two native values; there is no
   * unprefixed implementation-constraints accessor.
   */
  public static FileGroupType cgImplConstraints()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_IMPLCONSTRAINTS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgLicensedSources()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_LICENSEDSOURCES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads CG_INSTTEMPLATES, which is a separate name from the cg VHDL and Verilog instantiation
   * template values above.
   */
  public static FileGroupType cgInstTemplates()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_INSTTEMPLATES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Symbol accessors: view-logic, schematic, foundation and core symbol, each a separate native
   * read.
   */
  public static FileGroupType cgViewLogicSymbols()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VIEWLOGICSYMBOLS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgSchematicSymbols()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_SCHEMATICSYMBOLS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgFoundationSymbols()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_FOUNDATIONSYMBOLS();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads CG_CORESYMBOL; same null-on-zero rule.
   */
  public static FileGroupType cgCoreSymbol()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_CORESYMBOL();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * cg miscellaneous files split by language, read separately from cgMiscFiles above.
   */
  public static FileGroupType cgVhdlMiscFiles()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VHDLMISCFILES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgVerilogMiscFiles()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VERILOGMISCFILES();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Core library trio for VHDL, Verilog and all, each read from its own CG_ name.
   */
  public static FileGroupType cgVhdlXilinxCoreLib()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VHDLXILINXCORELIB();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgVerilogXilinxCoreLib()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_VERILOGXILINXCORELIB();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads CG_ALLXILINXCORELIB independently; a non-null language value does not imply this one is
   * non-null.
   */
  public static FileGroupType cgAllXilinxCoreLib()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_ALLXILINXCORELIB();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  public static FileGroupType cgGuiLayout()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_GUILAYOUT();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads CG_GUIMODEL, the last of the cg-prefixed accessors.
   */
  public static FileGroupType cgGuiModel()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_CG_GUIMODEL();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Reads PROJECT_ARCHIVE, an unprefixed value placed after the cg group; it also returns null on
   * a zero pointer.
   */
  public static FileGroupType projectArchive()
  {
    long cPtr = coregenCommon.get_FileGroupTypes_PROJECT_ARCHIVE();
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

  /**
   * Even this fallback-looking accessor can return null, so callers using it as a default for
   * failed lookups still need a null check.
   */
  public static FileGroupType unknown()
  {
    // Read fresh on each call like every other accessor, never stored in a static field.
    long cPtr = coregenCommon.get_FileGroupTypes_UNKNOWN();
    // A non-zero pointer gives a new wrapper not marked as owner, so releasing it is left to
    // whatever owns the native value.
    return (cPtr == 0) ? null : new FileGroupType(cPtr, false);
  }

}
