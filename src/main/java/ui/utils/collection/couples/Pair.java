/*
 * Holds two mutable object slots, each readable and writable under two names, with value equality
 * and a hash built from both slots.
 */
package ui.utils.collection.couples;

@SuppressWarnings("unused")
public class Pair {

    private Object m_obj1;
    private Object m_obj2;

    public Pair(Object p_obj1, Object p_obj2) {
        m_obj1 = p_obj1;
        m_obj2 = p_obj2;
    }

    public final Object getObj1() {
        return m_obj1;
    }

    public final Object getObj2() {
        return m_obj2;
    }

    public final Object getFirst() {
        return m_obj1;
    }

    public final Object getSecond() {
        return m_obj2;
    }

    public boolean hasObj1() {
        return m_obj1 != null;
    }

    public boolean hasObj2() {
        return m_obj2 != null;
    }

    public final void setObj1(Object mObj1) {
        m_obj1 = mObj1;
    }

    public final void setObj2(Object mObj2) {
        m_obj2 = mObj2;
    }

    public final void setFirst(Object mObj1) {
        m_obj1 = mObj1;
    }

    public final void setSecond(Object mObj2) {
        m_obj2 = mObj2;
    }

    public final void set(Object mObj1, Object mObj2) {
        m_obj1 = mObj1;
        m_obj2 = mObj2;
    }

    /**
     * Each slot matches when both are null or this slot's equals accepts the other; anything not a
     * Pair, including null, falls to Object.equals and compares unequal.
     */
    @Override
    public final boolean equals(Object p_other) {
        if (p_other instanceof Pair) {
            Pair l_other = (Pair) p_other;
            return ((m_obj1 == null && l_other.m_obj1 == null) ||
                    (m_obj1 != null && m_obj1.equals(l_other.m_obj1))) &&
                    ((m_obj2 == null && l_other.m_obj2 == null) ||
                            (m_obj2 != null &&
                                    m_obj2.equals(l_other.m_obj2)));
        } else {
            return super.equals(p_other);
        }
    }

    @Override
    public final int hashCode() {
        // The first hash is shifted left five bits, so slot hashes 2 and 3 give 64 + 3 = 67; null
        // slots count as 0 and overflow wraps.
        return ((m_obj1 != null ? m_obj1.hashCode() : 0) << 5) +
                (m_obj2 != null ? m_obj2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "obj1 = " + m_obj1 + ", obj2 = " + m_obj2;
    }

    public boolean isEmpty() {
        return m_obj1 == null && m_obj2 == null;
    }

    /**
     * Builds a new Pair each call; the setters can change it afterwards, which also changes its
     * hash if it is held as a map key.
     */
    public static Pair makePair(Object p_obj1, Object p_obj2) {
        return new Pair(p_obj1, p_obj2);
    }
}
