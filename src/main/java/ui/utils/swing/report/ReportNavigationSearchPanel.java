/*
 * Searchable panel that wraps a NavigatorTree in a scroll pane, with a saved-report info bar above
 * it except under the Synthetica look and feel. It gives the base class the tree as its Filterable
 * for searching. It keeps the report container because the default tree, the info bar and
 * getDesignRunName all read it. Calls to expand, collapse and clean up are passed on to the tree,
 * and they do nothing once the tree is cleared.
 */
package ui.utils.swing.report;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.data.experiment.ExperimentRun;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.resource.RdiResource;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.HScrollPane;
import ui.utils.swing.tree.HTreeUtils;
import ui.views.ViewContext2;

// searchable panel, typically containing a NavigatorTree
public class ReportNavigationSearchPanel extends AbstractSearchablePanel
{
      /////////////////////////////////////////////////////////////////////////////
      // INSTANCE VARIABLES ///////////////////////////////////////////////////////
      /////////////////////////////////////////////////////////////////////////////

      protected ReportContainer document;
      /**
       * Either the tree given to the constructor or one built by createTree; it is null after
       * cleanup.
       */
      protected NavigatorTree tree;
      protected HScrollPane scrollPane;
      /**
       * Null under the Synthetica look and feel, where no info bar is built.
       */
      protected SavedReportInfoBar infoBar;

      /////////////////////////////////////////////////////////////////////////////
      // CONSTRUCTION /////////////////////////////////////////////////////////////
      /////////////////////////////////////////////////////////////////////////////

      public ReportNavigationSearchPanel(ReportContainer reportContainer, NavigatorTree navigatorTree)
      {
        super(RdiResource.ReportNavigationSearchablePanel_REPORT_NAVIGATION_TREE);

        // Set before createTree and buildLayout, because the default tree and the info bar's first
        // refresh both read it.
        document = reportContainer;
        tree = navigatorTree == null ? createTree() : navigatorTree;

        buildLayout();
    }

      protected NavigatorTree createTree()
      {
        String title = "Report Navigation Tree";
        // Passes a null model, so the tree's model field stays null until setModel is given a
        // TreeListener.
        return new NavigatorTree(document, null, RdiResource.ReportNavigationSearchablePanel_REPORT_NAVIGATION_TREE);
      }

      protected void buildLayout()
      {
          setLayout(new BorderLayout());

          JPanel p = new JPanel(new BorderLayout());
          if (!HLookAndFeel.isSyntheticaLNF())
          {
              // The bar runs refresh in its constructor and reads document there, so document must
              // already be non-null.
              infoBar = new SavedReportInfoBar(this, true);
              p.add(infoBar, BorderLayout.NORTH);
          }
          scrollPane = new HScrollPane(tree);
          p.add(scrollPane, BorderLayout.CENTER);

          add(p, BorderLayout.CENTER);
      }

      /////////////////////////////////////////////////////////////////////////////

      public Filterable getFilterable()
      {
        // The base search panel filters through this tree.
        return tree;
      }

      /////////////////////////////////////////////////////////////////////////////
      // METHODS //////////////////////////////////////////////////////////////////
      /////////////////////////////////////////////////////////////////////////////

      public NavigatorTree getTree()
      {
        return tree;
      }

      /////////////////////////////////////////////////////////////////////////////

      public ReportContainer getDocument()
      {
        return document;
      }

      /////////////////////////////////////////////////////////////////////////////

      public void cleanup()
      {
        // The tree is cleaned up before the base panel; afterward, expandAll and collapseAll do
        // nothing.
        if (tree != null)
        {
          tree.cleanup();
          tree = null;
        }
        if (document != null)
          document = null;
        super.cleanup();
      }

  public void expandAll()
  {
    if (tree != null)
      tree.expandAll();
  }

  public void collapseAll()
  {
    if (tree != null)
    {
      // Collapses through HTreeUtils, which also receives the scroll pane, rather than by calling
      // the tree directly.
      HTreeUtils.collapseAll(tree, scrollPane, null);
    }
  }

    protected String getInteractiveHint()
    {
        return "";
    }

  protected String getDesignRunName()
  {
      // Requires the container's parent tab to have a base tab that is a ViewContext2; when there
      // is no current run, current is returned as the name.
      ExperimentRun run = ((ViewContext2)document.getParentTab().getBaseTab()).getCurrentRun();
      return run != null ? run.getName() : "current";
  }

  public void refreshInfoBar()
  {
      // The bar is absent under Synthetica, so this guard is needed.
      if (infoBar != null)
      {
          infoBar.refresh();
      }
  }
}
