package ui.data.coregen;

import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringVector;
import ui.data.design.Design;
import ui.data.design.DesignGroup;
import ui.data.design.RunStateUtil;
import ui.data.design.SourceFile;
import ui.data.model.IpInstance;
import ui.project.Project;

/**
 * Java wrapper over the native IP manager; every call forwards m_cPtr to ipmgri.
 */
public class CoreGenService extends NativeObject {
   
   public CoreGenService(long cPtr)
   {
      super(cPtr);
      // Repository monitoring is switched on for every service as soon as it is built.
      ipmgri.IPMgr_enableRepoMonitor(cPtr, true);
   }

   /**
    * Paths come back in native order; an entry equal to "none" in any letter case is dropped
    * unless includeNone is true.
    */
   public ArrayList getIPRepoPaths(boolean includeNone)
   {
      StringVector v = new StringVector();
      ipmgri.IPMgr_getIPRepoPaths(this.m_cPtr, v.getCPtr());
      ArrayList list = new ArrayList();
      for (String s : (Iterable<String>) v.createIter())
      {
         if (!includeNone && s.equalsIgnoreCase("none"))
            continue;
         list.add(s);
      } 
      return list;
   } 

   public int getInstCount()
   {
      return ipmgri.IPMgr_getNumberIPInsts(m_cPtr);
   }

   /// Update the IP Catalog
   /// \return true if successfully updated; false otherwise
   private boolean updateIPCatalog(TaskStatus status)
   {
      // status must not be null, since its pointer is read here; the false flag is always passed
      // unchanged.
      return ipmgri.IPMgr_updateIPCatalog(m_cPtr, status.getCPtr(), false);
   } 

   public boolean isIPCatalogLoaded()
   {
      return ipmgri.IPMgr_isIPCatalogLoaded(m_cPtr);
   }

   /** Whether the IP sources of the project may be kept as core containers */
   public boolean isCoreContainerAvailable()
   {
      return ipmgri.IPMgr_isCoreContainerAvailable(m_cPtr);
   }

   /**
    * Outdated means either not loaded yet or built from repository paths that are no longer the
    * current ones. Both cases call for a rebuild.
    */
   public boolean isCatalogOutdated()
   {
      if (!isIPCatalogLoaded())
         return true;
      if (!ipmgri.IPMgr_isCatalogUsingLatestIPRepoPaths(m_cPtr))
         return true;
      return false;
   }

   /** The changes that make the catalog out of date, read afresh on each call. */
   public CatalogChanges getCatalogChanges()
   {
      return new CatalogChanges(this);
   }

   public boolean hasIPInsts()
   {
     return ipmgri.IPMgr_projectHasIPInsts(m_cPtr);
   }

   /**
    * Returns false only for a null project, true when no rebuild is needed, and otherwise the
    * result of the catalog update. Selected core and repository objects are dropped from the
    * selection before the update runs.
    */
   public static boolean updateCatalogForProject(final Project proj, TaskStatus status, boolean ignoreLoadedStatus)
   {
      if (proj == null)
         return false;
      final CoreGenService cgs = proj.getIpMgr();
      if (ignoreLoadedStatus || cgs.isCatalogOutdated())
      {
        // Selection is changed only on the Swing event thread. Other threads block in
        // invokeAndWait until it is done. Interruption or an exception from the selection step is
        // ignored, and the update still runs.
        if (!SwingUtilities.isEventDispatchThread())
        {
          try
          {
            SwingUtilities.invokeAndWait(
                  () ->
                  {
                     proj.getSelection().removeType(cgs, ui.data.ObjectType.CORE);
                     proj.getSelection().removeType(cgs, ui.data.ObjectType.CORE_IP_REPOSITORY);
                  } 
                  );
          } 
          catch (java.lang.InterruptedException ignoreEx)
          {
          } 
          catch (java.lang.reflect.InvocationTargetException ignoreEx)
          {
          } 
        } 
        else
        {
          // On the event thread a null selection skips the selection step.
          if (proj.getSelection() != null)
          {
             proj.getSelection().removeType(cgs, ui.data.ObjectType.CORE);
             proj.getSelection().removeType(cgs, ui.data.ObjectType.CORE_IP_REPOSITORY);
          } 
        } 
        // Runs on the calling thread, so a call from the event thread holds the UI until the
        // update returns.
        return cgs.updateIPCatalog(status);
      } 
      return true;
   } 

