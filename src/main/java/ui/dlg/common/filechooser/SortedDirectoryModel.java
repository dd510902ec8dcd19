/*
 * Extends Swing's BasicDirectoryModel so that each directory listing it sorts is put in
 * FileNameComparator2 order instead of the default order.
 */
package ui.dlg.common.filechooser;

import java.util.Collections;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.plaf.basic.BasicDirectoryModel;

import ui.utils.comparator.FileNameComparator2;

/**
 * DirectoryModel that is always sorted...
 */
public class SortedDirectoryModel extends BasicDirectoryModel
{
    public SortedDirectoryModel( JFileChooser fc )
    {
        super( fc );
    }
    
    @Override
    protected void sort(Vector v)
    {
        // Sorts the listing vector in place with a new comparator on each call.
        Collections.sort(v, new FileNameComparator2());
    }
}
