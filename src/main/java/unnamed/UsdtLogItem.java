/*
 * Value record of four strings, a device label, a reward amount and two dates, with equals,
 * hashCode and toString defined over all four fields in declaration order.
 */
package unnamed;

public final class UsdtLogItem {
    public final String deviceLabel;
    public final String rewardUsdt;
    public final String activeDate;
    public final String createdAt;

    public UsdtLogItem(String deviceLabel, String rewardUsdt, String activeDate, String createdAt) {
        this.deviceLabel = deviceLabel;
        this.rewardUsdt = rewardUsdt;
        this.activeDate = activeDate;
        this.createdAt = createdAt;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity returns true at once; otherwise the other object must be a UsdtLogItem and
        // match on all four strings. This object's fields are dereferenced, so none of them may be
        // null.
        if (this != o) {
            if (o instanceof UsdtLogItem) {
                UsdtLogItem other = (UsdtLogItem) o;
                if (deviceLabel.equals(other.deviceLabel) && rewardUsdt.equals(other.rewardUsdt)
                        && activeDate.equals(other.activeDate) && createdAt.equals(other.createdAt)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds with deviceLabel's hash times 31, folds in rewardUsdt and then activeDate through
        // SharedUtils.hashString with multiplier 31, and finally adds createdAt's hash without a
        // further multiply.
        int h = SharedUtils.hashString(SharedUtils.hashString(deviceLabel.hashCode() * 31, 31, rewardUsdt), 31, activeDate);
        return createdAt.hashCode() + h;
    }

    @Override
    public final String toString() {
        // Starts a builder with the first five pieces through HashSequence.startBuilder and
        // appends the rest, giving text shaped like UsdtLogItem(deviceLabel=..., rewardUsdt=...,
        // activeDate=..., createdAt=...).
        return HashSequence.startBuilder("UsdtLogItem(deviceLabel=", deviceLabel, ", rewardUsdt=", rewardUsdt, ", activeDate=")
                .append(activeDate).append(", createdAt=").append(createdAt).append(")").toString();
    }
}
