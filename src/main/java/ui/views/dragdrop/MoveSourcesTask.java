package ui.views.dragdrop;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ui.cmd.DesignCommands;
import ui.cmd.ProjectCommands;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.frmwork.Task;
import ui.project.ProjectUpdateMode;
import ui.utils.debug.HDebugUtils;

/**
 * Task that moves or copies dragged sources into the drop target category, then reorders them,
 * updates their library path and restores the selection.
 */
class MoveSourcesTask implements Task {
	final boolean copyOnly, skipRefresh;
	final TreeTransferHandler dragState;

	MoveSourcesTask(TreeTransferHandler dragState, boolean copyOnly,
			boolean skipRefresh) {
		this.dragState = dragState;
		this.copyOnly = copyOnly;
		this.skipRefresh = skipRefresh;
	}

	@Override
	public boolean canCancelTask() {
		// Once started, the task always runs to completion.
		return false;
	}

	@Override
	public void endTask(int state) {

	}

	@Override
	public String getTaskInitialMessage() {
		return "Moving sources ...";
	}

	@Override
	public String getTaskTitle() {
		return "Move Sources";
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public void runTask() {
		// switch the project to display-only source management before moving
		if (!copyOnly && !skipRefresh
				&& !dragState.m_project.isSourceMgmtDisplayOnly()) {
			ProjectCommands.setSourceMgmtMode(dragState.m_project,
					ProjectUpdateMode.DISPLAY_ONLY);
		}

		// By this point the management mode may already have been switched, even though the move
		// is abandoned here.
		if (dragState.targetCategory == null) {
			HDebugUtils
					.err("Target FileSet is null. Cannot finish Drag-Drop operation.");
			return;
		}

		// divide the items into files to be moved to the targetCategory
		// and removed from their current categories
		final ArrayList remainingSources = new ArrayList(
				dragState.draggedItems.size());
		final ArrayList sourcesToBeAdded = new ArrayList();
		final ArrayList sourceLocalitiesToBeAdded = new ArrayList();
		final HashMap nonLocalSourceGroups = new HashMap();
		final HashMap localSourceGroups = new HashMap();
		ArrayList sourcesToBeSelected = new ArrayList();
		ArrayList sourcesToBeMovedToLibray = new ArrayList();
		for (Iterator it = dragState.draggedItems.iterator(); it.hasNext();) {
			final SourceFile srcFile = (SourceFile) it.next();
			final DesignGroup groupToMove = srcFile.getFileSet();
			assert (groupToMove != null);
			// Items already in the target category are not re-added. They are only reordered
			// together with the newly added ones.
			if (!groupToMove.equals(dragState.targetCategory)) {
				// remember files that will be moved to other category
				final File file = srcFile.getFile();
				sourcesToBeAdded.add(file);

				// remember files that need to be selected after the move
				if (dragState.selectables.remove(srcFile)) {
					sourcesToBeSelected.add(file);
				}

				// remember files with library path changed
				if (dragState.movedItems.remove(srcFile)) {
					sourcesToBeMovedToLibray.add(file);
				}

				final String filePath = srcFile.getFullPath();
				final boolean isLocal = srcFile.isLocal();

				// remember the file locality
				if (isLocal) {
					sourceLocalitiesToBeAdded.add(file);

					// group local files to be removed from each source category
					if (localSourceGroups.containsKey(groupToMove)) {
						((StringVector) localSourceGroups.get(groupToMove))
								.pushBack(filePath);
					} else {
						final StringVector paths = new StringVector();
						paths.pushBack(filePath);
						localSourceGroups.put(groupToMove, paths);
					}
				} else {
					// group nonlocal files to be removed from each source
					// category
					if (nonLocalSourceGroups.containsKey(groupToMove)) {
						((StringVector) nonLocalSourceGroups.get(groupToMove))
								.pushBack(filePath);
					} else {
						final StringVector paths = new StringVector();
						paths.pushBack(filePath);
						nonLocalSourceGroups.put(groupToMove, paths);
					}
				}
			} else {
				// source already in the target category
				remainingSources.add(srcFile);
			}
		}

		// add the sources to the target category
		if (sourcesToBeAdded.size() > 0) {
			// Sources are added to the target before they are removed from their old groups.
			// locationMap and the path lookups depend on the target already holding them.
			DesignCommands.addSource(dragState.m_project,
					dragState.targetCategory, sourcesToBeAdded, false, false);

			// remember the new locations of the added sources
			final HashMap locationMap = new HashMap();
			// locationMap is keyed by the file's old location. A null value means the target
			// category did not report the file, and that entry is ignored later.
			for (Iterator it = sourcesToBeAdded.iterator(); it.hasNext();) {
				final File oldLocation = (File) it.next();
				SourceFile added = dragState.targetCategory
						.findFile(oldLocation);

				locationMap.put(oldLocation, added);
			}

			// import the local sources again and update their target locations
			if (sourceLocalitiesToBeAdded.size() > 0) {
				final HashMap pathMapping = new HashMap();
				for (Iterator it = sourceLocalitiesToBeAdded.iterator(); it
						.hasNext();) {
					final File oldFile = (File) it.next();
					// Paths are captured before the re-import, because importSource may give local
					// files new locations. Afterwards each entry is looked up again by its
					// recorded location and replaces the earlier lookup.
					SourceFile sourceInCategory = (SourceFile) locationMap
							.get(oldFile);
					if (sourceInCategory != null) {
						pathMapping.put(oldFile,
								sourceInCategory.getFullPath());
					}
				}

				DesignCommands.importSource(dragState.m_project,
						dragState.targetCategory, sourceLocalitiesToBeAdded,
						false);
				for (Iterator it = pathMapping.entrySet().iterator(); it
						.hasNext();) {
					final Map.Entry e = (Map.Entry) it.next();
					SourceFile sourceInCategory = dragState.targetCategory
							.findFile(new File((String) e.getValue()));
					locationMap.put((File) e.getKey(), sourceInCategory);
				}
			}

			// remember the list of files to be moved within the same target
			// category
			for (Iterator it = locationMap.values().iterator(); it.hasNext();) {
				final SourceFile newLoc = (SourceFile) it.next();
				if (newLoc != null) {
					remainingSources.add(newLoc);
				}
			}

			// remember the new locations of the sources
			for (Iterator it = sourcesToBeSelected.iterator(); it.hasNext();) {
				final SourceFile newLoc = (SourceFile) locationMap.get(it
						.next());
				if (newLoc != null) {
					dragState.selectables.add(newLoc);
				}
			}
			for (Iterator it = sourcesToBeMovedToLibray.iterator(); it.hasNext();) {
				final SourceFile newLoc = (SourceFile) locationMap.get(it
						.next());
				if (newLoc != null) {
					dragState.movedItems.add(newLoc);
				}
			}
		}

		// remove FileSet groups
		if (nonLocalSourceGroups.size() > 0) {
			for (Iterator it = nonLocalSourceGroups.entrySet().iterator(); it
					.hasNext();) {
				final Map.Entry e = (Map.Entry) it.next();
				final DesignGroup fileSet = (DesignGroup) e.getKey();
				// The last argument is false for non-local groups and true for local ones in the
				// next loop. This keeps the two kinds of removal separate per source group.
				DesignCommands.removeSource(dragState.m_project, fileSet,
						(StringVector) e.getValue(), false);
			}
		}

		// remove LOCAL FileSet groups
		if (localSourceGroups.size() > 0) {
			for (Iterator it = localSourceGroups.entrySet().iterator(); it
					.hasNext();) {
				final Map.Entry e = (Map.Entry) it.next();
				final DesignGroup fileSet = (DesignGroup) e.getKey();

				DesignCommands.removeSource(dragState.m_project, fileSet,
						(StringVector) e.getValue(), true);
			}
		}

		// update library path on the moved items
		final String libPath = dragState.dropParentKey;
		// movedItems holds the SourceFile objects from the target category at this point, so the
		// library path is applied to the moved copies.
		if (libPath != null) {
			DesignCommands.setLibrary(dragState.m_project,
					dragState.movedItems, null, libPath);
		}

		// reorder the sources within the target category
		if (!copyOnly && (dragState.targetItem != null)
				&& (remainingSources.size() > 0)) {
			DesignCommands.moveSources(dragState.m_project,
					dragState.targetCategory,
					remainingSources, dragState.targetItem,
					dragState.dropBefore);
		}

		// restore the selection
		if (dragState.selectables != null) {
			for (Iterator it = dragState.selectables.iterator(); it.hasNext();) {
				dragState.m_selection.addToSelection((Selectable) it.next(), this);
			}
		}
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}
}
