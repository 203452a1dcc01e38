/*
 * Immutable value for one feedback thread: eight string fields plus its list of messages.
 * Equality, hashing and text all use the nine fields in declaration order.
 */
package unnamed;

import java.util.List;

public final class FeedbackThread {
	public final String id;

	public final String subject;

	public final String status;

	public final String preview;

	public final String appVersion;

	public final String contact;

	public final String createdAt;

	public final String updatedAt;

	/**
	 * The declaration fixes no element type; equality and hashing defer to the list's own equals
	 * and hashCode.
	 */
	public final List messages;

	public FeedbackThread(String id, String subject, String status, String preview, String appVersion, String contact,
			String createdAt, String updatedAt, List messages) {
		this.id = id;
		this.subject = subject;
		this.status = status;
		this.preview = preview;
		this.appVersion = appVersion;
		this.contact = contact;
		this.createdAt = createdAt;
		this.updatedAt = updatedAt;
		this.messages = messages;
	}

	@Override
	public final boolean equals(Object other) {
		// The same reference is equal at once; otherwise the other object must be a FeedbackThread
		// whose nine fields all match by equals. Fields on this side are dereferenced, so a null
		// field here throws NullPointerException.
		if (this != other) {
		if (other instanceof FeedbackThread) {
			FeedbackThread self = (FeedbackThread)other;
		if (this.id.equals(self.id) && this.subject.equals(self.subject) && this.status.equals(self.status) && this.preview
			.equals(self.preview) && this.appVersion.equals(self.appVersion) && this.contact.equals(self.contact) && this.createdAt
			.equals(self.createdAt) && this.updatedAt.equals(self.updatedAt) && this.messages.equals(self.messages))
		return true;
		} 
		return false;
		} 
		return true;
	}

	@Override
	public final int hashCode() {
		// id seeds the hash and is multiplied by 31 before subject is folded in through
		// Checks.hashStep; messages is added last with no further multiply, and both id and
		// messages must be non-null.
		int i = this.id.hashCode();
		i = Checks.hashStep(i * 31, 31, this.subject);
		i = Checks.hashStep(i, 31, this.status);
		i = Checks.hashStep(i, 31, this.preview);
		i = Checks.hashStep(i, 31, this.appVersion);
		i = Checks.hashStep(i, 31, this.contact);
		i = Checks.hashStep(i, 31, this.createdAt);
		i = Checks.hashStep(i, 31, this.updatedAt);
		return i + this.messages.hashCode();
	}

	@Override
	public final String toString() {
		// The result reads FeedbackThread(id=..., subject=..., ..., messages=...), with the field
		// labels split across the helper calls.
		StringBuilder sb = HashSequence.startBuilder("FeedbackThread(id=", this.id, ", subject=", this.subject, ", status=");
		CodeUtils.appendPairs(sb, this.status, ", preview=", this.preview, ", appVersion=");
		CodeUtils.appendPairs(sb, this.appVersion, ", contact=", this.contact, ", createdAt=");
		CodeUtils.appendPairs(sb, this.createdAt, ", updatedAt=", this.updatedAt, ", messages=");
		sb.append(this.messages);
		sb.append(")");
		return sb.toString();
	}
}
