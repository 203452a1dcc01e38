/*
 * Reads one rounded corner of a Display and copies its position, radius and center into a
 * RoundedCornerSpec. It returns null below API 31 or when the display reports no corner at that
 * position.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;

public abstract class RoundedCornerMapper {
    public static RoundedCornerSpec getRoundedCornerInfo(Display display, int position) {
        if (Build.VERSION.SDK_INT >= 31) {
            RoundedCorner roundedCorner = display.getRoundedCorner(position);
            if (roundedCorner != null) {
                int position2 = roundedCorner.getPosition();
                int type;
                // RoundedCorner positions 0 to 3 (top-left, top-right, bottom-right, bottom-left)
                // keep the same number as the type. Any other value goes to throwIllegalArgument,
                // and null is returned if that call comes back.
                if (position2 != 0) {
                    if (position2 != 1) {
                        if (position2 != 2) {
                            if (position2 != 3) {
                                ExceptionThrower.throwIllegalArgument(CodeUtils.withPrefix(position2, "Invalid position: "));
                                return null;
                            }
                            type = 3;
                        } else type = 2;
                    } else type = 1;
                } else type = 0;
                int radius = roundedCorner.getRadius();
                Point center = roundedCorner.getCenter();
                return new RoundedCornerSpec(type, radius, center);
            }
        }
        return null;
    }
}
