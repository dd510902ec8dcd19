package ui.utils.jide.gadget;

import com.jidesoft.dashboard.GadgetContainer;
import com.jidesoft.dashboard.ResizableGadgetContainer;

import java.awt.Component;
import java.awt.Container;

/**
 * A util class for containers of Gadget.
 */
public class GadgetContainerUtils {

  /**
   * Check the Component is a {@link GadgetContainer} or a {@link ResizableGadgetContainer}.
   *
   * @param component the component to be checked.
   * @return true if it's a subclass of GadgetContainer or ResizableGadgetContainer.
   */
  public static boolean isGadgetContainer(Component component) {
    return component instanceof GadgetContainer || component instanceof ResizableGadgetContainer;
  }

  /**
   * The same as ResizableGadgetContainer.getPaneCount(), except it won't fail if container is not
   * ResizableGadgetContainer. For other containers the component count minus one is returned.
   *
   * @param container the Container.
   * @return the count of panes, or -1 if the container is null.
   */
  public static int getPaneCount2(Container container) {
    if (container == null) {
      return -1;
    }

    if (container instanceof ResizableGadgetContainer) {
      return ((ResizableGadgetContainer) container).getPaneCount();
    }
    else {
      return container.getComponentCount() - 1;
    }
  }

  /**
   * The same as ResizableGadgetContainer.indexOfPane(), except it won't fail if container is not
   * ResizableGadgetContainer.
   *
   * @param container the Container.
   * @param component the component to be find. If the component is not found, return value will be -1.
   * @return the index.
   */
  public static int indexOfPane2(Container container, Component component) {
    if (container == null || component == null) {
      return -1;
    }

    if (container instanceof ResizableGadgetContainer) {
      return ((ResizableGadgetContainer) container).indexOfPane(component);
    }
    else {
      // Counts components until a match is found. If none matches, the count equals the component
      // count and -1 is returned.
      int matchedIndex = 0;
      Component[] components = container.getComponents();
      for (Component c : components) {
        if (c == component) {
          break;
        }
        else {
          matchedIndex++;
        }
      }
      return matchedIndex >= container.getComponentCount() ? -1 : matchedIndex;
    }
  }
}
