/*
 * Holds the shared intent key and the type codes. TupuActivity writes them into the launch intent,
 * and TupuDetailActivity reads them back to pick which XML resource to parse.
 */
package com.dordevio.threedbody.tupu;

public class TupuConst {
    public static final String EXTRA_TYPE = "extra_type";

    public static final int TYPE_TOUJING = 1;
    public static final int TYPE_JIAN = 2;
    public static final int TYPE_SHOUZHOU = 3;
    public static final int TYPE_JIZHU = 4;
    public static final int TYPE_XIONGQIANG = 5;
    public static final int TYPE_XIZU = 6;
    public static final int TYPE_QUANSHEN = 7;
}
