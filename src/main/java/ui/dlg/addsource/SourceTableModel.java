/*
 * Keeps the rows of a source-file chooser table as SourceEntry objects and exposes them to a Swing
 * table through AbstractTableModel. addFiles builds each new row with a default name, location,
 * purposes and library choices; the setters then change single rows or all rows and fire the
 * matching table events. The visible columns are rebuilt on every call from the source mode, the
 * project, the parent dialog and the standalone flag, so getColumnCount, getValueAt and
 * isCellEditable all follow whatever getColumns returns at that moment. Each row keeps a chosen
 * library and purpose alongside the sets of choices offered for them.
 */
package ui.dlg.addsource;

import java.awt.Dialog;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.FileSet;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileType;
import ui.dlg.common.HFileView;
import ui.dlg.newproject.ModalDialog;
import ui.icon.HIcon;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.HCollectionUtils;
import ui.utils.file.HFileUtils;

@SuppressWarnings("unchecked")
class SourceTableModel extends AbstractTableModel {
    /**
     * One SourceEntry per table row in display order; the row index passed to every accessor
     * indexes this list.
     */
    private List rows = new ArrayList();
    private AddSourceType sourceMode;
    private Project m_project;
    private Dialog parentDialog;
    /**
     * Set only through setTopFile; getTopFile ignores it once its file is no longer in the table.
     */
    private File topFile;
    private String typeFilter;

    public SourceTableModel(Project project, AddSourceType sourceType, Dialog parentDialog) {
        setProject(project);
        // The source mode must be set before any addFiles call, because default names and
        // locations depend on whether the mode is an IP mode.
        setSourceMode(sourceType);
        setParentDialog(parentDialog);
    }

    public AddSourceType getSourceMode() {
        return this.sourceMode;
    }

    public void setSourceMode(AddSourceType value) {
        this.sourceMode = value;
        fireTableChanged(new TableModelEvent(this));
    }

    public FileSet getDesignSet() {
        return getSourceMode() == AddSourceType.SIMULATION_SOURCES ? FileSet.getSimulationSourcesType() : FileSet.getDesignSourcesType();
    }

    public Project getProject() {
        return this.m_project;
    }

    public void setProject(Project project) {
        this.m_project = project;
        fireTableChanged(new TableModelEvent(this));
    }

    public boolean isParentImportDialog() {
        // Throws when no parent was given; getColumns reaches this for non-gate-level modes
        // outside standalone mode, so such tables need a parent dialog.
        if (this.parentDialog == null) {
            throw new NullPointerException("no parent dialog found");
        }
        return this.parentDialog instanceof ModalDialog;
    }

    public Dialog getParentDialog() {
        return this.parentDialog;
    }

