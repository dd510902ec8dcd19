/*
 * One remote host row, holding its name, whether it is enabled, and a spinner model for its job
 * count, which ranges from 1 to 100 in steps of 1 and defaults to 1.
 */
package ui.dlg.options;

import javax.swing.SpinnerNumberModel;

/**
 * Simply store host items
 */
class HostEntry {
    String m_name;

    boolean enabled;

    SpinnerNumberModel spinnerModel;

    public HostEntry(String name, int jobs, boolean enable) {
        m_name = name;
        enabled = enable;
        spinnerModel = new SpinnerNumberModel(jobs, 1, 100, 1);
    }

    public HostEntry(String name) {
        this(name, 1, true);
    }

    public Integer getCount() {
        return (Integer) spinnerModel.getNumber();
    }

    public void setCount(Integer count) {
        spinnerModel.setValue(count);
    }
}
