/*
 * Carries one ad response's code, response id, adapter class name, an optional nested cause and an
 * optional binder, and converts them into AdapterInfo or ResponseDetails values. The cause is
 * another ResponseInfoParcel, so writeToParcel serializes the whole chain. The getters, however,
 * read only one level of it.
 */
package ads.client;

import parceling.BaseParcelable;
import parceling.ParcelWriter;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import info.AdapterInfo;
import info.ResponseDetails;
import info.ResponseSummary;

public final class ResponseInfoParcel extends BaseParcelable {
    public static final Parcelable.Creator<ResponseInfoParcel> CREATOR = new ResponseInfoParcelCreator();
    public final int code;
    public final String responseId;
    public final String adapterClassName;

    public ResponseInfoParcel cause;
    public IBinder binder;

    public ResponseInfoParcel(int code, String responseId, String adapterClassName, ResponseInfoParcel cause, IBinder iBinder) {
        this.code = code;
        this.responseId = responseId;
        this.adapterClassName = adapterClassName;
        this.cause = cause;
        this.binder = iBinder;
    }

    /**
     * Returns this response with its direct cause attached as a three-field AdapterInfo, or with a
     * null cause when there is none. The cause's own cause is not carried over.
     */
    public final AdapterInfo getAdapterResponseInfo() {
        AdapterInfo causeInfo = null;
        if (cause != null) {
            causeInfo = new AdapterInfo(cause.code, cause.responseId, cause.adapterClassName);
        }
        return new AdapterInfo(code, responseId, adapterClassName, causeInfo);
    }

    /**
     * Builds the same one-level cause as getAdapterResponseInfo and also turns the binder into a
     * ResponseInfoService. A null binder passes null to ResponseSummary.from.
     */
    public final ResponseDetails getResponseInfo() {
        AdapterInfo adapterResponseInfo = null;
        if (cause == null) {
            adapterResponseInfo = null;
        } else {
            int causeCode = cause.code;
            String causeResponseId = cause.responseId;
            String causeAdapterClassName = cause.adapterClassName;
            adapterResponseInfo = new AdapterInfo(causeCode, causeResponseId, causeAdapterClassName);
        }
        int ownCode = code;
        String ownResponseId = responseId;
        String ownAdapterClassName = adapterClassName;
        ResponseInfoService responseInfo = null;
        IBinder iBinder = binder;
        if (iBinder != null) {
            // Use the local implementation when the binder lives in this process, otherwise wrap it in a proxy
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            responseInfo = queryLocalInterface instanceof ResponseInfoService ? (ResponseInfoService) queryLocalInterface : new ResponseInfoProxy(iBinder);
        }
        return new ResponseDetails(ownCode, ownResponseId, ownAdapterClassName, adapterResponseInfo, ResponseSummary.from(responseInfo));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes each field under its own id, 1 to 5, between beginHeader and finishHeader. The
        // cause is written as a nested parcelable, so a cause chain of any length is written in
        // full.
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.code);
        ParcelWriter.writeString(parcel, 2, this.responseId, false);
        ParcelWriter.writeString(parcel, 3, this.adapterClassName, false);
        ParcelWriter.writeParcelable(parcel, 4, this.cause, i, false);
        ParcelWriter.writeBinder(parcel, 5, this.binder, false);
        ParcelWriter.finishHeader(parcel, header);
    }
}
