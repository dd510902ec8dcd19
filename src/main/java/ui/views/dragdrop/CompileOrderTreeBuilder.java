/*
 * Builds the compile-order tree of a design component on top of the inherited FileSetTreeModel,
 * whose design, m_project and node helpers it uses. addFileSetNodes first decides from the build
 * stage and the component's file-set kind whether the component is shown at all. It then fills the
 * source root folder for that file-set type along one of three paths: the stage's full compile
 * order for design sources, a cached model or two source lists for simulation sets, or the
 * component's own sources plus an optional folder in stage order. updateFileSet clears that root
 * folder, reruns addFileSetNodes and wraps the rebuild in a before and an after event.
 */
package ui.views.dragdrop;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.common.SelectableGroup;
import ui.data.design.BuildStage;
import ui.data.design.DesignDebug;
import ui.data.design.DesignFactory;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIterator;
import ui.data.design.FileSet;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileList;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resource.HResource;
import ui.project.Project;
import ui.project.ProjectUpdateMode;
import ui.utils.HSystem;
import ui.views.hierarchy.nodes.CountedDesignNode;
import ui.views.hierarchy.nodes.CountingNode;
import ui.views.hierarchy.nodes.FolderNode;

public class CompileOrderTreeBuilder extends FileSetTreeModel {

	/**
	 * Label of the folder that enabled core sources are moved into by addSourceList.
	 */
	private static final String CORES_LABEL = "Cores";

	/** The project settings read for the current build. */
	private ProjectSettings buildSettings;

	public CompileOrderTreeBuilder(final Project project) {
		super(project);
	}

	/**
	 * Returns the kind for this model
	 */
	@Override
	public ModelKind getFileSet() {
		return ModelKind.COMPILE_ORDER;
	}

	/**
	 * Builds the data tree for a given module instance
	 */
	@Override
	protected void addFileSetNodes(final DesignGroup component) {
		// All four kind flags are read before the stage checks, because every later branch depends
		// on them.
		final boolean flat = isFlatComponent(component);
		final boolean clear = isSimulationKind(component);
		final boolean full = isFullModel(component);
		final boolean folder = hasFileSetFolder(component);
		buildSettings = readBuildSettings();
		final BuildStage buildStage = design.getMode();
		// Simulation components are shown only in the SIMULATION stage, and every other component
		// only outside it: for example, a simulation set while the stage is SYNTHESIS returns here
		// with the tree left untouched.
		if ((buildStage.equals(BuildStage.SIMULATION) && !clear) ||
				(!buildStage.equals(BuildStage.SIMULATION) && clear)) {
			return;
		}
		// Design sources are listed only for the top design unit; any other design component adds
		// nothing.
		if (full && !isTopLevel(component)) {
			return;
		}
		// A simulation set is built only when it is the project's active simulation-set design.
		if (clear && !isRootOfLibrary(component)) {
			return;
		}
		if (flat && !component.equals(getCurrentComponent())) {
			// skip non-current flat components
			return;
		}
		if (DesignDebug.isDebugEnabled()) {
			HSystem.out("build begin " + getFileSet().getName() + " (flat model) " + component.getName() + " thread = " + Thread.currentThread().getName());
		}
		// Every node built below hangs under the root folder for the component's file-set type.
		final FolderNode parentNode = getSourceRoot(component.getFileSetType());
		CountedDesignNode fileSetNode = null;
		// The top file is passed down so the entry for it can be marked as current.
		final SourceFile currentSource = design.getTopFileOf(component);
		if (folder) {
			// reuse the existing component node, or create a new one
			CountingNode node = findChildByName(parentNode, component.getName());
			if (node != null) {
				fileSetNode = (CountedDesignNode) node;
				// The reused node is emptied first, so a rebuild does not list the same sources
				// twice.
				fileSetNode.removeAllChildren();
			} else {
				fileSetNode = createFileSetNode(parentNode, component);
			}
		}
		if (full) {
			addSourcesForStage(component, buildStage, parentNode);
		} else if (clear) {
			addComponentSources(component, parentNode, currentSource);
		} else {

			// Sources go under the component's own node when one exists, otherwise straight under
			// the root folder.
			final CountingNode targetNode = (fileSetNode != null) ? fileSetNode : parentNode;
			addSourceList(component.getSourceFiles(), targetNode, currentSource);
			if (folder) {
				final FileSet fileSet = component.getFileSetType();
				// The group has no resource and only carries the file-set name, so that the extra
				// folder has a selectable to register.
				final SelectableGroup group = new SelectableGroup(ObjectType.NONE, fileSet.toString(), (HResource) null);
				final FolderNode node = new FolderNode(group, fileSet);
				addSourcesForStage(component, buildStage, node);
				// if there are no children, don't install the container node 
				if (node.getChildCount() > 0) {
					targetNode.add(node);
					// The folder is registered with the model only after it has been attached, so
					// an empty folder is never added or registered.
					addNode(group, node);
				}
			}
		}
		// Called on every path that gets this far, including when fileSetNode is still null
		// because the file set has no folder.
		attachFileSetNode(component, parentNode, fileSetNode);
		if (DesignDebug.isDebugEnabled()) {
			HSystem.out("build end " + getFileSet().getName() + " (flat model) " + component.getName() + " thread = " + Thread.currentThread().getName());
		}
	}