   /// See if the catalog files need to be updated
   public boolean isIPCatalogStale()
   {
      StringVector updatedDirs = new StringVector();
      StringVector deletedDirs = new StringVector();
      // Only the stale flag is returned. The directory lists are filled by the native check and
      // live only for this call.
      boolean stale = ipmgri.IPMgr_isIPCatalogStale(m_cPtr, true, updatedDirs.getCPtr(), deletedDirs.getCPtr(), "");
      int numChanges = updatedDirs.size() + deletedDirs.size();
      return stale;
   } 

   public IpDataIterator createDataIterator()
   {
      // The iterator does not own its native object, so releasing it never frees manager data.
      return new IpDataIterator(ipmgri.IPMgr_createIPDataIterator(m_cPtr),false);
   } 
   
   /**
    * Returns null when no bus definition has this name. A found one is a non-owning handle.
    */
   public RepoBusDef findBusDef(String name)
   {
      long ptr = ipmgri.IPMgr_findBusDef__SWIG_0(m_cPtr, name);
      return ptr == 0 ? null : new RepoBusDef(ptr, false);
   }
   
   public RepoBusAbs findBusAbs(String name)
   {
      long ptr = ipmgri.IPMgr_findBusAbs__SWIG_0(m_cPtr, name);
      return ptr == 0 ? null : new RepoBusAbs(ptr, false);
   }
   
   
   /**
    * The definition is passed as its own memory map.
    */
   public boolean checkIPIntegrity(IPComponentDefinition def, boolean validateXdc, boolean checkCanceled)
   {
     return checkIPIntegrity(def, def, validateXdc, checkCanceled);
   }
   
   /**
    * Returns false without calling native code when either argument is null.
    */
   public boolean checkIPIntegrity(IPComponentDefinition def, IPComponentDefinition mem, boolean validateXdc, boolean checkCanceled)
   {
      if (def == null || mem == null) 
         return false;   
      return ipmgri.IPMgr_checkIPIntegrity(m_cPtr, IPComponentDefinition.getCPtr(def), IPComponentDefinition.getCPtr(mem), validateXdc, checkCanceled);
   }

   /**
    * Updates the manager's copy of the component definition; the engine answers.
    */
   public boolean updateComponent(IPComponentDefinition def, boolean fireEvent, boolean flag)
   {
      return ipmgri.IPMgr_updateComponent(m_cPtr, IPComponentDefinition.getCPtr(def), fireEvent, flag);
   }

   /**
    * A fresh native vector is filled and then copied in iterator order into a list sized to match.
    * getAllBusAbstractions and getAllParamDefs follow the same pattern.
    */
   public ArrayList getAllBusDefs()
   {
     RepoBusDefVector vector = new RepoBusDefVector();
     ipmgri.IPMgr_getAllBusDef(m_cPtr, RepoBusDefVector.getCPtr(vector));
     ArrayList list = new ArrayList(vector.size());
     RepoBusDefIterator it = vector.createIterator();
     while (it.hasNext())
       list.add(it.nextBusDef());
     return list;
   }

   public ArrayList getAllBusAbstractions()
   {
     RepoBusAbsVector vector = new RepoBusAbsVector();
     ipmgri.IPMgr_getAllBusAbs(m_cPtr, RepoBusAbsVector.getPtr(vector));
     ArrayList list = new ArrayList(vector.size());
     RepoBusAbsIterator it = vector.createIterator();
     while (it.hasNext())
       list.add(it.nextRepoBusAbs());
     return list;
   }

