// Stand-in for MoPub's log levels.
package com.mopub.common.logging;

public class MoPubLog {
    /**
     * Only INFO exists here; MoPub defines other levels too.
     */
    public enum LogLevel { INFO }
}
