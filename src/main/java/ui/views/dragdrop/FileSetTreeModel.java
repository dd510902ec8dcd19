/*
 * Maintains a Swing tree of a project's design file sets, grouped into folder, file set,
 * file-kind, library and special groups such as Global Include, Disabled Sources and Unreferenced.
 * rebuild fires a before event, clears everything through clearAll2, runs createModel (which hands
 * each design group to the subclass's addFileSetNodes), then signals nodeStructureChanged on the
 * root and fires the matching after event. Subclasses typically fill the tree through
 * buildFileSet, which places each displayable file under the right group and ends with
 * attachFileSetNode to hook folders onto the root in a fixed order. Nodes are registered in the
 * inherited selectableNodeMap via addNode. The unreferencedParents set records which nodes own an
 * Unreferenced group so item insertion keeps that group last.
 */
package ui.views.dragdrop;

import ui.utils.swing.tree.BaseTreeModel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import ui.data.Selectable;
import ui.data.common.SelectableGroup;
import ui.data.design.dai;
import ui.views.hierarchy.nodes.BuildTargetNode;
import ui.views.hierarchy.nodes.ClassNameNode;
import ui.views.hierarchy.nodes.CountedDesignNode;
import ui.views.hierarchy.nodes.CountingNode;
import ui.views.hierarchy.nodes.DesignItemNode;
import ui.views.hierarchy.nodes.FixedCountNode;
import ui.views.hierarchy.nodes.FolderNode;
import ui.views.hierarchy.nodes.GeneratedStaleDesignNode;
import ui.views.hierarchy.nodes.ItemNode;
import ui.views.hierarchy.nodes.LabToolNode;
import ui.views.hierarchy.nodes.LabToolsNode;
import ui.views.hierarchy.nodes.PlainNode;
import ui.views.hierarchy.nodes.StaleAwareProjectNode;
import ui.views.hierarchy.nodes.TextNode;
import ui.views.hierarchy.nodes.ToggleableNode;

public abstract class FileSetTreeModel extends ui.utils.swing.tree.BaseTreeModel
{
   /**
    * Group labels are passed to findChildByName before a group is created, so an existing group
    * with this label is reused instead of duplicated.
    */
   private static final String GLOBAL_INCLUDE_LABEL = "Global Include";
   private static final String DISABLED_SOURCES_LABEL = "Disabled Sources";
   public static final String UNREFERENCED_LABEL = "Unreferenced";
   public static final String NON_MODULE_FILES_LABEL = "Non-module Files";
   public static final String SYNTAX_ERROR_FILES_LABEL = "Syntax Error Files";

   protected ui.project.Project m_project;
   protected ui.data.design.DesignIndex design;
   /**
    * Synchronized set handed out as-is by getTrackedSelectables; emptied on every clear and set to
    * null by cleanup.
    */
   private Collection trackedSelectables;
   /**
    * Reset to null whenever the tree is cleared; getCurrentPath turns it into a TreePath.
    */
   protected DefaultMutableTreeNode currentNode;
   // parents of Unreferenced group nodes; new items are inserted above that group
   private HashSet unreferencedParents;
   /**
    * Supplies the extra file sets that createModel adds for PR flow projects.
    */
   protected ui.data.partition.PartitionMgr partition;

   /**
    * Fields must be assigned before rebuild runs, because rebuild reaches design and partition
    * through createModel. Subclass overrides of getFileSet and addFileSetNodes run from here
    * before the subclass constructor body, so they must not rely on subclass fields.
    */
   public FileSetTreeModel(ui.project.Project this_project)
   {
      super(createRootNode());
      m_project = this_project;
      design = m_project.getDesignMgr();
      partition = m_project.getPartitionMgr();
      trackedSelectables = Collections.synchronizedSet(new HashSet());
      unreferencedParents = new HashSet();
      rebuild();
   }

   /**
    * Built before the instance exists so it can be passed to the super constructor; it wraps a
    * NONE-typed group named "root".
    */
   private static CountingNode createRootNode()
   {
      return new CountingNode(new SelectableGroup(ui.data.ObjectType.NONE, "root",
         ui.resource.PAResourceEtoH.FileSetTreeModel_ROOT));
   }

   /**
    * The cast holds because the root given to the super constructor is always the CountingNode
    * from createRootNode.
    */
   public CountingNode getRootNode2()
   {
      return (CountingNode)super.getRootNode();
   }

   public abstract ModelKind getFileSet();

   /**
    * Returns the live synchronized set rather than a copy, so callers iterating it must
    * synchronize on the set themselves.
    */
   public synchronized Collection getTrackedSelectables()
   {
      return trackedSelectables;
   }

   /**
    * Yields the full path from the root to currentNode, or null when nothing is current, as after
    * any clear.
    */
   public synchronized javax.swing.tree.TreePath getCurrentPath()
   {
      if (currentNode != null)
         return new javax.swing.tree.TreePath(currentNode.getPath());
      return null;
   }

   /**
    * Design file objects that carry a graph object are keyed by that graph object. Routing adds,
    * lookups and removals through here keeps a DesignFileObject and its graph object resolving to
    * the same map entry.
    */
   private ui.data.Selectable unwrapSelectable(ui.data.Selectable aSel)
   {
      if( aSel instanceof ui.data.design.DesignFileObject && ((ui.data.design.DesignFileObject)aSel).getGraphObject() != null)
         return ((ui.data.design.DesignFileObject)aSel).getGraphObject();
      return aSel;
   }

