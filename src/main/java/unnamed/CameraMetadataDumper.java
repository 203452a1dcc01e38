/*
 * Formats a map of camera2 metadata into a text block appended to a StringBuilder.
 * CameraCharacteristics, CaptureRequest and CaptureResult keys print by getName(), and any other
 * key prints through String.valueOf. Array values are joined through HexUtils, and other values
 * print through String.valueOf.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class CameraMetadataDumper {

    public static void appendEntries(StringBuilder strBuilder, String lineSep, Map map) {
        // An empty map writes lineSep as a heading followed by ": (None)" and nothing else;
        // otherwise lineSep is written alone as the heading line.
        if (map.isEmpty()) {
            strBuilder.append(lineSep.concat(": (None)\n"));
            return;
        }
        strBuilder.append(lineSep.concat("\n"));
        // Name/value pairs are collected first so the whole set can be sorted before any line is
        // written.
        ArrayList strList = new ArrayList(map.size());
        Iterator entryIter = map.entrySet().iterator();
        while (entryIter.hasNext()) {
            Map.Entry entry = (Map.Entry) entryIter.next();
            Object key = entry.getKey();
            String name;
            if (key instanceof CameraCharacteristics.Key) {
                name = ((CameraCharacteristics.Key) key).getName();
                name.getClass();
            } else if (key instanceof CaptureRequest.Key) {
                name = ((CaptureRequest.Key) key).getName();
                name.getClass();
            } else if (key instanceof CaptureResult.Key) {
                name = ((CaptureResult.Key) key).getName();
                name.getClass();
            } else {
                name = String.valueOf(key);
            }
            String val;
            Object value = entry.getValue();
            if (value instanceof Object[]) {
                // Arrays are joined element by element instead of printing the array's identity
                // string.
                val = HexUtils.joinToString((Object[]) value, null, new ActionDispatcher(20), 25);
            } else {
                val = String.valueOf(value);
            }
            strList.add(new Pair2(name, val));
        }
        // Entries are printed sorted, with names padded to a fixed column
        for (Pair2 p : (List<Pair2>) CollectionUtils.sortedWith(strList, new ComparatorFactory(5))) {
            // For example, key android.lens.facing with value 1 gives two spaces, the name
            // followed by spaces up to 50 characters, one space, then 1 and a newline.
            strBuilder.append(
                    "  " + StringUtils.padEnd((String) p.first, 50, ' ') + " " + ((String) p.second) + "\n"
            );
        }
    }
}