   public ArrayList getAllParamDefs()
   {
     RepoParamDefVector vector = new RepoParamDefVector();
     ipmgri.IPMgr_getAllParamDef(m_cPtr, RepoParamDefVector.getCPtr(vector));
     ArrayList list = new ArrayList(vector.size());
     RepoParamDefIterator it = vector.createIterator();
     while (it.hasNext())
       list.add(it.nextParamDef());
     return list;
   }

   /**
    * Non-recursive search; the four-argument overload lets the caller choose.
    */
   public boolean findBusDef(StringVector paths, RepoBusDefVector vector, RepoFindOptions options)
   {
     return findBusDef(paths, vector, options, false);
   }

   public boolean findBusAbs(StringVector paths, RepoBusAbsVector vector, RepoFindOptions options)
   {
     return findBusAbs(paths, vector, options, false);
   }

   public boolean findBusDef(StringVector paths, RepoBusDefVector vector, RepoFindOptions options, boolean recurse)
   {
     return ipmgri.IPMgr_findBusDef__SWIG_1(m_cPtr, paths.getCPtr(), RepoBusDefVector.getCPtr(vector), RepoFindOptions.getCPtr(options), recurse);
   }

   public boolean findBusAbs(StringVector paths, RepoBusAbsVector vector, RepoFindOptions options, boolean recurse)
   {
     return ipmgri.IPMgr_findBusAbs__SWIG_1(m_cPtr, paths.getCPtr(), RepoBusAbsVector.getPtr(vector), RepoFindOptions.getCPtr(options), recurse);
   }

   /**
    * group, userArgs and status must not be null, since their pointers are read here. A null
    * module is passed as a zero pointer.
    */
   public int launchScriptCustomization(CoreGenModule module, DesignGroup group, StringVector userArgs, TaskStatus status)
   {
     return ipmgri.IPMgr_launchScriptCustomization(m_cPtr, CoreGenModule.getCPtr(module), group.getCPtr(), userArgs.getCPtr(), status.getCPtr());
   }
 
   
   /**
    * Generates the module's output products in the given design group. Returns 0 on success;
    * errors are added to messages.
    */
   public int generateModule(CoreGenModule module, DesignGroup group, StringVector messages, TaskStatus status)
   {
     return ipmgri.IPMgr_generateModule(m_cPtr, CoreGenModule.getCPtr(module), group.getCPtr(), messages.getCPtr(), status.getCPtr());
   }

   /**
    * Regenerates an existing module. Returns the regenerated module, or null when regeneration
    * failed; errors are added to messages.
    */
   public CoreGenModule regenerateModule(CoreGenModule module, StringVector messages, TaskStatus status)
   {
     long module_cPtr = ipmgri.IPMgr_regenerateModule(m_cPtr, CoreGenModule.getCPtr(module), messages.getCPtr(), status.getCPtr());
     return (module_cPtr != 0) ? new CoreGenModule(module_cPtr, false) : null;
   }

   /**
    * Paths of the module's files in the project that changed since the module was last
    * generated; empty when none did.
    */
   public ArrayList getChangedFiles(CoreGenModule module, Project project)
   {
     StringVector files = new StringVector();
     ipmgri.IPMgr_getChangedFiles(m_cPtr, CoreGenModule.getCPtr(module), project.getCPtr(), files.getCPtr());
     return files.toList();
   }

   /**
    * The project flow view the IP manager keeps; not owned.
    */
   public IpFlowView getFlowView()
   {
     return new IpFlowView(ipmgri.IPMgr_getFlowView(m_cPtr), false);
   }

   public String getDefaultIPName(IpData ipData, DesignGroup group)
   {
      String name = ipmgri.IPMgr_getDefaultIPName(m_cPtr, IpData.getCPtr(ipData), group.getCPtr());
      return name;
   }
   
   /** The engine's instance name for a new instance of the IP, starting with the given prefix. */
   public String makeInstanceName(IpData ipData, String prefix)
   {
     return ipmgri.IPMgr_makeInstanceName(m_cPtr, IpData.getCPtr(ipData), prefix);
   }

