/*
 * Wraps one timing path held by the native timing engine, reached through the m_cPtr handle, and
 * exposes its clocks, delays, slack, checks and elements to the GUI by forwarding almost every
 * query to a static timingi call. A few values live on the Java side: the net delay percentage
 * and, when the engine gives none, the maximum fanout, both computed in the constructors, plus
 * local ignored and selected flags. Element lists come from PathElementIterator walks over the
 * data path and the source and destination clock paths, and CDC reports also fold in both clock
 * paths. Netlist-based views such as nets, signals and floorplan items need a design, taken from
 * the design field or else from the owning report. getValue maps table columns to these queries,
 * and getName, getPropertyValue and getDescription2 build on it.
 */
package ui.data.timing;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.data.Floorplan;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.SelectionRuleTable;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.AHNet;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.fed.SpeedFormat;
import ui.data.netlist.Net;
import ui.data.netlist.TerminalObject;
import ui.data.signal.Signal;
import ui.data.signal.SignalResolver;
import ui.frmwork.Preferences;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;
import ui.utils.html.HTMLUtils;
import ui.views.floorplan.FloorplanItem;
import ui.views.floorplan.NetSegTracer;

public class TimingPath extends NativeObject implements TclAnyAccessor, TimingItem {

   /** The clock name an unclocked path end reports. */
   public static final String NO_CLOCK = timingi.get_Path_NO_CLOCK();

   /**
    * Zero-based position of the path; table column 0 and getName show it plus one.
    */
   protected int m_id;

   /**
    * Report this path belongs to, null when the Floorplan constructor is used; it supplies the
    * fallback design and the CDC result-type check.
    */
   private TimingReport owner;
   /**
    * Design set by the Floorplan constructor; when set, getDesign prefers it over the owner's
    * design.
    */
   private Floorplan design;

   /**
    * Share of the path delay due to nets, as a percentage fixed at construction; it stays 0 when
    * the path delay is not positive.
    */
   private float netDelayPercent;
   /**
    * Java-side fallback for the largest fanout, read by getMaxFanoutValue only when the engine has
    * no value of its own.
    */
   private int maxFanout;
   /**
    * This flag and selected below are kept only in this object; setting them does not reach the
    * native path.
    */
   private boolean ignored;
   private boolean selected;

   public static String inputPortClockName = "input port clock";

   /**
    * Computes the net delay share at once and the fanout only when the engine lacks one; the
    * fanout walk gets its design from the owner here, so a null owner leaves maxFanout unset until
    * the other constructor runs it again.
    */
   public TimingPath(long cPtr, TimingReport owner, int id) {
      super(cPtr);
      this.owner = owner;
      m_id = id;
      initNetDelayPercent();
      // Skips the netlist walk when the engine already reports a fanout.
      if (!hasMaxFanout()) {
         initMaxFanout();
      }
   }

   /**
    * Delegating to the other constructor means the initial fanout computation runs before the
    * design is assigned here, so it is repeated once the design is set.
    */
   public TimingPath(long cPtr, int id, Floorplan owner) {
      this(cPtr, null, id);
      m_id = id;
      this.design = owner;
      // Guarded the same way, so an engine-supplied fanout still bypasses the netlist walk.
      if (!hasMaxFanout()) {
         initMaxFanout();
      }
   }

   @Override
   public boolean isBasicType() {
      return true;
   }

   @Override
   public int getIndex() {
      return m_id;
   }

   @Override
   public void setIndex(int id) {
      m_id = id;
   }

   public void setIgnored(boolean value) {ignored = value;}
   public boolean isIgnored() {return ignored;}

   // true when the path is marked highlighted in its report
   public boolean isHighlighted() {
      return timingi.Path_isHighlighted(m_cPtr);
   }

   /** True when this path's routes are to be fetched with their delays computed. */
   public boolean requiresDelays() {
      return timingi.Path_requiresDelays(m_cPtr);
   }

   @Override
   public boolean isEditable() {
      // a path is editable only if it fails
      Float slack = getPathSlack();
      // The slack is unboxed for the comparison: -0.05 makes the path editable, while 0.0 or any
      // positive slack does not.
      return slack < 0f;
   }

   /** Gets the label of the clock where the path ends.
    * 
    *  @return the clock label of the path ending point.
    */
   public String getClockEndName() {
      return getDstClockName();
   }

   public String getSrcClockName() {
      return timingi.Path_getSrcClockName(m_cPtr);
   }

   public String getDstClockName() {
      return timingi.Path_getDstClockName(m_cPtr);
   }

   public String getSrcClockTransition() {
      return timingi.Path_getSrcClockTr(m_cPtr);
   }

   public String getDstClockTransition() {
      return timingi.Path_getDstClockTr(m_cPtr);
   }

   /** Gets the destination clock period (in nanoseconds).
    * 
    * @return the destination clock period in nanoseconds.
    */
   public float getDstPeriod() {
      return getDstClockPeriod();
   }

   public float getDstClockPeriod() {
      return timingi.Path_getDstClockPeriod(m_cPtr);
   }

   public float getSrcClockPeriod() {
      return timingi.Path_getSrcClockPeriod(m_cPtr);
   }

   public boolean hasClockSkew() {
      return timingi.Path_hasClockSkew(m_cPtr);
   }

   public boolean hasClockSkewComponents() {
      return timingi.Path_hasClockSkewComponents(m_cPtr);
   }

   public float getClockSkew() {
      return timingi.Path_getClockSkew(m_cPtr);
   }

