// Stand-in for the ad SDK's adapter response info (not served by any registry): code, response id, adapter class name, optional cause.
package info;

public final class AdapterInfo {
    private final int code;
    private final String responseId;
    private final String adapterClassName;
    private final AdapterInfo cause;

    public AdapterInfo(int code, String responseId, String adapterClassName) {
        this(code, responseId, adapterClassName, null);
    }

    public AdapterInfo(int code, String responseId, String adapterClassName, AdapterInfo cause) {
        this.code = code;
        this.responseId = responseId;
        this.adapterClassName = adapterClassName;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public AdapterInfo getCause() {
        return cause;
    }
}
