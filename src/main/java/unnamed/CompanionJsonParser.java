/*
 * Fetches companion screens from the server and turns their JSON into model objects. Each of the
 * three fetches calls AdBlockUtils.requestJson with the same first argument and the caller's
 * token. Fields are read with opt getters, so a missing key gives a default instead of an
 * exception. parseMessage serves both the home screen's last message and every entry of a messages
 * page. Optional numeric ids become null unless they are present, non-null and positive.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CompanionJsonParser {
   public static CompanionHome parseHome(String token) {
      JSONObject response = AdBlockUtils.requestJson(4, "/api/v1/companion/home", token);
      // If the response holds no object under this key, an empty JSONObject is used, so every read
      // below returns its default.
      JSONObject state = response.optJSONObject("");
      if (state == null) {
         state = new JSONObject();
      }

      JSONObject lastMessage = response.optJSONObject("last_message");
      // display_name falls back to official_name, which in turn falls back to optString's empty
      // default.
      String displayName = state.optString("display_name", state.optString("official_name"));
      String avatarKey = state.optString("avatar_key");
      String avatarValue = StringHelpers.checkedOptString(avatarKey, state, "");
      boolean relationshipExists = response.optBoolean("relationship_exists");
      boolean unlocked = response.optBoolean("unlocked");
      int knownDays = response.optInt("known_days");
      int unreadCount = response.optInt("unread_count");
      // welcome_preview defaults to true when absent, while the other booleans default to false.
      boolean welcomePreview = response.optBoolean("welcome_preview", true);
      String welcomeText = response.optString("welcome_text");
      ChatMessage2 message;
      // Without a last_message object, the home carries a null message.
      if (lastMessage != null) {
         message = parseMessage(lastMessage);
      } else {
         message = null;
      }

      return new CompanionHome(displayName, avatarKey, avatarValue, relationshipExists, unlocked, knownDays, unreadCount, welcomePreview, welcomeText, message);
   }

   public static Profile parseProfile(String token) {
      JSONObject response = AdBlockUtils.requestJson(4, "/api/v1/companion/profile", token);
      JSONObject state = response.optJSONObject("");
      if (state == null) {
         state = new JSONObject();
      }

      String displayName = state.optString("display_name", state.optString("official_name"));
      String avatarKey = state.optString("avatar_key");
      String avatarValue = StringHelpers.checkedOptString(avatarKey, state, "");
      int knownDays = response.optInt("known_days");
      String firstMetRaw = response.optString("first_met_at");
      String firstMetAt;
      // A blank first_met_at, or a JSON null, is reported as null.
      if (!StringUtils.isBlank(firstMetRaw) && !response.isNull("first_met_at")) {
         firstMetAt = firstMetRaw;
      } else {
         firstMetAt = null;
      }

      int chatDays = response.optInt("chat_days");
      long messageCount = response.optLong("message_count");
      int memoryCount = response.optInt("memory_count");
      String botNickname = response.optString("bot_nickname");
      String userNickname = StringHelpers.checkedOptString(botNickname, response, "user_nickname");
      String customBotName = response.optString("custom_bot_name");
      // notification_level defaults to "normal" when absent.
      String notificationLevel = response.optString("notification_level", "normal");
      return new Profile(displayName, avatarKey, avatarValue, knownDays, firstMetAt, chatDays, messageCount, memoryCount, botNickname, userNickname, customBotName, notificationLevel);
   }

   public static MessagesPage parseMessages(String token, Long beforeId) {
      StringBuilder path = new StringBuilder("/api/v1/companion/messages?limit=");
      path.append(ClampUtil.clamp(30, 1, 100));
      // A null, zero or negative beforeId requests the first page. A positive id adds before_id to
      // page further back.
      if (beforeId != null && beforeId > 0L) {
         path.append("&before_id=");
         path.append(beforeId.longValue());
      }

      JSONObject response = AdBlockUtils.requestJson(4, path.toString(), token);
      // A missing messages array yields an empty list instead of an error.
      JSONArray found = response.optJSONArray("messages");
      JSONArray messages;
      if (found != null) {
         messages = found;
      } else {
         messages = new JSONArray();
      }

      ArrayList list = new ArrayList(messages.length());
      int length = messages.length();

      for(int i = 0; i < length; ++i) {
         JSONObject item = messages.optJSONObject(i);
         // Entries that are not JSON objects are skipped, so the list can be shorter than the
         // array.
         if (item != null) {
            list.add(parseMessage(item));
         }
      }

      long nextValue = response.optLong("next_before_id", 0L);
      Long nextBeforeId = nextValue;
      // nextBeforeId is null when the key is missing, is JSON null or is not positive. For
      // example, next_before_id 0 gives null.
      if (!response.has("next_before_id") || response.isNull("next_before_id") || nextValue <= 0L) {
         nextBeforeId = null;
      }

      return new MessagesPage(list, response.optBoolean("has_more"), nextBeforeId);
   }

   public static ChatMessage2 parseMessage(JSONObject json) {
      JSONObject image = json.optJSONObject("image");
      long id = json.optLong("id");
      String senderType = json.optString("sender_type");
      String contentType = StringHelpers.checkedOptString(senderType, json, "content_type");
      String content = json.optString("content");
      String createdAt = StringHelpers.checkedOptString(content, json, "created_at");
      long turnValue = json.optLong("turn_id", 0L);
      Long turnId = turnValue;
      // turn_id follows the same rule: absent, JSON null, or 0 and below becomes null.
      if (!json.has("turn_id") || json.isNull("turn_id") || turnValue <= 0L) {
         turnId = null;
      }

      int sequenceNo = json.optInt("sequence_no");
      int delayMs = json.optInt("delay_ms");
      String mime;
      if (image != null) {
         mime = image.optString("mime");
      } else {
         mime = null;
      }

      // mime and the base64 data are read only when an image object exists, and a blank value
      // becomes null. A message without an image therefore carries null for both.
      if (mime == null || StringUtils.isBlank(mime)) {
         mime = null;
      }

      String data;
      if (image != null) {
         data = image.optString("data_base64");
      } else {
         data = null;
      }

      if (data == null || StringUtils.isBlank(data)) {
         data = null;
      }

      return new ChatMessage2(id, senderType, contentType, content, createdAt, turnId, sequenceNo, delayMs, mime, data);
   }
}
