/*
 * Guava predicate that holds for a source file whose out-of-context mode is anything other than
 * Design.oocNone. A non-SourceFile input fails the cast in apply.
 */
package ui.dlg.addsource;

import com.google.common.base.Predicate;

import ui.data.design.Design;
import ui.data.design.SourceFile;

class OutOfContextPredicate implements Predicate {

  final SimpleOutputProductDialog dialog;
  
  OutOfContextPredicate(SimpleOutputProductDialog dialog) {
    this.dialog = dialog;
  }

  public boolean isOutOfContext(SourceFile file) {
    return file.getOutOfContextMode() != Design.oocNone;
  }

  public boolean apply(Object input) {
    return isOutOfContext((SourceFile) input);
  }

}
