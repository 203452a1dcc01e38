/*
 * Matches DOM elements by comparing one attribute with a value, ignoring case, using the
 * comparison that the operator code selects. The constructor normalizes the key, strips one pair
 * of matching quotes from the value and lowercases it, so matches only has to lowercase the
 * element's attribute. getCost reports a relative weight for each operator, and toString prints
 * the bracketed selector form.
 */
package unnamed;

public final class AttributeValueSelector extends Measurable {
   public final String key;
   public final int operator;
   public final String value;

   @Override
   public final int getCost() {
      switch(this.operator) {
      case 0:
         return 3;
      case 1:
         return 6;
      case 2:
         return 4;
      case 3:
         return 3;
      // Any operator outside 0 to 3 means starts-with, and getCost, matches and toString all treat
      // it the same way.
      default:
         return 4;
      }
   }

   @Override
   public final boolean matches(DomElement root, DomElement element) {
      String value = this.value;
      String key = this.key;
      boolean result;
      switch(this.operator) {
      case 0:
         result = false;
         if (element.hasAttribute(key)) {
            result = false;
            if (value.equalsIgnoreCase(element.getAttribute(key))) {
               result = true;
            }
         }

         return result;
      case 1:
         result = false;
         if (element.hasAttribute(key)) {
            result = false;
            if (TextNormalizer.lowerCase(element.getAttribute(key)).contains(value)) {
               result = true;
            }
         }

         return result;
      case 2:
         result = false;
         if (element.hasAttribute(key)) {
            result = false;
            if (TextNormalizer.lowerCase(element.getAttribute(key)).endsWith(value)) {
               result = true;
            }
         }

         return result;
      case 3:
         // Not-equals has no hasAttribute check, so for a missing key the result depends only on
         // what getAttribute returns.
         return value.equalsIgnoreCase(element.getAttribute(key)) ^ true;
      default:
         result = false;
         if (element.hasAttribute(key)) {
            result = false;
            if (TextNormalizer.lowerCase(element.getAttribute(key)).startsWith(value)) {
               result = true;
            }
         }

         return result;
      }
   }

   public AttributeValueSelector(String key, String value, int operator) {
      super();
      this.operator = operator;
      Checks.notEmpty(key);
      this.key = TextNormalizer.normalize(key);
      boolean quoted;
      // The value counts as quoted when it starts and ends with the same quote character, single
      // or double. For example, 'abc' becomes abc.
      if ((!value.startsWith("'") || !value.endsWith("'")) && (!value.startsWith("\"") || !value.endsWith("\""))) {
         quoted = false;
      } else {
         quoted = true;
      }

      if (quoted) {
         // A lone quote character passes the quote test with length 1, so this check rejects it
         // before substring(1, 0) could throw. Two quotes give an empty value.
         Checks.isTrue("Quoted value must have content", value.length() > 1);
         value = value.substring(1, value.length() - 1);
      }

      this.value = TextNormalizer.lowerCase(value);
   }

   @Override
   public final String toString() {
      String value = this.value;
      String key = this.key;
      switch(this.operator) {
      case 0:
         return StringHelpers.concat("[", key, "=", value, "]");
      case 1:
         return StringHelpers.concat("[", key, "*=", value, "]");
      case 2:
         return StringHelpers.concat("[", key, "$=", value, "]");
      case 3:
         return StringHelpers.concat("[", key, "!=", value, "]");
      default:
         return StringHelpers.concat("[", key, "^=", value, "]");
      }
   }
}
