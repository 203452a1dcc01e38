/*
 * Immutable value holding the outcome of one submission: its id, a status text, an optional
 * article id, a first flag, and an optional error code and message. equals and hashCode cover all
 * six fields, and toString prints them in declaration order.
 */
package unnamed;

public final class DiscoverSubmissionResult {
    public final long submissionId;
    public final String status;
    public final Long articleId;
    public final boolean isFirst;
    public final String errorCode;
    public final String error;

    public DiscoverSubmissionResult(long submissionId, String status, Long articleId, boolean isFirst,
            String errorCode, String error) {
        this.submissionId = submissionId;
        this.status = status;
        this.articleId = articleId;
        this.isFirst = isFirst;
        this.errorCode = errorCode;
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof DiscoverSubmissionResult) {
            DiscoverSubmissionResult other = (DiscoverSubmissionResult) o;
            // The article id, error code and error may be null, so they are compared through
            // RuntimeChecks.areEqual; status is compared with equals.
            return this.submissionId == other.submissionId && this.status.equals(other.status)
                    && RuntimeChecks.areEqual(this.articleId, other.articleId) && this.isFirst == other.isFirst
                    && RuntimeChecks.areEqual(this.errorCode, other.errorCode)
                    && RuntimeChecks.areEqual(this.error, other.error);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in with a factor of 31 each; a null article id, error code or error
        // contributes 0.
        int h = Checks.hashString(Long.hashCode(this.submissionId) * 31, 31, this.status);
        Long articleId = this.articleId;
        int h1 = CodeUtils.hashBoolean((h + (articleId == null ? 0 : articleId.hashCode())) * 31, 31, isFirst);
        String errorCode = this.errorCode;
        int i = (h1 + (errorCode == null ? 0 : errorCode.hashCode())) * 31;
        String error = this.error;
        return i + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("DiscoverSubmissionResult(submissionId=");
        builder.append(this.submissionId);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", articleId=");
        builder.append(this.articleId);
        builder.append(", isFirst=");
        builder.append(this.isFirst);
        // Appends the error code and error labels and values, then the closing parenthesis.
        CodeUtils.appendTwoFields(builder, ", errorCode=", this.errorCode, ", error=", this.error);
        return builder.append(")").toString();
    }
}
