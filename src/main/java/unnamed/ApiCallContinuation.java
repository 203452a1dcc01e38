/*
 * Runs one API request chosen by callId as a Kotlin suspend lambda and maps the JSON reply into
 * model objects. The requests cover the companion profile, status, details and memories, a
 * companion delete call, rewards, and the invite summary, daily rank and logs. invoke takes a
 * scope and a continuation, builds a fresh copy through create that keeps argument and callId, and
 * runs invokeSuspend on that copy. invokeSuspend sends the request for its branch with argument
 * and returns the built result. Any throwable escapes unchanged through rethrow.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiCallContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Values 0 to 10 each pick their own branch in invokeSuspend, and any other value runs the
	 * default branch; create turns every value outside 0 to 10 into 11.
	 */
	public final int callId;
	/**
	 * Passed as the request parameter to each call; branch 9 sends null instead when it is null or
	 * d54.D reports true for it.
	 */
	public final String argument;

	public ApiCallContinuation(String argument, Continuation continuation, int callId) {
		super(2, continuation);
		this.callId = callId;
		this.argument = argument;
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		Object object = cn4.a;
		CoroutineScope scope = (CoroutineScope)p0;
		Continuation continuation = (Continuation)p1;
		switch (this.callId) {
			default:
				// Every case runs the same statement: a fresh copy from create, started with
				// cn4.a.
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 10:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 9:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 8:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 7:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 6:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 5:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 4:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 3:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 2:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 1:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
			case 0:
				return ((ApiCallContinuation)create(scope, continuation)).invokeSuspend(object);
		} 
	}

	@Override
	public final Continuation create(Object value, Continuation continuation) {
		// Ids 0 to 10 are copied unchanged; anything else, for example -1 or 42, becomes 11, which
		// still reaches the default branch.
		switch (this.callId) {
			default:
				return new ApiCallContinuation(this.argument, continuation, 11);
			case 10:
				return new ApiCallContinuation(this.argument, continuation, 10);
			case 9:
				return new ApiCallContinuation(this.argument, continuation, 9);
			case 8:
				return new ApiCallContinuation(this.argument, continuation, 8);
			case 7:
				return new ApiCallContinuation(this.argument, continuation, 7);
			case 6:
				return new ApiCallContinuation(this.argument, continuation, 6);
			case 5:
				return new ApiCallContinuation(this.argument, continuation, 5);
			case 4:
				return new ApiCallContinuation(this.argument, continuation, 4);
			case 3:
				return new ApiCallContinuation(this.argument, continuation, 3);
			case 2:
				return new ApiCallContinuation(this.argument, continuation, 2);
			case 1:
				return new ApiCallContinuation(this.argument, continuation, 1);
			case 0:
				break;
		} 
		return new ApiCallContinuation(this.argument, continuation, 0);
	}

	@Override
	public final Object invokeSuspend(Object $result) {
		try {
			// Returned by branch 7, branch 10 and the default branch when the reply lacks the
			// array they read; each branch replaces it once that array is present.
			List list = f61.X;
			switch (this.callId) {
				case 0:
					// Each branch hands the resumed value to qx6.b before sending its request.
					qx6.b($result);
					// Branches 0 and 4 both fetch the profile, and branches 3 and 6 both fetch the
					// status.
					return CompanionApi.fetchProfile(this.argument);
				case 1: {
					qx6.b($result);
					// A missing memories array yields an empty list; entries that are not objects
					// are skipped, so the list may be shorter than the array.
					JSONArray array = AdBlockUtils.getJson(4, "/api/v1/companion/memories", this.argument).optJSONArray("memories");
					if (array == null)
						array = new JSONArray(); 
					ArrayList memoryItems = new ArrayList<>(array.length());
					int count = array.length();
					for (int i = 0; i < count; i++) {
						JSONObject item = array.optJSONObject(i);
						if (item != null) {
							long id = item.optLong("id");
							String memoryType = item.optString("memory_type");
							String memoryKey = HashSequence.optStringChecked(memoryType, item, "memory_key");
							String value = item.optString("value");
							// org.json gives NaN when confidence is missing or not a number, and
							// id defaults to 0.
							double confidence = item.optDouble("confidence");
							String updatedAt = item.optString("updated_at");
							memoryItems.add(new MemoryItem(id, memoryType, memoryKey, value, confidence, updatedAt));
						} 
					} 
					return memoryItems;
				}
				case 2:
					qx6.b($result);
					// The confirm field in the request body carries the literal
					// DELETE_COMPANION_DATA.
					return AdBlockUtils.deleteJson("/api/v1/companion", (new JSONObject()).put("confirm", "DELETE_COMPANION_DATA"), this.argument, 8);
				case 3:
					qx6.b($result);
					return CompanionApi.fetchStatus(this.argument);
				case 4:
					qx6.b($result);
					return CompanionApi.fetchProfile(this.argument);
				case 5:
					qx6.b($result);
					return CompanionApi.fetchDetails(this.argument, null);
				case 6:
					qx6.b($result);
					return CompanionApi.fetchStatus(this.argument);
				case 7: {
					qx6.b($result);
					JSONObject response = AdBlockUtils.getJson(4, "/api/v1/discover/me/rewards", this.argument);
					JSONObject rulesJson = response.optJSONObject("rules");
					JSONObject summaryJson = response.optJSONObject("summary");
					RewardsRules rules;
					if (rulesJson != null) {
						rules = AdBlockUtils.parseRules(rulesJson);
					} else {
						// Defaults used when the reply has no rules object; their USDT currency
						// then also seeds the summary currency.
						rules = new RewardsRules(7, "USDT", "0", false);
					}
					String currency = rules.currency;
					if (summaryJson != null) {
						// The summary currency replaces the rules currency unless it is missing or
						// d54.D reports true for it: rules in USDT with a summary in CCT gives
						// CCT.
						String summaryCurrency = summaryJson.optString("currency", currency);
						if (summaryCurrency != null && !d54.D(summaryCurrency))
							currency = summaryCurrency; 
					} 
					String raw;
					String pending;
					// The same rule covers all five amounts: no summary, no key, or a value for
					// which d54.D is true each give the string 0.
					if (summaryJson != null && (raw = summaryJson.optString("pending", "0")) != null) {
						pending = d54.D(raw) ? "0" : raw;
					} else {
						pending = "0";
					}
					String available;
					if (summaryJson != null && (raw = summaryJson.optString("available", "0")) != null) {
						available = d54.D(raw) ? "0" : raw;
					} else {
						available = "0";
					}
					String rejected;
					if (summaryJson != null && (raw = summaryJson.optString("rejected", "0")) != null) {
						rejected = d54.D(raw) ? "0" : raw;
					} else {
						rejected = "0";
					}
					String withdrawn;
					if (summaryJson != null && (raw = summaryJson.optString("withdrawn", "0")) != null) {
						withdrawn = d54.D(raw) ? "0" : raw;
					} else {
						withdrawn = "0";
					}
					String total;
					if (summaryJson != null && (raw = summaryJson.optString("total", "0")) != null) {
						total = d54.D(raw) ? "0" : raw;
					} else {
						total = "0";
					}
					RewardsSummary summary = new RewardsSummary(currency, pending, available, rejected, withdrawn, total);
					JSONArray itemsJson = response.optJSONArray("items");
					if (itemsJson != null) {
						ArrayList rewardItems = new ArrayList<>(itemsJson.length());
						// When items is present, this list is returned even if every entry is
						// dropped.
						list = rewardItems;
						int count = itemsJson.length();
						for (int i = 0; i < count; i++) {
							JSONObject item = itemsJson.optJSONObject(i);
							if (item != null) {
								long id = item.optLong("id", 0L);
								// Entries without a positive id are dropped; a missing id reads as
								// 0, so an entry holding only an amount is skipped while one with
								// id 5 is kept.
								if (id > 0L) {
									String itemCurrency = HashSequence.optString(item, "currency", "USDT");
									if (d54.D(itemCurrency))
										itemCurrency = "USDT"; 
									String amount = HashSequence.optString(item, "amount", "0");
									if (d54.D(amount))
										amount = "0"; 
									String status = HashSequence.optString(item, "status", "");
									String settleDate = HashSequence.optString(item, "settle_date", "");
									// When d54.D reports true, each of the three date fields
									// becomes null instead of the text read; status keeps whatever
									// was read.
									if (d54.D(settleDate))
										settleDate = null; 
									long validCount = item.optLong("valid_click_count", 0L);
									String availableAt = HashSequence.optString(item, "available_at", "");
									if (d54.D(availableAt))
										availableAt = null; 
									String createdAt = HashSequence.optString(item, "created_at", "");
									if (d54.D(createdAt))
										createdAt = null; 
									rewardItems.add(new RewardItem(id, itemCurrency, amount, status, settleDate, validCount, availableAt, createdAt));
								} 
							} 
						} 
					} 
					return new DiscoverMeRewards(summary, rules, list);
				}
				case 8:
					qx6.b($result);
					return InviteApi.fetchSummary(this.argument);
				case 9: {
					qx6.b($result);
					JSONObject response = AdBlockUtils.getJson(4, "/api/v1/invite/daily-rank", (this.argument == null || d54.D(this.argument)) ? null : this.argument);
					JSONObject config = response.optJSONObject("config");
					JSONArray amountsJson = (config != null) ? config.optJSONArray("amounts") : null;
					db2 amountsBuilder = md0.c();
					if (amountsJson != null) {
						int count = amountsJson.length();
						for (int i = 0; i < count; i++) {
							// Each amount goes through d54.a0 and is kept only if the result is
							// non-empty, so the list may be shorter than the config array.
							String amount = d54.a0(amountsJson.optString(i)).toString();
							if (amount.length() > 0)
								amountsBuilder.add(amount); 
						} 
					} 
					db2 amounts = md0.b(amountsBuilder);
					JSONArray itemsJson = response.optJSONArray("items");
					db2 entriesBuilder = md0.c();
					if (itemsJson != null) {
						int count = itemsJson.length();
						for (int i = 0; i < count; i++) {
							JSONObject item = itemsJson.optJSONObject(i);
							if (item != null) {
								// A missing rank falls back to the entry's position counted from
								// 1, so the third entry without a rank gets 3.
								int rank = item.optInt("rank", i + 1);
								String emailMasked = item.optString("email_masked");
								int score = item.optInt("score", 0);
								String rewardUsdt = item.optString("reward_usdt", "0");
								entriesBuilder.add(new RankEntry(emailMasked, rank, rewardUsdt, score));
							} 
						} 
					} 
					db2 entries = md0.b(entriesBuilder);
					JSONObject meJson = response.optJSONObject("me");
					DailyRankResult me;
					if (meJson != null) {
						// org.json isNull is true both for an explicit null and for a missing key,
						// so rank is null in either case.
						Integer rank = meJson.isNull("rank") ? null : Integer.valueOf(meJson.optInt("rank"));
						int score = meJson.optInt("score", 0);
						String rewardUsdt = meJson.optString("reward_usdt", "0");
						boolean onBoard = meJson.optBoolean("on_board", false);
						me = new DailyRankResult(score, rank, rewardUsdt, onBoard);
					} else {
						me = null;
					}
					String date = response.optString("date");
					boolean settled = response.optBoolean("settled", false);
					// Without a config object the board is disabled and the timezone falls back to
					// Asia/Shanghai.
					boolean enabled = config != null && config.optBoolean("enabled", false);
					String timezone;
					if (config == null || (timezone = config.optString("timezone", "Asia/Shanghai")) == null)
						timezone = "Asia/Shanghai"; 
					return new DailyRankBoard(date, settled, enabled, amounts, timezone, entries, me);
				}
				case 10: {
					qx6.b($result);
					// Requests limit=30 with type cct; generation defaults to 1, and entries that
					// are not objects are skipped.
					JSONArray array = AdBlockUtils.getJson(4, "/api/v1/invite/logs?limit=30&type=cct", this.argument).optJSONArray("logs");
					if (array != null) {
						db2 logs = md0.c();
						int count = array.length();
						for (int i = 0; i < count; i++) {
							JSONObject item = array.optJSONObject(i);
							if (item != null) {
								int generation = item.optInt("generation", 1);
								String rewardCct = item.optString("reward_cct", "0");
								String createdAt = item.optString("created_at", "");
								logs.add(new CctLogItem(generation, rewardCct, createdAt));
							} 
						} 
						list = md0.b(logs);
					} 
					return list;
				}
				default: {
					qx6.b($result);
					// The default branch, reached by callId 11, reads the usdt-type logs the same
					// way branch 10 reads its logs.
					JSONArray array = AdBlockUtils.getJson(4, "/api/v1/invite/logs?limit=30&type=usdt", this.argument).optJSONArray("logs");
					if (array != null) {
						db2 logs = md0.c();
						int count = array.length();
						for (int i = 0; i < count; i++) {
							JSONObject item = array.optJSONObject(i);
							if (item != null) {
								// device_label falls back to the from_device_id string when it is
								// absent.
								String deviceLabel = item.optString("device_label", item.optString("from_device_id"));
								String rewardUsdt = item.optString("reward_usdt", "0");
								String activeDate = item.optString("active_date", "");
								String createdAt = item.optString("created_at", "");
								logs.add(new UsdtLogItem(deviceLabel, rewardUsdt, activeDate, createdAt));
							} 
						} 
						list = md0.b(logs);
					} 
					return list;
				}
			}
		} catch (Throwable throwable) {
			// Throwables leave unchanged, checked ones included, with no wrapping.
			throw rethrow(throwable);
		}
	}

	/**
	 * Erasure makes the cast to T unchecked, so th is thrown as its own type; the RuntimeException
	 * return type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable>RuntimeException rethrow(Throwable th) throws T {
		throw (T)th;
	}
}
