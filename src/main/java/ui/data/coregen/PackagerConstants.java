/*
 * Collects the integer codes shared with packagerEngine: value types, client kinds, comparison
 * modes, severities, wizard views and check kinds. An engine getter fills each field when the
 * interface is first initialized, in the order written. Reading any one field therefore runs every
 * getter, and packagerEngine must be usable at that moment. The values come from method calls, so
 * they are not compile-time constants. They cannot serve as switch case labels, and they are not
 * inlined into the code that reads them.
 */
package ui.data.coregen;

public interface PackagerConstants {
	/**
	 * Value type codes. Their numbers are known only at run time, so compare them with == or
	 * if-chains rather than a switch.
	 */
	public final static int TYPE_BOOL = packagerEngine.get_TYPE_BOOL();
	public final static int TYPE_INT = packagerEngine.get_TYPE_INT();
	public final static int TYPE_DOUBLE = packagerEngine.get_TYPE_DOUBLE();
	public final static int TYPE_STRING = packagerEngine.get_TYPE_STRING();
	public final static int TYPE_STRING_VECTOR = packagerEngine.get_TYPE_STRING_VECTOR();
	public final static int TYPE_EXISTENCE = packagerEngine.get_TYPE_EXISTENCE();
	public final static int TYPE_OTHER = packagerEngine.get_TYPE_OTHER();
	/**
	 * Client kind codes. As plain ints they share one type with every other code here, so the
	 * compiler does not catch one passed where another kind is expected.
	 */
	public final static int CLIENT_HDL = packagerEngine.get_ClientHDL();
	public final static int CLIENT_IPI = packagerEngine.get_ClientIPI();

	//The check types of the comparison of a value with a reference. 
	public final static int CMP_REGEXP = packagerEngine.get_CMP_REGEXP();
	/**
	 * Like CMP_REGEXP above, each of these is fetched by its own getter, so the codes differ only
	 * by the values packagerEngine hands back.
	 */
	public final static int CMP_GLOB = packagerEngine.get_CMP_GLOB();
	public final static int CMP_STRING = packagerEngine.get_CMP_STRING();

	// Severities of objects
	public final static int IPX_SEVERITY_INFO = packagerEngine.get_IPX_SEVERITY_INFO();
	/**
	 * Severity codes, each read once during interface initialization and unchanged afterwards,
	 * since the fields are final.
	 */
	public final static int IPX_SEVERITY_WARN = packagerEngine.get_IPX_SEVERITY_WARN();
	public final static int IPX_SEVERITY_ERROR = packagerEngine.get_IPX_SEVERITY_ERROR();
	/**
	 * Comes from its own getter, like WIZARD_ENUM_SIZE and CHECK_ENUM_SIZE. Nothing in this
	 * interface ties its value to the severity fields above it.
	 */
	public final static int IPX_SEVERITY_ENUM_SIZE = packagerEngine.get_IPX_SEVERITY_ENUM_SIZE();
	
	
	//Wizard View Types.
	public final static int WIZARD_CORE_PROPERTIES = packagerEngine.get_WIZARD_CORE_PROPERTIES();
	public final static int WIZARD_COMPATIBILITY = packagerEngine.get_WIZARD_COMPATIBILITY();
	public final static int WIZARD_SOURCE_FILES = packagerEngine.get_WIZARD_SOURCE_FILES();
	public final static int WIZARD_PORTS = packagerEngine.get_WIZARD_PORTS();
	public final static int WIZARD_BUSES = packagerEngine.get_WIZARD_BUSES();
	public final static int WIZARD_HDLPARAMS = packagerEngine.get_WIZARD_HDLPARAMS();
	public final static int WIZARD_USERPARAMS = packagerEngine.get_WIZARD_USERPARAMS();
	public final static int WIZARD_ADDR_MEMORY = packagerEngine.get_WIZARD_ADDR_MEMORY();
	public final static int WIZARD_SECURITY = packagerEngine.get_WIZARD_SECURITY();
	public final static int WIZARD_PREPACKAGE = packagerEngine.get_WIZARD_PREPACKAGE();
	public final static int WIZARD_POSTPACKAGE = packagerEngine.get_WIZARD_POSTPACKAGE();
	public final static int WIZARD_PACKAGEPROJECT = packagerEngine.get_WIZARD_PACKAGEPROJECT();
	public final static int WIZARD_OPENCORE = packagerEngine.get_WIZARD_OPENCORE();
	public final static int WIZARD_UPGRADECORE = packagerEngine.get_WIZARD_UPGRADECORE();
	public final static int WIZARD_ENUM_SIZE = packagerEngine.get_WIZARD_ENUM_SIZE();
	
