/*
 * Declares the Java side of a JNI bridge: every member is a static native method with no Java
 * body, so each call runs code in a native library that has to be loaded before the first call, or
 * the JVM throws UnsatisfiedLinkError. The class has no fields, so any state that lasts between
 * calls lives on the native side. Native values never appear here as Java objects; they cross as
 * plain long values, while text, flags and small numbers cross as String, boolean and int. The
 * members repeat a few shapes: new_/delete_ pairs, set_/get_ pairs, iterator and vector
 * operations, comparison predicates and int constant getters. The only link between a call that
 * yields a long and a later call that uses it is the caller passing that long back.
 */
package ui.data.coregen;

/**
 * Public and not final, with no declared constructor, so Java supplies a public no-argument one;
 * an instance carries nothing, because every member is static. JNI binds each method by name: the
 * JVM looks up Java_ui_data_coregen_coregenCommon_ followed by the method name with each
 * underscore written as _1. For example, new_OutputCategoryStringEnumContainer binds to
 * Java_ui_data_coregen_coregenCommon_new_1OutputCategoryStringEnumContainer. Renaming a method,
 * the class or the package therefore compiles cleanly but fails with UnsatisfiedLinkError at the
 * first call.
 */
public class coregenCommon {
  /**
   * Takes nothing and returns a long, which Java treats as an ordinary number. Nothing in the type
   * system ties it to the get, find and size calls below, so a long from any other member is
   * accepted in its place without a compile error.
   */
  public final static native long new_OutputCategoryStringEnumContainer();
  /**
   * Takes a single long and no container value. The result can therefore depend only on that
   * argument and on native-side state, not on which long a caller got back from the new_ call
   * above.
   */
  public final static native long OutputCategoryStringEnumContainer_get(long jarg1);
  /**
   * The String and boolean have distinct types, so swapping them fails to compile. No Java code
   * runs before the native call, so a null String reaches the native side unchecked.
   */
  public final static native long OutputCategoryStringEnumContainer_find(String jarg1, boolean jarg2);
  /**
   * Takes no argument and returns a 64-bit long, unlike the vector size methods further down,
   * which return int. Narrowing this result with an (int) cast silently keeps only the low 32
   * bits: 4294967297L becomes 1.
   */
  public final static native long OutputCategoryStringEnumContainer_size();
  /**
   * The same four-member shape (new_, get, find, size) repeats for six families: OutputCategory,
   * OutputLanguage, FileType, FileGroupType, SynthesisFlowType and GenerationTargetGroup. Each is
   * a separate native symbol, so changing one family's signature leaves the other five untouched.
   */
  public final static native long new_OutputLanguageStringEnumContainer();
  public final static native long OutputLanguageStringEnumContainer_get(long jarg1);
  public final static native long OutputLanguageStringEnumContainer_find(String jarg1, boolean jarg2);
  public final static native long OutputLanguageStringEnumContainer_size();
  /**
   * Like the other families, get here takes a long and find takes a String and a boolean. The
   * results are all long, so a value from one family's find can be passed to another family's
   * methods without any compile error.
   */
  public final static native long new_FileTypeStringEnumContainer();
  public final static native long FileTypeStringEnumContainer_get(long jarg1);
  public final static native long FileTypeStringEnumContainer_find(String jarg1, boolean jarg2);
  public final static native long FileTypeStringEnumContainer_size();
  public final static native long new_FileGroupTypeStringEnumContainer();
  public final static native long FileGroupTypeStringEnumContainer_get(long jarg1);
  public final static native long FileGroupTypeStringEnumContainer_find(String jarg1, boolean jarg2);
  public final static native long FileGroupTypeStringEnumContainer_size();
  /**
   * This family's four members follow the same shape and carry the same lack of type checking
   * between them as the families above.
   */
  public final static native long new_SynthesisFlowTypeStringEnumContainer();
  public final static native long SynthesisFlowTypeStringEnumContainer_get(long jarg1);
  public final static native long SynthesisFlowTypeStringEnumContainer_find(String jarg1, boolean jarg2);
  public final static native long SynthesisFlowTypeStringEnumContainer_size();
  public final static native long new_GenerationTargetGroupStringEnumContainer();
  public final static native long GenerationTargetGroupStringEnumContainer_get(long jarg1);
  public final static native long GenerationTargetGroupStringEnumContainer_find(String jarg1, boolean jarg2);
  public final static native long GenerationTargetGroupStringEnumContainer_size();
  /**
   * Opens the first iterator and vector block. This class declares no new_GeneratedFileIter; the
   * only member whose name offers such a value is GeneratedFileVector_createIter below.
   */
  public final static native long GeneratedFileIter_next(long jarg1);
  /**
   * The next and hasNext pair has the shape of java.util.Iterator's two methods, but it works on a
   * raw long. The compiler cannot tell an iterator value from a vector value or an element value,
   * because all three are long.
   */
  public final static native boolean GeneratedFileIter_hasNext(long jarg1);
  /**
   * Takes the same long that next and hasNext take. Nothing on the Java side tracks whether that
   * value has already been passed here.
   */
  public final static native void delete_GeneratedFileIter(long jarg1);
  /**
   * Takes no arguments, so an empty vector is the only start it can offer from Java. Elements have
   * to be added through push_back.
   */
  public final static native long new_GeneratedFileVector();
  public final static native void delete_GeneratedFileVector(long jarg1);
  /**
   * Both parameters are long, so swapping the vector and the element still compiles. A swap only
   * shows up, if at all, at run time on the native side.
   */
  public final static native void GeneratedFileVector_push_back(long jarg1, long jarg2);
  /**
   * Returns int, a signed 32-bit count, while the container size methods above return long. Code
   * that mixes the two has to widen or narrow explicitly.
   */
  public final static native int GeneratedFileVector_size(long jarg1);
  public final static native void GeneratedFileVector_clear(long jarg1);
  /**
   * Returns a long that is later handed to GeneratedFileIter_next, hasNext and
   * delete_GeneratedFileIter. The element, vector and iterator values all share the type long.
   */
  public final static native long GeneratedFileVector_createIter(long jarg1);
  /**
   * From here the same nine-member block of three iterator calls and six vector calls repeats for
   * FileType, then OutputProduct, VersionedIdentifier and GenerationTargetGroup, for five such
   * blocks counting GeneratedFile above.
   */
  public final static native long FileTypeIter_next(long jarg1);
  public final static native boolean FileTypeIter_hasNext(long jarg1);
  public final static native void delete_FileTypeIter(long jarg1);
  public final static native long new_FileTypeVector();
  public final static native void delete_FileTypeVector(long jarg1);
  /**
   * FileTypeVector_push_back has the same (long, long) shape as its GeneratedFile counterpart, so
   * passing a long from the other family still compiles.
   */
  public final static native void FileTypeVector_push_back(long jarg1, long jarg2);
  public final static native int FileTypeVector_size(long jarg1);
  public final static native void FileTypeVector_clear(long jarg1);
  public final static native long FileTypeVector_createIter(long jarg1);
  /**
   * This OutputProduct block mirrors the GeneratedFile block member for member: next, hasNext and
   * delete_ for the iterator, then new_, delete_, push_back, size, clear and createIter for the
   * vector.
   */
  public final static native long OutputProductIter_next(long jarg1);
  public final static native boolean OutputProductIter_hasNext(long jarg1);
  public final static native void delete_OutputProductIter(long jarg1);
  public final static native long new_OutputProductVector();
  public final static native void delete_OutputProductVector(long jarg1);
  public final static native void OutputProductVector_push_back(long jarg1, long jarg2);
  public final static native int OutputProductVector_size(long jarg1);
  public final static native void OutputProductVector_clear(long jarg1);
  public final static native long OutputProductVector_createIter(long jarg1);
  /**
   * The VersionedIdentifier block has the same nine calls. Its elements share the type long with
   * the VersionedIdentifier constructors further down.
   */
  public final static native long VersionedIdentifierIter_next(long jarg1);
  public final static native boolean VersionedIdentifierIter_hasNext(long jarg1);
  public final static native void delete_VersionedIdentifierIter(long jarg1);
  public final static native long new_VersionedIdentifierVector();
  public final static native void delete_VersionedIdentifierVector(long jarg1);
  public final static native void VersionedIdentifierVector_push_back(long jarg1, long jarg2);
  public final static native int VersionedIdentifierVector_size(long jarg1);
  public final static native void VersionedIdentifierVector_clear(long jarg1);
  public final static native long VersionedIdentifierVector_createIter(long jarg1);
  /**
   * This is the last of the five nine-member blocks; ConnParams below orders its members
   * differently.
   */
  public final static native long GenerationTargetGroupIter_next(long jarg1);
  public final static native boolean GenerationTargetGroupIter_hasNext(long jarg1);
  public final static native void delete_GenerationTargetGroupIter(long jarg1);
  public final static native long new_GenerationTargetGroupVector();
  public final static native void delete_GenerationTargetGroupVector(long jarg1);
  public final static native void GenerationTargetGroupVector_push_back(long jarg1, long jarg2);
  public final static native int GenerationTargetGroupVector_size(long jarg1);
  public final static native void GenerationTargetGroupVector_clear(long jarg1);
  public final static native long GenerationTargetGroupVector_createIter(long jarg1);
  /**
   * The pair's first slot travels as a String and its second, two lines down, as a long. This
   * setter and its getter both take the pair as a leading long.
   */
  public final static native void set_ConnParamsPair_first(long jarg1, String jarg2);
  public final static native String get_ConnParamsPair_first(long jarg1);
  /**
   * The second slot's setter and getter use long where the first slot's use String, so mixing up
   * the set_…_first and set_…_second calls fails to compile.
   */
  public final static native void set_ConnParamsPair_second(long jarg1, long jarg2);
  public final static native long get_ConnParamsPair_second(long jarg1);
  /**
   * Takes no arguments, so filling the pair from Java takes the two set_ calls above afterwards.
   */
  public final static native long new_ConnParamsPair();
  public final static native void delete_ConnParamsPair(long jarg1);
  /**
   * Here the vector members come before the iterator members, unlike the five blocks above.
   * Declaration order has no effect in Java or JNI, which bind by name.
   */
  public final static native long new_ConnParamsVec();
  public final static native void delete_ConnParamsVec(long jarg1);
  public final static native void ConnParamsVec_push_back(long jarg1, long jarg2);
  public final static native int ConnParamsVec_size(long jarg1);
  public final static native void ConnParamsVec_clear(long jarg1);
  /**
   * Besides this method, HACGNocConnections_createConnParamsIter further down also returns a long
   * whose name ties it to the ConnParamsVecIter calls.
   */
  public final static native long ConnParamsVec_createIter(long jarg1);
  /**
   * Takes the same kind of long argument as the other iterator next methods, and its result is a
   * long like theirs.
   */
  public final static native long ConnParamsVecIter_next(long jarg1);
  public final static native boolean ConnParamsVecIter_hasNext(long jarg1);
  public final static native void delete_ConnParamsVecIter(long jarg1);
  /**
   * Each int getter fetches its value from native code on every call, so the value is not a Java
   * compile-time constant. It cannot serve as a switch case label or feed a static final constant
   * expression, and the only way to compare is with == against a fresh call or a stored copy.
   */
  public final static native int get_HACGPTypes_FORMAT_TYPE_STRING();
  public final static native int get_HACGPTypes_FORMAT_TYPE_BOOL();
  public final static native int get_HACGPTypes_FORMAT_TYPE_LONG();
  public final static native int get_HACGPTypes_FORMAT_TYPE_FLOAT();
  public final static native int get_HACGPTypes_FORMAT_TYPE_BITSTRING();
  /**
   * The FORMAT_TYPE getters number six: STRING, BOOL, LONG, FLOAT, BITSTRING and UNKNOWN. Java
   * gives them no order or range; only the native side fixes their numbers.
   */
  public final static native int get_HACGPTypes_FORMAT_TYPE_UNKNOWN();
  /**
   * Five RESOLVE_TYPE getters; they share type int with every other group here, so the compiler
   * won't catch a value from one group used where another is meant.
   */
  public final static native int get_HACGPTypes_RESOLVE_TYPE_IMMEDIATE();
  public final static native int get_HACGPTypes_RESOLVE_TYPE_DEPENDENT();
  public final static native int get_HACGPTypes_RESOLVE_TYPE_GENERATED();
  public final static native int get_HACGPTypes_RESOLVE_TYPE_USER();
  public final static native int get_HACGPTypes_RESOLVE_TYPE_UNKNOWN();
  /**
   * Four PRESENCE_TYPE getters, each a separate native symbol.
   */
  public final static native int get_HACGPTypes_PRESENCE_TYPE_OPTIONAL();
  public final static native int get_HACGPTypes_PRESENCE_TYPE_REQUIRED();
  public final static native int get_HACGPTypes_PRESENCE_TYPE_ILLEGAL();
  public final static native int get_HACGPTypes_PRESENCE_TYPE_UNKNOWN();
  /**
   * Six VALIDATION_TYPE getters, from NONE through UNKNOWN.
   */
  public final static native int get_HACGPTypes_VALIDATION_TYPE_NONE();
  public final static native int get_HACGPTypes_VALIDATION_TYPE_CHOICE_LIST();
  public final static native int get_HACGPTypes_VALIDATION_TYPE_CHOICE_PAIRS();
  public final static native int get_HACGPTypes_VALIDATION_TYPE_RANGE_LONG();
  public final static native int get_HACGPTypes_VALIDATION_TYPE_RANGE_FLOAT();
  public final static native int get_HACGPTypes_VALIDATION_TYPE_UNKNOWN();
  /**
   * Three LICENSE_KEY_TYPE getters.
   */
  public final static native int get_HACGPTypes_LICENSE_KEY_TYPE_MANDATORY();
  public final static native int get_HACGPTypes_LICENSE_KEY_TYPE_FEATURE();
  public final static native int get_HACGPTypes_LICENSE_KEY_TYPE_UNKNOWN();
  /**
   * In this DRIVER_MODE group UNKNOWN is declared first, while most groups above put it last.
   * Declaration order says nothing about the numbers returned.
   */
  public final static native int get_HACGPTypes_DRIVER_MODE_UNKNOWN();
  public final static native int get_HACGPTypes_DRIVER_MODE_CORE();
  public final static native int get_HACGPTypes_DRIVER_MODE_SUBCORE();
  public final static native int get_HACGPTypes_DRIVER_MODE_MIXED();
  /**
   * Five DIRECTION_TYPE getters.
   */
  public final static native int get_HACGPTypes_DIRECTION_TYPE_IN();
  public final static native int get_HACGPTypes_DIRECTION_TYPE_OUT();
  public final static native int get_HACGPTypes_DIRECTION_TYPE_INOUT();
  public final static native int get_HACGPTypes_DIRECTION_TYPE_PHANTOM();
  public final static native int get_HACGPTypes_DIRECTION_TYPE_UNKNOWN();
  /**
   * Nine DEFINITION_SOURCE getters, with UNKNOWN declared first.
   */
  public final static native int get_HACGPTypes_DEFINITION_SOURCE_UNKNOWN();
  public final static native int get_HACGPTypes_DEFINITION_SOURCE_IPI();
  public final static native int get_HACGPTypes_DEFINITION_SOURCE_HLS();
  public final static native int get_HACGPTypes_DEFINITION_SOURCE_SYSGEN();
  public final static native int get_HACGPTypes_DEFINITION_SOURCE_PACKAGE_PROJECT();
  public final static native int get_HACGPTypes_DEFINITION_SOURCE_BOM();
  public final static native int get_HACGPTypes_DEFINITION_SOURCE_MODULE_REF();
  public final static native int get_HACGPTypes_DEFINITION_SOURCE_CHECKPOINT();
  public final static native int get_HACGPTypes_DEFINITION_SOURCE_BLOCK_DESIGN();
  /**
   * These getters have no group prefix in their names, so each JNI symbol is just the method name
   * under this class; two getters with the same name in this class would collide.
   */
  public final static native int get_CGI_VERILOG();
  public final static native int get_CGI_VHDL();
  /**
   * Six IP_ getters end with IP_FILE_TYPE_SIZE; like the rest, each value is whatever the native
   * call returns.
   */
  public final static native int get_IP_BUS_DEF();
  public final static native int get_IP_BUS_ABS();
  public final static native int get_IP_PARAM_DEF();
  public final static native int get_IP_COMP_DEF();
  public final static native int get_IP_INST_DEF();
  public final static native int get_IP_FILE_TYPE_SIZE();
  /**
   * Ten LIFECYCLE getters, ending with LIFECYCLE_END; each is a separate native call.
   */
  public final static native int get_LIFECYCLE_UNSET();
  public final static native int get_LIFECYCLE_BETA();
  public final static native int get_LIFECYCLE_PREPRODUCTION();
  public final static native int get_LIFECYCLE_PRODUCTION();
  public final static native int get_LIFECYCLE_SUPERSEDED();
  public final static native int get_LIFECYCLE_DISCONTINUED();
  public final static native int get_LIFECYCLE_HIDDEN();
  public final static native int get_LIFECYCLE_REMOVED();
  public final static native int get_LIFECYCLE_NOTSUPPORTED();
  public final static native int get_LIFECYCLE_END();
  /**
   * Nine WHYHIDE getters, all returning int.
   */
  public final static native int get_WHYHIDE_NOT_HIDDEN();
  public final static native int get_WHYHIDE_CURR_PART_NOT_SUPPORTED();
  public final static native int get_WHYHIDE_EXPLICITLY_HIDDEN();
  public final static native int get_WHYHIDE_NOT_LATEST_VERSION();
  public final static native int get_WHYHIDE_DUPLICATE();
  public final static native int get_WHYHIDE_IP_NOT_VALID();
  public final static native int get_WHYHIDE_ONLY_IN_GUI();
  public final static native int get_WHYHIDE_AD_IP();
  public final static native int get_WHYHIDE_MANUALLY_DISABLED();
  /**
   * Five LEVEL getters close out the int constants; from here on, most members take or return long
   * values.
   */
  public final static native int get_LEVEL_0();
  public final static native int get_LEVEL_1();
  public final static native int get_LEVEL_2();
  public final static native int get_LEVEL_BETA();
  public final static native int get_LEVEL_DISCONTINUED();
  /**
   * No new_StringEnum is declared in this class. This delete_ and the getters below take a long
   * whose source the caller supplies.
   */
  public final static native void delete_StringEnum(long jarg1);
  /**
   * The key comes back as a Java String and the ordinal as a 64-bit long.
   */
  public final static native String StringEnum_getKey(long jarg1);
  public final static native long StringEnum_getOrdinal(long jarg1);
  /**
   * Despite its name, this static two-long method does not override Object.equals(Object): it is
   * static and has a different parameter list. Calling equals on any Java object never reaches it.
   */
  public final static native boolean StringEnum_equals(long jarg1, long jarg2);
  /**
   * StringEnum_equal and StringEnum_equals are two separately bound native symbols with identical
   * Java signatures. Java does not make them return the same answer.
   */
  public final static native boolean StringEnum_equal(long jarg1, long jarg2);
  public final static native boolean StringEnum_notEqual(long jarg1, long jarg2);
  /**
   * The four ordering predicates are independent native calls. Java derives none from another, so
   * isLessThanOrEqual is not computed here from isLessThan and equal.
   */
  public final static native boolean StringEnum_isLessThan(long jarg1, long jarg2);
  public final static native boolean StringEnum_isGreaterThan(long jarg1, long jarg2);
  public final static native boolean StringEnum_isLessThanOrEqual(long jarg1, long jarg2);
  public final static native boolean StringEnum_isGreaterThanOrEqual(long jarg1, long jarg2);
  /**
   * Three overloads with numeric suffixes: none, two Strings, and one long. The suffix is part of
   * the JNI symbol: new_GeneratedFile__SWIG_1 binds to …_new_1GeneratedFile_1_1SWIG_11, because
   * each underscore becomes _1.
   */
  public final static native long new_GeneratedFile__SWIG_0();
  /**
   * The two String parameters are adjacent and untyped beyond String, so swapping them compiles
   * unnoticed.
   */
  public final static native long new_GeneratedFile__SWIG_1(String jarg1, String jarg2);
  public final static native void delete_GeneratedFile(long jarg1);
  /**
   * This overload takes one long, the same single parameter as delete_GeneratedFile above; only
   * the names keep the two apart.
   */
  public final static native long new_GeneratedFile__SWIG_2(long jarg1);
  /**
   * Takes two longs and returns a long. The compiler cannot check the order of the two arguments.
   */
  public final static native long GeneratedFile_assign(long jarg1, long jarg2);
  public final static native boolean GeneratedFile_equal(long jarg1, long jarg2);
  public final static native boolean GeneratedFile_notEqual(long jarg1, long jarg2);
  /**
   * Besides the long, this method takes a boolean that selects a variant of the path on the native
   * side; Java gives the flag no default.
   */
  public final static native String GeneratedFile_getFilePath(long jarg1, boolean jarg2);
  /**
   * The file type comes back as a long, the same type used by the FileType members further down.
   */
  public final static native long GeneratedFile_getFileType(long jarg1);
  public final static native String GeneratedFile_getDisplayName(long jarg1);
  /**
   * Each FileGroupType query is its own native call, so reading ten flags means ten crossings into
   * native code.
   */
  public final static native String FileGroupType_getTypeName(long jarg1);
  public final static native long FileGroupType_getCategory(long jarg1);
  public final static native long FileGroupType_getLanguage(long jarg1);
  public final static native String FileGroupType_getViewName(long jarg1);
  public final static native String FileGroupType_getDisplayName(long jarg1);
  public final static native String FileGroupType_getDefaultViewLanguage(long jarg1);
  public final static native boolean FileGroupType_isKnown(long jarg1);
  /**
   * Returns one long for what its name describes as several file types; Java does not tie it to
   * the FileTypeVector members.
   */
  public final static native long FileGroupType_getFileTypes(long jarg1);
  public final static native boolean FileGroupType_equal(long jarg1, long jarg2);
  public final static native boolean FileGroupType_notEqual(long jarg1, long jarg2);
  public final static native boolean FileGroupType_isCoreGenOnly(long jarg1);
  public final static native boolean FileGroupType_isNativeOnly(long jarg1);
  /**
   * Returns void, so whatever this call produces can only show up in native state reached through
   * its two long arguments.
   */
  public final static native void FileGroupType_getFileGroupTypeEnvIds(long jarg1, long jarg2);
  public final static native boolean FileGroupType_isDeprecated(long jarg1);
  public final static native boolean FileGroupType_isGuiBasic(long jarg1);
  public final static native boolean FileGroupType_isGuiRecommended(long jarg1);
  public final static native boolean FileGroupType_isGuiVisible(long jarg1);
  public final static native boolean FileGroupType_isLanguageHdl(long jarg1);
  public final static native String FileGroupType_getDescription(long jarg1);
  /**
   * Three isDefaultSubcoreRefMode predicates are separate native calls; nothing on the Java side
   * makes them mutually exclusive.
   */
  public final static native boolean FileGroupType_isDefaultSubcoreRefModeRead(long jarg1);
  public final static native boolean FileGroupType_isDefaultSubcoreRefModeCopy(long jarg1);
  public final static native boolean FileGroupType_isDefaultSubcoreRefModeCreate(long jarg1);
  /**
   * The lookups below take no FileGroupTypes argument, so their results cannot depend on the long
   * this constructor returns.
   */
  public final static native long new_FileGroupTypes();
  public final static native void delete_FileGroupTypes(long jarg1);
  /**
   * Three lookups take a String: view name, type name and one env id. The next one takes a long of
   * env ids, and the category lookup takes two longs.
   */
  public final static native long FileGroupTypes_getFileGroupTypeForViewName(String jarg1);
  public final static native long FileGroupTypes_getFileGroupTypeForTypeName(String jarg1);
  public final static native long FileGroupTypes_getFileGroupTypeForEnvId(String jarg1);
  public final static native long FileGroupTypes_getFileGroupTypeForEnvIds(long jarg1);
  /**
   * Both parameters are long, so their order is unchecked at compile time.
   */
  public final static native long FileGroupTypes_getFileGroupTypeForCategory(long jarg1, long jarg2);
  /**
   * These FileGroupTypes getters have no set_ partners, unlike the FileTypes and OutputCategories
   * getters further down, which come in set_/get_ pairs.
   */
  public final static native long get_FileGroupTypes_ELABORATEPORTS();
  public final static native long get_FileGroupTypes_ELABORATEPRECONTENTS();
  public final static native long get_FileGroupTypes_ELABORATESUBCORES();
  public final static native long get_FileGroupTypes_ELABORATEBD();
  public final static native long get_FileGroupTypes_ELABORATEPOSTCONTENTS();
  public final static native long get_FileGroupTypes_ALLHLSINPUTS();
  public final static native long get_FileGroupTypes_VHDLSYNTHHLS();
  public final static native long get_FileGroupTypes_VERILOGSYNTHHLS();
  public final static native long get_FileGroupTypes_ALLSYNTHHLS();
  public final static native long get_FileGroupTypes_VHDLSIMHLS();
  public final static native long get_FileGroupTypes_VERILOGSIMHLS();
  public final static native long get_FileGroupTypes_ALLSIMHLS();
  public final static native long get_FileGroupTypes_VHDLINSTTEMPLATE();
  public final static native long get_FileGroupTypes_VERILOGINSTTEMPLATE();
  public final static native long get_FileGroupTypes_ALLINSTTEMPLATE();
  public final static native long get_FileGroupTypes_VHDLSYNTH();
  public final static native long get_FileGroupTypes_VERILOGSYNTH();
  public final static native long get_FileGroupTypes_ALLSYNTH();
  public final static native long get_FileGroupTypes_VHDLSYNTHSRC();
  public final static native long get_FileGroupTypes_VERILOGSYNTHSRC();
  public final static native long get_FileGroupTypes_ALLSYNTHSRC();
  public final static native long get_FileGroupTypes_SYNTHNETLIST();
  public final static native long get_FileGroupTypes_SYNTHCONSTRAINTS();
  public final static native long get_FileGroupTypes_SYNTHMEMARCHIVE();
  public final static native long get_FileGroupTypes_SYNTHCHECKPOINT();
  public final static native long get_FileGroupTypes_VHDLSYNTHWRAPPER();
  public final static native long get_FileGroupTypes_VERILOGSYNTHWRAPPER();
  public final static native long get_FileGroupTypes_ALLSYNTHWRAPPER();
  public final static native long get_FileGroupTypes_IMPLEMENTATION();
  public final static native long get_FileGroupTypes_VHDLSIM();
  public final static native long get_FileGroupTypes_VERILOGSIM();
  public final static native long get_FileGroupTypes_SYSTEMCSIM();
  public final static native long get_FileGroupTypes_ALLSIM();
  public final static native long get_FileGroupTypes_SIMMEMARCHIVE();
  public final static native long get_FileGroupTypes_SIMCHECKPOINT();
  public final static native long get_FileGroupTypes_VHDLSIMWRAPPER();
  public final static native long get_FileGroupTypes_VERILOGSIMWRAPPER();
  public final static native long get_FileGroupTypes_SYSTEMCSIMWRAPPER();
  public final static native long get_FileGroupTypes_ALLSIMWRAPPER();
  public final static native long get_FileGroupTypes_VHDLTESTBENCH();
  public final static native long get_FileGroupTypes_VERILOGTESTBENCH();
  public final static native long get_FileGroupTypes_ALLTESTBENCH();
  public final static native long get_FileGroupTypes_MISCFILES();
  public final static native long get_FileGroupTypes_EXPORTTOSDK();
  public final static native long get_FileGroupTypes_CSIM();
  public final static native long get_FileGroupTypes_CATALOGICON();
  public final static native long get_FileGroupTypes_CATALOGDISABLEDICON();
  public final static native long get_FileGroupTypes_GUIICON();
  public final static native long get_FileGroupTypes_GUILAYOUT();
  public final static native long get_FileGroupTypes_GUICUSTOM();
  public final static native long get_FileGroupTypes_GUIMODEL();
  public final static native long get_FileGroupTypes_MIFFILES();
  public final static native long get_FileGroupTypes_DATASHEET();
  public final static native long get_FileGroupTypes_ENCRYPTEDDATASHEET();
  public final static native long get_FileGroupTypes_GETTINGSTARTEDGUIDE();
  public final static native long get_FileGroupTypes_PRODUCTGUIDE();
  public final static native long get_FileGroupTypes_VERSIONINFO();
  public final static native long get_FileGroupTypes_README();
  public final static native long get_FileGroupTypes_DOCS();
  public final static native long get_FileGroupTypes_VHDLEXAMPLES();
  public final static native long get_FileGroupTypes_VERILOGEXAMPLES();
  public final static native long get_FileGroupTypes_EXAMPLES();
  public final static native long get_FileGroupTypes_EXAMPLESSYNTHESIS();
  public final static native long get_FileGroupTypes_EXAMPLESSIMULATION();
  public final static native long get_FileGroupTypes_EXAMPLESIMPLEMENTATION();
  public final static native long get_FileGroupTypes_EXAMPLESSCRIPTEXT();
  public final static native long get_FileGroupTypes_EXAMPLESSCRIPT();
  public final static native long get_FileGroupTypes_REFERENCEDESIGN();
  public final static native long get_FileGroupTypes_MATLABMODELS();
  public final static native long get_FileGroupTypes_SYSGENMODELS();
  public final static native long get_FileGroupTypes_RSBSYSTEMFILES();
  public final static native long get_FileGroupTypes_UTILXIT();
  public final static native long get_FileGroupTypes_XILINXUPGRADE();
  public final static native long get_FileGroupTypes_SWDRIVER();
  public final static native long get_FileGroupTypes_EXTERNALFILES();
  public final static native long get_FileGroupTypes_SHAREDLOGIC();
  public final static native long get_FileGroupTypes_HWHANDOFF();
  public final static native long get_FileGroupTypes_POWERDATA();
  public final static native long get_FileGroupTypes_IODATA();
  /**
   * The CG_ getters run parallel to many non-prefixed ones above; each is still its own native
   * symbol returning its own long.
   */
  public final static native long get_FileGroupTypes_CG_VHDLSYNTH();
  public final static native long get_FileGroupTypes_CG_VERILOGSYNTH();
  public final static native long get_FileGroupTypes_CG_ALLSYNTH();
  public final static native long get_FileGroupTypes_CG_VHDLSYNTHSRC();
  public final static native long get_FileGroupTypes_CG_VERILOGSYNTHSRC();
  public final static native long get_FileGroupTypes_CG_ALLSYNTHSRC();
  public final static native long get_FileGroupTypes_CG_SYNTHNETLIST();
  public final static native long get_FileGroupTypes_CG_IMPLEMENTATION();
  public final static native long get_FileGroupTypes_CG_VHDLSIM();
  public final static native long get_FileGroupTypes_CG_VERILOGSIM();
  public final static native long get_FileGroupTypes_CG_ALLSIM();
  public final static native long get_FileGroupTypes_CG_VHDLTESTBENCH();
  public final static native long get_FileGroupTypes_CG_VERILOGTESTBENCH();
  public final static native long get_FileGroupTypes_CG_ALLTESTBENCH();
  public final static native long get_FileGroupTypes_CG_MISCFILES();
  public final static native long get_FileGroupTypes_CG_VHDLINSTTEMPLATE();
  public final static native long get_FileGroupTypes_CG_VERILOGINSTTEMPLATE();
  public final static native long get_FileGroupTypes_CG_VHDLSYNTHWRAPPER();
  public final static native long get_FileGroupTypes_CG_VERILOGSYNTHWRAPPER();
  public final static native long get_FileGroupTypes_CG_VHDLSIMWRAPPER();
  public final static native long get_FileGroupTypes_CG_VERILOGSIMWRAPPER();
  public final static native long get_FileGroupTypes_CG_CSIM();
  public final static native long get_FileGroupTypes_CG_CATALOGICON();
  public final static native long get_FileGroupTypes_CG_CATALOGDISABLEDICON();
  public final static native long get_FileGroupTypes_CG_GUIICON();
  public final static native long get_FileGroupTypes_CG_MIFFILES();
  public final static native long get_FileGroupTypes_CG_DATASHEET();
  public final static native long get_FileGroupTypes_CG_ENCRYPTEDDATASHEET();
  public final static native long get_FileGroupTypes_CG_GETTINGSTARTEDGUIDE();
  public final static native long get_FileGroupTypes_CG_VERSIONINFO();
  public final static native long get_FileGroupTypes_CG_README();
  public final static native long get_FileGroupTypes_CG_DOCS();
  public final static native long get_FileGroupTypes_CG_EXAMPLES();
  public final static native long get_FileGroupTypes_CG_EXAMPLESSYNTHESIS();
  public final static native long get_FileGroupTypes_CG_EXAMPLESSIMULATION();
  public final static native long get_FileGroupTypes_CG_EXAMPLESIMPLEMENTATION();
  public final static native long get_FileGroupTypes_CG_REFERENCEDESIGN();
  public final static native long get_FileGroupTypes_CG_MATLABMODELS();
  public final static native long get_FileGroupTypes_CG_SYSGENMODELS();
  public final static native long get_FileGroupTypes_CG_ALLVIEWS();
  public final static native long get_FileGroupTypes_CG_ALLEJAVA();
  public final static native long get_FileGroupTypes_CG_ASSOCIATED_FILES();
  public final static native long get_FileGroupTypes_CG_LEGACY();
  public final static native long get_FileGroupTypes_CG_UTILITY();
  public final static native long get_FileGroupTypes_CG_GENERATORFILES();
  public final static native long get_FileGroupTypes_CG_SYNTHCONSTRAINTS();
  public final static native long get_FileGroupTypes_CG_IMPLCONSTRAINTS();
  public final static native long get_FileGroupTypes_CG_LICENSEDSOURCES();
  public final static native long get_FileGroupTypes_CG_INSTTEMPLATES();
  public final static native long get_FileGroupTypes_CG_VIEWLOGICSYMBOLS();
  public final static native long get_FileGroupTypes_CG_SCHEMATICSYMBOLS();
  public final static native long get_FileGroupTypes_CG_FOUNDATIONSYMBOLS();
  public final static native long get_FileGroupTypes_CG_CORESYMBOL();
  public final static native long get_FileGroupTypes_CG_VHDLMISCFILES();
  public final static native long get_FileGroupTypes_CG_VERILOGMISCFILES();
  public final static native long get_FileGroupTypes_CG_VHDLXILINXCORELIB();
  public final static native long get_FileGroupTypes_CG_VERILOGXILINXCORELIB();
  public final static native long get_FileGroupTypes_CG_ALLXILINXCORELIB();
  public final static native long get_FileGroupTypes_CG_GUILAYOUT();
  public final static native long get_FileGroupTypes_CG_GUIMODEL();
  public final static native long get_FileGroupTypes_PROJECT_ARCHIVE();
  /**
   * UNKNOWN closes the FileGroupTypes getters and, like them, comes back as a long.
   */
  public final static native long get_FileGroupTypes_UNKNOWN();
  /**
   * The primary type and display name come back as Strings; the extensions and the output language
   * come back as longs.
   */
  public final static native String FileType_getPrimaryType(long jarg1);
  public final static native String FileType_getDisplayName(long jarg1);
  public final static native long FileType_getFileExts(long jarg1);
  /**
   * Unlike getFileExts, this takes a String extension and answers with a boolean, so one check
   * costs one native call.
   */
  public final static native boolean FileType_hasFileExt(long jarg1, String jarg2);
  public final static native long FileType_getOutputLanguage(long jarg1);
  /**
   * Both arguments are long, so the order of the two file types is not checked by the compiler.
   */
  public final static native boolean FileType_isKindOf(long jarg1, long jarg2);
  /**
   * The two lookups below are static and take only a String, so they do not use this constructor's
   * result.
   */
  public final static native long new_FileTypes();
  public final static native void delete_FileTypes(long jarg1);
  public final static native long FileTypes_findByPrimaryType(String jarg1);
  public final static native long FileTypes_findByFileExtension(String jarg1);
  /**
   * Twenty set_/get_ pairs follow, from UNKNOWN to DATA. Each setter takes the same long type its
   * getter returns.
   */
  public final static native void set_FileTypes_UNKNOWN(long jarg1);
  public final static native long get_FileTypes_UNKNOWN();
  public final static native void set_FileTypes_VHDL(long jarg1);
  public final static native long get_FileTypes_VHDL();
  public final static native void set_FileTypes_VERILOG(long jarg1);
  public final static native long get_FileTypes_VERILOG();
  public final static native void set_FileTypes_SYSTEMVERILOGSOURCE(long jarg1);
  public final static native long get_FileTypes_SYSTEMVERILOGSOURCE();
  public final static native void set_FileTypes_SYSTEMCSOURCE(long jarg1);
  public final static native long get_FileTypes_SYSTEMCSOURCE();
  public final static native void set_FileTypes_SDC(long jarg1);
  public final static native long get_FileTypes_SDC();
  public final static native void set_FileTypes_HTML(long jarg1);
  public final static native long get_FileTypes_HTML();
  public final static native void set_FileTypes_IMAGE(long jarg1);
  public final static native long get_FileTypes_IMAGE();
  public final static native void set_FileTypes_PDF(long jarg1);
  public final static native long get_FileTypes_PDF();
  public final static native void set_FileTypes_PS(long jarg1);
  public final static native long get_FileTypes_PS();
  public final static native void set_FileTypes_TEXT(long jarg1);
  public final static native long get_FileTypes_TEXT();
  public final static native void set_FileTypes_TPR(long jarg1);
  public final static native long get_FileTypes_TPR();
  public final static native void set_FileTypes_UCF(long jarg1);
  public final static native long get_FileTypes_UCF();
  public final static native void set_FileTypes_XDC(long jarg1);
  public final static native long get_FileTypes_XDC();
  /**
   * TEXT and TXT above are separate pairs with separate native symbols; Java does not link their
   * values.
   */
  public final static native void set_FileTypes_XML(long jarg1);
  public final static native long get_FileTypes_XML();
  public final static native void set_FileTypes_LOG(long jarg1);
  public final static native long get_FileTypes_LOG();
  public final static native void set_FileTypes_CSV(long jarg1);
  public final static native long get_FileTypes_CSV();
  public final static native void set_FileTypes_TXT(long jarg1);
  public final static native long get_FileTypes_TXT();
  public final static native void set_FileTypes_DO(long jarg1);
  public final static native long get_FileTypes_DO();
  public final static native void set_FileTypes_DATA(long jarg1);
  public final static native long get_FileTypes_DATA();
  /**
   * Fourteen boolean predicates, from isSelectable to isMisc, each a separate native call taking
   * the category as a long, then a display-name getter.
   */
  public final static native boolean OutputCategory_isSelectable(long jarg1);
  public final static native boolean OutputCategory_isDocumentation(long jarg1);
  public final static native boolean OutputCategory_isWrapper(long jarg1);
  public final static native boolean OutputCategory_isConstraint(long jarg1);
  public final static native boolean OutputCategory_isCheckpoint(long jarg1);
  public final static native boolean OutputCategory_isSynthesis(long jarg1);
  public final static native boolean OutputCategory_isSimulation(long jarg1);
  public final static native boolean OutputCategory_isCustomization(long jarg1);
  public final static native boolean OutputCategory_isElaboration(long jarg1);
  public final static native boolean OutputCategory_isGeneration(long jarg1);
  public final static native boolean OutputCategory_isLanguageDependent(long jarg1);
  public final static native boolean OutputCategory_isKnown(long jarg1);
  public final static native boolean OutputCategory_isExamples(long jarg1);
  public final static native boolean OutputCategory_isMisc(long jarg1);
  public final static native String OutputCategory_getDisplayName(long jarg1);
  /**
   * The OutputCategories set_/get_ pairs follow the FileTypes pattern: the setter's long parameter
   * matches the getter's long result.
   */
  public final static native void set_OutputCategories_UNKNOWN_CATEGORY(long jarg1);
  public final static native long get_OutputCategories_UNKNOWN_CATEGORY();
  public final static native void set_OutputCategories_HLS(long jarg1);
  public final static native long get_OutputCategories_HLS();
  public final static native void set_OutputCategories_SYNTHESIS_HLS(long jarg1);
  public final static native long get_OutputCategories_SYNTHESIS_HLS();
  public final static native void set_OutputCategories_SIMULATION_HLS(long jarg1);
  public final static native long get_OutputCategories_SIMULATION_HLS();
  public final static native void set_OutputCategories_INSTANTIATION_TEMPLATE(long jarg1);
  public final static native long get_OutputCategories_INSTANTIATION_TEMPLATE();
  public final static native void set_OutputCategories_SYNTHESIS(long jarg1);
  public final static native long get_OutputCategories_SYNTHESIS();
  public final static native void set_OutputCategories_SYNTHESIS_SRC(long jarg1);
  public final static native long get_OutputCategories_SYNTHESIS_SRC();
  public final static native void set_OutputCategories_SYNTHESIS_NETLIST(long jarg1);
  public final static native long get_OutputCategories_SYNTHESIS_NETLIST();
  public final static native void set_OutputCategories_SYNTHESIS_CONSTRAINTS(long jarg1);
  public final static native long get_OutputCategories_SYNTHESIS_CONSTRAINTS();
  public final static native void set_OutputCategories_SYNTHESIS_MEMARCHIVE(long jarg1);
  public final static native long get_OutputCategories_SYNTHESIS_MEMARCHIVE();
  public final static native void set_OutputCategories_SYNTHESIS_CHECKPOINT(long jarg1);
  public final static native long get_OutputCategories_SYNTHESIS_CHECKPOINT();
  public final static native void set_OutputCategories_SYNTHESIS_WRAPPER(long jarg1);
  public final static native long get_OutputCategories_SYNTHESIS_WRAPPER();
  public final static native void set_OutputCategories_MIF_FILES(long jarg1);
  public final static native long get_OutputCategories_MIF_FILES();
  public final static native void set_OutputCategories_IMPLEMENTATION(long jarg1);
  public final static native long get_OutputCategories_IMPLEMENTATION();
  public final static native void set_OutputCategories_SIMULATION(long jarg1);
  public final static native long get_OutputCategories_SIMULATION();
  public final static native void set_OutputCategories_SIMULATION_MEMARCHIVE(long jarg1);
  public final static native long get_OutputCategories_SIMULATION_MEMARCHIVE();
  public final static native void set_OutputCategories_SIMULATION_CHECKPOINT(long jarg1);
  public final static native long get_OutputCategories_SIMULATION_CHECKPOINT();
  public final static native void set_OutputCategories_SIMULATION_WRAPPER(long jarg1);
  public final static native long get_OutputCategories_SIMULATION_WRAPPER();
  public final static native void set_OutputCategories_TESTBENCH(long jarg1);
  public final static native long get_OutputCategories_TESTBENCH();
  public final static native void set_OutputCategories_C_SIM(long jarg1);
  public final static native long get_OutputCategories_C_SIM();
  public final static native void set_OutputCategories_MATLAB_MODELS(long jarg1);
  public final static native long get_OutputCategories_MATLAB_MODELS();
  public final static native void set_OutputCategories_SYSGEN_MODELS(long jarg1);
  public final static native long get_OutputCategories_SYSGEN_MODELS();
  public final static native void set_OutputCategories_UI_LAYOUT(long jarg1);
  public final static native long get_OutputCategories_UI_LAYOUT();
  public final static native void set_OutputCategories_UI_CUSTOM_LAYOUT(long jarg1);
  public final static native long get_OutputCategories_UI_CUSTOM_LAYOUT();
  public final static native void set_OutputCategories_UI_MODEL(long jarg1);
  public final static native long get_OutputCategories_UI_MODEL();
  /**
   * The DEPRECATED variants are separate pairs with their own symbols, distinct from UI_LAYOUT and
   * UI_MODEL above.
   */
  public final static native void set_OutputCategories_UI_LAYOUT_DEPRECATED(long jarg1);
  public final static native long get_OutputCategories_UI_LAYOUT_DEPRECATED();
  public final static native void set_OutputCategories_UI_MODEL_DEPRECATED(long jarg1);
  public final static native long get_OutputCategories_UI_MODEL_DEPRECATED();
  public final static native void set_OutputCategories_UI_ICON(long jarg1);
  public final static native long get_OutputCategories_UI_ICON();
  public final static native void set_OutputCategories_CATALOG_ICON(long jarg1);
  public final static native long get_OutputCategories_CATALOG_ICON();
  public final static native void set_OutputCategories_CATALOG_DISABLED_ICON(long jarg1);
  public final static native long get_OutputCategories_CATALOG_DISABLED_ICON();
  public final static native void set_OutputCategories_IP_INTEGRATOR_ICON(long jarg1);
  public final static native long get_OutputCategories_IP_INTEGRATOR_ICON();
  public final static native void set_OutputCategories_TCL_UTIL_FILES(long jarg1);
  public final static native long get_OutputCategories_TCL_UTIL_FILES();
  public final static native void set_OutputCategories_DATASHEET(long jarg1);
  public final static native long get_OutputCategories_DATASHEET();
  public final static native void set_OutputCategories_ENCRYPTED_DATASHEET(long jarg1);
  public final static native long get_OutputCategories_ENCRYPTED_DATASHEET();
  public final static native void set_OutputCategories_GETTING_STARTED_GUIDE(long jarg1);
  public final static native long get_OutputCategories_GETTING_STARTED_GUIDE();
  public final static native void set_OutputCategories_PRODUCT_GUIDE(long jarg1);
  public final static native long get_OutputCategories_PRODUCT_GUIDE();
  public final static native void set_OutputCategories_VERSION_INFO(long jarg1);
  public final static native long get_OutputCategories_VERSION_INFO();
  public final static native void set_OutputCategories_README(long jarg1);
  public final static native long get_OutputCategories_README();
  public final static native void set_OutputCategories_ALLDOCS(long jarg1);
  public final static native long get_OutputCategories_ALLDOCS();
  public final static native void set_OutputCategories_SYSTEM_BUILDER_FILES(long jarg1);
  public final static native long get_OutputCategories_SYSTEM_BUILDER_FILES();
  public final static native void set_OutputCategories_MISC_FILES(long jarg1);
  public final static native long get_OutputCategories_MISC_FILES();
  public final static native void set_OutputCategories_EXPORT_TO_SDK(long jarg1);
  public final static native long get_OutputCategories_EXPORT_TO_SDK();
  public final static native void set_OutputCategories_ELABORATE_PORTS(long jarg1);
  public final static native long get_OutputCategories_ELABORATE_PORTS();
  public final static native void set_OutputCategories_ELABORATE_PRECONTENTS(long jarg1);
  public final static native long get_OutputCategories_ELABORATE_PRECONTENTS();
  public final static native void set_OutputCategories_ELABORATE_SUBCORES(long jarg1);
  public final static native long get_OutputCategories_ELABORATE_SUBCORES();
  public final static native void set_OutputCategories_ELABORATE_BD(long jarg1);
  public final static native long get_OutputCategories_ELABORATE_BD();
  public final static native void set_OutputCategories_ELABORATE_POSTCONTENTS(long jarg1);
  public final static native long get_OutputCategories_ELABORATE_POSTCONTENTS();
  public final static native void set_OutputCategories_EXAMPLES(long jarg1);
  public final static native long get_OutputCategories_EXAMPLES();
  public final static native void set_OutputCategories_EXAMPLES_SYNTHESIS(long jarg1);
  public final static native long get_OutputCategories_EXAMPLES_SYNTHESIS();
  public final static native void set_OutputCategories_EXAMPLES_SIMULATION(long jarg1);
  public final static native long get_OutputCategories_EXAMPLES_SIMULATION();
  public final static native void set_OutputCategories_EXAMPLES_IMPLEMENTATION(long jarg1);
  public final static native long get_OutputCategories_EXAMPLES_IMPLEMENTATION();
  public final static native void set_OutputCategories_EXAMPLES_SCRIPTEXT(long jarg1);
  public final static native long get_OutputCategories_EXAMPLES_SCRIPTEXT();
  public final static native void set_OutputCategories_EXAMPLES_SCRIPT(long jarg1);
  public final static native long get_OutputCategories_EXAMPLES_SCRIPT();
  public final static native void set_OutputCategories_REFERENCE_DESIGN(long jarg1);
  public final static native long get_OutputCategories_REFERENCE_DESIGN();
  public final static native void set_OutputCategories_XILINXUPGRADE(long jarg1);
  public final static native long get_OutputCategories_XILINXUPGRADE();
  public final static native void set_OutputCategories_SW_DRIVER(long jarg1);
  public final static native long get_OutputCategories_SW_DRIVER();
  public final static native void set_OutputCategories_EXTERNAL_FILES(long jarg1);
  public final static native long get_OutputCategories_EXTERNAL_FILES();
  public final static native void set_OutputCategories_SHARED_LOGIC(long jarg1);
  public final static native long get_OutputCategories_SHARED_LOGIC();
  public final static native void set_OutputCategories_HW_HANDOFF(long jarg1);
  public final static native long get_OutputCategories_HW_HANDOFF();
  public final static native void set_OutputCategories_POWER_DATA(long jarg1);
  public final static native long get_OutputCategories_POWER_DATA();
  public final static native void set_OutputCategories_IO_DATA(long jarg1);
  public final static native long get_OutputCategories_IO_DATA();
  public final static native void set_OutputCategories_UTILXIT(long jarg1);
  public final static native long get_OutputCategories_UTILXIT();
  public final static native void set_OutputCategories_ALLXIT(long jarg1);
  public final static native long get_OutputCategories_ALLXIT();
  /**
   * The CG_ pairs continue the same shape; every setter takes exactly one long and returns void.
   */
  public final static native void set_OutputCategories_CG_EJAVA(long jarg1);
  public final static native long get_OutputCategories_CG_EJAVA();
  public final static native void set_OutputCategories_CG_ASSOCIATED_FILES(long jarg1);
  public final static native long get_OutputCategories_CG_ASSOCIATED_FILES();
  public final static native void set_OutputCategories_CG_MISC_LANG_FILES(long jarg1);
  public final static native long get_OutputCategories_CG_MISC_LANG_FILES();
  public final static native void set_OutputCategories_CG_LEGACY(long jarg1);
  public final static native long get_OutputCategories_CG_LEGACY();
  public final static native void set_OutputCategories_CG_UTILITY(long jarg1);
  public final static native long get_OutputCategories_CG_UTILITY();
  public final static native void set_OutputCategories_CG_GENERATOR_FILES(long jarg1);
  public final static native long get_OutputCategories_CG_GENERATOR_FILES();
  public final static native void set_OutputCategories_CG_SYNTH_CONSTRAINTS(long jarg1);
  public final static native long get_OutputCategories_CG_SYNTH_CONSTRAINTS();
  public final static native void set_OutputCategories_CG_IMPL_CONSTRAINTS(long jarg1);
  public final static native long get_OutputCategories_CG_IMPL_CONSTRAINTS();
  public final static native void set_OutputCategories_CG_IMPLEMENTATION(long jarg1);
  public final static native long get_OutputCategories_CG_IMPLEMENTATION();
  public final static native void set_OutputCategories_CG_LICENSED_SOURCES(long jarg1);
  public final static native long get_OutputCategories_CG_LICENSED_SOURCES();
  public final static native void set_OutputCategories_CG_INST_TEMPLATES(long jarg1);
  public final static native long get_OutputCategories_CG_INST_TEMPLATES();
  public final static native void set_OutputCategories_CG_VIEWLOGIC_SYMBOLS(long jarg1);
  public final static native long get_OutputCategories_CG_VIEWLOGIC_SYMBOLS();
  public final static native void set_OutputCategories_CG_SCHEMATIC_SYMBOLS(long jarg1);
  public final static native long get_OutputCategories_CG_SCHEMATIC_SYMBOLS();
  public final static native void set_OutputCategories_CG_FOUNDATION_SYMBOLS(long jarg1);
  public final static native long get_OutputCategories_CG_FOUNDATION_SYMBOLS();
  public final static native void set_OutputCategories_CG_CORE_SYMBOL(long jarg1);
  public final static native long get_OutputCategories_CG_CORE_SYMBOL();
  public final static native void set_OutputCategories_CG_XILINXCORELIB(long jarg1);
  public final static native long get_OutputCategories_CG_XILINXCORELIB();
  public final static native void set_OutputCategories_CG_UI_LAYOUT(long jarg1);
  public final static native long get_OutputCategories_CG_UI_LAYOUT();
  public final static native void set_OutputCategories_CG_UI_MODEL(long jarg1);
  public final static native long get_OutputCategories_CG_UI_MODEL();
  public final static native void set_OutputCategories_CG_MATLAB_MODELS(long jarg1);
  public final static native long get_OutputCategories_CG_MATLAB_MODELS();
  /**
   * The static pairs above take no OutputCategories argument, so they do not use the long this
   * constructor returns.
   */
  public final static native long new_OutputCategories();
  public final static native void delete_OutputCategories(long jarg1);
  public final static native String OutputLanguage_getDisplayName(long jarg1);
  /**
   * isHDL is the only predicate in the OutputLanguage family; display name is its only String
   * getter.
   */
  public final static native boolean OutputLanguage_isHDL(long jarg1);
  public final static native long new_OutputLanguages();
  public final static native void delete_OutputLanguages(long jarg1);
  /**
   * Nine set_/get_ pairs, from ANY_LANGUAGE to UNKNOWN_LANGUAGE.
   */
  public final static native void set_OutputLanguages_ANY_LANGUAGE(long jarg1);
  public final static native long get_OutputLanguages_ANY_LANGUAGE();
  public final static native void set_OutputLanguages_VHDL(long jarg1);
  public final static native long get_OutputLanguages_VHDL();
  public final static native void set_OutputLanguages_VERILOG(long jarg1);
  public final static native long get_OutputLanguages_VERILOG();
  public final static native void set_OutputLanguages_SYSTEMVERILOG(long jarg1);
  public final static native long get_OutputLanguages_SYSTEMVERILOG();
  public final static native void set_OutputLanguages_SYSTEMC(long jarg1);
  public final static native long get_OutputLanguages_SYSTEMC();
  public final static native void set_OutputLanguages_C(long jarg1);
  public final static native long get_OutputLanguages_C();
  public final static native void set_OutputLanguages_MATLAB(long jarg1);
  public final static native long get_OutputLanguages_MATLAB();
  public final static native void set_OutputLanguages_SYSGEN(long jarg1);
  public final static native long get_OutputLanguages_SYSGEN();
  public final static native void set_OutputLanguages_UNKNOWN_LANGUAGE(long jarg1);
  public final static native long get_OutputLanguages_UNKNOWN_LANGUAGE();
  /**
   * Two constructor overloads: _0 takes nothing, _1 takes a long.
   */
  public final static native long new_OutputProduct__SWIG_0();
  public final static native void delete_OutputProduct(long jarg1);
  public final static native long new_OutputProduct__SWIG_1(long jarg1);
  public final static native long OutputProduct_assign(long jarg1, long jarg2);
  public final static native boolean OutputProduct_equal(long jarg1, long jarg2);
  public final static native boolean OutputProduct_notEqual(long jarg1, long jarg2);
  /**
   * Category and language come back as longs and index as a 64-bit long; only display name and id
   * string are Strings.
   */
  public final static native long OutputProduct_getCategory(long jarg1);
  public final static native long OutputProduct_getLanguage(long jarg1);
  public final static native long OutputProduct_getIndex(long jarg1);
  public final static native String OutputProduct_getDisplayName(long jarg1);
  public final static native String OutputProduct_getOutputProductIdStr(long jarg1);
  public final static native boolean OutputProduct_isKnown(long jarg1);
  /**
   * Two adjacent boolean parameters can be swapped without a compile error; the two longs before
   * them carry the same risk.
   */
  public final static native boolean ProjectOptions_isCustomizationMatch(long jarg1, long jarg2, boolean jarg3, boolean jarg4);
  public final static native long new_ProjectOptions();
  /**
   * Four set_/get_ pairs for SynthesisFlowTypes.
   */
  public final static native void set_SynthesisFlowTypes_UNKNOWN(long jarg1);
  public final static native long get_SynthesisFlowTypes_UNKNOWN();
  public final static native void set_SynthesisFlowTypes_GLOBAL(long jarg1);
  public final static native long get_SynthesisFlowTypes_GLOBAL();
  public final static native void set_SynthesisFlowTypes_OUT_OF_CONTEXT(long jarg1);
  public final static native long get_SynthesisFlowTypes_OUT_OF_CONTEXT();
  public final static native void set_SynthesisFlowTypes_OOC_HIERARCHICAL(long jarg1);
  public final static native long get_SynthesisFlowTypes_OOC_HIERARCHICAL();
  /**
   * Two int getters; their type matches the int second parameter of getPart and getFamily, but
   * nothing in Java ties them together.
   */
  public final static native int get_IPPart_PLANAHEAD();
  public final static native int get_IPPart_ISE();
  /**
   * Six constructor overloads: none, four Strings, six Strings, one String, and two that each take
   * a single long.
   */
  public final static native long new_IPPart__SWIG_0();
  public final static native long new_IPPart__SWIG_1(String jarg1, String jarg2, String jarg3, String jarg4);
  /**
   * Six String parameters in a row; the compiler cannot tell a swapped pair apart.
   */
  public final static native long new_IPPart__SWIG_2(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6);
  public final static native long new_IPPart__SWIG_3(String jarg1);
  /**
   * new_IPPart__SWIG_4 and __SWIG_5 have identical Java signatures (long) returning long; only the
   * suffix decides which native symbol runs.
   */
  public final static native long new_IPPart__SWIG_4(long jarg1);
  public final static native void delete_IPPart(long jarg1);
  public final static native long new_IPPart__SWIG_5(long jarg1);
  public final static native long IPPart_assign(long jarg1, long jarg2);
  public final static native boolean IPPart_equal(long jarg1, long jarg2);
  public final static native boolean IPPart_notEqual(long jarg1, long jarg2);
  public final static native boolean IPPart_isSSITDevice(long jarg1);
  /**
   * Returns a 64-bit long count; narrowing it for use as an array size needs an explicit cast.
   */
  public final static native long IPPart_getSLRCount(long jarg1);
  /**
   * The _0 overload checks a String and the _1 overload checks a long, so a String can be checked
   * before any constructor is called.
   */
  public final static native boolean IPPart_isValid__SWIG_0(String jarg1);
  public final static native boolean IPPart_isValid__SWIG_1(long jarg1);
  public final static native boolean IPPart_isKnown(long jarg1);
  public final static native boolean IPPart_isExtendedPart(long jarg1);
  public final static native boolean IPPart_isInternal(long jarg1);
  public final static native String IPPart_getInvalidMessage(long jarg1);
  public final static native boolean IPPart_is7Series(long jarg1);
  /**
   * This name has two overloads: _0 here takes a long, _1 two lines down takes a String.
   */
  public final static native boolean IPPart_isUltrascale__SWIG_0(long jarg1);
  public final static native boolean IPPart_isUltrascalePlus(long jarg1);
  public final static native boolean IPPart_isUltrascale__SWIG_1(String jarg1);
  public final static native String IPPart_getArchitecture(long jarg1);
  public final static native String IPPart_getDevice(long jarg1);
  public final static native String IPPart_getPackage(long jarg1);
  public final static native String IPPart_getSpeedGrade(long jarg1);
  /**
   * The speed step comes back as an int, while the neighbouring speed and temperature getters
   * return Strings.
   */
  public final static native int IPPart_getSpeedStep(long jarg1);
  public final static native String IPPart_getSpeedRange(long jarg1);
  public final static native String IPPart_getTemperatureGrade(long jarg1);
  public final static native String IPPart_getTemperatureGradeDisplayName(long jarg1);
  public final static native String IPPart_getSiliconRevision(long jarg1);
  /**
   * getPart and getFamily each take a long plus an int selector; any int compiles.
   */
  public final static native String IPPart_getPart(long jarg1, int jarg2);
  public final static native String IPPart_getFamily(long jarg1, int jarg2);
  public final static native String IPPart_getIOStandards(long jarg1);
  /**
   * Returns an int status from the native side.
   */
  public final static native int IPPart_getStatusUsingSpeedData(long jarg1);
  /**
   * Static and String-only; it returns a long.
   */
  public final static native long IPPart_expandISEFamily(String jarg1);
  /**
   * Three overloads: none, two Strings, and one long.
   */
  public final static native long new_HACGNocQosParams__SWIG_0();
  public final static native long new_HACGNocQosParams__SWIG_1(String jarg1, String jarg2);
  public final static native void delete_HACGNocQosParams(long jarg1);
  public final static native long new_HACGNocQosParams__SWIG_2(long jarg1);
  public final static native long HACGNocQosParams_assign(long jarg1, long jarg2);
  /**
   * Two String parameters follow the long, and swapping them compiles.
   */
  public final static native boolean HACGNocQosParams_isValidParamValue(long jarg1, String jarg2, String jarg3);
  public final static native String HACGNocQosParams_getReadBandWidth(long jarg1);
  public final static native String HACGNocQosParams_getWriteBandWidth(long jarg1);
  public final static native String HACGNocQosParams_getReadAvgBurst(long jarg1);
  public final static native String HACGNocQosParams_getWriteAvgBurst(long jarg1);
  public final static native String HACGNocQosParams_getExclusiveGroup(long jarg1);
  /**
   * The int getters here and the String getters above are separate native calls; no
   * Integer.parseInt or other conversion happens in Java.
   */
  public final static native int HACGNocQosParams_intReadBandWidth(long jarg1);
  public final static native int HACGNocQosParams_intWriteBandWidth(long jarg1);
  public final static native int HACGNocQosParams_intReadAvgBurst(long jarg1);
  public final static native int HACGNocQosParams_intWriteAvgBurst(long jarg1);
  /**
   * Java Strings are immutable, so the String passed here is input only; serialize can report back
   * in Java only through its boolean.
   */
  public final static native boolean HACGNocQosParams_serialize(long jarg1, String jarg2);
  public final static native boolean HACGNocQosParams_deserialize(long jarg1, String jarg2);
  /**
   * The connection methods below each take this long first, followed by a String key.
   */
  public final static native long new_HACGNocConnections();
  public final static native void delete_HACGNocConnections(long jarg1);
  public final static native boolean HACGNocConnections_hasConnection(long jarg1, String jarg2);
  /**
   * Returns a long for the key's parameters, the same type produced by the HACGNocQosParams
   * constructors.
   */
  public final static native long HACGNocConnections_getQosParams(long jarg1, String jarg2);
  public final static native int HACGNocConnections_getNumConnections(long jarg1);
  public final static native long HACGNocConnections_createConnParamsIter(long jarg1);
  /**
   * addConnection takes only a key; addOrUpdateConnection takes a key plus a long of parameters.
   */
  public final static native void HACGNocConnections_addConnection(long jarg1, String jarg2);
  public final static native void HACGNocConnections_addOrUpdateConnection(long jarg1, String jarg2, long jarg3);
  public final static native void HACGNocConnections_removeConnection(long jarg1, String jarg2);
  public final static native void HACGNocConnections_getTclString(long jarg1, String jarg2);
  public final static native boolean HACGNocConnections_serialize(long jarg1, String jarg2);
  public final static native boolean HACGNocConnections_deserialize(long jarg1, String jarg2);
  /**
   * Returns void, and its String argument cannot change, so any effect stays in native state.
   */
  public final static native void HACGNocConnections_parse(long jarg1, String jarg2);
  /**
   * Takes four Strings and an int, then a single-String overload and a long overload.
   */
  public final static native long new_VersionedIdentifier__SWIG_0(String jarg1, String jarg2, String jarg3, String jarg4, int jarg5);
  public final static native long new_VersionedIdentifier__SWIG_1(String jarg1);
  public final static native void delete_VersionedIdentifier(long jarg1);
  public final static native long new_VersionedIdentifier__SWIG_2(long jarg1);
  public final static native long VersionedIdentifier_assign(long jarg1, long jarg2);
  public final static native boolean VersionedIdentifier_equal(long jarg1, long jarg2);
  public final static native boolean VersionedIdentifier_notEqual(long jarg1, long jarg2);
  public final static native boolean VersionedIdentifier_isLessThan(long jarg1, long jarg2);
  /**
   * Paired overloads check single parts: _0 variants take a String except isValidVersion, whose _0
   * takes a long. isValidVersion__SWIG_0 and __SWIG_1 both take a long, so only the suffix
   * separates them.
   */
  public final static native boolean VersionedIdentifier_isValidVendor__SWIG_0(String jarg1);
  public final static native boolean VersionedIdentifier_isValidLibrary__SWIG_0(String jarg1);
  public final static native boolean VersionedIdentifier_isValidName__SWIG_0(String jarg1);
  public final static native boolean VersionedIdentifier_isValidVersion__SWIG_0(long jarg1);
  public final static native boolean VersionedIdentifier_isValid__SWIG_0(String jarg1);
  public final static native boolean VersionedIdentifier_isValidVendor__SWIG_1(long jarg1);
  public final static native boolean VersionedIdentifier_isValidLibrary__SWIG_1(long jarg1);
  public final static native boolean VersionedIdentifier_isValidName__SWIG_1(long jarg1);
  public final static native boolean VersionedIdentifier_isValidVersion__SWIG_1(long jarg1);
  public final static native boolean VersionedIdentifier_isValid__SWIG_1(long jarg1);
  /**
   * empty returns a boolean and clear returns nothing; each takes the identifier as a long.
   */
  public final static native boolean VersionedIdentifier_empty(long jarg1);
  public final static native void VersionedIdentifier_clear(long jarg1);
  public final static native String VersionedIdentifier_getVendor(long jarg1);
  public final static native String VersionedIdentifier_getLibrary(long jarg1);
  public final static native String VersionedIdentifier_getName(long jarg1);
  /**
   * Returns a long, whereas Version_getVersion further down returns a String.
   */
  public final static native long VersionedIdentifier_getVersion(long jarg1);
  public final static native boolean VersionedIdentifier_isVendorXilinx__SWIG_0(String jarg1);
  public final static native boolean VersionedIdentifier_isVendorXilinx__SWIG_1(long jarg1);
  public final static native boolean VersionedIdentifier_hasVersionWildcard(long jarg1);
  /**
   * Key and model name come back as Strings; only the key has a setter below.
   */
  public final static native String VersionedIdentifier_getKey(long jarg1);
  public final static native String VersionedIdentifier_getModelName(long jarg1);
  /**
   * Vendor, library, name and key each have a void setter taking a String.
   */
  public final static native void VersionedIdentifier_setVendor(long jarg1, String jarg2);
  public final static native void VersionedIdentifier_setLibrary(long jarg1, String jarg2);
  public final static native void VersionedIdentifier_setName(long jarg1, String jarg2);
  public final static native void VersionedIdentifier_setKey(long jarg1, String jarg2);
  /**
   * Two overloads: one from a String, one from a long. No no-argument form exists.
   */
  public final static native long new_Version__SWIG_0(String jarg1);
  public final static native void delete_Version(long jarg1);
  public final static native long new_Version__SWIG_1(long jarg1);
  public final static native long Version_assign(long jarg1, long jarg2);
  /**
   * Six comparison predicates, each a separate native call; Java derives none from another.
   */
  public final static native boolean Version_isLessThan(long jarg1, long jarg2);
  public final static native boolean Version_isGreaterThan(long jarg1, long jarg2);
  public final static native boolean Version_equal(long jarg1, long jarg2);
  public final static native boolean Version_notEqual(long jarg1, long jarg2);
  public final static native boolean Version_isLessThanOrEqual(long jarg1, long jarg2);
  public final static native boolean Version_isGreaterThanOrEqual(long jarg1, long jarg2);
  /**
   * The _0 overload takes a String and the _1 overload takes a long.
   */
  public final static native boolean Version_isValid__SWIG_0(String jarg1);
  public final static native boolean Version_isValid__SWIG_1(long jarg1);
  public final static native boolean Version_empty(long jarg1);
  public final static native String Version_getVersion(long jarg1);
  /**
   * Display name, the name used by getTclString's neighbours, and description come back as
   * Strings; order comes back as an int.
   */
  public final static native String GenerationTargetGroup_getDisplayName(long jarg1);
  public final static native String GenerationTargetGroup_getTclName(long jarg1);
  public final static native String GenerationTargetGroup_getDescription(long jarg1);
  /**
   * Returns an int; Java attaches no meaning to its range.
   */
  public final static native int GenerationTargetGroup_order(long jarg1);
  /**
   * Ten set_/get_ pairs, from UNKNOWN to TESTBENCH.
   */
  public final static native void set_GenerationTargetGroups_UNKNOWN(long jarg1);
  public final static native long get_GenerationTargetGroups_UNKNOWN();
  public final static native void set_GenerationTargetGroups_ALL(long jarg1);
  public final static native long get_GenerationTargetGroups_ALL();
  public final static native void set_GenerationTargetGroups_NONE(long jarg1);
  public final static native long get_GenerationTargetGroups_NONE();
  public final static native void set_GenerationTargetGroups_INSTANTIATION_TEMPLATE(long jarg1);
  public final static native long get_GenerationTargetGroups_INSTANTIATION_TEMPLATE();
  public final static native void set_GenerationTargetGroups_SYNTHESIS(long jarg1);
  public final static native long get_GenerationTargetGroups_SYNTHESIS();
  public final static native void set_GenerationTargetGroups_SIMULATION(long jarg1);
  public final static native long get_GenerationTargetGroups_SIMULATION();
  public final static native void set_GenerationTargetGroups_IMPLEMENTATION(long jarg1);
  public final static native long get_GenerationTargetGroups_IMPLEMENTATION();
  public final static native void set_GenerationTargetGroups_C_SIMULATION(long jarg1);
  public final static native long get_GenerationTargetGroups_C_SIMULATION();
  public final static native void set_GenerationTargetGroups_EXAMPLES(long jarg1);
  public final static native long get_GenerationTargetGroups_EXAMPLES();
  public final static native void set_GenerationTargetGroups_TESTBENCH(long jarg1);
  public final static native long get_GenerationTargetGroups_TESTBENCH();
  public final static native void delete_GenerationTargetGroups(long jarg1);
  /**
   * Twelve Upcast members, one for each singular and plural name of the six container families
   * above, each taking a long and returning a long.
   */
  public final static native long FileGroupType_SWIGUpcast(long jarg1);
  public final static native long FileGroupTypes_SWIGUpcast(long jarg1);
  public final static native long FileType_SWIGUpcast(long jarg1);
  public final static native long FileTypes_SWIGUpcast(long jarg1);
  public final static native long OutputCategory_SWIGUpcast(long jarg1);
  public final static native long OutputCategories_SWIGUpcast(long jarg1);
  public final static native long OutputLanguage_SWIGUpcast(long jarg1);
  public final static native long OutputLanguages_SWIGUpcast(long jarg1);
  public final static native long SynthesisFlowType_SWIGUpcast(long jarg1);
  public final static native long SynthesisFlowTypes_SWIGUpcast(long jarg1);
  public final static native long GenerationTargetGroup_SWIGUpcast(long jarg1);
  /**
   * The last Upcast member has the same long-to-long shape as the other eleven.
   */
  public final static native long GenerationTargetGroups_SWIGUpcast(long jarg1);
}
