/*
 * Gives the views one shared entry to the engine's rule-check manager for violation specs, rule
 * decks and stored results. getInstance lazily wraps the engine's global manager, and the methods
 * then forward to it through rulechecki. Per-deck spec lookups go through getRelevantVioSpecs,
 * which builds a DbContext from the floorplan and design on each call; the set, list and violation
 * helpers merge those per-deck answers. The filtered getRuleDeckNames also records where user
 * decks start, which getUserDeckStartIndex reads back afterwards.
 */
package ui.data.drc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import ui.cmd.DrcCommands;
import ui.data.Floorplan;
import ui.data.Netlist;
import ui.data.common.NativeObject;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.StringVector;
import ui.data.dbcontext.DbContext;
import ui.data.design.DesignGroup;

public class DrcManager extends NativeObject {
    /**
     * Set by the first getInstance call and reused after that.
     */
    private static DrcManager instance;
    /**
     * Index of the first user rule deck in the last filtered getRuleDeckNames result, or -1 when
     * that result held none or the method has not run.
     */
    private int userDeckStart;
    /**
     * Deck names that the builtinOnly filter of getRuleDeckNames accepts; filled by the static
     * block.
     */
    private static final HashSet builtinRuleDecks = new HashSet(2);

    private DrcManager(long cPtr) {
        super(cPtr);
        this.userDeckStart = -1;
    }

    /**
     * Synchronized so two threads cannot both see null and create two wrappers.
     */
    public static synchronized DrcManager getInstance() {
        if (instance == null) {
            long cPtr = rulechecki.DRCMgr_getGlobal();
            instance = new DrcManager(cPtr);
        }

        return instance;
    }

    public StringVector getCategories() {
        StringVector categories = new StringVector();
        rulechecki.DRCMgr_getCategories(this.m_cPtr, categories.getCPtr(), false);
        return categories;
    }

    public ViolationSpec getVioSpec(String name) {
        long cPtr;
        // Returns null when the engine has no spec with that name.
        if ((cPtr = rulechecki.DRCMgr_getVioSpec(this.m_cPtr, name)) == 0L) {
            return null;
        } else {
            ViolationSpec spec = new ViolationSpec(cPtr);
            return spec;
        }
    }

    /**
     * A new DbContext is built on every call. The last engine flag is false only for the deck
     * named by DrcCommands.getMethodologyCheckName and true for every other deck.
     */
    public ViolationSpecList getRelevantVioSpecs(Floorplan floorplan, DesignGroup design, String ruleDeck) {
        DbContext context = new DbContext(floorplan, design);
        ViolationSpecList specs = new ViolationSpecList();
        if (ruleDeck.equals(DrcCommands.getMethodologyCheckName())) {
            rulechecki.DRCMgr_getRelevantVioSpecsForRuleDeck(this.m_cPtr, context.getCPtr(), ruleDeck, specs.getCPtr(), false);
        } else {
            rulechecki.DRCMgr_getRelevantVioSpecsForRuleDeck(this.m_cPtr, context.getCPtr(), ruleDeck, specs.getCPtr(), true);
        }

        return specs;
    }

    public ViolationSpecIterator createVioSpecIter() {
        long cPtr = rulechecki.DRCMgr_createVioSpecIter(this.m_cPtr);
        return new ViolationSpecIterator(cPtr, null);
    }

    /**
     * Union of the relevant specs of every deck, in no fixed order; duplicates across decks
     * collapse by ViolationSpec's equals and hashCode.
     */
    public HashSet getRelevantVioSpecSet(Floorplan floorplan, DesignGroup design, Vector ruleDecks) {
        HashSet specs = new HashSet();
        Iterator deckIter = ruleDecks.iterator();

        while(deckIter.hasNext()) {
            String ruleDeck = (String)deckIter.next();
            ViolationSpecIterator specIter = this.getRelevantVioSpecs(floorplan, design, ruleDeck).createIterator();

            while(specIter.hasNext()) {
                specs.add(specIter.nextSpec());
            }
        }

        return specs;
    }

    /**
     * Like getRelevantVioSpecSet but keeps first-seen order. Example: decks giving [a, b] and [b,
     * c] return [a, b, c].
     */
    public ArrayList getRelevantVioSpecList(Floorplan floorplan, DesignGroup design, Vector ruleDecks) {
        ArrayList specs = new ArrayList();
        HashSet seen = new HashSet();
        Iterator deckIter = ruleDecks.iterator();

        while(deckIter.hasNext()) {
            String ruleDeck = (String)deckIter.next();
            ViolationSpecIterator specIter = this.getRelevantVioSpecs(floorplan, design, ruleDeck).createIterator();

            while(specIter.hasNext()) {
                ViolationSpec spec = specIter.nextSpec();
                if (!seen.contains(spec)) {
                    specs.add(spec);
                    seen.add(spec);
                }
            }
        }

        return specs;
    }

