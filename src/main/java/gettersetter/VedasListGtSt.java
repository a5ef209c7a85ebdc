/*
 * Holds a package-private static array of the integers 1 through 10.
 */
package gettersetter;

public class VedasListGtSt {


    static Integer[] id_ = {
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10
    };
}
