/*
 * Holds one immutable snapshot of the music search screen: navigation, the current query and
 * paging flags, result and library lists, status texts and key sets. A change is made by building
 * a new instance with copy, whose bitmask chooses for each field between the old value and the
 * argument. equals checks all nineteen fields in order and stops at the first difference. hashCode
 * folds the same nineteen fields, and toString prints them all under the label MusicUiState.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MusicSearchState {
   public final Screen screen;
   public final SearchParams source;
   public final String keyword;
   public final boolean searching;
   public final boolean loadingMore;
   public final int page;
   public final boolean hasMore;
   public final boolean hasSearched;
   public final List hits;
   public final List favorites;
   public final List history;
   public final List downloads;
   /**
    * Because this is a Boolean, null is a third state distinct from true and false, and hashCode
    * counts null as 0.
    */
   public final Boolean playSourceReady;
   public final String error;
   public final String statusMessage;
   public final Set favoriteKeys;
   public final Set downloadKeys;
   public final Set downloadingKeys;
   public final List searchQueries;

   /**
    * Stores every argument as given, with no copying and no null checks. A caller that later
    * changes a passed list or set therefore changes this snapshot too, and a null screen, source,
    * key set or searchQueries makes hashCode throw.
    */
   public MusicSearchState(Screen screen, SearchParams source, String keyword, boolean searching, boolean loadingMore, int page, boolean hasMore, boolean hasSearched, List hits, List favorites, List history, List downloads, Boolean playSourceReady, String error, String statusMessage, Set favoriteKeys, Set downloadKeys, Set downloadingKeys, List searchQueries) {
      this.screen = screen;
      this.source = source;
      this.keyword = keyword;
      this.searching = searching;
      this.loadingMore = loadingMore;
      this.page = page;
      this.hasMore = hasMore;
      this.hasSearched = hasSearched;
      this.hits = hits;
      this.favorites = favorites;
      this.history = history;
      this.downloads = downloads;
      this.playSourceReady = playSourceReady;
      this.error = error;
      this.statusMessage = statusMessage;
      this.favoriteKeys = favoriteKeys;
      this.downloadKeys = downloadKeys;
      this.downloadingKeys = downloadingKeys;
      this.searchQueries = searchQueries;
   }

   /**
    * Copies the state; each set bit of {@code mask} keeps the current value of the matching field.
    * hasSearched has no parameter: it is kept when bit 0x80 is set and becomes true otherwise.
    */
   public static MusicSearchState copy(MusicSearchState state, Screen screen, SearchParams source, String keyword, boolean searching, boolean loadingMore, int page, boolean hasMore, List hits, List favorites, List history, List downloads, Boolean playSourceReady, String error, String statusMessage, Set favoriteKeys, Set downloadKeys, LinkedHashSet downloadingKeys, List searchQueries, int mask) {
      // Example: mask 257 (bits 1 and 256) keeps state.screen and state.hits, takes every other
      // field from the arguments, and sets hasSearched to true. Mask 0 uses only the arguments,
      // and 524287 (all nineteen bits) reproduces state's values.
      Screen newScreen = (mask & 1) != 0 ? state.screen : screen;
      SearchParams newSource = (mask & 2) != 0 ? state.source : source;
      String newKeyword = (mask & 4) != 0 ? state.keyword : keyword;
      boolean newSearching = (mask & 8) != 0 ? state.searching : searching;
      boolean newLoadingMore = (mask & 16) != 0 ? state.loadingMore : loadingMore;
      int newPage = (mask & 32) != 0 ? state.page : page;
      boolean newHasMore = (mask & 64) != 0 ? state.hasMore : hasMore;
      // No argument exists for this field, so a copy can set hasSearched to true but never to
      // false. Keeping bit 128 is the only way to preserve a false value.
      boolean newHasSearched = (mask & 128) != 0 ? state.hasSearched : true;
      List newHits = (mask & 256) != 0 ? state.hits : hits;
      List newFavorites = (mask & 512) != 0 ? state.favorites : favorites;
      List newHistory = (mask & 1024) != 0 ? state.history : history;
      List newDownloads = (mask & 2048) != 0 ? state.downloads : downloads;
      Boolean newPlaySourceReady = (mask & 4096) != 0 ? state.playSourceReady : playSourceReady;
      String newError = (mask & 8192) != 0 ? state.error : error;
      String newStatusMessage = (mask & 16384) != 0 ? state.statusMessage : statusMessage;
      Set newFavoriteKeys = (mask & 32768) != 0 ? state.favoriteKeys : favoriteKeys;
      Set newDownloadKeys = (mask & 65536) != 0 ? state.downloadKeys : downloadKeys;
      // The parameter is typed LinkedHashSet, but a value kept from state may be any Set, since
      // the field is a plain Set.
      Set newDownloadingKeys = (mask & 131072) != 0 ? state.downloadingKeys : downloadingKeys;
      List newSearchQueries = (mask & 262144) != 0 ? state.searchQueries : searchQueries;
      // Arguments follow the constructor's order, with newHasSearched placed between newHasMore
      // and newHits.
      return new MusicSearchState(newScreen, newSource, newKeyword, newSearching, newLoadingMore, newPage, newHasMore, newHasSearched, newHits, newFavorites, newHistory, newDownloads, newPlaySourceReady, newError, newStatusMessage, newFavoriteKeys, newDownloadKeys, newDownloadingKeys, newSearchQueries);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MusicSearchState)) {
         return false;
      } else {
         MusicSearchState that = (MusicSearchState)other;
         // screen and source are compared with != by reference identity, unlike the other object
         // fields.
         if (this.screen != that.screen) {
            return false;
         } else if (this.source != that.source) {
            return false;
         } else if (!j22.a(this.keyword, that.keyword)) {
            return false;
         } else if (this.searching != that.searching) {
            return false;
         } else if (this.loadingMore != that.loadingMore) {
            return false;
         } else if (this.page != that.page) {
            return false;
         } else if (this.hasMore != that.hasMore) {
            return false;
         } else if (this.hasSearched != that.hasSearched) {
            return false;
         } else if (!j22.a(this.hits, that.hits)) {
            return false;
         } else if (!j22.a(this.favorites, that.favorites)) {
            return false;
         } else if (!j22.a(this.history, that.history)) {
            return false;
         } else if (!j22.a(this.downloads, that.downloads)) {
            return false;
         } else if (!j22.a(this.playSourceReady, that.playSourceReady)) {
            return false;
         } else if (!j22.a(this.error, that.error)) {
            return false;
         } else if (!j22.a(this.statusMessage, that.statusMessage)) {
            return false;
         } else if (!j22.a(this.favoriteKeys, that.favoriteKeys)) {
            return false;
         } else if (!j22.a(this.downloadKeys, that.downloadKeys)) {
            return false;
         } else if (!j22.a(this.downloadingKeys, that.downloadingKeys)) {
            return false;
         } else if (!j22.a(this.searchQueries, that.searchQueries)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with multiplier 31 at each step. Screen, source, the
      // three key sets and searchQueries call hashCode directly, so any of them being null throws
      // NullPointerException.
      int screenHash = this.screen.hashCode() * 31;
      int keywordHash = CodeUtils.hashBoolean(CodeUtils.hashBoolean(HashCodes.mixString((this.source.hashCode() + screenHash) * 31, 31, this.keyword), 31, this.searching), 31, this.loadingMore);
      int listsHash = ObjectHashCombiner.combine(ObjectHashCombiner.combine(ObjectHashCombiner.combine(ObjectHashCombiner.combine(CodeUtils.hashBoolean(CodeUtils.hashBoolean(Checks.mixInt(this.page, keywordHash, 31), 31, this.hasMore), 31, this.hasSearched), 31, this.hits), 31, this.favorites), 31, this.history), 31, this.downloads);
      Boolean playSourceReady = this.playSourceReady;
      // playSourceReady, error and statusMessage add 0 when null, so a null value collides with a
      // value whose hash is 0.
      int readyHash = (listsHash + (playSourceReady == null ? 0 : playSourceReady.hashCode())) * 31;
      String error = this.error;
      int errorHash = (readyHash + (error == null ? 0 : error.hashCode())) * 31;
      String statusMessage = this.statusMessage;
      int statusHash = (errorHash + (statusMessage != null ? statusMessage.hashCode() : 0)) * 31;
      int favoriteKeysHash = (this.favoriteKeys.hashCode() + statusHash) * 31;
      int downloadKeysHash = (this.downloadKeys.hashCode() + favoriteKeysHash) * 31;
      int downloadingKeysHash = (this.downloadingKeys.hashCode() + downloadKeysHash) * 31;
      // searchQueries is added last, with no multiply by 31 after it.
      return this.searchQueries.hashCode() + downloadingKeysHash;
   }

   @Override
   public String toString() {
      // The label is MusicUiState, not the class name. Every field is printed in declaration
      // order.
      return "MusicUiState(screen=" + this.screen + ", source=" + this.source + ", keyword=" + this.keyword + ", searching=" + this.searching + ", loadingMore=" + this.loadingMore + ", page=" + this.page + ", hasMore=" + this.hasMore + ", hasSearched=" + this.hasSearched + ", hits=" + this.hits + ", favorites=" + this.favorites + ", history=" + this.history + ", downloads=" + this.downloads + ", playSourceReady=" + this.playSourceReady + ", error=" + this.error + ", statusMessage=" + this.statusMessage + ", favoriteKeys=" + this.favoriteKeys + ", downloadKeys=" + this.downloadKeys + ", downloadingKeys=" + this.downloadingKeys + ", searchQueries=" + this.searchQueries + ")";
   }
}
