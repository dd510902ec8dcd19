/*
 * Turns a timing report into a navigator tree and a set of report cards, one card per check group.
 * createRootNode calls buildReportTree, which adds an optional general info node and a Settings
 * node, then calls buildTimingChecksNode to build the Timing Checks subtree. That method reads
 * timing paths, then constraints, then clock items, and gives each group name one PathResultPanel
 * holding a flat table and an item tree. Each panel is registered in the shared childTabs map
 * under its node name, and every entry is then added to reportCards. The constructor picks the
 * initial selection from reportRoot, and viewIndex counts the items read until removeItems lowers
 * it.
 */
package ui.views.timingpath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import ui.data.timing.ChangedParamList;
import ui.data.timing.ClockItemIterator;
import ui.data.timing.ConstrainedPath;
import ui.data.timing.ConstrainedItem;
import ui.data.timing.DefaultLimits;
import ui.data.timing.PathIterator2;
import ui.data.timing.TimingPath;
import ui.data.timing.TimingReport;
import ui.frmwork.ActionCommand;
import ui.utils.swing.report.ReportCardPanel;
import ui.utils.swing.report.NavigatorTree;
import ui.utils.swing.report.NodeData;
import ui.utils.swing.report.ReportSectionPanel;
import ui.utils.swing.report.ReportTreeView;
import ui.utils.swing.report.TreeNode2;
import ui.views.timing.PanelBase;
import ui.views.timing.ReportNode;
import ui.views.timing.TimingReportTab;
import ui.views.timing.TimingResultsView;
import ui.views.timing.report.paths.PathGroupPanel;
import ui.views.timing.report.paths.options.ReportTimingInfoPanel;
import ui.views.timing.pathresult.PathResultPanel;
import ui.views.timing.failingpaths.ClockPathTableModel;
import ui.views.timing.failingpaths.FullPathTableModel;
import ui.views.timing.failingpaths.PathTableModel;
import ui.views.timing.failingpaths.PathTablePanel;
import ui.views.timing.failingpaths.SkewPathTableModel;
import ui.views.timing.items.ClockNetTableModel;
import ui.views.timing.items.ClockSkewTableModel;
import ui.views.timing.items.TimingItemTreePanel;

public class TimingPathView extends TimingReportTab
{
   /**
    * Timing Checks node from the last build, or null when the report gave no items; the
    * constructor scans its children to choose the node to select.
    */
   private ReportNode reportRoot;
   /** The timing parameters of the report the tree was last built from. */
   private DefaultLimits settings;

   /**
    * reportRoot is read right after super returns, so the superclass constructor must already have
    * built the tree through buildRootNode; if the report is null or has no checks it stays null and
    * this loop is skipped.
    */
   public TimingPathView(Object source, TimingResultsView parent, boolean viewOnly)
   {
      super(source, parent, viewOnly);

      TreeNode2 nodeToSelect = null;

      // select the first highlighted check, otherwise the first one
      for (int i = 0; reportRoot != null && i < reportRoot.getChildCount(); i++)
      {
         ReportNode node = (ReportNode)reportRoot.getChildAt(i);

         // A violated check wins and ends the search, while the child at index 0 is only a
         // fallback. E.g. children A (clean) and B (violated): A is picked at i=0, then B replaces
         // it and the loop stops.
         if (node.isViolated())
         {
            // The match is made by name in the navigator tree, not by the ReportNode object
            // itself.
            nodeToSelect = navTree.findNodeByName(navTree.getRootNode(), node.getName());
            break;
         }
         else if (i == 0)
         {
            nodeToSelect = navTree.findNodeByName(navTree.getRootNode(), node.getName());
         }
      }

      // Null when there are no checks or no navigator node had a matching name; the selection is
      // then left as it was.
      if (nodeToSelect != null)
      {
         navTree.selectNode(nodeToSelect);
      }

   }





   public String getPathsTitle()
   {
      TimingReport report = getTimingReport();
      // E.g. viewer "top" and report "run1" give "top_run1_Paths"; without a report an empty
      // string is returned.
      return report != null ? getTabs().getViewer().getName() + "_" + report.getName() + "_Paths" : "";
   }


