/*
 * Runs one of three remote API calls as the body of a coroutine. Each branch builds its path and
 * body or query from token, deviceId and installId, then calls an AdBlockUtils helper. Variants 1
 * and 2 map the returned JSONObject onto a result object and fill absent fields with defaults.
 * invokeSuspend has no suspension point, so each value is returned directly, and any throwable
 * escapes unwrapped.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import android.net.Uri;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RemoteCallSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   // 0 = discover submission, 1 = invite summary, anything else = reward logs
   public final int variant;
   public final String token;
   public final String deviceId;
   public final String installId;

   /**
    * The arity 2 passed to super matches invoke's scope and continuation parameters.
    */
   public RemoteCallSuspendLambda(String token, String deviceId, String installId, Continuation completion, int variant) {
      super(2, completion);
      this.variant = variant;
      this.token = token;
      this.deviceId = deviceId;
      this.installId = installId;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      switch (this.variant) {
         case 0:
            return new RemoteCallSuspendLambda(this.token, this.deviceId, this.installId, completion, 0);
         case 1:
            return new RemoteCallSuspendLambda(this.token, this.deviceId, this.installId, completion, 1);
         default:
            return new RemoteCallSuspendLambda(this.token, this.deviceId, this.installId, completion, 2);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((RemoteCallSuspendLambda)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(cn4.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         switch (this.variant) {
            case 0: {
               qx6.b(result);
               // deviceId is sent as "url" and installId as "client_request_id", and the parsed
               // response is returned as is.
               JSONObject body = (new JSONObject()).put("url", this.deviceId).put("client_request_id", this.installId);
               return AdBlockUtils.parseResponse(AdBlockUtils.buildRequest("/api/v1/discover/submissions", body, this.token, 8));
            }
            case 1: {
               qx6.b(result);
               StringBuilder query = new StringBuilder();
               ArrayList<String> params = new ArrayList<>();
               if (!d54.D(this.deviceId)) {
                  params.add("device_id=" + Uri.encode(this.deviceId));
               }
               // installId must be non-null here. It joins the query only at 8 to 64 characters,
               // so an id of 7 or 65 characters is left out.
               int installIdLength = this.installId.length();
               if (8 <= installIdLength && installIdLength < 65) {
                  params.add("install_id=" + Uri.encode(this.installId));
               }
               // With no params the path gets no "?"; otherwise ld0.E receives the list and "&" to
               // build the query.
               if (!params.isEmpty()) {
                  query.append("?");
                  query.append(ld0.E(params, "&", null, null, null, 62));
               }
               JSONObject response = AdBlockUtils.getJson(4, "/api/v1/invite/summary".concat(query.toString()), this.token);
               JSONArray friendsJson = response.optJSONArray("friends");
               db2 friends = md0.c();
               // A missing "friends" array leaves the list empty, and entries that are not objects
               // are skipped.
               if (friendsJson != null) {
                  int count = friendsJson.length();
                  for (int index = 0; index < count; index++) {
                     JSONObject friendJson = friendsJson.optJSONObject(index);
                     if (friendJson != null) {
                        // device_label falls back to device_id when absent. The amounts default to
                        // "0" and rewarded_days to 0, and the amounts stay as the server's
                        // strings.
                        String label = friendJson.optString("device_label", friendJson.optString("device_id"));
                        String earned = friendJson.optString("earned_usdt", "0");
                        String pending = friendJson.optString("pending_usdt", "0");
                        int rewardedDays = friendJson.optInt("rewarded_days", 0);
                        friends.add(new InviteFriend(rewardedDays, label, earned, pending));
                     }
                  }
               }
               db2 friendList = md0.b(friends);
               String email = response.optString("email");
               String inviteCode = HashSequence.optStringChecked(email, response, "invite_code");
               String inviteLink = response.optString("invite_link");
               String apkUrl = HashSequence.optStringChecked(inviteLink, response, "apk_url");
               // invite_count falls back to gen1_devices, then to 0.
               int inviteCount = response.optInt("invite_count", response.optInt("gen1_devices", 0));
               int gen1Devices = response.optInt("gen1_devices", 0);
               int gen2Devices = response.optInt("gen2_devices", 0);
               String commissionCct = response.optString("commission_cct", "0");
               String gen1Commission = response.optString("gen1_commission", "0");
               String gen2Commission = response.optString("gen2_commission", "0");
               String todayUsdt = response.optString("today_usdt", "0");
               String earnedUsdt = response.optString("earned_usdt", "0");
               String balanceUsdt = response.optString("balance_usdt", "0");
               // Reward and withdrawal settings take these defaults when the server omits them.
               // Amounts stay strings, so no decimal parsing happens here.
               String rewardMaxUsdt = response.optString("invite_reward_max_usdt", "3.65");
               String rewardPerActiveDayUsdt = response.optString("invite_reward_per_active_day_usdt", "0.01");
               int rewardMaxActiveDays = response.optInt("invite_reward_max_active_days", 365);
               int activeAdCount = response.optInt("invite_active_ad_count", 1);
               String minWithdrawUsdt = response.optString("invite_min_withdraw_usdt", "5");
               // The base minimum falls back to invite_min_withdraw_usdt, then "5", so it matches
               // minWithdrawUsdt when the base key is absent.
               String minWithdrawBaseUsdt = response.optString("invite_min_withdraw_base_usdt",
                     response.optString("invite_min_withdraw_usdt", "5"));
               String minWithdrawCapUsdt = response.optString("invite_min_withdraw_cap_usdt", "50");
               String withdrawNetwork = response.optString("invite_withdraw_network", "TRC20");
               boolean rewardEnabled = response.optBoolean("invite_reward_enabled", true);
               return new InviteSummary(email, inviteCode, inviteLink, apkUrl, inviteCount, gen1Devices, gen2Devices,
                     commissionCct, gen1Commission, gen2Commission, todayUsdt, earnedUsdt, balanceUsdt, rewardMaxUsdt,
                     rewardPerActiveDayUsdt, rewardMaxActiveDays, activeAdCount, minWithdrawUsdt, minWithdrawBaseUsdt,
                     minWithdrawCapUsdt, withdrawNetwork, rewardEnabled, friendList);
            }
            default: {
               qx6.b(result);
               // Here token fills device_id and deviceId is passed to fetchJson, and limit=20 is
               // always sent.
               StringBuilder query = new StringBuilder("device_id=");
               query.append(Uri.encode(this.token));
               query.append("&limit=20");
               RewardTotals totals = null;
               String trimmedInstallId;
               // A null installId becomes "", which fails the 8-to-64 length check below, so
               // install_id is omitted.
               if (this.installId != null) {
                  trimmedInstallId = d54.a0(this.installId).toString();
               } else {
                  trimmedInstallId = null;
               }
               if (trimmedInstallId == null) {
                  trimmedInstallId = "";
               }
               int installIdLength = trimmedInstallId.length();
               // The length is checked on the value returned by d54.a0, not on the raw installId.
               if (8 <= installIdLength && installIdLength < 65) {
                  query.append("&install_id=");
                  query.append(Uri.encode(trimmedInstallId));
               }
               JSONObject response = AdBlockUtils.fetchJson(24, "/api/v1/rewards/logs?".concat(query.toString()), this.deviceId);
               JSONObject account = response.optJSONObject("account");
               // A missing account object is replaced by an empty one, so cct and ai_tokens fall
               // back to "0" and 0.
               if (account == null) {
                  account = new JSONObject();
               }
               JSONArray logsJson = response.optJSONArray("logs");
               db2 logs = md0.c();
               if (logsJson != null) {
                  int count = logsJson.length();
                  for (int index = 0; index < count; index++) {
                     JSONObject logJson = logsJson.optJSONObject(index);
                     // Log entries that are not objects are skipped. Missing reward_cct becomes
                     // "0" and missing created_at becomes "".
                     if (logJson != null) {
                        String rewardCct = logJson.optString("reward_cct", "0");
                        String createdAt = logJson.optString("created_at", "");
                        logs.add(new RewardLog(rewardCct, createdAt));
                     }
                  }
               }
               db2 logList = md0.b(logs);
               JSONObject totalsJson = response.optJSONObject("totals");
               // totals stays null when the response has no "totals" object.
               if (totalsJson != null) {
                  String totalCct = totalsJson.optString("cct", "0");
                  String totalUsdt = totalsJson.optString("usdt", "0");
                  totals = new RewardTotals(totalCct, totalUsdt);
               }
               String cct = account.optString("cct", "0");
               long aiTokens = account.optLong("ai_tokens", 0L);
               // today_count defaults to 0, daily_limit to 20 and min_withdraw_cct to "2000".
               int todayCount = response.optInt("today_count", 0);
               int dailyLimit = response.optInt("daily_limit", 20);
               String minWithdrawCct = response.optString("min_withdraw_cct", "2000");
               return new RewardLogs(cct, aiTokens, todayCount, dailyLimit, minWithdrawCct, totals, logList);
            }
         }
      } catch (Throwable error) {
         // Any throwable, including a checked JSONException, leaves unwrapped through sneakyThrow.
         // That method always throws, so its return value is never used.
         throw sneakyThrow(error);
      }
   }

   // rethrows checked exceptions (such as JSONException) without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the throwable is thrown as it is.
      throw (T) thrown;
   }
}
