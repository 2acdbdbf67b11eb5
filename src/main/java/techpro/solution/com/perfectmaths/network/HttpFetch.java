/*
 * Posts form-encoded parameters to a URL and reports the outcome through an OnResponseListener.
 * The constructor only stores its inputs, and run does all the work on whatever thread executes
 * it. Each run builds a fresh client and shuts its connection manager down when finished.
 */
package techpro.solution.com.perfectmaths.network;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

import techpro.solution.com.perfectmaths.listeners.OnResponseListener;

public class HttpFetch implements Runnable{

	OnResponseListener objOnResponseListener;
	String url;
	List<NameValuePair> lstParams;
	int callerId;

	public HttpFetch(int callerId, String url, List<NameValuePair> lstParams, OnResponseListener objOnResponseListener){
		this.url = url;
		this.lstParams = lstParams;
		this.objOnResponseListener = objOnResponseListener;
		this.callerId = callerId;		
	}

	public void run() {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		try {
			// Add your data
			httppost.setEntity(new UrlEncodedFormEntity(lstParams));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			// Pass it to the Handler
			ResponseHandler<String> responseHandler = new BasicResponseHandler();
			// BasicResponseHandler returns the body as a string for a 2xx status. For any other
			// status it throws HttpResponseException, a ClientProtocolException, which lands in
			// the first catch below.
			String responseString = responseHandler.handleResponse(response);
			objOnResponseListener.onResponse(callerId, responseString);

			
		} catch (ClientProtocolException e) {
			// Failures reach the listener with the id -1, which also overwrites the stored
			// callerId field. The exception's class name is passed in place of a body.
			objOnResponseListener.onResponse(callerId = -1, ClientProtocolException.class.getName());

		} catch (IOException e) {
			objOnResponseListener.onResponse(callerId = -1, IOException.class.getName());

		}
		catch (Exception e) {
			objOnResponseListener.onResponse(callerId = -1, Exception.class.getName());
			e.printStackTrace();
		} finally {
			// Runs after success and failure alike, releasing the client's connections.
			httpclient.getConnectionManager().shutdown();
		}
	}
}
