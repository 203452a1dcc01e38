// Stand-in for androidx.webkit's WebSettingsBoundaryInterface (the WebView support-library boundary;
// androidx.webkit is not served): only the members this code calls.
package org.chromium.support_lib_boundary;

import java.util.Map;

public interface WebSettingsBoundaryInterface {
    Map<String, Object> getUserAgentMetadataMap();

    void setUserAgentMetadataFromMap(Map<String, Object> uaMetadata);

    void setAlgorithmicDarkeningAllowed(boolean allow);

    void setForceDark(int forceDarkMode);
}
