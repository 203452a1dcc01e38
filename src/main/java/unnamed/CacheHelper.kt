/*
 * Groups several services behind one class whose integer variant picks a behaviour. configure
 * registers one of two encoder tables with a Firebase EncoderConfig. Most other overrides do
 * nothing, return a fixed value or throw; copyRange, supportsType and getMessageInfo do real work.
 * bindInvite submits an invite payload unless the first value of a mapped settings flow is true.
 * runWithDiskCheck runs a block and turns disk-full failures, found by isDiskFullError walking the
 * cause chain, into a sweep through clearCaches and deleteQuietly and a null result. The companion
 * holds preset instances, a lazily created singleton, a Parcel encoder for media3 cues and a
 * bitmap loader that downsamples by powers of two before scaleBitmapToMax.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaDrmException
import android.os.Bundle
import android.os.Parcel
import android.util.Log

import com.google.firebase.encoders.config.Configurator
import com.google.firebase.encoders.config.EncoderConfig

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException

import kotlin.math.max

import androidx.media3.common.text.Cue

/**
 * Private to this file, so its only user is the frames parameter of toParcelBytes.
 */
private typealias CueList = List<Cue>

/**
 * The variant value only changes the result of configure: 1 selects the short encoder table and
 * every other value selects the long one. The other overrides ignore it, so instances built with
 * different non-1 values behave the same.
 */
class CacheHelper(@JvmField val variant: Int) : Configurator, MediaDrmProvider, DrmSessionHandler, DrmKeyManager, DrmEventSource, DrmSessionFactory, DrmMessageInfoProvider, DrmListenerRegistry, DrmSecurityProvider, DrmSessionCreator {

