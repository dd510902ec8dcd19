package ui.dlg.constraints2;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.resource.ResourceStrings;
import ui.utils.jide.table.ExtendedTable;

/**
 * A view over a possibly sorted or filtered model. Callers pass view row indexes, and this class
 * maps them to FileTableModel indexes before every model access.
 */
public class FileTable extends ExtendedTable {
    
    /**
     * Constructor for FileTable.
     */
    protected FileTable() {
        super(ResourceStrings.ConstraintsChooserPanel_FILE_TABLE);
        String defaultText = "File Table";
    }

    /**
     * Method add. Add a file to the data model
     * @param file
     */    
    public void add(File file) {
        if(getFileModel()!=null) {
            getFileModel().add(file);
        }
    }
    
    /**
     * Method remove. Remove a file from the data model
     * @param file
     */    
    public void remove(File file) {
        if(getFileModel()!=null) {
            getFileModel().remove(file);
        }
    }
    
    /**
     * Method replaceFile Replace file with newFile
     * @param file
     * @param newFile
     */
    public void replaceFile(File file, File newFile) {
        if(getFileModel()!=null) {
            getFileModel().replaceFile(file,newFile);
        }
    }
    
    /**
     * Method getFileAt.
     * @param index
     * @return The file at index in the model, null otherwise
     */
    public File getFileAt(int index) {
        // The view index is mapped to the model index first, so after sorting this still returns
        // the file shown on that row.
        return getFileModel() != null ? getFileModel().getFileAt(getActualRowIndex(index)):null;
    }

    /**
     * Method indexOfFile.
     * @param file
     * @return The view index of file 
     */
    public int indexOfFile(File file) {
        // Unlike the other methods this one has no null-model guard, so it fails if no
        // FileTableModel is found under the wrapper chain.
        FileTableModel model = getFileModel();
        // Maps back from a model index to a view index.
        return TableModelWrapperUtils.getRowAt(getModel(),model,model.indexOfFile(file));
    }
    
    /**
     * Method swap.
     * @param indexA
     * @param indexB
     */
    public void swap(int indexA,int indexB) {
        if(getFileModel()!=null) {
            int actualA=getActualRowIndex(indexA);
            // Both indexes are mapped before swapping, so the two files swapped are the ones the
            // user sees.
            int actualB=getActualRowIndex(indexB);
            
            getFileModel().swap(actualA,actualB);
        }
    }
    
    /**
     * Method getFiles.
     * @return The file in the model
     */
    public List getFiles() {
        List files = new ArrayList();
        FileTableModel model = getFileModel();
        if(model!=null) {
            // Walks the view rows, so the list follows the visible order and not the insertion
            // order.
            for(int i=0;i<getRowCount();i++) {
                files.add(model.getFileAt(getActualRowIndex(i)));
            }
        }
        return files;
    }
    
    /**
     * Method getConstraintsFor.
     * @param file
     * @return String[]
     */
    public String[] getConstraintsFor(File file) {
        // Returns an empty array when there is no model. When a model exists but the file was
        // never added, the model returns null.
        return getFileModel() != null ? getFileModel().getConstraintsFor(file):new String[0];
    }
    
    /**
     * Method getActualRowIndex return the actual row index
     * @param index
     * @return The model index of the view row
     */
    protected int getActualRowIndex(int index) {
        return TableModelWrapperUtils.getActualRowAt(getModel(),index,FileTableModel.class);
    }
    
    /**
     * Method getFileModel. Return the file table model
     * @return FileTableModel
     */
    public FileTableModel getFileModel() {
        return (FileTableModel) TableModelWrapperUtils.getActualTableModel(getModel(),FileTableModel.class);
    }
}
