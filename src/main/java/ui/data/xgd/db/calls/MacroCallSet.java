/*
 * Holds one run of calls to a single macro that share an x offset, each call having its own y
 * offset and tag, built from proto call messages. Drawing and hit testing first move the manager's
 * shared bounds rectangle to this set's area, then replay the macro at each call's offset with
 * that call's tag set as the top-level tag. Tag lookups use a binary search that relies on the
 * tags being sorted, either ascending or descending, with the direction taken from the first and
 * last tag. The constructor also records each call's overlap tags in the shared Xgd map, and find
 * reads them back.
 */
package ui.data.xgd.db.calls;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.xgd.Xgd;
import ui.data.xgd.db.XgdDrawing;
import ui.data.xgd.db.node.macro.MacroCall;
import ui.data.xgd.db.node.macro.XgdMacro;
import ui.data.xgd.utils.XgdLoadUtils;
import ui.utils.collection.HIntHashMap;
import ui.utils.collection.couples.Triplet;
import ui.utils.tree.TreeNode2;

public final class MacroCallSet {

    /**
     * True only when the first tag is less than the last, so a one-element set counts as
     * descending; binarySearch and indexNear trust the tags to be sorted in this direction.
     */
    private final boolean ascending;
    private final int macroIndex;
    private final int xOffset;

    public final int[] yOffsets;
    public final int[] tags;

    /**
     * Entries 0 and 1 are a position relative to the call origin and entries 2 and 3 a width and
     * height, as setBounds uses them.
     */
    private final int[] m_boundsRect;

    /**
     * calls must not be empty, because the ascending test reads tags[0], and list must hold at
     * least four Integers for the bounds.
     */
    public MacroCallSet(final Xgd xgd, final Collection calls, final List list, final int macroIndex, final int xOffset) {
        this.yOffsets = new int[calls.size()];
        this.tags = new int[calls.size()];
        this.macroIndex = macroIndex;
        this.xOffset = xOffset;
        int index = 0;
        for (final ui.data.xgd.proto.MacroCall mc : (Collection<ui.data.xgd.proto.MacroCall>) calls) {
            // Value 0 of each proto call is its y offset and value 1 its tag.
            this.yOffsets[index] = mc.getValue(0);
            this.tags[index++] = mc.getValue(1);
            if (mc.getOverlapTagCount() > 0) {
                final ArrayList overlapped = new ArrayList(mc.getOverlapTagCount());
                final List<Integer> overlapTags = mc.getOverlapTagList();
                for (final Integer overlapTag : overlapTags) {
                    overlapped.add(overlapTag);
                }
                // Keyed by tag, so a later call with the same tag replaces the earlier overlap
                // list.
                xgd.m_macroCallOverlapTagListHM.put(mc.getValue(1), overlapped);
            }
        }
        this.m_boundsRect = XgdLoadUtils.createBoundsRect((Integer)list.get(0), (Integer)list.get(1), (Integer)list.get(2), (Integer)list.get(3));
        this.ascending = (this.tags[0] < this.tags[this.tags.length - 1]);
    }

    public boolean draw(final Xgd xgd, final int x, final int y) {
        // The bounds are set before the shouldDraw check, so the manager sees this set's rectangle
        // shifted to x, y when it decides.
        this.setBounds(xgd, x, y);
        if (!xgd.m_mgr.shouldDraw()) {
            return false;
        }
        final XgdMacro xgdMacro = xgd.m_macros[this.macroIndex];
        int i = 0;
        for (int length = this.yOffsets.length; i < length; ++i) {
            // Each macro pass runs under its own call's tag, so what it draws is tied to that
            // call.
            xgd.setToplevelTag(this.tags[i]);
            xgdMacro.draw(xgd, this.xOffset + x, this.yOffsets[i] + y);
        }
        return true;
    }

