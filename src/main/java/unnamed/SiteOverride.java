/*
 * Stores per-site overrides of browser settings, where a null field means that setting is not
 * overridden. The four-argument constructor leaves pop-ups and ad blocking null. copy builds a new
 * instance field by field from a bit mask, isEmpty is true only when all six fields are null, and
 * equals, hashCode and toString cover all six.
 */
package unnamed;

public final class SiteOverride {
   public final Boolean desktopUserAgent;
   public final Boolean javaScriptEnabled;
   public final Boolean loadsImages;
   public final Integer textZoom;
   /** Pop-ups and ad blocking as the site-settings sheet saves them (SitePreferences). */
   public final Boolean popupsEnabled;
   public final Boolean adBlockEnabled;

   public SiteOverride(Boolean desktopUserAgent, Boolean javaScriptEnabled, Boolean loadsImages, Integer textZoom) {
      // Delegates with null pop-up and ad-block values, so overrides built this way never set
      // those two.
      this(desktopUserAgent, javaScriptEnabled, loadsImages, textZoom, null, null);
   }

   public SiteOverride(Boolean desktopUserAgent, Boolean javaScriptEnabled, Boolean loadsImages, Integer textZoom, Boolean popupsEnabled, Boolean adBlockEnabled) {
      this.desktopUserAgent = desktopUserAgent;
      this.javaScriptEnabled = javaScriptEnabled;
      this.loadsImages = loadsImages;
      this.textZoom = textZoom;
      this.popupsEnabled = popupsEnabled;
      this.adBlockEnabled = adBlockEnabled;
   }

   /**
    * Each set bit in mask keeps the source field instead of the passed one: 1 desktop, 2
    * JavaScript, 4 images, 8 zoom. For example, mask 5 keeps desktop and images. Pop-ups and ad
    * blocking are always kept.
    */
   public static SiteOverride copy(SiteOverride source, Boolean desktopUserAgent, Boolean javaScriptEnabled, Boolean loadsImages, Integer textZoom, int mask) {
      Boolean newDesktopUserAgent = desktopUserAgent;
      if ((mask & 1) != 0) {
         newDesktopUserAgent = source.desktopUserAgent;
      }

      Boolean newJavaScriptEnabled = javaScriptEnabled;
      if ((mask & 2) != 0) {
         newJavaScriptEnabled = source.javaScriptEnabled;
      }

      Boolean newLoadsImages = loadsImages;
      if ((mask & 4) != 0) {
         newLoadsImages = source.loadsImages;
      }

      Integer newTextZoom = (mask & 8) != 0 ? source.textZoom : textZoom;
      // The last two arguments always come from source, so copy can't change pop-up or ad-block
      // overrides.
      return new SiteOverride(newDesktopUserAgent, newJavaScriptEnabled, newLoadsImages, newTextZoom, source.popupsEnabled, source.adBlockEnabled);
   }

   public final boolean isEmpty() {
      // A single set field makes this false; an override with only textZoom 100 is not empty.
      return this.desktopUserAgent == null && this.javaScriptEnabled == null && this.loadsImages == null && this.textZoom == null
            && this.popupsEnabled == null && this.adBlockEnabled == null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SiteOverride)) {
         return false;
      } else {
         SiteOverride override = (SiteOverride)other;
         // Fields are compared one at a time and the first mismatch returns false; textZoom is
         // compared last, which does not change the result.
         if (!ObjectUtils.areEqual(this.desktopUserAgent, override.desktopUserAgent)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.javaScriptEnabled, override.javaScriptEnabled)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.loadsImages, override.loadsImages)) {
            return false;
         } else if (!ObjectUtils.areEqual(this.popupsEnabled, override.popupsEnabled) || !ObjectUtils.areEqual(this.adBlockEnabled, override.adBlockEnabled)) {
            return false;
         } else {
            return ObjectUtils.areEqual(this.textZoom, override.textZoom);
         }
      }
   }

   @Override
   public final int hashCode() {
      // A null field adds 0 to the hash, the same as an absent override.
      int zoomHash = 0;
      Boolean flag = this.desktopUserAgent;
      int desktopHash;
      if (flag != null) {
         desktopHash = flag.hashCode();
      } else {
         desktopHash = 0;
      }

      flag = this.javaScriptEnabled;
      int javaScriptHash;
      if (flag != null) {
         javaScriptHash = flag.hashCode();
      } else {
         javaScriptHash = 0;
      }

      flag = this.loadsImages;
      int imagesHash;
      if (flag != null) {
         imagesHash = flag.hashCode();
      } else {
         imagesHash = 0;
      }

      Integer zoom = this.textZoom;
      if (zoom != null) {
         zoomHash = zoom.hashCode();
      }

      // Multiplying by 961, which is 31 * 31, shifts the first four fields up two places so the
      // pop-up and ad-block hashes extend the same base-31 polynomial; with only adBlockEnabled
      // TRUE the result is 1231, with only popupsEnabled TRUE it is 1231 * 31 = 38161.
      return (((desktopHash * 31 + javaScriptHash) * 31 + imagesHash) * 31 + zoomHash) * 961 + java.util.Objects.hashCode(this.popupsEnabled) * 31 + java.util.Objects.hashCode(this.adBlockEnabled);
   }

   @Override
   public final String toString() {
      return "SiteOverride(desktopUserAgent=" + this.desktopUserAgent + ", javaScriptEnabled=" + this.javaScriptEnabled + ", loadsImages=" + this.loadsImages + ", textZoom=" + this.textZoom + ", popupsEnabled=" + this.popupsEnabled + ", adBlockEnabled=" + this.adBlockEnabled + ")";
   }
}
