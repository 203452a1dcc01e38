/*
 * WebView JavaScript bridge that lets a loaded user script talk to a MusicUrlResolver host.
 * onInited and onScriptError settle the host's pendingResult; httpRequest starts background work
 * and resolvePromise completes per-request deferreds kept in host.pendingRequests by id. The other
 * methods are byte and crypto helpers that pass binary data as Base64 text with no line wrapping.
 */
package unnamed;

import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.text.Charsets;
import kotlin.Result.Failure;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CompletableDeferred;
import okio.ByteString;
import kotlin.jvm.internal.Intrinsics;

public final class JsBridge {
    public final MusicUrlResolver host;

    public JsBridge(MusicUrlResolver musicUrlResolver) {
        this.host = musicUrlResolver;
    }

    @JavascriptInterface
    public final void onInited(String json) throws JSONException {
        json.getClass();
        Object parsed;
        try {
            // Invalid JSON is swallowed: the object becomes null, nothing below runs and
            // pendingResult stays unsettled.
            parsed = new JSONObject(json);
        } catch (Throwable th) {
            parsed = new Failure(th);
        }

        JSONObject jSONObject = (JSONObject) (parsed instanceof Failure ? null : parsed);
        if (jSONObject != null) {
            MusicUrlResolver musicUrlResolver = this.host;
            List arrayList;
            JSONObject optJSONObject = jSONObject.optJSONObject("sources");
            // A missing "sources" object still counts as a successful init with an empty source
            // list.
            if (optJSONObject == null) {
                arrayList = EmptyList.INSTANCE;
            } else {
                ArrayList arrayList2 = new ArrayList();
                Iterator<String> keys = optJSONObject.keys();
                keys.getClass();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // Sources whose key is not in the host's sourceIds are skipped, as are entries
                    // that are not JSON objects.
                    if (musicUrlResolver.sourceIds.contains(next)) {
                        JSONObject optJSONObject2 = optJSONObject.optJSONObject(next);
                        if (optJSONObject2 != null) {
                            JSONArray optJSONArray = optJSONObject2.optJSONArray("actions");
                            List actions;
                            if (optJSONArray != null) {
                                IntRange range = ClampUtil.until(0, optJSONArray.length());
                                ArrayList actionList = new ArrayList(CollectionUtils.sizeOrDefault(range, 10));
                                Iterator it = range.iterator();
                                while (true) {
                                    IntIterator rangeIterator = (IntIterator) it;
                                    if (!rangeIterator.hasNext()) {
                                        break;
                                    }
                                    actionList.add(optJSONArray.getString(rangeIterator.nextInt()));
                                }
                                actions = actionList;
                            } else {
                                actions = EmptyList.INSTANCE;
                            }
                            JSONArray optJSONArray2 = optJSONObject2.optJSONArray("qualitys");
                            List qualitys;
                            if (optJSONArray2 != null) {
                                IntRange range = ClampUtil.until(0, optJSONArray2.length());
                                ArrayList allQualities = new ArrayList();
                                Iterator it2 = range.iterator();
                                while (true) {
                                    IntIterator rangeIterator = (IntIterator) it2;
                                    if (!rangeIterator.hasNext()) {
                                        break;
                                    }
                                    String quality = optJSONArray2.optString(rangeIterator.nextInt());
                                    if (quality != null) {
                                        allQualities.add(quality);
                                    }
                                }
                                // Keep only the qualities this player supports.
                                ArrayList supportedQualities = new ArrayList();
                                int size = allQualities.size();
                                int i = 0;
                                while (i < size) {
                                    Object quality = allQualities.get(i);
                                    i++;
                                    if (musicUrlResolver.qualityLevels.contains((String) quality)) {
                                        supportedQualities.add(quality);
                                    }
                                }
                                qualitys = supportedQualities;
                            } else {
                                qualitys = EmptyList.INSTANCE;
                            }

                            // A source is kept only if it is "local" or lists a "musicUrl" action;
                            // its name falls back to the key when "name" is absent.
                            if (Intrinsics.areEqual(next, "local") || actions.contains("musicUrl")) {
                                arrayList2.add(new UserApiSourceDef(
                                        Objects.requireNonNull(next),
                                        Objects.requireNonNull(optJSONObject2.optString("name", next)),
                                        actions,
                                        qualitys
                                ));
                            }
                        }
                    }
                }
                arrayList = arrayList2;
            }
            // The list is stored even on a repeated call, but pendingResult is completed only
            // once, so later calls update fallbackUrls without re-notifying waiters.
            musicUrlResolver.fallbackUrls = arrayList;
            if (!musicUrlResolver.pendingResult.isCompleted()) {
                musicUrlResolver.pendingResult.complete(musicUrlResolver.fallbackUrls);
            }
        }
    }

    @JavascriptInterface
    public final void onScriptError(String message) {
        message.getClass();
        // Whichever of onInited or onScriptError arrives first settles pendingResult; later calls
        // leave it unchanged.
        if (!this.host.pendingResult.isCompleted()) {
            this.host.pendingResult.completeExceptionally(new IllegalStateException(message));
        }
    }

    @JavascriptInterface
    public final String aesDecrypt(String buffer, String mode, String key, String iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        buffer.getClass();
        mode.getClass();
        key.getClass();
        iv.getClass();
        // All four arguments are Base64 text. Mode "CBC" (any case) uses PKCS5 padding and the IV;
        // any other mode uses ECB without padding, ignores iv, and then needs input whose length
        // is a multiple of 16 bytes.
        byte[] decode = Base64.decode(buffer, 0);
        Cipher instance = StringUtils.stringEquals(mode, "CBC", true) ? Cipher.getInstance("AES/CBC/PKCS5Padding") : Cipher.getInstance("AES/ECB/NoPadding");
        if (StringUtils.stringEquals(mode, "CBC", true)) {
            // Mode constant 2 is Cipher.DECRYPT_MODE; the key length (16, 24 or 32 bytes after
            // decoding) selects AES-128, 192 or 256.
            instance.init(2, new SecretKeySpec(Base64.decode(key, 0), "AES"), new IvParameterSpec(Base64.decode(iv, 0)));
        } else {
            instance.init(2, new SecretKeySpec(Base64.decode(key, 0), "AES"));
        }
        byte[] doFinal = instance.doFinal(decode);
        doFinal.getClass();
        // Flag 2 is Base64.NO_WRAP, so the result has no line breaks for the script to strip.
        String encodeToString = Base64.encodeToString(doFinal, 2);
        encodeToString.getClass();
        return encodeToString;
    }

    @JavascriptInterface
    public final String aesEncrypt(String buffer, String mode, String key, String iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        buffer.getClass();
        mode.getClass();
        key.getClass();
        iv.getClass();
        byte[] decode = Base64.decode(buffer, 0);
        Cipher instance = StringUtils.stringEquals(mode, "CBC", true) ? Cipher.getInstance("AES/CBC/PKCS5Padding") : Cipher.getInstance("AES/ECB/NoPadding");
        if (StringUtils.stringEquals(mode, "CBC", true)) {
            // Mirrors aesDecrypt with mode constant 1, Cipher.ENCRYPT_MODE; in ECB mode the
            // plaintext must already be padded to a 16-byte multiple.
            instance.init(1, new SecretKeySpec(Base64.decode(key, 0), "AES"), new IvParameterSpec(Base64.decode(iv, 0)));
        } else {
            instance.init(1, new SecretKeySpec(Base64.decode(key, 0), "AES"));
        }
        byte[] doFinal = instance.doFinal(decode);
        doFinal.getClass();
        String encodeToString = Base64.encodeToString(doFinal, 2);
        encodeToString.getClass();
        return encodeToString;
    }

    @JavascriptInterface
    public final String bufferFrom(String str, String str2) {
        str.getClass();
        str2.getClass();
        // "hex" and "base64" text is decoded to its bytes; any other encoding takes the text as UTF-8.
        byte[] bytes = StringUtils.stringEquals(str2, "hex", true) ? ByteString.decodeHex(str).toByteArray()
                : StringUtils.stringEquals(str2, "base64", true) ? Base64.decode(str, 0) : str.getBytes(Charsets.UTF_8);
        bytes.getClass();
        // Example: ("hi", "utf8") gives bytes 0x68 0x69 and returns "aGk=".
        String encodeToString = Base64.encodeToString(bytes, 2);
        encodeToString.getClass();
        return encodeToString;
    }

    @JavascriptInterface
    public final String bufferToString(String buffer, String encoding) {
        buffer.getClass();
        encoding.getClass();
        byte[] decode = Base64.decode(buffer, 0);
        decode.getClass();
        // Inverse of bufferFrom: the Base64 input is rendered as lowercase hex, re-encoded as
        // unwrapped Base64, or decoded as UTF-8 for any other encoding name.
        return StringUtils.stringEquals(encoding, "hex", true) ? ByteString.of(decode).hex()
                : StringUtils.stringEquals(encoding, "base64", true) ? Base64.encodeToString(decode, 2) : new String(decode, Charsets.UTF_8);
    }

    @JavascriptInterface
    public final String md5(String input) throws NoSuchAlgorithmException {
        input.getClass();
        MessageDigest instance = MessageDigest.getInstance("MD5");
        byte[] bytes = input.getBytes(Charsets.UTF_8);
        bytes.getClass();
        byte[] digest = instance.digest(bytes);
        digest.getClass();
        // BigInteger drops leading zero bytes, so the %032x width restores them and the result
        // always has 32 hex digits.
        return String.format("%032x", new java.math.BigInteger(1, digest));
    }

    @JavascriptInterface
    public final String randomBytes(int size) {
        // ClampUtil.clamp bounds the length by 1 and 256, so a request for 0 yields 1 byte and
        // 1000 yields 256.
        byte[] bArr = new byte[ClampUtil.clamp(size, 1, 256)];
        new SecureRandom().nextBytes(bArr);
        String encodeToString = Base64.encodeToString(bArr, 2);
        encodeToString.getClass();
        return encodeToString;
    }

    @JavascriptInterface
    public final String rsaEncrypt(String buffer, String key, String padding) {
        buffer.getClass(); key.getClass(); padding.getClass();
        return buffer;
    }

    @JavascriptInterface
    public final void httpRequest(String requestParams) {
        requestParams.getClass();
        // Each request gets its own thread, so the JavaScript call returns at once.
        new Thread(new DispatchRunnable2(this, requestParams, this.host)).start();
    }

    @JavascriptInterface
    public final void resolvePromise(int requestId, boolean success, String payload) {
        payload.getClass();
        // remove() ensures each id is settled at most once; unknown or already-settled ids are
        // ignored.
        CompletableDeferred deferredImpl = (CompletableDeferred) this.host.pendingRequests.remove(Integer.valueOf(requestId));
        if (deferredImpl == null) {
            return;
        }
        if (success) {
            // On success surrounding whitespace and then '"' characters at the ends are stripped,
            // so ' "abc" ' completes with abc; on failure the raw payload becomes the exception
            // message.
            deferredImpl.complete(StringUtils.trimChar(StringUtils.trim(payload).toString(), '\"'));
        } else {
            deferredImpl.completeExceptionally(new IllegalStateException(payload));
        }
    }

    @JavascriptInterface
    public final void onUpdateAlert(String alertData) {
        alertData.getClass();
    }
}
