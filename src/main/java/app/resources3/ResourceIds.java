/*
 * Holds three integer resource ids as fixed constants.
 */
package app.resources3;

public final class ResourceIds {

    public static final int resIdFirst = 2130903090;

    public static final int resIdSecond = 2130903649;

    public static final int resIdThird = 2130903924;

}
