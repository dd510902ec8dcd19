/*
 * Declares the Java side of a flat table of JNI setters. Each method is a static native void that
 * takes a 64-bit handle and one value (a String, boolean, int, long or double) and hands both
 * straight to native code, with no Java body in between. The methods are grouped by the prefix
 * before the first underscore, and many groups repeat the same setter patterns. The class has no
 * fields and no static initializer, so it keeps no Java-side state and loads no library itself.
 * The native library therefore has to be loaded before the first call, or the JVM throws
 * UnsatisfiedLinkError.
 */
package ui.data.coregen;

/*
 * packagerProperties - methods for setting various packager properties
 */
public class packagerProperties
{

    // Native method declaration

    public final static native void
    HACGPComponentCommands_setName( long handle, String value );

    /**
     * JNI binds a method by a symbol built from the package, class and method name, where each
     * underscore in a Java name becomes "_1". This method therefore links to
     * Java_ui_data_coregen_packagerProperties_HACGPComponentCommands_1setVendor. Renaming the
     * package, the class or any method here changes that symbol, and the native side has to be
     * renamed to match.
     */
    public final static native void
    HACGPComponentCommands_setVendor( long handle, String value );

    /**
     * A String argument goes across as a jstring reference. A null String is not rejected on the
     * Java side and reaches the native function as a null jstring, so any null handling has to
     * happen in native code.
     */
    public final static native void
    HACGPComponentCommands_setLibrary( long handle, String value );

    /**
     * Every handle here is a plain long, so the compiler cannot tell one handle from another.
     * Nothing on the Java side checks that a handle suits the method it is passed to, or that it
     * is non-zero.
     */
    public final static native void
    HACGPComponentCommands_setVersion( long handle, String value );

    /**
     * Sets the combined string that sits beside the separate name, vendor, library and version
     * setters above. Java passes each string through on its own, so calling the part setters does
     * not on its own change what was passed here, and the reverse is also true.
     */
    public final static native void
    HACGPComponentCommands_setVlnv( long handle, String value );

    /**
     * A Java boolean crosses as a jboolean, with true as JNI_TRUE (1) and false as JNI_FALSE (0).
     * The remaining Supports, Is and Set flags in this class that take boolean follow the same
     * rule.
     */
    public final static native void
    HACGPComponentCommands_setSupportsVivado( long handle, boolean value );

    /**
     * The JNI symbol name of a method that is not overloaded does not encode its parameter types.
     * If a parameter type here changes, for example from String to boolean, the native function
     * has to be changed by hand to match, because the link by name alone will not flag the
     * mismatch.
     */
    public final static native void
    HACGPComponentCommands_setDescription( long handle, String value );

    public final static native void
    HACGPComponentCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPComponentCommands_setVendorDisplayName( long handle, String value );

    public final static native void
    HACGPComponentCommands_setCompanyUrl( long handle, String value );

    /**
     * Takes the date and time as a String. Java does no parsing or format check, so whatever text
     * the caller builds reaches native code unchanged.
     */
    public final static native void
    HACGPComponentCommands_setCreationDateTime( long handle, String value );

    public final static native void
    HACGPComponentCommands_setSupportsDeferredElaboration( long handle, boolean value );

    public final static native void
    HACGPComponentCommands_setSupportsDynamicBitstrings( long handle, boolean value );

    /**
     * Unlike setSupportsVivado and setSupportsDeferredElaboration, which take boolean, this setter
     * takes a String. Callers pass text here, and the native signature has to stay
     * (JLjava/lang/String;)V to match.
     */
    public final static native void
    HACGPComponentCommands_setSupportsOoc( long handle, String value );

    public final static native void
    HACGPComponentCommands_setAutoFamilySupportLevel( long handle, String value );

    public final static native void
    HACGPComponentCommands_setAutoDevicePropertiesFilter( long handle, String value );

    /**
     * Sets the advertisement URL as free text. The next method takes a boolean instead, so the two
     * advertisement setters are not interchangeable in type.
     */
    public final static native void
    HACGPComponentCommands_setAdvertisementUrl( long handle, String value );

    public final static native void
    HACGPComponentCommands_setAdvertisementIp( long handle, boolean value );

    public final static native void
    HACGPComponentCommands_setRetainComponentIntegerPortType( long handle, boolean value );

    /**
     * Takes a String, as does setSupportsAutoXDC below, while setSupportsAutoSLRs takes boolean.
     * The parameter type of each Supports setter has to be read one by one, not assumed from its
     * name.
     */
    public final static native void
    HACGPComponentCommands_setSupportsIPCache( long handle, String value );

    public final static native void
    HACGPComponentCommands_setSupportsAutoXDC( long handle, String value );

    public final static native void
    HACGPComponentCommands_setSupportsAutoSLRs( long handle, boolean value );

    /**
     * Boolean flags such as this one and the two that follow carry a single bit each. Setting one
     * does not clear or change another on the Java side.
     */
    public final static native void
    HACGPComponentCommands_setDeviceIndependentSynth( long handle, boolean value );

    public final static native void
    HACGPComponentCommands_setExampleDesignNoIpImport( long handle, boolean value );

    public final static native void
    HACGPComponentCommands_setBlockIp( long handle, boolean value );

    public final static native void
    HACGPComponentCommands_setDefinitionSource( long handle, String value );

    public final static native void
    HACGPComponentCommands_setHideInGui( long handle, boolean value );

    /**
     * Takes a long value rather than text, as do setSystemCLibraries and setDesignToolContexts
     * below. The 64-bit number is passed unchanged as a jlong, and the declaration does not say
     * what it encodes.
     */
    public final static native void
    HACGPComponentCommands_setXpmLibraries( long handle, long value );

    public final static native void
    HACGPComponentCommands_setSystemCLibraries( long handle, long value );

    public final static native void
    HACGPComponentCommands_setDesignToolContexts( long handle, long value );

    /**
     * A static method marked final cannot be hidden by a same-signature static method in a
     * subclass. Because the class itself is not final, that modifier is what keeps each native
     * binding fixed for callers who name a subclass.
     */
    public final static native void
    HACGPComponentCommands_setDirty( long handle, boolean value );

    public final static native void
    HACGPComponentCommands_setPaymentRequired( long handle, boolean value );

    /**
     * Takes a long, like the other collection-named setters of this group such as setTags and
     * setChecksums. Java does not check the value, so zero or a negative number reaches native
     * code as is.
     */
    public final static native void
    HACGPComponentCommands_setTaxonomy( long handle, long value );

    /**
     * The revision is a Java int, a signed 32-bit jint from -2147483648 to 2147483647. A caller
     * holding a long has to cast, and the cast keeps only the low 32 bits; for example, (int)
     * 3000000000L gives -1294967296.
     */
    public final static native void
    HACGPComponentCommands_setCoreRevision( long handle, int value );

    public final static native void
    HACGPComponentCommands_setPreviousVersionForUpgrade( long handle, long value );

    /**
     * Both this method and the one above take long values. Nothing in Java links them, so the
     * upgrade and compatibility settings can be called in any order or left unset.
     */
    public final static native void
    HACGPComponentCommands_setXilinxVersionCompatibility( long handle, long value );

    /**
     * The version here is text, while setXilinxVersionCompatibility above takes a long. Mixing
     * them up fails at compile time, because Java does not convert between String and long.
     */
    public final static native void
    HACGPComponentCommands_setXilinxVersion( long handle, String value );