    /**
     * The violation specs of the given rule decks that apply to the design, in deck order; with
     * showAll, every violation spec the manager holds.
     */
    public Vector getViolations(Floorplan floorplan, DesignGroup design, Vector ruleDecks, boolean showAll) {
        if (!showAll) {
            return new Vector(getRelevantVioSpecList(floorplan, design, ruleDecks));
        }
        Vector specs = new Vector();
        ViolationSpecIterator specIter = createVioSpecIter();
        while (specIter.hasNext()) {
            specs.add(specIter.nextSpec());
        }
        return specs;
    }

    /**
     * The rules (violation specs) among the given violation specs, each once, in first-seen order.
     */
    public ArrayList getRules(Floorplan floorplan, DesignGroup design, Vector violations) {
        ArrayList rules = new ArrayList();
        HashSet seen = new HashSet();
        for (Object violation : violations) {
            // seen.add returns false for a spec already taken, so only its first copy is kept, and
            // entries that are not ViolationSpec are skipped. Example: [a, b, a] gives [a, b].
            if (violation instanceof ViolationSpec && seen.add(violation)) {
                rules.add(violation);
            }
        }
        return rules;
    }

    public VioResultsIter createVioResultsIter() {
        return new VioResultsIter(rulechecki.DRCMgr_createVioResultsIter(this.m_cPtr), (OwnedNativeObject)null);
    }

    public boolean hasResult(String name, Floorplan floorplan, boolean ultrafast) {
        Netlist netlist;
        // A floorplan with no netlist passes 0 for the netlist pointer; any non-zero engine
        // pointer means a result exists.
        return rulechecki.DRCMgr_findResultEx(this.m_cPtr, (netlist = floorplan.getNetlist()) != null ? netlist.getCPtr() : 0L, floorplan.getCPtr(), name, ultrafast) != 0L;
    }

    /**
     * Same engine lookup as hasResult, wrapped in a new DrcHandle, or null when nothing is found.
     */
    public DrcHandle findResult(String name, Floorplan floorplan, boolean ultrafast) {
        long cPtr;
        Netlist netlist;
        if ((cPtr = rulechecki.DRCMgr_findResultEx(this.m_cPtr, (netlist = floorplan.getNetlist()) != null ? netlist.getCPtr() : 0L, floorplan.getCPtr(), name, ultrafast)) != 0L) {
            DrcHandle result = new DrcHandle(cPtr);
            return result;
        } else {
            return null;
        }
    }

    public void deleteResultForFloorplan(Floorplan floorplan) {
        rulechecki.DRCMgr_deleteResultForFloorplan(this.m_cPtr, floorplan.getCPtr());
    }

    public void deleteResultForProject(NativeObject project) {
        rulechecki.DRCMgr_deleteResultForProject(this.m_cPtr, 0L);
    }

    public String nextResultName(NativeObject project, Floorplan floorplan) {
        return this.nextUniqueResultName(project, floorplan, "drc", false);
    }
    
    public String nextUltrafastResultName(NativeObject project, Floorplan floorplan) {
        return this.nextUniqueResultName(project, floorplan, "ultrafast_methodology", true);
    }

    /**
     * Tries base_1, base_2 and so on, asking findResult about each, and returns the first name not
     * found. Example: with drc_1 and drc_2 stored, nextResultName returns drc_3.
     */
    private String nextUniqueResultName(NativeObject project, Floorplan floorplan, String base, boolean ultrafast) {
        String prefix = base + "_";
        int index = 1;

        String name;
        do {
            name = prefix + index++;
        } while(this.findResult(name, floorplan, ultrafast) != null);

        return name;
    }

    /**
     * Example: with ruledeck_1 taken, returns ruledeck_2.
     */
    public String nextRuleDeckName(Floorplan floorplan, DesignGroup design) {
        String prefix = "ruledeck_";
        int index = 1;

        String name;
        // Each pass re-reads the full deck list.
        do {
            name = prefix + index++;
        } while(this.ruleDeckExists(name));

        return name;
    }

