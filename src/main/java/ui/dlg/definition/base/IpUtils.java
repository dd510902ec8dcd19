package ui.dlg.definition.base;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Vector;
import java.util.regex.Pattern;

import ui.PlanAhead;
import ui.data.ObjectType;
import ui.data.coregen.BaseObject;
import ui.data.coregen.BusInterface;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.definition.base.descriptor.DescriptorType;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.views.packager.IpPackagerView;
import ui.views.project.FileManager;

/**
 * Definition specific utilities.
 */
public class IpUtils 
{	

	// Identifier pattern for validating identifiers.
	private static final String IDENTIFIER_PATTERN = "[A-Za-z_:][A-Za-z0-9_:.-]*";
	
	// Token pattern for validating identifiers.
	private static final String TOKEN_PATTERN = "[A-Za-z0-9_:.-]*";
	
	// List of IP object types
	public static final EnumSet IP_TYPES = 
		EnumSet.of(ObjectType.IP_ABSTRACTION_DEFINITION,
				   ObjectType.IP_ABSTRACTION_DEFINITION_PORT,
				   ObjectType.IP_ADDRESS_BLOCK,
				   ObjectType.IP_ADDRESS_SPACE,
				   ObjectType.IP_BUS_DEFINITION,
				   ObjectType.IP_BUS_INTERFACE,
				   ObjectType.IP_COMPONENT,
				   ObjectType.IP_FAMILY,
				   ObjectType.IP_FILE,
				   ObjectType.IP_FILE_GROUP,
				   ObjectType.IP_MEMORY_MAP,
				   ObjectType.IP_PARAMETER,
				   ObjectType.IP_PARAMETER_ABSTRACTION,
				   ObjectType.IP_PARAMETER_DEFINITION,
				   ObjectType.IP_PORT,
				   ObjectType.IP_PORT_MAP,
				   ObjectType.IP_SEGMENT,
				   ObjectType.IP_SUBSPACE_MAP,
				   ObjectType.IP_REGISTER);
	
