/*
 * Table model for I/O banks that can be refilled from an iterator, cleared, and asked for the bank
 * at a row.
 */
package ui.dlg.devicetables;

import java.util.Iterator;

import javax.swing.table.TableModel;

import ui.data.device.IoBank;

public interface IoBankModel extends TableModel {

    void setObjects(Iterator objs);

    void clear();

    IoBank getSiteAt(int row);
}
