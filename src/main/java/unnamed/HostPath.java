/*
 * Value type for a filter rule keyed by domain and path prefix, with an exception flag and a
 * FilterOptions constraint exposed through the AbstractFilter overrides. equals, hashCode and
 * toString all use the same four fields, so two rules with equal fields act as the same key in
 * hashed collections.
 */
package unnamed;

public final class HostPath extends AbstractFilter {
   public final boolean exception;
   public final String domain;
   public final String pathPrefix;
   public final FilterOptions constraint;

   public HostPath(boolean exception, String domain, String pathPrefix, FilterOptions constraint) {
      this.exception = exception;
      this.domain = domain;
      this.pathPrefix = pathPrefix;
      this.constraint = constraint;
   }

   @Override
   public final FilterOptions getConstraint() {
      return this.constraint;
   }

   @Override
   public final boolean isException() {
      return this.exception;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // An identical reference goes straight to true. Otherwise all four fields must match, and
      // any mismatch or an argument that is not a HostPath returns false.
      if (this != other) {
         compare: {
            if (other instanceof HostPath) {
               HostPath that = (HostPath)other;
               if (this.exception == that.exception && this.domain.equals(that.domain) && this.pathPrefix.equals(that.pathPrefix) && this.constraint.equals(that.constraint)) {
                  break compare;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public final int hashCode() {
      // Mixes exception, domain and pathPrefix through Checks.combineHash with factor 31, then
      // adds the constraint's hash. It covers exactly the fields that equals compares.
      return this.constraint.hashCode() + Checks.combineHash(Checks.combineHash(Boolean.hashCode(this.exception) * 31, 31, this.domain), 31, this.pathPrefix);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("HostPath(exception=");
      builder.append(this.exception);
      builder.append(", domain=");
      builder.append(this.domain);
      builder.append(", pathPrefix=");
      builder.append(this.pathPrefix);
      builder.append(", constraint=");
      builder.append(this.constraint);
      builder.append(")");
      return builder.toString();
   }
}
