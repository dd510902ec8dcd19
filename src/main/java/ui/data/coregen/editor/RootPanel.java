/*
 * Adds nothing to ElementPanel but its own type, which is what sets the top panel of a view apart
 * from nested element panels.
 */
package ui.data.coregen.editor;

import ui.jmodel.GuiElement;
import ui.jmodel.XPG_JModel;

/**
 * The top element panel of a view: ElementPanel lays a root panel out with the view's own
 * constraints, scrolls it when it has no tabs or pages, and registers its pages by name.
 */
public class RootPanel extends ElementPanel {

  public RootPanel(XPG_JModel model, GuiElement element) {
    super(model, element);
  }
}
