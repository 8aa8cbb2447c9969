/*
 * Exercises the ad client layer through real Android Parcels under Robolectric: each test writes
 * values into a Parcel, rewinds it, reads them back through a creator or a binder transaction, and
 * checks them field by field. Api extends ClientApiStub so that a transaction with code 1 reaches
 * createBannerAdManager, which records its five arguments and returns a manager whose binder the
 * reply must carry. roundTrip appends a sentinel int after every parcel, so a reader that consumes
 * too many or too few bytes fails. The init test expects SdkInitializer to keep its status between
 * calls, because the second call hears the very same object.
 */
package com.evvedor.slideshow.photovideomaker.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import ads.client.AdConfigParcel;
import ads.client.AdInfo;
import ads.client.AdLoaderHandle;
import ads.client.AdManager;
import ads.client.ClientApiStub;
import ads.client.ResponseInfoParcel;
import ads.client.ResponseInfoProxy;
import ads.client.ResponseInfoService;
import ads.client.SdkInitializer;
import ads.client.StringPairParcel;

import com.evvedor.slideshow.photovideomaker.Device;
import com.google.android.gms.internal.ads.Mp;
import com.google.android.gms.internal.ads.Un;
import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.fo;
import com.google.android.gms.internal.ads.gk;
import com.google.android.gms.internal.ads.ik;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.oi;
import com.google.android.gms.internal.ads.vm;
import com.google.android.gms.internal.ads.wp;

import info.AdapterInfo;
import info.ResponseDetails;
import initialization.InitStatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parceling.ParcelWriter;
import wrapper.BinderWrapper;

