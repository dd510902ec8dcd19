package ui.data.coregen.constraints;

//
// Panel that display blocks 
//
public class TimingConstraintPanel extends DiagramPanel {

  /**
   * Diagram panel restricted to timing parameters.
   */
  public TimingConstraintPanel(ComponentModel model) {
    super(model);
    this.viewName = "timing";
  }
}
