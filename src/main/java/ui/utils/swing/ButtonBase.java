package ui.utils.swing;

import com.jidesoft.action.CommandBar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.resource.RdiResource;
import ui.utils.ToolBar;
import ui.utils.lnf.SyntheticaBorders;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.checkbox.FilterPanel;
import ui.views.BaseTab;

@SuppressWarnings("serial")
public abstract class ButtonBase extends ToolBar {
  ResourceButton2 hideAllButton;
  ArrayList checkBoxes = new ArrayList();
  private Component extraComponent;

  public ButtonBase(String title, BaseTab tab) {
    super(title, null, tab);
    setOpaque(false);
    setPaintBackground(false);
    init();
  }

  private void init() {
    hideAllButton = new ResourceButton2("Hide All", RdiResource.FilterToolBar_HIDE_ALL);
    Dimension size = SyntheticaBorders.getSearchFieldSize();
    hideAllButton.setPreferredSize(new Dimension(hideAllButton.getPreferredSize().width + 8,
        size.height));
    hideAllButton.addActionListener(new HideAllListener(this));

    JPanel fl = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    fl.setOpaque(false);
    fl.add(hideAllButton);
    getToolBar().add(fl);
  }

  public abstract void onSelectionChanged();

  private CommandBar getToolBar() {
    return getBar(0);
  }

  public void addExtraComponent(Component comp) {
    getToolBar().add(comp, getIndex());
    this.extraComponent = comp;
  }

  public void addItem(FilterPanel newCb) {
    getToolBar().add(newCb, getIndex());
    checkBoxes.add(newCb);
    updateToggleText();
    // These listeners keep the button label current when a panel is clicked, shown or hidden.
    newCb.addActionListener(new RefreshListener(this));
    newCb.addComponentListener(new VisibilityListener(this));
  }

  /**
   * Insert position is the component count minus 3, then one less, floored at 0. With 6 components
   * this gives 2; with 4 or fewer it gives 0.
   */
  private int getIndex() {
    int index = getToolBar().getComponentCount() - 3;
    return index > 0 ? (index - 1) : 0;
  }

  public void setContentVisible(boolean visible) {
    if (extraComponent != null) {
      extraComponent.setVisible(visible);
    } else {
      setVisible(!visible);
    }
    hideAllButton.setVisible(!visible);
    updateToggleText();
  }

  public void updateToggleText() {
    final boolean selected = areAllSelected();

    if (hideAllButton != null) {
      String SHOW_ALL = "Show All";
      String HIDE_ALL = "Hide All";
      hideAllButton.setText(selected ? HIDE_ALL : SHOW_ALL,
          selected ? RdiResource.FilterToolBar_HIDE_ALL : RdiResource.FilterToolBar_SHOW_ALL);
    }
  }

  /**
   * Hidden panels are not counted. With no panels, or a null list, the result is true, so the
   * label reads Hide All.
   */
  protected boolean areAllSelected() {
    boolean selected = true;
    if (checkBoxes != null) {
      for (Iterator iter = checkBoxes.iterator(); iter.hasNext();) {
        FilterPanel element = (FilterPanel) iter.next();
        if (element.isVisible() && !element.isSelected()) {
          selected = false;
          break;
        }
      }
    }
    return selected;
  }

  /**
   * The component to place on a toolbar when the filter bar sits there instead of above the
   * content: the filter bar itself.
   */
  public Component getToolBarComponent() {
    return this;
  }

  /** A label shown in place of the filters when there is nothing to filter (see setNoneSelected). */
  public void addLabel(Component label) {
    addExtraComponent(label);
  }

  /**
   * With nothing to select (no visible filter panel has any item) the Hide All/Show All button
   * has nothing to act on and is hidden, and the label added by addLabel shows.
   */
  public void setNoneSelected(boolean noneSelected) {
    if (extraComponent != null) extraComponent.setVisible(noneSelected);
    hideAllButton.setVisible(!noneSelected);
    updateToggleText();
  }

  /** Applies the current state of the filter panels: refreshes the label and the content. */
  public void applyFilters() {
    updateToggleText();
    onSelectionChanged();
  }

  @Override
  public void cleanup() {
    super.cleanup();
    if (checkBoxes != null) checkBoxes.clear();
    // After cleanup the list is null, so addItem must not be called on this toolbar again.
    checkBoxes = null;
  }

}
