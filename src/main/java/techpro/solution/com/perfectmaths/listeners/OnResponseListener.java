/*
 * Callback HttpFetch uses to hand back a response or a failure, tagged with an id.
 */
package techpro.solution.com.perfectmaths.listeners;

public interface OnResponseListener {
	public void onResponse(int callerId, Object objData);
}