    public void setParentDialog(Dialog parentDialog) {
        this.parentDialog = parentDialog;
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * newOrder[i] is the current index of the row that goes to position i: rows [A,B,C] with
     * {2,0,1} become [C,A,B].
     */
    public void reorderRows(int[] newOrder) {
        List list = new ArrayList();
        for (Integer idx : newOrder) {
            list.add((SourceEntry) this.rows.get(idx.intValue()));
        }
        this.rows = list;
        fireTableDataChanged();
    }

    /**
     * Fires no table event; the view only catches up after refresh or another change event.
     */
    public void swap(int srcRow, int destRow) {
        Collections.swap(this.rows, srcRow, destRow);
    }

    public void refresh() {
        fireTableDataChanged();
    }

    // Each row moves one index lower; row 0 wraps around to the last row.
    public int[] moveRowsDown(int[] rowsToMove) {
        int[] result = new int[rowsToMove.length];
        int ridx = 0;
        // Sorting ascending, which reorders the caller's array, lets a block of adjacent rows move
        // as one: in [A,B,C,D], moving {1,2} swaps 1 with 0 then 2 with 1, giving [B,C,A,D] and
        // returning {0,1}.
        Arrays.sort(rowsToMove);
        for (int ridx2 : rowsToMove) {
            // Row 0 is swapped with the last row instead of index -1.
            int r = ridx2 == 0 ? this.rows.size() : ridx2;
            int r2 = r - 1;
            result[ridx++] = r2;
            Collections.swap(this.rows, ridx2, r2);
        }
        fireTableDataChanged();
        Arrays.sort(result);
        return result;
    }

    // Each row moves one index higher; the last row wraps around to row 0.
    public int[] moveRowsUp(int[] rowsToMove) {
        int[] result = new int[rowsToMove.length];
        int ridx = 0;
        Arrays.sort(rowsToMove);
        // Walking from the highest index down keeps an adjacent block together: in [A,B,C,D],
        // moving {1,2} swaps 2 with 3 then 1 with 2, giving [A,D,B,C] and returning {2,3}.
        for (int i = rowsToMove.length - 1; i >= 0; i--) {
            int rowNum = rowsToMove[i];
            // For the last row nextRow becomes -1, so the swap partner nextRow + 1 is row 0.
            int nextRow = rowNum == this.rows.size() - 1 ? -1 : rowNum;
            result[ridx++] = nextRow + 1;
            Collections.swap(this.rows, rowNum, nextRow + 1);
        }
        fireTableDataChanged();
        Arrays.sort(result);
        return result;
    }

    public Collection getFiles() {
        // A HashSet, so the result has no table order; rows without a file are skipped.
        Collection files = new HashSet();
        for (SourceEntry row : (List<SourceEntry>) this.rows) {
            File file = row.getFile();
            if (file != null) {
                files.add(file);
            }
        }
        return files;
    }

    public File getFile(int row) {
        SourceEntry dat = (SourceEntry) this.rows.get(row);
        return dat.getFile();
    }

    private int indexOfFile(File file) {
        int size = this.rows.size();
        for (int i = 0; i < size; i++) {
            if (((SourceEntry) this.rows.get(i)).getFile().equals(file)) {
                return i;
            }
        }
        return -1;
    }

    public void addFiles(List files, Map designSourcesTypes, String library) {
        SrcFileType match;
        if (files == null || files.isEmpty()) {
            throw new IllegalArgumentException("no files to add");
        }
        // Only files not already in the table get new rows; a file listed twice in files still
        // gets two rows, because only existing rows are filtered out.
        List filteredFiles = new ArrayList(files);
        Collection existingFiles = getFiles();
        if (!existingFiles.isEmpty()) {
            filteredFiles.removeAll(existingFiles);
        }
        boolean hasLibrary = Strings.isValid(library);
        for (File file : (List<File>) files) {
            if (filteredFiles.contains(file)) {
                SourceEntry newEntry = new SourceEntry();
                newEntry.setFile(file);
                setDefaultName(newEntry);
                setDefaultLocation(newEntry);
                // designSourcesTypes may be null or lack a file; then the entry keeps no design
                // source type.
                if (designSourcesTypes != null && (match = (SrcFileType) designSourcesTypes.get(file)) != null) {
                    newEntry.setDesignSource(match);
                }
                setDefaultPurposes(newEntry);
                if (hasLibrary) {
                    newEntry.setLibrary(library);
                }
                this.rows.add(newEntry);
            } else if (hasLibrary) {
                int index = indexOfFile(file);
                if (index >= 0) {
                    SourceEntry entry = (SourceEntry) this.rows.get(index);
                    entry.setLibrary(library);
                }
            }
        }
        // Library choices are seeded for new rows only, after all of them are in rows, because
        // addLibraryDefaults looks each one up by index.
        addLibraryDefaults(filteredFiles);
        if (hasLibrary) {
            int rowCount = getRowCount();
            // A given library is added to the choices of every row, old and new, so any row's
            // selector can offer it.
            for (int i = 0; i < rowCount; i++) {
                SourceEntry entry2 = (SourceEntry) this.rows.get(i);
                entry2.getLibraries().add(library);
            }
        }
        fireTableStructureChanged();
    }

    public void replaceFile(File existingFile, File newFile) {
        // Only the first row holding existingFile is changed; its name, location and library keep
        // the values built for the old file.
        for (SourceEntry dat : (List<SourceEntry>) this.rows) {
            if (dat.getFile().equals(existingFile)) {
                dat.setFile(newFile);
                fireTableDataChanged();
                return;
            }
        }
        throw new IllegalArgumentException(existingFile.getName() + " is not in the table");
    }

    public void removeRows(int[] rowsToRemove) {
        // Sorts the caller's array in place, then removes from the highest index down so earlier
        // removals do not shift indices still to be removed; one deleted event spans the lowest to
        // the highest removed index.
        Arrays.sort(rowsToRemove);
        for (int i = rowsToRemove.length - 1; i >= 0; i--) {
            this.rows.remove(rowsToRemove[i]);
        }
        if (rowsToRemove.length > 0) {
            fireTableRowsDeleted(rowsToRemove[0], rowsToRemove[rowsToRemove.length - 1]);
        }
    }

    public void removeFiles(Collection filesToRemove) {
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (File file : (Collection<File>) filesToRemove) {
            // Each index is looked up after the previous removals, so min and max are positions in
            // the list as it shrinks.
            int idx = indexOfFile(file);
            min = Math.min(min, idx);
            max = Math.max(max, idx);
            this.rows.remove(idx);
        }
        if (!filesToRemove.isEmpty()) {
            fireTableRowsDeleted(min, max);
        }
    }

    public void clearRows() {
        this.rows.clear();
        fireTableStructureChanged();
    }

    /**
     * Replaces the rows with one row for each of the given files, in their order; an empty or null
     * collection leaves the table empty.
     */
    public void setFiles(Collection files) {
        this.rows.clear();
        if (files != null && !files.isEmpty()) {
            // Rows were just cleared, so nothing is filtered out; the copy hands addFiles a List
            // of the files in the collection's iteration order.
            addFiles(new ArrayList(files), null, null);
        } else {
            fireTableStructureChanged();
        }
    }

    /**
     * Replaces the rows with one row for each path name (or file) of the list, in its order.
     */
    public void setAllFiles(List files) {
        List fileList = new ArrayList();
        if (files != null) {
            for (Object o : files) {
                // Non-File elements become paths through String.valueOf, so a null element becomes
                // the path "null".
                fileList.add(o instanceof File ? (File) o : new File(String.valueOf(o)));
            }
        }
        setFiles(fileList);
    }

    /**
     * Keeps the filter the table was given, null when cleared, and has the table shown again.
     */
    public void setFilter(String typeFilter) {
        this.typeFilter = typeFilter;
        fireTableDataChanged();
    }

    public void setExtraAt(int row, String path) {
        SourceEntry dat = (SourceEntry) this.rows.get(row);
        dat.setExtra(path);
        fireTableRowsUpdated(row, row);
    }

    /**
     * Names that fail Strings.isValid are left out; duplicate names collapse in the HashSet.
     */
    public Collection getNames() {
        Collection names = new HashSet();
        for (SourceEntry row : (List<SourceEntry>) this.rows) {
            String name = row.getName();
            if (Strings.isValid(name)) {
                names.add(name);
            }
        }
        return names;
    }

    public String getName(int row) {
        SourceEntry dat = (SourceEntry) this.rows.get(row);
        return dat.getName();
    }

    /**
     * This and the other File-based getters search by equals and throw IllegalArgumentException
     * when no row holds the file.
     */
    public String getName(File file) {
        for (SourceEntry dat : (List<SourceEntry>) this.rows) {
            if (dat.getFile().equals(file)) {
                return dat.getName();
            }
        }
        throw new IllegalArgumentException(file.getName() + " is not in the table");
    }

    public SrcFileType getDesignFile(File file) {
        for (SourceEntry dat : (List<SourceEntry>) this.rows) {
            if (dat.getFile().equals(file)) {
                return dat.getDesignSource();
            }
        }
        throw new IllegalArgumentException(file.getName() + " is not in the table");
    }

    /**
     * Sets the chosen library of one row and also adds the name to every row's choices.
     */
    public void setLibrary(int row, String newLibraryName) {
        SourceEntry dat = (SourceEntry) this.rows.get(row);
        dat.setLibrary(newLibraryName);
        int rowCount = getRowCount();
        for (int i = 0; i < rowCount; i++) {
            SourceEntry entry = (SourceEntry) this.rows.get(i);
            entry.getLibraries().add(newLibraryName);
        }
        fireTableDataChanged();
    }

    public void setLibraryForAll(String newLibraryName) {
        for (SourceEntry dat : (List<SourceEntry>) this.rows) {
            dat.setLibrary(newLibraryName);
            dat.getLibraries().add(newLibraryName);
        }
        fireTableDataChanged();
    }

    public void addLibrary(int row, String newLibraryName) {
        SourceEntry dat = (SourceEntry) this.rows.get(row);
        dat.getLibraries().add(newLibraryName);
    }

    /**
     * Replaces the library choices of every row; a null or empty list leaves every row with none.
     * Chosen libraries are kept, but getLibraryOf reports null for any not in the new choices.
     */
    public void setLibraries(List newLibraryNames) {
        boolean allLibrariesDeleted = newLibraryNames == null || newLibraryNames.isEmpty();
        for (SourceEntry dat : (List<SourceEntry>) this.rows) {
            dat.getLibraries().clear();
            if (!allLibrariesDeleted) {
                dat.getLibraries().addAll(newLibraryNames);
            }
        }
        fireTableDataChanged();
    }

    public String getLibraryOf(int row) {
        SourceEntry dat = (SourceEntry) this.rows.get(row);
        String library = dat.getLibrary();
        // A chosen library counts only when it is valid and still among the row's choices: after
        // setLibraries removes it, this returns null.
        if (!Strings.isValid(library) || !dat.getLibraries().contains(library)) {
            return null;
        }
        return library;
    }

    public String getLibrary(File file) {
        for (SourceEntry dat : (List<SourceEntry>) this.rows) {
            if (dat.getFile().equals(file)) {
                return dat.getLibrary();
            }
        }
        throw new IllegalArgumentException(file.getName() + " is not in the table");
    }

    public LinkedHashSet getLibraries(int row) {
        // Without a Library column, a new empty set is returned instead of the row's live set, so
        // additions to it are lost.
        if (Arrays.asList(getColumns()).contains(SrcChooserColumn.Library)) {
            SourceEntry dat = (SourceEntry) this.rows.get(row);
            return dat.getLibraries();
        }
        return new LinkedHashSet();
    }

    public Set getAllLibraries() {
        Set allLibraries = new HashSet();
        // Empty when the Library column is not shown in the current mode.
        if (Arrays.asList(getColumns()).contains(SrcChooserColumn.Library)) {
            for (SourceEntry row : (List<SourceEntry>) this.rows) {
                LinkedHashSet libraries = row.getLibraries();
                if (!libraries.isEmpty()) {
                    allLibraries.addAll(libraries);
                }
            }
        }
        return allLibraries;
    }

    public void setPurpose(int row, String newPurpose) {
        SourceEntry dat = (SourceEntry) this.rows.get(row);
        dat.setPurpose(newPurpose);
        fireTableDataChanged();
    }

    public String getPurpose(File file) {
        for (SourceEntry dat : (List<SourceEntry>) this.rows) {
            if (dat.getFile().equals(file)) {
                return dat.getPurpose();
            }
        }
        throw new IllegalArgumentException(file.getName() + " is not in the table");
    }

    public LinkedHashSet getPurposes(int row) {
        SourceEntry dat = (SourceEntry) this.rows.get(row);
        return dat.getPurposes();
    }

    public void setRowName(int row, String name) {
        SourceEntry dat = (SourceEntry) this.rows.get(row);
        dat.setName(name);
        // indexOfColumn follows the current column list, so the event names the column's present
        // position.
        fireTableCellUpdated(row, indexOfColumn(SrcChooserColumn.Name));
    }

    public void setLocationAt(int row, String location) {
        SourceEntry dat = (SourceEntry) this.rows.get(row);
        dat.setLocation(location);
        fireTableCellUpdated(row, indexOfColumn(SrcChooserColumn.Location));
    }

    public void selectTopModule() {
        File firstFileInSet;
        // Chooses a top file only for gate-level sources with no project and no top already
        // resolved.
        if (getSourceMode() == AddSourceType.GATELEVEL_SOURCES && getProject() == null && getTopFile() == null) {
            Collection files = getFiles();
            Iterator it = files.iterator();
            while (true) {
                if (it.hasNext()) {
                    File file = (File) it.next();
                    // The first regular file met in the HashSet from getFiles is taken, which need
                    // not be the first table row; entries that are not regular files are skipped.
                    if (file.isFile()) {
                        firstFileInSet = file;
                        break;
                    }
                } else {
                    firstFileInSet = null;
                    break;
                }
            }
            File newTopFile = firstFileInSet;
            if (newTopFile != null) {
                setTopFile(newTopFile);
            }
        }
    }

    public void setTopFile(File top) {
        // The file must already be in a row; the check uses the HashSet from getFiles.
        if (!getFiles().contains(top)) {
            throw new IllegalArgumentException("add this file to the table before setting it to top");
        }
        this.topFile = top;
        fireTableDataChanged();
    }

    public File getTopFile() {
        Collection files = getFiles();
        // A stored top that left the table is ignored; with exactly one file, and that one a
        // regular file, it becomes the top; otherwise the result is null.
        if (files.contains(this.topFile)) {
            return this.topFile;
        }
        if (files.size() == 1 && ((File) files.iterator().next()).isFile()) {
            return (File) files.iterator().next();
        }
        return null;
    }

    public int indexOfColumn(SrcChooserColumn column) {
        return Arrays.asList(getColumns()).indexOf(column);
    }

    public SrcChooserColumn[] getColumns() {
        // Standalone mode shows Index, Name and Location only; gate-level sources add TopModule
        // and Location without a project, or just Location with one; an import-dialog parent adds
        // Library, Purpose and Location; any other parent adds Library and Location.
        SrcChooserColumn[] showColumns = {SrcChooserColumn.Icon, SrcChooserColumn.Index, SrcChooserColumn.Name};
        if (HSystem.isLabtoolsStandaloneMode()) {
            return new SrcChooserColumn[]{SrcChooserColumn.Index, SrcChooserColumn.Name, SrcChooserColumn.Location};
        }
        if (getSourceMode() == AddSourceType.GATELEVEL_SOURCES) {
            if (getProject() == null) {
                showColumns = (SrcChooserColumn[]) HCollectionUtils.addAll(showColumns, SrcChooserColumn.TopModule, SrcChooserColumn.Location);
            } else {
                showColumns = (SrcChooserColumn[]) HCollectionUtils.addAll(showColumns, SrcChooserColumn.Location);
            }
        } else if (isParentImportDialog()) {
            showColumns = (SrcChooserColumn[]) HCollectionUtils.addAll(showColumns, SrcChooserColumn.Library, SrcChooserColumn.Purpose, SrcChooserColumn.Location);
        } else {
            showColumns = (SrcChooserColumn[]) HCollectionUtils.addAll(showColumns, SrcChooserColumn.Library, SrcChooserColumn.Location);
        }
        return showColumns;
    }

    @Override
    public int getRowCount() {
        return this.rows.size();
    }

    @Override
    public int getColumnCount() {
        return getColumns().length;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return getColumns()[columnIndex].getType();
    }

    @Override
    public String getColumnName(int column) {
        return getColumns()[column].getName();
    }

    @Override
    public Object getValueAt(int row, int column) {
        SrcChooserColumn columnType = getColumns()[column];
        switch (columnType) {
            case Icon:
                File f = ((SourceEntry) this.rows.get(row)).getFile();
                return getFileIcon(f);
            case Index:
                return Integer.valueOf(row + 1);
            case Name:
                return getName(row);
            case Location:
                return ((SourceEntry) this.rows.get(row)).getLocation();
            case TopModule:
                SourceEntry dat = (SourceEntry) this.rows.get(row);
                return Boolean.valueOf(dat.getFile().equals(getTopFile()));
            case Library:
                boolean valid = isImportable(((SourceEntry) this.rows.get(row)).getFile());
                // Non-importable files show the fixed text " N/A", with a leading space, instead
                // of a library.
                return !valid ? " N/A" : getLibraryOf(row);
            case Purpose:
                return ((SourceEntry) this.rows.get(row)).getPurpose();
            case File:
                return getFile(row);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        SrcChooserColumn columnType = getColumns()[column];
        if (columnType == SrcChooserColumn.Library) {
            SourceEntry dat = (SourceEntry) this.rows.get(row);
            // Library is editable only for HDL files and directories; Purpose and TopModule are
            // always editable and other columns never.
            return isImportable(dat.getFile());
        }
        return columnType == SrcChooserColumn.Purpose || columnType == SrcChooserColumn.TopModule;
    }

    private boolean isImportable(File file) {
        return HFileView.isVhdlFile(file) || HFileView.isVerilogFile(file) || HFileView.isSystemVerilogFile(file) || file.isDirectory();
    }

    private Icon getFileIcon(File file) {
        SrcFileType deviceSourceType = SrcFileType.fromFile(file);
        // Files of a known source type use that type's small icon; others use the IP icon when
        // HFileView recognises an IP file, else the source-root icon.
        if (deviceSourceType != SrcFileType.getUnknown()) {
            return deviceSourceType.getIcon().getSmallIcon();
        }
        boolean isIP = HFileView.isIPFile(file);
        Icon icon = (isIP ? HIcon.IP_CUSTOMIZED : HIcon.SOURCE_ROOT).getSmallIcon();
        return icon;
    }

    // Offers the default library plus every library already used in the project's synthesis sets.
    private void addLibraryDefaults(Collection newFiles) {
        List defaultLibraries = new ArrayList();
        defaultLibraries.add(this.m_project != null ? this.m_project.getDefaultLibrary() : SourceFile.getDefaultLibrary());
        if (getProject() != null) {
            DesignIndex designMgr = getProject().getDesignMgr();
            for (DesignGroup designSet : (Iterable<DesignGroup>) designMgr.getSynthesisSets()) {
                for (SourceFile sourceFile : (Iterable<SourceFile>) designSet.getSourceFiles()) {
                    String library = sourceFile.getLibrary();
                    if (Strings.isValid(library)) {
                        defaultLibraries.add(library);
                    }
                }
            }
            // Sorting runs only with a project, and after the default was added, so the default
            // need not come first; duplicates collapse once added to each row's LinkedHashSet.
            Collections.sort(defaultLibraries);
        }
        for (File file : (Collection<File>) newFiles) {
            // Each new file is looked up by equals, so its first row receives the choices.
            int idx = indexOfFile(file);
            SourceEntry dat = (SourceEntry) this.rows.get(idx);
            dat.getLibraries().addAll(defaultLibraries);
        }
    }

    private void setDefaultName(SourceEntry dat) {
        String defaultName = dat.getFile().getName();
        if (getSourceMode().isIp()) {
            // 46 is the character '.': in IP modes the last extension is cut, so "a.b.c" becomes
            // "a.b"; a name with no dot is kept whole.
            int pidx = defaultName.lastIndexOf(46);
            if (pidx >= 0) {
                defaultName = defaultName.substring(0, pidx);
            }
        }
        dat.setName(defaultName);
    }

    private void setDefaultLocation(SourceEntry dat) {
        File file = dat.getFile();
        // IP modes store the file's own path; other modes store its parent folder, or the file's
        // path when it has no parent, each passed through HFileUtils.getOSIndependentPath.
        String defaultLocation = getSourceMode().isIp() ? HFileUtils.getOSIndependentPath(file) : file.getParent() != null ? HFileUtils.getOSIndependentPath(file.getParent()) : HFileUtils.getOSIndependentPath(file);
        dat.setLocation(defaultLocation);
    }

    private void setDefaultPurposes(SourceEntry dat) {
        // Source files are offered two purposes and others three with "N/A" first; the first one
        // added becomes the chosen purpose, so source files start as "Synthesis & Simulation" and
        // others as "N/A".
        if (SourceChooserPanel.isSourceFile(dat.getFile())) {
            dat.getPurposes().add("Synthesis & Simulation");
            dat.getPurposes().add("Simulation only");
        } else {
            dat.getPurposes().add("N/A");
            dat.getPurposes().add("Synthesis & Simulation");
            dat.getPurposes().add("Simulation only");
        }
        if (!dat.getPurposes().isEmpty()) {
            dat.setPurpose((String) dat.getPurposes().iterator().next());
        }
    }
}