   public float getClockSkewTs() {
      return timingi.Path_getClockSkewTs(m_cPtr);
   }

   public float getClockSkewTd() {
      return timingi.Path_getClockSkewTd(m_cPtr);
   }

   public boolean hasClockUncertainty() {
      return timingi.Path_hasClockUncertainty(m_cPtr);
   }

   public float getClockUncertainty() {
      return timingi.Path_getClockUncertainty(m_cPtr);
   }

   public float getPairedPathUncertainty() {
      return timingi.Path_getPairedPathUncertainty(m_cPtr);
   }

   public boolean hasClockUncertaintyEquation() {
      return timingi.Path_hasClockUncertaintyEquation(m_cPtr);
   }

   public String getClockUncertaintyEquation() {
      return timingi.Path_getClockUncertaintyEquation(m_cPtr);
   }

   public String getClockSkewEquation() {
      return timingi.Path_getClockSkewEquation(m_cPtr);
   }

   public boolean hasSystemJitter() {
      return timingi.Path_hasSystemJitter(m_cPtr);
   }

   public float getSystemJitter() {
      return timingi.Path_getSystemJitter(m_cPtr);
   }

   public boolean hasInputJitter() {
      return timingi.Path_hasInputJitter(m_cPtr);
   }

   public float getInputJitter() {
      return timingi.Path_getInputJitter(m_cPtr);
   }

   public boolean hasDiscreteJitter() {
      return timingi.Path_hasDiscreteJitter(m_cPtr);
   }

   public float getDiscreteJitter() {
      return timingi.Path_getDiscreteJitter(m_cPtr);
   }

   public boolean hasPhaseError() {
      return timingi.Path_hasPhaseError(m_cPtr);
   }

   public float getPhaseError() {
      return timingi.Path_getPhaseError(m_cPtr);
   }

   public boolean hasDutyCycleDistortion() {
      return timingi.Path_hasDutyCycleDistortion(m_cPtr);
   }

   public float getDutyCycleDistortion() {
      return timingi.Path_getDutyCycleDistortion(m_cPtr);
   }

   public boolean hasClockJitter() {
      return timingi.Path_hasClockJitter(m_cPtr);
   }

   public float getClockJitter() {
      return timingi.Path_getClockJitter(m_cPtr);
   }

   public boolean hasPhaseJitter() {
      return timingi.Path_hasPhaseJitter(m_cPtr);
   }

   public float getPhaseJitter() {
      return timingi.Path_getPhaseJitter(m_cPtr);
   }

   public boolean hasUserClockUncertainty() {
      return timingi.Path_hasUserClockUncertainty(m_cPtr);
   }

   public float getUserClockUncertainty() {
      return timingi.Path_getUserClockUncertainty(m_cPtr);
   }

   public boolean hasCrpr() {
      return timingi.Path_hasCrpr(m_cPtr);
   }

   public float getCrpr() {
      // Hold paths return the engine's CRPR with its sign flipped, so an engine value of 0.12
      // reads as -0.12 for a hold path and 0.12 otherwise.
      float crpr = timingi.Path_getCrpr(m_cPtr);
      return isHoldPath() ? -crpr : crpr;
   }

   public boolean hasCorner() {
      return timingi.Path_hasCorner(m_cPtr);
   }

   public String getCornerName() {
      return timingi.Path_getCornerName(m_cPtr);
   }

   public boolean hasGroup() {
      return timingi.Path_hasGroup(m_cPtr);
   }

   public String getGroupName() {
      return timingi.Path_getGroupName(m_cPtr);
   }

   public String getConstraint() {
      return timingi.Path_getConstraint(m_cPtr);
   }

   public boolean hasSourceClockLatPhase() {
      return timingi.Path_hasSourceClockLatPhase(m_cPtr);
   }

   public float getSourceClockLatPhase() {
      return timingi.Path_getSourceClockLatPhase(m_cPtr);
   }

   public boolean hasDestClockLatPhase() {
      return timingi.Path_hasDestClockLatPhase(m_cPtr);
   }

   public float getDestClockLatPhase() {
      return timingi.Path_getDestClockLatPhase(m_cPtr);
   }

   public float getSetupDelay() {
      return timingi.Path_getSetupDlyFloat(m_cPtr);
   }

   public float getClockPropagationDelay() {
      return timingi.Path_getClockPropagationDlyFloat(m_cPtr);
   }

   public boolean isUnconstrained() {
      return timingi.Path_isUnconstrained(m_cPtr);
   }

   /** The key that groups this path with others in the timing summary tree, e.g. its endpoint. */
   public String getKey() {
      return timingi.Path_getKey(m_cPtr);
   }

   /** True for a path whose endpoint transition is rising. */
   public boolean isRising() {
      return timingi.Path_isRising(m_cPtr);
   }

   public boolean hasFailures() {
      return timingi.Path_hasFailures(m_cPtr);
   }

   /** A path is flagged when it has failures. */
   public boolean isFlagged() {
      return hasFailures();
   }

   public boolean isCritical() {
      return timingi.Path_isCritical(m_cPtr);
   }

   /** The path's time borrowing, or null when the engine gives none. */
   /** The units the path's values are reported in, or null when the engine gives none. */
   public PathUnits getPathUnits() {
      // Each call wraps the handle in a new PathUnits; a zero handle from the engine means none
      // and gives null.
      long cPtr = timingi.Path_getPathUnits(m_cPtr);
      return cPtr != 0 ? new PathUnits(cPtr) : null;
   }

