/*
 * Check that marks an object for removal only when it is a source file whose getFileSet returns
 * null; objects of any other type are always kept.
 */
package ui;

import ui.data.Selectable;
import ui.data.design.SourceFile;

/**
 * The check ClipboardSelection prunes its copied objects with after a file set change: source
 * files that no longer belong to a file set are dropped.
 */
class FedCommands implements ClipboardSelection.RemoveCheck {
  final ClipboardSelection owner;

  FedCommands(ClipboardSelection owner) {
    this.owner = owner;
  }

  @Override
  public boolean isRemove(Selectable sel) {
    return sel instanceof SourceFile && ((SourceFile)sel).getFileSet() == null;
  }
}