/** The ad SDK's init notice, client API dispatch and parcels, through real Parcels. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    /**
     * Interface token written at the head of every transaction parcel below, before any argument,
     * so the dispatcher's argument reads start right after it.
     */
    private static final String CLIENT_API = "com.google.android.gms.ads.internal.client.IClientApi";

    /** Records the banner call's arguments and answers with a fixed ad manager. */
    static class Api extends ClientApiStub {
        /**
         * Filled in call order (wrapper, config, unit id, vm, int), so indexes 0 to 4 in the
         * banner test follow the transaction's argument order.
         */
        final List<Object> args = new ArrayList<>();
        /**
         * Compared by identity with the reply's strong binder, which proves the reply carries this
         * manager's binder.
         */
        final Binder result = new Binder();

        /**
         * AdManager declares nothing beyond IInterface's asBinder, so the lambda below is a
         * complete AdManager whose binder is result.
         */
        public AdManager createBannerAdManager(BinderWrapper w, AdConfigParcel c, String id, vm v, int cv) {
            // cv is autoboxed to Integer here, which is why the test compares it with
            // assertEquals(42, ...) rather than by identity.
            args.add(w); args.add(c); args.add(id); args.add(v); args.add(cv);
            return () -> result;
        }
        /**
         * The other factories return null; the tests only send code 1 and an unknown code, so none
         * of them is reached.
         */
        public oi createNativeAdViewDelegate(BinderWrapper a, BinderWrapper b, BinderWrapper c) { return null; }
        public ik createAdLoaderBuilder(BinderWrapper w, vm v, int cv, gk cb) { return null; }
        public fo createVideoController(BinderWrapper w) { return null; }
        public AdLoaderHandle createAdLoaderWithUnitId(BinderWrapper w, String id, vm v, int cv) { return null; }
        public Un createAppOpenAdManager(BinderWrapper w, vm v, int cv) { return null; }
        public Mp createMediationAdapter(BinderWrapper w, String id, vm v, int cv) { return null; }
        public ji createAdViewDelegate(BinderWrapper a, BinderWrapper b) { return null; }
        public br createRewardedVideoAdManager(BinderWrapper w, vm v, int cv) { return null; }
        public AdManager createInterstitialAdManager(BinderWrapper w, AdConfigParcel c, String id, vm v, int cv) { return null; }
        public wp createAdLoader(BinderWrapper w, vm v, int cv) { return null; }
        public AdManager createSearchAdManager(BinderWrapper w, AdConfigParcel c, String id, vm v, int cv) { return null; }
        public AdManager createAdManagerLite(BinderWrapper w, AdConfigParcel c, String id, int cv) { return null; }
        public AdInfo getAdInfo(BinderWrapper w, int cv) { return null; }
    }

    /**
     * Writes value, then the sentinel 77, rewinds and reads with creator; getting 77 next proves
     * the creator stopped exactly where writeToParcel ended.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        value.writeToParcel(p, 0);
        p.writeInt(77);
        // Writing leaves the position at the end of the data, so without this rewind the creator
        // would start reading past everything written.
        p.setDataPosition(0);
        T read = creator.createFromParcel(p);
        assertEquals(77, p.readInt());
        p.recycle();
        return read;
    }

    /**
     * Two initialize calls, each with its own listener: heard must hold exactly 2 entries, and if
     * the second call also re-notified the first listener it would hold 3.
     */
    @Test
    public void appStartInitializesSdkAndLaterListenersHearOnce() {
        List<InitStatus> heard = new ArrayList<>();
        SdkInitializer.initialize(Device.prepare(), heard::add);
        SdkInitializer.initialize(Device.prepare(), heard::add);
        assertEquals(2, heard.size());
        // Same object, not just equal, so the status from the first call is kept and handed to
        // later listeners.
        assertSame(heard.get(0), heard.get(1));
        assertTrue(heard.get(0).getEvents().isEmpty());
    }

    /**
     * Builds the code-1 arguments by hand in the order the dispatcher reads them: token, wrapper
     * binder, presence flag with config, unit id, vm binder, int 42.
     */
    @Test
    public void bannerTransactionReadsArgumentsInOrderAndReplies() throws Exception {
        Api api = new Api();
        BinderWrapper wrapper = new BinderWrapper.Stub() {};
        Binder creator = new Binder();
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(CLIENT_API);
        data.writeStrongBinder(wrapper.asBinder());
        // The 1 is the AIDL presence marker for a non-null parcelable, written before its own
        // data; 0 would mean null.
        data.writeInt(1);
        new AdConfigParcel().writeToParcel(data, 0);
        data.writeString("unit");
        // A plain Binder; the dispatcher wraps it as a vm, whose asBinder must return this same
        // object, as asserted below.
        data.writeStrongBinder(creator);
        data.writeInt(42);
        data.setDataPosition(0);
        // transact answers true only for a code it handles; here code 1 must reach
        // createBannerAdManager.
        assertTrue(api.transact(1, data, reply, 0));
        reply.setDataPosition(0);
        // The reply starts with the exception header, so readException must be read before the
        // result binder; it throws if the call wrote an exception.
        reply.readException();
        assertSame(api.result, reply.readStrongBinder());
        assertSame(wrapper, api.args.get(0));
        assertTrue(api.args.get(1) instanceof AdConfigParcel);
        assertEquals("unit", api.args.get(2));
        assertSame(creator, ((vm) api.args.get(3)).asBinder());
        assertEquals(42, api.args.get(4));
    }

    /**
     * Code 17 is not a handled code, so transact must return false and call no factory, leaving
     * args empty.
     */
    @Test
    public void unknownTransactionCodeIsRefused() throws Exception {
        Api api = new Api();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(CLIENT_API);
        data.setDataPosition(0);
        assertFalse(api.transact(17, data, Parcel.obtain(), 0));
        assertTrue(api.args.isEmpty());
    }

    /**
     * Checks that both parcels survive roundTrip, and that getService returns the local object
     * when one is attached to the binder and a ResponseInfoProxy otherwise.
     */
    @Test
    public void parcelsRoundTripAndFindTheResponseService() {
        // The non-ASCII character checks that strings keep their characters through the parcel.
        StringPairParcel pair = roundTrip(new StringPairParcel("key", "välue"), StringPairParcel.CREATOR);
        assertEquals("key", pair.key);
        assertEquals("välue", pair.value);

        class Service extends Binder implements ResponseInfoService {
            /**
             * attachInterface under DESCRIPTOR lets a lookup of that descriptor on this binder
             * resolve to this very object, which the in-process assertion below relies on.
             */
            Service() { attachInterface(this, DESCRIPTOR); }
            public IBinder asBinder() { return this; }
        }
        Service local = new Service();
        ResponseInfoParcel cause = new ResponseInfoParcel(3, "cause-id", "CauseAdapter", null, null);
        ResponseInfoParcel info = roundTrip(new ResponseInfoParcel(7, "id", "Adapter", cause, local), ResponseInfoParcel.CREATOR);
        ResponseDetails details = info.getResponseInfo();
        assertEquals(7, details.getCode());
        assertEquals("id", details.getResponseId());
        assertEquals("Adapter", details.getAdapterClassName());
        assertEquals("CauseAdapter", details.getCause().getAdapterClassName());
        // Within one process a strong binder reads back as the same object, so the summary's
        // service is local itself rather than a proxy.
        assertSame(local, details.getSummary().getService());

        // A bare Binder with no attached interface cannot be resolved locally, so getService must
        // wrap it in a ResponseInfoProxy whose asBinder is this binder.
        Binder remote = new Binder();
        // binder is a public, mutable field; getResponseInfo is called again so that the new
        // binder is the one seen.
        info.binder = remote;
        ResponseInfoService proxy = info.getResponseInfo().getSummary().getService();
        assertTrue(proxy instanceof ResponseInfoProxy);
        assertSame(remote, proxy.asBinder());
    }

    /**
     * Writes a field block by hand with unknown ids 9 and 10 mixed among the known ids 1 and 2;
     * the creator must skip them and still read key and value.
     */
    @Test
    public void readerSkipsAnUnknownField() {
        Parcel p = Parcel.obtain();
        // The value from beginHeader is handed back to finishHeader after the last field, so the
        // two calls must bracket every field of the block.
        int header = ParcelWriter.beginHeader(p);
        ParcelWriter.writeString(p, 9, "from a newer writer", false);
        ParcelWriter.writeString(p, 1, "key", false);
        ParcelWriter.writeInt(p, 10, 5);
        ParcelWriter.writeString(p, 2, "value", false);
        ParcelWriter.finishHeader(p, header);
        p.setDataPosition(0);
        StringPairParcel pair = StringPairParcel.CREATOR.createFromParcel(p);
        assertEquals("key", pair.key);
        assertEquals("value", pair.value);
        // Nothing left unread shows that the creator ended exactly at the end of the block,
        // unknown fields included.
        assertEquals(0, p.dataAvail());
    }

    /**
     * Writes a three-level chain (top, cause, root), then checks that the parcel keeps it all
     * while AdapterInfo keeps only one cause level.
     */
    @Test
    public void causeWithoutItsOwnCauseAndOnlyOneLevelKept() {
        ResponseInfoParcel root = new ResponseInfoParcel(1, "root", null, null, null);
        ResponseInfoParcel cause = new ResponseInfoParcel(2, "cause", null, root, null);
        ResponseInfoParcel info = roundTrip(new ResponseInfoParcel(3, "top", null, cause, null), ResponseInfoParcel.CREATOR);
        // The parcel itself keeps two levels below top: cause, and root under it.
        assertEquals("root", info.cause.cause.responseId);
        assertNull(info.cause.cause.cause);
        // No binder was written, so the summary is null rather than a summary without a service.
        assertNull(info.getResponseInfo().getSummary());

        AdapterInfo adapter = info.getAdapterResponseInfo();
        // The top's AdapterInfo reaches cause, but cause's own cause is dropped even though root
        // is present in the parcel.
        assertEquals("cause", adapter.getCause().getResponseId());
        assertNull(adapter.getCause().getCause());
        // root has no cause, so its AdapterInfo has none either.
        assertNull(info.cause.cause.getAdapterResponseInfo().getCause());
    }
}
