/*
 * A table model holding a list of files, one file per row. Columns come from the ColumnType enum:
 * a file's name and its parent directory. A map from each file to its constraint-use array is kept
 * in step with the list. Adding a file sets that array to the SrcFileType default for the file's
 * name, and removing or replacing a file removes or moves its entry. Rows are addressed by model
 * index, and indexes out of range give null or no change. Each change fires the matching table
 * event, and no cell can be edited.
 */
package ui.dlg.constraints2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

import ui.data.design.FileSet;
import ui.data.design.SrcFileType;

public class FileTableModel extends AbstractTableModel {
    
    /**
     * The list order is the model row order, and a file appears in it at most once.
     */
    protected List files = new ArrayList<File>();
    
    final ConstraintsChooserPanel owner;
    
    protected FileTableModel(ConstraintsChooserPanel owner) {
        super();
        this.owner = owner;
    }
    
    private Map constraintsByFile = new HashMap();
    
    public String[] getConstraintsFor(File file) {
        // Gives null for a file that was never added or has been removed.
        return (String[])constraintsByFile.get(file);
    }
    
    public void add(File file) {
        // Duplicates are ignored, so a file already present keeps its row and its constraint
        // values.
        if(files.indexOf(file)==-1) {
            if(files.add(file)) {
                int index=files.size()-1;
                
                // Set the files constraints to the default.
                constraintsByFile.put(file, SrcFileType.getUsedInDefault(file.getName(),FileSet.getConstraintsType()));
                fireTableRowsInserted(index,index);
            }        
        }
    }
    
    public void remove(File file) {
        // The index is read before removal because the delete event needs the old row position.
        int index = files.indexOf(file);
        if(index>-1 && files.remove(file)) {
            constraintsByFile.remove(file);
            fireTableRowsDeleted(index,index);
        }
    }
    
    public void swap(int indexA,int indexB) {
        // Both indexes must be valid rows, otherwise nothing changes and no event fires.
        if(indexA>=0 && indexA<getRowCount() && indexB>=0 && indexB < getRowCount()) {
            File file=(File)files.get(indexA);
            files.set(indexA,(File)files.get(indexB));
            files.set(indexB,file);
            fireTableDataChanged();
        }
    }
    
    public void replaceFile(File file, File newFile) {
        int index = files.indexOf(file);
        if(index>-1) {
            files.set(index,newFile);
            // The old file's constraint array moves to the new file, so a replacement keeps its
            // constraint values.
            constraintsByFile.put(newFile,constraintsByFile.remove(file));
            fireTableDataChanged();
        }
    }
    
    public int indexOfFile(File file) {
        return files.indexOf(file);
    }

    public File getFileAt(int index) {
        return index >=0 && index < getRowCount() ? (File)files.get(index):null;
    }
    
    /**
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public int getRowCount() {
        return files.size();
    }

    /**
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        // Column count and order follow the ColumnType declaration order.
        return ColumnType.values().length;
    }
    
    /**
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int col) {
        return col>=0 && col < getColumnCount() ? 
                ColumnType.values()[col].getDisplayName():null;
    }
    
    /**
     * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        return columnIndex >= 0 && columnIndex < getColumnCount() ? 
                ColumnType.values()[columnIndex].getClazz():null;
    }

    /**
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int col) {        
        if(row >=0 && row < getRowCount() && col >= 0 && col < getColumnCount()) {
            File file = (File)files.get(row);
            switch(ColumnType.values()[col]) {
                case Name:
                    return file.getName();
                case Location:
                    // File.getParent gives null when the path has no parent part, and the Location
                    // cell is then empty.
                    return file.getParent();
                default:
                    break;
            }
        }
        return null;
    }
    
    @Override
    public boolean isCellEditable(int row, int column) {
        // Every cell is read-only.
        return false;
    }
    
}
