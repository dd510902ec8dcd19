/*
 * Wraps one named SSN report held natively. Its row tree is built on first use through the global
 * SsnSupport and then cached. The summary HTML is cached after the first export, while other
 * formats are exported anew on each call. findByPath maps a report path to a device bank, a
 * top-level bus or a top-level signal of a floorplan.
 */
package ui.data.ssn;

import java.util.Iterator;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.signal.Signal;
import ui.data.signal.SignalBus;
import ui.utils.Strings;

/**
 * Represents a single SSN report.
 */
public class SsnResult extends NativeObject implements SsnItem {
   public SsnResult(long cPtr) {
      super(cPtr);
   }

   private Tree cachedTree;
   private String cachedSummary;

   public Tree getTree() {
      if (cachedTree != null) {
         return cachedTree;
      }
      else {
         Tree newTree = SsnSupport.getGlobal().newTree(this);
         cachedTree = newTree;
         return newTree;
      }
   }

   public SsnNode getHeader() {
      return getTree().getHeader();
   }

   public String getName() {
      return ssni.SSNResults_getResultName(m_cPtr);
   }

   public String getCaption() {
      return getName();
   }

   public String getSummary() {
      return toHtml(ResultFormat.HTML_SUMMARY);
   }

   public String getMessage() {
      return toHtml(ResultFormat.HTML_MESSAGE);
   }

   public int getMessageCount() {
      return ssni.SSNResults_getMessageCount(m_cPtr);
   }

   public String getLink() {
      return toHtml(ResultFormat.HTML_LINK);
   }

   public int getIssueCount(int comp) {
      return ssni.SSNResults_getIssueCount(m_cPtr, comp);
   }

   public Boolean hasErrorOrCWarn() {
      return ssni.SSNResults_hasErrorOrCWarn(m_cPtr);
   }

   public String asCsv() {
      return ssni.SSNResults_asCsv(m_cPtr);
   }

   public String toHtml(ResultFormat form) {
      if (form == ResultFormat.HTML_SUMMARY) {
         if (cachedSummary == null) {
            cachedSummary = ssni.SSNResults_asHtml(m_cPtr, form.ordinal());
         }
         return cachedSummary;
      }
      return ssni.SSNResults_asHtml(m_cPtr, form.ordinal());
   }

   public void deleteCObject() {
      // Drops the cached tree reference before the native results are freed.
      cachedTree = null;
      ssni.delete_SSNResults(m_cPtr);
   }

   /**
    * Only the text after the last // is used as the leaf, so a/bank//3 looks up bank 3; a path
    * naming both bank and bus is treated as a bank path, and a non-numeric bank leaf gives null.
    */
   public static Selectable findByPath(Floorplan mod, String path ) {
      if (Strings.isValid(path) && (path.contains("bank") || path.contains("port") || path.contains("bus"))) {
         String leaf = path.replaceAll("^.*\\/\\/", "");
         if (Strings.isValid(leaf)) {
            if (path.contains("bank")) {
               try {
                  int bankNum = Integer.parseInt(leaf);
                  return mod.getDevicePackage().getAnyBank(bankNum);
               }
               catch (NumberFormatException ex) {
               }
            }
            else if (path.contains("bus")) {
               // Only buses directly under the root of the signal tree are searched, by exact
               // name.
               Iterator buses = mod.getNetlist().getSigTree().getRoot().getSigBusList();
               while (buses.hasNext()) {
                  SignalBus bus = (SignalBus) buses.next();
                  if (leaf.equals(bus.getName())) {
                     return bus;
                  }
               }
            }
            else {
               // Paths containing port end up here and match signals directly under the root by
               // exact name.
               Iterator signals = mod.getNetlist().getSigTree().getRoot().getSignalList();
               while (signals.hasNext()) {
                  Signal signal = (Signal) signals.next();
                  if (leaf.equals(signal.getName())) {
                     return signal;
                  }
               }
            }
         }
      }
      return null;
   }
}