    override fun clear() {
    }
    override fun shouldSkip(k: CacheKeyType): Boolean {
        return false
    }
    // Copies length bytes starting at offset into a new array. For example, data of size 10 with
    // offset 2 and length 3 returns a copy of data[2], data[3] and data[4]. A negative length
    // fails when the array is allocated. An offset or length that reaches past data.size makes
    // System.arraycopy throw IndexOutOfBoundsException.
    override fun copyRange(data: ByteArray, offset: Int, length: Int): ByteArray {
        val result = ByteArray(length)
        System.arraycopy(data, offset, result, 0, length)
        return result
    }
    override fun onStateChanged(k: CacheKeyType, w: Boolean) {
    }
    // Throws IllegalStateException whatever the input, so callers cannot get a map from this
    // class.
    override fun decodeMap(parcel: ByteArray): Map<*, *> {
        throw IllegalStateException()
    }
    // For variant 1, twenty registrations are made in pairs, each pair of classes sharing one
    // encoder's a object: gp and mk both get oj.a, pd2 and ml both get vj.a, and so on. No other
    // variant value has its own case, so the companion's presets for 2 through 13 and both 0
    // instances take the else branch.
    override fun configure(config: EncoderConfig<*>) {
        when (variant) {
            1 -> {
                config.registerEncoder(gp::class.java, oj.a)
                config.registerEncoder(mk::class.java, oj.a)
                config.registerEncoder(pd2::class.java, vj.a)
                config.registerEncoder(ml::class.java, vj.a)
                config.registerEncoder(gc0::class.java, pj.a)
                config.registerEncoder(rk::class.java, pj.a)
                config.registerEncoder(d9::class.java, nj.a)
                config.registerEncoder(jk::class.java, nj.a)
                config.registerEncoder(md2::class.java, uj.a)
                config.registerEncoder(ll::class.java, uj.a)
                config.registerEncoder(mh0::class.java, qj.a)
                config.registerEncoder(sk::class.java, qj.a)
                config.registerEncoder(zb1::class.java, tj.a)
                config.registerEncoder(gl::class.java, tj.a)
                config.registerEncoder(yb1::class.java, sj.a)
                config.registerEncoder(fl::class.java, sj.a)
                config.registerEncoder(oy2::class.java, wj.a)
                config.registerEncoder(ol::class.java, wj.a)
                config.registerEncoder(hb1::class.java, rj.a)
                config.registerEncoder(el::class.java, rj.a)
            }
            else -> {
                // Reached for every variant except 1. It registers two hundred class-to-encoder
                // pairs in source order. Each class here is mapped by a single call to the a
                // object of the encoder named beside it.
                config.registerEncoder(zm6::class.java, ax5.a)
                config.registerEncoder(sx6::class.java, md6.a)
                config.registerEncoder(qn6::class.java, ex5.a)
                config.registerEncoder(ko6::class.java, nx5.a)
                config.registerEncoder(bo6::class.java, hx5.a)
                config.registerEncoder(go6::class.java, rx5.a)
                config.registerEncoder(th6::class.java, xr5.a)
                config.registerEncoder(oh6::class.java, tr5.a)
                config.registerEncoder(sk6::class.java, ev5.a)
                config.registerEncoder(sw6::class.java, xa6.a)
                config.registerEncoder(kh6::class.java, qr5.a)
                config.registerEncoder(hh6::class.java, lr5.a)
                config.registerEncoder(hs6::class.java, y36.a)
                config.registerEncoder(nz6::class.java, wt5.a)
                config.registerEncoder(ck6::class.java, ku5.a)
                config.registerEncoder(tj6::class.java, rt5.a)
                config.registerEncoder(js6::class.java, c46.a)
                config.registerEncoder(lw6::class.java, ja6.a)
                config.registerEncoder(ow6::class.java, na6.a)
                config.registerEncoder(jw6::class.java, fa6.a)
                config.registerEncoder(ap6::class.java, uy5.a)
                config.registerEncoder(mz6::class.java, gp5.a)
                config.registerEncoder(cp6::class.java, ez5.a)
                config.registerEncoder(jt6::class.java, o56.a)
                config.registerEncoder(qt6::class.java, b66.a)
                config.registerEncoder(pt6::class.java, x56.a)
                config.registerEncoder(kt6::class.java, s56.a)
                config.registerEncoder(ru6::class.java, e76.a)
                config.registerEncoder(su6::class.java, h76.a)
                config.registerEncoder(yu6::class.java, p76.a)
                config.registerEncoder(vu6::class.java, k76.a)
                config.registerEncoder(vo6::class.java, py5.a)
                config.registerEncoder(cv6::class.java, y76.a)
                config.registerEncoder(ev6::class.java, d86.a)
                config.registerEncoder(hv6::class.java, h86.a)
                config.registerEncoder(kv6::class.java, o86.a)
                config.registerEncoder(sv6::class.java, z86.a)
                config.registerEncoder(pv6::class.java, e96.a)
                config.registerEncoder(mu6::class.java, o66.a)
                config.registerEncoder(nl6::class.java, aw5.a)
                config.registerEncoder(iu6::class.java, v66.a)
                config.registerEncoder(eu6::class.java, s66.a)
                config.registerEncoder(ju6::class.java, a76.a)
                config.registerEncoder(qw6::class.java, sa6.a)
                config.registerEncoder(my6::class.java, ie6.a)
                config.registerEncoder(pf6::class.java, vp5.a)
                config.registerEncoder(if6::class.java, rp5.a)
                config.registerEncoder(df6::class.java, np5.a)
                config.registerEncoder(mf6::class.java, tp5.a)
                config.registerEncoder(tf6::class.java, bq5.a)
                config.registerEncoder(b90::class.java, yp5.a)
                config.registerEncoder(bg6::class.java, dq5.a)
                config.registerEncoder(gg6::class.java, gq5.a)
                config.registerEncoder(hg6::class.java, pq5.a)
                config.registerEncoder(mg6::class.java, tq5.a)
                config.registerEncoder(qg6::class.java, wq5.a)
                config.registerEncoder(vi5::class.java, po5.a)
                config.registerEncoder(bj5::class.java, xo5.a)
                config.registerEncoder(o5::class.java, to5.a)
                config.registerEncoder(il6::class.java, ov5.a)
                config.registerEncoder(ei6::class.java, bs5.a)
                config.registerEncoder(qd5::class.java, qj5.a)
                config.registerEncoder(nd5::class.java, uj5.a)
                config.registerEncoder(mj6::class.java, jt5.a)
                config.registerEncoder(yd5::class.java, xj5.a)
                config.registerEncoder(td5::class.java, zj5.a)
                config.registerEncoder(of5::class.java, il5.a)
                config.registerEncoder(lf5::class.java, ml5.a)
                config.registerEncoder(je5::class.java, ck5.a)
                config.registerEncoder(fe5::class.java, fk5.a)
                config.registerEncoder(mg5::class.java, bm5.a)
                config.registerEncoder(jg5::class.java, em5.a)
                config.registerEncoder(yg5::class.java, mm5.a)
                config.registerEncoder(wg5::class.java, xm5.a)
                config.registerEncoder(si5::class.java, ko5.a)
                config.registerEncoder(ri5::class.java, mo5.a)
                config.registerEncoder(ch5::class.java, gn5.a)
                config.registerEncoder(bh5::class.java, in5.a)
                config.registerEncoder(jh5::class.java, mn5.a)
                config.registerEncoder(fh5::class.java, nn5.a)
                config.registerEncoder(zy6::class.java, kb6.a)
                config.registerEncoder(oy6::class.java, cs5.a)
                config.registerEncoder(uy6::class.java, ly5.a)
                config.registerEncoder(lu3::class.java, gy5.a)
                config.registerEncoder(qy6::class.java, du5.a)
                config.registerEncoder(t82::class.java, gb6.a)
                config.registerEncoder(wy6::class.java, ab6.a)
                config.registerEncoder(dz6::class.java, qb6.a)
                config.registerEncoder(ry6::class.java, fv5.a)
                config.registerEncoder(jz6::class.java, qe6.a)
                config.registerEncoder(gz6::class.java, te6.a)
                config.registerEncoder(fz6::class.java, me6.a)
                config.registerEncoder(ww6::class.java, xb6.a)
                config.registerEncoder(xk6::class.java, kv5.a)
                config.registerEncoder(yl6::class.java, ew5.a)
                config.registerEncoder(ze6::class.java, kp5.a)
                config.registerEncoder(gk6::class.java, nu5.a)
                config.registerEncoder(jl6::class.java, uv5.a)
                config.registerEncoder(rj6::class.java, nt5.a)
                config.registerEncoder(mi6::class.java, ks5.a)
                config.registerEncoder(ri6::class.java, ps5.a)
                config.registerEncoder(ii6::class.java, gs5.a)
                config.registerEncoder(vi6::class.java, ts5.a)
                config.registerEncoder(ro6::class.java, by5.a)
                config.registerEncoder(no6::class.java, xx5.a)
                config.registerEncoder(ld5::class.java, fj5.a)
                config.registerEncoder(by6::class.java, wd6.a)
                config.registerEncoder(ky6::class.java, de6.a)
                config.registerEncoder(dy6::class.java, ae6.a)
                config.registerEncoder(ye6::class.java, cp5.a)
                config.registerEncoder(dh6::class.java, ir5.a)
                config.registerEncoder(zg6::class.java, er5.a)
                config.registerEncoder(vg6::class.java, ar5.a)
                config.registerEncoder(xr6::class.java, h36.a)
                config.registerEncoder(gs6::class.java, u36.a)
                config.registerEncoder(bs6::class.java, m36.a)
                config.registerEncoder(jf5::class.java, cl5.a)
                config.registerEncoder(hf5::class.java, fl5.a)
                config.registerEncoder(xg2::class.java, i46.a)
                config.registerEncoder(vs6::class.java, v46.a)
                config.registerEncoder(ps6::class.java, n46.a)
                config.registerEncoder(ts6::class.java, r46.a)
                config.registerEncoder(bg5::class.java, ql5.a)
                config.registerEncoder(ag5::class.java, sl5.a)
                config.registerEncoder(hx6::class.java, vc6.a)
                config.registerEncoder(ex6::class.java, sc6.a)
                config.registerEncoder(vx6::class.java, pd6.a)
                config.registerEncoder(yx6::class.java, td6.a)
                config.registerEncoder(tt6::class.java, c66.a)
                config.registerEncoder(du6::class.java, n66.a)
                config.registerEncoder(wt6::class.java, h66.a)
                config.registerEncoder(yt6::class.java, i66.a)
                config.registerEncoder(ok6::class.java, wu5.a)
                config.registerEncoder(tg5::class.java, hm5.a)
                config.registerEncoder(rg5::class.java, jm5.a)
                config.registerEncoder(lk6::class.java, ru5.a)
                config.registerEncoder(yj6::class.java, eu5.a)
                config.registerEncoder(ys6::class.java, a56.a)
                config.registerEncoder(bt6::class.java, j56.a)
                config.registerEncoder(zs6::class.java, e56.a)
                config.registerEncoder(ig5::class.java, vl5.a)
                config.registerEncoder(gg5::class.java, zl5.a)
                config.registerEncoder(vq6::class.java, n16.a)
                config.registerEncoder(wq6::class.java, s16.a)
                config.registerEncoder(ar6::class.java, x16.a)
                config.registerEncoder(xe5::class.java, pk5.a)
                config.registerEncoder(se5::class.java, rk5.a)
                config.registerEncoder(jq6::class.java, d16.a)
                config.registerEncoder(oq6::class.java, g16.a)
                config.registerEncoder(pq6::class.java, m16.a)
                config.registerEncoder(oe5::class.java, jk5.a)
                config.registerEncoder(ke5::class.java, mk5.a)
                config.registerEncoder(er6::class.java, c26.a)
                config.registerEncoder(fr6::class.java, g26.a)
                config.registerEncoder(ir6::class.java, k26.a)
                config.registerEncoder(kr6::class.java, p26.a)
                config.registerEncoder(ef5::class.java, uk5.a)
                config.registerEncoder(ye5::class.java, yk5.a)
                config.registerEncoder(kf3::class.java, bc6.a)
                config.registerEncoder(yw6::class.java, gc6.a)
                config.registerEncoder(cm6::class.java, jw5.a)
                config.registerEncoder(im6::class.java, rw5.a)
                config.registerEncoder(fm6::class.java, ow5.a)
                config.registerEncoder(nm6::class.java, ww5.a)
                config.registerEncoder(tv6::class.java, j96.a)
                config.registerEncoder(vv6::class.java, n96.a)
                config.registerEncoder(fi5::class.java, xn5.a)
                config.registerEncoder(yh5::class.java, ao5.a)
                config.registerEncoder(ix6::class.java, zc6.a)
                config.registerEncoder(mv6::class.java, p86.a)
                config.registerEncoder(nv6::class.java, t86.a)
                config.registerEncoder(uh5::class.java, qn5.a)
                config.registerEncoder(oh5::class.java, un5.a)
                config.registerEncoder(bx6::class.java, oc6.a)
                config.registerEncoder(iq6::class.java, mz5.a)
                config.registerEncoder(zp6::class.java, x06.a)
                config.registerEncoder(sp6::class.java, l06.a)
                config.registerEncoder(np6::class.java, g06.a)
                config.registerEncoder(tp6::class.java, q06.a)
                config.registerEncoder(yp6::class.java, w06.a)
                config.registerEncoder(mp6::class.java, b06.a)
                config.registerEncoder(ep6::class.java, iz5.a)
                config.registerEncoder(jp6::class.java, wz5.a)
                config.registerEncoder(hp6::class.java, rz5.a)
                config.registerEncoder(rr6::class.java, x26.a)
                config.registerEncoder(js1::class.java, dt5.a)
                config.registerEncoder(or6::class.java, t26.a)
                config.registerEncoder(ur6::class.java, d36.a)
                config.registerEncoder(fj6::class.java, at5.a)
                config.registerEncoder(ij6::class.java, ft5.a)
                config.registerEncoder(tw6::class.java, ub6.a)
                config.registerEncoder(dw6::class.java, t96.a)
                config.registerEncoder(nx6::class.java, jd6.a)
                config.registerEncoder(iw6::class.java, ca6.a)
                config.registerEncoder(gw6::class.java, x96.a)
                config.registerEncoder(jx6::class.java, cd6.a)
                config.registerEncoder(li5::class.java, eo5.a)
                config.registerEncoder(gi5::class.java, io5.a)
                config.registerEncoder(lx6::class.java, gd6.a)
                config.registerEncoder(bj6::class.java, zs5.a)
            }
        }
    }

