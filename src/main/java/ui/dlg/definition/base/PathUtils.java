package ui.dlg.definition.base;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ui.utils.file.HFileUtils;

/**
 * General manipulation of directory paths.
 *
 */
public class PathUtils {

    /**
     * Returns the components from leaf to root, an empty list for null, and null on IOException.
     */
    private static List getPathComponents(File file){
        List components = new ArrayList();
        if (file == null)
            return components;
        try {
            file = file.getCanonicalFile();
            while (file != null) {
                String name = file.getName();
                // This condition handles the case of "C:" "C:\", "/" and similar paths in Windows and Linux
                // Since any of such paths, located at the end of the path being processed here, consists of just a single 
                // entry anyway, for the sake of processing this method is suitable enough. It is also needed for algorithm
                // to work with Windows absolute paths where absolute path may well start with a disk designator.
                if (name.isEmpty()) {
                    int pathLength = file.getPath().length();
                    // A root such as "C:\" becomes "C:"; a bare "/" has length 1 and is skipped.
                    if (pathLength > 1 && file.getPath().charAt(pathLength - 1) == File.separatorChar) {
                        String entry = file.getPath().substring(0, pathLength - 1);
                        components.add(entry);
                    }
                } else {
                    components.add(name);
                }
                file = file.getParentFile();
            }
        }catch(IOException ioe){
            ioe.printStackTrace();
            components = null;                    
        }
        return components;
    }
    
    private static String buildRelativeComponents(List baseComp, List targetComps) {
        String relativePath = "";
        int baseIndex = baseComp.size()-1;
        int targetIndex = targetComps.size()-1;     
        // STEP 1: Top-down traverse paths while entries are equals
        for (; baseIndex >= 0 && targetIndex >= 0 && baseComp.get(baseIndex).equals(targetComps.get(targetIndex)); 
               targetIndex--, baseIndex--);
        boolean addSep = false;
        // STEP 2: Add ".." to relative path for every remaining entry in base list
        for (; baseIndex >= 0; baseIndex--) {
            if (addSep) {
                relativePath += HFileUtils.LINUX_FILE_SEPARATOR_STR;
            }
            relativePath += "..";
            addSep = true;
        }
        // STEP 3: Add remaining entries from target list to relative path
        for (; targetIndex >= 1 ; targetIndex--) {
            if (addSep) {
                relativePath += HFileUtils.LINUX_FILE_SEPARATOR_STR;
            }
            relativePath += targetComps.get(targetIndex);
            addSep = true;
        }
        if (targetIndex >= 0) {
            if (addSep) 
                relativePath += HFileUtils.LINUX_FILE_SEPARATOR_STR;
            relativePath += targetComps.get(targetIndex);
        }
        
        return relativePath;
    }
    
    public static String relativePath(File base, File target){

        String relPath;
        // If the target path exists when appended to base, the target
        // is used as it is.
        if (!base.exists() || !target.exists())
            relPath = target.toString();
        else if ((new File(base,target.getPath())).exists()) 
            relPath = target.toString();
        else 
            relPath = buildRelativeComponents(getPathComponents(base), getPathComponents(target));
        
        return relPath.replaceAll("\\\\","/");
    }
    
    
    
    /**
     * The method returns the common path prefix of two given paths. 
     * The path separator used is always the Unix path separator '/'.
     * @param file1 the first path
     * @param file2 the second path
     * @return the common path prefix or empty string &quot;&quot;
     */
    public static String commonPathPrefix(File file1, File file2) {
        String prefix = "";
        // A null from getPathComponents would throw here.
        List compL1 = getPathComponents(file1);
        List compL2 = getPathComponents(file2);


        //----------------------------------------
        // Generate the prefix by traversing the lists of components
        // in reverse order.
        int index1 = compL1.size()-1;
        int index2 = compL2.size()-1;
        // Example: /a/b/c and /a/b/d give "a/b", without a leading slash.
        while (index1 >=0 && index2 >= 0 
                && compL1.get(index1).equals(compL2.get(index2))){
            if (prefix.isEmpty())
                prefix = (String) compL1.get(index1);
            else 
                prefix = prefix + "/" + compL1.get(index1);
            index1--;
            index2--;
        }
        return prefix;
    }
    

}
