/*
 * Wraps a gadget component in a panel with a gripper strip along its bottom edge and forwards
 * gadget and settings calls to the wrapped component. Dragging the gripper goes to
 * ResizeDragListener, which sets preferred sizes and revalidates the ancestors. For a GadgetFrame,
 * a listener on the collapsed property hides the gripper while the frame is collapsed. The
 * component also receives the gadget manager's drag-and-drop mouse listener for both button and
 * motion events.
 */
package ui.utils.jide.gadget;

import com.jidesoft.dashboard.Gadget;
import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.pane.CollapsiblePane;
import com.jidesoft.swing.JideCursors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Map;

import javax.swing.JPanel;

/**
 * The wrapper class around any GadgetComponent, will provide the resizable and draggable behavior.
 */
public class GadgetPane extends JPanel implements GadgetComponent {
  private final GadgetComponent gadgetComponent;

  public GadgetPane(Component component) {
    // The component must implement GadgetComponent, or this cast throws a ClassCastException.
    gadgetComponent = (GadgetComponent) component;
    setLayout(new BorderLayout());
    setOpaque(false);
    add(component);

    final JPanel southPanel = new GripperPanel(this);
    southPanel.setPreferredSize(new Dimension(8, 8));
    southPanel.setOpaque(false);
    southPanel.setCursor(JideCursors.getPredefinedCursor(JideCursors.VSPLIT_CURSOR));

    if (component instanceof GadgetFrame) {
      component.addPropertyChangeListener("collapsed", new CollapsedVisibilityListener(this, southPanel));
    }
    southPanel.addMouseMotionListener(new ResizeDragListener(this, southPanel, component));

    add(southPanel, BorderLayout.SOUTH);
    // The gadget needs a gadget manager at construction time; the same listener instance is added
    // for both button and motion events.
    component.addMouseListener(((GadgetComponent) component).getGadget().getGadgetManager().getDragAndDropMouseInputListener());
    component.addMouseMotionListener(((GadgetComponent) component).getGadget().getGadgetManager().getDragAndDropMouseInputListener());

    if (component instanceof CollapsiblePane) {
      ((CollapsiblePane) component).addCollapsiblePaneListener(new CollapsibleStateListener(this, component));
    }
  }

  public Gadget getGadget() {
    return gadgetComponent.getGadget();
  }

  public Map getSettings() {
    return gadgetComponent.getSettings();
  }

  public void setSettings(Map settings) {
    gadgetComponent.setSettings(settings);
  }

  public GadgetComponent getWrappedComponent() {
    return gadgetComponent;
  }
}