    // Returns the constant 2 for every variant; nothing in this class reads it back.
    override fun getSchemaVersion(): Int {
        return 2
    }

    // Throws for every variant; no handle can be created through this class.
    override fun createSessionHandle(): SessionHandle {
        throw IllegalStateException()
    }

    // Runs four steps in order and stops at the first that settles the outcome. First, if the
    // first value taken from the mapped data-store flow is true, it returns at once without
    // touching the repository further. Next, with no payload from InviteReader, it calls
    // clearSearchHistory and returns. Otherwise it submits the payload's code with the install id
    // and a device id. Any Exception from these steps is logged under the tag InviteBinder and not
    // rethrown, so the caller always sees a normal return. If submitInvite throws, the
    // clearSearchHistory call after it is skipped.
    suspend fun bindInvite(context: Context, repository: SettingsRepository) {
        try {
            val signedOut = FlowMapper(repository.dataStore.data, 5)

            if (FlowHelpers.awaitFirst(signedOut)) return
            val payload = InviteReader.read(context) ?: return repository.clearSearchHistory()
            val installId = repository.fetchInstallId()
            // A blank value from persistAndroidId falls back to the install id. For example, "" or
            // "  " becomes installId, so submitInvite never gets a blank device id from this
            // branch.
            val deviceId = repository.persistAndroidId().ifBlank { installId }
            ro6.submitInvite(installId, payload.code, deviceId)
            repository.clearSearchHistory()
        } catch (error: Exception) {
            Log.w("InviteBinder", "邀请绑定失败，下次启动将重试", error)
        }
    }

