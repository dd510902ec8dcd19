/*
 * Declares operations to read, apply, test, replace and toggle selected cell indices, keyed by
 * mode and axis; ROW is 0 and COLUMN is 1.
 */
package ui.data.coregen.clockconfig;

interface ClockGridSelection {
    final public int ROW=0;
    final public int COLUMN=1;

    public int[] getCellIndices(int mode, int axis);

    public void applyIndices(int[] oldIndices, int mode, int axis);

    public boolean isSelected(int mode, int axis);
    
    public void replaceSelection(int[] oldIndices, int[] newIndices);

    public void toggle(int mode, int axis);
}
