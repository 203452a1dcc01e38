/*
 * Value object naming the required use cases that a feature lacks, with equality, hashing and text
 * built from both fields.
 */
package unnamed;

public final class UseCaseMissing implements RequirementProblem {
    public final String requiredUseCases;
    public final FeatureSpec featureRequiring;

    public UseCaseMissing(String requiredUseCases, FeatureSpec featureRequiring) {
        this.requiredUseCases = requiredUseCases;
        this.featureRequiring = featureRequiring;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UseCaseMissing)) return false;

        UseCaseMissing o = (UseCaseMissing) other;

        // requiredUseCases is compared directly and must be non-null; featureRequiring goes
        // through a null-tolerant equality check.
        if (!this.requiredUseCases.equals(o.requiredUseCases)) return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.featureRequiring, o.featureRequiring)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are dereferenced here, so hashing needs both to be non-null even though
        // equals accepts a null featureRequiring.
        int h1 = this.requiredUseCases.hashCode();
        int h2 = this.featureRequiring.hashCode();
        // Combines the two hashes with the usual factor of 31, so swapping the values between
        // fields changes the result.
        return h1 * 31 + h2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("UseCaseMissing(requiredUseCases=");
        sb.append(this.requiredUseCases);
        sb.append(", featureRequiring=");
        sb.append(this.featureRequiring);
        sb.append(")");

        return sb.toString();
    }
}