   public boolean isUnusedInstanceName(String name)
   {
     return ipmgri.IPMgr_isUnusedInstanceName(m_cPtr, name);
   }
   
   /**
    * Matches a name equal to the instance name plus ".xci" or ".xco", case-sensitive; for example
    * "fifo0" matches "fifo0.xci". The first match in the group's file order wins. A null group
    * gives null.
    */
   public SourceFile findCoreFile(final DesignGroup group, final String ipInstanceName)
   {
      if (group == null)
         return null;

      for (SourceFile sfx : (Iterable<SourceFile>) group.getSourceFiles())
      {
         if (sfx.getName().equals(ipInstanceName+".xci"))
         {
            return sfx;
         }
         else if (sfx.getName().equals(ipInstanceName+".xco"))
         {
            return sfx;
         }
      }
      
      return null;
   }
   
   /**
    * False when the file maps to no IP instance.
    */
   public boolean supportsUpgrade(SourceFile xcex, boolean includeLegacyCores)
   {
      CoreGenModule ipInst = findInstance(xcex);
      if (ipInst != null)
        return ipmgri.IPMgr_supportsUpgrade(m_cPtr, CoreGenModule.getCPtr(ipInst), includeLegacyCores);
      return false;
   }
   public boolean supportsUpgrade(CoreGenModule ipInst, boolean includeLegacyCores)
   {
      if (ipInst != null)
        return ipmgri.IPMgr_supportsUpgrade(m_cPtr, CoreGenModule.getCPtr(ipInst), includeLegacyCores);
      return false;
   }
   
   /**
    * Null when the file maps to no instance or the native call returns no list.
    */
   public StringVector getUpgrades(SourceFile xcex)
   {
      CoreGenModule ipInst;
      ipInst = findInstance(xcex);
      if (ipInst != null)
      {
        long vector_cPtr = ipmgri.IPMgr_getUpgrades(m_cPtr, CoreGenModule.getCPtr(ipInst));
        if (vector_cPtr != 0)
          return new StringVector(vector_cPtr);
      }
      return null;
   }

   /**
    * Each upgrade name with catalog data becomes the display name, two spaces, then the text after
    * the last colon. For example, "v:l:fifo:2.1" gives "<display>  2.1". Names without a colon, or
    * unknown to the catalog, are left out.
    */
   public ArrayList getUpgradeLabels(StringVector upgrades)
   {
     final ArrayList list = new ArrayList(upgrades.size());
     for (String name: (Iterable<String>) upgrades.createIter())
     {
       IpData ipData = findIPData(name);
       if (ipData != null)
       {
         final int index = name.lastIndexOf(":");
         if (index > -1 && index < name.length())
           list.add(ipData.getDisplayName() + "  " + name.substring(index + 1, name.length()));

       }
     }
     return list;
   }

   public boolean canImport(String vendor, String library, StringVector paths)
   {
     return ipmgri.IPMgr_canImport(m_cPtr, vendor, library, paths.getCPtr());
   }

   /**
    * Imports the core file at the path as an IP of the given name; on failure the reasons are
    * added to the vector and false is returned.
    */
   public boolean importCore(String path, String ipName, StringVector reasons)
   {
     return ipmgri.IPMgr_importCore(m_cPtr, path, ipName, reasons.getCPtr());
   }

   public   IpDataSummary getProductInfo(SourceFile xcex) 
   {
      CoreGenModule ipInst =  findInstance(xcex);
      if (ipInst != null && ipInst.getIPData() != null)
      {
        return new IpDataSummary(ipInst.getIPData());
      }
      return null;
   }
   
   /**
    * A file without a composite design reports false.
    */
   public boolean isGenerated(SourceFile xcex)
   {
      final Design compositeFile = xcex.getCompositeFile();
      if (compositeFile != null)
      {
         return compositeFile.getGenerationState() == RunStateUtil.GENERATED;
      }
      else
         return false;
   }

