/*
 * Immutable value holding a shortcut's id, title, url, icon, optional server id, origin and
 * age-gate flag, with field-by-field equality, hash and text form. copy builds a new instance that
 * takes each field either from an existing shortcut or from the arguments, chosen by one mask bit
 * per field.
 */
package unnamed;

public final class HomeShortcut {
   public final String id;
   public final String title;
   public final String url;
   public final String icon;
   public final Long serverId;
   public final String origin;
   public final boolean ageGateEnabled;

   public HomeShortcut(String id, String title, String url, String icon, Long serverId, String origin, boolean ageGateEnabled) {

      this.id = id;
      this.title = title;
      this.url = url;
      this.icon = icon;
      this.serverId = serverId;
      this.origin = origin;
      this.ageGateEnabled = ageGateEnabled;
   }

   // Each set bit in mask keeps the shortcut's own value for that field.
   public static HomeShortcut copy(HomeShortcut shortcut, String id, String title, String url, String icon, Long serverId, String origin, boolean ageGateEnabled, int mask) {
      // Example: mask 0x05 sets bits 1 and 4, so the shortcut's own id and url are kept and every
      // other field comes from the arguments.
      String newId = (mask & 1) != 0 ? shortcut.id : id;
      String newTitle = (mask & 2) != 0 ? shortcut.title : title;
      String newUrl = (mask & 4) != 0 ? shortcut.url : url;
      String newIcon = (mask & 8) != 0 ? shortcut.icon : icon;
      Long newServerId = (mask & 0x10) != 0 ? shortcut.serverId : serverId;
      String newOrigin = (mask & 0x20) != 0 ? shortcut.origin : origin;
      boolean newAgeGateEnabled = (mask & 0x40) != 0 ? shortcut.ageGateEnabled : ageGateEnabled;
      return new HomeShortcut(newId, newTitle, newUrl, newIcon, newServerId, newOrigin, newAgeGateEnabled);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HomeShortcut)) {
         return false;
      } else {
         HomeShortcut shortcut = (HomeShortcut)other;
         // Fields are checked through j22.a in declaration order and the first difference returns
         // false; the flag is compared last with ==.
         if (!j22.a(this.id, shortcut.id)) {
            return false;
         } else if (!j22.a(this.title, shortcut.title)) {
            return false;
         } else if (!j22.a(this.url, shortcut.url)) {
            return false;
         } else if (!j22.a(this.icon, shortcut.icon)) {
            return false;
         } else if (!j22.a(this.serverId, shortcut.serverId)) {
            return false;
         } else if (!j22.a(this.origin, shortcut.origin)) {
            return false;
         } else {
            return this.ageGateEnabled == shortcut.ageGateEnabled;
         }
      }
   }

   @Override
   public final int hashCode() {
      // id is dereferenced directly, so a null id throws NullPointerException here, while a null
      // icon or serverId adds 0.
      int hash = Checks.mixHash(Checks.mixHash(this.id.hashCode() * 31, 31, this.title), 31, this.url);
      String icon = this.icon;
      int serverIdHash = 0;
      int partial;
      if (icon == null) {
         partial = 0;
      } else {
         partial = icon.hashCode();
      }

      partial = (hash + partial) * 31;
      Long serverId = this.serverId;
      if (serverId != null) {
         serverIdHash = serverId.hashCode();
      }

      // The flag's hash is added last, without a further multiply by 31.
      return Boolean.hashCode(this.ageGateEnabled) + Checks.mixHash((partial + serverIdHash) * 31, 31, this.origin);
   }

   @Override
   public final String toString() {
      // The text is built field by field in declaration order across the helpers, with the closing
      // parenthesis handed to finish.
      StringBuilder builder = StringBuilderHelper.builderOf("HomeShortcut(id=", this.id, ", title=", this.title, ", url=");
      CodeUtils.appendFields(builder, this.url, ", icon=", this.icon, ", serverId=");
      return StringBuilderHelper.finish(")", builder.append(this.serverId).append(", origin=").append(this.origin).append(", ageGateEnabled="), this.ageGateEnabled);
   }
}
