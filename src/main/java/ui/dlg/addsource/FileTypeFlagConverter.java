/*
 * A predicate on source file types that yields each type's user-settable flag; test and transform
 * return the same value, each after casting its argument to SrcFileType.
 */
package ui.dlg.addsource;

import ui.data.design.SrcFileType;
import ui.utils.Predicate2;

class FileTypeFlagConverter implements Predicate2 {

    public Boolean getFlag( SrcFileType fileType) {
        return fileType.isUserSettable();
    }

    @Override
    public Boolean test( Object sft) {
        return getFlag((SrcFileType) sft);
    }

    @Override
    public Object transform( Object sft) {
        return getFlag((SrcFileType) sft);
    }
}
