/*
 * Wraps a source file that may be null for display: its full path, or a select-a-target prompt
 * when null.
 */
package ui.dlg.constraints2;

import ui.data.design.SourceFile;

/**
 * Object representing a constraint source file.
 */
class ConstraintFileItem {
   SourceFile file;

   ConstraintFileItem(SourceFile file) {
      this.file = file;
   }

   SourceFile getFile() { return file; }

   public String toString() {
      return file != null ? file.getFullPath() : "<select a target file>";
   }
}