	/**
	 * Check kind codes, from CHECK_FLOW_REQS to CHECK_COMPONENT, followed by CHECK_ENUM_SIZE. Each
	 * is an int read at run time, so a code from another group passed here still compiles.
	 */
	public final static int CHECK_FLOW_REQS = packagerEngine.get_CHECK_FLOW_REQS();
	public final static int CHECK_XML_SCHEMA = packagerEngine.get_CHECK_XML_SCHEMA();
	public final static int CHECK_XPATH = packagerEngine.get_CHECK_XPATH();
	public final static int CHECK_PORT = packagerEngine.get_CHECK_PORT();
	public final static int CHECK_BUSIFC = packagerEngine.get_CHECK_BUSIFC();
	public final static int CHECK_HDLPARAM = packagerEngine.get_CHECK_HDLPARAM();
	public final static int CHECK_USERPARAM = packagerEngine.get_CHECK_USERPARAM();
	public final static int CHECK_BUSPARAM = packagerEngine.get_CHECK_BUSPARAM();
	public final static int CHECK_MEMMAP = packagerEngine.get_CHECK_MEMMAP();
	public final static int CHECK_ADDRESSBLOCK = packagerEngine.get_CHECK_ADDRESSBLOCK();
	public final static int CHECK_REGISTER = packagerEngine.get_CHECK_REGISTER();
	public final static int CHECK_REGISTERPARAM = packagerEngine.get_CHECK_REGISTERPARAM();
	public final static int CHECK_ADDRBLOCKPARAM = packagerEngine.get_CHECK_ADDRBLOCKPARAM();
	public final static int CHECK_ADDRESSSPACE = packagerEngine.get_CHECK_ADDRESSSPACE();
	public final static int CHECK_ADDRSPACEPARAM = packagerEngine.get_CHECK_ADDRSPACEPARAM();
	public final static int CHECK_SEGMENT = packagerEngine.get_CHECK_SEGMENT();
	public final static int CHECK_GENERATOR = packagerEngine.get_CHECK_GENERATOR();
	public final static int CHECK_GENERATORPARAM = packagerEngine.get_CHECK_GENERATORPARAM();
	public final static int CHECK_FILEGROUP = packagerEngine.get_CHECK_FILEGROUP();
	public final static int CHECK_FILE_EXISTENCE = packagerEngine.get_CHECK_FILE_EXISTENCE();
	public final static int CHECK_FILE_UNPACKAGED = packagerEngine.get_CHECK_FILE_UNPACKAGED();
	public final static int CHECK_FILE_SYNTHESIZABLE = packagerEngine.get_CHECK_FILE_SYNTHESIZABLE();
	public final static int CHECK_FILE_ENCRYPTION = packagerEngine.get_CHECK_FILE_ENCRYPTION();
	public final static int CHECK_FILE_LICENSED = packagerEngine.get_CHECK_FILE_LICENSED();
	public final static int CHECK_COMPONENT = packagerEngine.get_CHECK_COMPONENT();
	public final static int CHECK_ENUM_SIZE = packagerEngine.get_CHECK_ENUM_SIZE();
	

}
