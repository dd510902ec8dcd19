package ui.data.model;

import ui.data.rsbi;
import ui.data.coregen.CoreGenService;
import ui.data.design.ModuleType;

/** Access to repository block info
 */
public class ReposBlock extends Block
{
   /**
    * Holds the repository-block pointer needed by every RSBReposBlock_ call. The base class got
    * the upcast one.
    */
   long m_cPtr;

   public ReposBlock(long cPtr)
   {
      super(rsbi.RSBReposBlock_SWIGUpcast(cPtr));
      m_cPtr = cPtr;
   }

   @Override
   public boolean isInline()
   {
      return rsbi.RSBReposBlock_usesScopedBd(m_cPtr);
   }

   @Override
   public boolean isContainer()
   {
      return rsbi.RSBReposBlock_isScopedBdViewable(m_cPtr);
   }

   public long getScopedBd()
   {
      return rsbi.RSBReposBlock_getScopedBd(m_cPtr);
   }

   public long getScopedSimulationBd()
   {
      return rsbi.RSBReposBlock_getScopedSimulationBd(m_cPtr);
   }

   /** The handle of the design of the block's device variant, 0 when it has none */
   public long getVariantBd()
   {
      return rsbi.RSBReposBlock_getVariantBd(m_cPtr);
   }

   @Override
   public boolean isStub()
   {
      return rsbi.RSBReposBlock_isReferenceBdBlk(m_cPtr);
   }

   @Override
   public boolean isBlackBox()
   {
      return rsbi.RSBReposBlock_isReferenceBlk(m_cPtr);
   }

   public String getReferenceBd()
   {
      return rsbi.RSBReposBlock_getReferenceBd(m_cPtr);
   }

   public boolean isVariant()
   {
      return rsbi.RSBReposBlock_isVariant(m_cPtr);
   }

   /** Whether the block is a partition of a reconfigurable design */
   public boolean isPartition()
   {
      return rsbi.RSBReposBlock_isPartition(m_cPtr);
   }

   /** The name of the partition definition of a partition block */
   public String getPartitionDefName()
   {
      return rsbi.RSBReposBlock_getPartitionDefName(m_cPtr);
   }

   public boolean isUpdateAvailable()
   {
      return rsbi.RSBReposBlock_isUpdateAvailable(m_cPtr);
   }

   public boolean isLocallyModified()
   {
      return rsbi.RSBReposBlock_isLocallyModified(m_cPtr);
   }

   public boolean isRepositoryModified()
   {
      return rsbi.RSBReposBlock_isRepositoryModified(m_cPtr);
   }

   @Override
   public boolean isModuleRef()
   {
      return rsbi.RSBReposBlock_isReferenceBlk(m_cPtr);
   }

   @Override
   public boolean isHierModuleRef()
   {
      return rsbi.RSBReposBlock_isReferenceBdBlk(m_cPtr);
   }

   /** A repository block is an IP unless it references an RTL module or a block design */
   @Override
   public boolean isIpBlock()
   {
      return !isModuleRef() && !isHierModuleRef();
   }

   @Override
   public ModuleType getDesignState()
   {
      return ModuleType.fromId(rsbi.RSBReposBlock_getReferenceType(m_cPtr));
   }

   /** Whether a pblock is assigned to this block */
   public boolean isPblockAssigned()
   {
      return rsbi.RSBReposBlock_isPblockAssigned(m_cPtr);
   }

   /** Assigns to this block the pblock of the given block */
   public void copyPblockFrom(ReposBlock source)
   {
      rsbi.RSBReposBlock_copyPblockFrom(m_cPtr, source.m_cPtr);
   }

   public String getReferenceFilePath()
   {
      return rsbi.RSBReposBlock_getReferenceFilePath(m_cPtr);
   }

   public String getReferenceModuleName()
   {
      return rsbi.RSBReposBlock_getReferenceModuleName(m_cPtr);
   }

   /**
    * Always returns "".
    */
   public String getExtraInfo()
   {
      return "";
   }
   /**
    * A stub with a non-empty reference design shows as "name (ref)". Other blocks, and stubs whose
    * reference is null or empty, use the inherited name with version.
    */
   @Override
   public String getNameWithVersion(CoreGenService coreGenService)
   {
      if (isStub())
      {
         String ref = getReferenceBd();
         if (ref != null && ref.length() > 0)
            return getName() + " (" + ref + ")";
      }
      return super.getNameWithVersion(coreGenService);
   }
}
