/*
 * Wraps the native rule manager, which decides whether connection automation rules apply to design
 * objects, lists the applicable rules and supplies their option groups, descriptions and GUI
 * objects. Each query packs its Java inputs into native vectors, passes the base pointers of the
 * objects, and copies string results back into the caller's lists. The has and get methods for IP
 * and general rules share one native call per kind, with the last flag true for a yes or no answer
 * and false when the rule list itself is wanted.
 */
package ui.data.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.common.OptGroup;
import ui.data.common.collections.StringVector;
import ui.data.rsb.rsbenginei;
import ui.frmwork.GuiObject;
import ui.utils.collection.couples.Pair;

public class RuleMgr extends NativeObject
{

public RuleMgr(long cPtr)
{
	super(cPtr);
}

public boolean canApplyRule(Component2 obj, ArrayList badEntities, ArrayList errorMsgs)
{
	StringVector badEntitiesVec = new StringVector();
	StringVector errorMsgVec = new StringVector();
	// The output lists are filled only when the native call returns true; either list may be null,
	// in which case its strings are dropped.
	boolean rc = rsbenginei.RSBRuleMgr_canApplyRule(this.getCPtr(), obj.getBaseCPtr(), badEntitiesVec.getCPtr(), errorMsgVec.getCPtr());
	if (rc) {
		if (badEntities != null)
			badEntities.addAll(badEntitiesVec.toList());
		if (errorMsgs != null)
			errorMsgs.addAll(errorMsgVec.toList());
	}
	return rc;
}

/**
 * Finds the automations that apply to the object alone: each one's prompt goes to prompts and its
 * rule name to ruleNames, in the same order. True when at least one was found.
 */
public boolean findBlockAutomation(Component2 obj, ArrayList prompts, ArrayList ruleNames)
{
	StringVector promptVec = new StringVector();
	StringVector ruleVec = new StringVector();
	boolean rc = rsbenginei.RSBRuleMgr_findBlockAutomation(this.getCPtr(), obj.getBaseCPtr(), promptVec.getCPtr(), ruleVec.getCPtr());
	if (rc) {
		// Unlike canApplyRule, both lists must be non-null here. The result also needs both lists
		// non-empty afterwards, so a true native answer that adds no entries to empty caller lists
		// gives false.
		prompts.addAll(promptVec.toList());
		ruleNames.addAll(ruleVec.toList());
	}
	return rc && !prompts.isEmpty() && !ruleNames.isEmpty();
}

public boolean canApplyRuleForBif(Component2 src, Component2 snk, ArrayList badEntities, ArrayList errorMsgs)
{
	StringVector badEntitiesVec = new StringVector();
	StringVector errorMsgVec = new StringVector();
	// Same contract as canApplyRule, but for a source and sink pair, both passed by base pointer.
	boolean rc = rsbenginei.RSBRuleMgr_canApplyRuleForBif(this.getCPtr(), src.getBaseCPtr(), snk.getBaseCPtr(), badEntitiesVec.getCPtr(), errorMsgVec.getCPtr());
	if (rc) {
		if (badEntities != null)
			badEntities.addAll(badEntitiesVec.toList());
		if (errorMsgs != null)
			errorMsgs.addAll(errorMsgVec.toList());
	}
	return rc;
}

public OptGroup getRuleOptions(Component2 obj, String ruleName)
{
	long cPtr = rsbenginei.RSBRuleMgr_getRuleOptions(this.getCPtr(), obj.getBaseCPtr(), ruleName);
	// The OptGroup is created with its flag set to true; a zero pointer means no options for that
	// rule and yields null.
	if (cPtr != 0)
		return new OptGroup(cPtr, true);
	return null;
}

public Pair getRuleOptionsForBifConn(Component2 src, Component2 snk)
{
	StringVector labelVec = new StringVector();
	StringVector ruleVec = new StringVector();
	long cPtr = rsbenginei.RSBRuleMgr_getRuleOptionsForBifConn(this.getCPtr(), src.getBaseCPtr(), snk.getBaseCPtr(), labelVec.getCPtr(), ruleVec.getCPtr());
	// A non-zero pointer means options exist; the first rule name the native side put in ruleVec
	// is paired with the option group. A zero pointer gives null.
	if (cPtr != 0)
		return new Pair(ruleVec.iterator().next(), new OptGroup(cPtr, true));
	return null;
}

public String getRuleDescription(Component2 obj, String ruleName)
{
	return rsbenginei.RSBRuleMgr_getRuleDescription(this.getCPtr(), obj.getBaseCPtr(), ruleName);
}

public boolean hasIPRules(RsbDiagramTree design, Collection uiObjs, boolean intfOnly)
{
	// Every element of uiObjs must be a Component3, or the cast throws ClassCastException.
	DesignVector objs = new DesignVector();
	for (Iterator iter = uiObjs.iterator(); iter.hasNext(); )
		objs.pushBack((Component3)iter.next());
	Deletion discardedObjs = new Deletion();
	if (intfOnly) {
		for (Iterator iter = design.getRootBlock().getIgnored(design, true).iterator(); iter.hasNext(); )
			discardedObjs.addItem((Component2)iter.next());
	}
	Deletion rules = new Deletion();
	// Passing true asks only whether any IP rule applies; the boolean is returned directly.
	return rsbenginei.RSBRuleMgr_hasIPRules(this.getCPtr(), objs.getCPtr(), rules.getCPtr(), true);
}

public boolean hasGeneralRules(RsbDiagramTree design, Collection uiObjs, boolean nonIntfOnly)
{
	DesignVector objs = new DesignVector();
	for (Iterator iter = uiObjs.iterator(); iter.hasNext(); )
		objs.pushBack((Component3)iter.next());
	Deletion discardedObjs = new Deletion();
	if (nonIntfOnly) {
		for (Iterator iter = design.getRootBlock().getIgnored(design, false).iterator(); iter.hasNext(); )
			discardedObjs.addItem((Component2)iter.next());
	}
	Deletion rules = new Deletion();
	// Same pattern as hasIPRules, asking the general-rule query with true.
	return rsbenginei.RSBRuleMgr_hasGeneralRules(this.getCPtr(), objs.getCPtr(), rules.getCPtr(), true);
}

public ArrayList getIPRules(Collection uiObjs)
{
	DesignVector objs = new DesignVector();
	for (Iterator iter = uiObjs.iterator(); iter.hasNext(); )
		objs.pushBack((Component3)iter.next());
	Deletion discardedObjs = new Deletion();
	ArrayList rootObjs = new ArrayList();
	Deletion rules = new Deletion();
	// With false the native call fills rules, whose items become the result; when it returns false
	// an empty list is returned.
	if (rsbenginei.RSBRuleMgr_hasIPRules(this.getCPtr(), objs.getCPtr(), rules.getCPtr(), false))
		rootObjs = rules.toList();
	return rootObjs;
}

public ArrayList getGeneralRules(Collection uiObjs)
{
	DesignVector objs = new DesignVector();
	for (Iterator iter = uiObjs.iterator(); iter.hasNext(); )
		objs.pushBack((Component3)iter.next());
	Deletion discardedObjs = new Deletion();
	ArrayList rootObjs = new ArrayList();
	Deletion rules = new Deletion();
	// Same pattern as getIPRules for general rules; an empty list when none apply.
	if (rsbenginei.RSBRuleMgr_hasGeneralRules(this.getCPtr(), objs.getCPtr(), rules.getCPtr(), false))
		rootObjs = rules.toList();
	return rootObjs;
}

public GuiObject getXGUIObject(Component2 src)
{
	long cPtr = rsbenginei.RSBRuleMgr_getXGUIObject(this.getCPtr(), src.getBaseCPtr());
	if (cPtr != 0) {
		// The GuiObject wrapper is created with its flag false, and a zero pointer gives null.
		return new GuiObject(cPtr, false);
	}
	return null;
}

public boolean canUseXGUIToApplyRule(Component2 bif)
{
	return rsbenginei.RSBRuleMgr_canUseXGUIToApplyRule(this.getCPtr(), bif.getBaseCPtr());
}

}