	/**
	 * Fills the tree for a simulation set, using the cached compile order when it is available and
	 * otherwise two plain source lists. File-set types that do not use a source set add nothing.
	 */
	private void addComponentSources(final DesignGroup component, final CountingNode targetNode, final SourceFile currentSource) {
		if (!component.getFileSetType().usesSourceSet()) {
			return;
		}
		boolean found = false;
		// The cached model is tried only when the design keeps cached models and the project's
		// source management mode is ALL. Design data is synced first so that getGraph reads the
		// current state.
		if (design.usesCachedModels() && m_project.getSourceMgmtMode().equals(ProjectUpdateMode.ALL)) {
			found = true;
			// look for cached model
			m_project.syncDesignData();
			final DesignFactory model = design.getGraph(component);
			if (model != null) {
				addSourceList(model.getCompileOrder(), targetNode, currentSource);
			} else {
				// No graph exists for this component, so control falls through to the plain source
				// lists below.
				found = false;
			}
		}
		if (!found) {
			// the source set for the current component always preceeds the set from a non-current component.
			addSourceList(getCurrentComponent().getSourceFiles(), targetNode, currentSource);
			addSourceList(component.getSourceFiles(), targetNode, currentSource);
		}
	}

	/**
	 * Lists the sources that design.collectSources returns for the given stage, in that order,
	 * marking the component's main file as current. Nothing is added when there is no active
	 * component.
	 */
	private void addSourcesForStage(final DesignGroup component, final BuildStage stage, final CountingNode targetNode) {
		final SourceFile currentSource = component.getMainFile();
		final SrcFileList list = new SrcFileList();
		final DesignGroup currentComponent = getCurrentComponent();
		// nothing to build without a current component
		if (currentComponent == null) {
			return;
		}
		boolean useModel = true;
		final boolean useSynModel = false;
		if (stage.equals(BuildStage.SYNTHESIS)) {
			// For synthesis the composite model is used unless the project setting to retain the
			// composite file for synthesis is true. The setting is read fresh on every call.
			useModel = !ProjectSettings.getInstance().getBoolValue("project.compositeFile.retainForSynth");
		}
		design.collectSources(list, stage, currentComponent, component, useModel, useSynModel);
		final Iterator iter = list.iterator();
		// once an unsupported file is found, the following files go to its group node
		CountingNode currentNode = targetNode;
		while (iter.hasNext()) {
			final SourceFile source = (SourceFile) iter.next();
			// Sources that isDisplayable rejects are skipped and do not affect which node later
			// files go under.
			if (!isDisplayable(source)) {
				continue;
			}
			final boolean isCurrent = (currentSource != null) ? currentSource.equals(source) : false;
			// currentNode is never reset, so everything after the first unknown-type file also
			// goes under its group. For example, with [a.v, x.unk, b.v], a.v lands under
			// targetNode, while x.unk and b.v land under the "Unsupported Constraints" group.
			if (source.getFileType().isUnknown()) {
				currentNode = getOrCreateGroup(currentNode, source.getFileType(), "Unsupported Constraints", false);
			}
			addItemNode(currentNode, source, isCurrent, false);
		}
	}

