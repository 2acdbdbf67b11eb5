package techpro.solution.com.perfectmaths;

public final class Manifest {
    /**
     * Additional permission that is needed by the
     * client application to receive push notifications.
     */
    public static final class permission {
        /**
         * Allows the application to use c2dm
         */
        public final static String C2D_MESSAGE = "techpro.solution.com.perfectmaths.permission.C2D_MESSAGE";
    }
}
