/*
 * Owns a native NoC executive object, freed by deleteCObject. The object points the engine at
 * device NoC files and returns its generated graphics file as an input stream. Static helpers load
 * the layer definitions once and apply their overrides to an Xgd. applyLayers reads the shared
 * static cache, so loadLayerDefs must already have filled it.
 */
package ui.data.noc;

import java.io.ByteArrayInputStream;
import java.io.File;

import ui.data.common.OwnedNativeObject;
import ui.data.common.codec.MessageCodec;
import ui.data.device.DeviceInfo2;
import ui.data.nocutils.nocutilsi;
import ui.data.xgd.Xgd;
import ui.data.xgd.db.node.layer.LayerDef;
import ui.data.xgd.utils.XgdLoadUtils;
import ui.frmwork.Preferences;
import ui.utils.HSystem;
import ui.views.commands.ToolsSettingsAction;

public class NocExecutive extends OwnedNativeObject
{
    public NocExecutive()
    {
        super(nocutilsi.new_NOCExecutive());
    }

    public void setFileLocation(DeviceInfo2 deviceInfo, String fileLocation)
    {
        nocutilsi.NOCExecutive_setNocXgdFileLocation(m_cPtr, deviceInfo.getCPtr(), fileLocation);
    }

    @Override
    public void deleteCObject()
    {
        nocutilsi.delete_NOCExecutive(m_cPtr);
    }
    public ByteArrayInputStream getGraphicsFile()
    {
        int size = (int)nocutilsi.NOCExecutive_getGraphicsFileSize(m_cPtr);

        if (size == 0)
            return null;

        // The buffer is one byte longer than the native size. The native call fills size bytes,
        // and the extra last byte stays zero because Java zero-fills new arrays.
        byte[] byteArray = new byte[size + 1];

        nocutilsi.NOCExecutive_getGraphicsFileByteArray(m_cPtr, byteArray, size);

        return MessageCodec.toInputStream(byteArray);
    }

    private static LayerDef[] layerDefs;
    public static LayerDef[] loadLayerDefs()
    {
        if (layerDefs != null)
            return layerDefs;

        // Outside the NoC editor, or in standalone mode, nothing is cached and null is returned,
        // so a later call tries again.
        if (HSystem.isNOCEditor() && !HSystem.isLabtoolsStandaloneMode())
        {
            // Allowed-key mode is on only for the load and the style update, and it is switched
            // off again before the settings dialog is disposed.
            Preferences.setUseAllowedKeys(true);
            layerDefs = XgdLoadUtils.loadXgdLayerDefsFile(new File(nocutilsi.NOCExecutive_getLayerDefFileLocation()), true);
            if (Preferences.getInstance().isAltNocDisplayEnabled()) Preferences.getInstance().initChannelStyles();
            else        Preferences.getInstance().applyPendingStyles();
            Preferences.setUseAllowedKeys(false);
            ToolsSettingsAction.disposeSettingsDialog();

        }
        else
        {
            return null;
        }

        return layerDefs;
    }

    public static void applyLayers(Xgd xgd)
    {
        for(LayerDef ld : NocExecutive.layerDefs)
        {
            // Null, invalid and internal definitions are skipped. The rest apply only if the Xgd
            // lists their id among its used layers.
            if (ld != null && ld.isValid() && !ld.isInternal())
            {
               if (xgd.m_usedLayerDefs.contains(ld.getId()))
               {
                   ld.applyOverrides(xgd);
               }
            }
        }

    }
}
