package ui.dlg.common;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

import ui.utils.Strings;
import ui.utils.file.HFileUtils;

/**
 * Adapter for javax.swing.filechooser.FileFilter that adds support for file
 * type lists.  This avoids having to create a new class to filter, for example,
 * all the image formats.
 */
public class ExtensionFileFilter extends FileFilter implements java.io.FileFilter {

    /**
     * The ordered map of extensions being filtered.
     */
    private LinkedHashMap extensions = null;

    /**
     * Description of this filter.
     */
    private String m_description = null;

    /**
     * Cached description built from the description and the extensions
     */
    private String cachedDescription = null;

    /**
     * Flag for displaying file extension in description
     */
    private boolean showExtensions = true;

    /**
     * Constructor, makes an <CODE>ExtensionFileFilter</CODE> with an empty
     * filter list.
     */
    public ExtensionFileFilter() {
        // Every constructor goes through here, so extensions is never null after construction.
        extensions = new LinkedHashMap();
    } // end constructor

    /**
     * Create a file filter that matches against the given file extension.
     *
     * @param extension the extension to filter.
     */
    public ExtensionFileFilter(String extension) {
        this(extension, null);
    } // end constructor

    /**
     * Create a file filter that matches against the given file extension.
     *
     * @param extension   the extension to filter.
     * @param description a nice human readable name that will be used
     *                    instead of an auto generated string.
     */
    public ExtensionFileFilter(String extension, String description) {
        this();

        // A null extension or description is ignored, which leaves an empty filter or the
        // automatic description.
        if (extension != null) {
            addExtension(extension);
        }

        if (description != null) {
            setDescription(description);
        }
    } // end constructor

    /**
     * Generate a filter that matches against file extensions.  ie:
     * <code>
     * String fcf[] = {"jpeg", "gif"};
     * FileFilter filter = new ExtensionFileFilter(fcf);
     * </code>
     * <p/>
     * The automatic description appearing in the description field of the
     * file chooser would be <code>"(.jpeg, gif)"</code>.
     *
     * @param extensions the extension to filter.
     */
    public ExtensionFileFilter(String[] extensions) {
        this(extensions, null);
    } // end constructor

    /**
     * Generate a filter that matches against file extensions.  ie:
     * <code>
     * String fcf[] = {"jpeg", "gif"};
     * FileFilter filter = new ExtensionFileFilter(fcf);
     * </code>
     * <p/>
     * Setting the description of this filter to a human-readable
     * string is optional. If a description is not specified one
     * will be automatically created like:
     * <code>"(.jpeg, gif)"</code>.
     *
     * @param extensions the extensions to filter.
     * @param description the human readable description for this filter
     */
    public ExtensionFileFilter(String[] extensions, String description) {
        this();

        if (extensions != null) {
            // A null entry in the array throws NullPointerException in addExtension, because it
            // calls toLowerCase.
            for (int i = 0; i < extensions.length; i++) {
                addExtension(extensions[i]);
            }
        }

        if (description != null) {
            setDescription(description);
        }
    } // end constructor

    /**
     * Check to see if the given is of the correct extension.
     *
     * @param file the file to be tested.
     * @return true if the file passes through the filter.
     */
    @Override
    public boolean accept(File file) {
        if (file != null) {
            // Directories always pass, so the user can still move through folders.
            if (file.isDirectory()) {
                return true;
            } else {
                String extension = HFileUtils.getExtension(file);

                // Matching ignores case. Keys are stored lower case and the file's extension is
                // lowered too, so "A.JPG" matches "jpg". A file without a valid extension is
                // rejected.
                if ((Strings.isValid(extension))
                        && (extensions.containsKey(extension.toLowerCase()))) {
                    return true;
                }

                return false;
            }
        }

        return false;
    } // end accept

    /**
     * Add a file type extension to the filter list.
     *
     * @param extension string with the name of the extension. This should NOT
     *                  begin with a "."
     */
    public void addExtension(String extension) {
        if (extensions == null) {
            extensions = new LinkedHashMap(5);
        }

        // Only the keys matter; the value is this filter. Adding a key again keeps its first
        // position in the order.
        extensions.put(extension.toLowerCase(), this);
        // Any change to the extensions clears the cached description, so the next getDescription
        // rebuilds it.
        cachedDescription = null;
    } // end addExtension

    /**
     * Get a string describing the file filter.
     *
     * @return a string containing a description of the file filter.
     */
    @Override
    public String getDescription() {
        if (cachedDescription == null) {
            // Extensions are listed unless a description is set and showExtensions is false.
            // "Images" with jpeg and gif gives "Images (.jpeg, gif)", where only the first
            // extension gets a dot. No description and no extensions gives "()".
            if (m_description == null || isShowExtensions()) {
                cachedDescription = m_description == null ? "(" : (m_description + " (");

                // append the extensions
                Set extensionSet = extensions.keySet();

                if (!extensionSet.isEmpty()) {
                    Iterator iterator = extensionSet.iterator();
                    cachedDescription += ("." + (String) iterator.next());

                    while (iterator.hasNext()) {
                        cachedDescription +=
                                (", " + (String) iterator.next());
                    }
                }

                cachedDescription += ")";
            } else {
                cachedDescription = m_description;
            }
        }

        return cachedDescription;
    } // end getDescription

    /**
     * Sets the human readable description of this filter. For
     * example: filter.setDescription("Gif and JPG Images");
     *
     * @param description could be null.
     */
    public void setDescription(String description) {
        m_description = description;
        cachedDescription = null;
    } // end setDescription

    /**
     * Clearing the cache makes the new flag take effect on the next getDescription.
     */
    public void setShowExtensions(boolean showExtensions) {
        this.showExtensions = showExtensions;
        cachedDescription = null;
    }

    public boolean isShowExtensions() {
        return showExtensions;
    } // isShowExtensions

    /**
     * These return live views of the map, so later addExtension calls show up in them.
     */
    public Iterator extensionIterator() {
        return extensions.keySet().iterator();
    }

    public Collection getExtensions() {
        return extensions.keySet();
    }

    /**
     * Holds this filter once per extension.
     */
    public Collection getExtensionValues() {
        return extensions.values();
    } // getExtensionValues

    /**
     * True for an empty filter, or when every trimmed extension is one of "*", "*.*", ".*" or
     * "*.". A single real extension makes it false.
     */
    public boolean isAcceptAll() {
        if (extensions.isEmpty()) {
            return true;
        }
        boolean result = true;
        for (String ext : (Collection<String>) getExtensions()) {
            ext = ext.trim();
            if (ext.equals("*") || ext.equals("*.*") || ext.equals(".*") || ext.equals("*.")) {
                result = true;
            } else {
                result = false;
                break;
            }
        }
        return result;
    }
} // end ExtensionFileFilter