   /**
    * A file without a composite design reports false.
    */
   public boolean isStale(SourceFile xcex)
   {
      final Design compositeFile = xcex.getCompositeFile();
      if (compositeFile != null)
      {
         return compositeFile.getGenerationState() == RunStateUtil.STALE;
      }
      else
         return false;
   }

   /**
    * Returns the composite design's stale files for the instance's file. The list is empty when
    * the instance, its IP data, the source file or the composite design is missing. proj must not
    * be null once the instance has IP data.
    */
   public ArrayList getVersionList(CoreGenModule ipi, Project proj)
   {
      ArrayList SFs = new ArrayList();
      if (ipi != null && ipi.getIPData() != null )
      {
         final File file = new File(ipi.getFilePath());
         final SourceFile xcex = proj.getDesignMgr().findSourceFile(file);
         if (xcex != null)
         {
            final Design compositeFile = xcex.getCompositeFile();
            if (compositeFile != null)
            {
              SFs = compositeFile.getStaleFiles();
            }
          }
      }
      return SFs;
   }
  
   /**
    * An upgrade counts as available only when an instance is found and it is not at the latest
    * version.
    */
   public boolean isUpgradeAvailable(SourceFile xcex)
   {
      CoreGenModule ipInst = findInstance(xcex);
      if (ipInst != null)
         return !ipmgri.IPMgr_isLatestVersion(m_cPtr, CoreGenModule.getCPtr(ipInst));
      return false;
   }
   
   public ProjectOptions getCurrentProjectOptions()
   {
      ProjectOptions options = new ProjectOptions();
      ipmgri.IPMgr_getCurrentProjectOptions(m_cPtr, ProjectOptions.getCPtr(options));
      return options;
   }
   
   /**
    * errorList receives the native messages. A file with no matching instance never counts as
    * failing the precheck.
    */
   public boolean failsExamplePrecheck(SourceFile xcex, StringVector errorList)
   {
      CoreGenModule ipInst = findInstance(xcex);
      if (ipInst != null)
         return ipmgri.IPMgr_examplePrecheckFails(m_cPtr, CoreGenModule.getCPtr(ipInst), errorList.getCPtr());
      return false;
   }

   /// Find an IP instance by the SourceFile on disk
   /// \param[in] xcex file to search for
   /// \return the IP instance, if matched; otherwise null
   public CoreGenModule findInstance(SourceFile xcex)
   {
      // xcex must not be null; the lookup uses its full path.
      long ipgen_cPtr = ipmgri.IPMgr_findIPInst(m_cPtr, xcex.getFullPath());
      if (ipgen_cPtr != 0L)
         return new CoreGenModule(ipgen_cPtr, false);
      return null;
   }   
   
   /**
    * The IP data of the IP instance that the given source file holds, or null when it holds none.
    */
   public IpData getIpForSource(SourceFile xcex)
   {
      CoreGenModule inst = findInstance(xcex);
      return (inst != null) ? inst.getIPData() : null;
   }

   public CoreGenModule findIPInstByName(String name)
   {
     return this.findIPInstByName2(name);
   }

   private CoreGenModule findIPInstByName2(String name)
   {
     long classptr = ipmgri.IPMgr_findIPInstByName(m_cPtr, name);
     return classptr != 0 ? new CoreGenModule(classptr, false) : null;
   }

   public boolean displayDatasheet(IpDataSummary ip, StringVector targets, TaskStatus status)
   {
      boolean rc = ipmgri.IPMgr_displayDatasheet(m_cPtr, IpDataSummary.getCPtr(ip), targets.getCPtr(), status.getCPtr());
      return rc;
   }

   public boolean displayProductWebPage(IpDataSummary ip, StringVector targets, TaskStatus status)
   {
     boolean rc = ipmgri.IPMgr_displayProductWebPage(m_cPtr, IpDataSummary.getCPtr(ip), targets.getCPtr(), status.getCPtr());
     return rc;
   }

