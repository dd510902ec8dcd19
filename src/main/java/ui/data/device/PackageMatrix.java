/*
 * Builds a native row-and-column view of a DevicePackage and answers grid queries against it: its
 * size, the pin at a cell, the row or column of a named element, row names and a column-number
 * iterator. The native matrix is created from the package's pointer and its view is built inside
 * the constructor, so every query runs on a built view. Ownership is true and delete_PackageMatrix
 * frees it.
 */
package ui.data.device;

import ui.data.common.OwnedNativeObject;

class PackageMatrix extends OwnedNativeObject {
    public PackageMatrix(DevicePackage devicePackage) {
        super(pkg.new_PackageMatrix(devicePackage.getCPtr()), true);
        pkg.PackageMatrix_buildView(m_cPtr);
    }
    
    @Override
    public void deleteCObject() {
        pkg.delete_PackageMatrix(m_cPtr);
    }
    
    public int getNumRows() {
        return pkg.PackageMatrix_getNumRows(m_cPtr);
    }

    public int getNumColumns() {
        return pkg.PackageMatrix_getNumColumns(m_cPtr);
    }    

    /**
     * A zero native pointer gives null; otherwise each call makes a new PackagePin wrapper, so two
     * calls for the same cell return distinct Java objects.
     */
    public PackagePin getPin(int row, int column) {
        PackagePin result = null;
        long cPtr = pkg.PackageMatrix_getPkgPin(m_cPtr, row, column);

        if (cPtr != 0) {
            result = new PackagePin(cPtr);
        }
        return result;
    }

    public int getElementRow(String name) {
        return pkg.PackageMatrix_getElementRow(m_cPtr, name);
    }

    public int getElementColumn(String name) {
        return pkg.PackageMatrix_getElementColumn(m_cPtr, name);
    }    
    
    public String getRowName(int row) {
        return pkg.PackageMatrix_getRowName(m_cPtr, row);
    }    
 
    /**
     * The returned iterator is owned and yields its entries as int pairs through getKey and
     * getVal.
     */
    public ColMapIterator createColumnNumIterator() {
        return new ColMapIterator(pkg.PackageMatrix_createColumnNumIter(m_cPtr), true);
    }

    public boolean canDisplayRowAndColNames() {
        return pkg.PackageMatrix_canDisplayRowAndColNames(m_cPtr);
    }        
}
