// Stand-in for MoPub's error codes.
package com.mopub.mobileads;

/**
 * Only NO_FILL exists in this stub; MoPub's enum has many more codes.
 */
public enum MoPubErrorCode { NO_FILL }