   public BorrowingInfo getBorrowing() {
      // Same wrapping as getPathUnits: a zero handle gives null, otherwise a new wrapper on each
      // call.
      long cPtr = timingi.Path_getBorrowing(m_cPtr);
      return cPtr != 0 ? new BorrowingInfo(cPtr) : null;
   }

   /** The path's inter-SLR compensation, or null when the engine gives none. */
   public InterSlrData getInterSlrData() {
      long cPtr = timingi.Path_getInterSlrData(m_cPtr);
      return cPtr != 0 ? new InterSlrData(cPtr) : null;
   }

   public int getLevelsOfLogic() {
      return timingi.Path_getLevelsOfLogic(m_cPtr);
   }

   public boolean hasMaxFanout() {
      return timingi.Path_hasMaxFanout(m_cPtr);
   }

   public int getMaxFanoutValue() {
      // The engine value wins whenever present; otherwise the field filled by initMaxFanout is
      // returned, which stays 0 if no design was reachable.
      if (hasMaxFanout()) {
         return timingi.Path_getMaxFanout(m_cPtr);
      }
      return maxFanout;
   }

   public String getCellsText() {
      return timingi.Path_getCellsStr(m_cPtr);
   }

   public boolean hasStartPtInfo() {
      return timingi.Path_hasStartPtInfo(m_cPtr);
   }

   public String getStartPtInfo() {
      return timingi.Path_getStartPtInfo(m_cPtr);
   }

   public TimingObject getSrcElement() {
      // A new TimingObject is created on each call, so repeated calls give distinct objects for
      // the same native element.
      long cPtr = timingi.Path_getSrcElement(m_cPtr);
      return (cPtr != 0L ? new TimingObject(cPtr, this) : null);
   }
   
   public Terminal getSrcTerminal() {
      // Wraps the same native source element as getSrcElement, but as a Terminal, with the flag
      // false here and true in getDstTerminal.
      long cPtr = timingi.Path_getSrcElement(m_cPtr);
      return (cPtr != 0L ? new Terminal(false, cPtr, this) : null);
   }

   public boolean hasEndPtInfo() {
      return timingi.Path_hasEndPtInfo(m_cPtr);
   }

   public String getEndPtInfo() {
      return timingi.Path_getEndPtInfo(m_cPtr);
   }

   public TimingObject getDstElement() {
      long cPtr = timingi.Path_getDstElement(m_cPtr);
      return (cPtr != 0L ? new TimingObject(cPtr, this) : null);
   }
   
   public Terminal getDstTerminal() {
      long cPtr = timingi.Path_getDstElement(m_cPtr);
      return (cPtr != 0L ? new Terminal(true, cPtr, this) : null);
   }

   public int getNumPathElements() {
      int n = timingi.Path_getNumPathElements(m_cPtr);
      // Negative counts from the engine are clamped to 0, so the result can serve as an ArrayList
      // capacity, which must not be negative.
      return (n>=0 ? n : 0);
   }

   public ArrayList getAllElements() {
      // Collects input-to-output terminal pairs from the data path and, for CDC reports, from the
      // source and destination clock paths too; each path is scanned on its own, so no pair spans
      // two paths.
      ArrayList acceptor = new ArrayList();
      collectPairs(getPathElements(), acceptor);
      if (isCdcReport()) {
         collectPairs(getSrcClockElements(), acceptor);
         collectPairs(getDstClockElements(), acceptor);
      }
      return acceptor;
   }

   /**
    * Scans elements in order for a terminal, a net, then a terminal: the first terminal seen
    * becomes lastSrc, any element with a net sets netSrc, and the next terminal closes the pair. A
    * pair of target objects is added only when the first is an input terminal and the second an
    * output terminal; either way both markers reset, so the closing terminal does not open the
    * next pair. Example: input A, net N, output B gives (A, B); A then B with no net between just
    * makes B the new lastSrc.
    */
   public void collectPairs(Collection elements, ArrayList acceptor) {
      TimingObject lastSrc = null, netSrc = null;
      Iterator it = elements.iterator();
      while (it.hasNext()) {
         TimingObject item = (TimingObject)it.next();

         // Set before the terminal test, so an element carrying both a net and a terminal counts
         // as the net for that same step.
         if (item.hasNet()) {
            netSrc = item;
         }
         if (item.isTerminal() || item.hasInstTerm()) {
            if (lastSrc!=null && netSrc!=null) {
               if (lastSrc.isInputTerminal() && item.isOutputTerminal()) {
                  acceptor.add(new Pair(lastSrc.getTargetObject(), item.getTargetObject()));
               }
               lastSrc = netSrc = null;
            } else {
               lastSrc = item;
            }
         }
      }
   }
   
   public TimingObject getPathElement(int idx) {
      // A zero handle from the engine, for an index it has no element for, yields null.
      long cPtr = timingi.Path_getPathElement(m_cPtr, idx);
      return (cPtr != 0L ? new TimingObject(cPtr, this) : null);
   }

   public String getSrcProxyName() {
      return timingi.Path_getSrcTextualProxyName(m_cPtr);
   }

   public String getDstProxyName() {
      return timingi.Path_getDstTextualProxyName(m_cPtr);
   }

   public boolean hasInputDelay() {
      return timingi.Path_hasInputDelay(m_cPtr);
   }

   public Float getInputDelay() {
      return timingi.Path_getInputDelay(m_cPtr);
   }

   public boolean hasOutputDelay() {
      return timingi.Path_hasOutputDelay(m_cPtr);
   }

