/*
 * Sends Timber log calls to rolling files through java.util.logging instead of Logcat. The
 * constructor attaches a file handler to a named Logger through RollingLogFile. log then writes
 * each message at info level with a one-letter priority prefix.
 */
package com.telretra.netcloud.manager.util;

import android.util.Log;

import timber.log.Timber;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class FileLoggerTree extends Timber.DebugTree {

    private final static String TAG = "NetCloudManager_";

    public FileLoggerTree(String filename) {
        // Logger.getLogger returns the same instance for the same name, so every tree shares one
        // logger and its handlers.
        Logger logger = Logger.getLogger(RollingLogFile.class.getName());
        new RollingLogFile(filename, logger);
        mLogger = logger;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        StringBuilder builder = new StringBuilder();
        builder.append(TAG + tag + ": " + message);

        // For example, an error with tag "Net" and message "down" is written as "E
        // NetCloudManager_Net: down". Every priority goes out at info level.
        switch (priority) {
            case Log.VERBOSE:
                builder.insert(0, "V ");
                mLogger.info(builder.toString());
                break;
            case Log.DEBUG:
                builder.insert(0, "D ");
                mLogger.info(builder.toString());
                break;
            case Log.INFO:
                builder.insert(0, "I ");
                mLogger.info(builder.toString());
                break;
            case Log.WARN:
                builder.insert(0, "W ");
                mLogger.info(builder.toString());
                break;
            case Log.ERROR:
                builder.insert(0, "E ");
                mLogger.info(builder.toString());
                break;
            // ASSERT and any other priority values are not written at all.
            default:
                break;
        }
    }

    private Logger mLogger;

    public class RollingLogFile {

        //Max size of the rolling log file.
        public static final int FILE_SIZE = 1024 * 1024;

        RollingLogFile(String filename, Logger logger) {
            FileHandler fileHandler = null;
            try {
                // Rotates across up to 4 files of about 1 MB each and appends to existing ones.
                // The filename may use java.util.logging patterns such as %g for the generation
                // number.
                fileHandler = new FileHandler(filename, FILE_SIZE, 4, true);
                fileHandler.setFormatter(new SimpleFormatter());
                logger.addHandler(fileHandler);
                // Keeps records from also reaching the parent console handlers.
                logger.setUseParentHandlers(false);
            } catch (IOException e) {
                e.printStackTrace();
                // Since setUseParentHandlers(false) was not reached, this warning still goes to
                // the parent handlers.
                logger.warning("Failed to initialize logger handler.");
            }
        }
    }
}
