/*
 * Performs one network request on whatever thread executes run and reports it to a
 * NetworkResponseListener under a processId, so one listener can tell requests apart. The
 * four-argument constructor picks the mode: with isBitmap the URL is opened directly and decoded
 * into a Bitmap; otherwise an HTTP GET with connect and read timeouts runs and its body is read
 * into a string. httpPost is a separate synchronous POST on the calling thread that hands over the
 * raw HttpResponse. The GET request sits in a public field so abortHttp can cancel it from another
 * thread while run is blocked.
 */
package techpro.solution.com.perfectmaths.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Network implements Runnable{
	private NetworkResponseListener objNetworkResponseListener;
	private static String TAG="com.wonobo.walkingtours.network.Network";
	private String strUrl="";
	/**
	 * Defaults to 0 when a shorter constructor is used, and is passed back unchanged with every
	 * callback.
	 */
	private int processId=0;
	/**
	 * Assigned only in run's GET path. It is null before then and in bitmap mode, where abortHttp
	 * does nothing.
	 */
	public HttpGet httpget=null;
	private boolean isBitmap;


	/**
	 * Chains to the three-argument constructor with processId 0, which in turn chains to the full
	 * one with isBitmap false.
	 */
	public Network(NetworkResponseListener networkResponse,String strUrl) {

		this(networkResponse, strUrl, 0);
	}
	public Network(NetworkResponseListener networkResponse,String strUrl, int processId) {
		
		this(networkResponse,strUrl, processId, false );

	}
	public Network(NetworkResponseListener objNetworkResponseListener, String strUrl, int processId, boolean isBitmap)
	{

		this.strUrl = strUrl;
		this.processId = processId;
		this.objNetworkResponseListener = objNetworkResponseListener;
		this.isBitmap=isBitmap;
	}


	public void run()
	{

		try
		{
			// If the bytes cannot be decoded, BitmapFactory returns null, and that null is still
			// passed to networkSuccess. Any thrown error in this mode reports Boolean.FALSE rather
			// than a message.
			if(isBitmap){
				try{
					URL url=new URL(strUrl);
					InputStream stream = url.openStream();
					Bitmap objBMImage = BitmapFactory.decodeStream(stream);
					stream.close();
					objNetworkResponseListener.networkSuccess(objBMImage, processId);	
				}
				catch(Exception e){
					Log.e(TAG, e.toString());
					objNetworkResponseListener.networkFail(Boolean.FALSE, processId);
				}
			}
			else
			{
				try
				{
				    HttpParams httpParameters = new BasicHttpParams();
				    System.out.println("RESPONSE : 1");
					// Set the timeout in milliseconds until a connection is established.
					int timeoutConnection = 7000;
					HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
					System.out.println("RESPONSE : 2");
					// Set the default socket timeout (SO_TIMEOUT) 
					// in milliseconds which is the timeout for waiting for data.
					int timeoutSocket = 8000;
					HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
					System.out.println("RESPONSE : 3");

		            HttpClient httpclient = new DefaultHttpClient(httpParameters);
		            System.out.println("RESPONSE : 4");
					// The request is stored in the field before execute, so abortHttp can reach it
					// while execute blocks. A bad URI syntax throws URISyntaxException, which
					// falls through to the generic Exception branch.
					httpget = new HttpGet(new URI(strUrl));
					System.out.println("RESPONSE : 5");
					HttpResponse response =httpclient.execute(httpget);
					System.out.println("RESPONSE : 6");
					
					HttpEntity resEntity = response.getEntity();
					System.out.println("RESPONSE : 7");
					String s=null;
					// With no entity, s stays null and null is reported as success. Otherwise
					// lines are joined with their line breaks dropped, so a body of "a\nb" arrives
					// as "ab".
					if (resEntity != null) {
						String line="";
						s = "";
						InputStreamReader is=new InputStreamReader(response.getEntity().getContent());
						BufferedReader in=new BufferedReader(is);
						while ((line = in.readLine()) != null) {
							s += line;
						}
						in.close();
					}
					System.out.println("RESPONSE : success" +s);	

					objNetworkResponseListener.networkSuccess(s, processId);
				}
				catch (MalformedURLException e) {

		            e.printStackTrace();
		            // GET failures report a fixed message rather than the exception. Only the
		            // malformed-URL branch uses code 02; every other branch uses 01.
		            objNetworkResponseListener.networkFail("Something went wrong [ERR: 02]", processId);

		        } catch (ConnectTimeoutException c) {

		            c.printStackTrace();
		            objNetworkResponseListener.networkFail("Something went wrong [ERR: 01]", processId);

		        } catch (IOException e) {

		            // A request cancelled through abortHttp surfaces from execute as an
		            // IOException, so it is reported like any other failure.
		            e.printStackTrace();
		            objNetworkResponseListener.networkFail("Something went wrong [ERR: 01]", processId);

		        } catch (Exception e) {

		            e.printStackTrace();
		            objNetworkResponseListener.networkFail("Something went wrong [ERR: 01]", processId);

		        }
			}
			
		}
		catch(Exception e)
		{
			// Reached only when a networkFail call inside an inner catch itself throws, since
			// every other error is caught inside. The listener is then called once more with
			// Boolean.TRUE, and a second throw is printed and dropped.
			e.printStackTrace();
			Log.e("failed timeout ", "failed timeout");
			try {
				objNetworkResponseListener.networkFail(Boolean.TRUE, processId);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * Runs synchronously on the caller's thread, without the timeouts that run sets. The unread
	 * HttpResponse goes to networkSuccess, so the listener has to consume its entity. Non-2xx
	 * statuses also count as success, because nothing checks the status. Failures pass the
	 * exception's class name.
	 */
	public void httpPost(String url, List<NameValuePair> lstParams)
	{
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		try {
			// Add your data
			httppost.setEntity(new UrlEncodedFormEntity(lstParams));

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			objNetworkResponseListener.networkSuccess(response, processId);

		} catch (ClientProtocolException e) {
			objNetworkResponseListener.networkFail(ClientProtocolException.class.getName(), processId);

		} catch (IOException e) {
			objNetworkResponseListener.networkFail(IOException.class.getName(), processId);

		}
		catch (Exception e) {
			objNetworkResponseListener.networkFail(Exception.class.getName(), processId);
			e.printStackTrace();
		}
	}
	/**
	 * Aborts the most recent GET started by run, whether or not it is still in flight. Any
	 * exception from abort is printed and ignored.
	 */
	public void abortHttp(){
		try {
			if(httpget!=null){
				httpget.abort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
