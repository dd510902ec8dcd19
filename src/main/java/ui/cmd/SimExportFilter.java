/*
 * Guava predicate that keeps source files whose type is block design or IP; exportSimulation uses
 * it to choose which files to export.
 */
package ui.cmd;

import com.google.common.base.Predicate;

import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;

class SimExportFilter implements Predicate {
    public boolean accepts(SourceFile _file) {
        SrcFileType ft = _file.getFileType();
        return ((ft.isBlockDesigns() || ft.isIp()));
    }
    @Override
    public boolean apply(Object _file) {
        return accepts((SourceFile) _file);
    }
}
