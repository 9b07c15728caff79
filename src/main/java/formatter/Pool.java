/*
 * Contract for objects that hand out instances and take them back.
 */
package formatter;

public interface Pool {
    Object acquire();

    boolean release(Object instance);
}
