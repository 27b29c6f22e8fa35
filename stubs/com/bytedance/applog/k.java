/*
 * Stand-in for the analytics SDK's start-up config (com.bytedance.applog.k), which no registry
 * serves under this name.
 */
package com.bytedance.applog;

/**
 * The values the analytics SDK starts with: app id, channel, server region, error logger and log
 * switch.
 */
public final class k {
    /** Receives the SDK's errors. */
    public interface Logger {
        void log(String message, Throwable error);
    }

    final String appId;
    final String channel;
    int region;
    Logger logger;
    boolean logEnabled;

    public k(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    /** The server region to register with; 0 is the default one. */
    public void b0(int region) {
        this.region = region;
    }

    /** The logger that receives the SDK's errors. */
    public void Z(Logger logger) {
        this.logger = logger;
    }

    /** Whether the SDK writes what it does to the Android log. */
    public void Y(boolean enabled) {
        this.logEnabled = enabled;
    }
}
