/*
 * Lookup helpers over hit-test results. Each one scans its list in order and stops at the first
 * match, so when several entries qualify the earliest one wins. Types are compared by identity of
 * the enum constants.
 */
package ui.data.xgd.utils;

import java.util.ArrayList;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.paint.HitResult;
import ui.data.xgd.proto.XgdType;
import ui.utils.collection.couples.Triplet;

public final class XgdMacroUtils
{
    /**
     * Returns the first hit whose type equals xt. Returns null when no hit matches or the list is
     * empty.
     */
    public static HitResult findByType(final ArrayList<HitResult> results, final XgdType xt)
    {
        for (HitResult hit: results) {
            if (hit.getXgdType() == xt) {
                return hit;
            }
        }
        return null;
    }

    /**
     * Returns the zero-based position of the first macro call whose referenced macro has type xt,
     * or -1 if none does. For example, calls referencing macros of types A, B and xt give 2. idx
     * counts positions in the call list, not indices into the macro table.
     */
    public static int indexOfType(final HitResult results, final XgdType xt, final Xgd xgd)
    {
        final ArrayList<Triplet> macros = results.getMacroCalls();
        int idx = 0;

        for (Triplet mac: macros) {
            // the second element holds the index into the macro table
            final XgdMacro hit = xgd.m_macros[(Integer)mac.getObj2()];

            if (hit.getXgdType() == xt) {
                return idx;
            }
            ++idx;
        }
        return -1;
    }

    /**
     * True if any entry has the same entries as hl or shares its type, so two results with
     * different entries still count when their types match. An empty list gives false.
     */
    public static boolean containsCompatible(final ArrayList<HitResult> list, HitResult hl)
    {
        for (HitResult hit: list) {
            if (hit.sameEntries(hl) || hit.getXgdType() == hl.getXgdType()) {
                return true;
            }
        }
        return false;
    }
}
