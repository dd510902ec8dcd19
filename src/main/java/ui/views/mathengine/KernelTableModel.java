/*
 * Table model that reads a protobuf-encoded ME$MEData file and lists one row per buffer-bank entry
 * in four columns: buffer key, bank id, offset and size. loadFile clears the rows, parses the
 * whole file, builds a BufferKey for each entry and stores a Triplet of bank id, offset and size
 * in bankInfo under that key. getValueAt looks each row's key up in that map. After loading, the
 * model notifies its listeners and asks the owning panel to resize its columns.
 */
package ui.views.mathengine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.me.BankId;
import ui.data.me.BankPosition;
import ui.data.me.BufferKey;
import ui.data.me.protobuf.ME$MEBank;
import ui.data.me.protobuf.ME$MEBuffer;
import ui.data.me.protobuf.ME$MEBufferBank;
import ui.data.me.protobuf.ME$MEData;
import ui.utils.collection.couples.Triplet;

class KernelTableModel extends AbstractTableModel {
    /**
     * Buffer keys in file order; a row index is a position in this list.
     */
    ArrayList rows = new ArrayList();
    /**
     * Maps each BufferKey in rows to its Triplet of BankId, offset and size, read back by columns
     * 1 to 3.
     */
    HashMap bankInfo = new HashMap();
    final MathEngineKernelTable owner;

    public KernelTableModel(MathEngineKernelTable owner) {
        this.owner = owner;
    }

    public void loadFromIterator(Iterator iterator) {
    }

    public void loadFile(String fileName) {
        // Rows are cleared first, so a missing or unparsable file leaves the table empty rather
        // than showing the previous file.
        this.rows.clear();
        File file = new File(fileName);

        try {
            FileInputStream stream = new FileInputStream(file);

            try {
                ME$MEData data = ME$MEData.parseFrom(stream);
                int bufferBankCount = data.getBufferBankCount();
                // Counts buffer names seen so far; two handle-less buffers named "a" get handle_1
                // and handle_2, and a third "a" that has its own handle still advances the count.
                HashMap nameCounts = new HashMap();

                for(int i = 0; i < bufferBankCount; ++i) {
                    ME$MEBufferBank bufferBank = data.getBufferBank(i);
                    ME$MEBuffer buffer = bufferBank.getBuffer();
                    ME$MEBank bank = bufferBank.getBank();
                    String name = buffer.getName();
                    String handle = buffer.getHandle();
                    // The count is raised before the key is built, so it includes the current
                    // entry and numbering starts at 1.
                    if (nameCounts.containsKey(name)) {
                        nameCounts.put(name, (Integer)nameCounts.get(name) + 1);
                    } else {
                        nameCounts.put(name, 1);
                    }

                    // Buffers without a handle get one numbered by how often their name occurred
                    BufferKey key = new BufferKey(handle.isEmpty() ? "handle_" + nameCounts.get(name) : handle, name);
                    // The bank id combines the bank's row and column position with the bank's own
                    // id.
                    BankId bankId = new BankId(new BankPosition(bank.getRow(), bank.getColumn()), bank.getId());
                    this.rows.add(key);
                    this.bankInfo.put(key, new Triplet(bankId, bufferBank.getOffset(), bufferBank.getSize()));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closed in finally whether or not parsing succeeded; an IOException from close
                // itself is caught by the outer handler.
                stream.close();
            }
        } catch (Exception e) {
            // A file that cannot be opened, or a close failure, is printed and swallowed; the
            // notifications below still run.
            e.printStackTrace();
        }

        // Runs after failures too, so views show the cleared or new rows, and sizeAllColumns then
        // fits the widths to that content.
        this.fireTableDataChanged();
        this.owner.sizeAllColumns();
    }

    @Override
    public int getRowCount() {
        return this.rows.size();
    }

    @Override
    public int getColumnCount() {
        // Fixed at four, so the table never asks for column 4; getColumnName and getValueAt still
        // have a fallback for it.
        return 4;
    }

    @Override
    public String getColumnName(int column) {
        switch(column) {
        case 0:
            return "Buffer Name";
        case 1:
            return "Memory Bank";
        case 2:
            return "Offset";
        case 3:
            return "Size";
        case 4:
        default:
            return super.getColumnName(column);
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        switch(column) {
        case 0:
            return this.rows.get(row);
        case 1:
            // Columns 1 to 3 read the row key's Triplet in the order bank id, offset, size.
            return ((Triplet)this.bankInfo.get(this.rows.get(row))).getObj1();
        case 2:
            return ((Triplet)this.bankInfo.get(this.rows.get(row))).getObj2();
        case 3:
            return ((Triplet)this.bankInfo.get(this.rows.get(row))).getObj3();
        case 4:
        default:
            return "<Error>";
        }
    }

    @Override
    public Class getColumnClass(int column) {
        switch(column) {
        case 0:
        case 1:
        default:
            return String.class;
        case 2:
        case 3:
            return Integer.class;
        }
    }
}
