/*
 * Accepts file names ending in .xci, .xco or .xcix, matched case-sensitively, without looking at
 * the directory or the stored panel.
 */
package ui.dlg.addsource;

import java.io.File;
import java.io.FilenameFilter;

class XciFileFilter implements FilenameFilter {

    final SourceChooserPanel dialog;

    XciFileFilter(SourceChooserPanel dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public boolean accept(File dir, String name){
            return (name.endsWith(".xci") || name.endsWith(".xco") || name.endsWith(".xcix"));
    }
}
