/*
 * Holds a rewards summary, rules and item list as final fields, with equals, hashCode and toString
 * over all three in that order. Each field is used without a null check, so all three must be
 * non-null for equals and hashCode.
 */
package unnamed;

import java.util.List;

public final class DiscoverMeRewards {
   public final RewardsSummary summary;
   public final RewardsRules rules;
   public final List items;

   public DiscoverMeRewards(RewardsSummary summary, RewardsRules rules, List items) {
      this.summary = summary;
      this.rules = rules;
      this.items = items;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof DiscoverMeRewards)) {
            return false;
         }

         DiscoverMeRewards rewards = (DiscoverMeRewards)other;
         if (!this.summary.equals(rewards.summary) || !this.rules.equals(rewards.rules) || !this.items.equals(rewards.items)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Combines the field hashes as a base-31 polynomial; hashes 1, 2 and 3 give (1 * 31 + 2) *
      // 31 + 3 = 1026.
      return (this.summary.hashCode() * 31 + this.rules.hashCode()) * 31 + this.items.hashCode();
   }

   @Override
   public final String toString() {
      return "DiscoverMeRewards(summary=" + this.summary + ", rules=" + this.rules + ", items=" + this.items + ")";
   }
}