   @Override
   protected String getReportTypeName()
   {
      return ActionCommand.REPORT_TIMING.getShortName(true);
   }


   @Override
   public String getTabTitle()
   {
      // The toolbar panel passes this fixed string to both its toolbar buttons and its save
      // button.
      return "_timingpath_view";
   }


   protected ReportCardPanel createReportCards()
   {
      // The cards panel must be a PathGroupPanel, because buildTimingChecksNode casts reportCards
      // to PanelBase and removeItems casts it to PathGroupPanel.
      return new PathGroupPanel(this);
   }


   /**
    * Returns null and registers nothing when there is no report; otherwise it fills childTabs and
    * hands every registered panel to reportCards before returning the root.
    */
   protected ReportNode buildReportTree()
   {


      TimingReport report = getTimingReport();

      if (report == null) return null;


      settings = report.getTimingParams() ;

      // The map is reused when it already exists and is never cleared, so panels from an earlier
      // build stay unless the same key overwrites them.
      if (childTabs == null) childTabs = new HashMap<String, ReportSectionPanel>();


      ReportNode root = new ReportNode(new NodeData("Report Contents", null), true);

         if( report.hasTimingHeaders() )
         {
            addGeneralInfoTab( root, report );
         }

         // The same string serves as the node name and as the childTabs key, which keeps each node
         // paired with its panel by name.
         String key = "Settings";
         ReportTimingInfoPanel timingInfo = new ReportTimingInfoPanel(getViewer(), key, report);
         childTabs.put(key, timingInfo);
         root.add(new ReportNode(new NodeData(key, null), false));


         // This also sets the field the constructor reads; null means no checks were found, and no
         // node is added.
         reportRoot = buildTimingChecksNode();
         if (reportRoot != null)
         {
            root.add(reportRoot);
         }



      // Each childTabs value goes to the cards, and a panel stored under both its own name and a
      // grouping name is passed once for each key.
      for (Map.Entry entry : childTabs.entrySet())
      {
         reportCards.addReport((ReportSectionPanel)entry.getValue());
      }

      return root;
   }






