/*
 * Configures the shared extension filter with the coe extension and its description, adding no
 * behaviour of its own.
 */
package ui.data.coregen.editor;

import ui.dlg.common.ExtensionFileFilter;

/**
 * The file filter the coefficient (COE) file choosers offer: directories and ".coe" files.
 */
class DefaultItem extends ExtensionFileFilter
{
    DefaultItem()
    {
        super("coe", "COE Files");
    }
}
