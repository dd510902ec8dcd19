/*
 * Guava predicate that keeps only source files whose file type reports block designs, used to
 * filter collections with Collections2.filter.
 */
package ui.cmd;

import com.google.common.base.Predicate;

import ui.data.design.SourceFile;

class BdSynthFilter implements Predicate {
        public boolean accepts(SourceFile _file) {
            return _file.getFileType().isBlockDesigns();
        }
        @Override
        public boolean apply(Object _file) {
            return accepts((SourceFile) _file);
        }
}
