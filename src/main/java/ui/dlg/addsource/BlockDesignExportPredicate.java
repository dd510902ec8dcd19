/*
 * Guava predicate for filtering sources down to block designs; it reads only its input's file
 * type, and the stored dialog is never used by apply.
 */
package ui.dlg.addsource;

import com.google.common.base.Predicate;
import ui.data.design.SourceFile;

/**
 * Predicate that matches block design sources, the ones whose files can be exported for
 * synthesis by another tool. The input must be a SourceFile, otherwise the cast throws.
 */
class BlockDesignExportPredicate implements Predicate {

  final SimpleOutputProductDialog dialog;

  BlockDesignExportPredicate(SimpleOutputProductDialog dialog) {
    this.dialog = dialog;
  }

  public boolean apply(Object input) {
    return ((SourceFile) input).getFileType().isBlockDesigns();
  }

}
