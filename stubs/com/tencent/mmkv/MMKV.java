// Stands in for MMKV (com.tencent.mmkv), whose native core cannot load on the JVM: a small
// stand-in written from this app's callers, under the names they call. Values are kept in a
// java.util.Properties file in the root directory.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV {

    /** The handle of the default instance. */
    private static final long DEFAULT_HANDLE = 1L;

    /** Root directory; null until initialize(Context) runs. */
    public static String rootDir;

    /** Handles already checked. */
    public static final Set<Long> checkedHandleSet = new HashSet<>();

    /** Mode each handle was opened in. */
    private static final Map<Long, Integer> modes = new HashMap<>();

    private final Properties values = new Properties();

    /**
     * Initialises MMKV: creates <filesDir>/mmkv and returns it as the root directory.
     */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        rootDir = root.getAbsolutePath();
        return rootDir;
    }

    /**
     * Returns the handle of the default instance and remembers the mode it was opened in.
     */
    public static long getDefaultMMKV(int mode, String cryptKey) {
        modes.put(DEFAULT_HANDLE, mode);
        return DEFAULT_HANDLE;
    }

    /**
     * True when the handle was opened in single-process mode (1).
     */
    public static boolean checkProcessMode(long handle) {
        Integer mode = modes.get(handle);
        return mode != null && mode == 1;
    }

    public MMKV(long handle) {
        File file = file();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Stores the value under key and writes the file under the current root directory (the one
     * the last initialize(Context) set); false when the file cannot be written.
     */
    public boolean encode(String key, boolean value) {
        values.setProperty(key, String.valueOf(value));
        try (OutputStream out = new FileOutputStream(file())) {
            values.store(out, null);
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /** The store's file under the current root directory. */
    private static File file() {
        return new File(rootDir, "default.properties");
    }
}
