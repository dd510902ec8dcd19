package ui.data;

import java.util.Collection;

import ui.project.Design;
import ui.views.SelectableFilter;

public interface DesignDataHost {

  /**
   * This method returns the design associated with this view.
   *
   * @return the design associated with this view
   */
  public Design getDesign();

  /**
   * This method returns filtered selected objects.
   * @see #hasSelection3()
   *
   * @return Collection of the selected objects
   */
  public Collection getSelection2();

  /**
   * This method will inquire as to whether a user has selected one or more
   * objects. A similar method {@link #getSelection2()} is used to get a list
   * of the selection.
   *
   * @return true if there is a selection, otherwise false
   */
  public boolean hasSelection3();


  /**
   * This method adds a new subview to this view.
   *
   * @param view the SelectableFilter of the subview to be added
   */
  public void addView(SelectableFilter view);

  /**
   * This selects the specified object.
   *
   * @param object the object to be selected
   */
  public void selectObject(Object object);

  /**
   * This deselects all objects.
   */
  public void clearAll();

}
