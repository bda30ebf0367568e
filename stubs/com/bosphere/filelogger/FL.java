// Stand-in for the FileLogger library (com.bosphere.filelogger), which no package registry serves:
// logs to logcat and appends lines to rotating files in the configured folder.
package com.bosphere.filelogger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;

public final class FL {
    private static final Object LOCK = new Object();
    private static volatile FLConfig config;
    private static volatile boolean enabled = true;

    private FL() {
    }

    public static void init(FLConfig cfg) {
        config = cfg;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * Takes a finished message here, unlike the library's i, which also takes format arguments.
     */
    public static void i(String tag, String msg) {
        log(Log.INFO, "I", tag, msg);
    }

    private static void log(int level, String levelName, String tag, String msg) {
        FLConfig cfg = config;
        if (cfg == null || !enabled || level < cfg.minLevel) {
            return;
        }
        if (tag == null) {
            tag = cfg.defaultTag;
        }
        if (msg == null) {
            msg = "null";
        }
        Log.println(level, tag, msg);
        if (!cfg.logToFile || cfg.dir == null || cfg.formatter == null) {
            return;
        }
        long now = System.currentTimeMillis();
        synchronized (LOCK) {
            try {
                if (!cfg.dir.isDirectory() && !cfg.dir.mkdirs()) {
                    throw new IOException("cannot create " + cfg.dir);
                }
                File file = new File(cfg.dir, cfg.formatter.formatFileName(now));
                Writer w = new FileWriter(file, true);
                try {
                    w.write(cfg.formatter.formatLine(now, levelName, tag, msg));
                    w.write('\n');
                } finally {
                    w.close();
                }
                trim(cfg);
            } catch (IOException | RuntimeException e) {
                Log.e("FL", "failed to write log file", e);
            }
        }
    }

    private static void trim(FLConfig cfg) {
        File[] files = cfg.dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        int count = files.length;
        // Both limits apply whenever they are positive, and retentionPolicy is never read, unlike
        // the library, where the retention policy chooses whether the file count or the total size
        // bounds the files.
        for (int i = 0; i < files.length - 1; i++) {
            boolean tooMany = cfg.maxFileCount > 0 && count > cfg.maxFileCount;
            boolean tooBig = cfg.maxTotalSize > 0 && total > cfg.maxTotalSize;
            if (!tooMany && !tooBig) {
                break;
            }
            long len = files[i].length();
            if (files[i].delete()) {
                count--;
                total -= len;
            }
        }
    }
}