   public boolean displayAnswerRecord(IpDataSummary ip, StringVector targets, TaskStatus status)
   {
     boolean rc = ipmgri.IPMgr_displayAnswerRecord(m_cPtr, IpDataSummary.getCPtr(ip), targets.getCPtr(), status.getCPtr());
     return rc;
   }

   public boolean displayProductGuide(IpDataSummary ip, boolean displayProductGuide, StringVector targets, TaskStatus status)
   {
     boolean rc = ipmgri.IPMgr_displayProductGuide(m_cPtr, IpDataSummary.getCPtr(ip), displayProductGuide, targets.getCPtr(), status.getCPtr());
     return rc;
   }

   public boolean displayReadmeFile(IpDataSummary ip, StringVector targets, TaskStatus status)
   {
     boolean rc = ipmgri.IPMgr_displayReadmeFile(m_cPtr, IpDataSummary.getCPtr(ip), targets.getCPtr(), status.getCPtr());
     return rc;
   }

   public boolean importIP(String vendor, String library, DesignGroup dest, StringVector userArguments, TaskStatus status)
   {
     boolean rc = ipmgri.IPMgr_importIP(m_cPtr, vendor, library, dest.getCPtr(), userArguments.getCPtr(), status.getCPtr());
     return rc;
   }
   
   public MsgMgrHandlesIterator createMsgHandlesIterator()
   {
      long next = ipmgri.IPMgr_createMsgMgrHandlesIter(m_cPtr);
      // Unlike the find methods, a zero pointer is still wrapped rather than turned into null.
      return new MsgMgrHandlesIterator(next, false);
   }

   /// Create a temporary IP instance.
   ///
   /// \param[in] name The instance name.
   /// \param[in] data Optional IP data (null if not specified).
   /// \param[in] req The current IP customization data.
   /// \param[in] destinationDir The destination data dir.
   /// \param[in] status Status tracking mechanism
   /// \return The new instance, or null if none was created.
   public CoreGenModule createTmpIP(String name, IpData data, CoreGenRequest req, StringVector destinationDir, TaskStatus status)
   {
      // Null data is passed as a zero pointer. req, destinationDir and status are read directly.
      long module_cPtr = ipmgri.IPMgr_createTmpIP(m_cPtr, name, data == null ? 0 : IpData.getCPtr(data), CoreGenRequest.getCPtr(req), destinationDir.getCPtr(), status.getCPtr());
      if (module_cPtr != 0)
        return new CoreGenModule(module_cPtr, false);
      return null;
   } 
   
   /// Delete an IP instance.
   ///
   /// \param[in] inst The IP instance to delete.
   public void deleteIP(CoreGenModule inst)
   {
      // Both flags are always true here. The two-argument overload passes destroy and false
      // instead.
      ipmgri.IPMgr_deleteIP(m_cPtr, CoreGenModule.getCPtr(inst), true, true);
   }

   public CoreGenModule createPreviewIP(IPComponentDefinition ipDef, StringVector commands)
   {
      long module_cPtr = ipmgri.IPMgr_createPreviewIP(m_cPtr, IPComponentDefinition.getCPtr(ipDef), commands.getCPtr());
      if (module_cPtr != 0)
         return new CoreGenModule(module_cPtr, false);
      return null;
   }
   
   public void deletePreviewIP(CoreGenModule module, boolean deleteDir)
   {
      // deleteDir is forwarded; the last flag is always false.
      ipmgri.IPMgr_deletePreviewIP(m_cPtr, CoreGenModule.getCPtr(module), deleteDir, false);
   }

   /// Release a temporary IP instance made for customization once its dialog is done with it.
   public void release(CoreGenModule inst)
   {
      deleteIP(inst);
   }
   
   public boolean initGuiData(IPComponentDefinition ipDef)
   {
      // The flag passed to native is always true.
      return ipmgri.IPMgr_initGuiData(m_cPtr, IPComponentDefinition.getCPtr(ipDef), true);
   }
   
