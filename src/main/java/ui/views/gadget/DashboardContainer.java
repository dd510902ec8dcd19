/*
 * The public constructor builds a DashboardPanel on this view, centres it in a BorderLayout and
 * registers a ShownRefreshListener. The protected constructor for subclasses does none of this, so
 * refreshable stays null there. getProject reaches the project through the base tab. cleanup
 * releases the panel before the base view.
 */
package ui.views.gadget;

import java.awt.BorderLayout;

import ui.PABaseTab;
import ui.project.Project;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.TabInfo;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.dashboard.DashboardPanel;

/**
 * Project summary view. Built with a view context it shows the project dashboard panel and
 * refreshes it each time it becomes visible; subclasses lay out their own content.
 */
public class DashboardContainer extends BaseView {

  /** The view type of every project summary view. */
  protected static final TabInfo PROJECT_SUMMARY = ViewType.PROJECT_SUMMARY;

  /** The dashboard panel refreshed when the view is shown; null in subclasses. */
  DashboardPanel refreshable;

  public DashboardContainer(ViewContext2 viewContext) {
    super(PROJECT_SUMMARY, viewContext);
    // The panel is given this view, through which it can reach getProject.
    refreshable = new DashboardPanel(this);
    setLayout(new BorderLayout());
    add(refreshable, BorderLayout.CENTER);
    // Added last, once the panel is in place, since the listener's refresh acts on that panel.
    addComponentListener(new ShownRefreshListener(this));
  }

  protected DashboardContainer(TabInfo viewType, BaseTab baseTab) {
    super(viewType, baseTab);
  }

  /** The project of this view's base tab, or null when the tab has none. */
  public Project getProject() {
    // A base tab of any other type gives null rather than an exception.
    return (getBaseTab() instanceof PABaseTab) ? ((PABaseTab) getBaseTab()).getProject() : null;
  }

  /** The dashboard panel, or null when this view has none. */
  public DashboardPanel getDashboardPanel() {
    return refreshable;
  }

  /** Repaints the view after its content has scrolled. */
  void onScrollAdjusted() {
    repaint();
  }

  @Override
  public void cleanup() {
    // This check covers views built by the protected constructor, which never create the panel.
    if (refreshable != null) {
      refreshable.cleanup();
    }
    super.cleanup();
  }
}