    // Like the other key and session methods below, this throws IllegalStateException for any
    // input instead of building a request.
    override fun createSessionRequest(bytes: ByteArray): SessionRequest {
        throw IllegalStateException()
    }

    override fun restoreKeys(bytes: ByteArray, bytes1: ByteArray) {
        throw IllegalStateException()
    }

    // Accepts any session id and does nothing, so closing is never an error here.
    override fun closeSession(bytes: ByteArray) {
    }

    // The listener is dropped without being stored, so no DrmListener callbacks can come from this
    // class.
    override fun setListener(listener: DrmListener) {
    }

    override fun requiresSecureDecoder(string: String, bytes: ByteArray): Boolean {
        throw IllegalStateException()
    }

    override fun provideKeyResponse(ks: ByteArray, bytes1: ByteArray): ByteArray {
        throw IllegalStateException()
    }

    override fun provideProvisionResponse(ks: ByteArray) {
        throw IllegalStateException()
    }

    override fun getKeyRequest(bytes: ByteArray, list: List<*>, i: Int, map: HashMap<*, *>): KeyRequest {
        throw IllegalStateException()
    }

    // Fixed value for every variant, independent of the bytes or sessions passed elsewhere.
    override fun getCryptoType(): Int {
        return 1
    }
    // @Throws declares the checked MediaDrmException for Java callers. Each call throws, so no
    // session id is ever returned.
    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }
    override fun supportsType(c: Class<*>): Boolean {
        // Matches GeneratedMessageBase itself and all its subclasses, the same test getMessageInfo uses.
        return GeneratedMessageBase::class.java.isAssignableFrom(c)
    }
    /**
     * Returns null instead of throwing: failures while getting a default instance are reported,
     * and types that are not GeneratedMessageBase subclasses are logged.
     */
    override fun getMessageInfo(c: Class<*>): RawMessageInfo? {
        return if (GeneratedMessageBase::class.java.isAssignableFrom(c)) {
            try {
                val subclass = c.asSubclass(GeneratedMessageBase::class.java)
                val defaultInstance = GeneratedMessageBase.defaultInstanceFor(subclass)
                // Index 3 is passed to dynamicMethod unchanged. If the result is not a
                // RawMessageInfo, the cast throws ClassCastException, which the catch below
                // reports as an ordinary failure and turns into null.
                defaultInstance.dynamicMethod(3) as RawMessageInfo
            } catch (e: Exception) {
                ErrorReporter2.report("Unable to get message info for " + c.name, e)
                null
            }
        } else {
            Logger2.error("Unsupported message type: " + c.name)
            null
        }
    }

    // Only 7 maps to 6; every other input, including 6 itself, 0 and negatives, maps to 3.
    fun mapType(type: Int): Int {
        return if (type == 7) 6 else 3
    }

    // Returns whatever block returns. A disk-full failure also produces null, so a null result
    // does not tell the caller which case happened.
    suspend fun runWithDiskCheck(context: Context, block: suspend () -> Any?): Any? {
        return try {
            block()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Errors that isDiskFullError does not recognise leave unchanged. Only recognised
            // disk-full errors are logged under the tag DiskPressure, followed by clearCaches and
            // a null result.
            if (!isDiskFullError(error)) throw error
            Log.e("DiskPressure", "磁盘已满，跳过本次写入", error)
            clearCaches(context)
            null
        }
    }

    // Six presets share variant 9 and behave identically. INVITE and the lazily made instance both
    // use variant 0. Among the presets, only VARIANT_1 reaches the short encoder table in
    // configure.
    companion object {
        @JvmField val VARIANT_1 = CacheHelper(1)
        @JvmField val VARIANT_2 = CacheHelper(2)
        @JvmField val VARIANT_3 = CacheHelper(3)
        @JvmField val VARIANT_4 = CacheHelper(4)
        @JvmField val VARIANT_5 = CacheHelper(5)
        @JvmField val VARIANT_6 = CacheHelper(6)
        @JvmField val VARIANT_7 = CacheHelper(7)
        @JvmField val VARIANT_8 = CacheHelper(8)
        @JvmField val VARIANT_9A = CacheHelper(9)
        @JvmField val VARIANT_9B = CacheHelper(9)
        @JvmField val VARIANT_9C = CacheHelper(9)
        @JvmField val VARIANT_9D = CacheHelper(9)
        @JvmField val VARIANT_9E = CacheHelper(9)
        @JvmField val VARIANT_9F = CacheHelper(9)
        @JvmField val VARIANT_11 = CacheHelper(11)
        @JvmField val VARIANT_12 = CacheHelper(12)
        @JvmField val VARIANT_13 = CacheHelper(13)
        /** The invite binder (bindInvite). */
        @JvmField val INVITE = CacheHelper(0)

        /** media3 Cue's key for the PNG bytes of its bitmap (Util.intToStringMaxRadix(18); private in media3). */
        private const val KEY_BITMAP = "i"

        /**
         * Public and mutable, and null until initInstance runs, so readers must allow for null
         * before the first call.
         */
        @JvmField
        var instance: CacheHelper? = null

        @JvmStatic
        @Synchronized
        fun initInstance() {
            if (instance == null) {
                instance = CacheHelper(0)
            }
        }

        /**
         * Java callers see this as encode. Each Cue becomes its own Bundle, in list order. A cue
         * with a bitmap also gets a PNG copy under KEY_BITMAP. The list goes under key "c" and
         * time under key "d" of an outer Bundle, which is written to a pooled Parcel and
         * marshalled to bytes. For example, two cues of which only the first has a bitmap give a
         * list of two bundles, with the extra byte entry only in the first. An empty list still
         * yields a Parcel holding an empty "c" list and the time.
         */
        @JvmStatic
        @JvmName("encode")
        fun toParcelBytes(frames: CueList, time: Long): ByteArray {
            val bundles = ArrayList<Bundle>(frames.size)
            for (frame in frames) {
                val bundle = frame.toBundle()
                val bitmap = frame.bitmap
                if (bitmap != null) {
                    val output = ByteArrayOutputStream()
                    // PNG is lossless, so Android ignores the quality argument of 0 for this
                    // format. The boolean result of compress is passed to gw6.checkState.
                    gw6.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, output))
                    bundle.putByteArray(KEY_BITMAP, output.toByteArray())
                }
                bundles.add(bundle)
            }
            val outer = Bundle()
            outer.putParcelableArrayList("c", bundles)
            outer.putLong("d", time)
            val parcel = Parcel.obtain()
            parcel.writeBundle(outer)
            // marshall copies the Parcel's contents into a new array, so the array returned below
            // stays valid after recycle hands the Parcel back to the pool.
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }

        /**
         * Checks at most eight throwables: the argument and up to seven causes. The limit also
         * ends the walk if a cause chain loops. SQLiteFullException and SQLiteDiskIOException
         * match by type alone. Other SQLiteException or IOException instances match only when
         * their message contains one of four phrases, compared case-insensitively. For example,
         * IOException("write failed") caused by SQLiteException("database or disk is full")
         * matches on the second step. A null message becomes empty and never matches.
         */
        @JvmStatic
        fun isDiskFullError(t: Throwable): Boolean {
            var current: Throwable? = t
            var depth = 0
            while (current != null && depth < 8) {
                if (current is SQLiteFullException || current is SQLiteDiskIOException) return true
                if (current is SQLiteException || current is IOException) {
                    val message = current.message.orEmpty()
                    if (message.contains("SQLITE_FULL", ignoreCase = true) ||
                        message.contains("disk is full", ignoreCase = true) ||
                        message.contains("No space left", ignoreCase = true) ||
                        message.contains("ENOSPC", ignoreCase = true)
                    ) {
                        return true
                    }
                }
                current = current.cause
                depth++
            }
            return false
        }

        /**
         * Runs three sweeps in order: CacheManager.clearAll, the novel/chapter_cache tree under
         * filesDir, then each entry inside the external cache directory. The external directory
         * itself is kept. When externalCacheDir or listFiles returns null, the last sweep is
         * skipped.
         */
        @JvmStatic
        fun clearCaches(context: Context) {
            CacheManager.clearAll()
            deleteQuietly(File(context.filesDir, "novel/chapter_cache"))
            context.externalCacheDir?.listFiles()?.forEach { file -> deleteQuietly(file) }
        }

        /**
         * A missing file returns at once. Any failure from deleteRecursively is logged under the
         * tag DiskPressure with the path and swallowed, so one failed entry does not stop the rest
         * of clearCaches.
         */
        @JvmStatic
        fun deleteQuietly(file: File) {
            if (!file.exists()) return
            runCatching { CacheDirUtil.deleteRecursively(file) }
                .onFailure { error -> Log.w("DiskPressure", "清理失败: ${file.path}", error) }
        }

        /**
         * Decodes in two passes over the same bytes. The first pass reads only the bounds, to
         * choose a power-of-two sample size. The second pass decodes at that size, and the result
         * goes through scaleBitmapToMax for the final fit. It returns null for streams longer than
         * length, data without readable bounds, or a failed decode. A negative length makes the
         * ByteArrayOutputStream constructor throw IllegalArgumentException.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun decodeSampledBitmap(
            stream: InputStream,
            maxSize: Int,
            length: Int,
        ): Bitmap? {
            // 最多读取 length 字节；流中仍有剩余数据时放弃解码。
            val data =
                stream.let { source ->
                    val output = ByteArrayOutputStream(length.coerceAtMost(16_384))
                    // The buffer holds at most 8192 bytes, so a large length is read in chunks. A
                    // length of 0 gives an empty buffer and skips the loop entirely.
                    val buffer = ByteArray(length.coerceAtMost(8_192))
                    var total = 0
                    while (total < length) {
                        val read = source.read(buffer, 0, (length - total).coerceAtMost(buffer.size))
                        // A stream that ends before length bytes is not rejected; decoding goes on
                        // with the shorter data read so far.
                        if (read < 0) return@let output.toByteArray()
                        output.write(buffer, 0, read)
                        total += read
                    }
                    // This one-byte probe runs only after exactly length bytes were read. It
                    // consumes that byte from the caller's stream.
                    if (source.read() >= 0) return null
                    output.toByteArray()
                }
            // With inJustDecodeBounds, BitmapFactory allocates no pixels and only fills outWidth
            // and outHeight. Undecodable data leaves them non-positive, which the next check turns
            // into null.
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeByteArray(data, 0, data.size, bounds)
            val originalWidth = bounds.outWidth
            val originalHeight = bounds.outHeight
            if (originalWidth <= 0 || originalHeight <= 0) return null

            val options = BitmapFactory.Options()
            var sample = 1
            var largest = originalWidth.coerceAtLeast(originalHeight)
            // Halves while the halved size still reaches maxSize, for a positive maxSize. For
            // example, 4000x3000 with maxSize 1000: 4000 gives sample 2 and 2000, then 2000 gives
            // sample 4 and 1000, then 500 < 1000 stops. The 4000x3000 image is then decoded at
            // about 1000x750.
            while (largest / 2 >= maxSize) {
                sample *= 2
                largest /= 2
            }
            options.inSampleSize = sample
            val decoded = BitmapFactory.decodeByteArray(data, 0, data.size, options) ?: return null
            // In the 4000x3000 example the decoded 1000x750 bitmap already fits 1000, so
            // scaleBitmapToMax returns it unchanged and nothing is recycled. A 1200-pixel result
            // would instead be scaled, and the 1200-pixel intermediate recycled.
            return scaleBitmapToMax(
                bitmap = decoded,
                maxSize = maxSize,
            ).also { scaled ->
                // 若缩放器直接返回原 bitmap，不能回收；否则只可能回收采样解码产生的中间图。
                if (scaled !== decoded && !decoded.isRecycled) decoded.recycle()
            }
        }

        /**
         * Returns the same object when nothing needs scaling or scaling fails, so callers can use
         * an identity check to tell whether a new bitmap was made. A recycled bitmap or one whose
         * longer side is at most maxSize comes back unchanged.
         */
        @JvmStatic
        fun scaleBitmapToMax(
            bitmap: Bitmap,
            maxSize: Int,
        ): Bitmap {
            if (bitmap.isRecycled) return bitmap
            val largest = max(bitmap.width, bitmap.height)
            if (largest <= maxSize) return bitmap
            val ratio = maxSize.toFloat() / largest
            // Both sides use the same ratio, so the aspect ratio is kept, and each side is at
            // least 1 pixel. For example, 3000x1500 with maxSize 1000 gives ratio about 0.3333 and
            // a size of 1000x500. A 5000x2 image would give a height of 0, which is raised to 1.
            val targetWidth = max(1, (bitmap.width * ratio).toInt())
            val targetHeight = max(1, (bitmap.height * ratio).toInt())
            // runCatching catches any Throwable from createScaledBitmap, errors included, and
            // falls back to the input bitmap. Filtering is on, so the scaled pixels are smoothed
            // rather than nearest-sampled.
            return runCatching {
                Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
            }.getOrElse { bitmap }
        }
    }
}