   public Float getOutputDelay() {
      return timingi.Path_getOutputDelay(m_cPtr);
   }

   public Float getPathDelay() {
      return timingi.Path_getPathDelayFloat(m_cPtr);
   }

   public Float getGuiArrivalTime() {
      return timingi.Path_getGuiPathArrivalTimeFloat(m_cPtr);
   }

   public boolean hasGuiArrivalTime() {
      return timingi.Path_hasGuiPathArrivalTime(m_cPtr);
   }

   public boolean isDataPathOnly() {
      return timingi.Path_isDataPathOnly(m_cPtr);
   }

   public String getXpnText() {
      return timingi.Path_getXpnStr(m_cPtr);
   }

   public boolean hasXpnPathDelay() {
      return timingi.Path_hasXpnPathDelay(m_cPtr);
   }

   public Float getXpnPathDelay() {
      return timingi.Path_getXpnPathDelay(m_cPtr);
   }

   public boolean isFalsePath() {
      return timingi.Path_isFalsePath(m_cPtr);
   }

   public boolean hasSetupMult() {
      return timingi.Path_hasSetupMult(m_cPtr);
   }

   public boolean hasHoldMult() {
      return timingi.Path_hasHoldMult(m_cPtr);
   }

   public boolean isSetupWrtEnd() {
      return timingi.Path_setupWrtEnd(m_cPtr);
   }

   public boolean isHoldWrtEnd() {
      return timingi.Path_holdWrtEnd(m_cPtr);
   }

   public Integer getSetupMult() {
      return timingi.Path_getSetupMult(m_cPtr);
   }

   public Integer getHoldMult() {
      return timingi.Path_getHoldMult(m_cPtr);
   }

   public boolean hasInterSLRPenalty() {
      return timingi.Path_hasInterSLRPenalty(m_cPtr);
   }

   public Float getInterSLRPenalty() {
      return timingi.Path_getInterSLRPenalty(m_cPtr);
   }

   public Float getPairedInterSLRPenalty() {
      return timingi.Path_getPairedPathInterSLRPenalty(m_cPtr);
   }

   public boolean hasSpreadSpectrumDistortion() {
      return timingi.Path_hasSpreadSpectrumDistortion(m_cPtr);
   }

   public boolean hasRoutableNetCnt() {
      return timingi.Path_hasRoutableNetCnt(m_cPtr);
   }

   public Float getSpreadSpectrumDistortion() {
      return timingi.Path_getSpreadSpectrumDistortion(m_cPtr);
   }

   public Float getSrcClockDelaySum() {
      // Sum of getDelayFloat over the source clock path, returned boxed; an empty path gives 0.
      float delay = 0f;
      PathElementIterator it = getSrcClockElementIter();
      while(it.hasNext()) {
         delay += it.next().getDelayFloat();
      }
      return delay;
   }

   public Float getDstClockDelaySum() {
      // Same summation over the destination clock path; an empty path gives 0.
      float delay = 0f;
      PathElementIterator it = getDstClockElementIter();
      while(it.hasNext()) {
         delay += it.next().getDelayFloat();
      }
      return delay;
   }

   public boolean hasSrcClockRoot() {
      return timingi.Path_hasSrcClockRoot(m_cPtr);
   }

   public float getDelayToSrcClockRoot() {
      return timingi.Path_getDelayToSrcClockRootFloat(m_cPtr);
   }

   public float getDelayFromSrcClockRoot() {
      return timingi.Path_getDelayFromSrcClockRootFloat(m_cPtr);
   }

   public boolean hasDstClockRoot() {
      return timingi.Path_hasDstClockRoot(m_cPtr);
   }

   public float getDelayToDstClockRoot() {
      return timingi.Path_getDelayToDstClockRootFloat(m_cPtr);
   }

   public float getDelayFromDstClockRoot() {
      return timingi.Path_getDelayFromDstClockRootFloat(m_cPtr);
   }

    // Gui data

   private void initNetDelayPercent() {
      // Example: a net delay of 0.6 and a path delay of 2.0 give 30, so getLogicDelayPercent
      // reports 70. With a zero or negative path delay the field keeps 0 and the logic share reads
      // 100.
      float netDelay = getDataPathNetDelay();
      if (getPathDelay()>0f) {
         netDelayPercent = 100f*netDelay/getPathDelay();
      }
   }
   
   private void initMaxFanout() {
      // Largest fanout over the data path nets, where a net's fanout is its count within the
      // netlist minus its drivers; a count of 5 with 1 driver gives 4. Starting from 0 means the
      // result never goes below 0.
      if (getDesign()==null) {
         return;
      }
      maxFanout = 0;
      Netlist netlist = getDesign().getNetlist(); 
      PathElementIterator it = getPathElementIter();
      while (it.hasNext()) {
         AHNet net = it.next().getNet();
         if (net!=null) {
            // The design netlist is cast to the hierarchy netlist type that AHNet.countIn takes.
            int fanout = net.countIn((ui.data.ahier.Netlist) netlist) - net.getDriverCount();
            if (fanout > maxFanout) {
               maxFanout = fanout;
            }
         }
      }
   }
   
   /**
    * Gets the percentage of logic delay on the path.
    * 
    * @return the percentage of logic delay on the path.
    */
   public Float getLogicDelayPercent() {
      // Derived from the cached net share rather than from the engine's logic delay, so the two
      // percentages add up to 100.
      return 100f - netDelayPercent;
   }

