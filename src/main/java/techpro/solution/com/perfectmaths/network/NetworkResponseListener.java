/*
 * Success and failure callbacks from Network, each tagged with the request's processId.
 */
package techpro.solution.com.perfectmaths.network;

public interface NetworkResponseListener {
	public void networkSuccess(Object object, int processId);
	public void networkFail(Object object, int processId);
}
