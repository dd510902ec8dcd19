/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultListSelectionModel;

/** A list selection model in which some indices cannot be selected. */
public class DefaultDisableableListSelectionModel extends DefaultListSelectionModel {
    private final Set<Integer> _disabled = new HashSet<>();

    public void setDisabledIndices(int[] indices) {
        _disabled.clear();
        if (indices != null) {
            for (int i : indices) {
                _disabled.add(i);
            }
        }
        for (int i : _disabled) {
            if (super.isSelectedIndex(i)) {
                super.removeSelectionInterval(i, i);
            }
        }
    }

    public int[] getDisabledIndices() {
        return _disabled.stream().mapToInt(Integer::intValue).sorted().toArray();
    }

    public boolean isEnabledIndex(int index) {
        return !_disabled.contains(index);
    }

    public void setSelectionInterval(int index0, int index1) {
        super.setSelectionInterval(index0, index1);
        dropDisabled(index0, index1);
    }

    public void addSelectionInterval(int index0, int index1) {
        super.addSelectionInterval(index0, index1);
        dropDisabled(index0, index1);
    }

    private void dropDisabled(int index0, int index1) {
        for (int i = Math.min(index0, index1); i <= Math.max(index0, index1); i++) {
            if (_disabled.contains(i) && super.isSelectedIndex(i)) {
                super.removeSelectionInterval(i, i);
            }
        }
    }
}