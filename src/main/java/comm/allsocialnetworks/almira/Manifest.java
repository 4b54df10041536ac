/*
 * Holds one permission-name constant, C2D_MESSAGE, scoped to this package's namespace.
 */
package comm.allsocialnetworks.almira;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "comm.allsocialnetworks.almira.permission.C2D_MESSAGE";
    }
}
