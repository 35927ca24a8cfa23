/*
 * Sends the app's HTTP requests through the shared OkHttp client and turns server replies into
 * PartnerResponse objects. Callers use an httpRequestWrapper overload, which fills in a default
 * error code, message and tag before calling sendHttp. sendHttp builds either a GET with query
 * parameters or a JSON POST, retries failures with doubling sleeps, and parses the JSON reply.
 * sendMultiPart uploads one file on the upload client the same way, with fewer attempts. Both
 * report lost connectivity, server maintenance and re-authentication to the HttpStateListener
 * given at construction, and sendHttp also reports logout and server actions. Both execute calls
 * synchronously and sleep, so they block the calling thread.
 */
package com.galvofen.util;

import android.net.Uri;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.galvofen.app.PartnerApplication;
import com.galvofen.app.R;
import com.galvofen.backend.AccountService;
import com.galvofen.data.PartnerResponse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpUtil {
    /**
     * HTTP_TAG is both the log tag and the default request tag of the wrapper overloads; sendHttp
     * treats only the tags "get" and "poolingTag" specially.
     */
    public final static String HTTP_TAG = "httpTag";
    /**
     * Content type of every POST body that sendHttp builds from the serialized JSON parameters.
     */
    public final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Reachability checker built in the constructor from the application instance; the offline
     * wait loop and isOnline both read it.
     */
    private InternetStatus internetStatus;
    /**
     * Budget of failed attempts in sendHttp; an offline wait that ends back online does not spend
     * one.
     */
    private static final int MAX_ATTEMPTS_COUNT = 10;
    private final HttpStateListener httpListener;

    public boolean isOnline() {
        return internetStatus.isOnline();
    }

    /**
     * The listener may be null, in which case the connectionGone and worksOnServerStub calls are
     * skipped.
     */
    public HttpUtil(HttpStateListener listener) {
        httpListener = listener;
        internetStatus = new InternetStatus(PartnerApplication.getInstance());
    }

    /**
     * Head of the overload chain; it delegates unchanged to sendHttp. errorCode is the err_code
     * assumed when the reply has none, and errorMessage is the msg used when the reply's code is
     * nonzero but it carries no msg.
     */
    public PartnerResponse httpRequestWrapper(String url, ArrayList<NameValuePair> nameValuePairs, int errorCode, String errorMessage, String tag, boolean needPost) {
        long timeStart = System.currentTimeMillis();
        return sendHttp(url, nameValuePairs, errorCode, errorMessage, tag, needPost);
    }

    public PartnerResponse httpRequestWrapper(String url, ArrayList<NameValuePair> nameValuePairs, int errorCode, int errorMessage, boolean needPost) {
        // Resolves the message resource id to text through the application's resources, then uses
        // HTTP_TAG as the tag.
        String httpErrorMsg = PartnerApplication.getInstance().getResources().getString(errorMessage);
        return httpRequestWrapper(url, nameValuePairs, errorCode, httpErrorMsg, HttpUtil.HTTP_TAG, needPost);
    }

    public PartnerResponse httpRequestWrapper(String url, ArrayList<NameValuePair> nameValuePairs, int errorMessage, boolean needPost) {
        // Uses -1 as the fallback error code, so a reply without err_code is reported with code
        // -1.
        return httpRequestWrapper(url, nameValuePairs, -1, errorMessage, needPost);
    }

    public PartnerResponse httpRequestWrapper(String url, ArrayList<NameValuePair> nameValuePairs, boolean needPost) {
        // Full chain for this overload: the err_internet_failed message, then code -1, then tag
        // HTTP_TAG.
        return httpRequestWrapper(url, nameValuePairs, R.string.err_internet_failed, needPost);
    }

    public PartnerResponse httpRequestWrapper(String url, ArrayList<NameValuePair> nameValuePairs, int errorCode, int errorMessage, String tag, boolean needPost) {
        // Like the overload above, but it keeps the caller's tag, for example "get" to receive the
        // raw body.
        String httpErrorMsg = PartnerApplication.getInstance().getResources().getString(errorMessage);
        return httpRequestWrapper(url, nameValuePairs, errorCode, httpErrorMsg, tag, needPost);
    }

    public static final int ADD_FILE = 1;
    public static final int ADD_FOTO = 2;

    /**
     * Builds one request and then loops. Each pass makes a fresh Call, waits out offline periods
     * and executes the call. It then returns a parsed reply or, on a non-2xx status or any
     * exception, sleeps and retries. With needPost every pair goes into a JSON body and the URL
     * carries only conf_id; otherwise the pairs become query parameters of a GET.
     */
    public PartnerResponse sendHttp(String url, ArrayList<NameValuePair> nameValuePairs, int errorCode, String errorMessage, String tag, boolean needPost) {

        Uri.Builder builderOk = Uri.parse(url + "?conf_id=android_partner").buildUpon();
        FormBody.Builder builder = new FormBody.Builder();
        JSONObject postData = new JSONObject();
        if (nameValuePairs != null) {
            for (int i = 0; i < nameValuePairs.size(); i++) {
                if (needPost) {
                    // Any exception for one pair, such as a null value, is swallowed, so that pair
                    // is left out of the body and the loop goes on.
                    try {
                        JSONObject j = null;
                        JSONArray ja = null;
                        String v = nameValuePairs.get(i).getValue();
                        // Values carrying the bracket markers skip JSON parsing, so they are never
                        // sent as objects or arrays; for example "§LSB§1§RSB§" goes out as the
                        // string "[1]".
                        if (v.contains("§LSB§") || v.contains("§RSB§")) {
                            // escaped brackets: sent as a plain string
                        } else {
                            // A value that parses as an object is nested as JSON, and failing
                            // that, one that parses as an array; for example "{\"a\":1}" becomes
                            // an object, "[1,2]" an array, and "abc" or "5" stays a string.
                            try {
                                j = new JSONObject(v);
                            } catch (Exception ee) {
                                try {
                                    ja = new JSONArray(v);
                                } catch (Exception ea) {
                                }
                            }

                        }

                        if (j == null) {
                            if (ja != null) {
                                postData.put(nameValuePairs.get(i).getName(), ja);
                            } else {
                                v = v.replace("§LSB§", "[");
                                v = v.replace("§RSB§", "]");
                                postData.put(nameValuePairs.get(i).getName(), v);
                            }
                        } else {
                            postData.put(nameValuePairs.get(i).getName(), j);
                        }
                    } catch (Exception e) {

                    }
                } else {
                    // appendQueryParameter URL-encodes each pair, which then follows conf_id in
                    // the query.
                    builderOk.appendQueryParameter(nameValuePairs.get(i).getName(), nameValuePairs.get(i).getValue());
                }
            }
        }

        // Polling requests are left out of this log and of the body and reply logs below.
        if (!"poolingTag".equals(tag)) {
            LogUtil.w(HTTP_TAG, "builderOk.toString():" + builderOk.build().toString());
        }

        String uri = builderOk.build().toString();
        // Header values come from string resources and the application's current locale; the same
        // request object is reused on every attempt.
        Request.Builder builderRequest = new Request.Builder()
                .url(uri)
                .addHeader("Referer", PartnerApplication.getInstance().getResources().getString(R.string.REFERRER))
                .addHeader("User-Agent", PartnerApplication.getInstance().getResources().getString(R.string.USER_AGENT)+"1.2.1")
                .addHeader("Content-Language", PartnerApplication.currentLocale.getLanguage())
                .addHeader("Accept-Language", PartnerApplication.currentLocale.getLanguage());
        if (needPost) {
            builderRequest.post(RequestBody.create(JSON_MEDIA_TYPE,
                    postData.toString()));
            if (!"poolingTag".equals(tag)) {
                LogUtil.w(HTTP_TAG, "postData.toString():" + postData.toString());
            }
        }
        Request request = builderRequest.build();
        CookieManager.getInstance().getCookie("ext_session");


        // Seconds to sleep after a failed attempt, doubled each time: 1, 2, 4 up to 512. Ten
        // failures therefore spend about 1023 s asleep before UNKNOWN_ERROR is returned.
        int delay = 1;

        int count = MAX_ATTEMPTS_COUNT;
        while (count > 0) {
            long timeStart = System.currentTimeMillis();
            // A new Call is made on each pass, because an OkHttp Call can be executed only once.
            Call call = PartnerApplication.getHttpClient().newCall(request);
            // A canceled call ends the method with an empty PartnerResponse instead of retrying.
            if (call.isCanceled()) {
                return new PartnerResponse();
            }
            // While offline, this checks once per second for up to 100 checks. Back online, it
            // retries through continue without spending an attempt. Still offline, it returns
            // CONNECTION_GONE. connectionGone fires only at application status
            // APP_STATUS_USER_AUTH or above.
            if (!internetStatus.isOnline()) {
                LogUtil.w(HttpUtil.HTTP_TAG, "device is not online");
                if (PartnerApplication.getInstance().getApplicationStatus() >= PartnerApplication.APP_STATUS_USER_AUTH) {
                    if (httpListener!=null)
                        httpListener.connectionGone();
                }
                int waitCount = 100;
                while (waitCount-- > 0) {
                    if (isOnline())
                        break;
                    try {
                        Thread.sleep(500*2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!isOnline()) {
                    return new PartnerResponse(PartnerResponse.CONNECTION_GONE, PartnerApplication.getInstance().getResources().getString(R.string.err_no_internet), null);
                } else {
                    continue;
                }
            }
            // Reaching here means the device reports online, so the no-internet stub flag in
            // AccountService is cleared for the next outage.
            AccountService.noInternetStubAlreadyShown = false;
            try {
                long timeStartHttp = System.currentTimeMillis();
                // Runs the call synchronously through the Firebase Performance wrapper, which
                // records the request's timing.
                Response response = FirebasePerfOkHttpClient.execute(call);
                if (response.isSuccessful()) {
                    // The body can be read only once, so result is the single copy used for
                    // logging, parsing and the returned response.
                    String result = response.body().string();
                    if (!"poolingTag".equals(tag)) {
                        LogUtil.w(HTTP_TAG, ((response.isSuccessful()) ? "HTTP status: " + response.code() + ", in " + (System.currentTimeMillis() - timeStartHttp) + " ms, attempts " + count + ",)" : "RESPONSE is NULL") + " URI " + request.toString() + " ANSWER:" + result);

                    }

                    // Replies for "get" and "poolingTag" return the raw text with ERR_CODE_NONE,
                    // without JSON parsing or listener callbacks.
                    if ("get".equals(tag)) {
                        return new PartnerResponse(PartnerResponse.ERR_CODE_NONE, "", result, null, null);
                    } else if ("poolingTag".equals(tag)) {
                        return new PartnerResponse(PartnerResponse.ERR_CODE_NONE, "", result, null, null);
                    } else {
                        // A body that is not a JSON object throws here, and the catch below counts
                        // it as a failed attempt and retries.
                        JSONObject jsonObj = new JSONObject(result);
                        JSONObject dataObj = jsonObj.optJSONObject("data");
                        JSONObject actionsJsonO = jsonObj.optJSONObject("actions");
                        // For example, {"err_code":3,"msg":"x"} gives code 3 and msg "x". An empty
                        // {} gives the caller's errorCode and, if that code is not ERR_CODE_NONE,
                        // the caller's errorMessage.
                        int returnErrorCode = jsonObj.optInt("err_code", errorCode);
                        String msg;
                        if (returnErrorCode == PartnerResponse.ERR_CODE_NONE) {
                            msg = "";
                        } else {
                            msg = jsonObj.optString("msg", errorMessage);
                        }
                        // An errors array replaces msg even when err_code is ERR_CODE_NONE,
                        // joining each entry's msg in turn. For example [{"msg":"a"},{"msg":"b"}]
                        // gives a, then a backslash and an n, then b. Entries that are not objects
                        // add no text but still count when placing the separator.
                        if (jsonObj.has("errors")) {
                            JSONArray errorsJsonA = jsonObj.optJSONArray("errors");
                            if (errorsJsonA != null) {
                                msg = "";
                                for (int i = 0; i < errorsJsonA.length(); i++) {
                                    JSONObject errorObj = errorsJsonA.optJSONObject(i);
                                    if (errorObj == null) continue;
                                    msg = msg + errorObj.optString("msg", "");
                                    if (i < errorsJsonA.length() - 1) {
                                        msg += "\\n";
                                    }
                                }
                            }
                        }
                        // When the reply has a data object, err_code and msg are copied into it
                        // and it replaces the whole reply as the returned JSON, so callers read
                        // the data fields directly.
                        if (dataObj != null) {

                            dataObj.put("err_code", returnErrorCode);
                            dataObj.put("msg", msg);
                            jsonObj = dataObj;
                        }

                        // WORKS_ON_SERVER is answered without the raw result.
                        if (returnErrorCode == PartnerResponse.WORKS_ON_SERVER) {
                            LogUtil.w(HttpUtil.HTTP_TAG, "work on server");
                            if (httpListener!=null)
                                httpListener.worksOnServerStub();
                            return new PartnerResponse(PartnerResponse.WORKS_ON_SERVER, PartnerApplication.getInstance().getResources().getString(R.string.err_works_on_server_stub), null);
                        } else if (returnErrorCode == 7 && PartnerApplication.getInstance().getApplicationStatus() >= PartnerApplication.APP_STATUS_USER_AUTH) {
                            // Code 7 at application status APP_STATUS_USER_AUTH or above cancels every
                            // in-flight call on the shared client before reAuth.
                            LogUtil.v(HTTP_TAG, "LPResponse.AUTH_REQUIRED:" + PartnerApplication.getInstance().getApplicationStatus());
                            PartnerApplication.getHttpClient().dispatcher().cancelAll();
                            // This path still returns the server's code 7 reply to the caller
                            // after reAuth runs.
                            httpListener.reAuth();
                            return new PartnerResponse(returnErrorCode, msg, result, jsonObj, actionsJsonO);
                        } else if (returnErrorCode == PartnerResponse.ERR_CODE_DELETED || returnErrorCode == PartnerResponse.ERR_CODE_BLOCKED)
                            httpListener.doLogout();
                        else httpListener.processActions(actionsJsonO);

                        // ERR_CODE_DELETED and ERR_CODE_BLOCKED call doLogout, and any other code
                        // hands the actions to processActions. Both paths still return the parsed reply.
                        return new PartnerResponse(returnErrorCode, msg, result, jsonObj, actionsJsonO);
                    }
                } else {
                    try {
                        // networkResponse may be null, and then toString throws; the catch stops
                        // that from skipping close and the retry.
                        LogUtil.v(HTTP_TAG, "response.isSuccessful():" +response.isSuccessful()+ " Network response:"+response.networkResponse().toString());
                    }catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.e(HTTP_TAG, "HTTP response error: " + e);
                    }
                    // Closes the unsuccessful response to release its connection before the next
                    // attempt.
                    response.close();
                }
            } catch (Exception e) {
                // Any exception lands here and counts as a failed attempt, including IO errors,
                // JSON errors and exceptions thrown by listener callbacks.
                e.printStackTrace();
                LogUtil.e(HTTP_TAG, "HTTP response error: " + e);
            }
            LogUtil.w(HTTP_TAG, "HTTP FAILED:" + count + " REQUEST URI " + request.toString());
            count--;
            try {
                Thread.sleep(delay * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            delay *= 2;
        }

        // Reached after MAX_ATTEMPTS_COUNT failed attempts.
        return new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getResources().getString(R.string.err_internet_failed), null);
    }


    /**
     * Uploads one file as a multipart part named "file" of type image/jpeg, and sends the other
     * entries as query parameters. array holds keys and values in turn, so its length must be
     * even. A File value becomes the upload and its key is ignored; if there are several, the last
     * one wins. The reply is parsed as in sendHttp, but with no tags, no errors array, no doLogout
     * and no processActions.
     */
    public PartnerResponse sendMultiPart(String url, Object[] array, int errorCode) {
        String myUrl = url;
        if (myUrl.contains("?")) {
            myUrl.replace("?", "conf_id=android_partner&");
        } else {
            // A URL without a query gets conf_id appended as its first parameter.
            myUrl += "?conf_id=android_partner";
        }
        Uri.Builder builderOk = Uri.parse(myUrl).buildUpon();
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        File fileToSend = null;
        // Precondition: at least one File value must be present, because fileToSend is
        // dereferenced below.
        for (int i = 0; i < array.length; i+=2) {
            if (array[i+1] instanceof File) {
                fileToSend = (File) array[i+1];
            } else {
                nameValuePairs.add(new BasicNameValuePair(array[i].toString(), array[i+1].toString()));
            }
        }
        for (NameValuePair pair : nameValuePairs) {
            builderOk.appendQueryParameter(pair.getName(), pair.getValue());
        }

        LogUtil.w(HTTP_TAG, "builderOk.toString():" + builderOk.build().toString());
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + fileToSend.getName() + "\""),
                        RequestBody.create(MediaType.parse("image/jpeg"), fileToSend))
                .build();

        String uri = builderOk.build().toString();
        Request request = new Request.Builder()
                .url(uri)
                .addHeader("Referer", PartnerApplication.getInstance().getResources().getString(R.string.REFERRER))
                .addHeader("User-Agent", PartnerApplication.getInstance().getResources().getString(R.string.USER_AGENT)+"1.2.1")
                .addHeader("Content-Language", PartnerApplication.currentLocale.getLanguage())
                .post(requestBody)
                .build();
        LogUtil.v(HTTP_TAG, "fileToSend:" +fileToSend.getName()+" request:"+request);
        CookieManager.getInstance().getCookie(CookieManager.SESSION_PARAM_NAME);

        int delay = 1;

        // Three attempts, sleeping 1, 2 and then 4 s after failures, about 7 s in all.
        int count = 3;
        while (count > 0) {
            long timeStart = System.currentTimeMillis();
            Call call = PartnerApplication.getUploadHttpClient().newCall(request);
            if (call.isCanceled()) {
                return new PartnerResponse();
            }
            // Unlike sendHttp, being offline returns CONNECTION_GONE at once without waiting.
            if (!internetStatus.isOnline()) {
                LogUtil.w(HttpUtil.HTTP_TAG, "device is not online");
                if (PartnerApplication.getInstance().getApplicationStatus() >= PartnerApplication.APP_STATUS_USER_AUTH) {
                    if (httpListener!=null)
                        httpListener.connectionGone();
                }
                return new PartnerResponse(PartnerResponse.CONNECTION_GONE, PartnerApplication.getInstance().getResources().getString(R.string.err_no_internet), null);
            }
            try {
                long timeStartHttp = System.currentTimeMillis();
                Response response = FirebasePerfOkHttpClient.execute(call);
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    LogUtil.w(HTTP_TAG, ((response.isSuccessful()) ? "fileToSend HTTP status: " + response.code() + ", in " + (System.currentTimeMillis() - timeStartHttp) + " ms, attempts " + count + ",)" : "RESPONSE is NULL") + " URI " + request.toString() + " ANSWER:" + result   );

                    JSONObject jsonObj = new JSONObject(result);
                    JSONObject dataObj = jsonObj.optJSONObject("data");
                    JSONObject actionsJsonO = jsonObj.optJSONObject("actions");
                    // A missing err_code gives UNKNOWN_ERROR, with msg defaulting to "upload error".
                    int returnErrorCode = jsonObj.optInt("err_code", PartnerResponse.UNKNOWN_ERROR);
                    String msg;
                    if (returnErrorCode == PartnerResponse.ERR_CODE_NONE) {
                        msg = "";
                    } else {
                        msg = jsonObj.optString("msg", "upload error");
                    }
                    if (dataObj != null) {
                        dataObj.put("err_code", returnErrorCode);
                        dataObj.put("msg",msg);
                        jsonObj = dataObj;
                    }

                    if (returnErrorCode == PartnerResponse.WORKS_ON_SERVER) {
                        LogUtil.w(HttpUtil.HTTP_TAG, "work on server");
                        if (httpListener!=null)
                            httpListener.worksOnServerStub();
                        return new PartnerResponse(PartnerResponse.WORKS_ON_SERVER, PartnerApplication.getInstance().getResources().getString(R.string.err_works_on_server_stub), null);
                    } else if (returnErrorCode == 7 && PartnerApplication.getInstance().getApplicationStatus() >= PartnerApplication.APP_STATUS_USER_AUTH) {
                        LogUtil.v(HTTP_TAG, "fileToSend LPResponse.AUTH_REQUIRED:" + PartnerApplication.getInstance().getApplicationStatus());
                        // cancelAll acts on the shared main client; this request itself ran on the
                        // upload client.
                        PartnerApplication.getHttpClient().dispatcher().cancelAll();
                        httpListener.reAuth();
                        return new PartnerResponse(returnErrorCode, msg, result, jsonObj, actionsJsonO);
                    }

                    // Any other code, ERR_CODE_DELETED and ERR_CODE_BLOCKED included, returns
                    // without a listener callback.
                    return new PartnerResponse(returnErrorCode, msg, result, jsonObj, actionsJsonO);
                }
                // A non-2xx response is closed and falls through to a retry.
                response.close();
            } catch (IOException e) {
                e.printStackTrace();
                LogUtil.v(HTTP_TAG, "e.getMessage:" +e.getMessage() );
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.w(HTTP_TAG, "fileToSend " +"HTTP FAILED:" + count + " REQUEST URI " + request.toString());
            count--;
            // A call canceled during the attempt, for example by cancelAll after a code 7 reply
            // elsewhere, stops the retries and leads to UNKNOWN_ERROR.
            if (call.isCanceled()) {
                break;
            }
            try {
                Thread.sleep(delay * 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            delay *= 2;
        }
        return new PartnerResponse(PartnerResponse.UNKNOWN_ERROR, PartnerApplication.getInstance().getResources().getString(R.string.err_internet_failed), null);
    }

    /**
     * Callbacks that run on the sending thread. connectionGone fires when offline and
     * worksOnServerStub on WORKS_ON_SERVER. reAuth fires on code 7, and like connectionGone only
     * at status APP_STATUS_USER_AUTH or above. From sendHttp only, doLogout fires for deleted or
     * blocked accounts, and processActions receives the reply's actions, possibly null, otherwise.
     */
    public interface HttpStateListener {
        void processActions(JSONObject actionsJsonO);
        void doLogout();
        void worksOnServerStub();
        PartnerResponse reAuth();
        void connectionGone();
    }

    public HttpStateListener getHttpListener() {
        return httpListener;
    }
}