	/**
	 * Adds each displayable source from any iterable of SourceFile objects. Unlike
	 * addSourcesForStage, the target node is chosen again for every file, so a core file moves
	 * only itself into the Cores folder.
	 */
	private void addSourceList(final java.lang.Iterable srcIterator, final CountingNode targetNode, final SourceFile currentSource) {
		final Iterator iter = srcIterator.iterator();
		CountingNode currentNode;
		while (iter.hasNext()) {
			final SourceFile source = (SourceFile) iter.next();
			if (!isDisplayable(source)) {
				continue;
			}
			final boolean isCurrent = (currentSource != null) ? currentSource.equals(source) : false;
			currentNode = targetNode;
			// enabled core sources go under the cores node
			if (source.getAttrs().isCore() && source.isEnabled()) {
				currentNode = getCoresNode(currentNode);
			}
			if (source.getFileType().isConstraints() && source.getFileSet().getFileSetType().isBlockSources()) {
				// constraints of composite groups are not listed
			} else {
				addItemNode(currentNode, source, false, isCurrent);
			}
		}
	}

	/**
	 * Can return null; addSourcesForStage checks for that before collecting sources.
	 */
	private DesignGroup getCurrentComponent() {
		return design.getActiveGroup();
	}

	private boolean isTopLevel(final DesignGroup component) {
		return component.equals(design.getTopDesignUnit());
	}

	private boolean isRootOfLibrary(final DesignGroup component) {
		return component.equals(m_project.getActiveSimSetDesign());
	}

	private boolean isFlatComponent(final DesignGroup component) {
		return component.getFileSetType().isFlatModel();
	}

	/** Design sources are shown in the full compile order of the build stage. */
	private boolean isFullModel(final DesignGroup component) {
		return component.getFileSetType().isDesignSources();
	}

	/** The file sets that get their own branch node, as in the library view. */
	private boolean hasFileSetFolder(final DesignGroup component) {
		// True when any one of these kind checks holds.
		return isSimulationKind(component) || hasMultipleTopLevel() || isListedKind(component)
				|| isPinnedKind(component) || isCompileKind(component);
	}

	private ProjectSettings readBuildSettings() {
		return ProjectSettings.getInstance();
	}

	/** The group node that holds the enabled core sources under the given node. */
	private CountingNode getCoresNode(final CountingNode parent) {
		// getOrCreateFolder reuses an existing Cores folder under parent, so repeated core files
		// share one node.
		return getOrCreateFolder(parent, CORES_LABEL);
	}

	@Override
	public void updateFileSet(final DesignGroup component) {
		// A component that is not the top design unit is rebuilt only when its file-set type asks
		// to be rebuilt on update.
		if (!isTopLevel(component)) {
			if (!component.getFileSetType().isRebuiltOnUpdate()) {
				return;
			}
		}
		// The same event object is fired before and after the rebuild, so listeners can pair the
		// two notifications.
		final FrameworkEvent event = new FrameworkEvent(221, m_project, getFileSet());
		event.setBefore();
		m_project.fireEvent(event);
		final FolderNode node = getSourceRoot(component.getFileSetType());
		if (node != null) {
			// Each child's selectable, and then the root folder's own selectable, goes through
			// unmapNodes before the children are removed.
			for (final Enumeration enum2 = node.children(); enum2.hasMoreElements();) {
				final Selectable selectable = (Selectable) ((DefaultMutableTreeNode) enum2.nextElement()).getUserObject();
				unmapNodes(selectable, false);
			}
			unmapNodes(node.getSelectable(), false);
			node.removeAllChildren();
		}
		// Rebuilds through the same filters as a first build, so the folder can stay empty if the
		// component no longer qualifies.
		addFileSetNodes(component);
		nodeStructureChanged(node);
		event.setAfter();
		m_project.fireEvent(event);
	}
}
