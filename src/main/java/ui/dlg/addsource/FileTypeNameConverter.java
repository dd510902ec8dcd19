/*
 * Maps a source file type to its name; transform casts its input to SrcFileType first.
 */
package ui.dlg.addsource;

import ui.data.design.SrcFileType;
import ui.utils.UnaryFunction;

class FileTypeNameConverter implements UnaryFunction {
    public String getName( SrcFileType type) {
        return type.name();
    }

    @Override
    public Object transform( Object input) {
        return getName((SrcFileType) input);
    }
}
