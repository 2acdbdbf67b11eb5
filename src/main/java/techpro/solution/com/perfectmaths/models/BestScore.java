/*
 * Wraps a single AvgAndBestScore; the field stays null until a caller assigns it.
 */
package techpro.solution.com.perfectmaths.models;

public class BestScore {
	
	 public AvgAndBestScore objAvgAndBestScore;
}
