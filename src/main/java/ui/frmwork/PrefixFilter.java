/*
 * Filename filter for DirectoryListingWorker: rejects empty and dot-prefixed names and, when the
 * worker's prefix is non-null, keeps only names that start with it, ignoring case.
 */
package ui.frmwork;

import java.io.File;
import java.io.FilenameFilter;

class PrefixFilter implements FilenameFilter
{
   final DirectoryListingWorker worker;

   PrefixFilter(DirectoryListingWorker worker)
   {
      this.worker =worker;
   }

   public boolean accept(File dir, String name)
   {
      if (name == null || name.isEmpty())
         return false;
      if (name.startsWith("."))
         return false;
      else
         return worker.prefix == null ? true : name.toLowerCase().startsWith(worker.prefix.toLowerCase());
   }
}
