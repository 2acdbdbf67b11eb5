package techpro.solution.com.perfectmaths;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
