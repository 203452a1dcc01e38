/*
 * Looks up the four child views of a site row by id once, in the constructor, and keeps them in
 * final fields. The four views are the letter, title, URL and home switch.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import dev.qki.browser.R;

public final class SiteViewHolder extends RecyclerView.ViewHolder {
   public final TextView letterView;
   public final TextView titleView;
   public final TextView urlView;
   public final SwitchMaterial homeSwitch;

   public SiteViewHolder(View itemView) {
      super(itemView);
      // Each cast assumes the layout declares that id with a matching view type. A wrong type
      // throws ClassCastException here, and a missing id leaves the field null.
      View found = itemView.findViewById(R.id.site_letter);
      this.letterView = (TextView)found;
      found = itemView.findViewById(R.id.site_title);
      this.titleView = (TextView)found;
      found = itemView.findViewById(R.id.site_url);
      this.urlView = (TextView)found;
      found = itemView.findViewById(R.id.switch_home);
      this.homeSwitch = (SwitchMaterial)found;
   }
}
