/*
 * Orders constraint files by extension alone: files with any other extension come first, then ucf,
 * then xcf, then ncf, and files in the same group compare equal. Matching is case-sensitive, so
 * 'A.UCF' falls into the first group.
 */
package ui.dlg.constraints2;

import java.io.File;
import java.util.Comparator;

import ui.utils.file.HFileUtils;

class ConstraintFileComparator implements Comparator<File> {
   public int compare(File file1, File file2) {
      String ext1 = HFileUtils.getExtension(file1);
      String ext2 = HFileUtils.getExtension(file2);

      // For example, a.xcf compared with b.ucf yields 1, and compared with c.ncf yields -1.
      switch (ext1) {
         case "ucf":
            if ("ncf".equals(ext2) || "xcf".equals(ext2)) {
               return -1;
            } else if ("ucf".equals(ext2)) {
               return 0;
            } else {
               return 1;
            }

         case "xcf":
            if ("ncf".equals(ext2)) {
               return -1;
            } else if ("xcf".equals(ext2)) {
               return 0;
            } else {
               return 1;
            }

         case "ncf":
            if ("ncf".equals(ext2)) {
               return 0;
            } else {
               return 1;
            }

         default:
            if ("ncf".equals(ext2) || "xcf".equals(ext2) || "ucf".equals(ext2)) {
               return -1;
            } else {
               return 0;
            }
      }
   }
}