    public final static native void
    HACGPComponentCommands_setSecurityChecked( long handle, boolean value );

    public final static native void
    HACGPComponentCommands_setDefaultUserParameterAdded( long handle, boolean value );

    /**
     * Passes a directory path as plain text. No java.io or java.nio call checks that the path
     * exists or is normalised before it reaches native code.
     */
    public final static native void
    HACGPComponentCommands_setRootDirectory( long handle, String value );

    /**
     * Passes a file name as text, as do the two report-file setters that follow. Relative or
     * absolute forms are both passed through untouched.
     */
    public final static native void
    HACGPComponentCommands_setXmlFileName( long handle, String value );

    public final static native void
    HACGPComponentCommands_setIntegrityReportFileName( long handle, String value );

    public final static native void
    HACGPComponentCommands_setSummaryReportFileName( long handle, String value );

    /**
     * Takes a long, as do setSupportedFamilies, setUnsupportedSimulators, setTags and setChecksums
     * below. Each one crosses as an unchecked jlong.
     */
    public final static native void
    HACGPComponentCommands_setExpectedFilegroups( long handle, long value );

    public final static native void
    HACGPComponentCommands_setSupportedFamilies( long handle, long value );

    public final static native void
    HACGPComponentCommands_setUnsupportedSimulators( long handle, long value );

    public final static native void
    HACGPComponentCommands_setTags( long handle, long value );

    public final static native void
    HACGPComponentCommands_setChecksums( long handle, long value );

    /**
     * This boolean stands beside two String setters for the kernel type and instance. Java does
     * not tie the flag to them, so the strings can be set whether the flag is true or false.
     */
    public final static native void
    HACGPComponentCommands_setSdxKernel( long handle, boolean value );

    public final static native void
    HACGPComponentCommands_setSdxKernelType( long handle, String value );
    
    public final static native void
    HACGPComponentCommands_setSdxKernelInst( long handle, String value );    

    public final static native void
    HACGPComponentCommands_setRequiresVIP( long handle, boolean value );
    
    /**
     * A new group begins here, sharing the handle convention of the group above. Because each
     * group is only a name prefix, any File setter can be called with any long, and the Java side
     * has no notion of which group a handle came from.
     */
    public final static native void
    HACGPFileCommands_setName( long handle, String value );

    public final static native void
    HACGPFileCommands_setLibraryName( long handle, String value );

    /**
     * The file type is a long here, while the FileGroup setType further down takes a String. Code
     * that copies a value between the two has to convert it explicitly.
     */
    public final static native void
    HACGPFileCommands_setType( long handle, long value );

    public final static native void
    HACGPFileCommands_setDescription( long handle, String value );

    public final static native void
    HACGPFileCommands_setIsInclude( long handle, boolean value );

    /**
     * Dependency is a long in this group, matching setDependency in the FileGroup group. It
     * crosses unchanged, like every other long argument.
     */
    public final static native void
    HACGPFileCommands_setDependency( long handle, long value );

    public final static native void
    HACGPFileCommands_setExportedNames( long handle, long value );

    /**
     * The processing order is passed as text, not as a number. Java applies no ordering or numeric
     * check to it.
     */
    public final static native void
    HACGPFileCommands_setProcessingOrder( long handle, String value );

    public final static native void
    HACGPFileCommands_setUsedIn( long handle, long value );

    /**
     * Scoping takes a String reference through this method and a long through setScopedToCells
     * below. The two calls are independent on the Java side.
     */
    public final static native void
    HACGPFileCommands_setScopedToRef( long handle, String value );

    public final static native void
    HACGPFileCommands_setScopedToCells( long handle, long value );

    public final static native void
    HACGPFileCommands_setXguiVersion( long handle, String value );

    public final static native void
    HACGPFileCommands_setFileGroupName( long handle, String value );

    /**
     * The Subcore group holds a name, an int revision, a checksum string and four boolean flags.
     * It uses no long values.
     */
    public final static native void
    HACGPSubcoreCommands_setName( long handle, String value );

    /**
     * The revision is a 32-bit jint. Any revision beyond 2147483647 cannot be expressed through
     * this signature without changing the native side as well.
     */
    public final static native void
    HACGPSubcoreCommands_setRevision( long handle, int value );

    public final static native void
    HACGPSubcoreCommands_setChecksum( long handle, String value );

    public final static native void
    HACGPSubcoreCommands_setIsGenerated( long handle, boolean value );

    /**
     * The copy, read and create modes are three separate booleans. Setting one on the Java side
     * does not clear the others, so a caller that wants a single mode has to set the other two
     * itself.
     */
    public final static native void
    HACGPSubcoreCommands_setCopyMode( long handle, boolean value );

    public final static native void
    HACGPSubcoreCommands_setReadMode( long handle, boolean value );

    public final static native void
    HACGPSubcoreCommands_setCreateMode( long handle, boolean value );

    /**
     * The FileGroup group mixes text setters with three long setters: setEnvIds, setDependency and
     * setComponentSubcores.
     */
    public final static native void
    HACGPFileGroupCommands_setName( long handle, String value );

    public final static native void
    HACGPFileGroupCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPFileGroupCommands_setDescription( long handle, String value );

    public final static native void
    HACGPFileGroupCommands_setLanguage( long handle, String value );

    public final static native void
    HACGPFileGroupCommands_setModelName( long handle, String value );

    public final static native void
    HACGPFileGroupCommands_setEnvIds( long handle, long value );

    public final static native void
    HACGPFileGroupCommands_setDependency( long handle, long value );

    public final static native void
    HACGPFileGroupCommands_setComponentSubcores( long handle, long value );

    /**
     * The type is a String in this group but a long in the File group above. Because the two calls
     * go to different symbols, the difference does not clash at link time.
     */
    public final static native void
    HACGPFileGroupCommands_setType( long handle, String value );

    /**
     * Starts the first of eight parameter groups that share one layout. That layout covers config
     * groups, description and display name, the four Enablement setters, name, IpxactId, a double
     * order, the Value setters with Format, BitStringLength, Dependency, ResolveType and Source,
     * the four validation setters, two Tcl expressions with their argument lists, and parameter
     * types. Adding a setter to one of these groups leaves the others unchanged.
     */
    public final static native void
    HACGPFileGroupParameterCommands_setConfigGroups( long handle, long value );

    public final static native void
    HACGPFileGroupParameterCommands_setDescription( long handle, String value );

    public final static native void
    HACGPFileGroupParameterCommands_setDisplayName( long handle, String value );

    /**
     * The Enablement setters come in sets of four: Dependency, Presence and ResolveType take a
     * String, and Value takes a boolean. The same four appear for Port, BusInterface, MemoryMap,
     * AddressBlock, Register, AddressSpace and every parameter group except ParameterAbstraction.
     */
    public final static native void
    HACGPFileGroupParameterCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPFileGroupParameterCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPFileGroupParameterCommands_setEnablementResolveType( long handle, String value );

    /**
     * The enablement value is a boolean, while its dependency and resolve type above are text. The
     * value and the expression setters are separate calls with no Java-side precedence between
     * them.
     */
    public final static native void
    HACGPFileGroupParameterCommands_setEnablementValue( long handle, boolean value );

    public final static native void
    HACGPFileGroupParameterCommands_setName( long handle, String value );

    public final static native void
    HACGPFileGroupParameterCommands_setIpxactId( long handle, String value );

