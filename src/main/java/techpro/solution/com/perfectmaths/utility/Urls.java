/*
 * Holds the service's endpoint URLs, each built by appending a path segment to a base URL.
 */
package techpro.solution.com.perfectmaths.utility;

public class Urls {
	
	/**
	 * Read from the perfectmaths.base_url system property, with a fallback. The endpoints below
	 * are fixed at class load, so changing BASE_URL afterwards does not update them.
	 */
	public static String BASE_URL=System.getProperty("perfectmaths.base_url", "http://apis.service.example/api/");
	public static String registration=BASE_URL+"Registration/";
	public static String login=BASE_URL+"Login/";
	public static String updateScore=BASE_URL+"UpdateScore/";
	public static String emailValidation=BASE_URL+"VerifyEmailAddress/";
	public static String scoreCounter=BASE_URL+"GetUserwiseScoreCounter/";
	public static String updateDeviceToken=BASE_URL+"UpdateDeviceToken/";
	public static String getLastScores=BASE_URL+"GetLastScores/";
	public static String updateLatestScore=BASE_URL+"UpdateLatestScore/";

}
