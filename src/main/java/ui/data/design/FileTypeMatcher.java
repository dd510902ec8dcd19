/*
 * Guava predicate that accepts a SourceFile whose type is the very same SrcFileType instance
 * given; apply casts its argument, so other objects throw ClassCastException.
 */
package ui.data.design;

import com.google.common.base.Predicate;

class FileTypeMatcher implements Predicate {
  final SrcFileType fileType;

  FileTypeMatcher(final SrcFileType fileType) {
    this.fileType = fileType;
  }

  public boolean matches(final SourceFile fx) {
    return fx.getFileType() == fileType;
  }

  @Override
  public boolean apply(final Object o) {
    return matches((SourceFile) o);
  }
}
