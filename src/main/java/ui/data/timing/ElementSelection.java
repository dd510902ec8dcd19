/*
 * Records a selected row, column and index together with the SelectionGroup it came from, plus an
 * optional copied list of items.
 */
package ui.data.timing;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.views.schematic.SelectionGroup;

public class ElementSelection {
    private int row;  //selected row
    private int column;
    private int index;
    private SelectionGroup view;
    private ArrayList items;

    public ElementSelection( int row, int column, int index, SelectionGroup view ) {
        this.row = row;
        this.column = column;
        this.index = index;
        this.view = view;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getIndex() {
        return index;
    }

    public Selectable getSelectable() {
        // More than one node selects the whole group; with exactly one node that node is returned
        // as a path, and with none the result is null.
        return view.getNodes().size() > 1 ? getSelectedView() : getSelectedPath();
    }

    public TimingPath getSelectedPath() {
        // Casts the first node to TimingPath, so a group holding another node type throws
        // ClassCastException here.
        return view.getNodes().size() == 0 ? null : (TimingPath) view.getNodes().iterator().next();
    }

    public SelectionGroup getSelectedView() {
        return view;
    }

    public void setItems( ArrayList items ) {
        // Copies the list, so later changes to the caller's list do not reach this selection.
        this.items = new ArrayList( items.size() );
        this.items.addAll( items );
    }

    public ArrayList getItems() {
        return items;
    }

}
