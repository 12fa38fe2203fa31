// Stand-in for the IronSource SDK class com.ironsource.Ub; no ad service is rebuilt.
package com.ironsource;

public class Ub {
    public static Object M0() {
        return null;
    }

    public static Object J0() {
        return null;
    }

    public static Object U0() {
        return null;
    }

    public static Object W0() {
        return null;
    }

    public static Object Y0() {
        return null;
    }

    public static Object I0() {
        return null;
    }

    public static Object L0() {
        return null;
    }

    public static Object G0() {
        return null;
    }

    public static Object K0() {
        return null;
    }

    public static Object Z0() {
        return null;
    }

    public static Object V0() {
        return null;
    }

    public static Object Q0() {
        return null;
    }

    public static Object b1() {
        return null;
    }

    public static Object H0() {
        return null;
    }

    public static Object T0() {
        return null;
    }

    public static Object R0() {
        return null;
    }

    public static Object X0() {
        return null;
    }

    public static Object c1() {
        return null;
    }

    public static Object P0() {
        return null;
    }

    public static Object N0() {
        return null;
    }

    public static Object S0() {
        return null;
    }

    public static Object O0() {
        return null;
    }
}
