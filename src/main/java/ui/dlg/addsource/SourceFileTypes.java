/*
 * Classifies files for the add-source flow and moves or retypes project source files when their
 * type changes. changeFileType splits the files with needsMove, asks the user, finds a target set
 * through findTargetFileSets (or creates one, or lets the user choose), and queues moveFilesToSet,
 * which adds, retypes, imports and then removes entries through DesignCommands.
 * findFilesInDirectory and both expandDirectories methods turn directories into file lists by
 * walking them with DirectoryScanVisitor, which calls back into isInsideDirectory and isFileOfSet.
 */
package ui.dlg.addsource;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.design.DesignKind;
import ui.data.design.FileSetType;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dialog.FileSetChooserDialog;
import ui.dlg.design.filesets.AddressTreePanel;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;

public class SourceFileTypes {
    private static Map sourceSetsByType;
    /**
     * Three predicates over File split files by their SrcFileType: isBlockDesigns, isIp, or
     * neither; isOtherFile is the exact complement of the other two.
     */
    public static Predicate isDesignSource = (Predicate<File>) (File f) -> {
                return SrcFileType.fromFile(f).isBlockDesigns();
            };
    public static Predicate isConstraintFile = (Predicate<File>) (File f) -> {
                return SrcFileType.fromFile(f).isIp();
            };
    public static Predicate isOtherFile = (Predicate<File>) (File f) -> {
                return (SourceFileTypes.isDesignSource.test(f) || SourceFileTypes.isConstraintFile.test(f)) ? false : true;
            };

