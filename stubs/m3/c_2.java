// Stand-in for the SmartConfig task listener that the app names only by its minified name m3.c_2.
package m3;

public interface c_2 {
    /** the task finished (its broadcast ended) */
    default void a() {
    }

    /** a light joined: onResultAdded */
    void b(d_2 result);
}
