/*
 * Worker that builds message triplets through the panel in construct. When finished, it pushes a
 * non-empty result into the table, clears the panel's fetchWorker and notifies the messages
 * refresher.
 */
package ui.views.crossprobe;

import java.util.ArrayList;
import java.util.Collection;

import ui.frmwork.HSwingWorker;

class LoadMessagesWorker extends HSwingWorker {
  final MessagePanel view;
  final ArrayList items;
  final boolean includeHidden;

  LoadMessagesWorker(MessagePanel view, String name, ArrayList items,
      boolean includeHidden) {
    super(name);
    this.view = view;
    this.items = items;
    this.includeHidden = includeHidden;
  }

  @Override
  public Object construct() {
    return view.buildTriplets(items,includeHidden);
  }

  @Override
  public void finished() {
    // If fetchWorker was already cleared, the result is dropped and the refresher is not notified.
    if (view.fetchWorker==null) {
      return;
    }
    if (view.messageTable!=null&&getValue()!=null&&((ArrayList)getValue())
        .size()>0) {
      view.messageTable.updateMessages((Collection)getValue());
    }
    // Cleared before onChanged runs.
    view.fetchWorker = null;
    view.messagesRefresher.onChanged();
    super.finished();
  }
}
