package com.altetia.hodormobile.util;

/**
 * A pair of values, e.g. the two results of a zip.
 */
public class TwoBind<A, B> {
    public final A a;
    public final B b;

    public TwoBind(A a, B b) {
        this.a = a;
        this.b = b;
    }
}