   /**
    * Gets the percentage of net delay on the path.
    * 
    * @return the percentage of net delay on the path.
    */
   public Float getNetDelayPercent() {
      return netDelayPercent;
   }

   /**
    * Gets the logic delay (in nanoseconds) on the path.
    * 
    * @return the logic delay in nanoseconds.
    */
   public Float getDataPathLogicDelay() {
      return timingi.Path_getDataPathLogicDelayFloat(m_cPtr);
   }
   
   /**
    * Gets the interconnect (or net) delay (in nanoseconds) on the path.
    * 
    * @return the interconnect (or net) delay in nanoseconds.
    */
   public Float getDataPathNetDelay() {
      return timingi.Path_getDataPathNetDelayFloat(m_cPtr);
   }

   public Float getPathSlack() {
      return timingi.Path_getPathSlackFloat(m_cPtr);
   }

   public boolean isClockDomainCrossing() {
      return timingi.Path_isClockDomainCrossing(m_cPtr);
   }

   public boolean isSetupCheck() {
      return timingi.Path_isSetupTimingCheck(m_cPtr);
   }

   public boolean isHoldCheck() {
      return timingi.Path_isHoldTimingCheck(m_cPtr);
   }

   public boolean isRecoveryCheck() {
      return timingi.Path_isRecoveryTimingCheck(m_cPtr);
   }

   public boolean isRemovalCheck() {
      return timingi.Path_isRemovalTimingCheck(m_cPtr);
   }

   /**
    * Gets the iterator on elements from all paths of the data path.
    * 
    * @return the iterator on elements from all paths of the data path.
    */
   public PathElementIterator getPathElementIter() {
      return new PathElementIterator(timingi.Path_createPathElementIter(m_cPtr), this);
   }

   /**
    * Gets the iterator on elements of the clock path from the source to the common point.
    * 
    * @return the iterator on elements of the clock path from the source to the common point.
    */
   public PathElementIterator getSrcClockElementIter() {
      return new PathElementIterator(timingi.Path_createSrcClockPathElementIter(m_cPtr), this);
   }

   /**
    * Gets the iterator on elements of the clock path from the destination to the common point.
    * 
    * @return the iterator on elements of the clock path from the destination to the common point.
    */
   public PathElementIterator getDstClockElementIter() {
      return new PathElementIterator(timingi.Path_createDstClockPathElementIter(m_cPtr), this);
   }

   /**
    * Gets the iterator on elements of the clock path, looking from the destination to the source, from common point chain.
    * 
    * @return the iterator on elements of the clock path, looking from the destination to the source, from common point chain.
    */
   public PathElementIterator getFooterElementIter() {
      return new PathElementIterator(timingi.Path_createFooterElementIter(m_cPtr), this);
   }

   public float getRequiredTime() {
      return timingi.Path_getRequiredTimeFloat(m_cPtr);
   }

   public float getPathRequiredTime() {
      return timingi.Path_getPathRequiredTimeFloat(m_cPtr);
   }

   public String getRequirementBreakout() {
      return timingi.Path_getRequirementBreakout(m_cPtr);
   }

   public float getRequirement() {
      return timingi.Path_getRequirement(m_cPtr);
   }

   public int getRoutableNetCount() {
      return timingi.Path_getRoutableNetCnt(m_cPtr);
   }

   /**
    * True when the engine reported this path with its extended fields; the path tables then show
    * the routable net count column (20).
    */
   public boolean getDetails() {
      return timingi.Path_getDetails(m_cPtr);
   }

   public boolean isBusSkew() {
      return timingi.Path_isBusSkew(m_cPtr);
   }

   public float getActualBusSkew() {
      return timingi.Path_getActualBusSkew(m_cPtr);
   }

   public float getRelativeDelay() {
      return timingi.Path_getRelativeDelay(m_cPtr);
   }

   public float getPairedCrpr() {
      return timingi.Path_getPairedPathCrpr(m_cPtr);
   }

   public boolean isEndpointRelative() {
      return timingi.Path_isEndpointRelative(m_cPtr);
   }

   public boolean isWaived() {
      return timingi.Path_isWaived(m_cPtr);
   }

   /** Marks the path waived (or not) once a waiver covers it. */
   public void setWaived(boolean waived) {
      timingi.Path_setWaived(m_cPtr, waived);
   }

   public boolean isEmptyPath() {
      // True when the data path iterator yields no element; the clock paths are not looked at.
      PathElementIterator pathIt = getPathElementIter();
      return !pathIt.hasNext();
   }

   public String getSourceName(boolean enableEmpty) {
      TimingObject src = getSrcElement();
      // Placeholder when the engine has no source element: "<empty>" if enableEmpty is set, else
      // an empty string.
      return (src != null ? src.getName() : (enableEmpty ? "<empty>" : ""));
   }

   public String getDestName(boolean enableEmpty) {
      TimingObject dst = getDstElement();
      return (dst != null ? dst.getName() : (enableEmpty ? "<empty>" : ""));
   }

   public boolean isCdcReport() {
      // True when the owning report holds CDC results or when a boolean preference, named through
      // SelectionRuleTable and false by default, is on; without an owner only the preference
      // counts. This decides whether clock path elements join the element lists.
      return ((getOwner() != null && getOwner().getResultType().equals(ReportKind.CDC_RESULTS)) ||
             Preferences.getInstance().getPreference(SelectionRuleTable.getRuleName(9),false));
   }

   public boolean isSelected() {
      return selected;
   }

   public void setSelected(boolean value) {
      selected = value;
   }

