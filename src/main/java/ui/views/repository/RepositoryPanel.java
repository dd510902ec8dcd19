/*
 * Provides an abstract tree-table panel for IP repositories with two search-panel modes and static
 * helpers that build repository menu items. In default mode, search handling is passed to the base
 * class. Otherwise createSearchPanel wraps the quick filter field in a private box, and
 * setSearchPanel moves that box into the given component and places it in searchContainer, which
 * getSearchPanel always returns. refreshRepositories writes a changed path list to the project and
 * then runs a RepositoryInfoTask to report on the new repositories.
 */
package ui.views.repository;

import com.jidesoft.grid.QuickFilterField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.actions.MenuItem;
import ui.actions.RemoveFromProjectCommand;
import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IPRepository;
import ui.data.coregen.IPRepositoryUtils;
import ui.dlg.common.SelectableTreeTableBase;
import ui.dlg.common.TaskDialog;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.ScaledEmptyBorder;
import ui.views.ViewContext2;

public abstract class RepositoryPanel extends SelectableTreeTableBase {
  /** Extracted and adjusted search panel */
  private JComponent  searchFilterBox;

  /**
   * Always returned by getSearchPanel; it receives content only in non-default mode.
   */
  private JPanel      searchContainer = new JPanel();

  /**
   * Fixed at construction; it picks base-class search handling or the relocated filter box.
   */
  private boolean     defaultSearchPanel;

  public RepositoryPanel(ViewContext2 viewContext, boolean createToolbar, boolean useDefaultSearchPanel, HResource resource) {
    super(viewContext, createToolbar, resource);
    searchContainer.setLayout(new BorderLayout());
    defaultSearchPanel = useDefaultSearchPanel;
  }

  @Override
  public void setSearchPanel(JComponent jComponent) {
    if (defaultSearchPanel) {
      super.setSearchPanel(jComponent);
    } else {
      // searchFilterBox is null until createSearchPanel has run in non-default mode; in that case
      // the method stops after passing null to the base class.
      super.setSearchPanel(searchFilterBox);

      if (searchFilterBox == null)
        return;

      // Detaches the box from this panel before adding it to the given component, so it is shown
      // in one place only.
      remove(searchFilterBox);
      jComponent.add(searchFilterBox);
      searchFilterBox.setVisible(true);
      searchContainer.add(jComponent, BorderLayout.WEST);

    }
  }

  @Override
  public JComponent createSearchPanel() {
    if (defaultSearchPanel) {
      return super.createSearchPanel();
    } else {
      QuickFilterField filterField = getFilterField();
      // Caps the filter's maximum size at its natural preferred size, then widens the preferred
      // width to 175 scaled units while keeping its height.
      filterField.setMaximumSize(filterField.getPreferredSize());
      Dimension dim = filterField.getPreferredSize();
      filterField.setPreferredSize(new Dimension(SwingUtils.scaleSize(175f), (int) dim.getHeight()));

      if (filterField.getTextField() != null) {
        String name = "Search Field";
        // With a resource enum name of X, the field is named X_SEARCH_FIELD; otherwise the panel
        // name is used, and finally "Search Field".
        if (getResource() != null)
          name = getResource().getEnumName() + "_SEARCH_FIELD";
        else if (Strings.isValid(getName()))
          name = getName() + "_SEARCH_FIELD";
        filterField.getTextField().setName(name);
      }
      searchFilterBox = Box.createHorizontalBox();
      searchFilterBox.setBorder(new ScaledEmptyBorder(0, 3, 0, 0));
      searchFilterBox.add(filterField);
      Box searchBox = Box.createHorizontalBox();
      searchBox.setVisible(true);
      // Returns an empty box; the filter itself stays in searchFilterBox.
      return searchBox;
    }
  }

  @Override
  public JComponent getSearchPanel() {
    return searchContainer;
  }

  public static MenuItem createRefreshAllItem(ViewContext2 project) {
    return new MenuItem(new RefreshAllAction("Refresh All Repositories", HIcon.REFRESH.getSmallIcon(), project),
      ResourceStrings.CoreAndInterfacesBaseTreeTablePanel_REFRESH_ALL_REPOSITORIES);
  }

  public static MenuItem createRefreshItem(ViewContext2 project, IPRepository repo) {
    return new MenuItem(new RefreshRepositoryAction("Refresh Repository", repo, project),
      ResourceStrings.CoreAndInterfacesBaseTreeTablePanel_REFRESH_REPOSITORY);
  }

  public static MenuItem createRemoveFromProjectItem(ViewContext2 project) {
    RemoveFromProjectCommand cmd = new RemoveFromProjectCommand(project);
    MenuItem item = cmd.createMenuItem();
    item.setText("Remove from project", ResourceStrings.CoreAndInterfacesBaseTreeTablePanel_REMOVE_FROM_PROJECT);
    return item;
  }

  public MenuItem createAddRepositoryItem(ViewContext2 project) {
    return new MenuItem(new AddRepositoryAction(this, "Add Repository...", HIcon.ADD.getSmallIcon(), project),
      ResourceStrings.CoreAndInterfacesBaseTreeTablePanel_ADD_REPOSITORY);
  }

  public static void refreshRepositories(ArrayList<String> repositories, ViewContext2 project, String[] repoPaths) {
    if (project.checkBackgroundProgressBar())
      return;

    ArrayList<String> paths = IPRepositoryUtils.getRepositoryPaths(project.getProject().getRepositoryConfig());
    // Writes to the project only when the new list differs from the configured one ignoring case;
    // otherwise no task or statistics dialog appears.
    if (!Strings.equalsIgnoreCase(repositories, paths)) {

      StringVector newVec = new StringVector(repositories);
      DesignCommands.setIPRepoPaths(project.getProject(), newVec);

      // The same context serves as both the task's view context and its project, and writeLogs is
      // false.
      RepositoryInfoTask infoTask = new RepositoryInfoTask(project, false, repoPaths, project);
      TaskDialog refreshRepoDialog = new TaskDialog(project.getTopLevelFrame(), infoTask);
      refreshRepoDialog.startLongTask();
    }
  }

}
