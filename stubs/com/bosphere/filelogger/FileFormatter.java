// Stand-in for the FileLogger library (com.bosphere.filelogger), which no package registry serves:
// formats log lines and log file names.
package com.bosphere.filelogger;

public interface FileFormatter {
    String formatLine(long timestamp, String level, String tag, String msg);

    String formatFileName(long timestamp);
}
