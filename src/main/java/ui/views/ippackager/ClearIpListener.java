/*
 * Result callback that discards the task result and clears the owner's xmlPath field.
 */
package ui.views.ippackager;

import ui.dlg.packaging.tasks.ResultCallback;

class ClearIpListener implements ResultCallback {
  final PackagerOwner owner;

  ClearIpListener(final PackagerOwner owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Object result) {
    owner.xmlPath = null;
  }
}
