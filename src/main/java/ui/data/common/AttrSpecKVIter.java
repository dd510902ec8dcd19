/*
 * Key/value walk over attribute specs: nextPair first advances, then reads the current key and
 * spec, so getKey and getSpec report the entry that nextPair last reached. A zero spec handle
 * gives a null spec.
 */
package ui.data.common;

import ui.utils.collection.couples.Pair;

public class AttrSpecKVIter extends ui.data.common.OwnedNativeObject {
	public AttrSpecKVIter(long cPtr) {
		super(cPtr, true);
	}

	public AttrSpecKVIter() {
	}

	public void deleteCObject() {
		attrsi.delete_AttrSpecKVIter(m_cPtr);
	}

	public boolean hasNext() {
		return attrsi.AttrSpecKVIter_hasNext(m_cPtr);
	}

	public Pair nextPair() {
		attrsi.AttrSpecKVIter_next(m_cPtr);
		return new Pair(getKey(), getSpec());
	}

	public AttrSpec getSpec() {
		long attrSpec = attrsi.AttrSpecKVIter_getVal(m_cPtr);
		if (attrSpec == 0L)
			return null;
		else
			return new AttrSpec(attrSpec);
	}

	public String getKey() {
		return attrsi.AttrSpecKVIter_getKey(m_cPtr);
	}
}