   public ArrayList getAllPathElements() {
      // The capacity covers only the data path; the list grows when clock elements are added for
      // CDC reports.
      ArrayList ala = new ArrayList(getNumPathElements());
      ala.addAll(getPathElements());
      if (isCdcReport()) {
         ala.addAll(getSrcClockElements());
         ala.addAll(getDstClockElements());
      }
      return ala;
   }

   public ArrayList getPathElements() {
      // Snapshot of the data path in engine order; each call walks a new native iterator.
      ArrayList ala = new ArrayList(getNumPathElements());
      PathElementIterator it = getPathElementIter();
      while (it.hasNext()) {
         ala.add(it.next());
      }
      return ala;
   }
   
   public ArrayList getSrcClockElements() {
      // The data path count is only a capacity hint here; the list holds exactly the source clock
      // elements.
      ArrayList ala = new ArrayList(getNumPathElements());
      PathElementIterator it = getSrcClockElementIter();
      while (it.hasNext()) {
         ala.add(it.next());
      }
      return ala;
   }
   
   public ArrayList getDstClockElements() {
      // As above, the capacity is a hint; the list holds exactly the destination clock elements.
      ArrayList ala = new ArrayList(getNumPathElements());
      PathElementIterator it = getDstClockElementIter();
      while (it.hasNext()) {
         ala.add(it.next());
      }
      return ala;
   }
   
   public ArrayList getClockElements() {
      // Walks the data path by index and keeps, in order, the elements that carry a net.
      ArrayList array = new ArrayList();
      int size = getNumPathElements();
      for (int i=0; i<size; i++) {
         TimingObject tobj = getPathElement(i);
         if (tobj.hasNet()) {
            array.add(tobj);
         }
      }
      return array;
   }
   /**
    * Gets hierarchical nets on the timing path.
    * 
    * @return the hierarchical nets on the timing path.
    */
   public ArrayList getHierSignals() {
      // Elements without a net are skipped; a net met twice is listed twice.
      ArrayList ala = new ArrayList(getNumPathElements());
      PathElementIterator it = getPathElementIter();
      while (it.hasNext()) {
         TimingObject tobj = it.next();
         AHNet n = tobj.getNet();
         if (n!=null) {
            ala.add(n);
         }
      }
      return ala;
   }

   public Iterator getNetIterator() {
      // Iterates the HierInstance list built by getNetsList.
      return getNetsList().iterator();
   }
   
   public Collection getNonInternalLeaves() {
      // Keeps instance terminals whose instance is not internal; elements without an instance
      // terminal are skipped.
      ArrayList ala = new ArrayList(getNumPathElements());
      PathElementIterator it = getPathElementIter();
      while (it.hasNext()) {
         TimingObject tobj = it.next();
         if (tobj.hasInstTerm()) {
            AHInstTerm iterm = tobj.getInstTerm();
            if (!iterm.getInstance().isInternal()) {
               ala.add(iterm);
            }
         }
      }
      return ala;
   }

   public ArrayList getNetsList() {
      // Walks all path elements (clock paths too for CDC), maps each to its logical instance and
      // replaces an internal instance with the one netlist.getSourceTerm gives. Only runs of the
      // same instance collapse: A, A, B, A yields A, B, A. Needs getDesign to be non-null.
      ArrayList ala = new ArrayList(getNumPathElements());
      Iterator it = getAllPathElements().iterator();
      HierInstance lastInst = null;
      Netlist netlist = getDesign().getNetlist();
      while (it.hasNext()) {
         TimingObject tobj = (TimingObject)it.next();
         HierInstance obj = tobj.getLogicalInstance();
         if (obj!=null) {
            if (netlist.isInternalInstance(obj)) {
               obj = netlist.getSourceTerm(obj);
            }
            if (!obj.equals(lastInst)) {
               ala.add(obj);
               lastInst = obj;
            }
         }
      }
      return ala;
   }
   
   public ArrayList getNetsFrom(Collection coll) {
      // Same mapping and run collapsing as getNetsList, applied to a caller-given collection of
      // TimingObject.
      ArrayList ala = new ArrayList(getNumPathElements());
      Iterator it = coll.iterator();
      HierInstance lastInst = null;
      Netlist netlist = getDesign().getNetlist();
      while (it.hasNext()) {
         TimingObject tobj = (TimingObject)it.next();
         HierInstance obj = tobj.getLogicalInstance();
         if (obj!=null) {
            if (netlist.isInternalInstance(obj)) {
               obj = netlist.getSourceTerm(obj);
            }
            if (!obj.equals(lastInst)) {
               ala.add(obj);
               lastInst = obj;
            }
         }
      }
      return ala;
   }

   /**
    * The terminals of the path's elements, in path order. Elements without a terminal are
    * skipped.
    */
   public ArrayList getTerminals() {
      ArrayList lst = new ArrayList();
      Iterator it = getAllPathElements().iterator();
      while (it.hasNext()) {
         TimingObject tobj = (TimingObject)it.next();
         if (tobj.isTerminal()) {
            lst.add(tobj.getTerm());
         }
      }
      return lst;
   }

   public ArrayList getNetlistObjects() {
      // Keeps each element terminal that the signal tree resolves to a signal; duplicates stay and
      // the order follows getAllPathElements.
      ArrayList lst = new ArrayList();
      Iterator it = getAllPathElements().iterator();
      SignalResolver tree = getDesign().getNetlist().getSigTree();
      while (it.hasNext()) {
         TimingObject tobj = (TimingObject)it.next();
         // The cast assumes getTerm returns a TerminalObject or null.
         TerminalObject term = (TerminalObject)tobj.getTerm();
         if (term!=null && tree.getSignalOf(term)!=null) {
            lst.add(term);
         }
      }
      return lst;
   }

