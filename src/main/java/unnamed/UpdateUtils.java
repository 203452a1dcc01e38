package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Version helpers of the GitHub update check. */
public final class UpdateUtils {
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    private UpdateUtils() {
    }

    /** The numeric parts of a version tag in order, e.g. "v1.2.10" gives [1, 2, 10]. */
    public static List<Integer> parseVersion(String version) {
        List<Integer> parts = new ArrayList<>();
        Matcher matcher = NUMBER.matcher(version);
        while (matcher.find()) {
            try {
                parts.add(Integer.parseInt(matcher.group()));
            } catch (NumberFormatException e) {
                parts.add(Integer.MAX_VALUE);
            }
        }
        return parts;
    }

    /** A version code for a tag: major*10000 + minor*100 + patch, e.g. "1.2.3" gives 10203. */
    public static int versionCode(String version) {
        List<Integer> parts = parseVersion(version);
        long code = 0;
        for (int i = 0; i < 3; i++) {
            code = code * 100 + (i < parts.size() ? Math.min(parts.get(i), 99) : 0);
        }
        return (int) code;
    }
}
