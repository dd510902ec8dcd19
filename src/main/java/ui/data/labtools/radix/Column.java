/*
 * Parses one header cell into a display name and an optional numeric range. For example, bus[7:0]
 * yields the name bus, start 7, end 0 and width 7.
 */
package ui.data.labtools.radix;

class Column {
	String rawName;
	String m_prettyName;
	boolean rangeEnabled;
	int rangeStart;
	int rangeEnd;
	int rangeWidth;
	final DataTable table;

	public Column(DataTable table, String name) {
		this.table = table;
		// Start, end and width stay -1 unless parseName finds a complete range with integer
		// bounds.
		this.rangeEnabled = false;
		this.rangeStart = -1;
		this.rangeEnd = -1;
		this.rangeWidth = -1;
		this.rawName = name;
		this.m_prettyName = parseName();
	}

	public String getName() {
		return m_prettyName;
	}

	/**
	 * A name starting with '[' keeps its full text because begin must be above 0. A bracket
	 * without a colon inside keeps only the prefix, so data[x] becomes data. A colon before the
	 * bracket also gives no range, so a:b[3:0] becomes a:b. Non-integer bounds keep the prefix and
	 * reset the range.
	 */
	private String parseName() {
		StringBuilder builder = new StringBuilder();
		int begin = rawName.lastIndexOf('[');
		if (rawName.endsWith("]") && begin > 0) {
			builder.append(rawName.substring(0, begin));
			int offset = rawName.indexOf(':');
			int end = rawName.lastIndexOf(']');
			if (offset > begin && end > offset) {
				this.rangeEnabled = true;
				String t1 = rawName.substring(begin + 1, offset);
				String t2 = rawName.substring(offset + 1, end);
				try {
					this.rangeStart = Integer.parseInt(t1);
					this.rangeEnd = Integer.parseInt(t2);
					this.rangeWidth = Math.abs(this.rangeStart - rangeEnd);
				} catch (Exception e) {
					this.rangeEnabled = false;
					this.rangeStart = -1;
					this.rangeEnd = -1;
					this.rangeWidth = -1;
				}
			}
		} else {
			builder.append(rawName);
		}
		return builder.toString();
	}

	public int getRangeWidth() {
		return rangeWidth;
	}

	public String getPrettyName() {
		return this.m_prettyName;
	}

	public int getRangeStart() {
		return this.rangeStart;
	}

	public int getRangeEnd() {
		return this.rangeEnd;
	}

	public boolean hasRange() {
		return this.rangeEnabled;
	}

	public String getRawName() {
		return this.rawName;
	}
}