   public ArrayList getSignals() {
      // Like getNetlistObjects, but collects the resolved Signal instead of the terminal; a signal
      // reached from several terminals appears once per terminal.
      ArrayList lst = new ArrayList();
      Iterator it = getAllPathElements().iterator();
      SignalResolver tree = getDesign().getNetlist().getSigTree();
      while (it.hasNext()) {
         TimingObject tobj = (TimingObject)it.next();
         TerminalObject term = (TerminalObject)tobj.getTerm();
         if (term!=null) {
            Signal sig = tree.getSignalOf(term);
            if (sig!=null) {
               lst.add(sig);
            }
         }
      }
      return lst;
   }
   
   public ArrayList getSignalsFrom(Collection coll) {
      // Same resolution as getSignals over a caller-given collection of TimingObject.
      ArrayList lst = new ArrayList();
      Iterator it = coll.iterator();
      SignalResolver tree = getDesign().getNetlist().getSigTree();
      while (it.hasNext()) {
         TimingObject tobj = (TimingObject)it.next();
         TerminalObject term = (TerminalObject)tobj.getTerm();
         if (term!=null) {
            Signal sig = tree.getSignalOf(term);
            if (sig!=null) {
               lst.add(sig);
            }
         }
      }
      return lst;
   }

   public boolean isSrcClockPathEmpty() {
      return timingi.Path_isSrcClockPathEmpty(m_cPtr);
   }

   public boolean isDstClockPathEmpty() {
      return timingi.Path_isDstClockPathEmpty(m_cPtr);
   }
   
   public boolean containsElement(TimingObject tobj) {
      // Searches the data path, then the source clock path, then the destination clock path,
      // comparing by equals and stopping at the first match; each walk makes a new native
      // iterator.
      PathElementIterator pathIt = getPathElementIter();
      while (pathIt.hasNext()) {
         if (pathIt.next().equals(tobj)) {
            return true;
         }
      }   
      PathElementIterator clkSrcIt = getSrcClockElementIter();
      while (clkSrcIt.hasNext()) {
         if (clkSrcIt.next().equals(tobj)) {
            return true;
         }
      }   
      PathElementIterator clkDstIt = getDstClockElementIter();
      while (clkDstIt.hasNext()) {
         if (clkDstIt.next().equals(tobj)) {
            return true;
         }
      }   
      return false;
   }

   public boolean isHoldPath() {
      return timingi.Path_isHoldPath(m_cPtr);
   }

   public Floorplan getDesign() {
      // The design field wins, then the owner's design; null when neither exists.
      return (design != null ? design : (owner == null ? null : owner.getDesign()));
   }

   public TimingReport getOwner() {
      return owner;
   }
   
   public String getCheckType() {
      // Only two outcomes, from isHoldPath; getDescription tells more check kinds apart.
      return (isHoldPath() ? "Hold" : "Setup");
   }

   public String getDescription() {
      // Without a corner only "Min" for a hold path or "Max" otherwise comes back. With corner C,
      // a setup check on a non-hold path gives "Setup (Max at C Process Corner)"; when no check
      // kind matches, the parentheses are dropped: "Max at C Process Corner". Bus skew is tested
      // first, so it wins over the other check flags.
      String result = "";
      String minOrMax = isHoldPath() ? "Min" : "Max";
      if (hasCorner()) {
         String type = "";
         if (isBusSkew()) {
            type = "Bus Skew";
         } else if (isSetupCheck()) {
            type = "Setup";
         } else if (isHoldCheck()) {
            type = "Hold";
         } else if (isRemovalCheck()) {
            type = "Removal";
         } else if (isRecoveryCheck()) {
            type = "Recovery";
         }
         if (!type.isEmpty()) {
            result += type + " (";
         }
         result += (minOrMax + " at " + getCornerName() + " Process Corner");
         if (!type.isEmpty()) {
            result += ")";
         }
      } else {
         result += minOrMax;
      }
      return result;
   }

   public boolean hasConstraint() {
      String constraint = getConstraint();
      // Defers to Strings.isValid on the engine's constraint text.
      return Strings.isValid(constraint);
   }
   
   @Override
   public String getName() {
      // Column 0 is the one-based index, so the path at index 4 is named "Path 5".
      return "Path " + getPropertyValue(0);
   }
   
   @Override
   public String formatName(Object id) {
      return getName();
   }

   public ObjectType getType() {
      return ObjectType.PATH;
   }

   @Override
   public String getTypeName() {
      return getType().getName();
   }

   @Override
   public String getDescription2(boolean html) {
      // Four lines: id, source, destination and slack, the slack shown with at most three fraction
      // digits, so -0.12345 shows as -0.123.
      StringBuilder b = new StringBuilder(128);
      DecimalFormat f = new DecimalFormat();
      f.setMaximumFractionDigits(3);
      b.append("Id: ").append(getPropertyValue(0)).append("\n");
      b.append("Source : ").append(getSourceName(false)).append("\n");
      b.append("Dest   : ").append(getDestName(false)).append("\n");
      b.append("Slack  : ").append(f.format(getPathSlack()));
      String ret = b.toString();
      // Converted through HTMLUtils only when asked; the plain text keeps its newlines.
      if (html) {
         ret = HTMLUtils.createHTMLString(ret);
      }
      return ret;
   }

