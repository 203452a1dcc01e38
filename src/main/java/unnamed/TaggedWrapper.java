/*
 * Wraps one target object and, depending on the constructor used, acts as one of several unrelated
 * adapters. These include a cached thread pool, a MediaCodec input forwarder, a WebView settings
 * bridge, an EnumMap of w96 to ca5, a byte-string stack, a writer bound to a t45 and binder call
 * senders. Each method casts target to the type it needs, so calling a method that doesn't match
 * how the instance was built fails with ClassCastException. Among the methods, only accept and
 * toString read kind.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

public class TaggedWrapper implements zi2, q4, t3, co, kl3, e53
{
    /**
     * Fixed at construction. The typed constructors force their own value (1 for the thread pool,
     * 13 for t45, 14 for a copied map), while the others take it from the caller.
     */
    public final int kind;

    /**
     * The wrapped object; its runtime type must suit whichever methods are called on this
     * instance.
     */
    public Object target;

    public TaggedWrapper(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The first argument is ignored; only target and kind are kept.
     */
    public TaggedWrapper(Object consentCodeKind, Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null, so only methods that never touch target can be used.
     */
    public TaggedWrapper(int kind, boolean dummy)
    {
        this.kind = kind;
    }

    /**
     * Links both ways: the wrapper holds the t45, and the t45's field a points back to this
     * wrapper.
     */
    public TaggedWrapper(t45 output_)
    {
        this.kind = 13;
        this.target = output_;
        output_.a = this;
    }

    /**
     * The entries go into a fresh EnumMap, so later puts or removals on the argument don't reach
     * this wrapper.
     */
    public TaggedWrapper(EnumMap consentStatusMap)
    {
        this.kind = 14;
        EnumMap<w96, ca5> newMap = new EnumMap<>(w96.class);
        this.target = newMap;
        newMap.putAll(consentStatusMap);
    }

    public TaggedWrapper(m05 threadFactory)
    {
        this.kind = 1;
        // No core threads, an unbounded maximum, a 60-second idle timeout and a SynchronousQueue
        // mean each task is handed straight to an idle thread or starts a new one.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    public TaggedWrapper(int kind)
    {
        this.kind = kind;
        // Kind 16 gets an empty ArrayDeque for pushBytes; every other kind gets an empty EnumMap
        // over w96 for setPolicy, putStatus and toString.
        switch(kind)
        {
            case 16:
                this.target = new ArrayDeque();
                return;
            default:
                this.target = new EnumMap<>(w96.class);
        }
    }

    @Override
    public void a()
    {
    }

    // Kind 20: runs the wrapped Callable.
    public Object call() throws Exception
    {
        return ((java.util.concurrent.Callable) target).call();
    }

    @Override
    public void accept(Object thiz, Object callback)
    {
        try
        {
            // Kinds 10 and 11 build a binder Parcel by hand; any other kind uses cf6's own parcel
            // helpers with transaction code 27.
            switch (kind)
            {
                case 10:
                    d25 thizInner = (d25) thiz;
                    ob4 callbackInner = (ob4) callback;

                    // z15 wraps the callback and goes into the parcel as a binder object ahead of
                    // the db payload.
                    z15 uniqueRequestId = new z15(0, callbackInner);
                    n15 service = (n15) thizInner.t();
                    db dbVar = (db) target;
                    Parcel obtain = Parcel.obtain();
                    obtain.writeInterfaceToken(service.f);
                    int i = b15.a;
                    obtain.writeStrongBinder(uniqueRequestId);
                    b15.c(obtain, dbVar);
                    service.c(obtain, 1);
                    break;

                case 11:
                    y15 client = (y15) thiz;
                    ob4 reply = (ob4) callback;

                    t15 remote = (t15) client.t();
                    ub4 request = (ub4) target;

                    Parcel obtainQQ = Parcel.obtain();
                    obtainQQ.writeInterfaceToken(remote.f);
                    b15.c(obtainQQ, request);
                    try
                    {
                        // Flag 1 is FLAG_ONEWAY, so transact returns without a reply and the reply
                        // is completed at once with null. The finally block recycles the parcel
                        // even if transact throws.
                        remote.e.transact(1, obtainQQ, null, 1);
                    }
                    finally
                    {
                        obtainQQ.recycle();
                    }
                    reply.b(null);
                    break;

                default:
                    ob4 taskCompletionSource = (ob4) callback;
                    cf6 ucc = (cf6) ((hf6) thiz).t();
                    zd6 call = (zd6) target;
                    fc6 ucc2 = new fc6(call, taskCompletionSource);
                    Parcel dataQQ = ucc.I();
                    be5.c(dataQQ, ucc2);
                    ucc.K(dataQQ, 27);
                    break;
            }
        }
        catch (Throwable thrown)
        {
            // accept declares no exceptions, so any throwable, checked or not, is rethrown
            // unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void b(Object result)
    {
        Void ignored = (Void) result;
        tz6 self = (tz6) target;
        ob4 source = (ob4) self.a;
        source.a.n();
    }

    public cq4 getUserAgentMetadata()
    {
        // The map read from the WebView settings boundary is converted to a cq4 by t27.a.
        return t27.a(((WebSettingsBoundaryInterface) this.target).getUserAgentMetadataMap());
    }

    @Override
    public void d(int index)
    {
        ((uo1) target).d(index);
    }

    @Override
    public void e(Bundle bundle)
    {
        ((MediaCodec) target).setParameters(bundle);
    }

    /**
     * The first argument reaches MediaCodec as the buffer index and the last as its flags value.
     * Data always starts at offset 0, and info.i is the crypto info.
     */
    @Override
    public void f(int size, yn0 info, long presentationTimeUs, int offset)
    {
        ((MediaCodec) target).queueSecureInputBuffer(size, 0, info.i, presentationTimeUs, offset);
    }

    @Override
    public void flush()
    {
    }

    @Override
    public void g()
    {
        ((uo1) target).g();
    }

    /**
     * Same argument mapping as f: index first, flags last, offset 0, and length as the byte count.
     */
    @Override
    public void h(int size, int length, long presentationTimeUs, int offset)
    {
        ((MediaCodec) target).queueInputBuffer(size, 0, length, presentationTimeUs, offset);
    }

    @Override
    public boolean i(View v) {
        ViewPager2 viewPager2 = (ViewPager2) v;
        
        n73 action = (n73) target;
        // The next page is computed from v, but it is applied to the pager held in action.i0. The
        // change is smooth-scrolled and happens only when that pager accepts user input; the
        // method returns true either way.
        int currentItem = ((ViewPager2) viewPager2).getCurrentItem() + 1;
        if (((ViewPager2) ((ViewPager2) action.i0)).isUserInputEnabled())
        {
            ((ViewPager2) action.i0).setCurrentItem(currentItem, true);
        }
        return true;
    }

    public void setAlgorithmicDarkening(boolean allow) {
        ((WebSettingsBoundaryInterface) this.target).setAlgorithmicDarkeningAllowed(allow);
    }

    public void applyForceDark(int enabled) {
        ((WebSettingsBoundaryInterface) this.target).setForceDark(enabled);
    }

    public void setUserAgentMetadata(cq4 metadata) {
        // This stays null when the brand list is empty, so the boundary gets null for
        // BRAND_VERSION_LIST rather than an empty array.
        String[][] arrayOfStrings = null;
        WebSettingsBoundaryInterface localWebSettingsBoundaryInterface = (WebSettingsBoundaryInterface) this.target;
        HashMap<String, Object> map = new HashMap<>();
        List<bq4> brandVersionList = metadata.a;
        if (!brandVersionList.isEmpty())
        {
            // Each row holds strings a, b and c of one bq4; for example, two entries give a 2×3
            // array.
            arrayOfStrings = (String[][]) Array.newInstance(String.class, brandVersionList.size(), 3);
            for (int i = 0; i < brandVersionList.size(); i++)
            {
              arrayOfStrings[i][0] = ((bq4)brandVersionList.get(i)).a;
              arrayOfStrings[i][1] = ((bq4)brandVersionList.get(i)).b;
              arrayOfStrings[i][2] = ((bq4)brandVersionList.get(i)).c;
            }
        }
        map.put("BRAND_VERSION_LIST", arrayOfStrings);
        map.put("FULL_VERSION", metadata.b);
        map.put("PLATFORM", metadata.c);
        map.put("PLATFORM_VERSION", metadata.d);
        map.put("ARCHITECTURE", metadata.e);
        map.put("MODEL", metadata.f);
        map.put("MOBILE", metadata.g);
        map.put("BITNESS", metadata.h);
        map.put("", metadata.i);
        // FORM_FACTORS is added only when rw4.f.b() is true, and an empty list again becomes null.
        if (rw4.f.b())
        {
            List<String> formFactors = metadata.j;
            String[] formFactorArray = null;
            if (!formFactors.isEmpty())
            {
                formFactorArray = new String[formFactors.size()];
                for (int i = 0; i < formFactors.size(); i++)
                    formFactorArray[i] = (String)formFactors.get(i);
            }
            map.put("FORM_FACTORS", formFactorArray);
        }
        localWebSettingsBoundaryInterface.setUserAgentMetadataFromMap(map);
    }
    
    public wp6 create(String key, boolean create) {
        yo1 source = (yo1) target;
        return new wp6(key, source, create);
    }

    public void dispatchEvent(int state, String message, List args, boolean firstFlag, boolean secondFlag)
    {
        g46 owner = (g46) ((o26) target).X;
        // State 1 picks q0 and state 4 picks r0. State 2 picks k0 if firstFlag, else l0 if
        // secondFlag is false, else j0. State 5 picks n0, o0 or m0 the same way. Any other state,
        // including 3, picks p0. g46.l runs on owner.j0 before each read.
        int index = state - 1;
        qx5 channel;
        if (index != 0) {
          if (index != 1) {
            if (index != 3) {
              if (index != 4) {
                ay5 logger = owner.j0;
                g46.l(logger);
                channel = logger.p0;
              } else if (firstFlag) {
                ay5 logger = owner.j0;
                g46.l(logger);
                channel = logger.n0;
              } else if (!secondFlag) {
                ay5 logger = owner.j0;
                g46.l(logger);
                channel = logger.o0;
              } else {
                ay5 logger = owner.j0;
                g46.l(logger);
                channel = logger.m0;
              }
            } else {
              ay5 logger = owner.j0;
              g46.l(logger);
              channel = logger.r0;
            }
          } else if (firstFlag) {
            ay5 logger = owner.j0;
            g46.l(logger);
            channel = logger.k0;
          } else if (!secondFlag) {
            ay5 logger = owner.j0;
            g46.l(logger);
            channel = logger.l0;
          } else {
            ay5 logger = owner.j0;
            g46.l(logger);
            channel = logger.j0;
          }
        } else {
          ay5 logger = owner.j0;
          g46.l(logger);
          channel = logger.q0;
        }
        // One, two or three arguments call b, c or d with the message placed as shown. Zero or
        // more than three call a with the message alone, dropping the arguments.
        int j = args.size();
        if (j != 1) {
          if (j != 2) {
            if (j != 3) {
              channel.a(message);
            } else {
              channel.d(message, args.get(0), args.get(1), args.get(2));
            }
          } else {
            channel.c(args.get(0), args.get(1), message);
          }
        } else {
          channel.b(args.get(0), message);
        }
    }
  
    /**
     * Uses the ArrayDeque set up for kind 16.
     */
    public void pushBytes(gk5 byteString1) {
        ArrayDeque arrayDeque = (ArrayDeque) target;
        // When i() is false and the piece is a yu5, its halves h0 then i0 are pushed recursively.
        // Any other type with i() false goes to g.j.
        if (byteString1.i()) {
            int size = byteString1.e();
            int depthBin = Arrays.binarySearch(yu5.l0, size);
            // A missing size makes binarySearch return -(insertion point)-1, and these two steps
            // turn that into insertion point minus 1. For example, insertion point 3 gives -4,
            // then -3, then 2.
            if (depthBin < 0) {
                depthBin++;
                depthBin = -depthBin - 1;
            }
            int nextLimit = yu5.u(depthBin + 1);
            // Smaller pieces on the stack are merged first so the rope stays balanced
            if (!arrayDeque.isEmpty() && ((gk5) arrayDeque.peek()).e() < nextLimit) {
                // Top entries smaller than binLimit are joined onto the popped top, each new one
                // on the left, before the incoming piece is appended on the right.
                int binLimit = yu5.u(depthBin);
                gk5 merged = (gk5) arrayDeque.pop();
                while (!arrayDeque.isEmpty() && ((gk5) arrayDeque.peek()).e() < binLimit) {
                    gk5 left = (gk5) arrayDeque.pop();
                    merged = new yu5(left, merged);
                }
                yu5 rope = new yu5(merged, byteString1);
                // The rope keeps absorbing entries below it while each is smaller than the limit
                // one bin above the rope's own bin. It stops at the first larger entry or at an
                // empty stack.
                while (!arrayDeque.isEmpty()) {
                    int ropeSize = rope.Z;
                    int ropeBin = Arrays.binarySearch(yu5.l0, ropeSize);
                    if (ropeBin < 0) {
                        ropeBin++;
                        ropeBin = -ropeBin - 1;
                    }
                    ropeBin++;
                    int ropeLimit = yu5.u(ropeBin);
                    if (((gk5) arrayDeque.peek()).e() >= ropeLimit) {
                        break;
                    }
                    gk5 left = (gk5) arrayDeque.pop();
                    rope = new yu5(left, rope);
                }
                arrayDeque.push(rope);
                return;
            }
            // Reached when the stack is empty or its top is at least nextLimit, so the piece is
            // stacked unmerged.
            arrayDeque.push(byteString1);
            return;
        }
        if (byteString1 instanceof yu5) {
            yu5 concatenated = (yu5) byteString1;
            pushBytes(concatenated.h0);
            pushBytes(concatenated.i0);
            return;
        }
        g.j("Has a new type of ByteString been created? Found ".concat(String.valueOf(byteString1.getClass())));
    }

    
    public void setPolicy(w96 purpose, int consentCode)
    {
        ca5 consentStatusType;
        // Code -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30 gives INITIALIZATION, and
        // any other value gives UNSET. The put replaces any earlier status for purpose.
        if (consentCode != -30)
        {
            if (consentCode != -20)
            {
                if (consentCode != -10)
                {
                    if (consentCode != 0)
                    {
                        if (consentCode != 30)
                            consentStatusType = ca5.UNSET;
                        else
                            consentStatusType = ca5.INITIALIZATION;
                    }
                    else
                    {
                        consentStatusType = ca5.API;
                    }
                }
                else
                {
                    consentStatusType = ca5.MANIFEST;
                }
            }
            else
            {
                consentStatusType = ca5.API;
            }
        }
        else
        {
            consentStatusType = ca5.TCF;
        }

        ((EnumMap) target).put(purpose, consentStatusType);
    }

    public void putStatus(w96 purpose, ca5 status) {
        ((EnumMap) target).put(purpose, status);
    }

    public void writeMessage(int num, Object obj, o65 schema) throws IOException {
        t45 output2 = (t45) target;
        a45 cc = (a45) obj;
        
        // The header for field num with value 2 and the length from cc.b(schema) are written
        // before schema.g writes cc's content through this same wrapper.
        output2.d(num, 2);
        output2.r(cc.b(schema));
        schema.g(cc, this);
    }

    @Override
    public void shutdown() {
    }

    @Override
    public String toString()
    {
        switch (kind)
        {
            case 14:
                // The string starts with "1", then appends field X of each w96 constant's status
                // in declaration order, using UNSET when there is no entry. Its length is
                // therefore one more than the number of w96 constants.
                StringBuilder localStringBuilder = new StringBuilder("1");
                for (w96 consentPurpose : w96.values())
                {
                    ca5 status = (ca5) ((EnumMap) target).get(consentPurpose);
                    if (status == null)
                        status = ca5.UNSET;
                    localStringBuilder.append(status.X);
                }
                return localStringBuilder.toString();
            default:
                // Other kinds fall back to Object.toString.
                return super.toString();
        }
    }

    @Override
    public void start() {
    }

    public static TaggedWrapper fromString(String str) {
        // Only a one-character string is decoded through aa6.e; a null, empty or longer string
        // gives UNINITIALIZED. The result is wrapped with kind 15.
        m96 extractedSubConsent = !TextUtils.isEmpty(str) && str.length() <= 1 ? aa6.e(str.charAt(0)) : m96.UNINITIALIZED;
        return new TaggedWrapper(extractedSubConsent, 15);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the throwable escapes without a
        // throws clause. The RuntimeException return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
