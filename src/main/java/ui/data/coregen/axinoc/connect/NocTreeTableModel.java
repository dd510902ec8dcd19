/*
 * Tree table model for the QoS view. Primary rows are bus interfaces whose values come from their
 * own parameters. Child rows are connections whose read/write mode and bandwidths come from the
 * data source's bus parameters, keyed by parent name and then child name. Edits to child rows go
 * through setConnectionParam, and the returned connection string is stored as the parent's
 * CONNECTIONS value; other edits are saved under the row's own name. isCellEditable ties read-side
 * columns to isFixed and write-side columns to isLocked.
 */
package ui.data.coregen.axinoc.connect;

import java.util.HashMap;

import ui.utils.jide.table.HTreeTableModel;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class NocTreeTableModel extends HTreeTableModel {
	/**
	 * Supplies the column count and names; values are found through BifColumn.getColumns(), so
	 * both must list the columns in the same order.
	 */
	private ColumnModel columns;
	final QosParamTreePanel owner;

	NocTreeTableModel(QosParamTreePanel owner) {
		super(null);
		this.owner = owner;
		this.initColumns();
	}

	private void initColumns() {
		this.columns = new ColumnModel();
		// Indexes run from 0 to 12 for the thirteen columns; the last one uses i without
		// incrementing it.
		int i = 0;
		this.columns.addColumn(new ColumnDefinition(i++, String.class, BifColumn.DESCRIPTION.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, String.class, BifColumn.READ_WRITE_MODE.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, String.class, BifColumn.R_TRAFFIC_CLASS.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, String.class, BifColumn.W_TRAFFIC_CLASS.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, long.class, BifColumn.R_LATENCY.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, long.class, BifColumn.RBW.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, long.class, BifColumn.WRW.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, long.class, BifColumn.NUM_READ_OUTSTANDING.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, long.class, BifColumn.NUM_WRITE_OUTSTANDING.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, long.class, BifColumn.R_MAX_BURST_LENGTH.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, long.class, BifColumn.W_MAX_BURST_LENGTH.getName()));
		this.columns.addColumn(new ColumnDefinition(i++, long.class, BifColumn.R_RATE_LIMITER.getName()));
		this.columns.addColumn(new ColumnDefinition(i, String.class, BifColumn.WRITE_BUFFER_SIZE.getName()));
	}

	public int getColumnCount() {
		return this.columns.getColumnCount();
	}

	public String getColumnName(int index) {
		return this.columns.getColumnName(index);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		BifRow row = (BifRow) this.getRowAt(rowIndex);
		if (row != null && row.getParam() != null) {
			// The column index is turned into a BifColumn by its position.
			BifColumn col = (BifColumn) BifColumn.getColumns().get(columnIndex);
			switch (col) {
				case DESCRIPTION:
					return row.getParam().getName();
				case READ_WRITE_MODE:
					if (row.isPrimary()) {
						// Interface rows keep their own mode in their parameter.
						return row.getParam().getFirstValue(col.toString());
					} else {
						BifRow parent = (BifRow) row.getParent();
						if (parent != null) {
							HashMap y = (HashMap) ((HashMap) this.owner.dataSource.getBusParams()
									.get(parent.getName())).get(row.getName());
							if (y != null) {
								return y.get("READ_WRITE_MODE");
							}
						}

						// Used when no entry exists for the connection.
						return "READ_WRITE";
					}
				case RBW: {
					if (row.isPrimary()) {
						// Bandwidth columns are blank for interface rows.
						return null;
					}
					BifRow parent = (BifRow) row.getParent();
					if (parent != null) {
						HashMap y = (HashMap) ((HashMap) this.owner.dataSource.getBusParams()
								.get(parent.getName())).get(row.getName());
						if (y != null) {
							return y.get("RBW");
						}
					}

					return "5";
				}
				case WRW: {
					if (row.isPrimary()) {
						return null;
					}
					BifRow parent = (BifRow) row.getParent();
					if (parent != null) {
						HashMap y = (HashMap) ((HashMap) this.owner.dataSource.getBusParams()
								.get(parent.getName())).get(row.getName());
						if (y != null) {
							// The WRW column is stored under the WBW key.
							return y.get("WBW");
						}
					}

					return "5";
				}
				default:
					// Other columns read the first value stored under the column's name.
					return row.getParam().getFirstValue(col.toString());
			}
		} else {
			return null;
		}
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		BifRow row = (BifRow) this.getRowAt(rowIndex);
		// Null values are ignored.
		if (row != null && row.getParam() != null && value != null) {
			BifColumn col = (BifColumn) BifColumn.getColumns().get(columnIndex);
			switch (col) {
				case READ_WRITE_MODE:
					if (!row.isPrimary()) {
						BifRow parent = (BifRow) row.getParent();
						if (parent != null
								&& !value.toString().equals(row.getParam().getFirstValue(BifColumn.READ_WRITE_MODE.getName()))) {
							String newConnections1 = this.owner.dataSource.setConnectionParam(parent.getName(), row.getName(),
									"READ_WRITE_MODE", value.toString());
							// setConnectionParam returns the parent's updated connection list,
							// which is kept on the parent parameter.
							parent.getParam().setValue("CONNECTIONS", newConnections1);
							if (!value.toString().equals("READ_WRITE")) {
								// A one-way mode zeroes the unused bandwidth by calling this
								// method again: READ_ONLY sets WRW to "0", and any other mode sets
								// RBW to "0".
								this.setValueAt("0", rowIndex,
										value.toString().equals("READ_ONLY") ? BifColumn.WRW.getColumnIndex()
												: BifColumn.RBW.getColumnIndex());
							}
						}
					}
					break;
				case RBW: {
					if (row.isPrimary()) {
						break;
					}

					BifRow parent = (BifRow) row.getParent();
					// Unchanged values are not written.
					if (parent != null && !value.toString().equals(row.getParam().getFirstValue(BifColumn.RBW.getName()))) {
						String newConnections = this.owner.dataSource.setConnectionParam(parent.getName(),
								row.getName(), "RBW", value.toString());
						parent.getParam().setValue("CONNECTIONS", newConnections);
					}
					break;
				}
				case WRW: {
					if (row.isPrimary()) {
						break;
					}

					BifRow parent = (BifRow) row.getParent();
					if (parent != null && !value.toString().equals(row.getParam().getFirstValue(BifColumn.WRW.getName()))) {
						// Saved under the WBW key, the same key that getValueAt reads.
						String newConnections = this.owner.dataSource.setConnectionParam(parent.getName(),
								row.getName(), "WBW", value.toString());
						parent.getParam().setValue("CONNECTIONS", newConnections);
					}
					break;
				}
				default:
					// Kept on the row's parameter for display and saved to the data source under
					// the row's name.
					row.getParam().setValue(col.toString(), value.toString());
					this.owner.dataSource.saveParam(row.getName(), col.toString(), value.toString());
			}
		}

	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		BifRow row = (BifRow) this.getRowAt(rowIndex);
		if (row != null && row.getParam() != null) {
			BifColumn col = (BifColumn) BifColumn.getColumns().get(columnIndex);
			switch (col) {
				case DESCRIPTION:
					return false;
				case R_TRAFFIC_CLASS:
				case R_MAX_BURST_LENGTH:
					// Read-side interface settings are editable only on fixed rows.
					return row.isPrimary() && row.isFixed();
				case W_TRAFFIC_CLASS:
				case W_MAX_BURST_LENGTH:
				case WRITE_BUFFER_SIZE:
					// Write-side settings, including the write buffer size, need a locked row.
					return row.isPrimary() && row.isLocked();
				case READ_WRITE_MODE:
					return !row.isPrimary();
				case R_LATENCY:
					return row.isPrimary()
							&& row.getParam().getFirstValue("R_TRAFFIC_CLASS").equals("ISOCHRONOUS");
				case NUM_READ_OUTSTANDING:
					// Outstanding counts are not offered for streaming interfaces.
					return row.isFixed() && row.isPrimary() && !row.getParam().isStreaming();
				case NUM_WRITE_OUTSTANDING:
					return row.isLocked() && row.isPrimary() && !row.getParam().isStreaming();
				case RBW:
					return !row.isPrimary() && row.isFixed();
				case WRW:
					return !row.isPrimary() && row.isLocked();
				default:
					// Remaining columns, such as the rate limiter, are editable on interface rows
					// only.
					return row.isPrimary();
			}
		} else {
			return false;
		}
	}
}