    /**
     * The order is a double, so fractional positions such as 1.5 pass exactly. Java does not
     * filter NaN or the infinities from a jdouble, so those reach native code too.
     */
    public final static native void
    HACGPFileGroupParameterCommands_setOrder( long handle, double value );

    /**
     * The value itself is text, and its format, bit-string length, dependency, resolve type and
     * source each have their own setter below. Java keeps no link among these six calls, so one
     * can be changed without resending the others.
     */
    public final static native void
    HACGPFileGroupParameterCommands_setValue( long handle, String value );

    /**
     * The bit-string length is passed as a String, not an int. A caller that holds a number has to
     * convert it to text first, for example 32 to "32".
     */
    public final static native void
    HACGPFileGroupParameterCommands_setValueBitStringLength( long handle, String value );

    public final static native void
    HACGPFileGroupParameterCommands_setValueDependency( long handle, String value );

    public final static native void
    HACGPFileGroupParameterCommands_setValueFormat( long handle, String value );

    public final static native void
    HACGPFileGroupParameterCommands_setValueResolveType( long handle, String value );

    public final static native void
    HACGPFileGroupParameterCommands_setValueSource( long handle, String value );

    /**
     * The validation list and pairs setters take long values, while the two range bounds below
     * take String. All four, together with the type setter, are separate calls that Java neither
     * orders nor cross-checks.
     */
    public final static native void
    HACGPFileGroupParameterCommands_setValueValidationList( long handle, long value );

    public final static native void
    HACGPFileGroupParameterCommands_setValueValidationPairs( long handle, long value );

    /**
     * The range maximum is text, so a hexadecimal or expression-style bound can be passed without
     * being parsed in Java. The minimum setter below follows the same rule.
     */
    public final static native void
    HACGPFileGroupParameterCommands_setValueValidationRangeMaximum( long handle,
	    String value );

    public final static native void
    HACGPFileGroupParameterCommands_setValueValidationRangeMinimum( long handle,
	    String value );

    public final static native void
    HACGPFileGroupParameterCommands_setValueValidationType( long handle, String value );

    /**
     * Each of the two Tcl expression strings has a matching long argument setter further down:
     * setEnablementTclExprArguments and setValueTclExprArguments. An expression and its arguments
     * are set through two independent calls.
     */
    public final static native void
    HACGPFileGroupParameterCommands_setEnablementTclExpr( long handle, String value );

    public final static native void
    HACGPFileGroupParameterCommands_setValueTclExpr( long handle, String value );

    public final static native void
    HACGPFileGroupParameterCommands_setEnablementTclExprArguments( long handle,
	    long value );

    public final static native void
    HACGPFileGroupParameterCommands_setValueTclExprArguments( long handle, long value );

    /**
     * Ends the FileGroupParameter layout. The HdlParameter group that follows repeats it with one
     * extra setter.
     */
    public final static native void
    HACGPFileGroupParameterCommands_setParameterTypes( long handle, long value );

    public final static native void
    HACGPHdlParameterCommands_setConfigGroups( long handle, long value );

