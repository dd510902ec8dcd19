package ui.dlg.common.chooser.completion;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Collection;
import java.util.Hashtable;

import ui.dlg.common.ExtensionFileFilter;
import ui.utils.Strings;

/**
 * A filename filter which accepts files by their extension
 * 
 */
public class ExtensionFilter implements FilenameFilter {
	
	// HashTable of extensions
	Hashtable extensions = new Hashtable(5);
	
	// UI extension filter source
	ExtensionFileFilter source;
	
	/**
	 * Creates instance of this class
	 * 
	 * @param extensions
	 */
	public ExtensionFilter(String[] extensions) {
		if ((extensions != null) && 
				(extensions.length > 0)) {
			for (String ext : extensions) {
				addExtension(ext);
			}
		}
	}
	
	/**
	 * Creates instance of this class
	 * 
	 * @param extensions
	 */
	public ExtensionFilter(Collection extensions) {
		if (extensions != null) {
			for (Object ext : extensions) {
				addExtension((String )ext);
			}
		}
	}
	
	/**
	 * Creates instance of this class
	 * 
	 * @param f
	 */
	public ExtensionFilter(ExtensionFileFilter f) {
		// The source is stored but leaves the extension set empty, so accept rejects every file
		// that has an extension.
		this.source = f;
	}
	
	/**
	 * Returns true if the given file is accepted to show in 
	 * File and Folder chooser dialogs
	 * 
	 * @param dir
	 * @param name
	 * @return
	 */
	public boolean accept(File dir, String name) {
		// Names starting with "." and without an extension are rejected; ".svn" has no extension
		// because its dot is at index 0.
		String ext = getExtension(name);
		if (!Strings.isValid(ext) && 
				Strings.isValid(name) && 
				name.startsWith(".")) {
			// Hidden files & folders on Linux
			return false;
		}
		// Names with no extension, which includes most folders, are always accepted.
		if (!Strings.isValid(ext)) {
			// accepts files & folders as empty extension 
			// but not accept folders which begin with "." 
			// e.g. ".svn"
			return true;
		}
		return (extensions.containsKey(ext.toLowerCase()));
	}
	
	/**
	 * Adds the given extension to the accepted extensions
	 * 
	 * @param extension
	 */
	public void addExtension(String extension) {
		// Keys are lower-cased, and accept lower-cases as well, so matching ignores case.
		extensions.put(extension.toLowerCase(), this);
	}
	
	/**
	 * Provides string containing the extension of the file name.
	 * 
	 * @param file the file
	 * @return the extension of the file name as string
	 */
	public static String getExtension(File file) {
		if (file != null) {
			return getExtension(file.getName());
		}
		return null;
	}
	
	/**
	 * Provides string containing the extension of the file name.
	 * 
	 * @param fileName file name as string
	 * @return the extension of the file name as string
	 */
	public static String getExtension(String fileName) {
		String extension = null;
		if (!Strings.isValid(fileName)) {
			return extension;
		}
		// For "a.TXT" this gives "txt". A trailing dot ("a.") or a leading-only dot (".bashrc")
		// gives null.
		int i = fileName.lastIndexOf('.');
		if ((i > 0) && 
				(i < fileName.length() - 1)) {
			extension = fileName.substring(i + 1).toLowerCase();
		}
		return extension;
	}
};