    /**
     * Returns false if the user cancels or no target set can be found or made. Files whose type
     * change would cross between sources and constraints are moved; the others are just retyped.
     */
    public static boolean changeFileType(Component c, ViewContext2 ctx, ArrayList files, String newType) {
        Project project = ctx.getProject();
        ArrayList<SourceFile> moveFiles = new ArrayList<>();
        ArrayList<SourceFile> unmoveFiles = new ArrayList<>();
        Iterator<SourceFile> it = files.iterator();
        while (it.hasNext()) {
            SourceFile file = it.next();
            // Each file lands in exactly one list: moveFiles when its set's constraint kind
            // differs from the new type's, otherwise unmoveFiles.
            if (needsMove(file, newType)) {
                moveFiles.add(file);
            } else {
                unmoveFiles.add(file);
            }
        }
        // Files that need moving are moved once the user agrees; the others are retyped in place.
        if (moveFiles.size() > 0) {
            // The direction only names the move in the message: a constraint type such as xdc
            // moves files from Sources to Constraints, any other type the reverse.
            String source = isConstraintType(newType) ? "Sources" : "Constraints";
            String target = isConstraintType(newType) ? "Constraints" : "Sources";
            String msg = "";
            if (moveFiles.size() == 1) {
                msg = "Changing this file's type from " + moveFiles.get(0).getFileType() + " to " + newType + " will move it from " + source + " to " + target + ". OK to proceed?";
            } else {
                // For three selected files of which two need moving, the text reads "will move
                // some of them"; when all three move it reads "will move them".
                msg = "Changing these files' type to " + newType + " will move " + (moveFiles.size() == files.size() ? "" : "some of ") + "them from " + source + " to " + target + ". OK to proceed?";
            }
            int answer = MessageDialogs.showConfirmDialog(c, msg, "Change File Type", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Any answer other than 0 stops here, before any file is moved or retyped.
            if (answer != 0) {
                return false;
            }
            // Exactly one candidate set is used directly; none means one is created first; several
            // mean the user picks one in FileSetChooserDialog.
            Collection fileSets = findTargetFileSets(project, newType);
            if (fileSets.size() == 1) {
                moveFilesToSet(project, moveFiles, newType, (DesignGroup) fileSets.iterator().next());
            } else if (fileSets.size() == 0) {
                if (!AddressTreePanel.createDesignGroup(project, newType, "Source File Properties")) {
                    return false;
                }
                // After creating a set the search is rerun, and the files are moved only if it now
                // yields exactly one set.
                fileSets = findTargetFileSets(project, newType);
                if (fileSets.size() == 1) {
                    moveFilesToSet(project, moveFiles, newType, (DesignGroup) fileSets.iterator().next());
                }
            } else {
                String purpose = isConstraintType(newType) ? "Constraint" : "Source";
                FileSetChooserDialog chanConfig = new FileSetChooserDialog(ctx, fileSets, moveFiles, purpose);
                chanConfig.showDialog();
                if (!chanConfig.isOK()) {
                    return false;
                }
                DesignGroup targetSet = chanConfig.getSelectedSet();
                moveFilesToSet(project, moveFiles, newType, targetSet);
            }
        }
        if (unmoveFiles.size() > 0) {
            // Files that stay in their set are retyped right away, while moved files get their new
            // type inside the queued move.
            DesignCommands.setType(project, unmoveFiles, newType);
        }
        return true;
    }

    private static void moveFilesToSet(Project project, ArrayList<SourceFile> files, String fileType, DesignGroup destSet) {
        // The whole move is queued with invokeLater, so it runs later on the event dispatch
        // thread, after changeFileType has returned.
        SwingUtilities.invokeLater(() -> {
            ArrayList<File> nonlocalFilesToAdd = new ArrayList<>();
            ArrayList<File> localFilesToImport = new ArrayList<>();
            HashMap<DesignGroup, StringVector> localSourceFilePathsToRemove = new HashMap<>();
            HashMap<DesignGroup, StringVector> nonlocalSourceFilePathsToRemove = new HashMap<>();
            Iterator<SourceFile> it = files.iterator();
            while (it.hasNext()) {
                SourceFile sourceFile = it.next();
                File sourceSetEntryFile = sourceFile.getFile();
                // Every file, local or not, is added to the destination by reference; local ones
                // are also collected for a separate import, and each old path is grouped under its
                // previous set for removal.
                nonlocalFilesToAdd.add(sourceSetEntryFile);
                String sourceFilePath = sourceFile.getFullPath();
                DesignGroup sourceSetPrevParent = sourceFile.getFileSet();
                // The parent is non-null here because needsMove returns false for files without a
                // set, so none reach this list.
                assert sourceSetPrevParent != null;
                if (sourceFile.isLocal()) {
                    localFilesToImport.add(sourceSetEntryFile);
                    addPathToSource(localSourceFilePathsToRemove, sourceFilePath, sourceSetPrevParent);
                } else {
                    addPathToSource(nonlocalSourceFilePathsToRemove, sourceFilePath, sourceSetPrevParent);
                }
            }
            DesignCommands.addSource(project, destSet, nonlocalFilesToAdd, false, false);
            ArrayList movedNonLocalFiles = new ArrayList<>();
            // Retyping must follow addSource: collectFiles looks each old path up in destSet, so
            // the new entries have to exist there first.
            collectFiles(localSourceFilePathsToRemove.values(), movedNonLocalFiles, destSet);
            collectFiles(nonlocalSourceFilePathsToRemove.values(), movedNonLocalFiles, destSet);
            DesignCommands.setType(project, movedNonLocalFiles, fileType);
            if (localFilesToImport.size() > 0) {
                DesignCommands.importSource(project, destSet, localFilesToImport, false);
            }
            // Old entries are removed last, per previous set; local files pass true as the last
            // argument of removeSource, the others false.
            Iterator<Map.Entry<DesignGroup, StringVector>> it2 = localSourceFilePathsToRemove.entrySet().iterator();
            while (it2.hasNext()) {
                Map.Entry<DesignGroup, StringVector> entry = it2.next();
                DesignCommands.removeSource(project, entry.getKey(), entry.getValue(), true);
            }
            Iterator<Map.Entry<DesignGroup, StringVector>> it3 = nonlocalSourceFilePathsToRemove.entrySet().iterator();
            while (it3.hasNext()) {
                Map.Entry<DesignGroup, StringVector> entry2 = it3.next();
                DesignCommands.removeSource(project, entry2.getKey(), entry2.getValue(), false);
            }
        });
    }

    /**
     * Resolves every path in every vector to the matching entry of destSet, appending each lookup
     * result to movedNonLocalFiles.
     */
    private static void collectFiles(Collection<StringVector> stringVectors, ArrayList movedNonLocalFiles, DesignGroup destSet) {
        Iterator<StringVector> it = stringVectors.iterator();
        while (it.hasNext()) {
            for (String fileName : (Iterable<String>) it.next().createIter()) {
                movedNonLocalFiles.add(destSet.findFile(new File(fileName)));
            }
        }
    }

    /**
     * Groups paths by their previous set, creating the StringVector the first time a set is seen;
     * a path given twice is stored twice.
     */
    private static void addPathToSource(HashMap<DesignGroup, StringVector> sourceFilePathsMap, String sourcePath, DesignGroup group) {
        if (sourceFilePathsMap.containsKey(group)) {
            sourceFilePathsMap.get(group).pushBack(sourcePath);
        } else {
            StringVector sourceFilePaths = new StringVector();
            sourceFilePaths.pushBack(sourcePath);
            sourceFilePathsMap.put(group, sourceFilePaths);
        }
    }

    /**
     * Returns true exactly when the file's set and the new type differ in constraint kind: a file
     * in a constraint set given a type other than ncf, ucf or xdc, or a file in a source set given
     * one of them; a file with no set never moves.
     */
    private static boolean needsMove(SourceFile file, String newType) {
        DesignGroup parent = file.getFileSet();
        return (parent == null || (!(parent.getFileSetType().isConstraintSet() && !isConstraintType(newType)) && (parent.getFileSetType().isConstraintSet() || !isConstraintType(newType)))) ? false : true;
    }

    private static Collection findTargetFileSets(Project project, String fileType) {
        ArrayList fileSets = new ArrayList();
        for (DesignGroup fileSet : (Iterable<DesignGroup>) project.getDesignGroups()) {
            // For a constraint type, keeps constraint sets whose constraint set type name equals
            // fileType exactly or that are empty; for any other type, keeps every set that is not
            // a constraint set.
            if (fileSet.getFileSetType().isConstraintSet() && isConstraintType(fileType) && fileSet.getConstraintSetType().name().equals(fileType) || ((fileSet.getFileSetType().isConstraintSet() && isConstraintType(fileType) && fileSet.isEmpty()) || (!fileSet.getFileSetType().isConstraintSet() && !isConstraintType(fileType)))) {
                fileSets.add(fileSet);
            }
        }
        return fileSets;
    }

    /**
     * Case-insensitive, so "XDC" and "xdc" both count; anything else, including null, is treated
     * as a source type.
     */
    private static boolean isConstraintType(String newType) {
        return "ncf".equalsIgnoreCase(newType) || "ucf".equalsIgnoreCase(newType) || "xdc".equalsIgnoreCase(newType);
    }

    private static Set getFileTypesFor(DesignKind filesetType) {
        // The map is built once on first call: RTL maps to nine types covering HDL, netlist,
        // memory initialization and checkpoint files, GATE to just EDIF and NGC.
        if (sourceSetsByType == null) {
            sourceSetsByType = new HashMap();
            Set<SrcFileType> rtlSourceSets = new HashSet<>();
            rtlSourceSets.add(SrcFileType.getVerilog());
            rtlSourceSets.add(SrcFileType.getVerilogHeader());
            rtlSourceSets.add(SrcFileType.getSystemVerilog());
            rtlSourceSets.add(SrcFileType.getVhdl());
            rtlSourceSets.add(SrcFileType.getVhdl2008());
            rtlSourceSets.add(SrcFileType.getEdif());
            rtlSourceSets.add(SrcFileType.getNgc());
            rtlSourceSets.add(SrcFileType.getMemoryInitializationFiles());
            rtlSourceSets.add(SrcFileType.getDesignCheckpoint());
            sourceSetsByType.put(DesignKind.RTL, rtlSourceSets);
            Set<SrcFileType> gateLevelSourceSets = new HashSet<>();
            gateLevelSourceSets.add(SrcFileType.getEdif());
            gateLevelSourceSets.add(SrcFileType.getNgc());
            sourceSetsByType.put(DesignKind.GATE, gateLevelSourceSets);
        }
        // Any design kind other than RTL and GATE has no entry, so the result is null.
        return (Set) sourceSetsByType.get(filesetType);
    }

    /**
     * RTL checks against SRCS and GATE against GATELVL_SRCS; any other kind falls back to UNKNOWN
     * before delegating to SrcFileType.isDefaultAddViaDir.
     */
    static boolean isFileOfSet(DesignKind type, String file) {
        FileSetType typeAsFileSet = FileSetType.UNKNOWN;
        if (type == DesignKind.RTL) {
            typeAsFileSet = FileSetType.SRCS;
        } else if (type == DesignKind.GATE) {
            typeAsFileSet = FileSetType.GATELVL_SRCS;
        }
        return SrcFileType.isDefaultAddViaDir(typeAsFileSet, file);
    }

    /**
     * True when the directory lies below some other entry that exists as a directory;
     * Path.startsWith compares whole name elements, so /a/b/c is inside /a/b but /a/bc is not. An
     * entry equal to the directory itself is ignored.
     */
    private static boolean isInsideDirectory(File parentDirectory, Collection childDirectories) {
        Path absFileName = parentDirectory.toPath().toAbsolutePath();
        Iterator it = childDirectories.iterator();
        while (it.hasNext()) {
            File childDirectory = (File) it.next();
            if (!parentDirectory.equals(childDirectory)) {
                if (childDirectory.isDirectory() && absFileName.startsWith(childDirectory.toPath().toAbsolutePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Path form used by DirectoryScanVisitor with the same rules; the collection holds Path
     * objects, and equality is tested through toFile so a directory does not count as inside
     * itself.
     */
    static boolean isInsideDirectory(Path parentDirectory, Collection childDirectories) {
        Path absFileName = parentDirectory.toAbsolutePath();
        Iterator it = childDirectories.iterator();
        while (it.hasNext()) {
            Path childDirectory = (Path) it.next();
            if (!parentDirectory.toFile().equals(childDirectory.toFile())) {
                if (childDirectory.toFile().isDirectory() && absFileName.startsWith(childDirectory.toAbsolutePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Null names and names that are not directories pass through unchanged, while each directory
     * is replaced by the paths findFilesInDirectory returns, whose order is not defined because
     * they come from a HashSet.
     */
    public static StringVector expandDirectories(DesignKind filesetType, StringVector files, boolean isAllLevels) {
        File file;
        StringVector result = new StringVector();
        for (String currentFileName : (Iterable<String>) files) {
            if (currentFileName != null) {
                file = new File(currentFileName);
            } else {
                file = null;
            }
            File currentFile = file;
            if (currentFile == null || !currentFile.isDirectory()) {
                result.pushBack(currentFileName);
            } else {
                Collection<File> contents = findFilesInDirectory(filesetType, currentFile, isAllLevels);
                Iterator<File> it = contents.iterator();
                while (it.hasNext()) {
                    File c = it.next();
                    result.pushBack(c.getPath());
                }
            }
        }
        return result;
    }

    public static Collection expandDirectories(DesignKind filesetType, Collection files, boolean allLevels) {
        List<File> result = new ArrayList<>();
        Iterator it = files.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            if (file == null || !file.isDirectory()) {
                result.add(file);
            } else {
                Collection<File> contents = findFilesInDirectory(filesetType, file, allLevels);
                Iterator<File> it2 = contents.iterator();
                while (it2.hasNext()) {
                    File c = it2.next();
                    result.add(c);
                }
            }
        }
        return result;
    }

    /**
     * Rejects any kind but RTL or GATE, a null directory, or a path that is not a directory,
     * before any walking starts.
     */
    public static Collection findFilesInDirectory(DesignKind filesetType, File directory, boolean allLevels) {
        if (filesetType != DesignKind.RTL && filesetType != DesignKind.GATE) {
            throw new IllegalArgumentException("FileSet type must be either rtl or gates");
        }
        if (directory == null) {
            throw new NullPointerException("directory cannot be searched because it is null");
        }
        if (!directory.isDirectory()) {
            throw new IllegalArgumentException("argument must be a directory");
        }
        ArrayList<Path> sourceRootDirs = new ArrayList<>();
        Collection<File> designFiles = new HashSet<>();
        Collection<File> remainingFiles = new HashSet<>();
        Path dir = directory.toPath();
        DirectoryScanVisitor visitor = new DirectoryScanVisitor(sourceRootDirs, designFiles, filesetType, remainingFiles, allLevels);
        // Links are followed and depth is unbounded; with allLevels false, a directory where only
        // the set-type filter matches stops descent.
        EnumSet<FileVisitOption> options = EnumSet.of(FileVisitOption.FOLLOW_LINKS);
        try {
            Files.walkFileTree(dir, options, Integer.MAX_VALUE, visitor);
        } catch (IOException e) {
            // A walk failure is only printed, and whatever was collected before it is still
            // returned.
            e.printStackTrace();
        }
        // Design files and other files are merged into one HashSet, so duplicates collapse and no
        // order is kept.
        Collection<File> found = new HashSet<>();
        if (!designFiles.isEmpty()) {
            found.addAll(designFiles);
        }
        if (!remainingFiles.isEmpty()) {
            found.addAll(remainingFiles);
        }
        return found;
    }

    private SourceFileTypes() {
    }
}