    /**
     * setDataType is the only setter the HdlParameter group adds to the shared parameter layout.
     * It takes a String.
     */
    public final static native void
    HACGPHdlParameterCommands_setDataType( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setDescription( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setEnablementValue( long handle, boolean value );

    public final static native void
    HACGPHdlParameterCommands_setName( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setIpxactId( long handle, String value );

    /**
     * The order here is a double, as in every other parameter group, so the same NaN and infinity
     * pass-through applies.
     */
    public final static native void
    HACGPHdlParameterCommands_setOrder( long handle, double value );

    public final static native void
    HACGPHdlParameterCommands_setValue( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setValueBitStringLength( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setValueDependency( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setValueFormat( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setValueResolveType( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setValueSource( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setValueValidationList( long handle, long value );

    public final static native void
    HACGPHdlParameterCommands_setValueValidationPairs( long handle, long value );

    /**
     * Both range bounds in this group are Strings, which matches the other parameter groups. Only
     * the list and pairs setters take long.
     */
    public final static native void
    HACGPHdlParameterCommands_setValueValidationRangeMaximum( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setValueValidationRangeMinimum( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setValueValidationType( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setEnablementTclExpr( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setValueTclExpr( long handle, String value );

    public final static native void
    HACGPHdlParameterCommands_setEnablementTclExprArguments( long handle, long value );

    public final static native void
    HACGPHdlParameterCommands_setValueTclExprArguments( long handle, long value );

    public final static native void
    HACGPHdlParameterCommands_setParameterTypes( long handle, long value );

    /**
     * The Port group combines text descriptors with several numeric setters. setLatency,
     * setSizeLeft and setSizeRight take int, setViewNameRefs takes long, and setIsVector and
     * setEnablementValue take boolean.
     */
    public final static native void
    HACGPPortCommands_setBufferType( long handle, String value );

    public final static native void
    HACGPPortCommands_setDescription( long handle, String value );

    public final static native void
    HACGPPortCommands_setDirection( long handle, String value );

    public final static native void
    HACGPPortCommands_setDisplayName( long handle, String value );

    /**
     * The driver value follows the value pattern: the value, then Format, BitStringLength,
     * ResolveType and Dependency, each set by its own String setter below.
     */
    public final static native void
    HACGPPortCommands_setDriverValue( long handle, String value );

    public final static native void
    HACGPPortCommands_setDriverValueFormat( long handle, String value );

    public final static native void
    HACGPPortCommands_setDriverValueBitStringLength( long handle, String value );

    public final static native void
    HACGPPortCommands_setDriverValueResolveType( long handle, String value );

    public final static native void
    HACGPPortCommands_setDriverValueDependency( long handle, String value );

    public final static native void
    HACGPPortCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPPortCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPPortCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPPortCommands_setEnablementValue( long handle, boolean value );

    public final static native void
    HACGPPortCommands_setEndianness( long handle, String value );

    public final static native void
    HACGPPortCommands_setSampleRate( long handle, String value );

    /**
     * The latency is a 32-bit jint, so negative numbers are accepted by the signature. Java does
     * not check whether they make sense.
     */
    public final static native void
    HACGPPortCommands_setLatency( long handle, int value );

    public final static native void
    HACGPPortCommands_setName( long handle, String value );

    public final static native void
    HACGPPortCommands_setSizeDescription( long handle, String value );

    /**
     * The left bound of the size is an int, while its Dependency, ResolveType, FormatType and
     * BitStringLength companions are Strings. This group spells the format setter FormatType
     * rather than Format, so a search for one spelling misses the other.
     */
    public final static native void
    HACGPPortCommands_setSizeLeft( long handle, int value );

    public final static native void
    HACGPPortCommands_setSizeLeftDependency( long handle, String value );

    public final static native void
    HACGPPortCommands_setSizeLeftResolveType( long handle, String value );

    public final static native void
    HACGPPortCommands_setSizeLeftFormatType( long handle, String value );

    public final static native void
    HACGPPortCommands_setSizeLeftBitStringLength( long handle, String value );

    /**
     * The right bound mirrors the left one: an int value plus four String companions. Java ties no
     * left bound to any right bound, so a left bound smaller than the right one is passed without
     * complaint.
     */
    public final static native void
    HACGPPortCommands_setSizeRight( long handle, int value );

    public final static native void
    HACGPPortCommands_setSizeRightDependency( long handle, String value );

    public final static native void
    HACGPPortCommands_setSizeRightResolveType( long handle, String value );

    public final static native void
    HACGPPortCommands_setSizeRightFormatType( long handle, String value );

    public final static native void
    HACGPPortCommands_setSizeRightBitStringLength( long handle, String value );

    public final static native void
    HACGPPortCommands_setTypeDefinition( long handle, String value );

    public final static native void
    HACGPPortCommands_setTypeName( long handle, String value );

    /**
     * View name references cross as one long. Together with setIsVector, this closes the Port
     * group.
     */
    public final static native void
    HACGPPortCommands_setViewNameRefs( long handle, long value );

    public final static native void
    HACGPPortCommands_setIsVector( long handle, boolean value );

    /**
     * The UserParameter group repeats the shared parameter layout and adds setUsage, which takes a
     * long.
     */
    public final static native void
    HACGPUserParameterCommands_setConfigGroups( long handle, long value );

    public final static native void
    HACGPUserParameterCommands_setDescription( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setEnablementValue( long handle, boolean value );

    public final static native void
    HACGPUserParameterCommands_setName( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setIpxactId( long handle, String value );

    /**
     * Usage is a long here and in BusParameter, but a String in AddressBlock. Code that reuses a
     * usage value across these groups has to match the signature of each one.
     */
    public final static native void
    HACGPUserParameterCommands_setUsage( long handle, long value );

    public final static native void
    HACGPUserParameterCommands_setOrder( long handle, double value );

    public final static native void
    HACGPUserParameterCommands_setValue( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setValueBitStringLength( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setValueDependency( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setValueFormat( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setValueResolveType( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setValueSource( long handle, String value );

    /**
     * The validation list and pairs are longs here too. They keep the same shape as in the
     * FileGroupParameter and HdlParameter groups.
     */
    public final static native void
    HACGPUserParameterCommands_setValueValidationList( long handle, long value );

    public final static native void
    HACGPUserParameterCommands_setValueValidationPairs( long handle, long value );

    public final static native void
    HACGPUserParameterCommands_setValueValidationRangeMaximum( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setValueValidationRangeMinimum( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setValueValidationType( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setEnablementTclExpr( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setValueTclExpr( long handle, String value );

    public final static native void
    HACGPUserParameterCommands_setEnablementTclExprArguments( long handle,
	    long value );

    public final static native void
    HACGPUserParameterCommands_setValueTclExprArguments( long handle, long value );

    public final static native void
    HACGPUserParameterCommands_setParameterTypes( long handle, long value );

    /**
     * The LicenseKey group has three setters, all String: name, description and key type.
     */
    public final static native void
    HACGPLicenseKeyCommands_setName( long handle, String value );

    public final static native void
    HACGPLicenseKeyCommands_setDescription( long handle, String value );

    public final static native void
    HACGPLicenseKeyCommands_setKeyType( long handle, String value );

    /**
     * The Family group has two String setters, the name and the life cycle. No validation of
     * either string takes place in Java.
     */
    public final static native void
    HACGPFamilyCommands_setName( long handle, String value );

    public final static native void
    HACGPFamilyCommands_setLifeCycle( long handle, String value );

    /**
     * The BusInterface group sets the interface identity, the bus and abstraction type references,
     * the mode, a master base address with its value companions, slave and monitor references, and
     * the Enablement set.
     */
    public final static native void
    HACGPBusInterfaceCommands_setName( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setDescription( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setBusTypeVendor( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setBusTypeLibrary( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setBusTypeName( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setBusTypeVersion( long handle, String value );

    /**
     * The bus type has a combined setter next to the four part setters above it, and the
     * abstraction type repeats this shape below. In both cases each string is passed on its own.
     */
    public final static native void
    HACGPBusInterfaceCommands_setBusTypeVlnv( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setAbstractionTypeVendor( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setAbstractionTypeLibrary( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setAbstractionTypeName( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setAbstractionTypeVersion( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setAbstractionTypeVlnv( long handle, String value );

    /**
     * The interface mode is free text. Java does not limit it to any fixed set of words.
     */
    public final static native void
    HACGPBusInterfaceCommands_setInterfaceMode( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setMasterAddressSpaceRef( long handle, String value );

    /**
     * The master base address is a String, not a number, so addresses wider than 64 bits or
     * written in any notation pass through. Its Format, BitStringLength, ResolveType and
     * Dependency follow as separate String setters.
     */
    public final static native void
    HACGPBusInterfaceCommands_setMasterBaseAddress( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setMasterBaseAddressFormat( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setMasterBaseAddressBitStringLength( long handle,
	    String value );

    public final static native void
    HACGPBusInterfaceCommands_setMasterBaseAddressResolveType( long handle,
	    String value );

    public final static native void
    HACGPBusInterfaceCommands_setMasterBaseAddressDependency( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setSlaveMemoryMapRef( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setMonitorInterfaceMode( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setMonitorGroup( long handle, String value );

    /**
     * Slave bridges are set through one long. The boolean setConnectionRequired below is
     * independent of it.
     */
    public final static native void
    HACGPBusInterfaceCommands_setSlaveBridges( long handle, long value );

    public final static native void
    HACGPBusInterfaceCommands_setConnectionRequired( long handle, boolean value );

    public final static native void
    HACGPBusInterfaceCommands_setEndianness( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPBusInterfaceCommands_setEnablementValue( long handle, boolean value );

    /**
     * The declaration flag is the last BusInterface setter and is a boolean like
     * setConnectionRequired. Neither is tied to the interface mode on the Java side.
     */
    public final static native void
    HACGPBusInterfaceCommands_setIsDeclaration( long handle, boolean value );

    /**
     * The BusParameter group repeats the UserParameter layout, including the long setUsage.
     */
    public final static native void
    HACGPBusParameterCommands_setConfigGroups( long handle, long value );

    public final static native void
    HACGPBusParameterCommands_setDescription( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setEnablementValue( long handle, boolean value );

    public final static native void
    HACGPBusParameterCommands_setName( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setIpxactId( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setUsage( long handle, long value );

    /**
     * The order is a double, as in the other parameter groups.
     */
    public final static native void
    HACGPBusParameterCommands_setOrder( long handle, double value );

    public final static native void
    HACGPBusParameterCommands_setValue( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setValueBitStringLength( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setValueDependency( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setValueFormat( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setValueResolveType( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setValueSource( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setValueValidationList( long handle, long value );

    public final static native void
    HACGPBusParameterCommands_setValueValidationPairs( long handle, long value );

    public final static native void
    HACGPBusParameterCommands_setValueValidationRangeMaximum( long handle,
	    String value );

    public final static native void
    HACGPBusParameterCommands_setValueValidationRangeMinimum( long handle,
	    String value );

    public final static native void
    HACGPBusParameterCommands_setValueValidationType( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setEnablementTclExpr( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setValueTclExpr( long handle, String value );

    public final static native void
    HACGPBusParameterCommands_setEnablementTclExprArguments( long handle, long value );

    public final static native void
    HACGPBusParameterCommands_setValueTclExprArguments( long handle, long value );

    public final static native void
    HACGPBusParameterCommands_setParameterTypes( long handle, long value );

    /**
     * The PortMap group maps a logical name to a physical name and sets four bounds: logical left
     * and right, and physical left and right. Each bound is an int with four String companions,
     * the same shape as Port setSizeLeft.
     */
    public final static native void
    HACGPPortMapCommands_setLogicalName( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setPhysicalName( long handle, String value );

    /**
     * The logical left bound is a 32-bit jint. As with Port sizes, any long value has to be cast
     * first, which keeps only its low 32 bits.
     */
    public final static native void
    HACGPPortMapCommands_setLogicalLeft( long handle, int value );

    public final static native void
    HACGPPortMapCommands_setLogicalLeftDependency( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setLogicalLeftResolveType( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setLogicalLeftFormatType( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setLogicalLeftBitStringLength( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setLogicalRight( long handle, int value );

    public final static native void
    HACGPPortMapCommands_setLogicalRightDependency( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setLogicalRightResolveType( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setLogicalRightFormatType( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setLogicalRightBitStringLength( long handle, String value );

    /**
     * This boolean marks whether the logical side is a vector, and setIsPhysicalVector plays the
     * same part for the physical side. Java does not require the bounds to be set when the flag is
     * true.
     */
    public final static native void
    HACGPPortMapCommands_setIsLogicalVector( long handle, boolean value );

    /**
     * The physical left bound starts the physical half, which mirrors the logical half setter for
     * setter.
     */
    public final static native void
    HACGPPortMapCommands_setPhysicalLeft( long handle, int value );

    public final static native void
    HACGPPortMapCommands_setPhysicalLeftDependency( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setPhysicalLeftResolveType( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setPhysicalLeftFormatType( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setPhysicalLeftBitStringLength( long handle, String value );

    /**
     * The physical right bound and its four companions close the PortMap bounds. Java does not
     * compare left with right.
     */
    public final static native void
    HACGPPortMapCommands_setPhysicalRight( long handle, int value );

    public final static native void
    HACGPPortMapCommands_setPhysicalRightDependency( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setPhysicalRightResolveType( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setPhysicalRightFormatType( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setPhysicalRightBitStringLength( long handle, String value );

    public final static native void
    HACGPPortMapCommands_setIsPhysicalVector( long handle, boolean value );

    /**
     * The GeneratorParameter group repeats the FileGroupParameter layout exactly, with no usage
     * and no data type setter.
     */
    public final static native void
    HACGPGeneratorParameterCommands_setConfigGroups( long handle, long value );

    public final static native void
    HACGPGeneratorParameterCommands_setDescription( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setEnablementResolveType( long handle,
	    String value );

    public final static native void
    HACGPGeneratorParameterCommands_setEnablementValue( long handle, boolean value );

    public final static native void
    HACGPGeneratorParameterCommands_setName( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setIpxactId( long handle, String value );

    /**
     * The order is a double here as well.
     */
    public final static native void
    HACGPGeneratorParameterCommands_setOrder( long handle, double value );

    public final static native void
    HACGPGeneratorParameterCommands_setValue( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueBitStringLength( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueDependency( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueFormat( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueResolveType( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueSource( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueValidationList( long handle, long value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueValidationPairs( long handle, long value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueValidationRangeMaximum( long handle,
	    String value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueValidationRangeMinimum( long handle,
	    String value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueValidationType( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setEnablementTclExpr( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueTclExpr( long handle, String value );

    public final static native void
    HACGPGeneratorParameterCommands_setEnablementTclExprArguments( long handle,
	    long value );

    public final static native void
    HACGPGeneratorParameterCommands_setValueTclExprArguments( long handle, long value );

    public final static native void
    HACGPGeneratorParameterCommands_setParameterTypes( long handle, long value );

    /**
     * The RegisterParameter group repeats the same layout. It belongs to the group of register
     * parameters, apart from the Register group further down.
     */
    public final static native void
    HACGPRegisterParameterCommands_setConfigGroups( long handle, long value );

    public final static native void
    HACGPRegisterParameterCommands_setDescription( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setEnablementValue( long handle, boolean value );

    public final static native void
    HACGPRegisterParameterCommands_setName( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setIpxactId( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setOrder( long handle, double value );

    public final static native void
    HACGPRegisterParameterCommands_setValue( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setValueBitStringLength( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setValueDependency( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setValueFormat( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setValueResolveType( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setValueSource( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setValueValidationList( long handle, long value );

    public final static native void
    HACGPRegisterParameterCommands_setValueValidationPairs( long handle, long value );

    public final static native void
    HACGPRegisterParameterCommands_setValueValidationRangeMaximum( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setValueValidationRangeMinimum( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setValueValidationType( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setEnablementTclExpr( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setValueTclExpr( long handle, String value );

    public final static native void
    HACGPRegisterParameterCommands_setEnablementTclExprArguments( long handle, long value );

    public final static native void
    HACGPRegisterParameterCommands_setValueTclExprArguments( long handle, long value );
    
    /**
     * setParameterTypes takes a long and closes the RegisterParameter group, as it closes every
     * other parameter group.
     */
    public final static native void
    HACGPRegisterParameterCommands_setParameterTypes( long handle, long value );

    /**
     * The AddressBlockParameter group repeats the shared parameter layout. Its setters are
     * separate from AddressBlock, which has no parameter layout of its own.
     */
    public final static native void
    HACGPAddressBlockParameterCommands_setConfigGroups( long handle, long value );

    public final static native void
    HACGPAddressBlockParameterCommands_setDescription( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setEnablementDependency( long handle,
	    String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setEnablementValue( long handle, boolean value );

    public final static native void
    HACGPAddressBlockParameterCommands_setName( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setIpxactId( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setOrder( long handle, double value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValue( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueBitStringLength( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueDependency( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueFormat( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueResolveType( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueSource( long handle, String value );

    /**
     * Validation list and pairs stay long in this group, and the range bounds below stay String.
     */
    public final static native void
    HACGPAddressBlockParameterCommands_setValueValidationList( long handle,
	    long value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueValidationPairs( long handle,
	    long value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueValidationRangeMaximum( long handle,
	    String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueValidationRangeMinimum( long handle,
	    String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueValidationType( long handle,
	    String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setEnablementTclExpr( long handle,
	    String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueTclExpr( long handle, String value );

    public final static native void
    HACGPAddressBlockParameterCommands_setEnablementTclExprArguments( long handle,
	    long value );

    public final static native void
    HACGPAddressBlockParameterCommands_setValueTclExprArguments( long handle,
	    long value );

    public final static native void
    HACGPAddressBlockParameterCommands_setParameterTypes( long handle, long value );

    /**
     * The AddressSpaceParameter group is the last copy of the shared parameter layout. All eight
     * groups are built from the same member list.
     */
    public final static native void
    HACGPAddressSpaceParameterCommands_setConfigGroups( long handle, long value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setDescription( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setEnablementDependency( long handle,
	    String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setEnablementValue( long handle, boolean value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setName( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setIpxactId( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setOrder( long handle, double value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValue( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueBitStringLength( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueDependency( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueFormat( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueResolveType( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueSource( long handle, String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueValidationList( long handle,
	    long value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueValidationPairs( long handle,
	    long value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueValidationRangeMaximum( long handle,
	    String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueValidationRangeMinimum( long handle,
	    String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueValidationType( long handle,
	    String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setEnablementTclExpr( long handle,
	    String value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueTclExpr( long handle, String value );

    /**
     * The Tcl argument list is a long, like its counterpart for the value expression below.
     */
    public final static native void
    HACGPAddressSpaceParameterCommands_setEnablementTclExprArguments( long handle, long value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setValueTclExprArguments( long handle,
	    long value );

    public final static native void
    HACGPAddressSpaceParameterCommands_setParameterTypes( long handle, long value );

    /**
     * The Segment group sets an address offset and a range, each with Format, BitStringLength,
     * ResolveType and Dependency companions, all as Strings.
     */
    public final static native void
    HACGPSegmentCommands_setName( long handle, String value );

    public final static native void
    HACGPSegmentCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPSegmentCommands_setDescription( long handle, String value );

    /**
     * The address offset is text, so Java applies no width or sign limits to it. Its companions
     * follow in the fixed order Format, BitStringLength, ResolveType, Dependency.
     */
    public final static native void
    HACGPSegmentCommands_setAddressOffset( long handle, String value );

    public final static native void
    HACGPSegmentCommands_setAddressOffsetFormat( long handle, String value );

    public final static native void
    HACGPSegmentCommands_setAddressOffsetBitStringLength( long handle, String value );

    public final static native void
    HACGPSegmentCommands_setAddressOffsetResolveType( long handle, String value );

    public final static native void
    HACGPSegmentCommands_setAddressOffsetDependency( long handle, String value );

    /**
     * The range follows the same five-setter value pattern as the address offset above.
     */
    public final static native void
    HACGPSegmentCommands_setRange( long handle, String value );

    public final static native void
    HACGPSegmentCommands_setRangeFormat( long handle, String value );

    public final static native void
    HACGPSegmentCommands_setRangeBitStringLength( long handle, String value );

    public final static native void
    HACGPSegmentCommands_setRangeResolveType( long handle, String value );

    public final static native void
    HACGPSegmentCommands_setRangeDependency( long handle, String value );

    /**
     * The ParameterDefinition group opens with the four part setters plus a combined Vlnv setter,
     * then sets scope, file name and reference setters.
     */
    public final static native void
    HACGPParameterDefinitionCommands_setVendor( long handle, String value );

    public final static native void
    HACGPParameterDefinitionCommands_setLibrary( long handle, String value );

    public final static native void
    HACGPParameterDefinitionCommands_setName( long handle, String value );

    public final static native void
    HACGPParameterDefinitionCommands_setVersion( long handle, String value );

    public final static native void
    HACGPParameterDefinitionCommands_setVlnv( long handle, String value );

    public final static native void
    HACGPParameterDefinitionCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPParameterDefinitionCommands_setDescription( long handle, String value );

    /**
     * Each scope setter is a separate call. Most of them take a String, but setScopeSystemTool
     * takes a long.
     */
    public final static native void
    HACGPParameterDefinitionCommands_setScopeBusTypeVlnv( long handle, String value );

    public final static native void
    HACGPParameterDefinitionCommands_setScopeBusTypeMode( long handle, String value );

    public final static native void
    HACGPParameterDefinitionCommands_setScopeAbstractionTypeVlnv( long handle,
	    String value );

    public final static native void
    HACGPParameterDefinitionCommands_setScopeAbstractionTypeMode( long handle,
	    String value );

    public final static native void
    HACGPParameterDefinitionCommands_setScopeComponentTypeVlnv( long handle,
	    String value );

    /**
     * The system-tool scope is the only long setter in this group.
     */
    public final static native void
    HACGPParameterDefinitionCommands_setScopeSystemTool( long handle, long value );

    public final static native void
    HACGPParameterDefinitionCommands_setScopeCustom( long handle, String value );

    public final static native void
    HACGPParameterDefinitionCommands_setXmlFileName( long handle, String value );

    /**
     * The abstraction-definition reference and the extends reference below are each passed as one
     * combined string, with no part setters beside them.
     */
    public final static native void
    HACGPParameterDefinitionCommands_setAbstractionDefinitionRefVlnv( long handle,
	    String value );

    public final static native void
    HACGPParameterDefinitionCommands_setExtendsVlnv( long handle, String value );

    /**
     * The ParameterAbstraction group has its own layout. It has name, provision, default value, a
     * boolean required flag, display name, IpxactId, a double order, value format and validation
     * setters, and two propagation setters. It has no setValue, no Enablement setters and no Tcl
     * setters.
     */
    public final static native void
    HACGPParameterAbstractionCommands_setName( long handle, String value );

    public final static native void
    HACGPParameterAbstractionCommands_setProvision( long handle, String value );

    public final static native void
    HACGPParameterAbstractionCommands_setDefaultValue( long handle, String value );

    /**
     * required is the only boolean in this group. Java does not tie it to setDefaultValue, so both
     * can be set in either order.
     */
    public final static native void
    HACGPParameterAbstractionCommands_setRequired( long handle, boolean value );

    public final static native void
    HACGPParameterAbstractionCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPParameterAbstractionCommands_setIpxactId( long handle, String value );

    /**
     * The order is a double, which keeps it in the same form as the parameter groups above.
     */
    public final static native void
    HACGPParameterAbstractionCommands_setOrder( long handle, double value );

    public final static native void
    HACGPParameterAbstractionCommands_setValueFormat( long handle, String value );

    public final static native void
    HACGPParameterAbstractionCommands_setValueResolveType( long handle, String value );

    public final static native void
    HACGPParameterAbstractionCommands_setValueDependency( long handle, String value );

    public final static native void
    HACGPParameterAbstractionCommands_setValueBitStringLength( long handle,
	    String value );

    public final static native void
    HACGPParameterAbstractionCommands_setValueValidationList( long handle,
	    long value );

    public final static native void
    HACGPParameterAbstractionCommands_setValueValidationPairs( long handle,
	    long value );

    public final static native void
    HACGPParameterAbstractionCommands_setValueValidationRangeMaximum( long handle,
	    String value );

    public final static native void
    HACGPParameterAbstractionCommands_setValueValidationRangeMinimum( long handle,
	    String value );

    public final static native void
    HACGPParameterAbstractionCommands_setValueValidationType( long handle,
	    String value );

    public final static native void
    HACGPParameterAbstractionCommands_setDescription( long handle, String value );

    /**
     * The propagation source and conflict severity are both free-text strings. Java does not
     * restrict their values.
     */
    public final static native void
    HACGPParameterAbstractionCommands_setPropagationSource( long handle,
	    String value );

    public final static native void
    HACGPParameterAbstractionCommands_setPropagationConflictSeverity( long handle,
	    String value );

    /**
     * The ParameterAbstractionMap group is a set of four part setters plus a combined Vlnv setter,
     * all String.
     */
    public final static native void
    HACGPParameterAbstractionMapCommands_setVendor( long handle, String value );

    public final static native void
    HACGPParameterAbstractionMapCommands_setLibrary( long handle, String value );

    public final static native void
    HACGPParameterAbstractionMapCommands_setName( long handle, String value );

    public final static native void
    HACGPParameterAbstractionMapCommands_setVersion( long handle, String value );

    public final static native void
    HACGPParameterAbstractionMapCommands_setVlnv( long handle, String value );

    /**
     * The ParameterMap group holds two strings, a logical name and a local id.
     */
    public final static native void
    HACGPParameterMapCommands_setLogicalName( long handle, String value );

    public final static native void
    HACGPParameterMapCommands_setLocalId( long handle, String value );

    /**
     * The Generator group holds text descriptors, a boolean hidden flag, a double phase, several
     * String settings and a long group.
     */
    public final static native void
    HACGPGeneratorCommands_setName( long handle, String value );

    public final static native void
    HACGPGeneratorCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPGeneratorCommands_setDescription( long handle, String value );

    public final static native void
    HACGPGeneratorCommands_setHidden( long handle, boolean value );

    public final static native void
    HACGPGeneratorCommands_setScope( long handle, String value );

    /**
     * The phase is a double, so fractional phases such as 1.5 are passed exactly, and NaN or the
     * infinities are not filtered in Java.
     */
    public final static native void
    HACGPGeneratorCommands_setPhase( long handle, double value );

    public final static native void
    HACGPGeneratorCommands_setExe( long handle, String value );

    public final static native void
    HACGPGeneratorCommands_setApiType( long handle, String value );

    public final static native void
    HACGPGeneratorCommands_setTransportMethod( long handle, String value );

    /**
     * The generator group is a long and closes this group.
     */
    public final static native void
    HACGPGeneratorCommands_setGroup( long handle, long value );

    /**
     * The MemoryMap group holds name, display name and description, plus the four Enablement
     * setters.
     */
    public final static native void
    HACGPMemoryMapCommands_setName( long handle, String value );

    public final static native void
    HACGPMemoryMapCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPMemoryMapCommands_setDescription( long handle, String value );

    public final static native void
    HACGPMemoryMapCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPMemoryMapCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPMemoryMapCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPMemoryMapCommands_setEnablementValue( long handle, boolean value );

    /**
     * The AddressBlock group sets base address, range and width, each with Format,
     * BitStringLength, ResolveType and Dependency companions. It also sets a range minimum and
     * maximum, a String usage, access, and the Enablement set.
     */
    public final static native void
    HACGPAddressBlockCommands_setName( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setDescription( long handle, String value );

    /**
     * The base address is a String, matching Segment and SubspaceMap.
     */
    public final static native void
    HACGPAddressBlockCommands_setBaseAddress( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setBaseAddressFormat( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setBaseAddressBitStringLength( long handle,
	    String value );

    public final static native void
    HACGPAddressBlockCommands_setBaseAddressResolveType( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setBaseAddressDependency( long handle, String value );

    /**
     * The range follows the same five-setter value pattern as the base address.
     */
    public final static native void
    HACGPAddressBlockCommands_setRange( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setRangeFormat( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setRangeBitStringLength( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setRangeResolveType( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setRangeDependency( long handle, String value );

    /**
     * Range minimum and maximum are separate String setters. Java does not compare them to each
     * other or to the range.
     */
    public final static native void
    HACGPAddressBlockCommands_setRangeMinimum( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setRangeMaximum( long handle, String value );

    /**
     * The width follows the value pattern too. It is a String here, while Register size and Field
     * bit width are ints.
     */
    public final static native void
    HACGPAddressBlockCommands_setWidth( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setWidthFormat( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setWidthBitStringLength( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setWidthResolveType( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setWidthDependency( long handle, String value );

    /**
     * Usage is a String in this group, unlike the long setUsage of UserParameter and BusParameter.
     */
    public final static native void
    HACGPAddressBlockCommands_setUsage( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setAccess( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPAddressBlockCommands_setEnablementValue( long handle, boolean value );

    /**
     * The Register group holds text descriptors, a long dim, a String address offset, an int size
     * with four String companions, a boolean volatile flag, access, a reset value and reset mask
     * with their companions, and the Enablement set.
     */
    public final static native void
    HACGPRegisterCommands_setName( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setDescription( long handle, String value );

    /**
     * The dim is passed as a long, so Java accepts zero or negative values unchecked.
     */
    public final static native void
    HACGPRegisterCommands_setDim( long handle, long value );

    public final static native void
    HACGPRegisterCommands_setAddressOffset( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setTypeIdentifier( long handle, String value );

    /**
     * The size is a 32-bit jint, while its format, bit-string length, resolve type and dependency
     * are Strings.
     */
    public final static native void
    HACGPRegisterCommands_setSize( long handle, int value );

    public final static native void
    HACGPRegisterCommands_setSizeFormat( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setSizeBitStringLength( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setSizeResolveType( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setSizeDependency( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setIsVolatile( long handle, boolean value );

    public final static native void
    HACGPRegisterCommands_setAccess( long handle, String value );

    /**
     * The reset value is text followed by its four companions. setResetMask below has the same
     * shape, and Java does not relate the two.
     */
    public final static native void
    HACGPRegisterCommands_setResetValue( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setResetValueFormat( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setResetValueBitStringLength( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setResetValueResolveType( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setResetValueDependency( long handle, String value );

    /**
     * The reset mask and its four companions complete the register's reset settings.
     */
    public final static native void
    HACGPRegisterCommands_setResetMask( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setResetMaskFormat( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setResetMaskBitStringLength( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setResetMaskResolveType( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setResetMaskDependency( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPRegisterCommands_setEnablementValue( long handle, boolean value );

    /**
     * The Field group holds text descriptors, an int bit offset, an int bit width with String
     * companions, boolean flags, access, a long for enumerated values, write-value constraints, a
     * read action and a test constraint.
     */
    public final static native void
    HACGPFieldCommands_setName( long handle, String value );

    public final static native void
    HACGPFieldCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPFieldCommands_setDescription( long handle, String value );

    /**
     * The bit offset is a jint. The signature accepts negative offsets, and Java does not check
     * them against the register size.
     */
    public final static native void
    HACGPFieldCommands_setBitOffset( long handle, int value );

    public final static native void
    HACGPFieldCommands_setTypeIdentifier( long handle, String value );

    /**
     * The bit width is an int with four String companions, the same shape as Register setSize.
     */
    public final static native void
    HACGPFieldCommands_setBitWidth( long handle, int value );

    public final static native void
    HACGPFieldCommands_setBitWidthFormat( long handle, String value );

    public final static native void
    HACGPFieldCommands_setBitWidthBitStringLength( long handle, String value );

    public final static native void
    HACGPFieldCommands_setBitWidthResolveType( long handle, String value );

    public final static native void
    HACGPFieldCommands_setBitWidthDependency( long handle, String value );

    public final static native void
    HACGPFieldCommands_setIsVolatile( long handle, boolean value );

    public final static native void
    HACGPFieldCommands_setAccess( long handle, String value );

    /**
     * Enumerated values are passed as one long. The boolean setUseEnumeratedValues below is a
     * separate call.
     */
    public final static native void
    HACGPFieldCommands_setEnumeratedValues( long handle, long value );

    public final static native void
    HACGPFieldCommands_setModifiedWriteValue( long handle, String value );

    public final static native void
    HACGPFieldCommands_setWriteAsRead( long handle, boolean value );

    public final static native void
    HACGPFieldCommands_setUseEnumeratedValues( long handle, boolean value );

    /**
     * The write-value constraint minimum and maximum are Strings and are not compared in Java.
     * setReadAction and setTestConstraint that follow are also free text.
     */
    public final static native void
    HACGPFieldCommands_setWriteValueConstraintMinimum( long handle, String value );

    public final static native void
    HACGPFieldCommands_setWriteValueConstraintMaximum( long handle, String value );

    public final static native void
    HACGPFieldCommands_setReadAction( long handle, String value );

    public final static native void
    HACGPFieldCommands_setTestConstraint( long handle, String value );

    public final static native void
    HACGPFieldCommands_setTestable( long handle, boolean value );

    /**
     * The SubspaceMap group holds text descriptors, a base address with four String companions,
     * and two String references.
     */
    public final static native void
    HACGPSubspaceMapCommands_setName( long handle, String value );

    public final static native void
    HACGPSubspaceMapCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPSubspaceMapCommands_setDescription( long handle, String value );

    public final static native void
    HACGPSubspaceMapCommands_setBaseAddress( long handle, String value );

    public final static native void
    HACGPSubspaceMapCommands_setBaseAddressFormat( long handle, String value );

    public final static native void
    HACGPSubspaceMapCommands_setBaseAddressBitStringLength( long handle,
	    String value );

    public final static native void
    HACGPSubspaceMapCommands_setBaseAddressResolveType( long handle,
	    String value );

    public final static native void
    HACGPSubspaceMapCommands_setBaseAddressDependency( long handle, String value );

    /**
     * The master and segment references are plain strings. Java does not check that they name
     * anything set elsewhere through this class.
     */
    public final static native void
    HACGPSubspaceMapCommands_setMasterRef( long handle, String value );

    public final static native void
    HACGPSubspaceMapCommands_setSegmentRef( long handle, String value );

    /**
     * The Channel group holds three String descriptors and a long for bus interface references.
     */
    public final static native void
    HACGPChannelCommands_setName( long handle, String value );

    public final static native void
    HACGPChannelCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPChannelCommands_setDescription( long handle, String value );

    public final static native void
    HACGPChannelCommands_setBusInterfaceRefs( long handle, long value );

    /**
     * The Cpu group is all String setters apart from setAddressSpaceRefs, which takes a long.
     */
    public final static native void
    HACGPCpuCommands_setName( long handle, String value );

    public final static native void
    HACGPCpuCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPCpuCommands_setDescription( long handle, String value );

    public final static native void
    HACGPCpuCommands_setEndian( long handle, String value );

    public final static native void
    HACGPCpuCommands_setInstancePath( long handle, String value );

    public final static native void
    HACGPCpuCommands_setBootloopFile( long handle, String value );

    public final static native void
    HACGPCpuCommands_setProcessorType( long handle, String value );

    /**
     * Unlike the boolean Is setters elsewhere in this class, the Cpu visibility flag takes a
     * String. Callers pass text here.
     */
    public final static native void
    HACGPCpuCommands_setIsVisible( long handle, String value );

    public final static native void
    HACGPCpuCommands_setAddressSpaceRefs( long handle, long value );

    /**
     * The AddressSpace group sets range and width with their companions, range bounds, an int
     * address-unit size, local memory map strings, and the Enablement set.
     */
    public final static native void
    HACGPAddressSpaceCommands_setName( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setDescription( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setRange( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setRangeFormat( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setRangeBitStringLength( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setRangeResolveType( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setRangeDependency( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setRangeMinimum( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setRangeMaximum( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setWidth( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setWidthFormat( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setWidthBitStringLength( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setWidthResolveType( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setWidthDependency( long handle, String value );

    /**
     * Address unit bits is a jint, so values are limited to the signed 32-bit range.
     */
    public final static native void
    HACGPAddressSpaceCommands_setAddressUnitBits( long handle, int value );

    /**
     * The local memory map name, display name and description are three separate String setters.
     * None depends on another at the Java level.
     */
    public final static native void
    HACGPAddressSpaceCommands_setLocalMemoryMapName( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setLocalMemoryMapDisplayName( long handle,
	    String value );

    public final static native void
    HACGPAddressSpaceCommands_setLocalMemoryMapDescription( long handle,
	    String value );

    public final static native void
    HACGPAddressSpaceCommands_setEnablementDependency( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setEnablementPresence( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setEnablementResolveType( long handle, String value );

    public final static native void
    HACGPAddressSpaceCommands_setEnablementValue( long handle, boolean value );

    /**
     * The BusDefinition group has part and combined setters for the VLNV and the extends VLNV, two
     * int limits, two booleans, a long for system group names and three String fields.
     */
    public final static native void
    HACGPBusDefinitionCommands_setVendor( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setLibrary( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setName( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setVersion( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setVlnv( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setDescription( long handle, String value );

    /**
     * The extends setters repeat the part-plus-combined shape, and each string is passed on its
     * own.
     */
    public final static native void
    HACGPBusDefinitionCommands_setExtendsVendor( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setExtendsLibrary( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setExtendsName( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setExtendsVersion( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setExtendsVlnv( long handle, String value );

    /**
     * The maximum master count and, below, the maximum slave count are jints. Java does not reject
     * negative numbers.
     */
    public final static native void
    HACGPBusDefinitionCommands_setMaxMasters( long handle, int value );

    public final static native void
    HACGPBusDefinitionCommands_setMaxSlaves( long handle, int value );

    public final static native void
    HACGPBusDefinitionCommands_setDirectConnection( long handle, boolean value );

    public final static native void
    HACGPBusDefinitionCommands_setIsAddressable( long handle, boolean value );

    /**
     * System group names are passed as one long.
     */
    public final static native void
    HACGPBusDefinitionCommands_setSystemGroupNames( long handle, long value );

    public final static native void
    HACGPBusDefinitionCommands_setXmlFileName( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPBusDefinitionCommands_setDisplayCategory( long handle, String value );

    /**
     * The AbstractionDefinition group has part and combined setters for its own VLNV, the extends
     * VLNV and the bus type VLNV, followed by file name and display setters.
     */
    public final static native void
    HACGPAbstractionDefinitionCommands_setVendor( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setLibrary( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setName( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setVersion( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setVlnv( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setDescription( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setExtendsVendor( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setExtendsLibrary( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setExtendsName( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setExtendsVersion( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setExtendsVlnv( long handle, String value );

    /**
     * The bus type here is set by parts and by a combined setter, as in BusInterface.
     */
    public final static native void
    HACGPAbstractionDefinitionCommands_setBusTypeVendor( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setBusTypeLibrary( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setBusTypeName( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setBusTypeVersion( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setBusTypeVlnv( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setXmlFileName( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setDisplayName( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionCommands_setDisplayCategory( long handle, String value );

    /**
     * The AbstractionDefinitionPortsPort group sets the port's name and text, master and slave
     * presence, width and direction, four boolean role flags, a default value, a tristate role and
     * a group.
     */
    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setName( long handle, String value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setDisplayName( long handle,
	    String value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setDescription( long handle,
	    String value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setMasterPresence( long handle,
	    String value );

    /**
     * The master width is a jint, as is the slave width below. Each side's presence, width and
     * direction are separate calls.
     */
    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setMasterWidth( long handle,
	    int value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setMasterDirection( long handle,
	    String value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setSlavePresence( long handle,
	    String value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setSlaveWidth( long handle, int value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setSlaveDirection( long handle, String value );

    /**
     * The address, data, clock and reset flags are four independent booleans. Java does not
     * prevent more than one from being true.
     */
    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setIsAddress( long handle, boolean value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setIsData( long handle, boolean value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setIsClock( long handle, boolean value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setIsReset( long handle, boolean value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setDefaultValue( long handle,
	    String value );

    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setTristateRole( long handle,
	    String value );

    /**
     * The group is a String here, while Generator setGroup takes a long. This is the last
     * declaration in the class.
     */
    public final static native void
    HACGPAbstractionDefinitionPortsPortCommands_setGroup( long handle, String value );

};
