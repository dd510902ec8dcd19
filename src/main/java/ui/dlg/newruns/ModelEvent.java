/*
 * EventObject subclass carrying only a source, read back through EventWrapper.
 */
package ui.dlg.newruns;

import java.util.EventObject;

class ModelEvent extends EventObject {

  public ModelEvent(Object source) {
    super(source);
  }
}