   /**
    * Makes one panel per group name the first time that name appears and adds each item to that
    * panel's flat table model and item tree. It then sorts the group names into setup, hold,
    * delay, skew and limit sets and turns them into tree nodes. Returns null when every set is
    * empty.
    */
   private ReportNode buildTimingChecksNode()
   {
      TimingReport report = getTimingReport();



      // Maps a group name to its panel and is shared by all three loops, so a name already seen in
      // an earlier loop reuses the panel made there.
      Map<String, PathResultPanel> checkMap = new HashMap<String, PathResultPanel>();
      // TreeSets keep each kind's group names unique and sorted, which fixes the order of the
      // child nodes and decides which group comes first.
      SortedSet<String> setings = new TreeSet<String>();
      SortedSet<String> holds = new TreeSet<String>();
      SortedSet<String> delays = new TreeSet<String>();
      SortedSet<String> skews = new TreeSet<String>();
      SortedSet<String> limits = new TreeSet<String>();
      SortedSet<String> highlightedChecks = new TreeSet<String>();

      String checkType;
      PathResultPanel resultPanel;

      // index numbers items consecutively across all three loops, and viewIndex counts them. E.g.
      // 3 paths, 2 constraints and 1 clock item get indexes 0 to 5 and leave viewIndex at 6.
      int index = 0;
      this.viewIndex = 0;
      // Collects the models that received rows, so each fires one data-changed event after all
      // loops instead of one per row.
      HashSet<PathTableModel> changedModels = new HashSet<PathTableModel>();
      PathIterator2 iterator = report.getTimingPathIter();

      while (iterator.hasNext())
      {
         TimingPath path = iterator.nextPath();

         path.setIndex(index++);
         viewIndex++;
         checkType = path.getGroupName();
         resultPanel = checkMap.get(checkType);

         PathTableModel model = null;
         TimingItemTreePanel itemTable = null;
         if (resultPanel == null)
         {


            // The first path of a new group supplies the details given to both new models; later
            // paths of that group reuse those models.
            model = new FullPathTableModel(getViewer(), checkType, path.getDetails());


            PathTablePanel pathTable = new PathTablePanel(getViewer(), getTimingReport(), checkType, model);


            ui.views.timing.items.PathTableModel itemModel = new ui.views.timing.items.PathTableModel(new ArrayList(), checkType, path.getDetails());

            itemTable = new TimingItemTreePanel(getViewer(), getTimingReport(), checkType, itemModel);

            resultPanel = new PathResultPanel(getViewer(), checkType, (PanelBase)reportCards, itemTable, pathTable);

            checkMap.put(checkType, resultPanel);
         }
         else
         {
            // Later items fetch the model back from the panel's flat table, so from here on the
            // panel holds the only reference to it.
            model = (PathTableModel)resultPanel.getFlatTable().getActualTableModel();
            itemTable = resultPanel.getTreeTable();
         }



         if (model != null)
         {
            model.addRow(path);
            changedModels.add(model);
         }


         // Each path goes into both views of its group's panel, the flat table and the item tree.
         itemTable.addTimingPathRow(path);


         // A path counts as a hold or as a setup, decided by isHoldPath alone.
         if (path.isHoldPath())
         {
            holds.add(checkType);
         }
         else
         {
            setings.add(checkType);
         }


         // A group is marked highlighted as soon as any one of its items is highlighted.
         if ((path.isHighlighted()) && (!highlightedChecks.contains(checkType)))
         {
            highlightedChecks.add(checkType);
         }
      }



      // Constraints come second; their index continues from the last path, and new groups get skew
      // models.
      ChangedParamList constraintIterator = report.getConstraintIterator();

      while (constraintIterator.hasNext())
      {
         ConstrainedPath cp = constraintIterator.nextConstraint();

         cp.setIndex(index++);
         viewIndex++;
         checkType = cp.getGroupName();
         resultPanel = checkMap.get(checkType);

         PathTableModel model = null;
         TimingItemTreePanel itemTable = null;
         PathTablePanel pathTable = null;
         ClockSkewTableModel itemModel = null;
         if (resultPanel == null)
         {


            model = new SkewPathTableModel(getViewer(), checkType);


            pathTable = new PathTablePanel(getViewer(), getTimingReport(), checkType, model);


            itemModel = new ClockSkewTableModel(new ArrayList(), checkType);

            itemTable = new TimingItemTreePanel(getViewer(), getTimingReport(), checkType, itemModel);

            resultPanel = new PathResultPanel(getViewer(), checkType, (PanelBase)reportCards, itemTable, pathTable);

            checkMap.put(checkType, resultPanel);
         }
         else
         {
            model = (PathTableModel)resultPanel.getFlatTable().getActualTableModel();
            itemTable = resultPanel.getTreeTable();
         }



         if (model != null)
         {
            model.addRow(cp);
            changedModels.add(model);
         }


         itemTable.addPathRow(cp);


         // Constraints are split into skew and delay groups by isSkew.
         if (cp.isSkew())
         {
            skews.add(checkType);
         }
         else
         {
            delays.add(checkType);
         }


         if ((cp.isHighlighted()) && (!highlightedChecks.contains(checkType)))
         {
            highlightedChecks.add(checkType);
         }
      }



      // Clock items come third, and each of their groups goes into the limits set.
      ClockItemIterator itemIterator = report.getClockItemIterator();

       while (itemIterator.hasNext())
       {
          ConstrainedItem cp = itemIterator.nextItem();

          cp.setIndex(index++);
          viewIndex++;
          checkType = cp.getGroupName();
          resultPanel = checkMap.get(checkType);

          PathTableModel model = null;
          TimingItemTreePanel itemTable = null;
          PathTablePanel pathTable = null;
          ClockNetTableModel itemModel = null;
          if (resultPanel == null)
          {


             model = new ClockPathTableModel(getViewer(), checkType);


             pathTable = new PathTablePanel(getViewer(), getTimingReport(), checkType, model);


             itemModel = new ClockNetTableModel(new ArrayList(), checkType);

             itemTable = new TimingItemTreePanel(getViewer(), getTimingReport(), checkType, itemModel);

             resultPanel = new PathResultPanel(getViewer(), checkType, (PanelBase)reportCards, itemTable, pathTable);

             checkMap.put(checkType, resultPanel);
          }
          else
          {
             model = (PathTableModel)resultPanel.getFlatTable().getActualTableModel();
             itemTable = resultPanel.getTreeTable();
          }



          if (model != null)
          {
             model.addRow(cp);
             changedModels.add(model);
          }


          itemTable.addTimingItemRow(cp);


          limits.add(checkType);


          if ((cp.isHighlighted()) && (!highlightedChecks.contains(checkType)))
          {
             highlightedChecks.add(checkType);
          }
       }


      // Runs only after all rows are in, so each table is told about its changes once.
      for (PathTableModel model : changedModels)
      {
         model.fireTableDataChanged();
      }



      // Each panel's table and tree are sorted on column 5 and sized after all rows are present;
      // the tree also recounts its groups and is expanded fully.
      for (Map.Entry<String, PathResultPanel> entry : checkMap.entrySet())
      {
         PathResultPanel panel = entry.getValue();
         PathTablePanel table = panel.getFlatTable();


         table.sortColumn(5);
         table.sizeAllColumns();

         TimingItemTreePanel tree = panel.getTreeTable();


         tree.updateGroupCounts();
         tree.sortColumn(5);
         tree.expandAll();
         tree.sizeAllColumns();
      }





      ReportNode checkNode = null;
      // No Timing Checks node is built when no item was read, and the method returns null.
      if ((setings.size() > 0) || (holds.size() > 0) || (delays.size() > 0) || (skews.size() > 0) || (limits.size() > 0))
      {
         checkNode = new ReportNode(new NodeData("Timing Checks", 0), true, false);

         // Prefix built from the checks node's display name and put in front of the names of
         // panels shown under it.
         String tabPrefix = checkNode.getDisplayName() + " - ";

         int resultCount = 0;




         // A lone setup group hangs directly under the checks node; two or more go under a
         // "Setups" grouping node.
         if (setings.size() == 1)
         {
            String sectionName = setings.first();
            boolean isNodeHighlighted = highlightedChecks.contains(sectionName);

            ReportNode child = new ReportNode(new NodeData(sectionName, 0), false, isNodeHighlighted);

            // The child's item count is taken from the panel's getSortIndex.
            child.getSectionInfo().setItemCount(checkMap.get(sectionName).getSortIndex());

            checkNode.add(child);

            // With no grouping node, a highlighted lone check opens the checks node itself.
            if (isNodeHighlighted)
            {
               checkNode.setExpanded(true);
            }

            ReportSectionPanel tab = (ReportSectionPanel)checkMap.get(sectionName);
            tab.setDisplayName(tabPrefix + tab.getDisplayName());
            childTabs.put(sectionName, tab);
         }
         else if (setings.size() > 1)
         {
            // resultCount marks the first name in sorted order; only that panel is renamed and
            // also registered under "Setups".
            resultCount = 0;

            ReportNode node = new ReportNode(new NodeData("Setups", 0), true);

            for (String name : setings)
            {
               boolean isNodeHighlighted = highlightedChecks.contains(name);


               ReportNode child = new ReportNode(new NodeData(name, 0), false, isNodeHighlighted);


               child.getSectionInfo().setItemCount(checkMap.get(name).getSortIndex());


               node.add(child);

               if (isNodeHighlighted)
               {
                  node.setExpanded(true);
               }
               childTabs.put(name, (ReportSectionPanel)checkMap.get(name));

               // The first group's panel doubles as the grouping node's panel, stored in childTabs
               // under "Setups".
               if (resultCount == 0)
               {
                  ReportSectionPanel tab = (ReportSectionPanel)checkMap.get(name);
                  tab.setDisplayName(tabPrefix + tab.getDisplayName());
                  childTabs.put("Setups", tab);
               }



               resultCount++;
            }

            checkNode.add(node);
            // Opens the checks node when the grouping node reports itself violated.
            if (node.isViolated())
            {
               checkNode.setExpanded(true);
            }
         }

         // Holds use the same layout as setups, with "Holds" as the grouping name.
         if (holds.size() == 1)
         {
            String sectionName = holds.first();
            boolean isNodeHighlighted = highlightedChecks.contains(sectionName);


            ReportNode child = new ReportNode(new NodeData(sectionName, 0), false, isNodeHighlighted);

            child.getSectionInfo().setItemCount(checkMap.get(sectionName).getSortIndex());

            checkNode.add(child);

            if (isNodeHighlighted)
            {
               checkNode.setExpanded(true);
            }

            ReportSectionPanel tab = (ReportSectionPanel)checkMap.get(sectionName);
            tab.setDisplayName(tabPrefix + tab.getDisplayName());
            childTabs.put(sectionName, tab);
         }
         else if (holds.size() > 1)
         {
            resultCount = 0;
            ReportNode node = new ReportNode(new NodeData("Holds", 0), true);

            for (String name : holds)
            {
               boolean isNodeHighlighted = highlightedChecks.contains(name);


               ReportNode child = new ReportNode(new NodeData(name, 0), false, isNodeHighlighted);


               child.getSectionInfo().setItemCount(checkMap.get(name).getSortIndex());


               node.add(child);

               if (isNodeHighlighted)
               {
                  node.setExpanded(true);
               }
               childTabs.put(name, (ReportSectionPanel)checkMap.get(name));

               if (resultCount == 0)
               {
                  ReportSectionPanel tab = (ReportSectionPanel)checkMap.get(name);
                  tab.setDisplayName(tabPrefix + tab.getDisplayName());
                  childTabs.put("Holds", tab);
               }



               resultCount++;
            }

            checkNode.add(node);
            if (node.isViolated())
            {
               checkNode.setExpanded(true);
            }
         }


         // Delay groups follow the same layout, grouped under "MaxDelays".
         if (delays.size() == 1)
         {
            String sectionName = delays.first();
            boolean isNodeHighlighted = highlightedChecks.contains(sectionName);


            ReportNode child = new ReportNode(new NodeData(sectionName, 0), false, isNodeHighlighted);

            child.getSectionInfo().setItemCount(checkMap.get(sectionName).getSortIndex());

            checkNode.add(child);

            if (isNodeHighlighted)
            {
               checkNode.setExpanded(true);
            }

            ReportSectionPanel tab = (ReportSectionPanel)checkMap.get(sectionName);
            tab.setDisplayName(tabPrefix + tab.getDisplayName());
            childTabs.put(sectionName, tab);
         }
         else if (delays.size() > 1)
         {
            resultCount = 0;
            ReportNode node = new ReportNode(new NodeData("MaxDelays", 0), true);

            for (String name : delays)
            {
               boolean isNodeHighlighted = highlightedChecks.contains(name);


               ReportNode child = new ReportNode(new NodeData(name, 0), false, isNodeHighlighted);


               child.getSectionInfo().setItemCount(checkMap.get(name).getSortIndex());


               node.add(child);

               if (isNodeHighlighted)
               {
                  node.setExpanded(true);
               }
               childTabs.put(name, (ReportSectionPanel)checkMap.get(name));

               if (resultCount == 0)
               {
                  ReportSectionPanel tab = (ReportSectionPanel)checkMap.get(name);
                  tab.setDisplayName(tabPrefix + tab.getDisplayName());
                  childTabs.put("MaxDelays", tab);
               }



               resultCount++;
            }

            checkNode.add(node);
            if (node.isViolated())
            {
               checkNode.setExpanded(true);
            }
         }

         // Skews follow the same layout, but the lone child node is made without a highlighted
         // flag; the checks node still opens when the group is highlighted.
         if (skews.size() == 1)
         {
            String sectionName = skews.first();
            boolean isNodeHighlighted = highlightedChecks.contains(sectionName);


            ReportNode child = new ReportNode(new NodeData(sectionName, 0), false);

            child.getSectionInfo().setItemCount(checkMap.get(sectionName).getSortIndex());

            checkNode.add(child);

            if (isNodeHighlighted)
            {
               checkNode.setExpanded(true);
            }

            ReportSectionPanel tab = (ReportSectionPanel)checkMap.get(sectionName);
            tab.setDisplayName(tabPrefix + tab.getDisplayName());
            childTabs.put(sectionName, tab);
         }
         else if (skews.size() > 1)
         {
            resultCount = 0;
            ReportNode node = new ReportNode(new NodeData("MaxSkews", 0), true);

            for (String name : skews)
            {
               boolean isNodeHighlighted = highlightedChecks.contains(name);


               ReportNode child = new ReportNode(new NodeData(name, 0), false, isNodeHighlighted);


               child.getSectionInfo().setItemCount(checkMap.get(name).getSortIndex());


               node.add(child);

               // Here the grouping node opens when a child reports itself violated, instead of
               // being driven by the highlighted set.
               if (child.isViolated())
               {
                  node.setExpanded(true);
               }
               childTabs.put(name, (ReportSectionPanel)checkMap.get(name));

               if (resultCount == 0)
               {
                  ReportSectionPanel tab = (ReportSectionPanel)checkMap.get(name);
                  tab.setDisplayName(tabPrefix + tab.getDisplayName());
                  childTabs.put("MaxSkews", tab);
               }



               resultCount++;
            }

            // The checks node is not expanded from the skew grouping node.
            checkNode.add(node);
         }


         // Limit groups come from clock items; as with skews, the lone child node is made without
         // a highlighted flag.
         if (limits.size() == 1)
         {
            String sectionName = limits.first();
            boolean isNodeHighlighted = highlightedChecks.contains(sectionName);


            ReportNode child = new ReportNode(new NodeData(sectionName, 0), false);

            child.getSectionInfo().setItemCount(checkMap.get(sectionName).getSortIndex());

            checkNode.add(child);

            if (isNodeHighlighted)
            {
               checkNode.setExpanded(true);
            }

            ReportSectionPanel tab = (ReportSectionPanel)checkMap.get(sectionName);
            tab.setDisplayName(tabPrefix + tab.getDisplayName());
            childTabs.put(sectionName, tab);
         }
         else if (limits.size() > 1)
         {
            resultCount = 0;
            ReportNode node = new ReportNode(new NodeData("Component Switching Limits", 0), true);

            for (String name : limits)
            {
               boolean isNodeHighlighted = highlightedChecks.contains(name);


               ReportNode child = new ReportNode(new NodeData(name, 0), false, isNodeHighlighted);


               child.getSectionInfo().setItemCount(checkMap.get(name).getSortIndex());

               node.add(child);

               // As with skews, a violated child opens the grouping node.
               if (child.isViolated())
               {
                  node.setExpanded(true);
               }
               childTabs.put(name, (ReportSectionPanel)checkMap.get(name));

               if (resultCount == 0)
               {
                  ReportSectionPanel tab = (ReportSectionPanel)checkMap.get(name);
                  tab.setDisplayName(tabPrefix + tab.getDisplayName());
                  childTabs.put("Component Switching Limits", tab);
               }



               resultCount++;
            }

            checkNode.add(node);
            if (node.isViolated())
            {
               checkNode.setExpanded(true);
            }
         }


         ((ReportNode)checkNode.getChildAt(0)).getName();





         // Updates the finished subtree's item counts after all children are added.
         ReportNode.updateItemCounts(checkNode);
      }

      // Null when the report yielded no items.
      return checkNode;
   }






   /**
    * Lays the view out again and repaints it after its content changed.
    */
   public void refreshView()
   {
      revalidate();
      repaint();
   }

   /**
    * Lowers viewIndex by the count countVisiblePaths returns for the given items, lays the view
    * out again and returns that count.
    */
   public int removeItems(Collection itemsToRemove)
   {
      PathGroupPanel groupPanel = (PathGroupPanel)this.reportCards;
      int pathCount = groupPanel.countVisiblePaths(itemsToRemove);




      this.viewIndex -= pathCount;

      refreshView();

      return pathCount;
   }


   @Override
   protected ReportTreeView createToolbar(NavigatorTree navigator)
   {
      // This view is both the owner and the parent container, so the toolbar takes its titles from
      // this view.
      return new TimingPathToolBarPanel(this, this, navigator);
   }


   public void setReportName(String newName)
   {
      TimingReport report = getTimingReport();
      // Does nothing without a report; the new name shows up in later getPathsTitle results.
      if (report != null)
      {
         report.setName(newName);
      }
   }


   @Override
   protected TreeNode2 createRootNode()
   {
      // The navigator root is the full report tree, so every rebuild goes through buildReportTree,
      // which fills childTabs and reportCards again.
      return buildReportTree();
   }
}
