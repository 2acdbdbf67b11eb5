/*
 * Pairs an AvgScore with a BestScore; both fields start null.
 */
package techpro.solution.com.perfectmaths.models;

public class ScoreModel {
	
    public AvgScore objAvgScore;
    public BestScore objBestScore;

}