    public boolean find(final Xgd xgd, final XgdDrawing xgdDrawing, final int x, final int y) {
        this.setBounds(xgd, x, y);
        if (!xgd.m_mgr.shouldFind()) {
            return false;
        }
        final XgdMacro xgdMacro = xgd.m_macros[this.macroIndex];
        // The current layer starts at the macro's first layer before any call is tested.
        xgd.m_currentLayer = xgdMacro.getFirstLayer();
        for (int i = 0; i < this.tags.length; ++i) {
            final int tag = this.tags[i];
            xgd.setToplevelTag(tag);
            // The first call whose macro is hit ends the search, so at most one call per set is
            // selected, along with the calls that overlap it.
            if (xgdMacro.find(xgd, xgdDrawing, this.xOffset + x, this.yOffsets[i] + y)) {
                xgd.m_xgdSelectable.addMacroCall(tag, xgdMacro.getId(), (short)xgdMacro.getFirstLayer().getId());
                if (xgd.m_macroCallOverlapTagListHM.get(tag) != null) {
                    final Iterator<Integer> iterator = ((ArrayList<Integer>) xgd.m_macroCallOverlapTagListHM.get(tag)).iterator();
                    while (iterator.hasNext()) {
                        final MacroCall macroCall = xgdDrawing.findMacroCall(xgd, iterator.next());
                        if (macroCall != null) {
                            final XgdMacro overlapMacro = xgd.m_macros[macroCall.macroIndex];
                            // An overlapping call is tested at its own offsets plus the same
                            // origin, using its own macro.
                            if (overlapMacro.find(xgd, xgdDrawing, macroCall.getOffsetX() + x, macroCall.getOffsetY() + y)) {
                                xgd.m_xgdSelectable.addMacroCall(macroCall.tag, overlapMacro.getId(), (short)xgd.m_currentLayer.getId());
                            }
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    public final void getAllObjects(final Xgd xgd, final XgdDrawing xgdDrawing, final TreeNode2 parent) {
        final XgdMacro xgdMacro = xgd.m_macros[this.macroIndex];
        final int[] tags = this.tags;
        final int length = tags.length;
        int i = 0;
        while (i < length) {
            // One child node per call holds the tag, the macro id and the current layer id, and
            // the macro's objects are added under it.
            final TreeNode2 child = new TreeNode2(new Triplet(tags[i], xgdMacro.getId(), (short)xgd.m_currentLayer.getId()));
            xgdMacro.getAllObjects(xgd, xgdDrawing, child);
            parent.addChild(child);
            ++i;
        }
    }

    public final int[] getBoundsRect() {
        return this.m_boundsRect;
    }

    // Packs the x offset, the y offset and the macro index of each call into one long per tag.
    public final void fillCallMap(final HIntHashMap map) {
        for (int i = 0; i < this.tags.length; ++i) {
            // The x offset goes in bits 40 and up, the low 24 bits of the y offset in bits 16 to
            // 39, and the macro index in the low bits, unmasked. For example, x 3, y 5 and index 7
            // give (3 << 40) | (5 << 16) | 7.
            map.put(this.tags[i], (Object)((long)this.xOffset << 40 | ((long)this.yOffsets[i] & 0xFFFFFFL) << 16 | (long)this.macroIndex));
        }
    }

    public final int getCount() {
        return this.tags.length;
    }

    public final boolean containsTag(final int tag) {
        // Tests only whether tag lies between the first and last tags in either order, not whether
        // it is present; for tags {10, 20, 30}, 25 gives true.
        return (this.tags[0] <= tag && this.tags[this.tags.length - 1] >= tag) || (this.tags[0] >= tag && this.tags[this.tags.length - 1] <= tag);
    }

    // Looks at the hinted index and its neighbours first, then searches the whole set.
    public final int indexNear(final int tag, final int hint) {
        // A hint that is out of range, such as the -1 that MacroCallTable passes first, goes
        // straight to the full search.
        if (hint >= 0 && hint < this.tags.length) {
            if (this.tags[hint] == tag) {
                return hint;
            }
            // The window is the hint and its neighbours, clamped to the array, so it holds at most
            // three entries.
            final int lower = Math.max(0, hint - 1);
            final int upper = Math.min(hint + 1, this.tags.length - 1);
            if (this.ascending) {
                // The narrow search runs only when tag falls between the window's ends in the sort
                // direction; otherwise the whole set is searched.
                if (this.tags[upper] >= tag && this.tags[lower] <= tag) {
                    return this.binarySearch(tag, lower, upper);
                }
            }
            else if (this.tags[lower] >= tag && this.tags[upper] <= tag) {
                return this.binarySearch(tag, lower, upper);
            }
        }
        return this.binarySearch(tag, 0, this.tags.length - 1);
    }

    public final int getMacroIndex() {
        return this.macroIndex;
    }


    public final int getXOffset() {
        return this.xOffset;
    }

    public final ArrayList toMacroCalls() {
        final int length = this.tags.length;
        final ArrayList list = new ArrayList(length);
        for (int i = 0; i < length; ++i) {
            list.add(new ui.data.xgd.db.node.macro.MacroCall(this.tags[i], this.macroIndex, this.xOffset, this.yOffsets[i]));
        }
        return list;
    }

    /**
     * On a miss this returns the last mid it examined rather than a negative code, so callers must
     * compare tags[result] with tag. For example, searching {10, 20, 30} for 25 gives mid 1 (20 <
     * 25, low 2), then mid 2 (30 > 25, high 1), and returns 2. It returns -1 only when low starts
     * above high.
     */
    private int binarySearch(final int tag, int low, int high) {
        int mid = -1;
        if (this.ascending) {
            while (low <= high) {
                // The + binds tighter than >>>, so this computes (low + high) >>> 1, and the
                // unsigned shift keeps the midpoint correct even if the sum overflows.
                mid = (low + high >>> 1);
                if (this.tags[mid] < tag) {
                    low = mid + 1;
                }
                else if (this.tags[mid] > tag) {
                    high = mid - 1;
                }
                else {
                    return mid;
                }
            }
        }
        else {
            // For descending tags the two comparisons are swapped, so larger tags lie toward the
            // start.
            while (low <= high) {
                mid = (low + high >>> 1);
                if (this.tags[mid] > tag) {
                    low = mid + 1;
                }
                else if (this.tags[mid] < tag) {
                    high = mid - 1;
                }
                else {
                    return mid;
                }
            }
        }
        return mid;
    }

    private boolean isAscending() {
        return this.tags[0] < this.tags[this.tags.length - 1];
    }


    private void setBounds(final Xgd xgd, final int x, final int y) {
        // The stored position is shifted by the origin, while the width and height are used as
        // stored.
        xgd.m_mgr.boundsRect.setRect(this.m_boundsRect[0] + x, this.m_boundsRect[1] + y, this.m_boundsRect[2], this.m_boundsRect[3]);
    }
}
