/*
 * Steps through a StringVector by index from 0, reading its size on each hasNext; next does no
 * bound check of its own.
 */
package ui.data.vector;

import java.util.Iterator;

class StringVectorIterator implements Iterator {

	final StringVector stringVector;

	StringVectorIterator(StringVector vector) {
		stringVector = vector;
		m_index = 0;
	}

	public boolean hasNext() {
		return m_index < stringVector.size();
	}

	public String next() {
		return stringVector.get(m_index++);
	}

	private int m_index;
}