    /**
     * Exact, case-sensitive match on deck name against the engine's current deck list.
     */
    private boolean ruleDeckExists(String name) {
        RuleDeckVector ruleDecks = new RuleDeckVector();
        rulechecki.DRCMgr_getRuleDecks(this.m_cPtr, ruleDecks.getAbstrCPtr());
        RuleDeckIter deckIter = ruleDecks.createRuleDeckIter();
        while(deckIter.hasNext()) {
            if (deckIter.nextRuleDeck().getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public int countVioSpecs() {
        int count = 0;
        ViolationSpecIterator specIter = this.createVioSpecIter();

        while(specIter.hasNext()) {
            ++count;
            specIter.nextSpec();
        }

        return count;
    }

    /**
     * Walks the specs twice, once to size the list and once to fill it.
     */
    public Collection getVioSpecs() {
        int count = this.countVioSpecs();
        ArrayList specs = new ArrayList(count);
        ViolationSpecIterator specIter = this.createVioSpecIter();

        while(specIter.hasNext()) {
            specs.add(specIter.nextSpec());
        }

        return specs;
    }

    /**
     * True only when at least one spec exists and none is enabled. The walk stops at the first
     * enabled spec, and no specs at all gives false.
     */
    public boolean areAllVioSpecsDisabled() {
        boolean anySpec = false;
        ViolationSpecIterator specIter = this.createVioSpecIter();

        while(specIter.hasNext()) {
            ViolationSpec spec = specIter.nextSpec();
            if (spec.isEnabled()) {
                return false;
            }
            anySpec = true;
        }

        if (anySpec) {
            return true;
        } else {
            return false;
        }
    }

    public void deleteResult(DrcHandle result) {
        rulechecki.DRCMgr_deleteResult(this.m_cPtr, result.getCPtr());
    }

    /**
     * The names of every rule deck the manager holds, factory and user, in the engine's order and
     * without a relevance check.
     */
    public StringVector getRuleDeckNames() {
        StringVector names = new StringVector();
        rulechecki.DRCMgr_getRuleDeckNames(this.m_cPtr, names.getCPtr());
        return names;
    }

    /**
     * The violation specs relevant to the given rule decks, as a set; empty for no decks.
     */
    public HashSet getViolationSet(Floorplan floorplan, DesignGroup design, Vector ruleDecks) {
        return ruleDecks == null ? new HashSet() : getRelevantVioSpecSet(floorplan, design, ruleDecks);
    }

    /**
     * Factory decks come first in engine order, then user decks. Only decks with at least one
     * relevant spec are listed, and the methodology deck is left out. builtinOnly keeps only
     * factory decks named "default" or "methodology_checks" and keeps all relevant user decks.
     * methodologyOnly instead returns just the methodology deck by name, with no relevance check.
     */
    public Vector getRuleDeckNames(Floorplan floorplan, DesignGroup design, boolean builtinOnly, boolean methodologyOnly) {
        // Reset first so that a call finding no user decks leaves -1 instead of an old index.
        this.userDeckStart = -1;
        Vector names = new Vector();
        Vector userNames = new Vector();
        RuleDeckVector ruleDecks = new RuleDeckVector();
        rulechecki.DRCMgr_getRuleDecks(this.m_cPtr, ruleDecks.getAbstrCPtr());

        RuleDeckIter deckIter = ruleDecks.createRuleDeckIter();
        while(deckIter.hasNext()) {
            RuleDeck ruleDeck = deckIter.nextRuleDeck();
            String name = ruleDeck.getName();
            if (methodologyOnly) {
                if (name.equals(DrcCommands.getMethodologyCheckName())) {
                    names.add(name);
                }
            } else if (this.getRelevantVioSpecs(floorplan, design, name).size() != 0) {
                if (!ruleDeck.isFactory()) {
                    userNames.add(name);
                } else {
                    if (name.equals(DrcCommands.getMethodologyCheckName())) {
                        continue;
                    }

                    if (!builtinOnly || builtinRuleDecks.contains(name)) {
                        names.add(name);
                    }
                }
            }
        }

        // user rule decks follow the factory ones
        if (userNames.size() > 0) {
            // Example: factory decks A and B plus user deck U give [A, B, U] and a start index of
            // 2.
            this.userDeckStart = names.size();
        }

        Iterator userIter = userNames.iterator();

        while(userIter.hasNext()) {
            String userName = (String)userIter.next();
            names.add(userName);
        }

        return names;
    }

    /**
     * Meaningful only after the filtered getRuleDeckNames has run.
     */
    public int getUserDeckStartIndex() {
        return this.userDeckStart;
    }

    static {
        // Runs once at class load, before any getRuleDeckNames call can read the set.
        builtinRuleDecks.add("default");
        builtinRuleDecks.add("methodology_checks");
    }
}