   @Override
   public Object getValue(int col, boolean withTrans) {
      // Column map for the path tables: 0 is the one-based index, 3 is always null, 4 is null when
      // the path has no clock skew, and any column outside 0 to 24 gives null. With withTrans set,
      // columns 15 and 16 append the clock transition in parentheses after the clock name.
      switch (col) {
      case 0: return getIndex() + 1;
      case 1: return getName();
      case 2: return getCheckType();
      case 3: return null;
      case 4: return hasClockSkew() ? Float.valueOf(getClockSkew()) : null;
      case 5: return getPathSlack();
      case 6: return getSourceName(false);
      case 7: return getDestName(false);
      case 8: return getPathDelay();
      case 9: return getDataPathLogicDelay();
      case 10: return getDataPathNetDelay();
      case 11: return getLogicDelayPercent();
      case 12: return getNetDelayPercent();
      case 13: return getLevelsOfLogic();
      case 14: return getMaxFanoutValue();
      case 15: return withTrans ? getSrcClockName() + " (" + getSrcClockTransition() + ")" : getSrcClockName();
      case 16: return withTrans ? getDstClockName() + " (" + getDstClockTransition() + ")" : getDstClockName();
      case 17: return getConstraint();
      // Strips the "Timing Exception:" label from the exception text and trims what remains.
      case 18: return getXpnText().replace("Timing Exception:", "").trim();
      case 19: return getRequiredTime();
      case 20: return getRoutableNetCount();
      case 21: return getActualBusSkew();
      case 22: return getRelativeDelay();
      case 23: return getPairedCrpr();
      case 24: return getClockUncertainty();
      }
      return null;
   }
   
   @Override
   public Object getPropertyValue(int col) {
      // Property lookups never include clock transitions.
      return getValue(col, false);
   }

   @Override
   public String toString() {
      return getName();
   }

   public LatchInfo getLatchInfo() {
      long cPtr = 0L;
      // Skips the native call when the handle is zero, and returns null for a zero result.
      if (m_cPtr!=0L) {
         cPtr = timingi.Path_getLatchInfo(m_cPtr);
      }
      return (cPtr!=0L ? new LatchInfo(cPtr) : null);
   }
   
   public InterSLRPenaltyInfo getInterSLRPenaltyInfo() {
      long cPtr = 0L;
      // Same guard as getLatchInfo: a zero handle on either side gives null.
      if (m_cPtr!=0L) {
         cPtr = timingi.Path_getInterSLRPenaltyInfo(m_cPtr);
      }
      return (cPtr!=0L ? new InterSLRPenaltyInfo(cPtr) : null);
   }

   public FloorplanItem getFloorplanForElement(TimingObject tobj) {
      return SpeedFormat.getNetSegmentItem(this, tobj);
   }

   public FloorplanItem findFloorplanView(TimingObject tobj) {
      // Looks in the data path first, then the source clock path, then the destination clock path,
      // and returns the first segment found or null.
      FloorplanItem floorplanItem = findAdjacentFloorplan(tobj, getPathElementIter());
      if (floorplanItem==null) {
         if ((floorplanItem = findAdjacentFloorplan(tobj, getSrcClockElementIter()))==null) {
            floorplanItem = findAdjacentFloorplan(tobj, getDstClockElementIter());
         }
      }
      return floorplanItem;
   }

   // the element needs a neighbour on both sides to locate its segment
   private FloorplanItem findAdjacentFloorplan(TimingObject tobj, PathElementIterator iter) {
      // indexOf compares by equals and finds the first occurrence; with 5 elements only indices 1
      // to 3 qualify, since 0 has no predecessor and 4 no successor.
      ArrayList elements = iter.toList();
      int idx = elements.indexOf(tobj);
      if (idx>0 && idx<=elements.size()-2) {
         TimingObject prevTobj = (TimingObject)elements.get(idx-1);
         TimingObject nextTobj = (TimingObject)elements.get(idx+1);
         // Needs a design; the segment is located from the element and both its neighbours.
         return getDesign().getNetlist().getFloorplanView().findSegment(prevTobj, nextTobj, tobj);
      }
      return null;
   }

   /**
    * Collects the floorplan items of the visible nets on the path.
    *
    * @param netlist reference to the netlist
    * @return the ArrayList that contain FloorplanItem for every visible net
    */
   public ArrayList getVisibleFloorplanItems(Netlist netlist) {
      return getFloorplanItems(netlist.getFloorplanView());
   }

   public ArrayList getFloorplanItems(NetSegTracer fp) {
      // Walks the data path by index and keeps the segment item of each visible element whose
      // selectable object is a Net; elements with no item are skipped.
      ArrayList ret = new ArrayList();
      int sz = getNumPathElements();
      for (int i=0; i<sz; i++) {
         TimingObject pathElement = getPathElement(i);
         if (pathElement.isVisible() && pathElement.getSelectable() instanceof Net) {
            FloorplanItem item = getFloorplanForElement(pathElement);
            if (item!=null) {
               ret.add(item);
            }
         }
      }
      return ret;
   }

   @Override
   public TclAny getSelf() {
      // Builds a new TclAny and has the engine fill it for this path's handle.
      TclAny tcl = new TclAny();
      timingi.getTclAnyForPath(this.getCPtr(), tcl.getCPtr());
      return tcl;
   }
   
   @Override
   public ResourceItem getKind() {
      // The resource kind is the PATH object type that getType returns.
      return getType();
   }

}
