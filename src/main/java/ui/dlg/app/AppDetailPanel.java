/*
 * Shows the details of one Tcl app in a white grid and rebuilds them each time update is called
 * with an app name. update clears the grid, then fills it top to bottom from TclAppUtils lookups:
 * name, description, revision with a history link, optional required, author, company and URL
 * rows, a collapsible list of procs, and an uninstall link. The action and listener classes in
 * this package keep a reference to this panel and read its tab and appName fields when they fire,
 * so they always act on whichever app the panel shows at that moment. The grid is hidden while its
 * rows are rebuilt and shown again on a later event-dispatch pass.
 */
package ui.dlg.app;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.PABaseTab;
import ui.data.tclapp.TclAppUtils;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.Strings;
import ui.utils.html.HTMLUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.panel.HTextPanel;
import ui.utils.swing.panel.collapsible.CollapsiblePanel;
import ui.utils.swing.textfield.ResourceTextField;

class AppDetailPanel extends JPanel
{
  /**
   * Kept so that actions reached through this panel, such as custom command creation, can get at
   * the owning tab.
   */
  final PABaseTab tab;
  /**
   * Set by update and read at click time by the action classes, so reusing the panel for another
   * app retargets every existing link.
   */
  String appName;

  public AppDetailPanel(final PABaseTab tab)
  {
    // An empty name fails the validity check in the other constructor, so the panel starts with an
    // empty grid until update is called.
    this(tab, "");
  }

  public AppDetailPanel(final PABaseTab tab, final String appName)
  {
    this.tab = tab;
    this.setLayout(new BorderLayout());
    this.setOpaque(false);

    // Must run before update, because update writes into the grid created here.
    buildPanel();

    if (Strings.isValid(appName))
    {
      update(appName);
    }
  }

  private void buildPanel()
  {
    // Created once and reused: update clears and refills this grid rather than replacing it.
    detailGrid = new GridPanel(true, new Insets(4, 4, 4, 4));
    detailGrid.setOpaque(true);
    detailGrid.setBackground(Color.white);

    this.add(detailGrid, BorderLayout.CENTER);
  }

  public String getAppName() { return appName; }

