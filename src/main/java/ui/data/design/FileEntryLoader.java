package ui.data.design;

import com.jidesoft.tree.SortableTreeModel;

import java.util.ArrayList;
import java.util.HashMap;

import ui.utils.file.HFileUtils;
import ui.views.dragdrop.FileSetTreeModel;
import ui.views.dragdrop.ModelKind;

/**
 * A Runnable to load the {@link SourceFile} for one path of a
 * fileset. It will add the result to an ArrayList, which the consumer must
 * provide.
 *
 */
class FileEntryLoader implements Runnable {
  final DesignIndex owner;

  final DesignGroup fileSet;
  final String path;
  final ArrayList results;

  /**
   * Create a new instance of FileEntryLoader for the given path. The tree will only be consulted if the value is not present.
   *
   * @param fileSet
   *        the fileset to find the source file for
   * @param path
   *        the path within this fileset
   * @param results
   *        the list to place the SourceFile answer into
   */
  FileEntryLoader(final DesignIndex owner, final DesignGroup fileSet, final String path, final ArrayList results) {
    this.owner = owner;
    this.fileSet = fileSet;
    this.path = path;
    this.results = results;
  }

  /**
   * Computes the SourceFile for the given path. When finished, it will
   * store the result in the cache for subsequent requests.
   */
  @Override
  public void run() {
    // A key cached with a null value counts as answered: the library models and the fileset
    // default are not asked again.
    SourceFile answer = null;

    // First get the fileset specific map
    if (this.owner.fileCache.get(this.fileSet) == null) {
      // One map per fileset, created lazily with room for many paths.
      this.owner.fileCache.put(this.fileSet, new HashMap<>(1000));
    }

    @SuppressWarnings("unchecked")
    final HashMap<String, SourceFile> map = (HashMap<String, SourceFile>) this.owner.fileCache.get(this.fileSet);

    // Keys are OS-independent paths, so the same file written with different separators shares one
    // entry.
    final String key = HFileUtils.getOSIndependentPath(this.path);
    final boolean hasKey = map.containsKey(key);
    answer = map.get(key);

    // If no results, then ask the library tree models
    if ((answer == null) && !hasKey && this.owner.treeModels.containsKey(ModelKind.LIBRARY)) {
      // Library models are asked in list order; the first non-null answer wins.
      final ArrayList participatingSubDesigns = (ArrayList) this.owner.treeModels.get(ModelKind.LIBRARY);

      for (final Object element : participatingSubDesigns) {
        final SortableTreeModel stModel = (SortableTreeModel) element;

        // find the FileSetTreeModel behind this model and ask it for the fileset's path
        final FileSetTreeModel model = this.owner.getBaseModel(stModel);
        if (model != null) {
          answer = model.findItem(this.fileSet, key);
          if (answer != null) {
            break;
          }
        }
      }
    }

    // If there are still no results, then use the default
    if (!hasKey && (answer == null)) {
      // The fileset default is asked with the original path, not the normalized key.
      answer = this.fileSet.findFile(this.path);
    }

    // The answer is cached even when null, and appended to results on every call, so results grows
    // by exactly one per run.
    map.put(key, answer);
    this.results.add(answer);
  }
}
