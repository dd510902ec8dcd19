/*
 * List of recent entries that installs a RecentListUI after every look-and-feel update and never
 * shows tooltips. locationToIndex returns -1 unless the point lies inside the nearest cell itself.
 */
package ui.views.welcome;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.list.FilterableResourceList;

class RecentList extends FilterableResourceList {
  private final boolean topHalf;
  final BaseWelcomeView view;

  public RecentList(BaseWelcomeView view, DefaultListModel model, boolean topHalf, HResource resource) {
    super(model, resource);
    // the super constructor already calls updateUI(), before the view is bound: its UI is set here
    this.view = view;
    this.topHalf = topHalf;
    updateUI();
  }

  @Override
  public void updateUI() {
    super.updateUI();
    // The null check covers the call made from the super constructor, which runs before view is
    // assigned.
    if (view != null)
      setUI(new RecentListUI(view, this.topHalf));
    invalidate();
  }

  @Override
  public String getToolTipText(MouseEvent event) {
    return null;
  }

  @Override
  public int locationToIndex(Point location) {
    int index = super.locationToIndex(location);
    if (index == -1) {
      return -1;
    }
    // For example, with three entries and a click below the last one, super returns 2, the cell
    // test fails and the result is -1, so nothing is hit.
    boolean isValid = isPointInCell(index, location, false);
    if (isValid) {
      return index;
    }
    return -1;
  }
}
