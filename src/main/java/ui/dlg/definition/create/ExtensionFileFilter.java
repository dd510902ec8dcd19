/*
 * File filter that accepts a file unless its extension, as given by HFileUtils.getExtension, is in
 * the packager preferences' excluded set, which is read again on every call.
 */
package ui.dlg.definition.create;

import java.io.File;
import java.io.FileFilter;

import ui.dlg.definition.base.PackagerPreferences;
import ui.utils.file.HFileUtils;

class ExtensionFileFilter implements FileFilter
{
  final AddIPFilesDialog owner;

  ExtensionFileFilter(final AddIPFilesDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean accept(final File file)
  {
    return !PackagerPreferences.getExcludedExtensions().contains(HFileUtils.getExtension(file));
  }
}
