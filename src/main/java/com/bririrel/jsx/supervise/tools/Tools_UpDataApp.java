package com.bririrel.jsx.supervise.tools;

import android.os.Environment;

import com.bririrel.jsx.supervise.interfaces.Const;

import java.io.File;
import java.io.IOException;

/**
 * The file that DownLoadService writes a new version of the app to.
 */
public class Tools_UpDataApp {
    /**
     * Set by createFile: true when updateFile exists and can be written.
     */
    public static boolean isCreateFileSucess;
    /**
     * Folder of the downloads, under the app's folder on the external storage.
     */
    public static File updateDir;
    public static File updateFile;

    /**
     * Creates (or keeps) "<app_name>.apk" in the download folder. Without mounted external
     * storage nothing is created and isCreateFileSucess is false.
     */
    public static void createFile(String app_name) {
        isCreateFileSucess = false;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return;
        }
        updateDir = new File(Const.ZALRIFEN_PARENT_PATH + File.separator + "download");
        updateFile = new File(updateDir, app_name + ".apk");
        try {
            if (!updateDir.exists() && !updateDir.mkdirs()) {
                return;
            }
            if (!updateFile.exists() && !updateFile.createNewFile()) {
                return;
            }
            isCreateFileSucess = updateFile.canWrite();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
