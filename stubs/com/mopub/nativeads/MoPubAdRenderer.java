// Stand-in for MoPub's native ad renderer type.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
