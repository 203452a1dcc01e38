/*
 * Routes a click to one of four callbacks on a MusicTrackAdapter, passing the Conversation item
 * fixed at construction. The callback is chosen by the int also fixed at construction.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
   /**
    * Selects the callback: 0 is favorite, 1 is download and 2 is play.
    */
   public final int field;
   public final MusicTrackAdapter owner;
   public final Conversation item;

   public ClickDispatcher(MusicTrackAdapter owner, Conversation item, int field) {
      this.field = field;
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      switch(this.field) {
      case 0:
         this.owner.onFavoriteClick.invoke(this.item);
         break;
      case 1:
         this.owner.onDownloadClick.invoke(this.item);
         break;
      case 2:
         this.owner.onPlayClick.invoke(this.item);
         break;
      // Any field value other than 0, 1 or 2 falls through to onRowClick.
      default:
         this.owner.onRowClick.invoke(this.item);
      }

   }
}