   /**
    * Visible files pass in normal mode. In missing mode only unavailable ones pass: for example, a
    * visible but available file returns false there, and a visible unavailable one returns true.
    */
   protected boolean isDisplayable(ui.data.design.SourceFile file)
   {
      // Hidden file types are never shown
      if (file.getFileType().isHiddenType())
         return false;

      return file.getAttrs().isVisible() && (!isMissingMode() ||
         (isMissingMode() && !file.isAvailable()));
   }

   /**
    * Breadth-first search over a queue of child enumerations, not synchronized. A folder node
    * whose type differs from the set's file set type is skipped together with its whole subtree.
    * The first SourceFile whose file set and full path both match is returned, and null if none
    * does.
    */
   public ui.data.design.SourceFile findItem(
      ui.data.design.DesignGroup fileSet, String fullPath)
   {
      Enumeration children = getRootNode2().children();
      ArrayList enums = new ArrayList();
      if (children.hasMoreElements())
         enums.add(children);
      while (enums.size() > 0)
      {
         Enumeration enumeration = (Enumeration)enums.remove(0);
         while (enumeration.hasMoreElements())
         {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)enumeration.nextElement();
            if (treeNode instanceof FolderNode &&
               !((FolderNode)treeNode).getFolder().
               equals(fileSet.getFileSetType()))
               continue;

            Object userObject = treeNode.getUserObject();
            if (userObject instanceof ui.data.design.SourceFile)
            {
               ui.data.design.SourceFile source =
                  (ui.data.design.SourceFile)treeNode.getUserObject();
               if (source.getFileSet().equals(fileSet) &&
                  source.getFullPath().equals(fullPath))
                  return source;
            }

            if (treeNode.getChildCount() > 0)
               enums.add(treeNode.children());
         }
      }

