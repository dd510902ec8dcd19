/*
 * Key pairing a row and a column index. Equal keys have equal hashes; for example, row 2, column 5
 * hashes to 2 * 10 + 5 = 25.
 */
package ui.utils.jide.table;

class RowColumnKey {
	int m_row;
	int column;

	RowColumnKey(int row, int column) {
		m_row = row;
		this.column = column;
	}

	@Override
	public boolean equals(Object object) {
		return object != null
				&& object instanceof RowColumnKey
				&& ((RowColumnKey) object).column == column
				&& ((RowColumnKey) object).m_row == m_row;
	}

	@Override
	public int hashCode() {
		return m_row * 10 + column;
	}
}