  /**
   * Rows are placed by a running counter that advances only when a row is actually added, so
   * optional rows that are skipped leave no gaps.
   */
  void update(final String app)
  {
    appName = app;

    // Hidden during the rebuild so a half-filled grid is not painted.
    detailGrid.setVisible(false);
    detailGrid.clearAll();

    int row = 0;

    detailGrid.createLabel(
                              0, row, "Name: ",
                              PaResourceKeysTtoZ.TclAppDetailPanel_NAME);

    // The label and its value share one row; the post-increment on the value cell moves the
    // counter to the next row.
    final HLabel nameLabel =
                              detailGrid.createLabel(
                                                        1, row++, TclAppUtils.getAppDisplayNameHtml(appName), PaResourceKeysTtoZ.TclAppDetailPanel_NAME);
    nameLabel.setFont(nameLabel.getFont().deriveFont(java.awt.Font.BOLD));

    addPropertyField(
                        row++, "Application Name: ", appName, PaResourceKeysTtoZ.TclAppDetailPanel_APPLICATION_NAME);

    final String summary = TclAppUtils.getAppSummary(appName);

    final HResource wrappedTextResource = TclAppUtils.getAppResource();

    // The description panel is placed now so it keeps its position, but its text is only set near
    // the end of update.
    final HTextPanel appSummaryPanel =
                                       detailGrid.createMultiLinePanel(
                                                                          0, row++, "Description: ", 10, "", wrappedTextResource, true);

    final String repoAppRevision = TclAppUtils.getRepoAppRevision(appName);
    final String appRevision = TclAppUtils.getAppRevision(appName);

    // The suffix is added only when the app is loaded and its revision differs from the repository
    // revision; for example, repository "1.2" and app "1.1" show "1.1 (Installed)", while equal
    // revisions show the revision alone.
    String installedStr = "";
    if (TclAppUtils.isLoaded(appName) && !repoAppRevision.equals(appRevision))
    {
      installedStr = " (Installed)";
    }

    final String formattedRevision = HTMLUtils.formatStringWithParentheses(appRevision + installedStr);

    detailGrid.createLabel(
                              0, row,
                              "Revision: ", PaResourceKeysTtoZ.TclAppDetailPanel_REVISION);

    detailGrid.createLabel(
                            1, row++, formattedRevision, PaResourceKeysTtoZ.TclAppDetailPanel_REVISION);

    // The history link takes the value column of its own row, beneath the revision.
    detailGrid.createLink(
                          1, row++, "Revision History",
                          PaResourceKeysTtoZ.TclAppDetailPanel_REVISION_HISTORY,
                          new RevisionHistoryAction(
                                                       this));

    // This and each optional row below are added only when the lookup returns a string that
    // Strings.isValid accepts.
    final String requirements = TclAppUtils.getAppPkgRequirements(appName);
    if (Strings.isValid(requirements))
    {
      addPropertyField(
                        row++, "Required: ", requirements, PaResourceKeysTtoZ.TclAppDetailPanel_REQUIRED);
    }

    final String author = TclAppUtils.getAppAuthor(appName);
    if (Strings.isValid(author))
    {
      addPropertyField(
                        row++, "Author: ", author, PaResourceKeysTtoZ.TclAppDetailPanel_AUTHOR);
    }

    final String company = TclAppUtils.getAppCompany(appName);
    if (Strings.isValid(company))
    {
      addPropertyField(
                        row++, "Company: ", company, PaResourceKeysTtoZ.TclAppDetailPanel_COMPANY);
    }

    final String url = TclAppUtils.getTclStoreAppPage(appName);
    if (Strings.isValid(url))
    {
      detailGrid.createLabel(
                                0, row, "URL:", PaResourceKeysTtoZ.TclAppDetailPanel_URL);

      detailGrid.createLink(
                            1, row++, url, PaResourceKeysTtoZ.TclAppDetailPanel_URL, new OpenUrlAction(
                                                                                       this, url));
    }

    // The list is used here only for its count; buildTclProcsPanel queries the procs again to
    // build the rows.
    final List<String> procsArray =
                                    TclAppUtils.getAppProcs(appName).toList();
    final int numProcs = procsArray.size();

    if (numProcs > 0)
    {
      final String procsTitle =
                                "Tcl Procs";
      final JComponent procComp = buildTclProcsPanel(appName);

      // With 3 procs, for example, the title reads "Tcl Procs (3)" and the count is shown in gray.
      final CollapsiblePanel collapsiblePanel =
                                                SwingUtils.createCollapsibleArrowTitledPanel(
                                                                                                "<html>" + procsTitle
                                                                                                    + " <span style=\"color:gray\">" + "("
                                                                                                    + numProcs + ")" + "</span></html>",
                                                                                                procComp, PaResourceKeysTtoZ.TclAppDetailPanel_TCL_PROCS);

      detailGrid.addComponent(
                                0, row++, collapsiblePanel, true);
    }

    // Uninstall is offered only for apps that are loaded and not preloaded.
    if (TclAppUtils.isLoaded(appName) && TclAppUtils.isNotPreloaded(appName))
    {
      detailGrid.createLink(
                            0, row++, "Uninstall Application",
                            PaResourceKeysTtoZ.TclAppDetailPanel_UNINSTALL_APPLICATION,
                            new UninstallAction(
                                                   this));
    }

    appSummaryPanel.setText(summary);
    appSummaryPanel.revalidate();

    // Visibility comes back on a later event-dispatch pass, after the events queued by now,
    // including the revalidation above, have run.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        detailGrid.setVisible(true);
      }
    });

  }

  /**
   * Builds one row per proc, with the name in column 0 and the repository summary in column 1.
   * Names of a loaded app are links whose listener gets this grid as the parent component for
   * later dialogs.
   */
  private JComponent buildTclProcsPanel(final String appName)
  {
    final GridPanel grid = new GridPanel(true, new java.awt.Insets(4, 4, 4, 4));
    grid.setOpaque(false);

    int row = 0;
    for (final String proc : TclAppUtils.getAppProcs(appName))
    {
      // procs of a loaded app get a context menu, others are plain labels
      if (TclAppUtils.isLoaded(appName))
      {
        final String tooltip = "";
        final Component c =
                            grid.createLinkNorth(
                                                 0, row, proc, (HResource) null, null);

        c.addMouseListener(createPopupListener(
                                               proc, grid));
      }
      else
      {
        final String tooltip = "";
        grid.addComponent(
                          0, row, 1,
                          GridBagConstraints.NORTHWEST,
                          GridBagConstraints.HORIZONTAL,
                          1.0,
                          new HLabel(proc, (HResource) null));
      }

      final String procSummary =
                               TclAppUtils.getRepoProcSummary(appName, proc);
      final String tooltip = "";

      // The row advances only after both columns are filled.
      grid.createMultiLinePanel(
                                1, row++, "", procSummary, (HResource) null, true);
    }

    return grid;
  }

  /**
   * Each proc gets its own listener that holds this panel, the proc name and the parent component,
   * which the menu actions read when chosen.
   */
  private MouseAdapter createPopupListener(final String procName, final Component component)
  {
    return new ProcMenuListener(this, procName, component);
  }

  /**
   * Adds a name and value pair starting in column 0, then removes the field's border and
   * background so the value sits flat on the white grid.
   */
  private ResourceTextField addPropertyField(
                                             final int row,
                                             final String propertyName,
                                             final String propertyValue,
                                             final HResource tooltipResource)
  {
    final ResourceTextField field =
                                    detailGrid.createPropertyField(
                                                                   0, row, propertyName, propertyValue, tooltipResource, true);

    field.setBorder(SwingUtils.createEmptyBorder());

    field.setOpaque(false);

    return field;
  }

  /**
   * Created in buildPanel and refilled by each update.
   */
  private GridPanel detailGrid;
}
