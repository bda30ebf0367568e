// Stand-in for the FileLogger library (com.bosphere.filelogger), which no package registry serves:
// holds the logger settings made by FLConfig.Builder.
package com.bosphere.filelogger;

import android.content.Context;

import java.io.File;

public class FLConfig {
    public final Context context;
    public final String defaultTag;
    public final int minLevel;
    public final boolean logToFile;
    public final File dir;
    public final FileFormatter formatter;
    public final int retentionPolicy;
    public final int maxFileCount;
    public final long maxTotalSize;

    private FLConfig(Builder b) {
        context = b.context;
        defaultTag = b.defaultTag;
        minLevel = b.minLevel;
        logToFile = b.logToFile;
        dir = b.dir;
        formatter = b.formatter;
        retentionPolicy = b.retentionPolicy;
        maxFileCount = b.maxFileCount;
        maxTotalSize = b.maxTotalSize;
    }

    public static class Builder {
        private final Context context;
        private String defaultTag = "FL";
        private int minLevel;
        private boolean logToFile;
        private File dir;
        private FileFormatter formatter;
        private int retentionPolicy;
        private int maxFileCount;
        private long maxTotalSize;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder defaultTag(String tag) {
            defaultTag = tag;
            return this;
        }

        public Builder minLevel(int level) {
            minLevel = level;
            return this;
        }

        public Builder logToFile(boolean enabled) {
            logToFile = enabled;
            return this;
        }

        public Builder dir(File dir) {
            this.dir = dir;
            return this;
        }

        public Builder formatter(FileFormatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder retentionPolicy(int policy) {
            retentionPolicy = policy;
            return this;
        }

        public Builder maxFileCount(int count) {
            maxFileCount = count;
            return this;
        }

        public Builder maxTotalSize(long size) {
            maxTotalSize = size;
            return this;
        }

        public FLConfig build() {
            return new FLConfig(this);
        }
    }
}