	// List of descriptor types.
	public static final EnumSet DESCRIPTOR_TYPES = 
		EnumSet.of(DescriptorType.BUS_DEFINITION,
				   DescriptorType.BUS_INTERFACE,
				   DescriptorType.BUS_PARAMETER,
				   DescriptorType.PORT_MAP,
				   DescriptorType.MEMORY_MAP,
				   DescriptorType.ADDRESS_BLOCK,
				   DescriptorType.REGISTER,
				   DescriptorType.SUBSPACE_MAP,
				   DescriptorType.ADDRESS_SPACE,
				   DescriptorType.PARAMETER_MAP,
				   DescriptorType.PARAMETER_ABSTRACTION_MAP,
				   DescriptorType.ABSTRACTION_DEFINITION_PORT);
	
	
	/** 
	 * Gets the VLNV of an IP in vendor, library, name, and 
	 * version format separated by ':' characters.
	 * 
	 * @param ip is the IP object.
	 * @return the corresponding VLNV string.
	 */
	public static String getVlnv(IPComponentDefinition ip) {
		// Uses the default ':' separator.
		return getVlnv(ip, null);
	}
	
	
	/** 
	 * Gets the VLNV of an IP in vendor, library, name, and 
	 * version format separated by the given separator.
	 * 
	 * @param ip is the IP object.
	 * @param sep is the separator character (or null for default).
	 * @return the corresponding VLNV string.
	 */
	public static String getVlnv(IPComponentDefinition ip, String sep) {
		if (ip == null)
			return "";
		
		// A null or empty separator falls back to ':'.
		if (sep == null || sep.isEmpty())
			sep = ":";

		// Fields are joined in vendor, library, name, version order. A null field is printed as
		// "null" by String.format.
		return String.format("%s%s%s%s%s%s%s", 
							 ip.getVendor(), sep, 
							 ip.getLibrary(), sep, 
							 ip.getName(), sep, 
							 ip.getVersion());
	}

	
	/**
	 * Determines whether there are any invalid xml characters
	 * in a string.
	 * 
	 * @param text is the text to scan.
	 * @return true if the text has invalid characters.
	 */
	public static boolean hasValidXmlChars(String text) {
		  
		// Returns true when any code point lies outside the XML 1.0 Char ranges, so true means
		// invalid characters are present. The text must not be null.
		StringBuilder builder = new StringBuilder();
	    int idx = 0;
	    while (idx < text.length()) {
	      	// codePointAt joins surrogate pairs, so supplementary characters are checked whole. A
	      	// lone surrogate falls in no allowed range and counts as invalid.
	      	int i = text.codePointAt(idx);
	      	if (!((i == 0x9) ||
		  		(i == 0xA) ||
		  		(i == 0xD) ||
		  		(i >= 0x20 && i <= 0xD7FF) ||
		  		(i >= 0xE000 && i <= 0xFFFD) ||
		  		(i >= 0x10000 && i <= 0x10FFFF))) {
	      		// Offending characters are collected, but only the builder's length is used.
	      		builder.append(Character.toChars(i));
	      	}
	      	idx += Character.charCount(i);
	    }
	    return builder.length() > 0;
	}

	
	/**
	 * Determines whether the identifier matches the following 
	 * regular expression text: [A-Za-z_:][A-Za-z0-9_:.-]*
	 *  
	 * @param identifier is the string to match.
	 * @return true if it is a valid identifier.
	 */
	public static boolean isValidIdentifier(String identifier) {
		// The whole string must match, so an empty string fails. A null identifier throws.
		return Pattern.matches(IDENTIFIER_PATTERN, identifier);
	}
	
	
	/**
	 * Determines whether the token matches the a pattern comprised of only 
	 * valid XML characters.
	 *  
	 * @param token is the string to match.
	 * @return true if it is a valid token.
	 */
	public static boolean isValidToken(String token) {
		// Unlike identifiers, tokens may be empty and may start with a digit, '.' or '-'.
		return Pattern.matches(TOKEN_PATTERN, token);
	}
	
	
	/**
	 * Gets a relative path to the specified path.
	 * 
	 * @param ip is the IP to used for finding the path.
	 * @param path is the absolute path to convert.
	 * @return the relative path or null if no relative path is possible.
	 */
	public static String relativePathOf(IPComponentDefinition ip, String path) {
		// The IP must not be null.
		return getRelativePath(ip.getRootDirectory(), path);
	}
	
	
	/**
	 * Gets a relative path from a given base path to the specified path.
	 * 
	 * @param basePath is the absolute path of the base.
	 * @param path is the absolute path to convert.
	 * @return the relative path or null if invalid or no relative path is possible.
	 */
	private static String getRelativePath(String basePath, String path) {
		if (path == null || path.isEmpty())
			return null;

		if (basePath == null || basePath.isEmpty())
			return null;
		
		File input = new File(path);
		
		// A relative input is returned canonicalized without checking it against the base or for
		// existence.
		if (!input.isAbsolute())
			return HFileUtils.getCanonicalPath(path);

		// An absolute input must exist, and the base must be an existing directory.
		if (!input.exists())
			return null;
		
		File base = new File(basePath);
		if (!base.isDirectory())
			return null;
		
		// Get base file path
		String basePathCanonical = HFileUtils.getCanonicalPath(base.getPath());
		
		// Get input file path
		String inputPathCanonical = HFileUtils.getCanonicalPath(input.getPath());

		// Is the resource a subset of the base pathname?
		if (inputPathCanonical.length() < basePathCanonical.length())
			return null;
		
		String relPath = null;

		// Identical canonical paths give ".".
		if (inputPathCanonical.length() == basePathCanonical.length() && inputPathCanonical.equals(basePathCanonical))
			relPath = ".";
		
		else if (inputPathCanonical.startsWith(basePathCanonical)
				&& (basePathCanonical.endsWith("/") || inputPathCanonical.charAt(basePathCanonical.length()) == '/')) {		
			// The base prefix and one leading '/' are removed. Base /a/b with input /a/b/c/d.v
			// gives c/d.v.
			relPath = inputPathCanonical.substring(basePathCanonical.length());	
			if (relPath.startsWith("/"))
				relPath = relPath.substring(1);	
			if (relPath.isEmpty())
				relPath = ".";
		}
	
		// Rebase
		else {
			// Reached only when the input is at least as long as the base but does not start with
			// it.
			relPath = PathUtils.relativePath(base, input);
			relPath = HFileUtils.getCanonicalPath(relPath);
		}
		
		return relPath;
	}
	

