/*
 * Accepts file names that end with the given extension, ignoring case. Only the suffix is checked,
 * so "csv" accepts both "a.CSV" and "datacsv".
 */
package ui.dlg.signalprops;

import java.io.File;
import java.io.FilenameFilter;

class ExtensionFilter implements FilenameFilter {
  
  ExtensionFilter(ImportIoPortsDialog dialog, String filter) {
    this.dialog = dialog;
    extension = filter;
  }
  
  /*
   * (non-Javadoc)
   * @see java.io.FilenameFilter#accept(java.io.File, java.lang.String)
   */
  @Override
  public boolean accept(File dir, String name) {
    return name.toLowerCase().endsWith(extension.toLowerCase());
  }
  
  final String extension;
  final ImportIoPortsDialog dialog;
}
