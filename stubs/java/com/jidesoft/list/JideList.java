/*
 * Stand-in for the commercial table/tree/list components (list package), built on Swing.
 */
package com.jidesoft.list;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

/** A list. */
public class JideList extends JList {
    public JideList() {
        super();
    }

    public JideList(ListModel model) {
        super(model);
    }

    public JideList(Object[] data) {
        super(data);
    }

    public JideList(Vector data) {
        super(data);
    }
}