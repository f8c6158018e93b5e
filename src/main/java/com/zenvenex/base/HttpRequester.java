/*
 * Wraps one xUtils HttpUtils client and sends POST requests, choosing a response handler per
 * method. Each handler parses the body and answers the ResultCallback. All handlers reach the
 * Context through their owner field to show toasts and to update the shared network-failure
 * counter in AppPrefs. The map-based methods copy every entry into a form body parameter before
 * sending. createParameterizedType lets handlers describe a generic type such as
 * BaseModel<modelClass> at runtime for Gson.
 */
package com.zenvenex.base;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.zenvenex.register.callback.ResultCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public class HttpRequester {
	public Context context;
	public HttpUtils httpClient;
	
	public HttpRequester(Context context) {
		this.context = context;
		this.httpClient = new HttpUtils();
	}

	/**
	 * Pairs a raw class with its type arguments. For example, (BaseModel.class, modelClass) stands
	 * for BaseModel<modelClass>, which Gson needs because the generic argument is erased at
	 * runtime.
	 */
	public static ParameterizedType createParameterizedType(
			final Class clazz, final Type... args) {
		return new ParameterizedTypeImpl(clazz, args);
	}

	/**
	 * synchronized only serializes the hand-off to httpClient.send; the response is delivered
	 * later to the handler.
	 */
	public synchronized <T> void postBody(RequestParams formBody, String url,
			final Class<T> modelClass, final ResultCallback callback) {

		httpClient.send(HttpMethod.POST, url, formBody, new StatusResponseHandler(this, callback, modelClass));
	}

	public synchronized <T> void postNoParams(String url,
			final Class<T> modelClass, final ResultCallback callback) {

		// Sends no body; ModelResponseHandler checks the status only for non-String models.
		httpClient.send(HttpMethod.POST, url, new ModelResponseHandler(this, modelClass, callback));
	}

	public synchronized void postMap(final Map<String, String> params, String url,
			final ResultCallback callback) {

		RequestParams formBody = new RequestParams();
		
		for (Map.Entry<String, String> entrySet : params.entrySet()) {
			formBody.addBodyParameter(entrySet.getKey(), entrySet.getValue());
		}

		// The raw response string goes to the callback unparsed.
		this.httpClient.send(HttpMethod.POST, url, formBody, new StringResponseHandler(this, callback));
	}

	public synchronized <T> void postTypedMap(final Map<String, String> params, final String url,
			final Class<T> modelClass, final ResultCallback callback) {


		RequestParams formBody = new RequestParams();
		
		for (Map.Entry<String, String> entrySet : params.entrySet()) {
			formBody.addBodyParameter(entrySet.getKey(), entrySet.getValue());
		}

		// The params and url are passed along so that a Gson parse error can be reported with the
		// request that caused it.
		this.httpClient.send(HttpMethod.POST, url, formBody, new LoggingResponseHandler(this, callback, modelClass, params, url));
	}

	public synchronized <T> void postListMap(Map<String, String> params, String url,
			final Class<T> modelClass, final ResultCallback callback) {

		RequestParams formBody = new RequestParams();
		
		for (Map.Entry<String, String> entrySet : params.entrySet()) {
			formBody.addBodyParameter(entrySet.getKey(), entrySet.getValue());
		}

		// The body is parsed as BaseModelList<modelClass> rather than BaseModel.
		this.httpClient.send(HttpMethod.POST, url, formBody, new ModelListResponseHandler(this, modelClass, callback));
	}

}
