package ui.dlg.addsource;

import com.google.common.base.Predicate;
import ui.data.design.SourceFile;

/**
 * Predicate that matches sources enabled in the project. The input must be a SourceFile,
 * otherwise the cast throws.
 */
class EnabledSourcePredicate implements Predicate {

  final SimpleOutputProductDialog dialog;

  EnabledSourcePredicate(SimpleOutputProductDialog dialog) {
    this.dialog = dialog;
  }

  public boolean apply(Object arg0) {
    return ((SourceFile) arg0).isEnabled();
  }

}
