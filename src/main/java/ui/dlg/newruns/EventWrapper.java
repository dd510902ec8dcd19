/*
 * Holds a ModelEvent and exposes only its source.
 */
package ui.dlg.newruns;

class EventWrapper {
  private ModelEvent event;

  public EventWrapper(ModelEvent event) {
    this.event = event;
  }

  public Object getSource() {
    return event.getSource();
  }

}
