/*
 * A predicate that keeps source file types that are HDL or memory files and are also viewable and
 * user-settable; test and transform return the same Boolean.
 */
package ui.dlg.addsource;

import ui.data.design.SrcFileType;
import ui.utils.Predicate2;

class DesignSourceFilter implements Predicate2 {
    final DesignSourceComboBox2 box;

    DesignSourceFilter( DesignSourceComboBox2 contextBox) {
        box = contextBox;
    }

    public Boolean accept( SrcFileType type) {
        boolean result = false;
        // Example: an HDL type that is viewable but not user-settable gives false, and a type that
        // is neither HDL nor a memory file gives false whatever its flags are.
        if (type.isHdl() || type.isMemoryFile()) {
            result = type.isViewable() && type.isUserSettable();
        }
        return result;
    }

    @Override
    public Boolean test( Object srcFileType) {
        return accept((SrcFileType) srcFileType);
    }

    @Override
    public Object transform( Object srcFileType) {
        return accept((SrcFileType) srcFileType);
    }
}
