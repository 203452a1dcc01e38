/*
 * Immutable value for one chat message: id, sender and content types, text, creation time,
 * optional turn, sequence position, delay and optional inline image. equals, hashCode and toString
 * all cover the same ten fields, so two parts are equal exactly when every field matches, and
 * equal parts hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MessagePart {
    public final String content;

    public final String contentType;

    public final String createdAt;

    public final int delayMs;

    public final String imageBase64;

    public final String imageMime;

    public final long id;

    public final int sequenceNo;

    public final String senderType;

    /**
     * Nullable: a null turnId compares equal only to another null and contributes 0 to the hash.
     */
    public final Long turnId;

    public MessagePart(long id,
                       String senderType,
                       String contentType,
                       String content,
                       String createdAt,
                       Long turnId,
                       int sequenceNo,
                       int delayMs,
                       String imageMime,
                       String imageBase64) {
        this.id = id;
        this.senderType = senderType;
        this.contentType = contentType;
        this.content = content;
        this.createdAt = createdAt;
        this.turnId = turnId;
        this.sequenceNo = sequenceNo;
        this.delayMs = delayMs;
        this.imageMime = imageMime;
        this.imageBase64 = imageBase64;
    }

    @Override
    public final boolean equals(Object object) {
        // The same reference is equal at once. Otherwise a non-MessagePart is unequal, and each
        // field is compared, with turnId, imageMime and imageBase64 going through
        // Intrinsics.areEqual so that null matches null.
        if (this != object) {
            if (!(object instanceof MessagePart)) {
                return false;
            }

            MessagePart other = (MessagePart) object;
            if (this.id != other.id ||
                    !this.senderType.equals(other.senderType) || !this.contentType.equals(other.contentType) ||
                    !this.content.equals(other.content) || !this.createdAt.equals(other.createdAt) ||
                    !Intrinsics.areEqual(this.turnId, other.turnId) || this.sequenceNo != other.sequenceNo || this.delayMs != other.delayMs ||
                    !Intrinsics.areEqual(this.imageMime, other.imageMime) || !Intrinsics.areEqual(this.imageBase64, other.imageBase64)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Starting from the id's hash, each field is folded in with multiplier 31 in the same
        // order as equals. A null turnId, imageMime or imageBase64 contributes 0, so such parts
        // still hash without error.
        var hashCode = Long.hashCode(this.id);
        var plus = Checks.hashWith(Checks.hashWith(Checks.hashWith(Checks.hashWith(hashCode * 31, 31, this.senderType), 31, this.contentType), 31, this.content), 31, this.createdAt);
        var value = this.turnId;
        int n = 0;
        int n2;
        if (value == null) {
            n2 = 0;
        } else {
            n2 = value.hashCode();
        }

        var hashCodeCopy = Checks.hashIntWith(this.sequenceNo, (plus + n2) * 31, 31);
        hashCodeCopy = Checks.hashIntWith(this.delayMs, hashCodeCopy, 31);
        var s = this.imageMime;
        int n3;
        if (s == null) {
            n3 = 0;
        } else {
            n3 = s.hashCode();
        }

        var value2 = this.imageBase64;
        if (value2 != null) {
            n = value2.hashCode();
        }
        return (hashCodeCopy + n3) * 31 + n;
    }

    @Override
    public final String toString() {
        // The text starts with Message( and lists every field, including the whole imageBase64
        // value.
        final StringBuilder append = new StringBuilder("Message(id=").append(this.id).append(", senderType=").append(this.senderType);
        CodeUtils.appendFields(append, ", contentType=", this.contentType, ", content=", this.content);
        append.append(", createdAt=").append(this.createdAt).append(", turnId=").append(this.turnId).append(", sequenceNo=").append(this.sequenceNo).append(", delayMs=").append(this.delayMs);
        CodeUtils.appendFields(append, ", imageMime=", this.imageMime, ", imageBase64=", this.imageBase64);
        append.append(")");
        return append.toString();
    }
}
