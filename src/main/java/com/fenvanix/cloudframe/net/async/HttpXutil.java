/*
 * Static facade over the xUtils HTTP client. Most send methods first pass their parameters through
 * getRequestParams. That method builds a new TLS context with a pinning trust manager, adds the
 * accessToken header, sets the cache age and sets the connect timeout. Several methods drop the
 * request silently when that preparation returns null. The Cancelable of the latest POST, GET and
 * progress request is kept in static fields, so cancleHttp and cancleSend can abort only the most
 * recent request of each kind.
 */
package com.fenvanix.cloudframe.net.async;

import android.content.Context;

import com.fenvanix.cloudframe.CApplication;
import com.fenvanix.mobile.manager.UrlManager;
import com.fenvanix.mobile.util.LogUtils;

import java.io.File;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpXutil {

    /**
     * Each field holds only the handle of the most recent request of its kind; a new call
     * overwrites it, so earlier requests can no longer be cancelled from here.
     */
    private static Callback.Cancelable cancelable_get;
    private static Callback.Cancelable cancelable_send;

    private static Callback.Cancelable cancelable_post;

    private static SSLContext s_sSLContext;

    private static int CODE = 5;

    /**
     * Hex text of the DER-encoded public key the server's leaf certificate is compared with,
     * case-insensitively, in checkServerTrusted.
     */
    public static final String PUB_KEY = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100c21b366e3808c7702572a085e8" +
            "a1c4082a82d0c788e2069a7484e2aa47cfea28802e556541eb7933ade27b75ac9895e6cdfd815b6769946179b885f2a4ee8bdb908f71b7ffd27d48fbe687e01a2aecff892eb" +
            "65d2b961b5eb5fd9c597741cd01ae9b5184203a9ddd51bb1579b0f3715f340526ffd1aa666eb80961111d108013a41ac3d8a28f12d5fedc0776de11278acc412c9b790c7f0ec" +
            "1922c5ec7422766b4f71cb55d5f9c9c605ea6fb2598b59369ef74d91e6bc782513c801d59087e390ee1bb431e8ba61448690890ada4eaf41f3b20a8e2d327a3c33cd2cdda250" +
            "89d2751ec62f7bb195dbbede536a8335321b1b631c6decca5535254cdb4d346d8ef0203010001";

    /**
     * Sends a POST with prepared parameters; if preparation fails, it returns without ever
     * invoking the callback.
     */
    public static void postHttp(RequestParams params, Callback.CommonCallback callback) {
    	RequestParams requestParams = getRequestParams(params);
        if(requestParams == null)
        	return;
        cancelable_post = x.http().post(requestParams, callback);
    }
    
	/**
	 * Posts the given parameters, or empty ones, without getRequestParams, so no accessToken
	 * header, pinned TLS factory, cache or timeout settings are applied.
	 */
	public static void GoogleHttp(RequestParams params, Callback.CommonCallback callback) {
		RequestParams requestParams = params;
		if (params == null) {
			requestParams = new RequestParams();
		}
		if (requestParams == null)
			return;
		cancelable_post = x.http().post(requestParams, callback);
	}


    /**
     * GET counterpart of postHttp; its handle goes to cancelable_get, which cancleHttp also
     * cancels.
     */
    public static void getHttp(RequestParams params, Callback.CommonCallback callback){
        RequestParams requestParams = getRequestParams(params);
        if(requestParams == null)
        	return;
        cancelable_get = x.http().get(requestParams, callback);
    }
    

    /**
     * Despite its name, this overload issues a POST with a progress callback for a File result,
     * stores the handle in cancelable_send and returns it.
     */
    public static Callback.Cancelable getHttp(RequestParams params, Callback.ProgressCallback<File> callback){
    	RequestParams requestParams = getRequestParams(params);
        cancelable_send = x.http().post(requestParams, callback);
        return cancelable_send;
    }


    public static void sendHttp(RequestParams params, Callback.ProgressCallback callback){
        RequestParams requestParams = getRequestParams(params);
        if(requestParams == null)
        	return;
        cancelable_send = x.http().post(requestParams, callback);
    }

    /**
     * Same as sendHttp, but returns the Cancelable so the caller can cancel this request itself.
     */
    public static Callback.Cancelable sendHttpBack(RequestParams params, Callback.ProgressCallback callback){
        RequestParams requestParams = getRequestParams(params);
        cancelable_send = x.http().post(requestParams, callback);
        return cancelable_send;
    }

    /**
     * Cancels the last POST and the last GET issued through this class; progress requests are
     * cancelled with cancleSend.
     */
    public static void cancleHttp(){
        if(cancelable_post!=null){
            cancelable_post.cancel();
        }
        if(cancelable_get!=null){
            cancelable_get.cancel();
        }
    }

    public static void cancleSend(){
        if(cancelable_send!=null){
            cancelable_send.cancel();
        }
    }

    /**
     * Applies the same header, TLS factory, cache and timeout settings to the caller's params
     * object in place, without returning it.
     */
    public static void getRequestParamsForWenjian(RequestParams params){
        try {
            SSLContext sc = getSSLContext(CApplication.mInstance);
            if (sc == null) {
                LogUtils.d("Pickup", "Error:Can't Get SSLContext!");
            }
            if(params ==null) {
                params = new RequestParams();
            }
            params.addHeader("accessToken", UrlManager.ASSTOKEN);
            params.setSslSocketFactory(sc.getSocketFactory());
            params.setCacheMaxAge(0);
            params.setConnectTimeout(UrlManager.CONNECTION_TIME_OUT);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the caller's object with settings applied, or a new one when params is null. It
     * returns null when no TLS context could be built or any setting throws, which the
     * null-checking callers treat as do not send.
     */
    private static RequestParams getRequestParams(RequestParams params){
        try {
            SSLContext sc = getSSLContext(CApplication.mInstance);
            if (sc == null) {
                LogUtils.d("Pickup", "Error:Can't Get SSLContext!");
                return null;
            }
            if(params ==null) {
                params = new RequestParams();
            }
            // The token is read from UrlManager at call time, so a token changed later applies to
            // the next request.
            params.addHeader("accessToken", UrlManager.ASSTOKEN);
            params.setSslSocketFactory(sc.getSocketFactory());
            params.setCacheMaxAge(0);
            params.setConnectTimeout(UrlManager.CONNECTION_TIME_OUT);
    
    	}catch (Exception e){
        	e.printStackTrace();
        	return null;
        }
     	return params;
     }

     /**
      * Creates a new TLS SSLContext on every call. Its single trust manager first runs the
      * platform's default X509 checks and then pins the leaf certificate's public key. Returns
      * null if setup throws.
      */
     private static SSLContext getSSLContext(Context context) {
         try{
             s_sSLContext = SSLContext.getInstance("TLS");
             s_sSLContext.init(null,
                     new TrustManager[]{new X509TrustManager(){
                         @Override
                         public void checkClientTrusted(X509Certificate[] x509Certificates, String authType) throws CertificateException {

                         }

                         @Override
                         public void checkServerTrusted(X509Certificate[] x509Certificate, String authType) throws CertificateException {
                             if (x509Certificate == null)
                             {
                                 throw new IllegalArgumentException("checkServerTrusted:x509Certificate array isnull");
                             }

                             if (!(x509Certificate.length > 0))
                             {
                                 throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
                             }

                             if ((null == authType || !authType.equalsIgnoreCase("RSA")) && !authType.equalsIgnoreCase("ECDHE_RSA") && !authType.equalsIgnoreCase("GENERIC"))
                             {
                                 throw new CertificateException("checkServerTrusted: AuthType is not ECDHE_RSA");
                             }

                             // Perform customary SSL/TLS checks
                             try
                             {
                                 // A null KeyStore makes the factory use the device's default
                                 // trusted CAs for standard chain validation. Any exception there
                                 // is rethrown as a CertificateException, so the handshake fails.
                                 TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                                 tmf.init((KeyStore) null);

                                 for (TrustManager trustManager : tmf.getTrustManagers())
                                 {
                                     ((X509TrustManager) trustManager).checkServerTrusted(x509Certificate,
                                             authType);
                                 }
                             }
                             catch (Exception e)
                             {
                                 throw new CertificateException(e);
                             }

                             // Hex form of the DER encoded public key of the leaf certificate
                             RSAPublicKey pubkey = (RSAPublicKey) x509Certificate[0].getPublicKey();
                             // Signum 1 reads the bytes as an unsigned value, so toString(16)
                             // gives hex with no sign; equalsIgnoreCase below makes letter case
                             // irrelevant.
                             String encoded = new BigInteger(1 /* positive */, pubkey.getEncoded()).toString(16);

                             // Pin it!
                             final boolean expected = PUB_KEY.equalsIgnoreCase(encoded)||(CApplication.isSiyouyun);
                            if(!expected){

                            		throw new CertificateException("checkServerTrusted: Expected public key: "
                                            + PUB_KEY + ", got public key:" + encoded);
                            }

                         }

                         @Override
                         public X509Certificate[] getAcceptedIssuers() {
                             return new X509Certificate[0];
                         }
                     }}, new SecureRandom());

             return s_sSLContext;
         }catch (Exception e){
             e.printStackTrace();
         }
         return null;
     }
}