      return null;
   }

   /**
    * The same event object (id 221) is fired twice, first marked before and then after, so
    * listeners see the whole rebuild bracketed.
    */
   public synchronized void rebuild()
   {
      ui.frmwork.event.FrameworkEvent startEvent =
         new ui.frmwork.event.FrameworkEvent(221, m_project, getFileSet());
      startEvent.setBefore();
      m_project.fireEvent(startEvent);

      clearAll2();
      createModel();

      // All old tree nodes have been cleared, we must tell the tree
      nodeStructureChanged(root);
      if (ui.data.design.DesignGraphManager.isTraceEnabled())
      {
         ui.utils.HSystem.out("nodeStructureChanged(clearAndRebuild) UPDATE " + getFileSet().getName() + " thread = " +
            Thread.currentThread().getName());
         ui.utils.HSystem.out(getFileSet().getName() + " selectable count = " +
            selectableNodeMap.size());
      }

      startEvent.setAfter();
      m_project.fireEvent(startEvent);
   }

   /**
    * Returns early on an already empty root, so in that case no events are fired and no structure
    * change is signalled.
    */
   public synchronized void clearAll()
   {
      if (root.getChildCount() == 0)
         return;

      ui.frmwork.event.FrameworkEvent startEvent =
         new ui.frmwork.event.FrameworkEvent(221, m_project, getFileSet());
      startEvent.setBefore();
      m_project.fireEvent(startEvent);

      clearAll2();

      // All old tree nodes have been cleared, we must tell the tree
      nodeStructureChanged(root);
      if (ui.data.design.DesignGraphManager.isTraceEnabled())
      {
         ui.utils.HSystem.out("nodeStructureChanged(clearAndRebuild) UPDATE " + getFileSet().getName() + " thread = " +
            Thread.currentThread().getName());
         ui.utils.HSystem.out(getFileSet().getName() + " selectable count = " +
            selectableNodeMap.size());
      }

      startEvent.setAfter();
      m_project.fireEvent(startEvent);
   }

   /**
    * The superclass clear runs first, then this model's own state is reset so no stale
    * Unreferenced parents or current node survive into the next build.
    */
   @Override
   protected synchronized void clearAll2()
   {
      if (ui.data.design.DesignGraphManager.isTraceEnabled())
         ui.utils.HSystem.out("clearTree " + getFileSet().getName() + " thread = " +
            Thread.currentThread().getName());

      super.clearAll2();

      if (ui.data.design.DesignGraphManager.isTraceEnabled())
      {
         ui.utils.HSystem.out("nodeStructureChanged(clearTree) UPDATE " + getFileSet().getName() + " thread = " +
            Thread.currentThread().getName());
      }

      trackedSelectables.clear();
      unreferencedParents.clear();
      currentNode = null;
   }

   /**
    * Only clears state; it fires no events and no structure change, so the caller must notify the
    * tree.
    */
   public synchronized void removeAll()
   {
      if (ui.data.design.DesignGraphManager.isTraceEnabled())
         ui.utils.HSystem.out("remove " + getFileSet().getName() + " thread = " +
            Thread.currentThread().getName());

      clearAll2();
   }

   @Override
   public synchronized void removeNodesFor(ui.data.Selectable sel)
   {
      // Unwrapped first so the base class removes the entry under the same key that addNode
      // stored.
      sel = unwrapSelectable(sel);
      super.removeNodesFor(sel);
   }

   /**
    * For every node mapped to sel, recurses into each child's selectable with isZeroChild false,
    * dropping the mapping of the whole subtree below. When isZeroChild is true, sel keeps its own
    * mapping: buildFileSet relies on this to keep a reused file set node registered while its
    * children are discarded. For example, set → kind group → file: unmapNodes(set, true) unmaps
    * the group and the file but not the set.
    */
   @Override
   protected void unmapNodes(ui.data.Selectable sel, boolean isZeroChild)
   {
      sel = unwrapSelectable(sel);

      // remove first level children
      for (CountingNode fileSetNode: (ArrayList<CountingNode>)(ArrayList)getNodesFor(sel))
      {
         // unmap entire grouping chain starting at first level
         for (int i = 0; i < fileSetNode.getChildCount(); i++)
         {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)fileSetNode.getChildAt(i);
            if (child.getUserObject() instanceof ui.data.Selectable)
               unmapNodes((ui.data.Selectable)child.getUserObject(), false);
         }

         if (!isZeroChild)
         {
            // Drops the whole entry for sel and forgets the node as an Unreferenced parent, so
            // later inserts under it no longer reserve the last slot.
            selectableNodeMap.remove(sel);
            unreferencedParents.remove(fileSetNode);
         }
      }
   }

  /**
   * Helper function that walks up the node parents to determine if any Build Targets or
   * grouping items exist
   */
   public static boolean hasGroupingAncestor(CountingNode leaf,
      DefaultMutableTreeNode root)
   {
      if (leaf instanceof BuildTargetNode)
         return true;

      if (leaf instanceof ItemNode ||
         leaf instanceof TextNode)
      {
         TreeNode parent = leaf.getParent();
         // walk up parent nodes till root
         while (!parent.equals(root))
         {
            if (isGroupingItem(((CountingNode)parent).getSelectable()))
               return true;
            parent = parent.getParent();
         }
      }

      return false;
   }

   /**
    * True only for source files that are composite or container files; any other selectable is not
    * a grouping item.
    */
   public static boolean isGroupingItem(ui.data.Selectable subtreeRoot)
   {
      return subtreeRoot instanceof ui.data.design.SourceFile &&
         (((ui.data.design.SourceFile)subtreeRoot).isComposite() ||
         ((ui.data.design.SourceFile)subtreeRoot).isContainerFile());
   }

   //
   // update the given fileset only.  do not rebuild entire model.
   //
   public void updateFileSet(ui.data.design.DesignGroup set)
   {
      ui.frmwork.event.FrameworkEvent startEvent =
         new ui.frmwork.event.FrameworkEvent(221, m_project, getFileSet());
      startEvent.setBefore();
      m_project.fireEvent(startEvent);

      FolderNode rootFolder = removeFileSetItem(set);
      buildFileSet(set);

      // Once rebuilt, the folder is normally attached and only its subtree is signalled. If it
      // stayed detached, for example an empty constraints folder in a flat view, the root is
      // signalled instead.
      nodeStructureChanged(rootFolder.getParent() == null ? root : rootFolder);

      startEvent.setAfter();
      m_project.fireEvent(startEvent);
   }

   // removes the specified fileset from the tree.
   protected FolderNode removeFileSetItem(ui.data.design.DesignGroup set)
   {
      FolderNode rootFolder = getSourceRoot(set.getFileSetType());

      // Clear out any existing branch for specified fileset
      CountingNode fileSetNode = findChildByName(rootFolder, set.getName());
      if (fileSetNode != null)
      {
         // remove first level children
         Selectable sel;
         // Each child's user object must be a Selectable; its subtree is unmapped before the set's
         // own entry.
         for (Enumeration enumeration = fileSetNode.children();
            enumeration.hasMoreElements(); )
         {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)enumeration.nextElement();
            sel = (Selectable)child.getUserObject();
            unmapNodes(sel, false);
         }

         sel = fileSetNode.getSelectable();
         unmapNodes(sel, false);

         ((DefaultMutableTreeNode)fileSetNode.getParent()).remove(fileSetNode);
         // The removal above used plain remove, which fires no event, so the whole model is
         // reloaded from the root.
         reload(getRootNode2());
      }
      return rootFolder;
   }

   /**
    * Empty hook for subclasses; nothing in this class calls it.
    */
   public void afterRebuild()
   {
   }

   @Override
   public synchronized void fireNodesChanged(ui.data.Selectable sel)
   {
      super.fireNodesChanged(sel);
   }

   // refresh the primary source and top module flags of all item nodes
   public synchronized void refreshNodeStates()
   {
      for (Object value: selectableNodeMap.values())
      {
         if (value instanceof ToggleableNode)
         {
            ToggleableNode node = (ToggleableNode)value;
            if (node.setHighlighted(isPrimarySource(node)))
               nodeChanged(node);
            if (node.setHidden(isTopModule(node)))
               nodeChanged(node);
         }
         else if (value instanceof ArrayList)
         {
            for (CountingNode node: (ArrayList<CountingNode>)value)
            {
               if (node instanceof ToggleableNode)
               {
                  ToggleableNode tnode = (ToggleableNode)node;
                  if (tnode.setHighlighted(isPrimarySource(tnode)))
                     nodeChanged(tnode);
                  if (tnode.setHidden(isTopModule(tnode)))
                     nodeChanged(tnode);
               }
            }
         }
      }
   }

   // i.e. UCF or XDC
   private boolean isPrimarySource(ToggleableNode node)
   {
      ui.data.design.SourceFile source = (ui.data.design.SourceFile)node.getUserObject();
      if (!source.getFileType().isUcf() && !source.getFileType().isXdc())
         return false;

      ui.data.design.DesignGroup fileSet = source.getFileSet();
      if (fileSet == null)
         return false;

      ui.data.design.SourceFile primarySource = fileSet.getMainFile();
      return primarySource != null && primarySource.equals(source);
   }

   private boolean isTopModule(ToggleableNode node)
   {
      // The hidden flag marks the design manager's current top file; with no top file set, no node
      // matches.
      ui.data.design.SourceFile file = (ui.data.design.SourceFile)node.getUserObject();
      ui.data.design.SourceFile topFile = m_project.getDesignMgr().getTopFile();
      return topFile != null && topFile.equals(file);
   }

   // missing files mode
   public boolean isMissingMode()
   {
      return false;
   }

   //
   // rebuild entire tree.
   //
   protected synchronized void createModel()
   {
      removeAll();

      for (ui.data.design.DesignGroup set : (Iterable<ui.data.design.DesignGroup>)design.getFileSets())
      {
         addFileSetNodes(set);
      }

      if (!getFileSet().isHierarchy() && m_project.isPrFlowProject())
      {
         for (ui.data.design.DesignGroup set : (Iterable<ui.data.design.DesignGroup>)partition.getRmFilesets())
         {
            addFileSetNodes(set);
         }
      }
   }

   /**
    * Subclasses decide here whether and how a file set appears, typically by calling buildFileSet.
    */
   protected abstract void addFileSetNodes(ui.data.design.DesignGroup set);

   /**
    * A set gets its own branch node when it is a simulation, constraints, block or utility set, or
    * when more than one design sources set exists; otherwise its files go straight under the
    * folder. For example, with two design sources sets, hasMultipleTopLevel is true and each set
    * gets a CountedDesignNode.
    */
   protected void buildFileSet(ui.data.design.DesignGroup set)
   {
      if (ui.data.design.DesignGraphManager.isTraceEnabled())
         ui.utils.HSystem.out("build begin " + getFileSet().getName() + " (lib model) " + set.getName() +
            " thread = " + Thread.currentThread().getName());

      FolderNode rootFolder = getSourceRoot(set.getFileSetType());

      CountedDesignNode fileSetNode = null;
      ui.data.design.SourceFile topFile = design.getTopFileOf(set);
      boolean isSimulationSources = isSimulationKind(set);
      boolean isListedSources = isListedKind(set);
      boolean isTclSources = isPinnedKind(set);
      boolean isHardwareSources = isCompileKind(set);

      // These file sets get their own branch node
      if (isSimulationSources || hasMultipleTopLevel() || isListedSources || isTclSources ||
         isHardwareSources)
      {
         // Reuse an existing branch node for the fileset
         CountingNode child = findChildByName(rootFolder, set.getName());
         // Reusing the node keeps its place in the tree. The true flag unmaps only its
         // descendants, so the set stays registered while its children are rebuilt.
         if (child != null)
         {
            fileSetNode = (CountedDesignNode)child;
            unmapNodes(fileSetNode.getSelectable(), true);
            fileSetNode.removeAllChildren();
         }
         else
         {
            fileSetNode = createFileSetNode(rootFolder, set);
         }
      }

      ui.data.design.SourceFile defaultSource = set.getMainFile();
      for (ui.data.design.SourceFile file : (Iterable<ui.data.design.SourceFile>)set.getSourceFiles())
      {
         if (!isDisplayable(file))
            continue;

         boolean isDefaultSource = defaultSource != null &&
            defaultSource.equals(file);
         boolean isTopFilesetFile = topFile != null && topFile.equals(file);

         CountingNode node = (fileSetNode != null) ? fileSetNode : rootFolder;
         // In constraints sets, files of unknown type go into an appended "Unsupported
         // Constraints" group; every other file sits directly under the set.
         if (isListedSources)
         {
            // Use constraints node for Constraints file sets
            if (file.getFileType().isUnknown())
               node = getOrCreateGroup(
                  node, file.getFileType(),
                  "Unsupported Constraints", false);
            addItemNode(node, file, isDefaultSource, isTopFilesetFile);
         }
         else
         {
            // Global include files bypass kind, library and Unreferenced grouping. Other files go
            // into a kind group sorted by type, then into a library group when the type uses
            // libraries, then into Unreferenced when unreferenced but enabled.
            if (file.isGlobalInclude())
            {
               node = getGlobalIncludeGroup(node);
            }
            else
            {
               node = getKindGroup(node, file.getFileType(), true);
               if (file.getFileType().isLibAttrRelevant())
                  node = getOrCreateNamedGroup(node,
                     file.getLibrary());
               // Group invalidated items in Unreferenced node
               if (file.getAttrs().isUnreferenced() && file.isEnabled())
                  node = getUnreferencedGroup(node);
            }
            addItemNode(node, file, isDefaultSource, isTopFilesetFile);
         }
      }
      // Attached only after filling, so in missing mode the child count tests in attachFileSetNode
      // see the final contents.
      attachFileSetNode(set, rootFolder, fileSetNode);
      if (ui.data.design.DesignGraphManager.isTraceEnabled())
         ui.utils.HSystem.out("build end " + getFileSet().getName() + " (lib model) " + set.getName() +
            " thread = " + Thread.currentThread().getName());
   }

   protected CountingNode getNonModuleGroup(CountingNode parent)
   {
      return getOrCreateFolder(parent, NON_MODULE_FILES_LABEL);
   }

   /**
    * Any existing child with this label must be a PlainNode, or the cast on return fails.
    */
   protected PlainNode getSyntaxErrorGroup(CountingNode parent)
   {
      CountingNode child = findChildByName(parent, SYNTAX_ERROR_FILES_LABEL);
      if (child == null)
      {
         SelectableGroup errorFilesSelectable =
            new SelectableGroup(ui.data.ObjectType.NONE, SYNTAX_ERROR_FILES_LABEL, (ui.frmwork.resource.HResource)null);
         child = new PlainNode(errorFilesSelectable);
         addNode(errorFilesSelectable, child);
         parent.add(child);
      }
      return (PlainNode)child;
   }

   /**
    * Enabled files go into sorted or appended kind groups as showFilesetNode decides; disabled
    * files go into Disabled Sources. Neither is ever highlighted or hidden. The local currentNode
    * hides the field, which this method leaves untouched.
    */
   protected void addItems(CountingNode node, ui.data.design.DesignIterator files,
      boolean showFilesetNode)
   {
      for (ui.data.design.SourceFile src : (Iterable<ui.data.design.SourceFile>)files)
      {
         if (!isDisplayable(src))
            continue;

         CountingNode currentNode;
         if (src.isEnabled())
            currentNode = getKindGroup(node, src.getFileType(), showFilesetNode);
         else
            currentNode = getDisabledGroup(node);
         addItemNode(currentNode, src, false, false);
      }
   }

   /**
    * In normal mode, a new file set node is mapped and inserted at index 0 with an event. The
    * folder is attached unless the view is flat, the folder is empty and the set is a constraints
    * set. For example, a flat view with an empty constraints folder leaves it detached. In missing
    * mode, nodes are attached only when they have children.
    */
   protected void attachFileSetNode(ui.data.design.DesignGroup set,
      FolderNode rootFolder, CountedDesignNode fileSetNode)
   {
      if (!isMissingMode())
      {
         // Display non-flat file sets
         if (fileSetNode != null && fileSetNode.getParent() == null)
         {
            addNode(set, fileSetNode);
            insertNodeInto(fileSetNode, rootFolder, 0);
         }

         // Display root node
         if (rootFolder.getParent() == null)
         {
            if (!getFileSet().isFlat() || (rootFolder.getChildCount() >= 1 ||
               !set.getFileSetType().isConstraints()))
            {
               addNode(rootFolder.getSelectable(), rootFolder);
               insertFileSetNode(rootFolder);
            }
         }
      }
      else
      {
         // Don't show missing file set node if there are no missing files in it
         if (fileSetNode != null && fileSetNode.getChildCount() > 0 &&
            fileSetNode.getParent() == null)
         {
            addNode(set, fileSetNode);
            rootFolder.add(fileSetNode);
         }

         // Don't show root node if there are no other nodes under it
         if (rootFolder.getChildCount() > 0 && rootFolder.getParent() == null)
            insertFileSetNode(rootFolder);
      }
   }

   /**
    * Design sources always go first, and block sources go second when the root is not empty.
    * Constraints go just before a trailing Simulation folder: with root children [Design,
    * Simulation], constraints land at index 1, giving [Design, Constraints, Simulation].
    * Everything else is appended. Plain insert and add fire no events.
    */
   private void insertFileSetNode(FolderNode rootFolder)
   {
      if (rootFolder.getFolder().isBlockSources() && getRootNode2().getChildCount() > 0)
         getRootNode2().insert(rootFolder, 1);
      else if (rootFolder.getFolder().isDesignSources())
         getRootNode2().insert(rootFolder, 0); // place design at first location
      else if (rootFolder.getFolder().isConstraints() && getRootNode2().getChildCount() > 0)
      {
         TreeNode lastNode = getRootNode2().getLastChild();
         if (lastNode instanceof FolderNode &&
            ((FolderNode)lastNode).getFolder().isSimulationSources())
         {
            getRootNode2().insert(rootFolder, getRootNode2().getIndex(lastNode)); // Add Constraints before Simulation file set
         }
         else
            getRootNode2().add(rootFolder);
      }
      else
         getRootNode2().add(rootFolder);
   }

   /**
    * IP composites get a StaleAwareProjectNode with generated simulation or synthesis sources,
    * grouped by kind and library only in library views. Other composites get a ClassNameNode whose
    * generated sources are never grouped. Hardware containers get a LabToolNode filled from the
    * parsed file. Only plain files get the highlight and hidden flags set here.
    */
   protected ToggleableNode addItemNode(CountingNode parent,
      ui.data.design.SourceFile src, boolean isDefault, boolean isTopFilesetFile)
   {
      ToggleableNode vNode;
      if (src.getFileType().isIp() && src.isComposite())
      {
         vNode = new StaleAwareProjectNode(src);
         if (src.getFileSet() != null)
         {
            // Add generated source files nodes
            String sourceType = "synthesis";
            if (src.getFileSet().getFileSetType() == ui.data.design.
               FileSet.getSimulationSourcesType())
            {
               sourceType = "simulation";
            }
            addSourcesOfKind(vNode, src, sourceType, getFileSet().isLibrary());
         }
      }
      else if (src.isComposite())
      {
         // use generated file nodes
         vNode = new ClassNameNode(src);
         if (src.getFileSet() != null)
         {
            // Add generated source files nodes
            String sourceType = (src.getFileSet().getFileSetType() ==
               ui.data.design.FileSet.getSimulationSourcesType()) ? "simulation" : "synthesis";
            addSourcesOfKind(vNode, src, sourceType, false);
         }
      }
      else if (src.getFileType().isHardwareContainers())
      {
         vNode = new LabToolNode(src);
         // populate tree structure for those files
         addLabtoolsEntries(vNode, src);
      }
      else
      {
         vNode = new ToggleableNode(src);
         vNode.setHighlighted(isDefault);
         vNode.setHidden(isTopFilesetFile);
      }

      addNode(src, vNode);
      // Keeps Unreferenced last under its parent: with children [A, Unreferenced], the count is 2,
      // so the new node goes in at index 1, giving [A, new, Unreferenced].
      if (isUnreferenced(parent))
         parent.insert(vNode, parent.getChildCount() - 1); // keep the Unreferenced group last
      else
         parent.add(vNode);
      return vNode;
   }

   // Allow subclasses to use unwrapSelectable when adding selectables
   protected void addNode(ui.data.Selectable sel, CountingNode node)
   {
      // Calls the superclass mapNode directly; the override below routes back here, so calling
      // this class's mapNode would loop.
      super.mapNode(unwrapSelectable(sel), node);
   }

   // Add the generated sources of the given kind below parentNode
   private void addSourcesOfKind(CountingNode parentNode, ui.data.design.SourceFile src,
      String sourceType, boolean addToLibrary)
   {
      ui.data.design.DesignIterator nestedSources = src.
         getCompositeFile().createGUIGeneratedBySrcIter(sourceType);
      CountingNode currentNode = parentNode;
      for (ui.data.design.SourceFile nestedSrc : (Iterable<ui.data.design.SourceFile>)nestedSources)
      {
         if ((!getFileSet().isFlat()) || (nestedSrc.getFileType().isShownInFlatView() ||
            dai.HDDAUtils_isRtlFile(ui.data.design.SourceFile.
            getCPtr(nestedSrc))))
         {
            currentNode = addChildItem(currentNode, addToLibrary, parentNode, nestedSrc,
               sourceType);
         }
      }
   }

   /**
    * Invisible files leave the tree unchanged and return the incoming node. With addToLibrary set,
    * the target becomes a kind group under parentNode, then a library group where relevant.
    * Composite children recurse into their own generated sources. The node the child was added to
    * is returned.
    */
   protected CountingNode addChildItem(CountingNode node,
      boolean addToLibrary, CountingNode parentNode, ui.data.design.SourceFile nestedSrc,
      String sourceType)
   {
      if (!nestedSrc.getAttrs().isVisible())
         return node;

      if (addToLibrary)
      {
         node = getKindGroup(parentNode, nestedSrc.getFileType(), true);
         if (nestedSrc.getFileType().isLibAttrRelevant())
            node = getOrCreateNamedGroup(node, nestedSrc.getLibrary());
      }

      CountingNode vChildNode;
      if (nestedSrc.isComposite())
      {
         if (nestedSrc.getFileType().isIp())
            vChildNode = new GeneratedStaleDesignNode(nestedSrc);
         else
            vChildNode = new DesignItemNode(nestedSrc);
         addSourcesOfKind(vChildNode, nestedSrc, sourceType,
            addToLibrary);
      }
      else
      {
         vChildNode = new FixedCountNode(nestedSrc);
      }

      addNode(nestedSrc, vChildNode);
      node.add(vChildNode);
      return node;
   }

   // Create/return node for given file set.
   protected CountedDesignNode createFileSetNode(FolderNode parentNode,
      ui.data.design.DesignGroup set)
   {
      // parentNode is not used here; the node stays detached until attachFileSetNode maps and
      // inserts it.
      return new CountedDesignNode(set);
   }

   protected CountingNode getGlobalIncludeGroup(CountingNode parent)
   {
      CountingNode child = findChildByName(parent, GLOBAL_INCLUDE_LABEL);
      if (child == null)
      {
         SelectableGroup globalIncludePath =
            new SelectableGroup(ui.data.ObjectType.NONE, GLOBAL_INCLUDE_LABEL,
               ui.resource.PAResourceEtoH.FileSetTreeModel_GLOBAL_INCLUDE);
         child = new CountingNode(globalIncludePath);
         addNode(globalIncludePath, child);
         // findInsertIndex starts past this slot whenever a Global Include group exists, so kind
         // groups never move ahead of it.
         parent.insert(child, 0); // Insert before all other file nodes
      }
      return child;
   }

   protected CountingNode getDisabledGroup(CountingNode parent)
   {
      CountingNode child = findChildByName(parent, DISABLED_SOURCES_LABEL);
      if (child == null)
      {
         SelectableGroup disabledSources =
            new SelectableGroup(ui.data.ObjectType.NONE, DISABLED_SOURCES_LABEL,
               ui.resource.PAResourceEtoH.FileSetTreeModel_DISABLED_SOURCES);
         child = new CountingNode(disabledSources);
         addNode(disabledSources, child);
         parent.add(child);
      }
      return child;
   }

   protected ItemNode getKindGroup(CountingNode fileSetNode,
      ui.data.design.SrcFileType srcType,
      boolean createNewGroup)
   {
      return getOrCreateGroup(fileSetNode, srcType, srcType.toString(), createNewGroup);
   }

   /**
    * An existing child with this label is returned whatever createNewGroup says, and it must be an
    * ItemNode. New groups are sorted by file type when createNewGroup is true and appended
    * otherwise.
    */
   protected ItemNode getOrCreateGroup(CountingNode fileSetNode,
      ui.data.design.SrcFileType srcType, String group, boolean createNewGroup)
   {
      CountingNode child = findChildByName(fileSetNode, group);
      if (child == null)
      {
         SelectableGroup groupSelectable = new SelectableGroup(ui.data.ObjectType.NONE, group, (ui.frmwork.resource.HResource)null);
         child = new ItemNode(groupSelectable, srcType);
         addNode(groupSelectable, child);
         // sorted by file type
         if (createNewGroup)
            fileSetNode.insert(child, findInsertIndex(fileSetNode, srcType));
         else
            fileSetNode.add(child);
      }
      return (ItemNode)child;
   }

   /**
    * Looked up by the library string itself, so each library gets one TextNode per parent,
    * appended in first-seen order.
    */
   protected TextNode getOrCreateNamedGroup(CountingNode fileSetNode, String library)
   {
      CountingNode child = findChildByName(fileSetNode, library);
      if (child == null)
      {
         SelectableGroup group = new SelectableGroup(ui.data.ObjectType.NONE, library, (ui.frmwork.resource.HResource)null);
         child = new TextNode(group, library);
         addNode(group, child);
         fileSetNode.add(child);
      }

      return (TextNode)child;
   }

   protected CountingNode getOrCreateFolder(CountingNode fileSetNode, String folder)
   {
      CountingNode child = findChildByName(fileSetNode, folder);
      if (child == null)
      {
         SelectableGroup group = new SelectableGroup(ui.data.ObjectType.NONE, folder, (ui.frmwork.resource.HResource)null);
         child = new CountingNode(group);
         addNode(group, child);
         fileSetNode.add(child);
      }
      return child;
   }

   protected CountingNode getUnreferencedGroup(CountingNode parent)
   {
      CountingNode child = findChildByName(parent, UNREFERENCED_LABEL);
      if (child == null)
      {
         SelectableGroup unreferenced =
            new SelectableGroup(ui.data.ObjectType.NONE, UNREFERENCED_LABEL,
               ui.resource.PAResourceEtoH.FileSetTreeModel_UNREFERENCED);
         child = new CountingNode(unreferenced);
         addNode(unreferenced, child);
         // Registering the parent makes addItemNode insert later items above this group;
         // unmapNodes removes the registration.
         unreferencedParents.add(parent);
         parent.add(child);
      }
      return child;
   }

   public synchronized CountingNode getFileSetNode(ui.data.Selectable sel)
   {
      // No unwrapping here; getFirstNodeFor unwraps before delegating.
      return (CountingNode)super.getFirstNodeFor(sel);
   }

   @Override
   public synchronized ArrayList getNodeList(ui.data.Selectable sel)
   {
      return super.getNodeList(sel);
   }

   /**
    * Starts at 1 when Global Include exists and counts ItemNode children until one with an ordinal
    * ≥ srcType. For [Global Include, kind 1, kind 3] and srcType 2: index starts at 1, kind 1
    * makes it 2, kind 3 stops the scan, giving 2. Non-ItemNode children are skipped and not
    * counted.
    */
   private int findInsertIndex(CountingNode parent,
      ui.data.design.SrcFileType srcType)
   {
      int index = 0;

      boolean hasGI = findChildByName(parent, GLOBAL_INCLUDE_LABEL) != null;
      if (hasGI)
         index = 1;

      parent.getChildCount();
      for (Enumeration enumeration = parent.children(); enumeration.hasMoreElements(); )
      {
         DefaultMutableTreeNode child = (DefaultMutableTreeNode)enumeration.nextElement();
         if (!(child instanceof ItemNode))
            continue;

         if (((ItemNode)child).getItem().ordinal() >= srcType.ordinal())
            break;

         index++;
      }
      return index;
   }

   /**
    * Compares name with each child's toString and returns the first match, or null. name must not
    * be null, and a matching child must be a CountingNode.
    */
   protected CountingNode findChildByName(DefaultMutableTreeNode parent, String name)
   {
      CountingNode child = null;
      for (Enumeration enumeration = parent.children(); enumeration.hasMoreElements(); )
      {
         DefaultMutableTreeNode node = (DefaultMutableTreeNode)enumeration.nextElement();
         if (name.equals(node.toString()))
         {
            child = (CountingNode)node;
            break;
         }
      }

      return child;
   }

   /**
    * Gives one selectable per node mapped to src; src is used as the key without unwrapping.
    */
   public ArrayList getSelectablesOf(ui.data.design.SourceFile src)
   {
      ArrayList selectables = new ArrayList();
      for (CountingNode fileNode1: (ArrayList<CountingNode>)(ArrayList)getNodesFor(src))
         selectables.add(fileNode1.getSelectable());
      return selectables;
   }

   private boolean isUnreferenced(CountingNode parent)
   {
      return unreferencedParents.contains(parent);
   }

   protected boolean hasMultipleTopLevel()
   {
      // Stops at the second design sources set found; zero or one such set returns false.
      boolean hasOne = false;
      for (ui.data.design.DesignGroup set : (Iterable<ui.data.design.DesignGroup>)design.getFileSets())
      {
         if (set.getFileSetType().equals(ui.data.design.FileSet.getDesignSourcesType()))
         {
            if (hasOne)
               return true;
            hasOne = true;
         }
      }
      return false;
   }

   /**
    * This predicate and the three after it pick which set kinds get their own branch in
    * buildFileSet; subclasses can override them to change that.
    */
   protected boolean isListedKind(ui.data.design.DesignGroup set)
   {
      return set.getFileSetType().isConstraints();
   }

   protected boolean isCompileKind(ui.data.design.DesignGroup set)
   {
      return set.getFileSetType().isUtilitySources();
   }

   protected boolean isSimulationKind(ui.data.design.DesignGroup set)
   {
      return set.getFileSetType().isSimulationSources();
   }

   protected boolean isPinnedKind(ui.data.design.DesignGroup set)
   {
      return set.getFileSetType().isBlockSources();
   }

   /**
    * If parsing the hardware design file at its absolute path fails, the node gets no children.
    */
   private void addLabtoolsEntries(CountingNode parentNode, ui.data.design.SourceFile src)
   {
      // add all labtools fileset nodes
      ui.data.labtools.HwDef labtoolsFileSet = new ui.data.labtools.HwDef();
      if (labtoolsFileSet.parseHwDesignFile(src.getFile().getAbsolutePath()))
      {
         for (ui.data.labtools.HwFile hwDef : (ArrayList<ui.data.labtools.HwFile>)labtoolsFileSet.getFiles())
         {
            parentNode.add(new LabToolsNode(hwDef, (ui.frmwork.resource.HResource)null));
         }
      }
   }

   /**
    * Simulation sets in hierarchy or flat views share one "Simulation Sources" folder; other types
    * use the type's text. Missing mode adds a prefix, for example "Missing Simulation Sources",
    * but standalone lab mode replaces the name with "Lab Edition Sources". A new folder is
    * returned detached.
    */
   protected FolderNode getSourceRoot(ui.data.design.FileSet setType)
   {
      String missingFolder = isMissingMode() ? "Missing " : "";
      String foldername = setType.isSimulationSources() &&
         (getFileSet().isHierarchy() || getFileSet().isFlat()) ? missingFolder + "Simulation Sources" :
         missingFolder + setType.toString();
      if (ui.utils.HSystem.isLabtoolsStandaloneMode())
         foldername = "Lab Edition Sources";
      CountingNode rootFolder =
         findChildByName(getRootNode2(), foldername);
      if (rootFolder == null)
      {
         rootFolder = new FolderNode(new SelectableGroup(ui.data.ObjectType.NONE,
            foldername, (ui.frmwork.resource.HResource)null), setType);
      }
      return (FolderNode)rootFolder;
   }

   /**
    * Both collections are set to null, so the model must not be cleared, rebuilt or given
    * Unreferenced groups after cleanup.
    */
   @Override
   public synchronized void cleanup()
   {
      trackedSelectables.clear();
      trackedSelectables = null;
      unreferencedParents.clear();
      unreferencedParents = null;
      currentNode = null;
      super.cleanup();
   }

   // labels shown in the sources views
   private void declareLabelStrings()
   {
      String _hierarchy = "Hierarchy";
      String _classic = "IP Sources";
      String _libraries = "Libraries";
      String _utilities = "Compile Order";
      String _globalInclude = GLOBAL_INCLUDE_LABEL;
      String _disabledSources = DISABLED_SOURCES_LABEL;
      String _unreferenced = UNREFERENCED_LABEL;
      String _nonModuleFiles = NON_MODULE_FILES_LABEL;
      String _syntaxErrors = SYNTAX_ERROR_FILES_LABEL;
      String _partitions = "Partition Definitions";
   }

   /**
    * Unwraps first so a DesignFileObject finds the node stored under its graph object.
    */
   @Override
   public ui.utils.swing.tree.CheckTreeNode getFirstNodeFor(ui.data.Selectable sel)
   {
     return getFileSetNode(unwrapSelectable(sel));
   }
   /**
    * Base class mappings pass through addNode and are unwrapped. addNode calls super.mapNode
    * directly, so this does not recurse.
    */
   @Override
   protected void mapNode(ui.data.Selectable sel, ui.utils.swing.tree.CheckTreeNode node)
   {
     addNode(sel, (CountingNode)node);
   }
   @Override
   public ui.utils.swing.tree.CheckTreeNode getRootNode()
   {
     return getRootNode2();
   }

   /**
    * Returns the same CountingNode as getRootNode, so the JTree and this class share one root.
    */
   @Override
   public Object getRoot()
   {
     return getRootNode2();
   }
}
