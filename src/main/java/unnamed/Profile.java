/*
 * Immutable value holder for twelve profile fields, with equality, hashing and text form built
 * over all of them in declaration order. Only firstMetAt is handled as nullable; equals and
 * hashCode dereference the other strings directly, so those are expected to be non-null. A field
 * added to the class must also be added to all three methods, so that equal profiles keep equal
 * hashes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class Profile {
    public final String displayName;
    public final String avatarKey;
    public final String bio;
    public final int knownDays;
    /**
     * May be null; compared with areEqual and hashed as 0 when null.
     */
    public final String firstMetAt;
    public final int chatDays;
    /**
     * A long, unlike the int counts, and compared with == in equals.
     */
    public final long messageCount;
    public final int memoryCount;
    public final String botNickname;
    public final String userNickname;
    public final String customBotName;
    public final String notificationLevel;

    /**
     * Stores each argument as given, without checks; a null passed for a non-nullable string
     * surfaces later as NullPointerException in equals or hashCode.
     */
    public Profile(String displayName, String avatarKey, String bio, int knownDays, String firstMetAt,
            int chatDays, long messageCount, int memoryCount, String botNickname, String userNickname,
            String customBotName, String notificationLevel) {
        this.displayName = displayName;
        this.avatarKey = avatarKey;
        this.bio = bio;
        this.knownDays = knownDays;
        this.firstMetAt = firstMetAt;
        this.chatDays = chatDays;
        this.messageCount = messageCount;
        this.memoryCount = memoryCount;
        this.botNickname = botNickname;
        this.userNickname = userNickname;
        this.customBotName = customBotName;
        this.notificationLevel = notificationLevel;
    }

    @Override
    public final boolean equals(Object object) {
        // The same reference short-circuits to true; otherwise every field must match, ints and
        // the long by value and strings by equals.
        if (this != object) {
            if (object instanceof Profile) {
                Profile profile = (Profile)object;
                if (this.displayName.equals(profile.displayName)
                        && this.avatarKey.equals(profile.avatarKey)
                        && this.bio.equals(profile.bio)
                        && this.knownDays == profile.knownDays
                        && Intrinsics.areEqual((Object)this.firstMetAt, (Object)profile.firstMetAt)
                        && this.chatDays == profile.chatDays
                        && this.messageCount == profile.messageCount
                        && this.memoryCount == profile.memoryCount
                        && this.botNickname.equals(profile.botNickname)
                        && this.userNickname.equals(profile.userNickname)
                        && this.customBotName.equals(profile.customBotName)
                        && this.notificationLevel.equals(profile.notificationLevel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String firstMet = this.firstMetAt;
        // Fields are folded in declaration order with the factor 31, starting from displayName's
        // hash times 31; a null firstMetAt adds 0.
        int n = (Checks.hashInt(this.knownDays,
                Checks.hashString(
                        Checks.hashString((int)(this.displayName.hashCode() * 31), (int)31, (String)this.avatarKey),
                        (int)31, (String)this.bio),
                (int)31) + (firstMet == null ? 0 : firstMet.hashCode())) * 31;
        // notificationLevel, the last field, is added without a further multiplication by 31.
        return this.notificationLevel.hashCode()
                + Checks.hashString(
                        Checks.hashString(
                                Checks.hashString(
                                        Checks.hashInt(this.memoryCount,
                                                (int)HashSequence.hashLong((int)Checks.hashInt(this.chatDays, n, 31), (int)31, this.messageCount),
                                                31),
                                        (int)31, (String)this.botNickname),
                                (int)31, (String)this.userNickname),
                        (int)31, (String)this.customBotName);
    }

    @Override
    public final String toString() {
        // Produces text such as Profile(displayName=A, avatarKey=b, bio=..., messageCount=12,
        // ...), with the fields in declaration order.
        StringBuilder builder = HashSequence.startBuilder("Profile(displayName=", this.displayName, ", avatarKey=", this.avatarKey,
                ", bio=");
        CodeUtils.appendWithInt((StringBuilder)builder, (String)this.bio, (String)", knownDays=", (int)this.knownDays, (String)", firstMetAt=");
        CodeUtils.appendWithInt((StringBuilder)builder, (String)this.firstMetAt, (String)", chatDays=", (int)this.chatDays, (String)", messageCount=");
        builder.append(this.messageCount);
        builder.append(", memoryCount=");
        builder.append(this.memoryCount);
        CodeUtils.appendTwoFields((StringBuilder)builder, (String)", botNickname=", (String)this.botNickname, (String)", userNickname=",
                (String)this.userNickname);
        CodeUtils.appendTwoFields((StringBuilder)builder, (String)", customBotName=", (String)this.customBotName, (String)", notificationLevel=",
                (String)this.notificationLevel);
        builder.append(")");
        return builder.toString();
    }
}
