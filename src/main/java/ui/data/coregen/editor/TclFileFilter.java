/*
 * File filter that passes directories and files whose name ends with a dot plus the given
 * extension.
 */
package ui.data.coregen.editor;

import java.io.File;

import ui.dlg.common.ExtensionFileFilter;

public class TclFileFilter extends ExtensionFileFilter
{

    private String extension;
    private String _description;

    public boolean accept(File file)
    {
        // Only the file name is lower-cased, so extension "tcl" matches "Setup.TCL" but extension
        // "TCL" matches no file.
        if (file.getName().toLowerCase().endsWith("." + extension))
        {
            return true;
        }

        if (file.isDirectory())
        {
            return true;
        }

        return false;
    }

    public String getDescription()
    {
        return _description;
    }

    public TclFileFilter(String extension, String description)
    {
    	this.extension = extension;
        this._description = description;
    }
}
