package unnamed;

import org.json.JSONObject;

/** Reads the cover URL a source puts in a search item. */
public final class SourceFields {
    private SourceFields() {
    }

    /** Kugou gives "Image" with a "{size}" placeholder; null when absent. */
    public static String read(String source, JSONObject item) {
        String image = item.optString("Image");
        if (image.isEmpty()) {
            return null;
        }
        return image.replace("{size}", "400");
    }
}