	/**
	 * Gets the absolute path of the specified path.
	 * 
	 * @param ip is the IP to used for finding the path.
	 * @param path is the relative path to convert to absolute format.
	 * @return the absolute path or null if invalid.
	 */
	public static String absolutePathOf(IPComponentDefinition ip, String path) {
		return resolvePath(ip.getRootDirectory(), path);
	}
	
	
	/**
	 * Gets the absolute path of the specified path.
	 * 
	 * @param basePath is the absolute path of the base.
	 * @param path is the relative path to convert to absolute format.
	 * @return the absolute path or null if invalid.
	 */
	private static String resolvePath(String basePath, String path) {
		
		// Is this an absolute path?
		File target = new File(path);	
		// An absolute path ignores the base and is only canonicalized.
		if (target.isAbsolute()) {
			return HFileUtils.getCanonicalPath(path);
		}
		
		// Otherwise, get the parent path
		if (basePath != null) {
			File base = new File(basePath);
			if (base.isDirectory()) {
				// A relative path resolves only against an existing base directory; otherwise the
				// result is null.
				String myPath = HFileUtils.getCanonicalPath(new File(basePath, path), false);
				return HFileUtils.getCanonicalPath(new File(myPath).toString());
			}
		}
		
		return null;
	}
	
	
	/**
	 * Gets the top component definition of the specified ip object.
	 * 
	 * @param ip is the object to resolve as an IP component.
	 * @return the top component definition.
	 */
	public static IPComponentDefinition asComponent(BaseObject ip) {
		// Returns null for null. A component is its own top component.
		if (ip == null)
			return null;
		
		// If it is an IP, then it is the same as the top component
		if (ip instanceof IPComponentDefinition)
			return (IPComponentDefinition)ip;
		else
			return ip.getTopComponentDefinition();
	}

		
	/**
	 * Determines whether a user file is already open.
	 * 
	 * @param file is the file to look for.
	 * @param close is true if the file should be closed.
	 * @return true if the specified file is open.
	 */
	public static boolean isFileOpen(File file, boolean close) {

		// Is the IP open in a packager window?
		boolean open = false;
		// Needs an active main window with an active project tab.
		FileManager fileManager = PlanAhead.sharedInstance().getActiveMainWindow().getActiveProjectTab().getProjectWorkspace();
		ArrayList<IpPackagerView> packagerViews = (ArrayList<IpPackagerView>)fileManager.getIpPackagerViews();
		for (IpPackagerView packagerView : packagerViews) {
			// A null view ends the scan, and later views are not checked.
			if (packagerView == null) {
				break;
			}
			IPComponentDefinition ip = packagerView.getCurrentIp(); 
			if (ip == null)
				continue;
			
			// Get the file path
			String filePath = ip.getXmlFileName();
			
			// Is this the file we are looking for?
			if (filePath != null && !filePath.isEmpty()) {
				File filePathFile = new File(filePath);
				// File.equals compares pathnames as written, so two spellings of the same file do
				// not match.
				if (file.equals(filePathFile)) {
					open = true;
					// The scan continues after a match, so every view showing the file is closed
					// when close is true.
					if (close) {
						fileManager.closeView(packagerView);
					}					
				}
			}
		}
		
		// File is open?
		return open;
	}
	

	/**
	 * Determines whether a user file is already open.
	 * 
	 * @param path is the file path to look for.
	 * @param close is true if the file should be closed.
	 * @return true if the specified file is open.
	 */
	public static boolean isPathOpen(String path, boolean close) {
		// A null path returns false without looking at any window.
		if (path == null) return false;
		File file = new File(path);
		return isFileOpen(file, close);
	}

	
	/**
	 * Gets a vector of blank bus interfaces.
	 * 
	 * @param component is the IP component.
	 * @return the vector of blank bus interfaces.
	 */
	public static Vector getBlankEntries(IPComponentDefinition component) {
		Vector blankIfs = new Vector();

		// For each bus interface
		for (BusInterface bif : (Iterable<BusInterface>)component.getAllBusInterface()) {
			// A bus interface is blank when it has neither a slave memory map reference nor a
			// master address space reference.
			boolean valid = Strings.isValid(bif.getSlaveMemoryMapRef()) || Strings.isValid(bif.getMasterAddressSpaceRef());
			if (!valid) blankIfs.add(bif);
		}
		
		return blankIfs;
	}
}