   /// Delete the IP Instance.
   ///
   /// \param[in] ipInst The IP instance to delete.
   /// \param[in] destroy Passed on to the IP manager's delete call.
   public void deleteIP(CoreGenModule ipInst, boolean destroy)
   {
      ipmgri.IPMgr_deleteIP(m_cPtr, CoreGenModule.getCPtr(ipInst), destroy, false);
   } 
   
   /// Copy the IP instance.
   ///
   /// \param[in] ipInst The IP instance to copy.
   /// \param[in] destinationDir Where to put the new instance data
   /// \return The copy, or null if copying failed.
   public CoreGenModule copyIP(CoreGenModule ipInst, StringVector destinationDir, TaskStatus status)
   {
      // Only an IpInstance that has a parent yields an IpInstance copy. Anything else comes back
      // as a plain CoreGenModule that does not own its native object.
      long copied_cPtr = ipmgri.IPMgr_copyIP(m_cPtr, CoreGenModule.getCPtr(ipInst), destinationDir.getCPtr(), status.getCPtr());
      if (copied_cPtr != 0)
      {
        // keep the parent of the original instance on the copy
        if ( (ipInst instanceof IpInstance) && ((IpInstance)ipInst).getParent() != null )
          return new IpInstance(copied_cPtr, ((IpInstance)ipInst).getParent());
        else
          return new CoreGenModule(copied_cPtr, false);
      } else
        return null;
   } 
   
   /// Search for IpData attributes with the given vendor:lib:name:version
   /// \param[in] vlnv The specified IpData VLNV description
   /// \return The IpData found, or null if none matches.
   public IpData findIPData(String vlnv)
   {
      long classPtr = ipmgri.IPMgr_findIPData(m_cPtr, vlnv); 
      if (classPtr != 0)
         return new IpData(classPtr, false);
      return null;
   } 
   
   /// Search for the display summary of the IP with the given vendor:lib:name:version
   /// \param[in] vlnv The specified IpData VLNV description
   /// \return The summary found, or null if none matches.
   public IpDataSummary findIPSummary(String vlnv)
   {
      return IpDataSummary.fromIpData(findIPData(vlnv));
   }

   public IpData findBusInterfaceIPData(String hint)
   {
      long classPtr = ipmgri.IPMgr_findBusInterfaceIPData(m_cPtr, hint);
      if (classPtr != 0)
         return new IpData(classPtr, false);
      return null;
   }
   
   public boolean isReservedInstanceName(String iname, StringVector diagMsgs, VersionedIdentifier mergedVlnv)
   {
      // The native call takes mergedVlnv before diagMsgs, the reverse of this method's parameter
      // order.
      return ipmgri.IPMgr_isReservedInstanceName(m_cPtr, iname, VersionedIdentifier.getCPtr(mergedVlnv), diagMsgs.getCPtr());
   }
   
   public boolean isValidInstanceName(String unqIname, StringVector diagMsgs)
   {
      return ipmgri.IPMgr_isValidInstanceName(m_cPtr, unqIname, diagMsgs.getCPtr());
   } 
   
   public boolean conflictsWithIPCacheDir(String iname)
   {
      return ipmgri.IPMgr_conflictsWithIPCacheDir(m_cPtr, iname);
   }
    
   public boolean isRTLProject()
   {
     return ipmgri.IPMgr_isRTLProject(m_cPtr);
   }
   
   public HACGModRefMgr getModRefMgr()
   {
      long modrefmgr_ptr = ipmgri.IPMgr_getModRefMgr(m_cPtr);
      // Null when the manager has no module reference manager.
      if (modrefmgr_ptr != 0)
        return new HACGModRefMgr(modrefmgr_ptr, false);
      return null;
   }

   /** The manager's IP packager. */
   public IpPackager getPackager()
   {
      return new IpPackager(ipmgri.IPMgr_getPackager(m_cPtr));
   }
}
