/*
 * Lists a directory on an HSwingWorker for path completion: construct returns the names
 * PrefixFilter accepts, with "/" added to subdirectories, or null when none match, and finished
 * releases the panel's single worker slot.
 */
package ui.frmwork;

import java.io.File;

class DirectoryListingWorker extends HSwingWorker
{

   final String directory;
   final String prefix;
   final CommandHints owner;

   DirectoryListingWorker(CommandHints owner, String name, String directory, String prefix)
   {
      super(name);
      this.owner = owner;
      this.directory = directory;
      this.prefix = prefix;
   }

   @Override
   public Object construct()
   {
      File dir = new File(directory);
      String result[] = dir.list(new PrefixFilter(this));
      if (result == null || result.length == 0)
         return null;
      String files[] = new String[result.length];
      for (int i = 0; i < result.length; ++i)
      {
         // The added "/" lets acceptHint reopen hints inside that folder.
         if (new File(directory + "/" + result[i]).isDirectory())
            files[i] = result[i] + "/";
         else
            files[i] = result[i];
      }

      return files;
   }

   @Override
   public void finished()
   {
      // Clear the worker field so that the next listing can start
      owner.owner.worker = null;
   }
}
