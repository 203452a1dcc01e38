/*
 * Holds two endpoints as a value pair with ordered equality, a matching hash, and a bracketed
 * string form that collapses identical endpoints.
 */
package unnamed;

public final class EndpointPair {
    public final Endpoint first;
    public final Endpoint second;

    public EndpointPair(Endpoint first, Endpoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EndpointPair endpointPair = (EndpointPair) obj;
        // Order matters: the pair (a, b) does not equal (b, a).
        return this.first.equals(endpointPair.first) && this.second.equals(endpointPair.second);
    }

    @Override
    public final int hashCode() {
        // Combines first and second as first * 31 + second, in step with equals.
        return this.second.hashCode() + (this.first.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.first);
        Endpoint second = this.second;
        // When both endpoints are equal, only one is printed, giving "[a]" instead of "[a, a]";
        // otherwise the result is "[a, b]".
        return CommonUtils.concat(sb, this.first.equals(second) ? "" : ", " + second, "]");
    }
}
